package com.dorratec.mandramahy.ui.user.report;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;

import java.io.File;
import java.util.List;

/**
 * Feedback: the photos are uploaded one by one, then the feedback is sent with their URLs.
 */
public interface ReportContract {
    interface View extends IView {
        void addReportSuccess();
    }

    interface Presenter extends IPresenter {
        void addReport(Context context, HttpParams params, List<File> images);
    }
}
