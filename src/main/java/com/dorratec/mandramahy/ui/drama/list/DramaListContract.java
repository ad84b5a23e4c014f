/*
 * Defines the drama list screen's view callbacks and presenter requests. The page number and row
 * index are passed into each request and returned unchanged in the matching callback.
 */
package com.dorratec.mandramahy.ui.drama.list;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.DramaBean;

import java.util.List;

public interface DramaListContract {
    interface View extends IView {
        void loadListSuccess(List<DramaBean> data, int pageNum);

        /**
         * Called both for an empty reply and for a failed request, carrying the message to show.
         */
        void loadEmpty(String error, int pageNum);

        void deleteSuccess(int index);

    }

    interface Presenter extends IPresenter {
        void loadList(Context context, int pageNum);

        void delete(Context context, long id,int index);
    }
}
