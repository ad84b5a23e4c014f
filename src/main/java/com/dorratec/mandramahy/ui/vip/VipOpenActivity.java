/*
 * Runs the VIP purchase screen: it shows membership packages in a horizontal snapping carousel,
 * lets the user choose WeChat or Alipay, sends the order and starts the matching payment SDK. On
 * start, VipOpenPresenter loads the package list and the notice text, and the results come back
 * through the View callbacks below. The selected package lives in the adapter's currentIndex, and
 * it changes only through a card click or a scroll that settles, after which setQuanYiInfo
 * refreshes the name and rights text. Every payment outcome ends in showOrderDialog, whose dialog
 * closes the screen.
 */
package com.dorratec.mandramahy.ui.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.PayParamResultEntity;
import com.dorratec.mandramahy.bean.PayResultEntity;
import com.dorratec.mandramahy.bean.UserInfoBean;
import com.dorratec.mandramahy.bean.VipTaoCanBean;
import com.dorratec.mandramahy.bean.WxPayResultBean;
import com.dorratec.mandramahy.databinding.ActivityVipOpenBinding;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.common.web.WebViewActivity;
import com.dorratec.mandramahy.ui.vip.consume.IntegerConsumeActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.TextHyxzUtils;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipOpenActivity extends BaseActivity<VipOpenPresenter> implements VipOpenContract.View {

    /**
     * Assigned in getLayout, and every view access in this class goes through it.
     */
    private ActivityVipOpenBinding ui;
    /**
     * Holds the package list and the selected index, which the click handler, the scroll listener,
     * setQuanYiInfo and submit all read.
     */
    private VipTaoCanAdapter mTaoCanAdapter;
    /**
     * Only "wx" and "zfb" are used. The value is sent to the server as payType, and the order's
     * copy in orderPayType picks the branch in paySubmitSuccess, so any other value would reach no
     * branch there.
     */
    private String payType = "wx";
    /**
     * The pay method of the last order sent, so a switch while it is in flight does not change how
     * its answer is handled.
     */
    private String orderPayType = "wx";
    /**
     * Read only by submit, and nothing in this class assigns it, so it holds 0.
     */
    private int currentIndex = 0;

    @Override
    public VipOpenPresenter getPresenter() {
        // Builds a new presenter bound to this activity as its view on each call.
        return new VipOpenPresenter(this);
    }

    @Override
    public ViewBinding getLayout() {
        ui = ActivityVipOpenBinding.inflate(getLayoutInflater());
        return ui;
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ActivityUtility.hideSysStatusColor(this);

        // Goes through the onBackPressed override below rather than straight to finish.
        ui.lyBack.setOnClickListener(view -> onBackPressed());

        mTaoCanAdapter = new VipTaoCanAdapter(mContext);
        ui.recyclerTaocan.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        ui.recyclerTaocan.setAdapter(mTaoCanAdapter);

        // Acts only when a different card is tapped. The index is set before setQuanYiInfo because
        // that method reads the adapter's current item.
        mTaoCanAdapter.setOnItemClickListener((itemView, position) -> {
            if (mTaoCanAdapter.getCurrentIndex() != position) {
                mTaoCanAdapter.setCurrentIndex(position);
                mTaoCanAdapter.postChange();
                ui.recyclerTaocan.smoothScrollToPosition(position);
                setQuanYiInfo();
            }
        });

        // 设置吸附效果
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // Makes the carousel come to rest with the card nearest the centre aligned to the middle.
        snapHelper.attachToRecyclerView(ui.recyclerTaocan);
        ui.recyclerTaocan.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // These bounds match the 0.9 and 1.08 scales the adapter sets when it binds a card, so
            // bound and scrolled cards look the same.
            private final float MIN_SCALE = 0.9f;
            private final float MAX_SCALE = 1.08f;
            private final float MAX_DISTANCE = 360f; // 可根据实际屏幕和itemWidth调整

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scale falls linearly with a card's distance from the centre, then stays at
                // MIN_SCALE. For example, 0 px gives 1.08, 180 px gives ratio 0.5 and 1.08 − 0.5 ×
                // 0.18 = 0.99, and 360 px or more gives 0.9.
                int centerX = recyclerView.getWidth() / 2;

                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    View baseView = child.findViewById(R.id.ly_base);
                    float itemCenter = child.getLeft() + child.getWidth() / 2f;
                    float distance = Math.abs(itemCenter - centerX);
                    float ratio = Math.min(1f, distance / MAX_DISTANCE);
                    float scale = MAX_SCALE - ratio * (MAX_SCALE - MIN_SCALE);
                    baseView.setScaleX(scale);
                    baseView.setScaleY(scale);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only when scrolling stops is the centred card made the selection, so passing
                // cards during a fling do not change the text.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                    View snapView = linearSnapHelper.findSnapView(layoutManager);
                    // Returns early when no child is laid out, for example while the list is
                    // empty.
                    if (snapView == null) return;

                    int position = layoutManager.getPosition(snapView);
                    if (mTaoCanAdapter.getCurrentIndex() != position) {
                        mTaoCanAdapter.setCurrentIndex(position);
                        mTaoCanAdapter.postChange();
                        setQuanYiInfo();
                        // After 50 ms the snapped card is animated up to the full 1.08 scale with
                        // a slight overshoot over 120 ms.
                        recyclerView.postDelayed(() -> {
                            animateScaleUp(snapView);
                        }, 50);
                    }
                }
            }

            private void animateScaleUp(View child) {
                child.findViewById(R.id.ly_base)
                        .animate()
                        .scaleX(1.08f).scaleY(1.08f)
                        .setDuration(120)
                        .setInterpolator(new OvershootInterpolator(0.3f)).withLayer().start();
            }
        });

        ui.tvHyxy.setOnClickListener(view -> switchWeb("会员协议", HttpApi.DRAMA_PUBLIC_PROTOCOL + "hyxy"));
        ui.tvSygz.setOnClickListener(view -> switchWeb("积分使用规则", HttpApi.BASE_URL + HttpApi.AI_TRENDS_DETAIL + "115336069351872"));
        ui.tvXhgz.setOnClickListener(view -> ActivityUtility.switchTo(mContext, IntegerConsumeActivity.class));

        // Radio buttons forward to their rows, so both ways of choosing end in setPayType.
        ui.radioWx.setOnClickListener(view -> ui.lyPayWx.performClick());
        ui.radioZfb.setOnClickListener(view -> ui.lyPayZfb.performClick());

        ui.lyPayWx.setOnClickListener(view -> setPayType("wx"));
        ui.lyPayZfb.setOnClickListener(view -> setPayType("zfb"));

        ui.lySubmit.setOnClickListener(view -> submit());

        mPresenter.loadTaoCan(mContext);
        mPresenter.loadHyxz(mContext);
    }

    private void switchWeb(String title, String url) {
        Params params = new Params(WebViewActivity.KEY_LOAD_TITLE, title);
        params.put(WebViewActivity.KEY_LOAD_URL, url);
        ActivityUtility.switchTo(mContext, WebViewActivity.class, params);
    }

    /**
     * Needs a loaded list, so it is called only after loadTaoCanSuccess or after an index change.
     */
    private void setQuanYiInfo() {
        ui.tvTaocanName.setText(mTaoCanAdapter.getCurrentItem().getName());
        ui.tvHyqy.setText(mTaoCanAdapter.getCurrentItem().getRights());
    }

    /**
     * Checks exactly one radio button for "wx" or "zfb", and the choice is sent only when submit
     * runs.
     */
    private void setPayType(String type) {
        payType = type;
        ui.radioWx.setChecked(payType.equals("wx"));
        ui.radioZfb.setChecked(payType.equals("zfb"));
    }

    /**
     * Runs three checks in order: with an empty package list it offers a reload, without the
     * agreement box ticked it asks for consent, and only then does it post the order.
     */
    private void submit() {
        if (currentIndex == 0 && mTaoCanAdapter.getDataSet().isEmpty()) {
            ActivityUtility.showDialog(mContext, new ConfirmCancelCenterPopup(mContext, "套餐获取失败,重新加载？", new ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    mPresenter.loadTaoCan(mContext);
                }

                @Override
                public void onCancel() {
                    // do nothing
                }
            }));
            return;
        }
        if (!ui.chxAgree.isChecked()) {
            ActivityUtility.showDialog(mContext, "同意会员服务协议", new ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    // Ticks the box and clicks submit again, so submit re-runs and this time
                    // passes the agreement check.
                    ui.chxAgree.setChecked(true);
                    ui.lySubmit.performClick();
                }

                @Override
                public void onCancel() {
                    // do nothing
                }
            });
            return;
        }
        Map<String, Object> objectMap = new HashMap<>();
        // Sends the selected package id, or -1 from getCurrentType when the list is empty.
        objectMap.put("thailId", mTaoCanAdapter.getCurrentType());
        orderPayType = payType;
        objectMap.put("payType", orderPayType);
        mPresenter.paySubmit(mContext, objectMap, HttpApi.QUERY_VIP_TAOCAN_BUY);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void loadTaoCanSuccess(List<VipTaoCanBean> beans) {
        // The adapter's index is not reset here, so it stays 0 on the first load.
        mTaoCanAdapter.update(beans);
        mTaoCanAdapter.postChange();
        setQuanYiInfo();
    }

    @Override
    public void loadHyxzSuccess(String text) {
        // An empty or null text leaves the notice view unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Each listed phrase is highlighted and made clickable inside the notice text, and the
        // switch below routes a tap by its exact string. A phrase that matches no case label does
        // nothing when tapped.
        List<String> highLightStrList = Arrays.asList("《消费者权益保护法》", "《用户协议》", "《会员协议》", "《积分使用规则》", "《积分消耗规则》", "《AI功能使用协议》");
        TextHyxzUtils.setMixHighlightText(ui.tvHyxzContent, text, highLightStrList, (s, index) -> {
            switch (s) {
                case "《消费者权益保护法》":
                    ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, "消费者权益保护法", getString(R.string.vip_xfzqybhf_tip), null));
                    break;
                case "《用户协议》":
                    switchWeb("用户协议", HttpApi.DRAMA_PUBLIC_PROTOCOL + "yhxy");
                    break;
                case "《会员协议》":
                    switchWeb("会员协议", HttpApi.DRAMA_PUBLIC_PROTOCOL + "hyxy");
                    break;
                case "《积分消耗规则》":
                    ActivityUtility.switchTo(mContext, IntegerConsumeActivity.class);
                    break;
                case "《积分使用规则》":
                    switchWeb("积分使用规则", HttpApi.BASE_URL + HttpApi.AI_TRENDS_DETAIL + "103643455372416");
                    break;
                case "《AI功能使用协议》":
                    switchWeb("AI功能使用协议", HttpApi.BASE_URL + HttpApi.AI_TRENDS_DETAIL + "105076081806464");
                    break;
            }
        });
    }

    @Override
    public void paySubmitSuccess(PayResultEntity resultEntity) {
        // Branches on the method stored when the order was sent, not on the radio button's current
        // state.
        switch (orderPayType) {
            case "wx": {
                // 微信支付
                PayParamResultEntity paramResultEntity = resultEntity.getWxParam();
                // Fills the request from the parameters returned by the server. The result does
                // not come back here: onGetEventBus shows it when a WxPayResultBean is posted.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                PayReq req = new PayReq();
                req.appId = paramResultEntity.getAppid();
                req.partnerId = paramResultEntity.getPartnerId();
                req.prepayId = paramResultEntity.getPrepayId();
                req.packageValue = paramResultEntity.getPackageVal();
                req.nonceStr = paramResultEntity.getNonceStr();
                req.timeStamp = paramResultEntity.getTimestamp();
                req.sign = paramResultEntity.getSign();
                api.sendReq(req);
                break;
            }
            case "zfb": {
                // 支付宝支付
                String zfbParam = resultEntity.getZfbParam();
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread, and the
                // dialog goes back to the UI thread. Passing true shows Alipay's loading UI.
                Runnable runnable = () -> {
                    PayTask alipay = new PayTask(mContext);
                    Map<String, String> result = alipay.payV2(zfbParam, true);
                    String resultStatus = result.get("resultStatus");
                    runOnUiThread(() -> showOrderDialog(Integer.parseInt(resultStatus)));
                };
                new Thread(runnable).start();
                break;
            }
        }
    }

    /**
     * Either button closes the screen, so every payment result ends the purchase flow.
     */
    private void showOrderStatus(String str) {
        ActivityUtility.showDialog(mContext, new ConfirmCancelCenterPopup(mContext, str, new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        }));
    }

    /**
     * 9000, 4000 and 6001 come from the Alipay branch, and 0, -1 and -2 from the WeChat event.
     * Each set maps to success, failure and cancel text, and any other code shows a generic
     * payment-error message.
     */
    private void showOrderDialog(int status) {
        switch (status) {
            case 9000:
                showOrderStatus("订单支付成功");
                break;
            case 4000:
                showOrderStatus("支付失败");
                break;
            case 6001:
                showOrderStatus("订单已取消");
                break;
            case 0:
                showOrderStatus("订单支付成功");
                break;
            case -1:
                showOrderStatus("支付失败");
                break;
            case -2:
                showOrderStatus("订单已取消");
                break;
            default:
                showOrderStatus("订单支付异常");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventBus(WxPayResultBean resultBean) {
        // Runs on the main thread, so the dialog can be shown directly.
        showOrderDialog(resultBean.status);
    }

    /**
     * Cleared on the first back press by a non-VIP user. Every branch below calls
     * super.onBackPressed, so the screen closes in all cases.
     */
    private boolean showCoupon = true;

    @Override
    public void onBackPressed() {
        // A null login result is treated as non-VIP.
        UserInfoBean userInfoBean = CommonUtils.getLoginData(mContext);
        if (userInfoBean != null && userInfoBean.getMember().isVip()) {
            super.onBackPressed();
        } else {
            if (showCoupon) {
                showCoupon = false;
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }
}
