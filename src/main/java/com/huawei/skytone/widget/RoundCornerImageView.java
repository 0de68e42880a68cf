/*
 * A square-cornered ImageView whose every image is turned into a rounded-corner bitmap drawable
 * before display. Bitmaps, drawables, resource ids and URIs all end up in drawableToBitmap or
 * setImageBitmap, which wraps the bitmap with the corner radius read from the layout attribute.
 * Only setImageBitmap hands the result to the superclass, so every entry point gets the same
 * anti-aliased rounding.
 */
package com.huawei.skytone.widget;

import android.annotation.SuppressLint;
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

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.widget.roundimageview.R;

/**
 * 四个角都为圆角ImageView
 *
 */
@SuppressLint("AppCompatCustomView")
public final class RoundCornerImageView extends ImageView {

    public static final String TAG = "RoundCornerImageView";

    /**
     * Last id given to setImageResource; setImageBitmap and setImageDrawable set it back to 0.
     */
    private int imageResourceId = 0;

    /**
     * Corner radius in pixels, never negative, applied to each wrapped bitmap.
     */
    private float cornerRadius = 0;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView, defStyle, 0);
        setScaleType(ScaleType.FIT_XY);

        // A negative attribute value is clamped to 0 below, leaving square corners.
        cornerRadius = array.getDimensionPixelSize(R.styleable.RoundCornerImageView_corner_radius, 0);
        if (cornerRadius < 0) {
            cornerRadius = 0;
            Logger.debug(TAG, "cornerRadius is less than 0");
        }

        // A drawable set during the superclass constructor was handled before this radius was
        // read, because field initializers run after super returns. Setting it again applies the
        // real radius.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            setImageDrawable(drawable);
        }
        array.recycle();
    }

    /**
     * Returns null for a null drawable, a BitmapDrawable without a bitmap, or a failed bitmap
     * creation. Otherwise it returns a bitmap at the drawable's intrinsic size.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();

            if (bitmap == null) {
                return null;
            }

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int imageViewWidth = drawable.getIntrinsicWidth();
            int imageViewHeight = drawable.getIntrinsicHeight();
            // Density scaling can make the intrinsic size differ from the pixel size. For example,
            // a 200x100 bitmap with an intrinsic size of 100x50 is rescaled to 100x50.
            if (bitmapWidth != imageViewWidth || bitmapHeight != imageViewHeight) {
                Logger.debug(TAG, "ImageView size has changed. Bitmap need to be scaled!"
                        + " bitmap size: " + bitmapWidth + "*" + bitmapHeight
                        + " imageView size: " + imageViewWidth + "*" + imageViewHeight);
                return Bitmap.createScaledBitmap(bitmap, imageViewWidth, imageViewHeight, true);
            }

            return bitmap;
        }

        // Drawables with no intrinsic size report -1, for example plain colors, so each side is at
        // least 2 pixels. A -1 by -1 drawable becomes a 2x2 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 2);
        int height = Math.max(drawable.getIntrinsicHeight(), 2);

        try {
            Bitmap created = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(created);
            // Bounds must cover the canvas, or draw paints nothing or only part of the drawable.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bitmap = created;
        } catch (IllegalArgumentException exception) {
            Log.e(TAG, "RoundCornerImageView drawableToBitmap IllegalArgumentException");
        }

        return bitmap;
    }

    @Override
    protected void drawableStateChanged() {
        Logger.debug(TAG, "drawableStateChanged");
        super.drawableStateChanged();
        // Forces a redraw so the new drawable state shows at once.
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Logger.debug(TAG, "setImageBitmap");
        imageResourceId = 0;

        // The bitmap is wrapped with anti-aliasing and the radius. It goes to
        // super.setImageDrawable because this class's own override would rasterize it again and
        // loop back here.
        RoundedBitmapDrawable roundedBitmapDrawable = 
                RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        roundedBitmapDrawable.getPaint().setAntiAlias(true);
        roundedBitmapDrawable.setCornerRadius(cornerRadius);

        super.setImageDrawable(roundedBitmapDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Logger.debug(TAG, "setImageDrawable");
        imageResourceId = 0;

        Drawable newDrawable = drawable;
        // Converts any drawable to a bitmap so that it goes through the same rounding path as
        // setImageBitmap.
        Bitmap bitmap = drawableToBitmap(newDrawable);
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageResource(int resId) {
        Logger.debug(TAG, "setImageResource");
        if (imageResourceId != resId) {
            imageResourceId = resId;
            // decodeResource returns null for resources it cannot decode as a bitmap, such as XML
            // drawables. Those are loaded as drawables and rasterized instead.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResourceId);
            if (bitmap == null) {
                try {
                    bitmap = drawableToBitmap(ContextCompat.getDrawable(getContext(), resId));
                } catch (Resources.NotFoundException exception) {
                    Log.e(TAG, "RoundCornerImageView setImageResource NotFoundException");
                }
            }
            setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // The superclass loads the image from the URI. Its result is read back and rounded like
        // any other drawable.
        setImageDrawable(getDrawable());
    }
}
