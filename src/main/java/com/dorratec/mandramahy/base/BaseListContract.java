package com.dorratec.mandramahy.base;

import java.util.List;

/**
 * The paged list screens: BaseListActivity and BaseListFragment with a BaseListPresenter.
 */
public interface BaseListContract {

    interface View<T> extends IView {
        void queryListSuccess(List<T> list, int pageNum);

        /**
         * An empty page or a failed request; msg is the empty text or the error.
         */
        void queryListEmpty(String msg, int pageNum);

        void deleteSuccess();
    }

    interface Presenter extends IPresenter {
    }
}
