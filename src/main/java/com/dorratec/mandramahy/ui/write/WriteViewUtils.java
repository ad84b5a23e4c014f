/*
 * Builds the form widgets WriteBaseActivity places in lyRoot, one per parameter definition. The
 * type enum names the paramType values the form understands. The placeholder field is read
 * differently per type: as hint text for text and textarea inputs, as the upper bound for length
 * inputs, and as a comma-separated option list for select inputs.
 */
package com.dorratec.mandramahy.ui.write;

import android.content.Context;
import android.text.TextUtils;

import com.dorratec.mandramahy.bean.AiWriteParamsBean;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;
import com.dorratec.mandramahy.widgets.write.AiWriteStyleListView;

import java.util.Arrays;

public class WriteViewUtils {

    public static AiWriteInputTextView getInputTextView(Context context, AiWriteParamsBean paramsBean) {
        AiWriteInputTextView inputTextView = new AiWriteInputTextView(context);
        inputTextView.setTitle(paramsBean.getParamName());
        inputTextView.setHint(paramsBean.getPlaceholder());
        if (paramsBean.getParamType().equals(type.textarea.name())) {
            // A missing or non-positive max length falls back to 10000 for textarea and 300 for
            // text. The default is written back into the bean, so it is also present when the
            // activity later serialises paramsBeans.
            if (paramsBean.getMaxLength() <= 0) {
                paramsBean.setMaxLength(10000);
            }
            inputTextView.setInputMaxLength(paramsBean.getMaxLength());
            inputTextView.setTextNum(true);
            inputTextView.setInputMinHeight(ActivityUtility.dip2px(context, 100));
            inputTextView.setClear(true);
        } else if (paramsBean.getParamType().equals(type.text.name())) {
            if (paramsBean.getMaxLength() <= 0) {
                paramsBean.setMaxLength(300);
            }
            inputTextView.setInputMaxLength(paramsBean.getMaxLength());
            inputTextView.setTextNum(true);
        } else if (paramsBean.getParamType().equals(type.length.name())) {
            // A length field accepts at most 5 characters of number input, and its hint is
            // replaced to show the placeholder as the limit that submit enforces.
            inputTextView.setInputMaxLength(5);
            inputTextView.setInputType(AiWriteInputTextView.INPUT_TYPE_NUMBER);
            inputTextView.setHint("请输入数字(<=" + paramsBean.getPlaceholder() + ")");
        }
        return inputTextView;
    }

    public static AiWriteStyleListView getStyleListView(Context context, AiWriteParamsBean paramsBean) {
        AiWriteStyleListView styleListView = new AiWriteStyleListView(context);
        styleListView.setTitle(paramsBean.getParamName());
        styleListView.setHint("自定义");
        // With placeholder "a,b,c" the list gets three options; a blank placeholder leaves the
        // list without preset data.
        if (!TextUtils.isEmpty(paramsBean.getPlaceholder()))
            styleListView.setStyleData(Arrays.asList(paramsBean.getPlaceholder().split(",")));
        // Multiple choice is turned on when the parameter name contains the multi-select marker.
        styleListView.setChoose(paramsBean.getParamName().contains("多选"));
        return styleListView;
    }

    /**
     * Constant names are compared with paramType through name(), so they must match the server's
     * strings exactly, including case.
     */
    public enum type {
        text, length, textarea, select
    }
}
