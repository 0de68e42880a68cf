/*
 * Draws the view's image as a center-cropped fill with rounded corners, replacing the stock
 * ImageView rendering because onDraw never calls super. The constructor reads a corner radius and
 * two corner flags from XML attributes. onDraw turns the current drawable into a bitmap with
 * drawableToBitmap, scales it to cover the measured view size, centers it through a matrix on a
 * clamped BitmapShader, and paints one rounded rectangle with that shader. The flags then paint
 * square patches over chosen corners so that only some corners stay rounded.
 */
package com.huawei.skytone.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.roundimageview.R;

/**
 * 按圆角绘制图片的ImageView，图片居中裁剪填充
 */
public class HotelImageView extends ImageView {
    private static final String TAG = "HotelImageView";

    /**
     * Radius in pixels from the cornerRadius dimension attribute; the constructor clamps negative
     * values to 0.
     */
    private float cornerRadius = 0;

    private boolean topCorner;

    private boolean bottomCorner;

    private Matrix matrix = null;

    private Paint paint = null;

    /**
     * Rebuilt on every onDraw from the current bitmap, then handed to paint along with matrix.
     */
    private BitmapShader shader;

    public HotelImageView(Context context) {
        this(context, null);
    }

    public HotelImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔抗锯齿

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HotelImageView, defStyleAttr, 0);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.HotelImageView_cornerRadius, 0);
        topCorner = ta.getBoolean(R.styleable.HotelImageView_topCorner, false);
        bottomCorner = ta.getBoolean(R.styleable.HotelImageView_bottomCorner, false);

        if (cornerRadius < 0) {
            cornerRadius = 0;
            Logger2.debug(TAG, "cornerRadius is less than 0");
        }

        ta.recycle();
    }

    /**
     * Returns a BitmapDrawable's own bitmap, rasterizes a NinePatchDrawable at its intrinsic size
     * into a new ARGB_8888 bitmap on each call, and returns null for any other drawable type, so
     * onDraw then draws nothing.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;

        }

        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap == null) {
            Logger2.debug(TAG, "onDraw bitmap is null");
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = this.getMeasuredWidth();
        int viewHeight = this.getMeasuredHeight();
        float scale = 1.0f;
        float dx = 0.0f;
        float dy = 0.0f;

        Logger2.debug(TAG, "scaleImage1");
        // Cross-multiplying compares aspect ratios without division. A bitmap relatively wider
        // than the view is scaled to the view height and shifted left by half its overflow: a
        // 200x100 bitmap in a 100x100 view gives 20000 > 10000, scale 1.0, dx = (100 - 200) * 0.5
        // = -50. Otherwise it is scaled to the view width and shifted vertically.
        if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
            scale = (float) viewHeight / (float) bitmapHeight;
            dx = (viewWidth - (bitmapWidth * scale)) * 0.5f;
        } else {
            scale = (float) viewWidth / (float) bitmapWidth;
            dy = (viewHeight - (bitmapHeight * scale)) * 0.5f;
        }
        if (matrix == null) {
            Logger2.debug(TAG, "mMatrix is null");
            return;
        }

        matrix.setScale(scale, scale);
        Logger2.debug(TAG, "scaleImage1 scale： " + scale);
        // The translation is applied after the scale, so dx and dy are in view pixels, and
        // rounding keeps the offsets on whole pixels.
        matrix.postTranslate(Math.round(dx), Math.round(dy));

        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // Both radii are cornerRadius, so a radius of 0 draws a plain rectangle.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // With topCorner set, two cornerRadius squares are painted with the same shader over the
        // bottom-left and bottom-right corners, leaving only the top corners rounded.
        if (topCorner) {
            canvas.drawRect(0, getHeight() - cornerRadius, cornerRadius, getHeight(), paint);
            canvas.drawRect(getWidth() - cornerRadius, getHeight() - cornerRadius, getWidth(), getHeight(), paint);
        }

        // With bottomCorner set, the top corners are squared instead, and if both flags are set
        // all four corners end up square.
        if (bottomCorner) {
            canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
            canvas.drawRect(canvas.getWidth() - cornerRadius, 0, canvas.getWidth(), cornerRadius, paint);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Logger2.debug(TAG, "setImageBitmap");
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        Logger2.debug(TAG, "setImageDrawable");
        super.setImageDrawable(drawable);
    }
}
