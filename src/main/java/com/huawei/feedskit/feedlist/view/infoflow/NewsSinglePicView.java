/*
 * Renders a news or advert card with one picture, a title, a source row and an optional type badge
 * drawn over the picture. onFinishInflate caches the child views once, and bindData then runs
 * adjustLayout, the row visibility resets, updateTypeLabel, bindImage and bindAdLayout in that
 * order. adjustLayout chooses whether the source row stays inside innerLayout beside the picture
 * or moves under the whole card, based on title line count and the row's summed pixel width. The
 * image URL chosen during binding is kept in a field so that refreshImage can reload it later
 * without rebinding.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.text.TextUtils;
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.utils.ChannelTypeUtils;
import com.huawei.feedskit.image.ImageRefreshable;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ResUtils;

/**
 * News Single Pic view
 */
public class NewsSinglePicView extends BaseNewsItemView implements ImageRefreshable {
    private static final String TAG = "NewsSinglePicView";

    /**
     * Title line count above which the source row is moved out from beside the picture.
     */
    private static final int MAX_TITLE_LINES = 2;

    /**
     * Content layout
     */
    private ConstraintLayout contentLayout;

    private LinearLayout innerLayout;

    private LinearLayout topLayout;

    /**
     * Image container
     */
    private FrameLayout imageRoot;

    private ImageView imageView;

    private View columnLayout;

    private ImageView columnIcon;

    private TextView columnText;

    /**
     * layout for advert
     */
    private RelativeLayout adLayout;

    private TextView adLabel;

    private ImageView adDeleteView;

    /**
     * URL picked by the last bindImage call, reused by refreshImage.
     */
    private String imageUrl;

    /**
     * Spacing after the ad label in the row-width estimate made by adjustLayout.
     */
    private int marginMedium;

    /**
     * Spacing after the source text in the same row-width estimate.
     */
    private int marginLarge;

    /**
     * Extra slack added to that estimate before it is compared with the title width.
     */
    private int gapPx;

    public NewsSinglePicView(@NonNull Context context) {
        this(context, null);
    }

    public NewsSinglePicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsSinglePicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        marginMedium = ResUtils.getDimensionPixelSize(context, R.dimen.margin_m);
        marginLarge = ResUtils.getDimensionPixelSize(context, R.dimen.margin_l);
        // cs_6_dp
        gapPx = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_6_dp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // innerLayout, topLayout, imageRoot and the ad children are looked up inside their
        // parents, so the nesting in the layout XML must match these calls.
        contentLayout = findViewById(R.id.ll_news_content);
        innerLayout = contentLayout.findViewById(R.id.linear_in_constraint);
        topLayout = innerLayout.findViewById(R.id.linearLayout);

        imageRoot = contentLayout.findViewById(R.id.news_item_image_root);
        imageView = imageRoot.findViewById(R.id.news_item_image);
        columnLayout = imageRoot.findViewById(R.id.column_layout);
        columnIcon = columnLayout.findViewById(R.id.column_img);
        columnText = columnLayout.findViewById(R.id.column_value);

        adLayout = findViewById(R.id.ad_linearlayout);
        adLabel = adLayout.findViewById(R.id.ad_label);
        adDeleteView = adLayout.findViewById(R.id.ad_delete);
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (newsItem == null || docData == null) {
            return;
        }
        // The layout is placed before visibilities are set, because adjustLayout only moves views
        // between parents and does not show or hide them.
        adjustLayout();
        // Both rows are reset to the non-advert state on every bind, since a recycled view may
        // still carry an advert's visibilities; bindAdLayout swaps them back for adverts.
        adLayout.setVisibility(GONE);
        topLayout.setVisibility(VISIBLE);

        updateTypeLabel();

        bindImage();

