/*
 * Wires an XRecyclerView and its empty view to a BaseListPresenter. Pull-to-refresh asks for page
 * 1, and loading more asks for the page after the rows already shown. The presenter's answers come
 * back through success, empty or deleted. Each answer ends both loading indicators and uses
 * pageNum to decide whether to replace or append rows and whether more pages may exist.
 */
package com.dorratec.mandramahy.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.function.Supplier;

/**
 * The list behaviour that BaseListActivity and BaseListFragment share.
 */
final class BaseListHelper<T> {
    private final ActivityShareListViewBinding list;
    private final BaseListPresenter<T> presenter;
    private final BaseRecyclerAdapter<T> adapter;

    BaseListHelper(Context context, ActivityShareListViewBinding list, BaseListPresenter<T> presenter,
                   BaseRecyclerAdapter<T> adapter, Supplier<String> key, boolean refresh) {
        this.list = list;
        this.presenter = presenter;
        this.adapter = adapter;
        list.xrvList.setLayoutManager(new LinearLayoutManager(context));
        list.xrvList.setAdapter(adapter);
        // Tapping the empty view retries through the same refresh path as pulling down.
        list.emptyList.setOnEmptyViewClickListener(() -> list.xrvList.refresh());
        list.xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The key is read on each load, so a changed searchKey applies to the next
                // refresh.
                presenter.queryList(context, 1, key.get());
            }

            @Override
            public void onLoadMore() {
                presenter.queryList(context, ActivityUtility.calculatePaging(adapter.getItemCount()), key.get());
            }
        });
        if (refresh) {
            list.xrvList.refresh();
        }
    }

    void success(List<T> data, int pageNum) {
        list.emptyList.setVisibility(View.GONE);
        list.xrvList.loadMoreComplete();
        list.xrvList.refreshComplete();
        if (pageNum == 1) {
            adapter.clear();
        }
        // On an empty adapter the answer's own list is adopted as the data set; otherwise its rows
        // are appended to the current one.
        if (adapter.getItemCount() == 0) {
            adapter.update(data);
        } else {
            adapter.add(data);
        }
        adapter.postChange();
        // There are no more pages when the list is un-paged or the rows fall short of full pages:
        // page 2 with 16 + 10 = 26 rows is below 2 × 16 = 32, so loading more stops.
        list.xrvList.setNoMore(!presenter.paged || adapter.getItemCount() < pageNum * BaseListPresenter.PAGE_SIZE);
    }

    void empty(String msg, int pageNum) {
        list.xrvList.loadMoreComplete();
        list.xrvList.refreshComplete();
        // This is also reached when page 1 fails, so the empty view then shows the error text.
        if (pageNum == 1) {
            adapter.clear();
            adapter.postChange();
            list.emptyList.setVisibility(View.VISIBLE);
            list.emptyList.setEmptyContent(msg);
        } else {
            list.xrvList.setNoMore(true);
        }
    }

    /**
     * Removing the last row refreshes instead, so the empty view shows.
     */
    void deleted(int position) {
        if (adapter.getItemCount() <= 1) {
            list.xrvList.refresh();
        } else {
            adapter.remove(position);
            adapter.postChange();
        }
        ToastUtils.showShort("删除成功");
    }
}
