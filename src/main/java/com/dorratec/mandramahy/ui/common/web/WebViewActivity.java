/*
 * Shows one web page in a WebView. The page address and title come from the launching Intent, with
 * a fixed address used when no URL is given. A chrome client and a page client drive the progress
 * bar and the title, and the page client handles image clicks. After each page finishes loading, a
 * script is injected that attaches click handlers to every image. These handlers call back through
 * the "android" bridge into openImage, which opens the native image viewer at the clicked picture.
 * Back steps through the WebView history first, and only when none is left does the screen finish
 * with RESULT_OK.
 */
package com.dorratec.mandramahy.ui.common.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.entity.LocalMedia;
import com.dorratec.mandramahy.base.SimpleActivity;
import com.dorratec.mandramahy.databinding.ActivityWebviewBinding;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.ValidUtils;

import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends SimpleActivity {
    /**
     * Set in getLayout and read by every other method here, so they assume getLayout has already
     * run.
     */
    private ActivityWebviewBinding ui;

    /**
     * Intent extra keys that launching screens fill in; initEventAndData, onReceivedTitle and
     * loadUrl all read the Intent through them.
     */
    public static final String KEY_LOAD_URL = "system_webview_load_url";
    public static final String KEY_LOAD_TITLE = "system_webview_load_title";

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityWebviewBinding.inflate(getLayoutInflater());
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        // A missing or empty title leaves the layout's own text until the page reports a title.
        String title =  getIntent().getStringExtra(KEY_LOAD_TITLE);
        if(!TextUtils.isEmpty(title)){
            ui.title.titleName.setText(title);
        }
        initToolbar(ui.title.commonToolbar);
        //消除滚动条
        ui.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The bridge name must match the object name the injected script calls
        // (android.openImage).
        ui.webView.addJavascriptInterface(new MyJavascriptInterface(), "android");
        ui.webView.setWebViewClient(new BrowserWebViewClient());
        ui.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        ui.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                ToastUtils.showShort(message);
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView reports progress from 0 to 100, which feeds the bar directly.
                ui.progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title fills the bar when the screen was opened without one.
                if (ValidUtils.isValid(title) && TextUtils.isEmpty(getIntent().getStringExtra(KEY_LOAD_TITLE))) {
                    ui.title.titleName.setText(title);
                }
            }
        });// 设置setWebChromeClient对象
        WebSettings settings = ui.webView.getSettings();
        settings.setJavaScriptEnabled(true);// 启用js脚本
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        //打开图片
        settings.setLoadsImagesAutomatically(true);
        // Serves a cached copy whenever one exists, even if it has expired, and goes to the
        // network only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);

        //将cookie同步到WebView
        CookieSyncManager.createInstance(this);//Create a singleton CookieSyncManager within a context
        // Cookies are synced before loadUrl so the first request can carry them.
        CookieSyncManager.getInstance().sync();
        loadUrl();
    }

    /**
     * Runs a javascript: URL in the current page. It joins every img src into one comma-separated
     * list and passes that list plus the clicked src to the bridge. For example, with images a.png
     * and b.png, a click on the second calls openImage("a.png,b.png", "b.png").
     */
    private void addImageClickListener() {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        String js = "javascript:(function(){" +
                "var imgView = document.querySelectorAll('img');" +
                "var imgUrl='';" +
                "for(var i =0;i<imgView.length;i++){" +
                "   if(i>0) imgUrl += ',';" +
                "   imgUrl += imgView[i].src;" +
                "   imgView[i].addEventListener('click', function() {" +
                "        android.openImage(imgUrl,this.src);" +
                "    });" +
                "}" +
                "})()";
        ui.webView.loadUrl(js);
    }

    @Override
    public void onBackPressed() {
        // Back moves through page history first; the screen only closes when the WebView cannot go
        // back.
        if(ui.webView.canGoBack()){
            ui.webView.goBack();
        } else {
            ui.webView.clearCache(true);
            ui.webView.destroyDrawingCache();
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }

    /**
     * Takes the URL from the KEY_LOAD_URL extra, or the fixed default when the extra is missing or
     * empty.
     */
    public void loadUrl(){
        String url = getIntent().getStringExtra(KEY_LOAD_URL);
        if(!TextUtils.isEmpty(url)){
            ui.webView.loadUrl(url);
        } else {
            ui.webView.loadUrl("https://drama.example");
        }
    }

    public class MyJavascriptInterface {

        @JavascriptInterface
        public void openImage(String imageUrls, String currentUrl) {
            String[] images = imageUrls.split(",");
            int currentIndex = 0;
            List<LocalMedia> selectList = new ArrayList<>();
            for (int i = 0; i < images.length; i++) {
                if (images[i].equals(currentUrl)) {
                    currentIndex = i;
                }
                LocalMedia media = new LocalMedia();
                media.setCompressPath(images[i]);
                media.setPath(images[i]);
                selectList.add(media);
            }
            ActivityUtility.switchToImgDetail(WebViewActivity.this, false, currentIndex, selectList);
        }
    }

    /**
     * Shows the progress bar when a load starts, hides it when the load ends, and re-injects the
     * image script each time because a newly loaded page has no handlers.
     */
    public class BrowserWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //js注入调用本地java方法
            addImageClickListener();
            ui.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ui.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
