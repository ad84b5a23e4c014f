package com.dorratec.mandramahy.base;

/**
 * What every screen offers its presenter.
 */
public interface IView {
    void showError(String msg);
}
