/*
 * Bottom popup that translates a piece of text into a chosen language by streaming the result from
 * the server. The result is either handed to a listener as a replacement, when a start/end range
 * was passed, or copied to the clipboard. onCreate binds the views, fills the source text, takes
 * the initial language from the DramaBean, and prefetches the language list without showing it.
 * The AI button on the output view runs startTranslation, which appends streamed chunks to
 * resultStr and re-renders them. setStopView switches the popup between its translating and idle
 * states.
 */
package com.dorratec.mandramahy.widgets.translation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaLanguageBean;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.MarkDownUtils;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.WriteCommonUtils;
import com.dorratec.mandramahy.widgets.UITDEditView;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TranslationBottomPopup extends BottomPopupView {

    /**
     * mTvYw holds the source text and mTvFyh the translation output.
     */
    private AiWriteInputTextView mTvYw, mTvFyh;
    private NestedScrollView nestedScroll;
    private UITDEditView mTvLanguage;
    private TextView btnSubmit;
    private TranslationResultListener translationResultListener;
    private String content;
    /**
     * start and end are only compared with -1. When both are set, the confirm button switches to
     * replace mode.
     */
    private int start = -1;
    private int end = -1;
    private LinearLayout lyStop;
    /**
     * Language names from the server; this stays empty until loadLanguageList succeeds.
     */
    private List<LocalVo> dramsLanguageList = new ArrayList<>();
    private DramaBean dramaBean;
    /**
     * Accumulates streamed chunks for the current run and is reset at the start of each
     * translation.
     */
    private String resultStr = "";

    public TranslationBottomPopup(@NonNull Context context, DramaBean dramaBean, int start, int end, String content, TranslationResultListener translationResultListener) {
        super(context);
        this.translationResultListener = translationResultListener;
        this.content = content;
        this.dramaBean = dramaBean;
        this.start = start;
        this.end = end;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_translation_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        nestedScroll = findViewById(R.id.nested_scroll);
        mTvYw = findViewById(R.id.tv_content);
        mTvFyh = findViewById(R.id.tv_translation_result);
        // The output starts read-only; setStopView(false) makes it editable once a run ends or is
        // stopped.
        mTvFyh.setEditEnable(false);
        mTvFyh.setBangXieText("AI翻译");
        mTvFyh.setTvBangXie(true,this::startTranslation);
        mTvLanguage = findViewById(R.id.tv_language);
        btnSubmit = findViewById(R.id.tv_confirm);
        lyStop = findViewById(R.id.ly_content_stop);
        // Stop returns the popup to its idle state, which also clears the shared WriteCommonUtils
        // loading flag.
        lyStop.setOnClickListener(v -> {
            setStopView(false);
        });
        if(!TextUtils.isEmpty(content)) mTvYw.setText(content);

        // The picker needs source text first. If the list has not loaded, it is fetched with
        // isShow true so the picker opens once it arrives.
        mTvLanguage.setSelectorClick(v -> {
            if(mTvYw.isEmpty()){
                ToastUtils.showShort("请输入要翻译的内容~");
            }else if (dramsLanguageList.isEmpty()) {
                loadLanguageList(true);
            } else {
                showLanguageDialog();
            }
        });
        // dramaBean must be non-null here. If its language is empty, loadLanguageList later fills
        // in the first server language.
        mTvLanguage.setText(dramaBean.getLanguage());
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        btnSubmit.setText(start != -1 && end != -1 ? "替换原文" : "复制");
        // Both modes require non-empty output and dismiss afterwards.
        btnSubmit.setOnClickListener(v -> {
            if(mTvFyh.isEmpty()){
                ToastUtils.showShort("翻译后内容为空，请先翻译~");
            }else{
                if (start != -1 && end != -1) {
                    if (translationResultListener != null) {
                        translationResultListener.onConfirm(mTvFyh.getText());
                    }
                } else {
                    CommonUtils.copyTextToClipboard(getContext(), mTvFyh.getText());
                    ToastUtils.showShort("内容已复制到剪贴板~");
                }
                dismiss();
            }
        });
        // Silent prefetch, so the picker can open without waiting later. A failure still shows the
        // retry dialog, whose confirm reloads with isShow true.
        loadLanguageList(false);
    }

    private void showLanguageDialog() {
        ActivityUtility.showDialog(getContext(), new DramaParamsCheckBottomPopup(getContext(), "选择语言", mTvLanguage.getText(), dramsLanguageList, name -> mTvLanguage.setText(name)));
    }

    /**
     * The source is checked before the language, and the hint of the first empty field becomes the
     * toast. Each chunk is appended and the whole text is re-rendered as markdown: chunks "Hel"
     * then "lo" render "Hel" and then "Hello".
     */
    private void startTranslation(){
        String errorMsg = "";
        if (mTvYw.isEmpty()) {
            errorMsg = mTvYw.getHint();
        } else if (mTvLanguage.isEmpty()) {
            errorMsg = mTvLanguage.getHint();
        }
        if (TextUtils.isEmpty(errorMsg)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("text", mTvYw.getText());
            map.put("language", mTvLanguage.getText());
            // resultStr is reset before setStopView(true) clears the output view, so no text from
            // an earlier run leaks into the new one.
            resultStr = "";
            setStopView(true);
            WriteCommonUtils.submitQuestion(getActivity(), map, new WriteCommonUtils.OnWriteResult() {
                @Override
                public void onWriteResult(String result) {
                    resultStr += result;
                    MarkDownUtils.setMarkdown(mTvFyh.getContentView(), resultStr);
                }

                @Override
                public void onWriteOver() {
                    setStopView(false);
                }

            }, HttpApi.BASE_URL + HttpApi.LOAD_STORYBOARD_TRANSLATION);
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

    /**
     * While translating, the stop bar shows, the confirm button hides, and the output is cleared,
     * loading, and neither editable nor selectable. Idle reverses each of these and resets the
     * WriteCommonUtils loading flag. The keyboard is hidden in both states.
     */
    private void setStopView(boolean translating) {
        lyStop.setVisibility(translating ? View.VISIBLE : View.GONE);
        btnSubmit.setVisibility(translating ? View.GONE : View.VISIBLE);
        mTvFyh.setLoading(translating);
        mTvFyh.setEditEnable(!translating);
        mTvFyh.getContentView().setTextIsSelectable(!translating);
        if(translating){
            mTvFyh.setText("");
        }
        if(!translating){
            WriteCommonUtils.setIsLoading(false);
        }
        ActivityUtility.hideKeyboard(getActivity());
    }

    /**
     * 查询语言列表
     */
    private void loadLanguageList(boolean isShow) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("areaId", 0);
        HttpUtils.getInstance().get(getContext(), HttpApi.LOAD_DRAMA_VIDEO_LANGUAGE, httpParams, "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String s) {
                List<DramaLanguageBean> list = new Gson().fromJson(s, new TypeToken<List<DramaLanguageBean>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {
                    // The list is replaced wholesale, so repeated loads do not duplicate entries.
                    dramsLanguageList.clear();
                    for (DramaLanguageBean languageBean : list) {
                        dramsLanguageList.add(new LocalVo(languageBean.getLanguage()));
                    }
                    // The first server language is used only when no language is set yet, so the
                    // DramaBean's language or a user's pick is kept.
                    if (mTvLanguage.isEmpty()) {
                        mTvLanguage.setText(list.get(0).getLanguage());
                    }
                    if (isShow) showLanguageDialog();
                } else {
                    // A null or empty response is handled like a request failure and goes to the
                    // retry dialog.
                    loadLanguageError("语言列表获取失败，请重试");
                }
            }

            @Override
            public void onFailed(String msg) {
                loadLanguageError(msg);
            }
        });
    }

    /**
     * Confirm retries with isShow true, so a successful retry opens the picker directly. Cancel
     * leaves the list empty, and the next selector tap fetches it again.
     */
    private void loadLanguageError(String msg) {
        ActivityUtility.showDialog(getContext(), msg, new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                loadLanguageList(true);
            }

            @Override
            public void onCancel() {

            }
        });
    }


}
