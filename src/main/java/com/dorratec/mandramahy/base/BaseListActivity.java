package com.dorratec.mandramahy.base;

import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;
import com.dorratec.mandramahy.util.ToastUtils;

import java.util.List;

/**
 * A paged list screen over activity_share_list_view, loaded by a BaseListPresenter.
 */
public abstract class BaseListActivity<T> extends BaseActivity<BaseListPresenter<T>> implements BaseListContract.View<T> {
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

    public abstract ActivityShareListViewBinding getListLayout();

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        listBinding = getListLayout();
    }

    /**
     * Loads the first page at once.
     */
    protected void initList(BaseRecyclerAdapter<T> adapter) {
        initList(adapter, true);
    }

    /**
     * With refresh false the screen starts the first load itself.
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
        listHelper.deleted(deletePosition);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }
}