        bindAdLayout();
    }

    private void updateTypeLabel() {
        String cardType = newsItem.getCardType();
        // INVISIBLE rather than GONE keeps the badge's space reserved when no badge applies.
        columnLayout.setVisibility(INVISIBLE);
        if (TextUtils.equals(cardType, "video_live")) {
            int videoTime = newsItem.getDuration();
            FeedsLogger.info(TAG, "videoTime = " + videoTime);
            // A zero or negative duration leaves the badge hidden, so live video cards without a
            // length show no time.
            if (videoTime > 0) {
                columnLayout.setVisibility(VISIBLE);
                columnIcon.setVisibility(GONE);
                String time = formatDuration(videoTime);
                columnText.setText(time);
                columnText.setVisibility(VISIBLE);
            }
        } else if (TextUtils.equals(cardType, "picture_gallery")) {
            int picNum = newsItem.getGalleryItemCount();
            // Gallery counts below one are clamped, so a count of 0 is displayed as 1.
            if (picNum < 1) {
                FeedsLogger.warn(TAG, "PICTURE_GALLERY is invalid!");
                picNum = 1;
            }

            columnLayout.setVisibility(VISIBLE);
            columnIcon.setVisibility(VISIBLE);
            String groupName = getContext().getString(R.string.feedskit_column_pic_name, picNum);
            columnText.setText(groupName);
            columnText.setVisibility(VISIBLE);
        }
    }

    /**
     * With no URL the whole image container is hidden; otherwise the load starts and the container
     * is sized from getWidthWithIndentation through the ViewUtils helpers.
     */
    private void bindImage() {
        imageUrl = getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            imageRoot.setVisibility(GONE);
        } else {
            loadImage(imageUrl);

            // Size the image container from the indented width
            ViewGroup.LayoutParams layoutParams = imageRoot.getLayoutParams();
            layoutParams.width = ViewUtils.getImageWidth(40, 3, getWidthWithIndentation());
            layoutParams.height = ViewUtils.getImageHeight(layoutParams.width, 3, 2);
            imageRoot.setLayoutParams(layoutParams);

            imageRoot.setVisibility(VISIBLE);
        }
    }

    @Nullable
    private String getImageUrl() {
        String imageUrl = newsItem.getImage();
        if (TextUtils.isEmpty(imageUrl)) {
            String rawUrl = newsItem.getImageUrls();
            if (TextUtils.isEmpty(rawUrl)) {
                FeedsLogger.warn(TAG, "image url and urls are both empty.");
            } else {
                String[] urls = rawUrl.split("\\|");
                if (urls != null && urls.length > 0) {
                    imageUrl = InfoFlowRecord.getBase64DecodeValue(urls[0]);
                }
            }
        }
        return imageUrl;
    }

    private void bindAdLayout() {
        // For adverts, adLayout replaces topLayout, the generic close view is hidden with its
        // listener cleared, and the ad label and ad delete view are bound instead.
        if (isAdvertisement()) {
            topLayout.setVisibility(GONE);
            adLayout.setVisibility(VISIBLE);

            // Setting close view
            if (closeView != null) {
                closeView.setVisibility(INVISIBLE);
                closeView.setOnClickListener(null);
            }
            bindAdLabel(adLabel);
            bindAdDeleteView(adDeleteView, true);
        }
    }

    @Override
    protected void adjustLayout() {
        if (titleView == null) {
            return;
        }
        int lines = titleView.getLineCount();
        // Both rows go back into innerLayout first, so each bind starts from the same arrangement
        // whatever a recycled view held before.
        resetLayouts();

        int titleViewMeasuredWidth = titleView.getMeasuredWidth();
        int adLabelWidth = adLabel.getMeasuredWidth();
        // For an unlaid-out view getMeasuredWidth can be zero, which makes the width test more
        // likely to pass.
        int sourceRealWidth = getSourceRealWidth();
        int downloadWidth = ChannelTypeUtils.showsDownloadButton(channelId)
                ? getDownButtonRealWidth() + getDownloadButtonPadding() : 0;

        int adDeleteWidth = adDeleteView.getMeasuredWidth();
        final int advertisementLayoutRealWidth =
                adLabelWidth + marginMedium + sourceRealWidth + marginLarge;
        boolean hasMoreThanOneLine = advertisementLayoutRealWidth + downloadWidth + adDeleteWidth + gapPx > titleViewMeasuredWidth;
        if (lines > MAX_TITLE_LINES || hasMoreThanOneLine) {
            // Two lines
            if (isAdvertisement()) {
                setAdvertisementLayout(true);
            } else {
                setTopLinearLayout(true);
            }
            // Set margin to zero
            ViewUtils.setMarginLayoutParams(imageRoot, 0, 0, 0, 0);
        } else {
            // One line
            if (isAdvertisement()) {
                setAdvertisementLayout(false);
            } else {
                setTopLinearLayout(false);
            }
            // Set bottom margin
            ViewUtils.setMarginLayoutParams(imageRoot, 0, 0, 0,
                    ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_12_dp));
        }
    }

    private void resetLayouts() {
        setAdvertisementLayout(false);
        setTopLinearLayout(false);
    }

    /**
     * Measures the rendered text width with the TextView's paint rather than its measured width,
     * so the result does not depend on a previous layout pass; it uses the ad source view for
     * adverts and the regular source view otherwise.
     */
    private int getSourceRealWidth() {
        TextView sourceTextView;
        if (isAdvertisement()) {
            sourceTextView = adSourceView;
        } else {
            sourceTextView = sourceView;
        }
        return (int) sourceTextView.getPaint().measureText(sourceTextView.getText().toString());
    }

    private void setAdvertisementLayout(boolean isForTwoLines) {
        if (adLayout != null) {
            // The row is detached first because ViewGroup.addView rejects a child that still has a
            // parent. addView appends it at the end of the target.
            ViewUtils.removeViewFromParent(adLayout);
            if (isForTwoLines) {
                addView(adLayout);
            } else {
                innerLayout.addView(adLayout);
            }
        }
    }

    private void setTopLinearLayout(boolean isForTwoLines) {
        if (topLayout != null) {
            ViewUtils.removeViewFromParent(topLayout);
            if (isForTwoLines) {
                addView(topLayout);
            } else {
                innerLayout.addView(topLayout);
            }
        }
    }

    private void loadImage(@Nullable String imageUrl) {
        // Without an image view or a bound item there is nothing to load into or no channel data
        // to pass on.
        if (imageView == null || newsItem == null) {
            return;
        }
        ImageLoaderFacade.loadDefaultBgColorImageLoadOnData(getContext(),
                imageUrl, imageView, false, newsItem.getChannelId(),
                newsItem.getCpId(), getDocData(), position);
    }

    @Override
    public void refreshImage() {
        super.refreshImage();
        // Reloads the URL from the last bind; imageUrl is still null if bindData returned early or
        // never ran.
        loadImage(imageUrl);
    }
}
