/*
 * Edits, adds or deletes a drama subject (a character, scene or prop) in a bottom sheet, steered
 * by the integer type given to the constructor. onCreate maps the type to a display label and a
 * request type string, then fills the title and both input fields, and shows the delete link only
 * when a bean was passed. Confirm takes one of two paths. With a bean, it posts an update and
 * reports onUpdate on success. Without a bean, it sends the entered values to onInput and makes no
 * request. Delete calls onDelete only after the user confirms; this class sends no delete request
 * itself.
 */
package com.dorratec.mandramahy.widgets.pop.drama.mainbody.edit;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaMainBodyListBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 主体（角色、场景、道具）详情编辑或新增
 */
public class DramaMainBodyInfoBottomPopup extends BottomPopupView {

    private AiWriteInputTextView mTvName;
    private AiWriteInputTextView mTvRemark;

    /** 0 编辑角色，1 新增角色，2 编辑场景，3 新增场景, 4 编辑道具，5新增道具*/
    private int type;
    private DramaMainBodyListBean.MainBodyBean bodyBean;
    private DramaMainBodyInfoListener roleUpdateListener;

    private String mainBodyType = "";
    private String mainTypeName;

    public DramaMainBodyInfoBottomPopup(@NonNull Context context, int type, DramaMainBodyListBean.MainBodyBean bodyBean, DramaMainBodyInfoListener roleUpdateListener) {
        super(context);
        this.type = type;
        this.bodyBean = bodyBean;
        this.roleUpdateListener = roleUpdateListener;
    }

    public DramaMainBodyInfoBottomPopup(@NonNull Context context, int type, DramaMainBodyInfoListener roleUpdateListener) {
        super(context);
        this.type = type;
        this.roleUpdateListener = roleUpdateListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_drama_main_body_info_popup;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // For a type outside 0 to 5 none of these branches runs, so mainBodyType stays empty and
        // mainTypeName stays null, which string concatenation renders as "null".
        if (type == 0 || type == 1){
            mainTypeName = "角色";
            mainBodyType = "character";
        }else if (type == 2 || type == 3){
            mainTypeName = "场景";
            mainBodyType = "scence";
        } else if (type == 4 || type == 5) {
            mainTypeName = "道具";
            mainBodyType = "prop";
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getTitle());

        mTvName = findViewById(R.id.tv_name);
        mTvName.setTitle(mainTypeName+"名称");
        // The hint reuses the title just set, so for type 0 it reads "请输入角色名称".
        mTvName.setHint("请输入"+mTvName.getTitle());
        mTvRemark = findViewById(R.id.tv_remark);
        mTvRemark.setTitle(mainTypeName+"描述");
        mTvRemark.setHint("请输入"+mTvRemark.getTitle());
        if (bodyBean != null){
            mTvName.setText(bodyBean.getName());
            mTvRemark.setText(bodyBean.getPrompt());
        }
        TextView tvDelete = findViewById(R.id.tv_delete);
        // The two-argument constructor leaves bodyBean null, so the delete link is hidden when
        // adding and shown only when editing an existing subject.
        tvDelete.setVisibility(bodyBean != null ? View.VISIBLE:View.GONE);
        tvDelete.setText(Html.fromHtml(getContext().getString(R.string.delete_underline)));
        findViewById(R.id.img_close).setOnClickListener(view -> dismiss());
        tvDelete.setOnClickListener(view -> ActivityUtility.showDialog(getContext(), "确认删除该"+mainTypeName+"吗?之后你将无法恢复它~", new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // The popup is dismissed after confirmation even when no listener is set.
                if (roleUpdateListener != null) roleUpdateListener.onDelete(bodyBean);
                dismiss();
            }

            @Override
            public void onCancel() {

            }
        }));
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            // The branch depends on whether a bean was passed, not on the type, so a bean passed
            // with an "add" type still goes through the update request.
            if (bodyBean != null) {
                submit();
            }else{
                input();
            }
        });
    }

    private String getTitle() {
        if (type == 0) {
            return "角色编辑";
        }else if (type == 1){
            return "新增角色";
        }else if (type == 2) {
            return "场景编辑";
        }else if (type == 3){
            return "新增场景";
        }else if (type == 4) {
            return "道具编辑";
        } else if (type == 5) {
            return "新增道具";
        } else{
            return "未知";
        }
    }

    private void submit() {
        String tip = "";
        // The name is checked before the description, so only the first empty field is reported,
        // and its hint becomes the toast text.
        if (mTvName.isEmpty()) {
            tip = mTvName.getHint();
        }else if (mTvRemark.isEmpty()) {
            tip = mTvRemark.getHint();
        }
        if (TextUtils.isEmpty(tip)) {
            //修改
            Map map = new HashMap();
            map.put("id", bodyBean.getId());
            map.put("name", mTvName.getText());
            map.put("prompt", mTvRemark.getText());
            // The request sends id, name and prompt. The bean is changed only in onSuccess, so on
            // failure the bean keeps its old values and the popup stays open behind an error
            // dialog.
            HttpUtils.getInstance().post(getContext(), HttpApi.LOAD_DRAMA_MAIN_BODY_UPDATE, map, "正在提交..", new HttpListener() {
                @Override
                public void onSuccess(String response) {
                    bodyBean.setName(mTvName.getText());
                    bodyBean.setPrompt(mTvRemark.getText());
                    if (roleUpdateListener != null) roleUpdateListener.onUpdate(bodyBean);
                    ToastUtils.showShort("修改成功");
                    dismiss();
                }

                @Override
                public void onFailed(String error) {
                    ActivityUtility.showDialog(getContext(),error,null);
                }
            });
        } else {
            ToastUtils.showShort(tip);
        }
    }

    /**
     * Validates the fields like submit, with messages that match the hints built in onCreate. On
     * success it builds a map of name, prompt and the type string and hands it to the listener
     * without any network call.
     */
    private void input() {
        String tip = "";
        if (mTvName.isEmpty()) {
            tip = "请输入"+mainTypeName+"名称";
        }else if (mTvRemark.isEmpty()) {
            tip = "请输入"+mainTypeName+"描述";
        }
        if (TextUtils.isEmpty(tip)) {
            Map map = new HashMap();
            map.put("name", mTvName.getText());
            map.put("prompt", mTvRemark.getText());
            map.put("type", mainBodyType);
            // The popup is dismissed whether or not a listener is set; without one, the entered
            // values go nowhere.
            if (roleUpdateListener != null) roleUpdateListener.onInput(map);
            dismiss();
        } else {
            ToastUtils.showShort(tip);
        }
    }
}
