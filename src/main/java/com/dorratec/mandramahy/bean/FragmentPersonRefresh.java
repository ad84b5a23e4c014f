/*
 * Carries one public login flag; getInstance just calls the constructor, so each call yields a new
 * object.
 */
package com.dorratec.mandramahy.bean;

public class FragmentPersonRefresh {
    public boolean login;

    public FragmentPersonRefresh(boolean login) {
        this.login = login;
    }

    public static FragmentPersonRefresh getInstance(boolean login) {
        return new FragmentPersonRefresh(login);
    }
}
