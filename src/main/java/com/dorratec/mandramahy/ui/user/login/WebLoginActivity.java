package com.dorratec.mandramahy.ui.user.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.databinding.ActivityWebLoginBinding;
import com.dorratec.mandramahy.http.HttpApi;

/**
 * Code login on the web login page: the page asks for the SMS code itself and hands phone and code
 * to the app through window.android.login, which logs in with them.
 */
public class WebLoginActivity extends LoginActivity {

    private ActivityWebLoginBinding ui;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityWebLoginBinding.inflate(getLayoutInflater());
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        WebSettings settings = ui.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links and redirects of the login page stay in this WebView.
        ui.webView.setWebViewClient(new WebViewClient());
        ui.webView.addJavascriptInterface(new LoginJavascriptInterface(), "android");
        ui.webView.loadUrl(HttpApi.BASE_WEB_LOGIN_URL);
    }

    @Override
    protected void onDestroy() {
        ui.webView.destroy();
        super.onDestroy();
    }

    /**
     * Called by the page's script on a WebView thread, so the login request is started on the UI
     * thread.
     */
    private class LoginJavascriptInterface {

        @JavascriptInterface
        public void login(String phone, String code) {
            runOnUiThread(() -> {
                HttpParams params = new HttpParams();
                params.put("phone", phone);
                params.put("code", code);
                mPresenter.verificationCodeLogin(mContext, params);
            });
        }
    }
}
