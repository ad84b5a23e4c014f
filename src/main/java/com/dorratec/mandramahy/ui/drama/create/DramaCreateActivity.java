/*
 * Collects a script text and generation options (style, area, language, size, watermark and model)
 * and submits them through the presenter to create a drama. On start it reads the dramaType and
 * switchType extras, wires up each picker, and asks the presenter for areas, styles, models and
 * units. The presenter answers through the Success callbacks, which store each list and preselect
 * its first entry. An area result always triggers a language load, so the language list follows
 * the current area. Script text can be typed, parsed from a chosen file, or filled from the AI
 * writing screen through sticky EventBus events. submit checks the fields in a fixed order and
 * sends a parameter map, and createSuccess opens the episode list and closes this screen.
 */
package com.dorratec.mandramahy.ui.drama.create;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.XPopup;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.AiWritEventBusBean;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaCreateResultBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.DramaStyleBean;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.bean.TextFile;
import com.dorratec.mandramahy.databinding.ActivityDramaCreateBinding;
import com.dorratec.mandramahy.ui.common.filechoose.FileChooseActivity;
import com.dorratec.mandramahy.ui.drama.episode.list.DramaEpisodeListActivity;
import com.dorratec.mandramahy.ui.drama.list.DramaListActivity;
import com.dorratec.mandramahy.ui.write.WriteParamsUtils;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.DialogUtils;
import com.dorratec.mandramahy.util.FileUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.UriUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.model.DramaModelCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DramaCreateActivity extends BaseActivity<DramaCreatePresenter> implements DramaCreateContract.View {
    /**
     * Assigned when getPresenter builds it; every load and the create request go through it.
     */
    private DramaCreatePresenter mPresenter;
    private ActivityDramaCreateBinding ui;

    @Override
    public DramaCreatePresenter getPresenter() {
        return mPresenter = new DramaCreatePresenter(this);
    }

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityDramaCreateBinding.inflate(getLayoutInflater());
    }

    /**
     * Stays empty until loadAreaSuccess, and an empty list makes the area picker request areas
     * instead of opening.
     */
    private List<LocalVo> dramaAreaList = new ArrayList<>();
    private List<LocalVo> dramsLanguageList = new ArrayList<>();
    /**
     * Null until an area is loaded or picked; its getDrawableId value is the id sent to
     * loadLanguage.
     */
    private LocalVo mAreaBean;
    private DramaStyleListAdapter mStyleAdapter;
    private DramaStyleBean dramaStyle;
    /**
     * Null until loadModelSuccess, and the model picker uses null as its signal to request models.
     */
    private List<DramaModelBean> dramaModelList;
    private DramaModelBean dramaModel;
    /**
     * Defaults to the app_drama name and is replaced by a non-empty "dramaType" extra; it picks
     * the title and is sent as both the style/model domain and the "domain" parameter.
     */
    private String dramaType = DramaListActivity.DRAMA_TYPE.app_drama.name();
    private String switchType = DRAMA_SWITCH_TYPE.home.name();
    /**
     * Constant names are compared with the "switchType" extra; drama_list hides the history menu.
     */
    public enum DRAMA_SWITCH_TYPE{
        home,
        drama_list
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        initToolbar(ui.title.commonToolbar);
        ui.title.tvMenu.setText("生成记录");
        // Opens the drama list filtered by the current dramaType, passed under "param_bean".
        ui.title.tvMenu.setOnClickListener(v -> {
            Params params = new Params("param_bean", dramaType);
            ActivityUtility.switchTo(mContext, DramaListActivity.class, params);
        });
        String dramaTypeExtra = getIntent().getStringExtra("dramaType");
        if(!TextUtils.isEmpty(dramaTypeExtra)){
            dramaType = dramaTypeExtra;
        }
        String switchTypeExtra = getIntent().getStringExtra("switchType");
        if(!TextUtils.isEmpty(switchTypeExtra)){
            switchType = switchTypeExtra;
        }
        // Any dramaType other than the app_drama name gets the second title.
        ui.title.titleName.setText(dramaType.equals(DramaListActivity.DRAMA_TYPE.app_drama.name()) ?
                "创建漫剧" : "创建真人短剧");
        ui.title.tvMenu.setVisibility(switchType.equals(DRAMA_SWITCH_TYPE.drama_list.name()) ? View.GONE : View.VISIBLE);
        ui.evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the length against 3000; for example, 120 characters shows
                // "120/3000".
                ui.tvNum.setText(s.toString().length()+"/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ui.lyClear.setOnClickListener(v -> ActivityUtility.showDialog(mContext, getString(R.string.clear_input_content_tip), new ConfirmCancelListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                ui.evContent.setText("");
            }
        }));
        //尺寸 水印
        List<LocalVo> sizeList = LocalVo.getDramaSizeData();
        List<LocalVo> watermarkList = LocalVo.getDramaWaterMarkData();
        // Size and watermark start on the first entry of their local lists, so both fields begin
        // non-empty.
        ui.tvSize.setText(sizeList.get(0).getString());
        ui.lySize.setOnClickListener(v -> ActivityUtility.showDialog(mContext, new DramaParamsCheckBottomPopup(mContext, "视频尺寸", ui.tvSize.getText().toString(), sizeList, ui.tvSize::setText)));
        ui.tvWatermark.setText(watermarkList.get(0).getString());
        ui.lyWatermark.setOnClickListener(v -> ActivityUtility.showDialog(mContext, new DramaParamsCheckBottomPopup(mContext, "水印", ui.tvWatermark.getText().toString(), watermarkList, s -> ui.tvWatermark.setText(s))));
        // When no areas are loaded, a click only requests them, and loadAreaSuccess then
        // preselects the first area rather than opening the picker. Picking an area finds its
        // entry with indexOf on a LocalVo built from the chosen text, so the match depends on how
        // LocalVo defines equals; the new area then reloads its languages.
        ui.lyArea.setOnClickListener(v -> {
            if(dramaAreaList.isEmpty()){
                mPresenter.loadArea(mContext);
            } else {
                ActivityUtility.showDialog(mContext, new DramaParamsCheckBottomPopup(mContext, "选择地区", ui.tvArea.getText().toString(), dramaAreaList, s -> {
                    ui.tvArea.setText(s);
                    mAreaBean = dramaAreaList.get(dramaAreaList.indexOf(new LocalVo(s)));
                    mPresenter.loadLanguage(mContext, mAreaBean.getDrawableId());
                }));
            }
        });
        // Languages need an area. With no area, the click loads areas, which chains into a
        // language load; with an area but no languages, it loads them for that area.
        ui.lyLanguage.setOnClickListener(v -> {
            if(mAreaBean == null){
                mPresenter.loadArea(mContext);
            } else {
                if(dramsLanguageList.isEmpty()){
                    mPresenter.loadLanguage(mContext, mAreaBean.getDrawableId());
                } else {
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .autoFocusEditText(false)
                            .moveUpToKeyboard(false)
                            .asCustom(new DramaParamsCheckBottomPopup(mContext, "选择语言", ui.tvLanguage.getText().toString(), dramsLanguageList, true, ui.tvLanguage::setText)).show();
                }
            }
        });

        //样式
        mStyleAdapter = new DramaStyleListAdapter(mContext);
        ui.recycler.setAdapter(mStyleAdapter);
        ui.recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Clicking a style stores it and marks it current in the adapter so the highlight moves.
        mStyleAdapter.setOnItemClickListener((view, position) -> {
            dramaStyle = mStyleAdapter.getItem(position);
            mStyleAdapter.setCurrentStyle(dramaStyle);
            mStyleAdapter.postChange();
        });

        //模型
        ui.lyModel.setOnClickListener(v -> {
            if(dramaModelList == null){
                mPresenter.loadModel(mContext, dramaType);
            } else {
                ActivityUtility.showDialog(mContext, new DramaModelCheckBottomPopup(mContext, dramaModel, dramaModelList, false, bean -> {
                    dramaModel = bean;
                    ui.tvModel.setText(bean.getName());
                }));
            }
        });
        //上传剧本
        ui.lyScjb.setOnClickListener(v -> ActivityUtility.switchTo(mContext, FileChooseActivity.class));
        ui.lyXszjb.setOnClickListener(v -> WriteParamsUtils.switchAiWrite(mContext, "小说转剧本", "xszjb"));
        ui.tvSrlg.setOnClickListener(v -> WriteParamsUtils.switchAiWrite(mContext, "输入灵感", "aimj"));

        //下一步
        ui.lySubmit.setOnClickListener(v -> submit());

        // These four requests run in parallel. The area request also triggers the language
        // request, so all fields can be filled without user action.
        mPresenter.loadArea(mContext);
        mPresenter.loadDramaStyle(mContext, dramaType);
        mPresenter.loadModel(mContext, dramaType);
        mPresenter.loadUnit(mContext);
    }

    /**
     * Fields are checked in a fixed order and only the first missing one is reported. With empty
     * text and no style, only the text tip appears. A missing style with an empty adapter also
     * re-requests styles.
     */
    private void submit(){
        String tip = "";
        if(TextUtils.isEmpty(ui.evContent.getText())){
            tip = "请输入剧本";
        } else if(dramaStyle == null){
            if(mStyleAdapter.getDataSet().isEmpty()){
                mPresenter.loadDramaStyle(mContext, dramaType);
            }
            tip = "请选择视频风格";
        } else if(mAreaBean == null){
            tip = "请选择区域";
        } else if(TextUtils.isEmpty(ui.tvLanguage.getText())){
            tip = "请选择语言";
        } else if(TextUtils.isEmpty(ui.tvSize.getText())){
            tip = "请选择尺寸";
        } else if(TextUtils.isEmpty(ui.tvWatermark.getText())){
            tip = "请选择水印";
        } else if(TextUtils.isEmpty(ui.tvModel.getText())){
            tip = "请选择模型";
        }
        if(TextUtils.isEmpty(tip)){
            Map<String, Object> param = new HashMap<>();
            param.put("text", ui.evContent.getText().toString());
            // Only reached with an empty tip, so dramaStyle and the shown fields are set.
            // Watermark becomes true only when the displayed text equals the literal compared
            // here. The model value comes from dramaModel, while area and language are sent as
            // their displayed text.
            param.put("style", dramaStyle.getId());
            param.put("aspectRatio", ui.tvSize.getText().toString());
            param.put("watermark", ui.tvWatermark.getText().toString().equals("有"));
            param.put("model", dramaModel.getType());
            param.put("domain", dramaType);
            param.put("area", ui.tvArea.getText().toString());
            param.put("language", ui.tvLanguage.getText().toString());
            mPresenter.create(mContext, param);
        } else {
            showError(tip);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * The message shows in a confirm dialog whose buttons both just close it; the code argument is
     * not used.
     */
    @Override
    public void loadDialogError(String message, int code) {
        ActivityUtility.showDialog(mContext, message, new ConfirmCancelListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * Takes the first area, replacing any earlier choice, and reloads languages for it; the list
     * is assumed non-empty.
     */
    @Override
    public void loadAreaSuccess(List<LocalVo> areaList) {
        mAreaBean = areaList.get(0);
        dramaAreaList = areaList;
        ui.tvArea.setText(mAreaBean.getString());
        mPresenter.loadLanguage(mContext, mAreaBean.getDrawableId());
    }

    @Override
    public void loadLanguageSuccess(List<LocalVo> languageList) {
        ui.tvLanguage.setText(languageList.get(0).getString());
        dramsLanguageList = languageList;
    }

    @Override
    public void loadDramaStyleSuccess(List<DramaStyleBean> styles) {
        dramaStyle = styles.get(0);
        mStyleAdapter.setCurrentStyle(dramaStyle);
        mStyleAdapter.update(styles);
        mStyleAdapter.postChange();
    }

    @Override
    public void loadModelSuccess(List<DramaModelBean> models) {
        // Storing the list makes later model clicks open the picker, starting on the first model.
        dramaModelList = models;
        dramaModel = models.get(0);
        ui.tvModel.setText(dramaModel.getName());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadUnitSuccess(int unit) {
        ui.tvUnit.setText(String.valueOf(unit));
    }

    @Override
    public void createSuccess(DramaCreateResultBean bean) {
        DramaBean dramaBean = new DramaBean();
        dramaBean.setId(bean.getId());
        Params params = new Params("param_bean", dramaBean);
        params.put("param_int", bean.getEpisodeId());
        ActivityUtility.switchTo(mContext, DramaEpisodeListActivity.class, params);
        overridePendingTransition(0, 0);
        showError("提交成功");
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetEventBus(TextFile bean) {
        DialogUtils.showProgress(mContext, "开始解析..");
        new Thread(() -> FileUtils.loadFileContent(UriUtils.getFileFromUri(mContext, bean.getFileUri()), new FileUtils.LoadContentListener() {
            @Override
            public void success(String content) {
                runOnUiThread(() -> {
                    DialogUtils.hideProgress();
                    ui.evContent.setText(content);
                });
            }

            @Override
            public void error(String message) {
                runOnUiThread(() -> {
                    DialogUtils.hideProgress();
                    ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, message, null));
                });
            }
        })).start();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetEventBus(AiWritEventBusBean bean){
        if(bean != null) {
            ui.evContent.setText(bean.getContent());
        }
        EventBus.getDefault().removeAllStickyEvents();
    }
}
