/*
 * Drives the home screen: a two-column video grid with pull-to-refresh and paged loading, a text
 * flipper that toggles between top news and notices, buttons that open other activities or a
 * confirmation dialog that hands off to WeChat, and an update prompt. initEventAndData wires every
 * listener and then starts three presenter requests, whose results come back through the
 * HomeContract.View callbacks. The two banner lists are cached in fields so that returning to a
 * tab reuses its list, and newsType records the selected tab so repeat taps are ignored.
 */
package com.dorratec.mandramahy.ui.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseFragment;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.ExcellentVideoBean;
import com.dorratec.mandramahy.bean.NewsBannerBean;
import com.dorratec.mandramahy.bean.UpdateEntity;
import com.dorratec.mandramahy.databinding.FragmentHomeBinding;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.common.video.VideoDetailActivity;
import com.dorratec.mandramahy.ui.common.web.WebViewActivity;
import com.dorratec.mandramahy.ui.drama.create.DramaCreateActivity;
import com.dorratec.mandramahy.ui.drama.list.DramaListActivity;
import com.dorratec.mandramahy.ui.translation.create.TranslationCreateActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.util.MarketUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.WeChatPayInstance;
import com.dorratec.mandramahy.widgets.GridSpacingItemDecoration;
import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.UpdateCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * View binding created in getLayout; every other method reaches views through it, so it must
     * be set before initEventAndData runs.
     */
    private FragmentHomeBinding ui;
    private HomeYxspListAdapter mAdapter;
    /**
     * Selected flipper tab: 0 for top news, 1 for notices. It starts at 0 to match the initial
     * banner load of type 0.
     */
    private int newsType = 0;
    /**
     * Cached banner lists for each tab; each stays null until that tab's first non-empty response,
     * and a null list makes switchNews fetch it.
     */
    private List<NewsBannerBean> topNewsList;
    private List<NewsBannerBean> noticeList;

    @Override
    public ViewBinding getLayout(ViewGroup container) {
        ui = FragmentHomeBinding.inflate(getLayoutInflater(), container, false);
        return ui;
    }

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        // Pins the function row below the status bar only while the app bar is fully collapsed;
        // expanded and in-between states reset the margin to zero.
        ui.appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    setImgDown(false);
                } else if (state == State.COLLAPSED) {
                    setImgDown(true);
                } else {
                    setImgDown(false);
                }
            }
        });
        mAdapter = new HomeYxspListAdapter(mContext);
        ui.recycler.xrvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        ui.recycler.xrvList.addItemDecoration(new GridSpacingItemDecoration(2, ActivityUtility.dip2px(mContext, 8.0F), true));
        ui.recycler.xrvList.setAdapter(mAdapter);
        ui.recycler.xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A failed first page hides the list, so a refresh makes it visible again before
                // reloading page 1.
                ui.recycler.xrvList.setVisibility(View.VISIBLE);
                mPresenter.loadVideo(mContext, 1);
            }

            @Override
            public void onLoadMore() {
                // The next page number is derived from the current item count by
                // ActivityUtility.calculatePaging.
                int pagingNum = ActivityUtility.calculatePaging(mAdapter.getItemCount());
                mPresenter.loadVideo(mContext, pagingNum);
            }
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            // Click positions run one ahead of the adapter's data index, hence position - 1.
            ExcellentVideoBean bean = mAdapter.getItem(position - 1);
            // Defaults to 16:9 when ratio is empty or has fewer than two parts. For example "9:16"
            // gives width 9 < height 16, so isHorizontal is false, while a bean with no ratio
            // gives 16 > 9, so it is true.
            float widthValue = 16;
            float heightValue = 9;
            if (!TextUtils.isEmpty(bean.getRatio())) {
                String[] ratioArr = bean.getRatio().split(":");
                if (ratioArr.length >= 2) {
                    widthValue = Float.parseFloat(ratioArr[0]);
                    heightValue = Float.parseFloat(ratioArr[1]);
                }
            }
            Params params = new Params("param_bean", bean.getVideo());
            params.put("isHorizontal", (widthValue > heightValue));
            ActivityUtility.switchTo(mContext, VideoDetailActivity.class, params);
        });
        ui.imgMjzz.setOnClickListener(v -> ActivityUtility.switchTo(mContext, DramaCreateActivity.class));
        ui.imgZrdj.setOnClickListener(v -> {
            // Opens the same create screen as imgMjzz, but also passes the app_zhenren drama type
            // name under dramaType.
            Params params = new Params("dramaType", DramaListActivity.DRAMA_TYPE.app_zhenren.name());
            ActivityUtility.switchTo(mContext, DramaCreateActivity.class, params);
        });
        ui.imgSpfy.setOnClickListener(v -> ActivityUtility.switchTo(mContext, TranslationCreateActivity.class));
        ui.tvToutiao.setOnClickListener(v -> switchNews(0));
        ui.tvNotice.setOnClickListener(v -> switchNews(1));
        ui.lyContactCustomer.setOnClickListener(v -> {
            ActivityUtility.showDialog(mContext, new ConfirmCancelCenterPopup(mContext, "即将跳转至微信客服",
                    new ConfirmCancelListener() {
                        @Override
                        public void onConfirm() {
                            WeChatPayInstance.gotoWeChatContract(mContext);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }));
        });
        ui.imgHwdf.setOnClickListener(v -> {
            ActivityUtility.showDialog(mContext, new ConfirmCancelCenterPopup(mContext, "即将跳转至微信客服",
                    new ConfirmCancelListener() {
                        @Override
                        public void onConfirm() {
                            WeChatPayInstance.gotoWeChatContract(mContext);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }));
        });
        // First video page, an update check and the top-news banners rendered at once; notices
        // load only when their tab is first chosen.
        mPresenter.loadVideo(mContext, 1);
        mPresenter.updateVersion(mContext);
        mPresenter.loadFlipperBanner(mContext, 0, true);
    }

    private void switchNews(int type) {
        // Tapping the tab already shown does nothing, so the flipper is not rebuilt.
        if (type == newsType) {
            return;
        }
        this.newsType = type;
        GlideUtils.loadLocalImage(mContext, (type == 0) ? R.mipmap.icon_home_news_tt_bg : R.mipmap.icon_home_news_tz_bg, ui.imgNewsBg);
        ui.tvToutiao.setTextColor(ContextCompat.getColor(mContext, (type == 0) ? R.color.white : R.color.alpha_white));
        ui.tvNotice.setTextColor(ContextCompat.getColor(mContext, (type == 1) ? R.color.white : R.color.alpha_white));
        // A cached list is shown at once; otherwise it is fetched with init true so the response
        // renders. If the server returns nothing the presenter never calls back, the list stays
        // null, and the next switch fetches again.
        List<NewsBannerBean> bannerList = (type == 0) ? topNewsList : noticeList;
        if (bannerList != null) {
            initFlipperList(bannerList);
            return;
        }
        mPresenter.loadFlipperBanner(mContext, type, true);
    }

    private void setImgDown(boolean scroll) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ui.lyMainFunction.getLayoutParams();
        // When collapsed the top margin equals the status bar height; otherwise it is 0.
        mlp.topMargin = scroll ? ActivityUtility.getStatusBarHeight(mContext) : 0;
        ui.lyMainFunction.setLayoutParams(mlp);
    }

    @Override
    public void loadFlipperBannerSuccess(List<NewsBannerBean> bannerList, int type, boolean init) {
        // Caches by type before the init check, so a list fetched with init false is still kept
        // for a later switchNews.
        if (type == 0) {//置顶新闻
            topNewsList = bannerList;
        } else if (type == 1) {//通知
            noticeList = bannerList;
        }
        if (!init) {
            return;
        }
        initFlipperList(bannerList);
    }

    private void initFlipperList(List<NewsBannerBean> bannerList) {
        // Old entries are cleared first so a tab switch replaces the flipper's content rather than
        // appending to it. Each banner gets its own TextView that opens that banner when tapped.
        ui.flipperBanner.removeAllViews();
        for (NewsBannerBean bannerBean : bannerList) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_home_flipper_banner, null);
            textView.setText(bannerBean.getTitle());
            textView.setOnClickListener(v -> {
                switchBannerClick(bannerBean);
            });
            ui.flipperBanner.addView(textView);
        }
    }

    private void switchBannerClick(NewsBannerBean bannerBean) {
        if (bannerBean.getSlideType().equals("domain")) {
            Objects.requireNonNull(bannerBean.getDomain());
        } else if (bannerBean.getSlideType().equals("article")) {
            Params params = new Params(WebViewActivity.KEY_LOAD_TITLE, bannerBean.getTitle());
            params.put(WebViewActivity.KEY_LOAD_URL, HttpApi.BASE_URL + HttpApi.AI_TRENDS_DETAIL + bannerBean.getDomain());
            params.put("param_bean", bannerBean.getDomain());
            ActivityUtility.switchTo(mContext, WebViewActivity.class, params);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void updateVersionSuccess(UpdateEntity entity) {
        // The update popup can't be dismissed by touching outside or pressing back, and it is
        // destroyed once closed. Confirm opens the app market through MarketUtils; cancel does
        // nothing further here.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new UpdateCenterPopup(mContext, entity, new ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        MarketUtils.getTools().startMarket(mContext);
                    }

                    @Override
                    public void onCancel() {

                    }
                })).show();
    }

    @Override
    public void loadVideoSuccess(List<ExcellentVideoBean> videoList, int pageIndex) {
        // The same callback ends both a refresh and a load-more, so both spinners are stopped and
        // the empty view is hidden.
        ui.recycler.emptyList.setVisibility(View.GONE);
        ui.recycler.xrvList.loadMoreComplete();
        ui.recycler.xrvList.refreshComplete();
        // Page 1 (a refresh) starts the list over; an empty data set is replaced with the page,
        // and any other data set gets the page appended.
        if (pageIndex == 1) mAdapter.clear();
        if (mAdapter.getDataSet().isEmpty()) {
            mAdapter.update(videoList);
        } else {
            mAdapter.add(videoList);
        }
        mAdapter.postChange();
        // PAGE_SIZE (16) is the pageSize the presenter sends. For example, on page 2 with 26 items, 26
        // < 32, so paging stops.
        ui.recycler.xrvList.setNoMore(mAdapter.getDataSet().size() < pageIndex * BaseListPresenter.PAGE_SIZE);
    }

    @Override
    public void loadVideoError(String msg, int pageIndex) {
        ui.recycler.xrvList.loadMoreComplete();
        ui.recycler.xrvList.refreshComplete();
        // The presenter also routes empty results here. A failed or empty first page clears the
        // grid and swaps it for the empty view showing msg, while a failed or empty later page
        // just ends paging.
        if (pageIndex == 1) {
            mAdapter.clear();
            mAdapter.postChange();
            ui.recycler.emptyList.setVisibility(View.VISIBLE);
            ui.recycler.emptyList.setEmptyContent(msg);
            ui.recycler.xrvList.setVisibility(View.GONE);
        } else {
            ui.recycler.xrvList.setNoMore(true);
        }
    }
}
