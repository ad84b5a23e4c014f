/*
 * Opens the AI writing form for a function given only its title and type. switchAiWrite builds the
 * function bean from them and starts WriteBaseActivity with autoSwitch set to true. The form
 * forwards that flag to the detail screen on submit.
 */
package com.dorratec.mandramahy.ui.write;

import android.content.Context;

import com.dorratec.mandramahy.bean.AiWriteFunctionContentBean;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.Params;

public class WriteParamsUtils {

    public static void switchAiWrite(Context context, String title, String type) {
        AiWriteFunctionContentBean writeFunctionContentBean = new AiWriteFunctionContentBean();
        writeFunctionContentBean.setName(title);
        writeFunctionContentBean.setType(type);
        Params params = new Params("param_bean", writeFunctionContentBean);
        params.put("autoSwitch", true);
        ActivityUtility.switchTo(context, WriteBaseActivity.class, params);
    }

    public static void checkRepeat(Context context, String title, String type) {
    }
}
