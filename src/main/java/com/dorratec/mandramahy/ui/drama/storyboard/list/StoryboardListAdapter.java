/*
 * Recycler adapter for storyboard shot rows. Each row shows one of four layouts chosen by
 * `getStatus()`, and finished videos can be played, downloaded or picked. Picks are stored as
 * video URLs in `chooseVideo`, which the activity reads to build a merge. Edit and generate taps
 * go to the activity through `OnOperaListener`. The `choose` flag turns the pick boxes on and off,
 * and it takes effect only when the rows are rebound.
 */
package com.dorratec.mandramahy.ui.drama.storyboard.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.DramaStoryboardBean;
import com.dorratec.mandramahy.databinding.ItemDramaStoryboardListBinding;
import com.dorratec.mandramahy.ui.common.video.VideoDetailActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.DownloadManagerUtil;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;

import java.util.ArrayList;
import java.util.List;

public class StoryboardListAdapter extends BaseRecyclerAdapter<DramaStoryboardBean>{
    private OnOperaListener onOperaListener;

    private boolean choose = false;
    /**
     * Holds the picked video URLs in the order they were tapped. Membership is tested by URL, so
     * rows that share a URL are picked and unpicked together.
     */
    private List<String> chooseVideo = new ArrayList<>();
    public StoryboardListAdapter(Context mContext, OnOperaListener onOperaListener) {
        // Rows start out empty and are filled later through `update` from the activity.
        super(mContext, null);
        this.onOperaListener = onOperaListener;
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemDramaStoryboardListBinding.inflate(LayoutInflater.from(getmContext()),parent,false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder,  int position, DramaStoryboardBean bean) {

        ImageView mImageView = holder.getImageView(R.id.img_cover);
        CardView mImgLayout = holder.getView(R.id.ly_img);
        //状态可能存在：0未创建视频 1视频生成中 2视频完成
        FrameLayout successLayout = holder.getView(R.id.ly_create_success);
        LinearLayout creatingLayout = holder.getView(R.id.ly_creating);
        LinearLayout errorLayout = holder.getView(R.id.ly_create_error);

        FrameLayout chooseLayout = holder.getView(R.id.ly_choose);
        // Pick boxes appear only in selection mode and only on rows whose status is 2, so only
        // finished videos can be picked.
        chooseLayout.setVisibility(choose && bean.getStatus() == 2 ? View.VISIBLE : View.GONE);
        // The icon is reset on every bind so a recycled row never keeps another row's pick state.
        GlideUtils.loadLocalImage(getmContext(),chooseVideo.contains(bean.getVideoUrl()) ? R.mipmap.icon_video_choose : R.mipmap.icon_video_un_choose,holder.getImageView(R.id.img_choose));

        chooseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap toggles the URL and appends new picks to the end. For example, tapping
                // shot 3 and then shot 1 gives [url3, url1]. Only this row's icon is redrawn, and
                // nothing notifies the adapter.
                if (chooseVideo.contains(bean.getVideoUrl())){
                    chooseVideo.remove(bean.getVideoUrl());
                } else {
                    chooseVideo.add(bean.getVideoUrl());
                }
                GlideUtils.loadLocalImage(getmContext(),chooseVideo.contains(bean.getVideoUrl()) ? R.mipmap.icon_video_choose : R.mipmap.icon_video_un_choose,holder.getImageView(R.id.img_choose));
            }

        });
        TextView mBtnTv = holder.getTextView(R.id.tv_create);
        // Status -1 is handled alongside 0, 1 and 2. Any other value hides only the image card and
        // leaves the other layouts as they were.
        switch (bean.getStatus()){
            case 0: //未创建过
                mImgLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                creatingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                mBtnTv.setText(getmContext().getString(R.string.drama_storyboard_create_video_tip));
                break;
            case 1: //视频生成中
                mImgLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                creatingLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadLocalImage(getmContext(),R.mipmap.icon_drama_storyboard_analyzing,holder.getImageView(R.id.img_load));
                errorLayout.setVisibility(View.GONE);
                mBtnTv.setText(getmContext().getString(R.string.drama_storyboard_rewrite_tip));
                break;
            case 2: //视频完成
                mImgLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.VISIBLE);
                creatingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                GlideUtils.loadRadiusImage(getmContext(),bean.getCover(),mImageView, ActivityUtility.dip2px(getmContext(),10.0F));
                mBtnTv.setText(getmContext().getString(R.string.drama_storyboard_rewrite_tip));
                break;
            case -1: //视频生成失败
                mImgLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                creatingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                mBtnTv.setText(getmContext().getString(R.string.drama_storyboard_rewrite_tip));
                // The error message tap is wired only for failed rows, and it opens the bean's
                // error message in a dialog.
                holder.setClickListener(R.id.tv_error_message,view -> {
                    ActivityUtility.showDialog(getmContext(),new ConfirmCenterPopup(getmContext(),bean.getErrMsg(),null));
                });
                break;
            default:
                mImgLayout.setVisibility(View.GONE);
                break;
        }

        holder.setText(R.id.tv_name,"分镜" + bean.getNum());
        holder.setText(R.id.tv_duration,"（" + bean.getDuration() +"秒）");
        holder.setText(R.id.tv_model_name,bean.getModelName());
        holder.setText(R.id.tv_remark,bean.getDescription());

        successLayout.setOnClickListener(view -> {
            // The default is 16:9, used when the aspect ratio is empty or splits into fewer than
            // two parts. For example, "9:16" gives 9 > 16, which is false, so the video is not
            // horizontal. "4:3" is horizontal, and "1:1" is not.
            float widthRatio = 16;//视频宽高比
            float heightRatio = 9;
            if (!TextUtils.isEmpty(bean.getAspectRatio())){
                String[] ratio =  bean.getAspectRatio().split(":");
                if (ratio.length >= 2){
                    widthRatio = Float.parseFloat(ratio[0]);
                    heightRatio = Float.parseFloat(ratio[1]);
                }
            }
            Params mParam = new Params("param_bean",bean.getVideoUrl());
            mParam.put("isHorizontal",widthRatio > heightRatio);
            ActivityUtility.switchTo(getmContext(), VideoDetailActivity.class,mParam);
        });

        ImageView imgDown = holder.getImageView(R.id.img_down);
        // The download icon appears only for status 2, the same status that shows the play layout.
        imgDown.setVisibility(bean.getStatus() == 2 ? View.VISIBLE : View.GONE);
        imgDown.setOnClickListener(view -> {
            DownloadManagerUtil.saveLocalFile(getmContext(),bean.getVideoUrl(),"分镜视频");
        });
        ImageView imgEdit = holder.getImageView(R.id.img_edit);
        imgEdit.setOnClickListener(view -> {
            if (onOperaListener!= null){
                onOperaListener.onEdit(bean);
            }
        });
        // Tapping the remark runs the edit icon's click, so both go through the same listener null
        // check.
        holder.setClickListener(R.id.tv_remark,view -> {
            imgEdit.performClick();
        });
        // This button is wired for every status. The activity answers it by loading the model list
        // for the shot.
        mBtnTv.setOnClickListener(view -> {
            if (onOperaListener!= null){
                onOperaListener.onGenerateVideo(bean);
            }
        });
    }

    /**
     * Returns the live list rather than a copy. The activity checks it for emptiness and passes it
     * to the merge.
     */
    public List<String> getChooseVideo() {
        return chooseVideo;
    }

    /**
     * Only the flag is stored. The caller must call `postChange` to rebind the rows, and picked
     * URLs are kept.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
    public boolean isChoose() {
        return choose;
    }

    public interface OnOperaListener{
        void onEdit(DramaStoryboardBean storyboardBean);
        //生成视频或者重写提交
        void onGenerateVideo(DramaStoryboardBean storyboardBean);
    }
}
