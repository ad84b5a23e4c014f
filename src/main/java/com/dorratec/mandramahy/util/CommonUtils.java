/*
 * Static helpers built on the app-wide context: login state kept in SPUtils preferences under
 * three keys (a logged-in flag, an access token, and the user info as Gson JSON), typed preference
 * reads and writes, and small device tasks such as reading the SIM number, dialing, checking the
 * network, using the clipboard and showing a VIP confirm popup. saveLoginData and setLoginData are
 * separate calls, so a login flow needs both before getLoginData returns a user. clearLoginData
 * undoes both, and isLogin reads only the flag.
 */
package com.dorratec.mandramahy.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.umeng.message.PushAgent;
import com.dorratec.mandramahy.app.EManDramaApp;
import com.dorratec.mandramahy.bean.LoginTokenBean;
import com.dorratec.mandramahy.bean.UserInfoBean;
import com.dorratec.mandramahy.ui.user.login.NativeLoginActivity;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.io.File;
import java.util.List;

public class CommonUtils {


    /**
     * Writes only the flag and the access token; the user info is stored separately through
     * setLoginData.
     */
    public static void saveLoginData(LoginTokenBean dataBean) {
        Context context = EManDramaApp.getContext();
        SPUtils.put(context, "system_user_login_is_login", true);
        SPUtils.put(context, "system_user_login_token", dataBean.getAccess_token());
    }

    public static UserInfoBean getLoginData() {
        return getLoginData(EManDramaApp.getContext());
    }

    /**
     * With nothing stored the default "" is parsed, and Gson returns null for empty input, so
     * callers such as clearLoginData must handle a null user.
     */
    public static UserInfoBean getLoginData(Context context) {
        String loginData = (String) SPUtils.get(context, "system_user_info", "");
        return new Gson().fromJson(loginData, UserInfoBean.class);
    }

    public static void switchLogin(Context context) {
        ActivityUtility.switchTo(context, NativeLoginActivity.class);
    }

    public static void setLoginData(Context context, UserInfoBean data) {
        SPUtils.put(context, "system_user_info", new Gson().toJson(data));
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * Each typed getter casts what SPUtils returns, so the default passed in should match the type
     * the key was saved with.
     */
    public static long getLong(String key , long defaultValue) {
        return (long) SPUtils.get(EManDramaApp.getContext(), key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return (String) SPUtils.get(EManDramaApp.getContext(), key, defaultValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return (int) SPUtils.get(EManDramaApp.getContext(), key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return (boolean) SPUtils.get(EManDramaApp.getContext(), key, defaultValue);
    }

    /**
     * A null value is skipped, so no key is written and any earlier value under that key stays.
     */
    public static void put(String key, Object value) {
        if (value != null) {
            SPUtils.put(EManDramaApp.getContext(), key, value);
        }
    }

    /**
     * The push alias is deleted before the user info is removed, because its id comes from that
     * stored info; the three removals then clear everything saveLoginData and setLoginData wrote.
     */
    public static void clearLoginData() {
        Context context = EManDramaApp.getContext();
        if(getLoginData(context) != null){
            PushAgent.getInstance(context).deleteAlias(String.valueOf(getLoginData(context).getId()), "AI_CHAI_SHU", (b, s) -> {});
        }
        SPUtils.remove(context, "system_user_info");
        SPUtils.remove(context, "system_user_login_is_login");
        SPUtils.remove(context, "system_user_login_token");
    }

    /**
     * Only the first active subscription is read, and an empty or missing list or number gives "".
     * Every "+86" in the number is stripped, e.g. "+86123" becomes "123".
     */
    public static String getPhoneNumber(Context context) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // The lint annotation only hides the permission warning; the phone-state permission must
        // already be granted when this runs.
        @SuppressLint("MissingPermission") List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
        String phoneNumber = "";
        if(subscriptionInfos != null && subscriptionInfos.size() > 0){
            phoneNumber = subscriptionInfos.get(0).getNumber();
        }


        return phoneNumber == null ? "" : phoneNumber.replace("+86", "");
    }


    public static File getForLocalMediaPath(LocalMedia media) {
        File file = new File(media.getAvailablePath());
        // File.length() is 0 both for an empty file and for a missing one, so either case falls
        // back to the real path.
        if (file.length() == 0) {
            file = new File(media.getRealPath());
        }
        return file;
    }
    public static void callPhone(Context context, String phoneNumber){
        if (TextUtils.isEmpty(phoneNumber)){
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed and no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * Has a side effect: when the flag is false it opens the login screen before returning false.
     */
    public static boolean isLogin(Context context) {
        boolean isLogin = CommonUtils.getBoolean("system_user_login_is_login", false);
        if(!isLogin){
            //请登录
            CommonUtils.switchLogin(context);
            return false;
        }
        return true;
    }
    public static void showVipOpenDialog(Context context){
        showVipOpenDialog(context, "该功能为VIP专享，立即开通使用吗");
    }
    public static void showVipOpenDialog(Context context, String  title){
        // The popup is destroyed on dismiss, so each call builds a new one, and it does not shift
        // up for the keyboard.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(new ConfirmCancelCenterPopup(context, title, "去开通", "取消", new ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                })).show();
    }
    public static boolean isNetSystemUsable(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below API 23 this always returns false; from 23 on, any active network with capabilities
        // counts as usable, whatever those capabilities are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (manager != null) {
                NetworkCapabilities nc = manager.getNetworkCapabilities(manager.getActiveNetwork());
                if (nc != null) {
                    return true;
                }
            }
        }
        return false;
    }


    //复制文本到剪贴板
    public static void copyTextToClipboard(Context context,String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip gets the fixed label "label" and replaces whatever the primary clip held.
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
        }
    }


    //获取剪贴板中的文本
    public static String getTextToClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard!= null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if(clip != null && clip.getItemCount() > 0){
                // Only the first item is read; an item with no text, such as a URI-only clip,
                // gives "" just like an empty clipboard.
                CharSequence text = clip.getItemAt(0).getText();
                if (text != null) {
                    return text.toString();
                }
                return "";
            }
        }
        return "";
    }
}
