/*
 * Hosts the app's main screen, with three tab fragments and a VIP tab that opens a separate
 * activity. getLayout inflates the binding into ui before initEventAndData runs, and the tab
 * listeners and tab styling rely on that field. initEventAndData sets up the system UI, creates
 * the fragments and shows tab 0. It then wires the tabs and, on first runs, shows an agreement
 * popup and schedules the activation report. commitAllowingStateLoss and hideAllFragment share the
 * "<index>tag" naming, so each tab fragment is added once and afterwards only shown or hidden.
 * Back presses use a two-second double-press window to close every activity.
 */
package com.dorratec.mandramahy.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.app.EManDramaApp;
import com.dorratec.mandramahy.base.SimpleActivity;
import com.dorratec.mandramahy.databinding.ActivityMainBinding;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.ui.main.home.HomeFragment;
import com.dorratec.mandramahy.ui.main.person.PersonFragment;
import com.dorratec.mandramahy.ui.main.work.WorkFragment;
import com.dorratec.mandramahy.ui.vip.VipOpenActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.AppManager;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.util.SystemUiUtils;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.WeChatPayInstance;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * APP 进入首页
 */
public class MainActivity extends SimpleActivity {

    public static final String KEY_FORWARD_TYPE = "KEY_FORWARD_TYPE";

    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";

    private ActivityMainBinding ui;

    /**
     * Holds the time of the last back press that showed the exit toast. Starting at 0 means the
     * first press always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long mStartTime = 0;

    private Fragment currentFragment = new Fragment();

    /**
     * List position matches the tab index and the fragment tag: 0 is home, 1 is work, 2 is person.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    private int currentIndex = 0;

    /**
     * Holds the delayed activation attempts, so they can be dropped when the screen is destroyed.
     */
    private final Handler activeHandler = new Handler();

    @Override
    public ViewBinding getLayout() {
        // ui must be assigned here, because initEventAndData and the tab listeners read it later.
        ui = ActivityMainBinding.inflate(getLayoutInflater());
        return ui;
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ActivityUtility.hideSysStatusColor(this);

        SystemUiUtils.setDarkUi(this);

        initFragment();

        initBottomTab();

        // The popup appears on every launch until its confirm callback stores true. Back press and
        // outside touches can't dismiss it.
        if (!CommonUtils.getBoolean("FIRST_OPEN_INSTALL_APP_OATH", false)) {
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new ConfirmCenterPopup(mContext, "", () ->
                            CommonUtils.put("FIRST_OPEN_INSTALL_APP_OATH", true)))
                    .show();
        }

        // The flag defaults to true, so a fresh install schedules activation, and only a
        // successful reply in activeApp clears it.
        if (CommonUtils.getBoolean("FIRST_OPEN_ACTIVE_APP", true))
            activeApp();

        EManDramaApp.initUmeng();

