package com.dorratec.mandramahy.base;

/**
 * Holds the view that the presenter's request callbacks report to.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter {
    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }
}
