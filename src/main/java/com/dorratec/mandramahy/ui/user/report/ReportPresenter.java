/*
 * Sends feedback after uploading its photos one at a time. addReport shows a progress dialog when
 * there are photos and starts upload with an empty URL list. Each successful upload adds its URL
 * and calls upload again, so urls.size() is both the number of files done and the index of the
 * next file. When all files are uploaded, the feedback is posted with the joined URLs, and the
 * view gets addReportSuccess or showError.
 */
package com.dorratec.mandramahy.ui.user.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.FileUploadResultBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {

    public ReportPresenter(ReportContract.View view) {
        super(view);
    }

    /**
     * The photo URLs are sent comma-separated as "images"; a failed upload stops before the
     * feedback is sent.
     */
    @Override
    public void addReport(Context context, HttpParams params, List<File> images) {
        if (!images.isEmpty()) {
            // One progress for all uploads; the feedback request shows its own in its place.
            DialogUtils.showProgress(context, "正在上传图片...");
        }
        // Each call starts with a new URL list, so a retry after a failure uploads every photo
        // again.
        upload(context, params, images, new ArrayList<>());
    }

    private void upload(Context context, HttpParams params, List<File> images, List<String> urls) {
        // This is the stop condition. With no photos it is true at once (0 == 0), and the feedback
        // is sent straight away.
        if (urls.size() == images.size()) {
            if (!urls.isEmpty()) {
                // Two URLs "a" and "b" become "a,b". With no photos, no images key is sent.
                params.put("images", TextUtils.join(",", urls));
            }
            // The params object built by the activity is sent here, now including images.
            HttpUtils.getInstance().post(context, HttpApi.ADD_REPORT, params, "正在提交...", new HttpListener() {
                @Override
                public void onSuccess(String result) {
                    mView.addReportSuccess();
                }

                @Override
                public void onFailed(String msg) {
                    mView.showError(msg);
                }
            });
            return;
        }
        HttpParams fileParams = new HttpParams();
        // Sent as a single multipart file under the field name "file", as every upload.
        fileParams.putFileParams("file", Collections.singletonList(images.get(urls.size())));
        // This call passes no dialog text of its own; the progress opened in addReport covers all
        // the uploads.
        HttpUtils.getInstance().post(context, HttpApi.FILE_UPLOAD, fileParams, "", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed into FileUploadResultBean, and its URL is added before the
                // next step runs.
                urls.add(new Gson().fromJson(result, FileUploadResultBean.class).getUrl());
                upload(context, params, images, urls);
            }

            @Override
            public void onFailed(String msg) {
                // The chain ends here, so the upload progress is closed before the error is shown.
                DialogUtils.hideProgress();
                mView.showError(msg);
            }
        });
    }
}
