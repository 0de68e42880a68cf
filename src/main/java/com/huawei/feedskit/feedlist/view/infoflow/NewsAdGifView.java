/*
 * Shows an ad item whose picture may be an animated GIF, with a "GIF" label over it. bindData
 * picks the GIF address from the first ad material and sizes the image and the ad bar, but it
 * starts no image load. Loading begins in the window visibility handler, which either requests the
 * GIF at once or shows a static preview and keeps a bitmap copy for a later GIF request. A tap on
 * the image starts the GIF while it has not loaded, and other taps open the article. gifLoaded and
 * cachedBitmap are shared by the load callbacks, the click handler and the visibility handler.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.model.ad.AdMaterial;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.network.NetworkHelper;
import com.huawei.feedskit.nightmode.NightModeUtils;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.feedskit.utils.ListUtil;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ResUtils;

import java.util.List;

public class NewsAdGifView extends BaseNewsItemView {
    private static final String TAG = "NewsAdGifView";
    private TextView columnValue;
    private ImageView newsItemImage;
    private TextView newsItemTitle;

    /**
     * gifUrl is set on each bind that finds a material, and is empty when that material has
     * neither an image list nor a .gif image address.
     */
    private String gifUrl = "";
    private String imageUrl = "";
    /**
     * True only after a GIF request reports its resource ready; cleared on each bind, on load
     * failure and when the window is hidden, and read by onClick to choose between loading and
     * opening.
     */
    private boolean gifLoaded;
    /**
     * Copy of the last static preview bitmap, passed to the GIF request; recycled and cleared when
     * the window stops being visible.
     */
    private Bitmap cachedBitmap = null;
    private RelativeLayout adLinearLayout;

    public NewsAdGifView(@NonNull Context context) {
        super(context);
    }

    public NewsAdGifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsAdGifView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        columnValue = findViewById(R.id.column_value);
        newsItemImage = findViewById(R.id.news_item_image);
        newsItemTitle = findViewById(R.id.news_item_title);
        adLinearLayout = findViewById(R.id.ad_linearlayout);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Reset before the null checks so a reused view never keeps the previous item's loaded
        // state.
        gifLoaded = false;
        if (newsItem == null || config == null) {
            return;
        }
        updateImageLayout();
        columnValue.setText("GIF");
        // Only the first decoded material is used; an empty list or a null first entry ends
        // binding before the click listeners and the ad bar height are set.
        List<AdMaterial> adMaterials = InfoFlowRecord.decodeAdMaterial(newsItem.getAdMaterial());
        if (ListUtil.isEmpty(adMaterials)
                || adMaterials.get(0) == null) {
            return;
        }

        AdMaterial adMaterial = adMaterials.get(0);

        List<String> imgUrls = adMaterial.getImageUrls();
        imageUrl = adMaterial.getImageUrl();

        // For example, imageUrls [a.gif, b.gif] gives a.gif; no list with imageUrl x.gif gives
        // x.gif; imageUrl x.jpg gives an empty gifUrl. The suffix check is case-sensitive, so
        // X.GIF is not taken.
        if (!ListUtil.isEmpty(imgUrls)) {
            gifUrl = imgUrls.get(0);
        } else if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif")) {
            gifUrl = imageUrl;
            FeedsLogger.info(TAG, "image is gif");
        } else {
            gifUrl = "";
            FeedsLogger.warn(TAG, "image is not gif");
        }
        adLinearLayout.setOnClickListener(this);
        newsItemImage.setOnClickListener(this);
        newsItemTitle.setOnClickListener(this);
        if (adLinearLayout != null) {
            ViewGroup.LayoutParams layoutParams = adLinearLayout.getLayoutParams();
            // The feedskit_cs_48_dp height is used only when the base class reports a large layout
            // and the config is in wide mode; every other case gets feedskit_cs_36_dp.
            if (isLargeLayout() && config.isWideMode()) {
                layoutParams.height = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_48_dp);
            } else {
                layoutParams.height = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_36_dp);
            }
            adLinearLayout.setLayoutParams(layoutParams);
        }
    }


    private void updateImageLayout() {
        ViewGroup.LayoutParams lp = newsItemImage.getLayoutParams();
        // Full-width layouts and wide mode pass a margin of 0 to ViewUtils.getImageWidth, other
        // layouts pass 32; the height is then derived from that width with the 16 and 9 arguments.
        int imageWidth = config.isWideMode() ? calcImageWidth(0) : calcImageWidth(32);
        lp.width = isFullWidthLayout() ? ViewUtils.getImageWidth(0, 1, getWidthWithIndentation()) : imageWidth;
        lp.height = ViewUtils.getImageHeight(lp.width, 16, 9);
        newsItemImage.setLayoutParams(lp);

    }

    private int calcImageWidth(int horizontalMargin) {
        return ViewUtils.getImageWidth(horizontalMargin, 1, getWidthWithIndentation());
    }

    /**
     * When NetworkHelper.getNetworkType() returns 2 the GIF is requested automatically and the
     * label hidden; for any other value the label stays and only the static preview loads, which
     * fills cachedBitmap.
     */
    private void updateGifState() {
        if (NetworkHelper.getNetworkType() == 2) {
            hideColumnValue();
            loadGifImage(true);
        } else {
            showColumnValue();
            loadPreImage();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ad_linearlayout) {
            openArticle();
        } else if (id == R.id.news_item_title) {
            openArticle();
        } else if (id == R.id.news_item_image) {
            // While no GIF has loaded and the network type is not 0, a tap on the image starts a
            // manual GIF load with isAuto false; after a successful load, or with type 0, the tap
            // opens the article.
            if (!gifLoaded && NetworkHelper.getNetworkType() != 0) {
                loadGifImage(false);
            } else {
                openArticle();
            }
        } else {
            openArticle();
        }
    }

    /**
     * isAuto is passed to ImageLoaderFacade unchanged: true from updateGifState, false from a tap
     * on the image.
     */
    private void loadGifImage(boolean isAuto) {
        ImageLoaderFacade.loadGifBgColorImageWithDefDrawable(getContext(), isAuto, gifUrl,
                cachedBitmap, newsItemImage,
                new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onGifReady((GifDrawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target; clearing gifLoaded lets the next image tap retry.
                        FeedsLogger.error(TAG, "onLoadFailed: " + (e == null ? "" : e.getMessage()));
                        gifLoaded = false;
                        return true;
                    }

                    // Returning false lets Glide still set the GIF on the target; the label is
                    // hidden only once the GIF resource is ready.
                    boolean onGifReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
                        FeedsLogger.debug(TAG, "onResourceReady:");
                        gifLoaded = true;
                        hideColumnValue();
                        return false;
                    }
                });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            updateGifState();
        } else {
            // The copy is recycled and then dropped, so the field never points at a recycled
            // bitmap.
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
            gifLoaded = false;
            showColumnValue();
            // Restores the static image without a listener, so cachedBitmap stays null until the
            // view becomes visible again and loadPreImage runs.
            ImageLoaderFacade.loadDefaultBgColorImage(getContext(), imageUrl, newsItemImage);
        }
    }

    private void loadPreImage() {
        ImageLoaderFacade.loadDefaultBgColorImage(getContext(), imageUrl, newsItemImage,
                new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        FeedsLogger.error(TAG, "loadPreImageUrl " + "onLoadFailed: " + (e == null ? "" : e.getMessage()));
                        // Returning false leaves Glide's normal failure handling in place;
                        // cachedBitmap keeps whatever it held before.
                        return false;
                    }

                    // Glide's bitmap is copied into an immutable bitmap of the same config, so the
                    // bitmap this view later recycles is its own copy.
                    boolean onBitmapReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            cachedBitmap = resource.copy(resource.getConfig(),
                                    false);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    /**
     * Night mode tints the image with feedskit_black_alpha_50; otherwise color 0, which is fully
     * transparent, replaces any earlier tint.
     */
    public void applyColorFilter() {
        if (newsItemImage != null) {
            if (NightModeUtils.isNightMode()) {
                newsItemImage
                        .setColorFilter(
                                ContextCompat.getColor(getContext(), R.color.feedskit_black_alpha_50));
            } else {
                newsItemImage.setColorFilter(0);
            }
        }
    }

    private void showColumnValue() {
        ViewUtils.setViewVisibility(columnValue, View.VISIBLE);
    }

    private void hideColumnValue() {
        ViewUtils.setViewVisibility(columnValue, View.GONE);
    }
}
