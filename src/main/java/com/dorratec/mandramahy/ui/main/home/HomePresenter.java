/*
 * Fetches the home screen data over HTTP and relays it to the view. Each method builds query
 * parameters, issues a GET through HttpUtils, parses the JSON body with Gson and calls the
 * matching HomeContract.View method. The callbacks capture pageIndex, type and init, so the view
 * can tell which request a result belongs to. Failures go to showError, except video requests,
 * which report through loadVideoError with their page index.
 */
package com.dorratec.mandramahy.ui.main.home;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.ExcellentVideoBean;
import com.dorratec.mandramahy.bean.NewsBannerBean;
import com.dorratec.mandramahy.bean.UpdateEntity;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View view) {
        super(view);
    }

    @Override
    public void updateVersion(Context context) {
        // Sends a fixed code value with the check. A parsed UpdateEntity that is not null is
        // passed to the view, which shows the prompt; a null parse, as from an empty body, is
        // dropped.
        HttpParams params = new HttpParams("code", Long.toString(5L));
        HttpUtils.getInstance().get(context, HttpApi.CHECK_VERSION, params, "正在检测更新..",
                new HttpListener() {
                    @Override
                    public void onSuccess(String response) {
                        UpdateEntity updateEntity = new Gson().fromJson(response, UpdateEntity.class);
                        if (updateEntity != null) {
                            mView.updateVersionSuccess(updateEntity);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.showError(msg);
                    }
                }, false);
    }

    @Override
    public void loadVideo(Context context, int pageIndex) {
        HttpParams params = new HttpParams();
        // pageNum is 1-based, because the fragment treats page 1 as a refresh that clears the
        // grid.
        params.put("pageNum", pageIndex);
        // The fragment uses this same page size to decide when there are no more pages.
        params.put("pageSize", BaseListPresenter.PAGE_SIZE);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_HOME_EXCELLENT_VIDEO, params, "",
                new HttpListener() {
                    @Override
                    public void onSuccess(String response) {
                        List<ExcellentVideoBean> videoList = new Gson().fromJson(response, new TypeToken<List<ExcellentVideoBean>>() {
                        }.getType());
                        // A null or empty page becomes an error with a fixed message. The fragment
                        // then shows the empty view on page 1 and stops paging on later pages.
                        if (videoList == null || videoList.isEmpty()) {
                            mView.loadVideoError("暂无优秀视频", pageIndex);
                            return;
                        }
                        mView.loadVideoSuccess(videoList, pageIndex);
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.loadVideoError(msg, pageIndex);
                    }
                }, false);
    }

    @Override
    public void loadFlipperBanner(Context context, int type, boolean init) {
        // Type 0 requests the top position; any other type requests notice.
        HttpParams params = new HttpParams("position",(type==0) ? "top" : "notice");
        HttpUtils.getInstance().get(context, HttpApi.LOAD_FLIPPER_BANNER_LIST, params, "",
                new HttpListener() {
                    @Override
                    public void onSuccess(String response) {
                        List<NewsBannerBean> bannerList = new Gson().fromJson(response, new TypeToken<List<NewsBannerBean>>(){}.getType());
                        // Empty results are dropped without calling the view, so the fragment's
                        // cached list for that type is left as it was.
                        if (bannerList==null || bannerList.isEmpty()){
                            return;
                        }
                        mView.loadFlipperBannerSuccess(bannerList, type, init);
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.showError(msg);
                    }
                }, false);
    }

}
