/*
 * Shows up to five product label images, loaded from URLs, in a fixed set of ImageViews. Every
 * constructor leads to the three-argument one, which inflates the layout into this view and keeps
 * its five icons in labelIcons in order. setLabelUrls first hides every icon. It then shows one
 * icon per URL, up to five, and calls loadLabelIcon for each. loadLabelIcon loads through
 * ImageLoader only while the hosting Activity is alive.
 */
package com.huawei.hiskytone.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.huawei.hiskytone.ui.R;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 商品多标签描述控件
 */
public class LabelUrlIcon extends RelativeLayout {

    private static final String TAG = "LabelUrlIcon";

    /**
     * This matches the five icons added in initIconViews, so labelIcons.get(index) is only called
     * with an index below this value.
     */
    private static final int MAX_ICON_COUNT = 5;

    /**
     * Filled once by the constructor through initIconViews, with label_icon1 to label_icon5 in
     * that order.
     */
    private final List<ImageView> labelIcons = new ArrayList<>();

    public LabelUrlIcon(Context context) {
        this(context, null);
    }

    private void initIconViews(Context context) {
        // Passing this as the root attaches the inflated layout as children of this
        // RelativeLayout.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.product_label_icon, this);

        final ImageView labelIcon1 = ViewUtils2.findViewOfType(rootView, R.id.label_icon1, ImageView.class);
        final ImageView labelIcon2 = ViewUtils2.findViewOfType(rootView, R.id.label_icon2, ImageView.class);
        final ImageView labelIcon3 = ViewUtils2.findViewOfType(rootView, R.id.label_icon3, ImageView.class);
        final ImageView labelIcon4 = ViewUtils2.findViewOfType(rootView, R.id.label_icon4, ImageView.class);
        final ImageView labelIcon5 = ViewUtils2.findViewOfType(rootView, R.id.label_icon5, ImageView.class);

        labelIcons.add(labelIcon1);
        labelIcons.add(labelIcon2);
        labelIcons.add(labelIcon3);
        labelIcons.add(labelIcon4);
        labelIcons.add(labelIcon5);
    }

    private static Boolean isActivityNotAlive(Activity activity) {
        return !ActivityUtils2.isActivityAlive(activity);
    }

    private void loadLabelIcon(ImageView imageView, String url) {
        // A null URL is also what a missing list entry yields; the icon has already been made
        // visible, so it stays visible but nothing is loaded into it.
        if (url == null) {
            Logger2.info(TAG, "url is empty.");
            return;
        }
        // The result is TRUE, and loading is skipped, when imageView is null, when its context
        // yields no Activity, or when that Activity is no longer alive. Only a live Activity gives
        // FALSE.
        final Boolean isFinish = Optional.ofNullable(imageView)
                .map(ImageView::getContext)
                .map(ActivityUtils2::getActivity)
                .map(LabelUrlIcon::isActivityNotAlive)
                .orElse(Boolean.TRUE);
        if(isFinish){
            Logger2.info(TAG, "imageView is null");
            return;
        }
        // Both callbacks return false, so after the log line Glide goes on to deliver the result
        // to the target as usual.
        ImageLoader.load(imageView, url, new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                Logger2.debug(TAG, "onLoadFailed " + url);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Logger2.debug(TAG, "onResourceReady " + url);
                return false;
            }
        });
    }

    public void setLabelUrls(List<String> urls) {
        int index = 0;
        // Makes the widget itself visible even when the list is empty; in that case all five icons
        // stay gone.
        super.setVisibility(View.VISIBLE);
        setViewGone(labelIcons);
        if (CollectionUtils.isCollectionEmpty(urls)) {
            Logger2.info(TAG, "urls is empty.");
        } else {
            int size = CollectionUtils.sizeOfCollection(urls);
            // With five or more URLs, all icons are shown and only the first five are loaded. For
            // example, eight URLs load indices 0 to 4 and ignore the rest.
            if (size >= MAX_ICON_COUNT) {
                setViewVisibility(labelIcons);
                while (index < MAX_ICON_COUNT) {
                    loadLabelIcon(labelIcons.get(index), CollectionUtils.getListItemOrDefault(urls, index, null));
                    index = index + 1;
                }
            } else {
                // With fewer URLs, only that many icons are shown. For example, three URLs show
                // and load icons 0 to 2 and leave icons 3 and 4 gone.
                while (index < size) {
                    ViewUtils2.setVisibilityValue(labelIcons.get(index), View.VISIBLE);
                    loadLabelIcon(labelIcons.get(index), CollectionUtils.getListItemOrDefault(urls, index, null));
                    index = index + 1;
                }
            }
        }
    }

    public void setViewGone(List<ImageView> list){
        for (int i = 0; i < CollectionUtils.sizeOfCollection(list); i++){
            ViewUtils2.setVisibilityValue(list.get(i), View.GONE);
        }
    }

    public void setViewVisibility(List<ImageView> list){
        for (int i = 0; i < CollectionUtils.sizeOfCollection(list); i++){
            ViewUtils2.setVisibilityValue(list.get(i), View.VISIBLE);
        }
    }

    public LabelUrlIcon(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every other constructor ends here, so initIconViews runs exactly once per instance, after
     * the RelativeLayout is set up.
     */
    public LabelUrlIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initIconViews(context);
    }
}
