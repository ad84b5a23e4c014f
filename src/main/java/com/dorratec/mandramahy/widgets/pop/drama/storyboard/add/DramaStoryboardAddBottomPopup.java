/*
 * Bottom popup for adding a storyboard shot to one episode: it fetches the episode's allowed
 * duration range, offers it in a picker, and posts the description with the chosen duration.
 * onCreate binds the views, wires the handlers and starts loadDuration. loadDuration fills
 * durationList, which the duration row's click handler reads: an empty list leads to a retry
 * dialog instead of the picker. submit validates the remark, posts it, and on success notifies the
 * listener and dismisses.
 */
package com.dorratec.mandramahy.widgets.pop.drama.storyboard.add;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分镜新增底部弹窗
 */
public class DramaStoryboardAddBottomPopup extends BottomPopupView {

    private TextView mTvDuration;
    private AiWriteInputTextView mTvRemark;
    /**
     * Duration labels such as "5s", filled by loadDuration and offered by the picker; an empty
     * list means the range has not loaded.
     */
    private List<LocalVo> durationList = new ArrayList<>();
    private long episodeId;
    private DramaStoryboardAddListener dramaStoryboardAddListener;

    public DramaStoryboardAddBottomPopup(@NonNull Context context, long episodeId, DramaStoryboardAddListener dramaStoryboardAddListener) {
        super(context);
        this.dramaStoryboardAddListener = dramaStoryboardAddListener;
        this.episodeId = episodeId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_drama_storyboard_add_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvDuration = findViewById(R.id.tv_duration);
        // The picker opens with the current label preselected and writes the chosen label back
        // into mTvDuration.
        findViewById(R.id.ly_duration).setOnClickListener(v ->{
            if(durationList.isEmpty()){
                ActivityUtility.showDialog(getContext(), "时长范围获取失败，请重试", new ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        loadDuration();
                    }
                    @Override
                    public void onCancel() {
                    }
                });
            }else{
                ActivityUtility.showDialog(getContext(), new DramaParamsCheckBottomPopup(getContext(),"分镜时长",mTvDuration.getText().toString(),durationList, name -> mTvDuration.setText(name)));
            }
        });

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("新增分镜");
        mTvRemark = findViewById(R.id.tv_remark);
        // Fetched as soon as the views are bound, so the duration field can receive a default once
        // the range arrives.
        loadDuration();
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v ->  submit());
    }

    private void loadDuration(){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",episodeId);
        HttpUtils.getInstance().get(getContext(), HttpApi.LOAD_DRAMA_DURATION, httpParams, "正在查询..", new HttpListener() {
            @Override
            public void onSuccess(String s) {
                DramaModelBean dramaModelBean = new Gson().fromJson(s, DramaModelBean.class);
                if (dramaModelBean != null){
                    // The upper bound is exclusive: dmin 3 and dmax 6 give "3s", "4s", "5s". If
                    // dmax is not above dmin, nothing is added and the list stays empty. Entries
                    // are appended to whatever the list already holds.
                    for (int i = dramaModelBean.getDmin(); i < dramaModelBean.getDmax(); i++) {
                        durationList.add(new LocalVo(i+"s"));
                    }
                }
                // Defaults to the first label only when the field is still blank, so a value the
                // user already picked is kept.
                if(TextUtils.isEmpty(mTvDuration.getText()) && !durationList.isEmpty()){
                    mTvDuration.setText(durationList.get(0).getString());
                }
            }

            @Override
            public void onFailed(String msg) {
                ActivityUtility.showDialog(getContext(), msg,null);
            }
        });
    }

    /**
     * Only the remark is checked, and its hint becomes the toast text when it is empty. On success
     * the listener is told before the popup dismisses; on failure a dialog shows the server
     * message and the popup stays open.
     */
    private void submit() {
        String errorMsg = "";
        if (mTvRemark.isEmpty()) {
            errorMsg = mTvRemark.getHint();
        }
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String,Object> map = new HashMap<>();
            map.put("episodeId",episodeId);
            map.put("description",mTvRemark.getText());
            // Strips the unit from the label, so "5s" is sent as "5".
            map.put("duration",mTvDuration.getText().toString().replace("s",""));
            HttpUtils.getInstance().post(getContext(), HttpApi.LOAD_DRAMA_STORYBOARD_ADD, map, "正在提交..", new HttpListener() {
                @Override
                public void onSuccess(String s) {
                    ToastUtils.showShort("提交成功");
                    if(dramaStoryboardAddListener != null) dramaStoryboardAddListener.onAddSuccess();
                    dismiss();
                }

                @Override
                public void onFailed(String msg) {
                    ActivityUtility.showDialog(getContext(), msg,null);
                }
            });
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

}
