/*
 * Glide target that shows the loaded bitmap in an ImageView and gives an optional second view a
 * rounded background. setRequest stores the current Request as that second view's tag. The tag is
 * compared before each background write, so a background meant for an earlier request is not
 * applied once the view has moved on. A null bitmap gets only a plain rounded color. A non-null
 * bitmap starts a PaletteDrawableLoader request and also sets the color; which one stays visible
 * depends on when the loader's callback runs.
 */
package com.huawei.skytone.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.PaletteDrawableLoader;

import java.util.Optional;

/**
 * Image target that also sets a rounded background on a second view.
 */
public class RoundedImageTarget extends BitmapImageViewTarget {
    private int cornerRadius;
    private int backgroundColor;
    /**
     * The second view that receives the background; when null, only the ImageView is updated. It
     * must be set before Glide calls setRequest, or the view never receives the request tag.
     */
    private View targetView;

    /**
     * The setters below return this, so calls chain after create.
     */
    public static RoundedImageTarget create(ImageView targetView) {

        return new RoundedImageTarget(targetView);
    }

    private RoundedImageTarget(ImageView view) {
        super(view);
    }

    public RoundedImageTarget setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public RoundedImageTarget setCornerRadius(int radius) {
        cornerRadius = radius;
        return this;
    }

    public RoundedImageTarget setTargetView(View v) {
        targetView = v;
        return this;
    }

    /**
     * Compares identity with the request currently held by this target, so a view retagged by a
     * newer load keeps its background.
     */
    private void setBackgroundIfTagMatches(View v, Drawable b) {
        // only apply when the view still belongs to the current request
        if (ClassCastUtils.cast(v.getTag(), Request.class) == getRequest()) {
            v.setBackground(b);
        }
    }

    private void applyToTargetView(Bitmap b, int r) {
        Optional.ofNullable(targetView)
                .ifPresent(v -> applyBackground(b, r, v));
    }

    private void applyBackground(Bitmap b, int r, View v) {
        // applyBitmapBackground returns null, so map yields an empty Optional and orElseGet runs
        // too; a non-null bitmap therefore triggers both the palette request and the plain color.
        Optional.ofNullable(b)
                .map(b2 -> applyBitmapBackground(r, b2))
                .orElseGet(() -> applyColorBackground(r));
    }

    /**
     * Returns Void null only so it fits Optional.map; the callback writes to the targetView field
     * rather than the view passed to applyBackground.
     */
    private Void applyBitmapBackground(final int r, Bitmap b) {
        PaletteDrawableLoader.create(b).loadDominantColor(r, new PaletteDrawableLoader.Callback() {
            @Override
            public void onSuccess(Drawable bb) {
                setBackgroundIfTagMatches(targetView, bb);
            }

            @Override
            public void onError() {
                // A palette failure falls back to the same rounded color used for a null bitmap.
                GradientDrawable background = new GradientDrawable();
                background.setColor(backgroundColor);
                background.setCornerRadius(r);

                setBackgroundIfTagMatches(targetView, background);
            }
        });
        return null;
    }

    private Void applyColorBackground(int r) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(r);
        setBackgroundIfTagMatches(targetView, background);
        return null;
    }

    private static void applyTag(Request task, View v) {
        v.setTag(task);
    }

    @Override
    public void setRequest(@Nullable Request t) {
        // The parent records the request on the ImageView; the same request, possibly null, is
        // then set as the second view's tag.
        super.setRequest(t);

        Optional.ofNullable(targetView)
                .ifPresent(v -> applyTag(t, v));
    }

    @Override
    protected void setResource(@Nullable Bitmap b) {
        // Matches the parent's bitmap display, then updates the background; a null bitmap clears
        // the image and leads to the plain color background.
        view.setImageBitmap(b);
        applyToTargetView(b, cornerRadius);

    }


}
