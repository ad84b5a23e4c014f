/*
 * Lets the user edit one storyboard shot: its prompt text, its duration, and a read-only grid of
 * the subjects linked to it. The shot and its drama arrive as serializable intent extras, and if
 * either is missing the screen only shows a dialog that closes it. Selected prompt text, or an
 * empty selection from the title button, opens a translation popup whose result is put back into
 * the prompt. Durations load once and are cached; the detail request fills the two-column grid and
 * turns subject names found in the prompt into clickable highlights. Submitting sends id, duration
 * and prompt, and success reloads the detail.
 */
package com.dorratec.mandramahy.ui.drama.storyboard.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.XPopup;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaMainBodyGridBean;
import com.dorratec.mandramahy.bean.DramaStoryboardBean;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.databinding.ActivityStoryboardEditBinding;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.GridSpacingItemDecoration;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.mainbody.detail.MainBodyDetailBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;
import com.dorratec.mandramahy.widgets.translation.TranslationBottomPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DramaStoryboardEditActivity extends BaseActivity<DramaStoryboardEditPresenter>
        implements DramaStoryboardEditContract.View {
    private ActivityStoryboardEditBinding ui;
    private DramaBean dramaBean;
    private DramaStoryboardBean storyboardBean;
    private DramaMainBodyAdapter mAdapter;
    /**
     * Stays empty until the first duration request succeeds, and is then reused so that later taps
     * skip the network.
     */
    private List<LocalVo> durationList = new ArrayList<>();

    @Override
    public DramaStoryboardEditPresenter getPresenter() {
        return new DramaStoryboardEditPresenter(this);
    }

    @Override
    public ViewBinding getLayout() {
        ui = ActivityStoryboardEditBinding.inflate(getLayoutInflater());
        return ui;
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("分镜编辑");
        initToolbar(ui.title.commonToolbar);

        ui.title.tvMenu.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_handle_submit_bg));
        ui.title.tvMenu.setText(" 翻译 ");
        ui.title.tvMenu.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // The title button opens the popup with empty text and -1 for both positions instead of a
        // selection range.
        ui.title.tvMenu.setOnClickListener(view -> showTranslation("", -1, -1));

        storyboardBean = (DramaStoryboardBean) getIntent().getSerializableExtra("param_bean");
        dramaBean = (DramaBean) getIntent().getSerializableExtra("dramaBean");
        // Returning early skips every listener and the detail request; the dialog's confirm action
        // finishes the activity.
        if (storyboardBean == null || dramaBean == null) {
            ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, "数据异常，请重试", () -> {
                DramaStoryboardEditActivity.this.finish();
            }));
            return;
        }

        ui.tvRemark.setTitle("分镜" + storyboardBean.getNum() + "提示词（可编辑）");
        ui.tvRemark.setText(storyboardBean.getDescription());
        EditText mRemarkContent = ui.tvRemark.getContentView();
        // Adds one translation item to the text-selection toolbar; onCreateActionMode returns true
        // so the mode starts, and onPrepareActionMode returns false because the menu never
        // changes.
        mRemarkContent.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                menu.add(0, 10001, 1, "台词翻译").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                // The id 10001 matches the item added in onCreateActionMode.
                if (item.getItemId() == 10001) {
                    int start = mRemarkContent.getSelectionStart();
                    int end = mRemarkContent.getSelectionEnd();
                    // The selection start can be greater than the end when selected backwards, and
                    // min and max keep substring valid: start 8 and end 3 give substring(3, 8).
                    int realStart = Math.min(start, end);
                    int realEnd = Math.max(start, end);
                    String selectedText = mRemarkContent.getText().toString().substring(realStart, realEnd);
                    showTranslation(selectedText, realStart, realEnd);
                    // Closes the selection toolbar once the popup is on its way.
                    mode.finish();
                    return true;
                }
                // Returning false leaves every other item, such as copy and paste, to the field's
                // own handling.
                return false;
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
            }
        });

        // The duration is shown with an s suffix, so 5 shows as 5s, and the submit handler strips
        // it again.
        ui.tvDuration.setText(storyboardBean.getDuration() + "s");
        ui.lyDuration.setOnClickListener(v -> {
            // The first tap fetches the durations for this drama, and later taps pass the cached
            // list straight to loadDurationSuccess, which opens the picker.
            if (durationList.isEmpty()) {
                mPresenter.loadDuration(mContext, storyboardBean.getDramaId());
            } else {
                loadDurationSuccess(durationList);
            }
        });

        mAdapter = new DramaMainBodyAdapter(mContext);
        ui.recycler.setAdapter(mAdapter);
        ui.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        ui.recycler.addItemDecoration(new GridSpacingItemDecoration(2, ActivityUtility.dip2px(mContext, 10), false));
        mAdapter.setOnItemClickListener((v, position) -> {
            // Tapping a cell opens the detail popup for that subject.
            ActivityUtility.showDialog(mContext, new MainBodyDetailBottomPopup(mContext, mAdapter.getItem(position)));
        });
        ui.btnSubmit.setOnClickListener(v -> {
            // An empty prompt turns its hint into the error message, and a filled one gives an
            // empty error, which lets the submit go ahead.
            String error = ui.tvRemark.isEmpty() ? ui.tvRemark.getHint() : "";
            if (TextUtils.isEmpty(error)) {
                //编辑项
                Map<String, Object> param = new HashMap<>();
                param.put("id", storyboardBean.getId());
                // Removes every s from the shown text, so 5s is sent as 5.
                param.put("duration", ui.tvDuration.getText().toString().replace("s", ""));
                param.put("description", ui.tvRemark.getText());
                mPresenter.updateSubmit(mContext, param);
            } else {
                showError(error);
            }
        });
        // Loads the linked subjects, and the result arrives in loadDetailSuccess.
        mPresenter.loadDetail(mContext, storyboardBean.getId());
    }

    private void showTranslation(String selectedText, int realStart, int realEnd) {
        // The popup is destroyed on dismiss, cannot be dragged and does not focus its input when
        // it opens.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .enableDrag(false)
                .asCustom(new TranslationBottomPopup(mContext, dramaBean, realStart, realEnd, selectedText, content -> {
                    // The translation replaces the selected range inside the field's live text
                    // rather than resetting the whole text.
                    ui.tvRemark.getContentView().getText()
                            .replace(realStart, realEnd, content);

                    // Puts the cursor right after the inserted text: a selection from 3 to 8
                    // replaced by 4 characters leaves it at 7.
                    ui.tvRemark.getContentView().setSelection(realStart + content.length());
                })).show();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void loadDurationSuccess(List<LocalVo> durationList) {
        // Stores the list before opening the picker; every later tap also reaches this point
        // through the cached branch.
        this.durationList = durationList;
        // The picker gets the current shown text, such as 5s, and the chosen value is written back
        // exactly as the picker returns it.
        ActivityUtility.showDialog(mContext, new DramaParamsCheckBottomPopup(mContext, "分镜时长",
                ui.tvDuration.getText().toString(),
                this.durationList, value -> {
            ui.tvDuration.setText(value);
        }));
    }

    @Override
    public void loadDetailSuccess(DramaStoryboardBean bean) {
        if (bean != null && bean.getSubjects() != null) {
            // The grid is refreshed first, and the highlights are then rebuilt from the prompt's
            // current text.
            mAdapter.update(bean.getSubjects());
            mAdapter.postChange();
            setTextWithHighLight(ui.tvRemark.getContentView(), ui.tvRemark.getText(), bean.getSubjects());
        } else {
            // A null bean or a null subject list shows only a toast and leaves the grid as it was.
            showError("没有查询到角色和场景！！");
        }
    }


    /**
     * Wraps each non-overlapping occurrence of each subject name in a highlight and a click span,
     * then sets the result back on the field.
     */
    private void setTextWithHighLight(EditText textView, String fullText, List<DramaMainBodyGridBean> specialStrings) {
        SpannableString spannable = new SpannableString(fullText);

        for (DramaMainBodyGridBean item : specialStrings) {
            String specialText = item.getName();
            // Empty names are skipped because indexOf would match at every index and startIndex
            // would never move forward.
            if (specialText.isEmpty()) continue;

            int startIndex = 0;
            // The scan stops once the rest of the text is shorter than the name: for AB in ABxAB
            // it finds 0, resumes at 2, finds 3, resumes at 5 and stops because 5 exceeds 3.
            while (startIndex <= fullText.length() - specialText.length()) {
                int foundIndex = fullText.indexOf(specialText, startIndex);
                if (foundIndex == -1) break;

                setTextClick(spannable, specialText, foundIndex, foundIndex + specialText.length(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clicking a highlight only shows the name as a toast.
                                showError(specialText);
                            }
                        });
                startIndex = foundIndex + specialText.length();
            }
        }

        // Setting the spannable replaces the field's text, and LinkMovementMethod is what lets the
        // click spans receive taps.
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置点击子选项
     *
     * @param spannable  文本
     * @param contentStr 点击的文字
     * @param begin      开始位置
     * @param end        结束位置
     * @param click      点击事件
     */
    private void setTextClick(SpannableString spannable, String contentStr, int begin, int end, View.OnClickListener click) {
        // Forwards taps to the listener, which may be null, and restyles the spanned text.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (click != null) {
                    click.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets the text color without an underline, matching the translucent background
                // below, which uses the same RGB value with an alpha prefix.
                ds.setColor(Color.parseColor("#FFF44F"));
                ds.setUnderlineText(false); // 不显示下划线
            }
        };
        // Exclusive bounds keep characters typed right at either edge outside both spans.
        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#22FFF44F")), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 高亮背景颜色
        spannable.setSpan(clickableSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件和颜色
    }

    @Override
    public void updateSubmitSuccess() {
        showError("提交成功！");
        // Reloading after the toast refreshes the grid and applies the highlights again to the
        // saved prompt.
        mPresenter.loadDetail(mContext, storyboardBean.getId());
    }
}
