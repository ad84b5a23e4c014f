/*
 * Builds an AI writing form at run time from the parameter definitions the server returns for one
 * writing function. It then checks the user's input and opens the detail screen with it.
 * initEventAndData reads the function bean from the intent and asks the presenter for the
 * parameter list and the unit value. loadParamsSuccess creates a view per parameter of a known
 * type in lyRoot, and submit later walks paramsBeans and those views by the same index. An OK
 * result from the detail screen closes this screen too.
 */
package com.dorratec.mandramahy.ui.write;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.AiWriteFunctionContentBean;
import com.dorratec.mandramahy.bean.AiWriteParamsBean;
import com.dorratec.mandramahy.bean.WriteDemoBean;
import com.dorratec.mandramahy.databinding.ActivityWriteCommonBinding;
import com.dorratec.mandramahy.ui.write.detail.AiWriteWorkDetailActivity;
import com.dorratec.mandramahy.ui.write.list.AiWriteWorkListActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;
import com.dorratec.mandramahy.widgets.write.AiWriteStyleListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteBaseActivity extends BaseActivity<WriteBasePresenter> implements WriteBaseContract.View {

    private ActivityWriteCommonBinding ui;
    /**
     * Taken from the "param_bean" extra; its type selects which parameters are loaded and its name
     * becomes the title.
     */
    private AiWriteFunctionContentBean writeFunctionContentBean;
    /**
     * Set only by loadParamsSuccess; its order has to match the order of child views in lyRoot,
     * which submit relies on.
     */
    private List<AiWriteParamsBean> paramsBeans;
    private WriteDemoAdapter mAdapter;

    @Override
    public WriteBasePresenter getPresenter() {
        return new WriteBasePresenter(this);
    }

    @Override
    public ViewBinding getLayout() {
        ui = ActivityWriteCommonBinding.inflate(getLayoutInflater());
        return ui;

    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        writeFunctionContentBean = (AiWriteFunctionContentBean) getIntent().getSerializableExtra("param_bean");
        // Without the bean there is no type to load parameters for. A dialog is shown whose
        // confirm action finishes the activity, and the rest of setup is skipped.
        if (writeFunctionContentBean == null) {
            ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, "参数异常，请退出重试！！", this::finish));
            return;
        }
        ui.title.titleName.setText(writeFunctionContentBean.getName());
        initToolbar(ui.title.commonToolbar);
        mAdapter = new WriteDemoAdapter(mContext);
        ui.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        ui.recycler.setAdapter(mAdapter);
        ui.title.tvMenu.setVisibility(android.view.View.GONE);
        ui.title.tvMenu.setOnClickListener(view -> {
            Params params = new Params("param_bean", writeFunctionContentBean.getType());
            params.put("title", ui.title.titleName.getText().toString());
            ActivityUtility.switchTo(mContext, AiWriteWorkListActivity.class, params);
        });
        ui.lySubmit.setOnClickListener(view -> {
            // Submitting requires CommonUtils.isLogin to return true; otherwise the click does
            // nothing here.
            if (CommonUtils.isLogin(mContext)) {
                submit();
            }
        });
        // Both requests go out together; loadParamsSuccess is where the submit row is made
        // visible.
        mPresenter.loadParams(mContext, writeFunctionContentBean.getType());
        mPresenter.loadUnit(mContext);
    }

    /**
     * Collects one value per parameter into a key-to-text map and stops at the first invalid one,
     * keeping its message in error. The view for parameter i is read as child i of lyRoot, so the
     * list and the views must stay in the same order.
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();
        String error = "";
        for (int i = 0; i < paramsBeans.size(); i++) {
            AiWriteParamsBean paramsBean = paramsBeans.get(i);
            boolean isInputView = paramsBean.getParamType().equals(WriteViewUtils.type.text.name())
                    || paramsBean.getParamType().equals(WriteViewUtils.type.textarea.name())
                    || paramsBean.getParamType().equals(WriteViewUtils.type.length.name());
            if (isInputView) {
                AiWriteInputTextView inputTextView = (AiWriteInputTextView) ui.lyRoot.getChildAt(i);
                // For a length parameter the placeholder holds the upper bound. With placeholder
                // "500", an input of 800 fails and 500 passes. A non-numeric placeholder or input
                // lands in the catch with a format message.
                if (paramsBean.getParamType().equals(WriteViewUtils.type.length.name())) {
                    if (!inputTextView.isEmpty()) {
                        try {
                            int input = Integer.parseInt(inputTextView.getText());
                            int max = Integer.parseInt(paramsBean.getPlaceholder());
                            if (input > max) {
                                error = paramsBean.getParamName() + "不能大于" + paramsBean.getPlaceholder();
                                break;
                            }
                            params.put(paramsBean.getParamKey(), inputTextView.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = paramsBean.getParamName() + "参数格式异常，请联系客服";
                            break;
                        }
                    } else {
                        error = "请输入" + paramsBean.getParamName();
                        break;
                    }
                } else {
                    // A parameter counts as optional when its name contains the not-required
                    // marker. Required ones must be non-empty, and optional ones left blank are
                    // sent as the fixed fallback text.
                    if (!paramsBean.getParamName().contains("非必填")) {
                        if (!inputTextView.isEmpty()) {
                            params.put(paramsBean.getParamKey(), TextUtils.isEmpty(inputTextView.getText()) ? "无" : inputTextView.getText());
                        } else {
                            error = "请输入" + paramsBean.getParamName();
                            break;
                        }
                    } else {
                        params.put(paramsBean.getParamKey(), TextUtils.isEmpty(inputTextView.getText()) ? "无" : inputTextView.getText());
                    }
                }
            } else if (paramsBean.getParamType().equals(WriteViewUtils.type.select.name())) {
                AiWriteStyleListView styleListView = (AiWriteStyleListView) ui.lyRoot.getChildAt(i);
                // An empty style list is reported as a data problem, separate from the user not
                // having chosen anything.
                if (!styleListView.isEmpty()) {
                    String style = styleListView.getChooseStyle();
                    if (!TextUtils.isEmpty(style)) {
                        params.put(paramsBean.getParamKey(), style);
                    } else {
                        error = "请选择或输入" + paramsBean.getParamName();
                        break;
                    }
                } else {
                    error = paramsBean.getParamName() + "数据获取异常，请退出重试";
                    break;
                }
            }
        }
        // Only a pass with no error opens the detail screen. It receives the collected values, the
        // function bean, the parameter definitions as JSON and the autoSwitch flag from this
        // screen's own intent. It is started with request code 273 so onActivityResult can
        // recognise it.
        if (TextUtils.isEmpty(error)) {
            Params p = new Params("param_bean", params);
            p.put("writeFunctionContentBean", writeFunctionContentBean);
            p.put("paramsBeans", new Gson().toJson(paramsBeans));
            p.put("autoSwitch", getIntent().getBooleanExtra("autoSwitch", false));
            ActivityUtility.switchTo(mContext, AiWriteWorkDetailActivity.class, p, 273);
        } else {
            showError(error);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void loadParamsSuccess(List<AiWriteParamsBean> list) {
        // Clearing lyRoot before rebuilding keeps its children aligned with the new paramsBeans
        // list on every load.
        paramsBeans = list;
        ui.lySubmit.setVisibility(android.view.View.VISIBLE);
        ui.lyRoot.removeAllViews();
        for (AiWriteParamsBean paramsBean : paramsBeans) {
            initView(paramsBean);
        }
    }

    @Override
    public void loadDemoListSuccess(List<WriteDemoBean> list) {
        ui.tvTip.setVisibility(android.view.View.VISIBLE);
        mAdapter.update(list);
        mAdapter.postChange();
    }

    @Override
    public void loadUnitSuccess(int unit) {
        ui.tvUnit.setText(String.valueOf(unit));
    }

    /**
     * Adds a view for text, textarea, length and select types; a parameter of any other type gets
     * no view.
     */
    private void initView(AiWriteParamsBean paramsBean) {
        if (paramsBean.getParamType().equals(WriteViewUtils.type.text.name())
                || paramsBean.getParamType().equals(WriteViewUtils.type.textarea.name())
                || paramsBean.getParamType().equals(WriteViewUtils.type.length.name())) {
            AiWriteInputTextView inputTextView = WriteViewUtils.getInputTextView(mContext, paramsBean);
            ui.lyRoot.addView(inputTextView);
        } else if (paramsBean.getParamType().equals(WriteViewUtils.type.select.name())) {
            AiWriteStyleListView styleListView = WriteViewUtils.getStyleListView(mContext, paramsBean);
            ui.lyRoot.addView(styleListView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 273 closes this screen; any other result leaves the form
        // open.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 273) {
            finish();
        }
    }
}
