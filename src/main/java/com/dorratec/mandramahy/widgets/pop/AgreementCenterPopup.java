/*
 * Shows an agreement page in a WebView inside a centered popup with confirm and cancel buttons.
 * onCreate binds the WebView, wires both buttons and loads a protocol URL built from HttpApi. Each
 * button forwards to the optional ConfirmCancelListener and then dismisses. loadUrl configures the
 * WebView before loading. Links tapped inside the page do not navigate in place; they open
 * WebViewActivity with the link and a title picked from the link text.
 */
package com.dorratec.mandramahy.widgets.pop;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.common.web.WebViewActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ValidUtils;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

public class AgreementCenterPopup extends CenterPopupView {
    /**
     * Assigned in onCreate. loadUrl reads it directly, so calling loadUrl before onCreate would
     * dereference null.
     */
    private WebView webView;
    private ConfirmCancelListener mConfirmCancelListener;

    public AgreementCenterPopup(@NonNull Context context, ConfirmCancelListener mConfirmCancelListener) {
        super(context);
        this.mConfirmCancelListener = mConfirmCancelListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_agreement_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        webView = findViewById(R.id.webview);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The listener may be absent. In both buttons the popup is dismissed whether or not a
            // listener ran.
            if (ValidUtils.isValid(mConfirmCancelListener)) {
                mConfirmCancelListener.onConfirm();
            }
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (ValidUtils.isValid(mConfirmCancelListener)) {
                mConfirmCancelListener.onCancel();
            }
            dismiss();
        });

        // The page is chosen by appending a fixed type key to the protocol base URL.
        loadUrl(HttpApi.DRAW_PUBLIC_PROTOCOL + "yszcj");
    }

    public void loadUrl(String url) {
        // Settings are reapplied on every call, and new WebViewClient and WebChromeClient
        // instances replace any set earlier.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Text renders at 120 percent of normal size. Wide viewport plus overview mode fit the
        // page width to the screen, and every zoom path is turned off.
        webSettings.setTextZoom(120);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);//隐藏原生缩放控件
        // Lets plain-HTTP subresources load inside an HTTPS page. The cache follows the WebView's
        // default rules.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUserAgentString("MyUserAgent");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so such a page shows nothing
                // rather than proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is handed to WebViewActivity. A URL containing "yhxy" gets the
                // first title and any other URL gets the second. Returning true stops the WebView
                // from loading it itself.
                Params param = new Params(WebViewActivity.KEY_LOAD_TITLE, url.contains("yhxy") ? "用户协议" : "隐私政策");
                param.put(WebViewActivity.KEY_LOAD_URL, url);
                ActivityUtility.switchTo(getContext(), WebViewActivity.class, param);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only delegates to the parent; the page title is not used.
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(url);
    }

}
