/*
 * Builds the personal page: a four-column menu grid, a header that shows either the logged-in user
 * or a login prompt, and shortcut buttons that open other screens. The header is drawn from the
 * userInfo field. That field is filled from cached login data at startup, replaced by an event-bus
 * refresh, and overwritten whenever PersonPresenter returns fresh data. Each resume or reveal of
 * the fragment while the stored login flag is set asks the presenter to reload, so the header
 * follows the server copy.
 */
package com.dorratec.mandramahy.ui.main.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseFragment;
import com.dorratec.mandramahy.bean.FragmentPersonRefresh;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.bean.UserInfoBean;
import com.dorratec.mandramahy.databinding.FragmentPersonBinding;
import com.dorratec.mandramahy.ui.drama.list.DramaListActivity;
import com.dorratec.mandramahy.ui.translation.list.TranslationListActivity;
import com.dorratec.mandramahy.ui.user.integral.IntegralListActivity;
import com.dorratec.mandramahy.ui.user.record.ManBiRecordListActivity;
import com.dorratec.mandramahy.ui.user.report.ReportActivity;
import com.dorratec.mandramahy.ui.user.setting.SettingActivity;
import com.dorratec.mandramahy.ui.vip.VipOpenActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.WeChatPayInstance;
import com.dorratec.mandramahy.widgets.GridSpacingItemDecoration;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends BaseFragment<PersonPresenter> implements PersonContract.View {
    /**
     * Set in getLayout and read by every other method, so getLayout must have run before
     * initEventAndData touches the views.
     */
    private FragmentPersonBinding ui;
    private PersonSettingAdapter mAdapter;

    @Override
    public ViewBinding getLayout(ViewGroup container) {
        ui = FragmentPersonBinding.inflate(getLayoutInflater(), container, false);
        return ui;
    }

    @Override
    public PersonPresenter getPresenter() {
        return new PersonPresenter(this);
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        mAdapter = new PersonSettingAdapter(mContext);
        // The menu rows come from LocalVo.getPersonSettingData, and their labels are what the
        // click switch below compares against.
        mAdapter.update(LocalVo.getPersonSettingData());
        ui.recyclerMenu.setLayoutManager(new GridLayoutManager(mContext, 4));
        ui.recyclerMenu.addItemDecoration(new GridSpacingItemDecoration(4, 10, false));
        ui.recyclerMenu.setAdapter(mAdapter);
        // Dispatches on the tapped item's label rather than its position, so reordering the menu
        // keeps each action; a label matching none of the three cases does nothing.
        mAdapter.setOnItemClickListener((view, position) -> {
            String name = mAdapter.getItem(position).getString();
            switch (name) {
                case "设置":
                    // Only the settings entry checks login here; the customer-service and feedback
                    // entries open without it.
                    if (CommonUtils.isLogin(mContext)) {
                        ActivityUtility.switchTo(mContext, SettingActivity.class);
                    }
                    break;
                case "联系客服":
                    // The popup acts only on confirm, handing off to WeChat through
                    // WeChatPayInstance; cancel just closes it.
                    ActivityUtility.showDialog(mContext, new ConfirmCancelCenterPopup(mContext, "即将跳转至微信客服", new ConfirmCancelListener() {
                        @Override
                        public void onConfirm() {
                            WeChatPayInstance.gotoWeChatContract(mContext);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }));
                    break;
                case "意见反馈":
                    ActivityUtility.switchTo(mContext, ReportActivity.class);
                    break;
            }
        });

        // Each shortcut below is gated by CommonUtils.isLogin, so nothing opens unless that check
        // passes.
        ui.tvVipOpen.setOnClickListener(view -> {
            if (CommonUtils.isLogin(mContext)) {
                ActivityUtility.switchTo(mContext, VipOpenActivity.class);
            }
        });

        ui.lyHygmjl.setOnClickListener(view -> {
            if (CommonUtils.isLogin(mContext)) {
                ActivityUtility.switchTo(mContext, IntegralListActivity.class);
            }
        });

        ui.lyMbsyjl.setOnClickListener(view -> {
            if (CommonUtils.isLogin(mContext)) {
                ActivityUtility.switchTo(mContext, ManBiRecordListActivity.class);
            }
        });

        ui.imgWorkMj.setOnClickListener(view -> {
            if (CommonUtils.isLogin(mContext)) {
                ActivityUtility.switchTo(mContext, DramaListActivity.class);
            }
        });

        // Opens the same screen as imgWorkMj but passes the app_zhenren type name under
        // param_bean, so the list screen receives that type.
        ui.imgWorkZrdj.setOnClickListener(view -> {
            if (CommonUtils.isLogin(mContext)) {
                Params params = new Params("param_bean", DramaListActivity.DRAMA_TYPE.app_zhenren.name());
                ActivityUtility.switchTo(mContext, DramaListActivity.class, params);
            }
        });

        ui.imgWorkSpfy.setOnClickListener(view -> {
            if (CommonUtils.isLogin(mContext)) {
                ActivityUtility.switchTo(mContext, TranslationListActivity.class);
            }
        });

        // Both branches redraw the header. Only the logged-in branch first loads the cached login
        // data, so otherwise userInfo stays null and the prompt is shown.
        if (CommonUtils.getBoolean("system_user_login_is_login", false)) {
            userInfo = CommonUtils.getLoginData(mContext);
            initUserInfoView();
        } else {
            initUserInfoView();
        }
    }

    public void initUserInfoView() {
        // The logged-in layout needs both the stored flag and a non-null userInfo; if either is
        // missing, the header falls back to the login prompt.
        if (CommonUtils.getBoolean("system_user_login_is_login", false) & userInfo != null) {
            GlideUtils.loadUserHeader(mContext, userInfo.getAvatar(), ui.ivAvatar);
            ui.lyUserInfo.setVisibility(View.VISIBLE);
            ui.tvGoLogin.setVisibility(View.GONE);
            ui.tvUserName.setText(userInfo.getNickname());
            ui.tvUserId.setText("ID：" + userInfo.getId());
            ui.tvTokenCount.setText("");

            // The points shown come from the member sub-object, not from getIntegral, which
            // loadUserInfoSuccess caches separately.
            UserInfoBean.Member member = userInfo.getMember();

            ui.tvVipOpen.setText("立即购买");
            ui.tvTokenCount.setText("积分：" + member.getPoints());
            // Clearing the listener stops taps on the header from reopening login once a user is
            // shown.
            ui.lyLogin.setOnClickListener(null);

        } else {
            GlideUtils.loadUserHeader(mContext, R.mipmap.icon_default_head, ui.ivAvatar);
            ui.lyUserInfo.setVisibility(View.GONE);
            ui.tvGoLogin.setVisibility(View.VISIBLE);
            ui.tvTokenCount.setText("登录后查看积分信息");
            ui.tvVipOpen.setText("立即登录");
            // While logged out, tapping the header starts the login flow.
            ui.lyLogin.setOnClickListener(v -> {
                CommonUtils.switchLogin(mContext);
            });
        }
    }

    /**
     * Current user shown in the header; null means logged out or not yet loaded.
     */
    private UserInfoBean userInfo;

    /**
     * Runs on the main thread because it touches views. A login refresh rereads the cached login
     * data, and a logout clears userInfo so the prompt returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventBus(FragmentPersonRefresh refresh) {
        if (refresh.login) {
            userInfo = CommonUtils.getLoginData(mContext);
        } else {
            userInfo = null;
        }
        initUserInfoView();
    }

    @Override
    public void loadUserInfoSuccess(UserInfoBean data) {
        if (data != null) {
            userInfo = data;
            CommonUtils.put("system_user_info", new Gson().toJson(userInfo));
            CommonUtils.put("system_user_ji_fen", String.valueOf(userInfo.getIntegral()));
            initUserInfoView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && CommonUtils.getBoolean("system_user_login_is_login", false)) {
            mPresenter.loadUserInfo(mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtils.getBoolean("system_user_login_is_login", false)) {
            mPresenter.loadUserInfo(mContext);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLong(msg);
    }

}
