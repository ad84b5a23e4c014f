/*
 * Edits the settings of an existing drama: name, style, size, watermark, area, language and model.
 * The drama in the intent only supplies the id for loadDetail. loadDetailSuccess replaces it, and
 * initInfo then fills the fields and starts the style, model and area requests. Loading areas
 * leads into loading languages, and the style and model lists are matched to the drama's saved
 * config when they arrive. submit checks the fields in a fixed order, builds a map and sends it
 * through update; on success a toast shows and the screen closes.
 */
package com.dorratec.mandramahy.ui.drama.info;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.DramaStyleBean;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.databinding.ActivityDramaInfoBinding;
import com.dorratec.mandramahy.ui.drama.create.DramaStyleListAdapter;
import com.dorratec.mandramahy.ui.drama.list.DramaListActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.model.DramaModelCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DramaInfoActivity extends BaseActivity<DramaInfoPresenter> implements DramaInfoContract.View {

    private ActivityDramaInfoBinding ui;

    private DramaBean dramaBean; //作品信息

    /**
     * Null until loadStyleSuccess or a style tap sets it; submit treats null as "no style chosen".
     */
    private DramaStyleBean dramaStyle; //视频风格

    /**
     * Stays null if the saved model type is not in the loaded list, until the user picks a model.
     */
    private DramaModelBean dramaModel; //模型

    /**
     * Empty until loadAreaSuccess runs; the area row checks this to decide whether to request
     * areas or show the picker.
     */
    private List<LocalVo> dramaAreaList = new ArrayList<>(); // 区域列表

    private List<LocalVo> dramsLanguageList = new ArrayList<>(); // 语言列表
    /**
     * Defaults to the app_drama name and is replaced by a non-empty "type" extra. It is sent as
     * the type for style and model loads and as "domain" on submit.
     */
    private String dramaType = DramaListActivity.DRAMA_TYPE.app_drama.name();
    private DramaStyleListAdapter mStyleAdapter;
    /**
     * Null means the models have not loaded yet, unlike the area and language lists, which start
     * empty.
     */
    private List<DramaModelBean> dramaModelList; // 模型列表
    /**
     * Its drawableId is the id passed to every language request.
     */
    private LocalVo mAreaBean;

    @Override
    public DramaInfoPresenter getPresenter() {
        return new DramaInfoPresenter(this);
    }

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityDramaInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("作品信息");
        initToolbar(ui.title.commonToolbar);
        String typeExtra = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(typeExtra)) {
            dramaType = typeExtra;
        }
        //获取传递过来的数据
        dramaBean = (DramaBean) getIntent().getSerializableExtra("param_bean");
        if (dramaBean == null) {
            // Without a drama, only an error popup is shown, and its confirm closes the screen.
            // The return skips all other setup, including the style adapter.
            ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, "数据异常，请重试", this::finish));
            return;
        }

        //请求详情数据
        mPresenter.loadDetail(mContext, dramaBean.getId());

        mStyleAdapter = new DramaStyleListAdapter(mContext);
        ui.recycler.setAdapter(mStyleAdapter);
        ui.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a style makes it current and redraws the strip, so submit now finds a style.
        mStyleAdapter.setOnItemClickListener((v, position) -> {
            dramaStyle = mStyleAdapter.getItem(position);
            mStyleAdapter.setCurrentStyle(dramaStyle);
            mStyleAdapter.postChange();
        });

        List<LocalVo> dramsSizeData = LocalVo.getDramaSizeData();
        List<LocalVo> dramsWatermarkData = LocalVo.getDramaWaterMarkData();
        //初始化设置
        ui.tvSize.setText(dramsSizeData.get(0).getString());
        ui.lySize.setOnClickListener(v -> {
            // Each picker gets the current text as its preselection and writes the chosen string
            // back into the same view.
            ActivityUtility.showDialog(mContext, new DramaParamsCheckBottomPopup(mContext, "视频尺寸", ui.tvSize.getText().toString(), dramsSizeData, s -> ui.tvSize.setText(s)));
        });
        ui.tvWatermark.setText(dramsWatermarkData.get(0).getString());
        ui.lyWatermark.setOnClickListener(v -> {
            ActivityUtility.showDialog(mContext, new DramaParamsCheckBottomPopup(mContext, "水印", ui.tvWatermark.getText().toString(), dramsWatermarkData, s -> ui.tvWatermark.setText(s)));
        });
        ui.lyArea.setOnClickListener(v -> {
            // With no areas loaded, a tap only starts the request; the picker opens on a later
            // tap, once loadAreaSuccess has filled the list.
            if (dramaAreaList.isEmpty()) {
                mPresenter.loadArea(mContext);
            } else {
                ActivityUtility.showDialog(mContext, new DramaParamsCheckBottomPopup(mContext, "选择地区", ui.tvArea.getText().toString(), dramaAreaList, s -> {
                    ui.tvArea.setText(s);
                    // Finds the list entry equal to a LocalVo built from the picked name, then
                    // loads that area's languages.
                    mAreaBean = dramaAreaList.get(dramaAreaList.indexOf(new LocalVo(s)));
                    mPresenter.loadLanguage(mContext, mAreaBean.getDrawableId());
                }));
            }
        });
        ui.lyLanguage.setOnClickListener(v -> {
            // Languages depend on an area. Without an area, areas are requested; without
            // languages, they are requested for the current area; otherwise the picker opens.
            if (mAreaBean == null) {
                mPresenter.loadArea(mContext);
            } else if (dramsLanguageList.isEmpty()) {
                mPresenter.loadLanguage(mContext, mAreaBean.getDrawableId());
            } else {
                ActivityUtility.showDialog(mContext, new DramaParamsCheckBottomPopup(mContext, "选择语言", ui.tvLanguage.getText().toString(), dramsLanguageList, s -> ui.tvLanguage.setText(s)));
            }
        });
        ui.lyModel.setOnClickListener(v -> {
            if (dramaModelList == null) {
                mPresenter.loadModel(mContext, dramaType);
            } else {
                // The lambda parameter hides the field, so this.dramaModel is needed to store the
                // pick.
                ActivityUtility.showDialog(mContext, new DramaModelCheckBottomPopup(mContext, dramaModel, dramaModelList, dramaModel -> {
                    this.dramaModel = dramaModel;
                    ui.tvModel.setText(dramaModel.getName());
                }));
            }
        });

        ui.btnSubmit.setOnClickListener(v -> {
            submit();
        });
    }


    private void submit() {

        String hint = "";
        // Only the first missing field is reported. Example: with a name but no style and no
        // model, the toast asks only for the style.
        if (ui.tvName.isEmpty()) {
            hint = "请输入作品名称";
        } else if (dramaStyle == null) {
            // If no styles loaded at all, they are requested again so the user can choose one
            // before the next submit.
            if (mStyleAdapter.getDataSet().isEmpty()) {
                mPresenter.loadStyle(mContext, dramaType);
            }
            hint = "请选择视频风格";
        } else if (TextUtils.isEmpty(ui.tvSize.getText())) {
            hint = "请设置视频尺寸";
        } else if (TextUtils.isEmpty(ui.tvWatermark.getText())) {
            hint = "请设置水印";
        } else if (TextUtils.isEmpty(ui.tvArea.getText())) {
            hint = "请选择地区";
        } else if (TextUtils.isEmpty(ui.tvLanguage.getText())) {
            hint = "请选择语言";
        } else if (TextUtils.isEmpty(ui.tvModel.getText())) {
            hint = "请选择模型";
        }

        if (!TextUtils.isEmpty(hint)) {
            ToastUtils.showShort(hint);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", dramaBean.getId());
        params.put("title", ui.tvName.getText());
        params.put("style", dramaStyle.getId());
        params.put("aspectRatio", ui.tvSize.getText().toString());
        // Watermark is sent as true only when the text is exactly "有". The style is sent by id and
        // the model by type, not by name.
        params.put("watermark", ui.tvWatermark.getText().toString().equals("有"));
        params.put("model", dramaModel.getType());
        params.put("domain", dramaType);
        params.put("area", ui.tvArea.getText().toString());
        params.put("language", ui.tvLanguage.getText().toString());
        //提交更新

        mPresenter.update(mContext, params);
    }

    /**
     * 加载数据
     */
    private void initInfo() {
        // mAreaBean is built from the area name alone until loadAreaSuccess replaces it with the
        // matching list entry.
        ui.tvName.setText(dramaBean.getTitle());
        // These requests run side by side, and their success callbacks read dramaBean's config and
        // area. That is why initInfo runs only after loadDetailSuccess has replaced dramaBean.
        mPresenter.loadStyle(mContext, dramaType);
        mPresenter.loadModel(mContext, dramaType);
        //加载区域
        mPresenter.loadArea(mContext);
        ui.tvSize.setText(dramaBean.getConfig().getRatio());
        ui.tvWatermark.setText(dramaBean.getConfig().isWatermark() ? "有" : "无");
        mAreaBean = new LocalVo(dramaBean.getArea());
        ui.tvArea.setText(dramaBean.getArea());
        ui.tvLanguage.setText(dramaBean.getLanguage());
    }


    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void loadDetailSuccess(DramaBean data) {
        // The full detail replaces the intent bean, so getConfig() and getArea() are available to
        // initInfo and the load callbacks.
        dramaBean = data;
        initInfo();
    }

    @Override
    public void loadError(String err, int type) {
        ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, err, () -> {
            // The type chooses which request to retry on confirm: 0 style, 1 model, 2 area, 3
            // language; any other value retries nothing.
            if (type == 0) {
                mPresenter.loadStyle(mContext, dramaType);
            } else if (type == 1) {
                mPresenter.loadModel(mContext, dramaType);
            } else if (type == 2) {
                mPresenter.loadArea(mContext);
            } else if (type == 3) {
                mPresenter.loadLanguage(mContext, mAreaBean.getDrawableId());
            }
        }));
    }

    @Override
    public void loadModelSuccess(List<DramaModelBean> data) {
        dramaModelList = data;
        // The probe bean carries only the saved model type. If indexOf finds no equal entry,
        // dramaModel and tvModel keep their old values.
        DramaModelBean modelBean = new DramaModelBean();
        modelBean.setType(dramaBean.getConfig().getModel());
        int index = dramaModelList.indexOf(modelBean);
        if (index != -1) {
            dramaModel = dramaModelList.get(index);
            ui.tvModel.setText(dramaModel.getName());
        }
    }

    @Override
    public void loadStyleSuccess(List<DramaStyleBean> list) {
        DramaStyleBean styleBean = new DramaStyleBean();
        styleBean.setType(dramaBean.getConfig().getStyle());
        int index = list.indexOf(styleBean);
        // Unlike models, styles fall back to the first entry, so a style is always chosen once a
        // non-empty list arrives.
        if (index == -1) {
            index = 0;
        }
        dramaStyle = list.get(index);
        // The current style is set before update and postChange, so the redraw already shows it as
        // selected.
        mStyleAdapter.setCurrentStyle(dramaStyle);
        mStyleAdapter.update(list);
        mStyleAdapter.postChange();
    }

    @Override
    public void updateSuccess() {
        showError("修改成功");
        finish();
    }

    @Override
    public void loadAreaSuccess(List<LocalVo> list) {
        dramaAreaList = list;
        LocalVo localVo = new LocalVo(dramaBean.getArea());
        int index = dramaAreaList.indexOf(localVo);
        if (index == -1) {
            index = 0;
        }
        // Falls back to the first area if the saved one is not in the list, then requests that
        // area's languages right away.
        mAreaBean = dramaAreaList.get(index);
        mPresenter.loadLanguage(mContext, mAreaBean.getDrawableId());
    }

    @Override
    public void loadLanguageSuccess(List<LocalVo> list) {
        // Only stores the list; tvLanguage keeps whatever text it already had.
        dramsLanguageList = list;
    }

}
