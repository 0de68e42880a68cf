/*
 * Shows a news card with up to three pictures taken from a '|'-separated URL list, plus a gallery
 * count label for picture galleries. bindData sizes the picture row, fills each of the three image
 * slots in order, then sets the label. Each slot's URL is stored in imageUrlMap, which
 * refreshImage uses to reload every slot without rebinding.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.image.ImageRefreshable;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.feedskit.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom view for three picture
 */
public class NewsThreePicView extends BaseNewsItemView implements ImageRefreshable {
    /**
     * Fixed slot count; imageViews is filled with exactly this many views in onFinishInflate.
     */
    private static final int IMAGE_COUNT = 3;

    /**
     * Count shown for a gallery whose reported count is zero or negative.
     */
    private static final int DEFAULT_COUNT = 1;

    private static final String TAG = "NewsThreePicView";

    private final List<ImageView> imageViews = new ArrayList<>(IMAGE_COUNT);

    /**
     * Keyed by slot view, so each bind overwrites the same three entries instead of adding new
     * ones.
     */
    private Map<ImageView, String> imageUrlMap = new HashMap<>();

    private View threePicLayout;

    private View itemsLayout;

    private TextView columnText;

    public NewsThreePicView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewsThreePicView(@NonNull Context context) {
        this(context, null);
    }

    public NewsThreePicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The list order sets the slot order, so the first URL goes to image1 and the second to
        // image2.
        imageViews.add((ImageView) findViewById(R.id.news_item_image1));
        imageViews.add((ImageView) findViewById(R.id.news_item_image2));
        imageViews.add((ImageView) findViewById(R.id.news_item_image3));

        columnText = findViewById(R.id.column_value);

        threePicLayout = findViewById(R.id.news_threePic);
        itemsLayout = findViewById(R.id.news_items_layout);
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (newsItem == null || docData == null) {
            return;
        }

        bindImages();
        updateColumnText();
    }

    private void bindImages() {
        // The row width comes from getWidthWithIndentation via ViewUtils.getImageWidth. Slots past
        // the end of the URL list get a null URL, so "a|b" fills two slots and sends null to the
        // third. An empty raw string gives three null entries, each still passed through
        // getBase64DecodeValue.
        String rawUrls = newsItem.getImageUrls();
        String[] urls = splitImageUrls(rawUrls);
        int length = urls.length;
        final int imageWidth =
                ViewUtils.getImageWidth(16, 1, getWidthWithIndentation());
        ViewGroup.LayoutParams layoutParams = itemsLayout.getLayoutParams();
        layoutParams.width = imageWidth;
        itemsLayout.setLayoutParams(layoutParams);
        for (int position = 0; position < IMAGE_COUNT; ++position) {
            ImageView imageView = imageViews.get(position);
            String imgUrl;
            if (position + 1 > length) {
                imgUrl = null;
            } else {
                imgUrl = InfoFlowRecord.getBase64DecodeValue(urls[position]);
            }
            // The URL is recorded before loading, null included, so refreshImage repeats exactly
            // what this bind requested.
            imageUrlMap.put(imageView, imgUrl);
            loadImage(imageView, imgUrl);
        }
    }

    /**
     * Only picture_gallery cards show the label, with counts of zero or less replaced by
     * DEFAULT_COUNT. Other cards get INVISIBLE, which keeps the label's space.
     */
    private void updateColumnText() {
        // Gallery name
        String cardType = newsItem.getCardType();
        int picNum = newsItem.getGalleryItemCount();
        if ("picture_gallery".equals(cardType)) {
            String groupName = ContextUtils.getApplicationContext().getResources().
                    getString(R.string.feedskit_column_pic_name, picNum > 0 ? picNum : DEFAULT_COUNT);
            columnText.setText(groupName);
            columnText.setVisibility(VISIBLE);
        } else {
            columnText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns an IMAGE_COUNT-length array of nulls when the input is empty; otherwise returns
     * every '|'-separated part, which may be fewer or more than three.
     */
    private String[] splitImageUrls(String rawUrls) {
        String[] urls;
        if (TextUtils.isEmpty(rawUrls)) {
            FeedsLogger.warn(TAG, "The urls is empty. Will show default gray color.");
            urls = new String[IMAGE_COUNT];
        } else {
            urls = rawUrls.split("\\|");
            FeedsLogger.info(TAG, "The urls is not empty. Pic urls size is:" + urls.length);
        }
        return urls;
    }

    private void setThirdPicSize(int width, int height) {
        if (threePicLayout == null) {
            FeedsLogger.error(TAG, "mThirdPicLayout is null");
        } else {
            ViewGroup.LayoutParams layoutParams = threePicLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            threePicLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Clearing the drawable first keeps a reused slot from showing the previous bind's picture
     * before the loader sets a new one. The item's channel, cp id, doc data and list position are
     * passed along with each request.
     */
    private void loadImage(ImageView imageView, String url) {
        // To reset the default image
        imageView.setImageDrawable(null);
        ImageLoaderFacade.loadDefaultBgColorImageLoadOnData(getContext(),
                url, imageView, false, newsItem.getChannelId(),
                newsItem.getCpId(), getDocData(), position);
    }

    @Override
    public void refreshImage() {
        super.refreshImage();
        // Map order is unspecified, so slots may reload in any order; each one is independent.
        for (ImageView imageView : imageUrlMap.keySet()) {
            loadImage(imageView, imageUrlMap.get(imageView));
        }
    }
}
