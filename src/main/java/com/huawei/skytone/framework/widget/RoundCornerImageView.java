/*
 * ImageView that shows every image as an anti-aliased RoundedBitmapDrawable whose corner radius
 * comes from the corner_radius attribute. All image setters end in setImageBitmap. Drawables are
 * first rendered to bitmaps by drawableToBitmap, resource ids are decoded to bitmaps, and URIs are
 * loaded by the superclass and then rewrapped. The scale type is forced to FIT_XY, so the rounded
 * bitmap is stretched to fill the view.
 */
package com.huawei.skytone.framework.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.huawei.skytone.framework.R;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 方形自定义显示角圆形的ImageView
 *
 */
public final class RoundCornerImageView extends ImageView {
    private static final String TAG = "RoundCornerImageView";

    /**
     * 源文件id.更改时需要重新生成圆角bitmap完成刷新
     * value：R.drawable id
     */
    private int imageResId = 0;

    /**
     * 圆角大小
     */
    private float cornerRadius = 0;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // defStyle is passed as the default style attribute, so theme values apply when the layout
        // XML does not set corner_radius.
        TypedArray tArray = context.obtainStyledAttributes(attr, R.styleable.RoundCornerImageView, defStyle, 0);
        this.setScaleType(ScaleType.FIT_XY);
        // getDimensionPixelSize converts to whole pixels; for example, 8dp at density 3 gives 24.
        // The default of 0 gives square corners.
        cornerRadius = tArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_corner_radius, 0);
        // A negative radius is clamped to 0, so the radius handed to the rounded drawables is
        // never negative.
        if (cornerRadius < 0) {
            cornerRadius = 0;
            Logger.buildHeader(TAG, "cornerRadius is less than 0");
        }

        // A drawable set from XML during the super constructor was wrapped while cornerRadius was
        // still 0. Passing it through setImageDrawable again re-renders it with the real radius.
        // Being a RoundedBitmapDrawable rather than a BitmapDrawable, it goes through the canvas
        // branch of drawableToBitmap.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            setImageDrawable(drawable);
        }

        // Recycled only after the last attribute read, since the TypedArray may not be used
        // afterwards.
        tArray.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        Logger.buildHeader(TAG, "drawableStateChanged");
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Logger.buildHeader(TAG, "setImageDrawable");
        imageResId = 0;
        setImageBitmap(drawableToBitmap(drawable));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Logger.buildHeader(TAG, "setImageBitmap");
        imageResId = 0;
        // The radius is in pixels as read in the constructor. Anti-aliasing smooths the curved
        // edges.
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        roundedBitmapDrawable.getPaint().setAntiAlias(true);
        roundedBitmapDrawable.setCornerRadius(cornerRadius);
        super.setImageDrawable(roundedBitmapDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        Logger.buildHeader(TAG, "setImageResource");
        if (imageResId != resId) {
            imageResId = resId;
            // decodeResource yields null for resources that are not bitmap files, such as shape or
            // vector drawables. Those are loaded as Drawables and rendered by drawableToBitmap
            // instead.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
            if (bitmap == null) {
                try {
                    bitmap = drawableToBitmap(ContextCompat.getDrawable(getContext(), imageResId));
                } catch (Resources.NotFoundException e) {
                    Log.e(TAG, "RoundCornerImageView setImageResource NotFoundException");
                }
            }
            setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // The superclass resolves the URI into a drawable. Reading it back and passing it through
        // setImageDrawable replaces it with a rounded copy.
        super.setImageURI(uri);
        Drawable drawable = getDrawable();
        setImageDrawable(drawable);
    }

    /**
     * 返回BitMap
     *
     * @param drawable 原始Drawable
     * @return  Bitmap
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's bitmap is reused as is unless its pixel size differs from the
        // drawable's intrinsic size. For example, a 100x100 bitmap reported as 150x150 because of
        // density scaling gets a filtered scaled copy.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null) {
                return null;
            }
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (bmpWidth != width || bmpHeight != height) {
                Logger.buildHeader(TAG,
                        "ImageView size has changed. Bitmap need to be scaled! bitmap size: "
                                + bmpWidth + "*" + bmpHeight + " imageView size: " + width + "*" + height);
                return Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        } else {
            // Drawables such as ColorDrawable report -1 as intrinsic size. Clamping to at least 2
            // keeps createBitmap valid, so a ColorDrawable becomes a 2x2 bitmap.
            int width = Math.max(drawable.getIntrinsicWidth(), 2);
            int height = Math.max(drawable.getIntrinsicHeight(), 2);
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The bounds must equal the canvas size so the drawable fills the whole bitmap.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "RoundCornerImageView drawableToBitmap IllegalArgumentException");
                bitmap = null;
            }
            return bitmap;
        }
    }
}