        WeChatPayInstance.getInstance().init(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 延迟上报激活，服务端未确认时继续重试
     */
    private void activeApp() {
        // Each attempt waits 10000 ms. A false reply schedules another attempt 10 s later, with no
        // limit while the screen lives. onFailed does nothing, so after a network failure the flag
        // stays true and activation is retried on the next launch.
        activeHandler.postDelayed(() -> HttpUtils.getInstance().get(mContext, HttpApi.SYSTEM_ACTIVE, new HttpParams(), "", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // An empty reply body is treated as a confirmed activation, so the flag is cleared
                // without parsing.
                if (TextUtils.isEmpty(result)) {
                    CommonUtils.put("FIRST_OPEN_ACTIVE_APP", false);
                } else {
                    // A non-empty body must be a JSON boolean, and false leads to another delayed
                    // attempt.
                    boolean isSuccess = new Gson().fromJson(result, boolean.class);
                    if (isSuccess) {
                        CommonUtils.put("FIRST_OPEN_ACTIVE_APP", false);
                    } else {
                        activeApp();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        }), 10000);
    }

    /**
     * The fragments are only created here; commitAllowingStateLoss(0) adds the home fragment, and
     * the other two are added on their first tab tap.
     */
    private void initFragment() {
        HomeFragment homeFrag = new HomeFragment();
        WorkFragment resourceFrag = new WorkFragment();
        PersonFragment personFrag = new PersonFragment();

        mFragments.add(homeFrag);
        mFragments.add(resourceFrag);
        mFragments.add(personFrag);

        commitAllowingStateLoss(0);
    }

    /**
     * 初始化底部Tab跳转
     */
    private void initBottomTab() {
        ui.llMainTabHome.setOnClickListener(view -> commitAllowingStateLoss(0));
        // When isLogin returns false, this handler changes neither the fragment nor the tab
        // styling.
        ui.llMainTabDynamic.setOnClickListener(view -> {
            if (CommonUtils.isLogin(mContext))
                commitAllowingStateLoss(1);
        });
        // The VIP tab opens VipOpenActivity instead of switching fragments, so currentIndex and
        // the tab styling stay as they were.
        ui.llMainTabVip.setOnClickListener(view -> {
            if (CommonUtils.isLogin(mContext))
                ActivityUtility.switchTo(mContext, VipOpenActivity.class);
        });

        ui.llMainTabPerson.setOnClickListener(view -> commitAllowingStateLoss(2));
    }

    /**
     * Hides every added tab fragment in one transaction, then shows or adds the chosen one in a
     * second. For example, the first tap on tab 2 finds no "2tag", so it adds personFrag under
     * that tag, and later taps just show it. The allowing-state-loss commits don't throw if they
     * run after the state has been saved.
     */
    public void commitAllowingStateLoss(int index) {
        currentIndex = index;
        hideAllFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Looking up by tag rather than using the list reuses a fragment the FragmentManager
        // already holds, such as one restored after the activity was recreated, instead of adding
        // a second copy.
        Fragment fragmentRec = manager.findFragmentByTag(currentIndex + "tag");
        if (fragmentRec != null) {
            transaction.show(fragmentRec);
        } else {
            Fragment fragmentToSwitch = mFragments.get(currentIndex);
            transaction.add(R.id.fl_fragment_container, fragmentToSwitch, currentIndex + "tag");
        }
        transaction.commitAllowingStateLoss();

        /*
         * 底部tab操作
         */
        GlideUtils.loadLocalImage(mContext, index == 0 ? R.mipmap.icon_main_tab_home_sel : R.mipmap.icon_main_tab_home_nor, ui.ivMainTabHome);
        ui.tvMainTabHome.setTextColor(ContextCompat.getColor(mContext, index == 0 ? R.color.main_tab_text_select : R.color.main_tab_text_normal));

        // Each of the three fragment tabs gets its selected icon and text color only when index
        // matches its position, and the rest get the normal ones.
        GlideUtils.loadLocalImage(mContext, index == 1 ? R.mipmap.icon_main_tab_resource_sel : R.mipmap.icon_main_tab_resource_nor, ui.ivMainTabDynamic);
        ui.tvMainTabDynamic.setTextColor(ContextCompat.getColor(mContext, index == 1 ? R.color.main_tab_text_select : R.color.main_tab_text_normal));

        GlideUtils.loadLocalImage(mContext, index == 2 ? R.mipmap.icon_main_tab_person_sel : R.mipmap.icon_main_tab_person_nor, ui.ivMainTabPerson);
        ui.tvMainTabPerson.setTextColor(ContextCompat.getColor(mContext, index == 2 ? R.color.main_tab_text_select : R.color.main_tab_text_normal));
    }

    private void hideAllFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The loop covers tags 0 to 2, matching mFragments, and skips tabs whose fragment has not
        // been added yet.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = manager.findFragmentByTag(i + "tag");
            if (f != null)
                transaction.hide(f);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // For example, a press at 5000 ms with mStartTime 0 shows the toast and stores 5000. A
        // press at 6500 falls inside the 2000 ms window and finishes all activities. A press at
        // 8000 instead would show the toast again.
        if (secondTime - mStartTime >= 2000) {
            ToastUtils.showShort("再按一次退出");
            mStartTime = secondTime;
        } else {
            AppManager.getInstance().finishAllActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending activation attempt so no request is posted after the screen is gone;
        // the null token clears all callbacks and messages.
        activeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deal2SomeActivity(intent);
    }

    private void deal2SomeActivity(Intent intent) {
    }
}
