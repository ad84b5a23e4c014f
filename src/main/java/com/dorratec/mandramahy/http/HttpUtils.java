/*
 * Lazily created singleton that sends form POST, JSON POST and GET requests through OkGo to
 * HttpApi.BASE_URL plus a path, attaching a header map rebuilt on each call from the saved login
 * token and device details. Each request checks connectivity first and shows a network prompt
 * instead of sending when offline. A StringCallback shows a progress dialog for non-empty dialog
 * text, passes the response to handleSuccess or handleError, and hides the dialog in onFinish. The
 * same header map also feeds CommonHeaderInterceptor on clients from getNewOkHttpClient.
 */
package com.dorratec.mandramahy.http;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dorratec.mandramahy.app.EManDramaApp;
import com.dorratec.mandramahy.bean.BaseBean;
import com.dorratec.mandramahy.ui.vip.VipOpenActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.DialogUtils;
import com.dorratec.mandramahy.util.JsonUtils;
import com.dorratec.mandramahy.util.Utils;
import com.dorratec.mandramahy.util.encryption.Base64Utils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpUtils {
    /**
     * Created on the first getInstance call and kept for the life of the process; nothing here
     * resets it.
     */
    private static HttpUtils mInstance;

    private HttpUtils() {

    }

    /**
     * The outer null test skips locking once the instance exists; the inner test stops two threads
     * that both saw null from each creating an instance.
     */
    public static HttpUtils getInstance() {
        if (null == mInstance) {
            synchronized (HttpUtils.class) {
                if (null == mInstance) {
                    mInstance = new HttpUtils();
                }
            }
        }

        return mInstance;
    }

    /**
     * Sends params as form fields; retryCount(1) lets OkGo repeat a failed request once. Tagging
     * with the context lets OkGo cancel all requests carrying that tag.
     */
    public void post(Context mContext, String urlString, HttpParams params, String dialog, HttpListener httpListener) {
        // When offline the listener receives neither onSuccess nor onFailed; only the network
        // dialog appears.
        if (!CommonUtils.isNetSystemUsable(mContext)) {
            showNetworkSetting(mContext);
            return;
        }
        // The full URL is the base plus the given path, e.g. BASE_URL followed by
        // /foreign/app/user/info.
        OkGo.<String>post(HttpApi.BASE_URL + urlString)
                .params(params)
                .tag(mContext)
                .headers(getHttpHeader())
                .retryCount(1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // A null or empty dialog text means no progress dialog is shown, and the
                        // hide calls are skipped to match.
                        if (!TextUtils.isEmpty(dialog)) {
                            DialogUtils.showProgress(mContext, dialog);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleSuccess(mContext, dialog, httpListener, response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handleError(mContext, dialog, httpListener, response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // handleSuccess and handleError hide the dialog on most paths; this call
                        // also covers the early return after a parse failure, which hides nothing
                        // itself.
                        if (!TextUtils.isEmpty(dialog)) {
                            DialogUtils.hideProgress();
                        }
                    }
                });
    }

    /**
     * Serializes the raw Map to a JSON body with Gson; retryCount(0) means a failed request is
     * never sent a second time.
     */
    public void post(Context mContext, String urlString, Map map, String dialog, HttpListener httpListener) {
        if (!CommonUtils.isNetSystemUsable(mContext)) {
            showNetworkSetting(mContext);
            return;
        }
        OkGo.<String>post(HttpApi.BASE_URL + urlString)
                .upJson(new Gson().toJson(map))
                .tag(mContext)
                .headers(getHttpHeader())
                .retryCount(0)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (!TextUtils.isEmpty(dialog)) {
                            DialogUtils.showProgress(mContext, dialog);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleSuccess(mContext, dialog, httpListener, response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handleError(mContext, dialog, httpListener, response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!TextUtils.isEmpty(dialog)) {
                            DialogUtils.hideProgress();
                        }
                    }
                });
    }

    /**
     * Includes the device header by default.
     */
    public void get(Context context, String urlPath, HttpParams params, String dialog, HttpListener httpListener) {
        get(context, urlPath, params, dialog, httpListener, true);
    }
    /**
     * Passing isNeedDevice as false leaves out the Base64 device header; otherwise this matches
     * the form POST, including the single retry.
     */
    public void get(Context mContext, String urlString, HttpParams params, String dialog, HttpListener httpListener, boolean isNeedDevice) {
        if (!CommonUtils.isNetSystemUsable(mContext)) {
            showNetworkSetting(mContext);
            return;
        }
        OkGo.<String>get(HttpApi.BASE_URL + urlString)
                .params(params)
                .tag(mContext)
                .headers(getHttpHeader(isNeedDevice))
                .retryCount(1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (!TextUtils.isEmpty(dialog)) {
                            DialogUtils.showProgress(mContext, dialog);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleSuccess(mContext, dialog, httpListener, response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handleError(mContext, dialog, httpListener, response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!TextUtils.isEmpty(dialog)) {
                            DialogUtils.hideProgress();
                        }
                    }
                });
    }

    /**
     * Maps the server envelope to listener calls. Codes 200 and 0 are success, and 401, 600,
     * 1011007 and 10110011 trigger dialogs. Public for envelopes read outside OkGo (WriteCommonUtils).
     */
    public void handleSuccess(Context mContext, String dialog, HttpListener httpListener, Response<String> response) {
        BaseBean baseBean;
        // Unlike the parse-failure return below, this branch hides the progress dialog itself.
        if (null == response || null == response.body()) {
            if (null != httpListener) httpListener.onFailed("服务器错误，请稍后重试");
            if (!TextUtils.isEmpty(dialog)) {
                DialogUtils.hideProgress();
            }
            return;
        }
        // Gson returns null for an empty body; text that is not valid JSON is treated the same.
        try {
            baseBean = new Gson().fromJson(response.body(), BaseBean.class);
        } catch (JsonParseException e) {
            baseBean = null;
        }

        // Returns without hiding the dialog; when called from the OkGo callbacks, onFinish hides
        // it afterwards.
        if (null == baseBean) {
            if (null != httpListener) httpListener.onFailed("数据解析失败");
            return;
        }

        // The data value is serialized back to JSON text for the listener to parse into its own
        // type; e.g. a data object arrives as its JSON text, and a null data field arrives as an
        // empty string.
        if (baseBean.getCode() == 200 || baseBean.getCode() == 0) {
            if (null != baseBean.getData()) {
                if (null != httpListener)
                    httpListener.onSuccess(new Gson().toJson(baseBean.getData()));
            } else {
                if (null != httpListener) httpListener.onSuccess("");
            }
        } else if (baseBean.getCode() == 401) {
            if (null != httpListener) httpListener.onFailed(baseBean.getMsg());
            String logStr = "您的登录状态已过期，请重新登录";
            showLogOutDialog(mContext, logStr);
        } else if (baseBean.getCode() == 600) {
            if (null != httpListener) httpListener.onFailed(baseBean.getMsg());
            String logStr = "您的积分不足，是否立即充值?";
            // This dialog only offers navigation to VipOpenActivity; cancelling does nothing and
            // the login data is kept.
            ActivityUtility.showDialog(mContext, new ConfirmCancelCenterPopup(mContext, logStr, new ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    ActivityUtility.switchTo(mContext, VipOpenActivity.class);
                }

                @Override
                public void onCancel() {
                }
            }));
        } else if (baseBean.getCode() == 1011007) {//用户停用
            if (null != httpListener) httpListener.onFailed(baseBean.getMsg());
            String logStr = "您的账号已被停用，如有异议请联系管理员";
            showLogOutDialog(mContext, logStr);
        } else if (baseBean.getCode() == 10110011) {
            if (null != httpListener) httpListener.onFailed(baseBean.getMsg());
            String logStr = "您的账号已在其他设备登录，如非本人操作，请及时修改密码";
            showLogOutDialog(mContext, logStr);
        } else {
            // Any other code, including other 2xx values, counts as failure carrying the server
            // message.
            if (null != httpListener) httpListener.onFailed(baseBean.getMsg());
        }

        // Reached from every branch that parsed an envelope, so the dialog is hidden whatever the
        // code was.
        if (!TextUtils.isEmpty(dialog)) {
            DialogUtils.hideProgress();
        }
    }

    /**
     * A null body gets the generic server-error text; otherwise the raw body text is passed on as
     * the failure message, not a parsed msg field.
     */
    private void handleError(Context context, String dialog, HttpListener httpListener, Response<String> response) {
        if (null == response.body()) {
            if (null != httpListener) httpListener.onFailed("服务器错误，请稍后重试");
        } else {
            if (null != httpListener) httpListener.onFailed(response.body());
        }
        if (!TextUtils.isEmpty(dialog)) {
            DialogUtils.hideProgress();
        }
    }

    /**
     * Clears stored login data before the popup appears, so the session is gone even if the user
     * never confirms; back presses and outside touches do not dismiss the popup.
     */
    protected void showLogOutDialog(Context mContext, String logStr) {
        CommonUtils.clearLoginData();
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ConfirmCancelCenterPopup(mContext, logStr, new ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        CommonUtils.switchLogin(mContext);
                    }

                    @Override
                    public void onCancel() {
                    }
                })).show();
    }

    /**
     * Default client whose interceptor copies the shared headers onto each request.
     */
    public OkHttpClient getNewOkHttpClient() {
        return getNewOkHttpClient(new CommonHeaderInterceptor());
    }

    /**
     * Read, write and connect timeouts are each 500 seconds, a little over eight minutes.
     */
    public OkHttpClient getNewOkHttpClient(Interceptor mInterceptor) {
        // certificates are checked against the system trust store
        return new OkHttpClient.Builder()
                .addInterceptor(mInterceptor)
                .readTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(500, TimeUnit.SECONDS)
                .connectTimeout(500, TimeUnit.SECONDS)
                .build();
    }

    public HttpHeaders getHttpHeader() {
        return getHttpHeader(true);
    }

    /**
     * Copies the header map into OkGo's HttpHeaders key by key; an empty map gives empty headers.
     */
    public HttpHeaders getHttpHeader(boolean isNeedDevice) {
        HttpHeaders httpHeaders = new HttpHeaders();
        Map<String, String> headers = getHeaders(isNeedDevice);
        if (null != headers && headers.size() > 0) {
            Iterator<String> iterator = headers.keySet().iterator();
            String keyName;
            while (iterator.hasNext()) {
                keyName = iterator.next();
                httpHeaders.put(keyName, headers.get(keyName));
            }
        }
        return httpHeaders;
    }

    public Map<String, String> getHeaders() {
        return getHeaders(true);
    }

    /**
     * A new map is built on every call, so a changed saved token is picked up by the next request.
     */
    public Map<String, String> getHeaders(boolean isNeedDevice) {
        Map<String, String> headers = new HashMap<>();
        String token = CommonUtils.getString("system_user_login_token");
        // A saved token abc gives the value Bearer abc; an empty saved token gives an empty value
        // with no prefix.
        headers.put("Authorization", (TextUtils.isEmpty(token) ? "" : "Bearer ") + token);
        headers.put("channel", Utils.getChannel());
        headers.put("model", Utils.getManufacturerAndModel());
        headers.put("App-User-Agent", Utils.getAppUserAgent());
        // The device value is the Android ID header object as JSON, Base64-encoded with NO_WRAP so
        // no line breaks enter the header.
        if (isNeedDevice)
            headers.put("device", Base64Utils.encodedStr(JsonUtils.toJson(Utils.getAndroidIdHeader(EManDramaApp.getContext())), Base64.NO_WRAP));
        return headers;
    }

    /**
     * Confirm opens the airplane-mode settings screen through an Intent started from the given
     * context; cancel does nothing.
     */
    private void showNetworkSetting(Context mContext) {
        ActivityUtility.showDialog(mContext,
                new ConfirmCancelCenterPopup(mContext, "网络未连接，请先连接网络", new ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        Intent wireLessSettings = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                        mContext.startActivity(wireLessSettings);
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
    }


}
