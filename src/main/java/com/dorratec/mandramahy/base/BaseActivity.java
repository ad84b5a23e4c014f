package com.dorratec.mandramahy.base;

/**
 * Activity with a presenter, created before initEventAndData runs.
 */
public abstract class BaseActivity<P extends IPresenter> extends SimpleActivity {
    protected P mPresenter;

    public abstract P getPresenter();

    @Override
    protected void onViewCreated() {
        mPresenter = getPresenter();
    }
}
