/*
 * Shows a bottom sheet that lists creation parameters. The constructor stores a value map and a
 * list of parameter descriptors. When the popup is created, it walks the descriptor list in order,
 * looks up each descriptor's key in the map, and appends one titled row per descriptor to the root
 * layout.
 */
package com.dorratec.mandramahy.widgets.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.AiWriteParamsBean;
import com.dorratec.mandramahy.widgets.write.AiWriteParamView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 创作的具体参数
 */
public class WriteDetailInfoBottomPopup extends BottomPopupView {

    private List<AiWriteParamsBean> paramsBeans;
    private Map params;
    public WriteDetailInfoBottomPopup(@NonNull Context context,Map params, List<AiWriteParamsBean> paramsBeans) {
        super(context);
        this.params = params;
        this.paramsBeans = paramsBeans;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_write_detail_info_bottom;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ly_close).setOnClickListener(view -> dismiss());
        LinearLayout lyRoot = findViewById(R.id.ly_root);
        // If the map is null, the list is null or the list is empty, only the close button is
        // wired and the sheet shows no rows.
        if (params != null && paramsBeans != null && !paramsBeans.isEmpty()){
            for (AiWriteParamsBean bean : paramsBeans) {
                 // A key absent from params, or mapped to null, reads as empty and so shows "无".
                 lyRoot.addView(getParamView(bean.getParamName(), Objects.toString(params.get(bean.getParamKey()), "")));
            }
        }
    }

    private AiWriteParamView getParamView(String title,String content) {
        AiWriteParamView writeParamView = new AiWriteParamView(getContext());
        writeParamView.setTitle(title+"：");
        // Empty text is shown as "无" and the exact value "不限" is shown as "自动"; any other value is
        // shown as given, under its title with a full-width colon appended.
        if (TextUtils.isEmpty(content)) content = "无";
        else if(content.equals("不限")) content = "自动";
        writeParamView.setContent(content);
        return writeParamView;
    }

}
