/*
 * Does the network work for the video translation screen through HttpUtils, showing a loading
 * message per request. It parses each response with Gson and reports back through mView.
 * loadOssParams fetches encrypted storage settings, decrypts them and uploads the chosen file.
 * create and loadUnit post the map built by the activity. loadLanguage turns the server list into
 * LocalVo pairs.
 */
package com.dorratec.mandramahy.ui.translation.create;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.bean.OssParamsBean;
import com.dorratec.mandramahy.bean.UserInfoBean;
import com.dorratec.mandramahy.bean.VideoTranslationLanguageBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.OssFileUtils;
import com.dorratec.mandramahy.util.RSAUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TranslationCreatePresenter extends BasePresenter<TranslationCreateContract.View> implements TranslationCreateContract.Presenter {

    public TranslationCreatePresenter(TranslationCreateContract.View view) {
        super(view);
    }

    @Override
    public void loadOssParams(Context context, LocalMedia localMedia) {
        HttpUtils.getInstance().get(context, HttpApi.LOAD_OSS_PARAMS, new HttpParams(), "正在获取配置信息...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The response is a JSON string. Its content goes through RSAUtils.aesDecrypt and
                // yields the JSON that is parsed into OssParamsBean.
                String jsonParams = RSAUtils.aesDecrypt(new Gson().fromJson(result, String.class));
                OssParamsBean bean = new Gson().fromJson(jsonParams, OssParamsBean.class);
                // The logged-in user's id is combined with the file name to form the object name,
                // and the file is read from its real path.
                UserInfoBean userInfoBean = CommonUtils.getLoginData();
                // The cast requires context to be an Activity.
                OssFileUtils.upload((Activity) context, bean,
                        OssFileUtils.getObjectName(userInfoBean.getUserId(), localMedia.getFileName()),
                        localMedia.getRealPath(), new OssFileUtils.OnUpload() {
                            // The uploaded URL goes straight to the view, which stores it and
                            // queries the unit.
                            @Override
                            public void success(String url) {//上传成功
                                mView.fileUploadSuccess(url);
                            }

                            @Override
                            public void error(String msg) {
                                // Upload failures use type 2, the same as a failure to fetch the
                                // settings.
                                mView.loadDialogError(msg, 2);
                            }
                        });
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 2);
            }
        });
    }

    @Override
    public void create(Context context, Map<String, Object> builderMap) {
        HttpUtils.getInstance().post(context, HttpApi.QUERY_VIDEO_TRANSLATION_CREATE, builderMap, "正在提交...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The body is read as a bare JSON number, the new record's id.
                long data = new Gson().fromJson(result, long.class);
                mView.createSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 0);
            }
        });
    }

    @Override
    public void loadLanguage(Context context) {
        HttpUtils.getInstance().get(context, HttpApi.QUERY_VIDEO_TRANSLATION_LANGUAGE, new HttpParams(), "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                List<VideoTranslationLanguageBean> list = new Gson().fromJson(result, new TypeToken<List<VideoTranslationLanguageBean>>() {
                }.getType());
                // A null or empty list is reported as an error, so loadLanguageSuccess always gets
                // at least one entry for its get(0).
                if (list == null || list.isEmpty()) {
                    mView.loadDialogError("语言列表获取失败，请重试", 3);
                } else {
                    List<LocalVo> dataList = new ArrayList<>();
                    for (VideoTranslationLanguageBean bean : list) {
                        // The name becomes the display text and the key the value sent on submit.
                        dataList.add(new LocalVo(bean.getName(), bean.getKey()));
                    }
                    mView.loadLanguageSuccess(dataList);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 3);
            }
        });
    }

    @Override
    public void loadUnit(Context context, Map<String, Object> builderMap) {
        HttpUtils.getInstance().post(context, HttpApi.QUERY_VIDEO_TRANSLATION_UNIT, builderMap, "正在查询...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The body is read as a bare JSON integer and shown as the unit.
                int data = new Gson().fromJson(result, int.class);
                mView.loadUnitSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 0);
            }
        });
    }
}
