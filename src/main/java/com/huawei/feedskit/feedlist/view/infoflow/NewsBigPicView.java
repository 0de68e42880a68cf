/*
 * Shows a news item as one large picture and sizes it by card kind. Video cards get a play button
 * and, when a duration is known, a duration label; picture galleries get a picture-count label;
 * other items get neither. bindData runs updateLayout, which takes the layout params of the
 * wrapping layout or, without it, of the image. It changes them only when they are FrameLayout
 * params, then sizes the ad bar and loads the item's image. onReload requests the same address
 * again.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.image.ImageRefreshable;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ResUtils;

public class NewsBigPicView extends BaseNewsItemView implements ImageRefreshable {
    private static final String TAG = "NewsBigPicView";
    private ImageView newsImage, playBtn;
    private LinearLayout columnLayout;
    private ImageView columnImg;
    private TextView columnValue;
    /**
     * Image address from the last bind, kept so onReload can request it again.
     */
    private String imageUrl;
    private RelativeLayout adLinearLayout;
    private FrameLayout newsItemLayout;

    public NewsBigPicView(@NonNull Context context) {
        this(context, null);
    }

    public NewsBigPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsBigPicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        newsItemLayout = findViewById(R.id.news_item_layout);
        newsImage = findViewById(R.id.news_item_image);
        columnLayout = findViewById(R.id.column_layout);
        columnImg = columnLayout.findViewById(R.id.column_img);
        columnValue = columnLayout.findViewById(R.id.column_value);
        playBtn = findViewById(R.id.play_btn);
        adLinearLayout = findViewById(R.id.ad_linearlayout);
    }

    @Override
    public void bindData() {
        super.bindData();
        if (newsItem == null || config == null) {
            return;
        }
        updateLayout();
    }

    private void updateLayout() {
        String cardType = newsItem.getCardType();
        ViewGroup.LayoutParams lp;
        // When the inflated layout has a wrapping layout, that view is sized instead of the image;
        // setItemLayoutParams applies the result to the same view.
        if (newsItemLayout == null) {
            lp = newsImage.getLayoutParams();
        } else {
            lp = newsItemLayout.getLayoutParams();
        }
        // Params of any other type skip sizing and the label and play-button changes, but the ad
        // bar and the image load below still run.
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) lp;
            if (isVideoCard(cardType, newsItem.getDisplayType())) {
                layoutVideo(flParams);
            } else if ("picture_gallery".equals(cardType)) {
                layoutGallery(flParams);
            } else {
                layoutNormal(flParams);
            }
            setItemLayoutParams(flParams);
        }

        // Wide mode on a large layout gets the feedskit_cs_48_dp height; every other case gets
        // feedskit_cs_36_dp.
        if (adLinearLayout != null) {
            ViewGroup.LayoutParams layoutParams = adLinearLayout.getLayoutParams();
            if (isLargeLayout() && config.isWideMode()) {
                layoutParams.height = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_48_dp);
            } else {
                layoutParams.height = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_36_dp);
            }
            adLinearLayout.setLayoutParams(layoutParams);
        }
        imageUrl = newsItem.getImage();
        if (newsImage != null) {
            // Clearing the background before each load keeps a background set earlier from staying
            // behind the new image.
            newsImage.setBackground(null);
            loadImage(imageUrl);
        }
    }

    /**
     * Video cards always pass margin 32, unlike layoutNormal, which passes 0 in wide mode. A play
     * button missing from the layout is only logged with the card details.
     */
    private void layoutVideo(FrameLayout.LayoutParams flParams) {
        flParams.width = ViewUtils.getImageWidth(32, 1, getWidthWithIndentation());
        flParams.height = ViewUtils.getImageHeight(flParams.width, 16, 9);
        if (playBtn == null && newsItem != null && config != null) {
            FeedsLogger.info(TAG, "cardType: " + newsItem.getCardType() + "displayType: "
                    + newsItem.getDisplayType() + "adType: " + adType + "business: " + config.getBusiness());
        }
        ViewUtils.setViewVisibility(playBtn, View.VISIBLE);
        int videoTime = newsItem != null ? newsItem.getDuration() : 0;
        FeedsLogger.debug(TAG, "videoTime = " + videoTime);
        // A duration of 0 or less, or a null item, leaves the column layout as it was; a positive
        // duration shows the layout without its icon and with formatDuration's text.
        if (videoTime > 0) {
            ViewUtils.setViewVisibility(columnLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(columnImg, View.GONE);
            ViewUtils.setText(columnValue, formatDuration(videoTime));
        }
    }

    private void layoutGallery(FrameLayout.LayoutParams flParams) {
        flParams.width = calcImageWidth(32);
        flParams.height = ViewUtils.getImageHeight(flParams.width, 16, 9);
        ViewUtils.setViewVisibility(playBtn, View.GONE);
        int galleryCount = newsItem.getGalleryItemCount();
        // The count is formatted into feedskit_column_pic_name. A count of 0 or less is shown as 1
        // and logged with the document id, so the label is visible in both branches.
        if (galleryCount > 0) {
            Resources res = ContextUtils.getApplicationContext().getResources();
            String content = res.getString(R.string.feedskit_column_pic_name, galleryCount);
            ViewUtils.setText(columnValue, content);
            ViewUtils.setViewVisibility(columnLayout, View.VISIBLE);
        } else {
            String content1 = ContextUtils.getApplicationContext().getResources().getString(R.string.feedskit_column_pic_name, 1);
            ViewUtils.setText(columnValue, content1);
            ViewUtils.setViewVisibility(columnLayout, View.VISIBLE);
            FeedsLogger.warn(TAG, " The picture_gallery is invalid. DocID:" + newsItem.getDocId());
        }
    }

    private void layoutNormal(FrameLayout.LayoutParams flParams) {
        int imageWidth = config.isWideMode() ? calcImageWidth(0) : calcImageWidth(32);
        flParams.width = isFullWidthLayout() ? ViewUtils.getImageWidth(0, 1, getWidthWithIndentation()) : imageWidth;
        flParams.height = ViewUtils.getImageHeight(flParams.width, 16, 9);
        // INVISIBLE keeps the label's space in the layout, while GONE removes the play button
        // entirely.
        ViewUtils.setViewVisibility(columnLayout, View.INVISIBLE);
        ViewUtils.setViewVisibility(playBtn, View.GONE);
    }

    private void setItemLayoutParams(FrameLayout.LayoutParams lp) {
        if (newsItemLayout != null) {
            newsItemLayout.setLayoutParams(lp);
        } else if (newsImage != null) {
            newsImage.setLayoutParams(lp);
        }
    }

    private int calcImageWidth(int horizontalMargin) {
        return ViewUtils.getImageWidth(horizontalMargin, 1, getWidthWithIndentation());
    }

    private void loadImage(@Nullable String url) {
        // Nothing loads without an image view or a bound item; the channel id, cp id, document
        // data and list position are passed along with the address.
        if (newsImage == null || newsItem == null) {
            return;
        }
        ImageLoaderFacade.loadDefaultBgColorImageLoadOnData(getContext(),
                url, newsImage, true, newsItem.getChannelId(), newsItem.getCpId(), getDocData(), position);
    }

    @Override
    public void onReload() {
        super.onReload();
        loadImage(imageUrl);
    }

    /**
     * For example, video_live is a video with any display type; cpad is a video only with display
     * type "21", so cpad with "20" falls through to the gallery and normal checks in updateLayout.
     */
    private boolean isVideoCard(String cardType, String displayType) {
        boolean isVideoCard = false;
        if ("video_live".equals(cardType)) {
            isVideoCard = true;
            FeedsLogger.info(TAG, "normal video");
        } else if ("cpad".equals(cardType)
                && String.valueOf(21).equals(displayType)) {
            isVideoCard = true;
            FeedsLogger.info(TAG, "ad video");
        } else {
            FeedsLogger.info(TAG, "is not video");
        }
        return isVideoCard;
    }
}
