/*
 * Sends the network requests for the main-body screen through the shared HttpUtils singleton and
 * reports each outcome to the view that BasePresenter holds as mView. Each method builds its
 * parameters, calls one HttpApi endpoint and answers in that request's callback, and the presenter
 * keeps no fields of its own between calls. loadList is the one method that reshapes the data: it
 * parses one response into three groups, built in a fixed order by buildMainBodyGroup. Most
 * failures go to loadDialogError with an integer that differs per request, while the two upload
 * calls report through showError instead.
 */
package com.dorratec.mandramahy.ui.drama.mainbody.list;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.bean.DramaMainBodyBean;
import com.dorratec.mandramahy.bean.DramaMainBodyListBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.FileUploadResultBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MainBodyListPresenter extends BasePresenter<MainBodyListContract.View>
        implements MainBodyListContract.Presenter {

    public MainBodyListPresenter(MainBodyListContract.View view) {
        super(view);
    }

    @Override
    public void loadList(Context mContext, long episodeId) {
        HttpParams params = new HttpParams();
        params.put("episodeId", episodeId);
        // Reads a single response object whose three lists become the groups of the main-body
        // list.
        HttpUtils.getInstance().get(mContext, HttpApi.LOAD_DRAMA_MAIN_BODY_LIST, params, "", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                DramaMainBodyBean bean = new Gson().fromJson(result, DramaMainBodyBean.class);
                // Gson gives null when the body parses to nothing, and the view then gets the
                // empty state with a fixed message instead of three empty groups.
                if (bean != null) {
                    List<DramaMainBodyListBean> mainBodyList = new ArrayList<>();
                    // Three groups are always added in this order even when a list is missing,
                    // because buildMainBodyGroup turns null into an empty list, so the view gets
                    // them at positions 0, 1 and 2.
                    mainBodyList.add(buildMainBodyGroup(R.mipmap.icon_drama_role_tip, "角色", bean.getCharacters()));
                    mainBodyList.add(buildMainBodyGroup(R.mipmap.icon_drama_scenes_tip, "场景", bean.getScences()));
                    mainBodyList.add(buildMainBodyGroup(R.mipmap.icon_drama_props_tip, "道具", bean.getProps()));
                    mView.loadListSuccess(mainBodyList);
                } else {
                    mView.loadEmpty("未查询到主体数据~");
                }
            }

            @Override
            public void onFailed(String error) {
                // A network failure also lands in the empty state, with the error text as its
                // message, instead of an error dialog.
                mView.loadEmpty(error);
            }
        });
    }

    /**
     * Wraps one list into a titled group holding the icon resource, the number of members whose
     * status equals 2, and a title that shows that number over the list size.
     */
    private DramaMainBodyListBean buildMainBodyGroup(int id, String title, List<DramaMainBodyListBean.MainBodyBean> childList) {
        // A null list becomes an empty one so that the loop and size() both work, and the group
        // then shows 0/0.
        if (childList == null) {
            childList = new ArrayList<>();
        }
        int wgCount = 0;
        for (DramaMainBodyListBean.MainBodyBean member : childList) {
            if (member.getStatus() == 2) {
                wgCount++;
            }
        }

        DramaMainBodyListBean group = new DramaMainBodyListBean();
        group.setDrawableId(id);
        group.setUnGeneratedCount(wgCount);
        // Uses full-width parentheses: for title T with three members, one of them with status 2,
        // the title reads T（1/3）.
        group.setTitle(title + "（" + wgCount + "/" + childList.size() + "）");
        group.setMainBodyList(childList);
        return group;
    }

    @Override
    public void analysis(Context mContext, long episodeId) {
        HttpParams params = new HttpParams();
        // The episode id goes under the key id here, unlike loadList, which sends it as episodeId.
        params.put("id", episodeId);
        HttpUtils.getInstance().post(mContext, HttpApi.LOAD_DRAMA_MAIN_BODY_ANALYSIS, params, "正在提交...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The response body is ignored on success, so the view gets only a signal.
                mView.analysisSuccess();
            }

            @Override
            public void onFailed(String error) {
                // Failures of this request carry the integer 1.
                mView.loadDialogError(error, 1);
            }
        });
    }

    @Override
    public void generateImg(Context mContext, long mainBodyId,String model) {
        HttpParams params = new HttpParams();
        params.put("id", mainBodyId);
        // The model arrives as a string and is sent next to the subject id, and failures carry 2.
        params.put("model", model);
        HttpUtils.getInstance().post(mContext, HttpApi.LOAD_DRAMA_MAIN_BODY_GENERATE, params, "正在提交...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                mView.generateImgSuccess();
            }

            @Override
            public void onFailed(String error) {
                mView.loadDialogError(error, 2);
            }
        });
    }

    @Override
    public void loadModel(Context mContext, long mainBodyId) {
        HttpParams params = new HttpParams();
        params.put("id", mainBodyId);
        HttpUtils.getInstance().get(mContext, HttpApi.LOAD_CREATE_MAIN_BODY_MODEL, params, "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps the generic element type, so Gson builds DramaModelBean
                // objects rather than maps.
                List<DramaModelBean> models = new Gson().fromJson(result, new TypeToken<List<DramaModelBean>>() {
                }.getType());
                if (models != null && !models.isEmpty()) {
                    // The main body id goes back with the models so the view can use it for the
                    // follow-up call.
                    mView.loadModelSuccess(models, mainBodyId);
                } else {
                    // A null or empty model list is reported with the same integer 5 as a network
                    // failure, so both reach the view the same way apart from the message.
                    mView.loadDialogError("视频模型获取失败，请重试", 5);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.loadDialogError(error, 5);
            }
        });
    }

    @Override
    public void loadEpisodeDetail(Context mContext, long episodeId) {
        HttpParams params = new HttpParams();
        params.put("id", episodeId);
        HttpUtils.getInstance().get(mContext, HttpApi.LOAD_DRAMA_EPISODE_DETAIL, params, "", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // There is no null check here: whatever Gson returns is handed straight to the
                // view.
                DramaEpisodeBean episodeBean = new Gson().fromJson(result, DramaEpisodeBean.class);
                mView.loadEpisodeDetailSuccess(episodeBean);
            }

            @Override
            public void onFailed(String error) {
                mView.loadDialogError(error, 6);
            }
        });
    }

    @Override
    public void addMainBody(Context mContext, Map params) {
        // The map built by the caller is forwarded unchanged, so its keys must already match what
        // the endpoint expects.
        HttpUtils.getInstance().post(mContext, HttpApi.LOAD_DRAMA_MAIN_BODY_ADD, params, "正在提交..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                mView.addMainBodySuccess();
            }

            @Override
            public void onFailed(String error) {
                mView.loadDialogError(error, 7);
            }
        });
    }

    @Override
    public void deleteMainBody(Context mContext, long id) {
        HttpParams params = new HttpParams();
        // Deletes one subject by id, and the view gets only a success signal without any data.
        params.put("id", id);
        HttpUtils.getInstance().post(mContext, HttpApi.LOAD_DRAMA_MAIN_BODY_DELETE, params, "正在提交..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                mView.deleteMainBodySuccess();
            }

            @Override
            public void onFailed(String error) {
                mView.loadDialogError(error, 8);
            }
        });
    }

    @Override
    public void fileUpload(Context mContext, File file) {
        HttpParams params = new HttpParams();
        // The single file is sent as a one-element file list under the key file.
        params.putFileParams("file", Collections.singletonList(file));
        HttpUtils.getInstance().post(mContext, HttpApi.FILE_UPLOAD, params, "正在上传...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The parsed upload result is passed to the view as is, with no null check.
                FileUploadResultBean vo = new Gson().fromJson(result, FileUploadResultBean.class);
                mView.fileUploadSuccess(vo);
            }

            @Override
            public void onFailed(String error) {
                // Failures here and in uploadMainBodyImg go through showError rather than the
                // dialog path with an integer.
                mView.showError(error);
            }
        });
    }

    @Override
    public void uploadMainBodyImg(Context mContext, Map params) {
        HttpUtils.getInstance().post(mContext, HttpApi.LOAD_DRAMA_MAIN_BODY_UPLOAD_IMAGE, params, "正在提交...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                mView.uploadMainBodyImgSuccess();
            }

            @Override
            public void onFailed(String error) {
                mView.showError(error);
            }
        });
    }

    @Override
    public void loadUnit(Context mContext) {
        // Takes no parameters, but an empty HttpParams object is still passed.
        HttpUtils.getInstance().get(mContext, HttpApi.QUERY_DRAMA_PARSE_UNIT, new HttpParams(), "正在查询...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The whole response body is read as one integer.
                int episodeUnit = new Gson().fromJson(result, int.class);
                mView.loadUnitSuccess(episodeUnit);
            }

            @Override
            public void onFailed(String error) {
                mView.loadDialogError(error, 0);
            }
        });
    }
}
