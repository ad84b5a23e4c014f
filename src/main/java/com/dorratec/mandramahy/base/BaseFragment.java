package com.dorratec.mandramahy.base;

/**
 * Fragment with a presenter, created before initEventAndData runs.
 */
public abstract class BaseFragment<P extends IPresenter> extends SimpleFragment {
    protected P mPresenter;

    public abstract P getPresenter();

    @Override
    protected void onBindingCreated() {
        mPresenter = getPresenter();
    }
}
