package com.dorratec.mandramahy.ui.write.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.SimpleActivity;
import com.dorratec.mandramahy.bean.AiWritEventBusBean;
import com.dorratec.mandramahy.bean.AiWriteFunctionContentBean;
import com.dorratec.mandramahy.bean.AiWriteParamsBean;
import com.dorratec.mandramahy.bean.AiWriteWorkBean;
import com.dorratec.mandramahy.databinding.ActivityAiWriteWorkDetailBinding;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.MarkDownUtils;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.WriteCommonUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.WriteDetailInfoBottomPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * The text an AI-writing function writes from the form's values, streamed and shown as Markdown;
 * or, with the extra "recordId", a saved run from the writing log. The text can be copied, shared,
 * written again or, when the form was opened from a script box ("autoSwitch"), used as the script.
 */
public class AiWriteWorkDetailActivity extends SimpleActivity {

    private ActivityAiWriteWorkDetailBinding ui;
    /**
     * paramKey -> value, as sent to the writer.
     */
    private HashMap<String, String> params;
    private AiWriteFunctionContentBean writeFunctionContentBean;
    private List<AiWriteParamsBean> paramsBeans;
    /**
     * The answer so far, as Markdown.
     */
    private String resultStr = "";
    private boolean loading;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityAiWriteWorkDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initEventAndData(Bundle savedInstanceState) {
        initToolbar(ui.commonToolbar);
        params = (HashMap<String, String>) getIntent().getSerializableExtra("param_bean");
        writeFunctionContentBean = (AiWriteFunctionContentBean) getIntent().getSerializableExtra("writeFunctionContentBean");
        paramsBeans = new Gson().fromJson(getIntent().getStringExtra("paramsBeans"), new TypeToken<List<AiWriteParamsBean>>() {
        }.getType());
        // Only the script boxes (DramaCreate/EpisodeInfo) receive the text, so "use as script" is
        // offered only when the form was opened from one of them.
        boolean autoSwitch = getIntent().getBooleanExtra("autoSwitch", false);
        ((View) ui.lyBottom.imgEpisode.getParent()).setVisibility(autoSwitch ? View.VISIBLE : View.GONE);

        ui.tvMenu.setOnClickListener(v -> ActivityUtility.showDialog(mContext, new WriteDetailInfoBottomPopup(mContext, params, paramsBeans)));
        ui.lyStop.tvStop.setOnClickListener(v -> stop());
        ui.lyBottom.imgCopy.setOnClickListener(v -> {
            if (checkContent()) {
                CommonUtils.copyTextToClipboard(mContext, getContent());
                ToastUtils.showShort("内容已复制到剪贴板~");
            }
        });
        ui.lyBottom.imgShare.setOnClickListener(v -> {
            if (checkContent()) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getContent());
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });
        ui.lyBottom.imgRewrite.setOnClickListener(v -> submit());
        ui.lyBottom.imgEpisode.setOnClickListener(v -> {
            if (checkContent()) {
                // DramaCreateActivity/EpisodeInfoActivity take it as their script text; the form
                // closes itself on RESULT_OK.
                EventBus.getDefault().postSticky(new AiWritEventBusBean(getContent()));
                setResult(RESULT_OK);
                finish();
            }
        });

        long recordId = getIntent().getLongExtra("recordId", -1);
        if (recordId != -1) {
            loadRecord(recordId);
        } else if (params == null || writeFunctionContentBean == null) {
            ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, "参数异常，请退出重试！！", this::finish));
        } else {
            ui.titleName.setText(writeFunctionContentBean.getName());
            submit();
        }
    }

    /**
     * Asks the writer again with the same values; the text streams in piece by piece.
     */
    private void submit() {
        resultStr = "";
        ui.lyContent.tvContent.setText("");
        setStopView(true);
        WriteCommonUtils.submitQuestion(mContext, params, new WriteCommonUtils.OnWriteResult() {
            @Override
            public void onWriteResult(String result) {
                resultStr += result;
                MarkDownUtils.setMarkdown(ui.lyContent.tvContent, resultStr);
                ui.nestedScroll.post(() -> ui.nestedScroll.scrollTo(0, ui.nestedScroll.getChildAt(0).getHeight()));
            }

            @Override
            public void onWriteOver() {
                setStopView(false);
            }
        }, HttpApi.BASE_URL + HttpApi.AI_WRITE_QUESTION + writeFunctionContentBean.getType());
    }

    /**
     * Stops reading the answer and tells the server to stop writing; the text so far stays.
     */
    private void stop() {
        WriteCommonUtils.setIsLoading(false);
        setStopView(false);
        HttpUtils.getInstance().post(mContext, HttpApi.AI_WRITE_QUESTION_STOP, new HttpParams(), "", null);
    }

    /**
     * true while the answer streams: the stop bar replaces the actions.
     */
    private void setStopView(boolean isLoading) {
        loading = isLoading;
        ui.lyStop.getRoot().setVisibility(isLoading ? View.VISIBLE : View.GONE);
        ui.lyBottomParent.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    private void loadRecord(long id) {
        // no actions until the record is there
        ui.lyStop.getRoot().setVisibility(View.GONE);
        ui.lyBottomParent.setVisibility(View.GONE);
        HttpUtils.getInstance().get(mContext, HttpApi.LOAD_AI_WRITE_DETAIL, new HttpParams("id", String.valueOf(id)), "正在查询...", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                AiWriteWorkBean bean = new Gson().fromJson(data, AiWriteWorkBean.class);
                if (bean == null) {
                    onFailed("未查询到创作记录");
                    return;
                }
                writeFunctionContentBean = new AiWriteFunctionContentBean();
                writeFunctionContentBean.setName(bean.getTitle());
                writeFunctionContentBean.setType(bean.getType());
                params = bean.getParams() == null ? new HashMap<>() : new HashMap<>(bean.getParams());
                paramsBeans = bean.getParamsBeans();
                ui.titleName.setText(bean.getTitle());
                resultStr = bean.getContent() == null ? "" : bean.getContent();
                MarkDownUtils.setMarkdown(ui.lyContent.tvContent, resultStr);
                setStopView(false);
            }

            @Override
            public void onFailed(String msg) {
                ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, msg, AiWriteWorkDetailActivity.this::finish));
            }
        });
    }

    /**
     * The shown text, without the Markdown marks.
     */
    private String getContent() {
        return ui.lyContent.tvContent.getText().toString().trim();
    }

    private boolean checkContent() {
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils.showShort("暂无内容，请重新生成~");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving while the answer streams stops reading it.
        if (loading) {
            WriteCommonUtils.setIsLoading(false);
        }
    }
}
