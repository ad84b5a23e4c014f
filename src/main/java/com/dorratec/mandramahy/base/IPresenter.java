package com.dorratec.mandramahy.base;

/**
 * Marker of the presenters that a BaseActivity or BaseFragment holds.
 */
public interface IPresenter {
}
