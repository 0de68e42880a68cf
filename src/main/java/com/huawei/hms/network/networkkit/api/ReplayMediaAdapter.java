/*
 * RecyclerView adapter that shows FeedMedia items as image or video rows. Each item's type comes
 * from whether its download URL looks like an image, and that type selects the inflated layout.
 * Binding looks up the item's MediaEntity by attach id and hands the row's views to the inherited
 * loadImage or loadVideo, together with the item listener.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.utils.MediaDataManager;
import com.huawei.phoneservice.feedbackcommon.entity.FeedMedia;
import com.huawei.phoneservice.feedback.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.photolibrary.MimeType;

public class ReplayMediaAdapter extends com.huawei.phoneservice.feedback.widget.BaseRecyclerAdapter<FeedMedia> {
    /**
     * getItemViewType returns the literals 1 and 0, so these codes must stay equal to those
     * values.
     */
    private static final int ITEM_TYPE_IMAGE = 1;
    private static final int ITEM_TYPE_VIDEO = 0;

    private Context context;
    private ItemListener itemListener;

    public ReplayMediaAdapter(Context context, ItemListener listener) {
        this.context = context;
        this.itemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a URL that MimeType.isImageFromUrl accepts gives 1 (image row), and any other
        // URL gives 0 (video row).
        return MimeType.isImageFromUrl(getItem(position).getDownloadURL()) ? 1 : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Video rows get a VideoViewHolder. Any other type falls through to the image layout with
        // a plain BaseViewHolder.
        if (viewType == ITEM_TYPE_VIDEO) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_video_item_replay, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_replay, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The type is worked out again from the item rather than read from the holder, so it must
        // agree with the layout chosen in onCreateViewHolder.
        int viewType = getItemViewType(position);
        FeedMedia data = getItem(position);
        // The looked-up entity is passed unchecked to both load paths.
        MediaEntity entity = MediaDataManager.getInstance(context).getMediaEntityByAttach(data.getAttachId());

        if (ITEM_TYPE_IMAGE == viewType) {
            ImageView image = (ImageView) holder.getView(R.id.replay_img_success);
            RelativeLayout err = (RelativeLayout) holder.getView(R.id.rl_replay_img_failed);
            ImageView failView = (ImageView) holder.getView(R.id.replay_img_failed);
            RelativeLayout progress = (RelativeLayout) holder.getView(R.id.replay_img_progress);
            loadImage(context, image, failView, err, progress, data, entity, position, itemListener);
        }

        // This runs for every item; bindVideoItem does nothing for image rows.
        bindVideoItem(holder, position, viewType, data, entity);
    }

    private void bindVideoItem(@NonNull BaseViewHolder baseHolder, int position, int viewType, FeedMedia data, MediaEntity entity) {
        if (viewType == ITEM_TYPE_VIDEO) {
            ImageView image = (ImageView) baseHolder.getView(R.id.replay_video_frame);
            RelativeLayout frame = (RelativeLayout) baseHolder.getView(R.id.rl_replay_video_frame);
            ImageView fail = (ImageView) baseHolder.getView(R.id.replay_video_failed);
            RelativeLayout progress = (RelativeLayout) baseHolder.getView(R.id.replay_video_progress);
            loadVideo(context, image, fail, frame, progress, data, entity, position, itemListener);
        }
    }
}
