/*
 * Ties a tab's list binding to a BaseListHelper and passes the BaseListPresenter's answers on to
 * it. The list binding is fetched right after SimpleFragment builds the root view, so it exists
 * when onBindingCreated and initEventAndData run. A subclass must call initList from there before
 * any answer arrives, because every callback goes through listHelper.
 */
package com.dorratec.mandramahy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;
import com.dorratec.mandramahy.util.ToastUtils;

import java.util.List;

/**
 * A paged list tab over activity_share_list_view, loaded by a BaseListPresenter.
 */
public abstract class BaseListFragment<T> extends BaseFragment<BaseListPresenter<T>> implements BaseListContract.View<T> {
    protected ActivityShareListViewBinding listBinding;
    /**
     * Handed to queryList as its key.
     */
    protected String searchKey;
    /**
     * The adapter index of the row being deleted.
     */
    protected int deletePosition;
    private BaseListHelper<T> listHelper;

    public abstract ActivityShareListViewBinding getListLayout(ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after SimpleFragment has built the root view and before the lifecycle's
        // onViewCreated, so listBinding is ready by the time initList can be called.
        listBinding = getListLayout(container);
        return view;
    }

    /**
     * With refresh false the tab starts the first load itself.
     */
    protected void initList(BaseRecyclerAdapter<T> adapter, boolean refresh) {
        listHelper = new BaseListHelper<>(mContext, listBinding, mPresenter, adapter, () -> searchKey, refresh);
    }

    @Override
    public void queryListSuccess(List<T> list, int pageNum) {
        listHelper.success(list, pageNum);
    }

    @Override
    public void queryListEmpty(String msg, int pageNum) {
        listHelper.empty(msg, pageNum);
    }

    @Override
    public void deleteSuccess() {
        // deletePosition must be set before the presenter's delete request is sent; the helper
        // removes that index once the server confirms.
        listHelper.deleted(deletePosition);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }
}
