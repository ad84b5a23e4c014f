/*
 * Runs the list and delete requests for a BaseListContract.View and reports each answer back to
 * it. A subclass's queryList picks one of the two queryListForGet forms. Each sets paged before
 * the request, so BaseListHelper knows whether more pages can follow. A failure and an empty list
 * both reach queryListEmpty, with the error text or with emptyText.
 */
package com.dorratec.mandramahy.base;

import android.content.Context;

import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * Loads a list with a GET request and parses it with getListData; paged lists send pageNum and
 * pageSize=16. Deleting posts the id as a form.
 */
public abstract class BaseListPresenter<T> implements BaseListContract.Presenter {
    /**
     * BaseListHelper also uses this to judge whether a page came back full.
     */
    public static final int PAGE_SIZE = 16;
    protected BaseListContract.View<T> mView;
    /**
     * False after an un-paged query, whose one answer holds the whole list.
     */
    protected boolean paged = true;

    public BaseListPresenter(BaseListContract.View<T> view) {
        this.mView = view;
    }

    public abstract void queryList(Context context, int page, String key);

    /**
     * Parses the data of the answer into a List of T.
     */
    public abstract Object getListData(String response);

    /**
     * Does nothing here; a subclass with deletable rows overrides it and can call the
     * four-argument delete.
     */
    public void delete(Context context, long id) {
    }

    public void queryListForGet(Context context, HttpParams params, int page, String url, String emptyText) {
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        paged = true;
        query(context, params, page, url, emptyText);
    }

    public void queryListForGet(Context context, HttpParams params, String url, String emptyText) {
        // Always reported as page 1, so the helper replaces the rows and, with paged false, offers
        // no further page.
        paged = false;
        query(context, params, 1, url, emptyText);
    }

    @SuppressWarnings("unchecked")
    private void query(Context context, HttpParams params, int page, String url, String emptyText) {
        HttpUtils.getInstance().get(context, url, params, "", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                // getListData must return a List of T or null; any other object makes this cast
                // throw.
                List<T> list = (List<T>) getListData(data);
                if (list == null || list.isEmpty()) {
                    mView.queryListEmpty(emptyText, page);
                } else {
                    mView.queryListSuccess(list, page);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.queryListEmpty(msg, page);
            }
        });
    }

    public void delete(Context context, long id, String url, String dialogText) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtils.getInstance().post(context, url, params, dialogText, new HttpListener() {
            @Override
            public void onSuccess(String data) {
                mView.deleteSuccess();
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }
}
