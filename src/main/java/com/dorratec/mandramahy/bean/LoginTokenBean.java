package com.dorratec.mandramahy.bean;

/**
 * Answer of a login. The field keeps the server's key, access_token.
 */
public class LoginTokenBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
