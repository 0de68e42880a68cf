/*
 * ImageView that draws a splash picture scaled to the view's width and aligned to its bottom edge.
 * onSizeChanged picks bigDefaultResId when ScreenUtils.isFlatScreen is true and defaultResId
 * otherwise, decodes the picture (from a fixed asset file in dark theme on non-flat screens), and
 * sets the scale matrix and vertical offset. onDraw uses these and fills any gap above the picture
 * with a theme colour; it never calls the superclass, so drawables set through ImageView setters
 * are not drawn. onDetachedFromWindow recycles the bitmap.
 */
package com.huawei.skytone.framework.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import com.huawei.skytone.framework.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.AssertFileUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Splash的启动图展示控件
 *
 */
public class SplashImageView extends ImageView {
    private static final String TAG = "SplashImageView";
    private static final String COLOR_RGB_F9FDFF = "#F9FDFF";
    private static final String COLOR_RGB_000000 = "#000000";
    private static final String FILE_PATH = "dark/res/drawable-xxhdpi/bg_splash.jpg";

    private int defaultResId;
    private int bigDefaultResId;
    /**
     * 0 means no picture is configured for the current screen type.
     */
    private int currentResId = 0;

    /**
     * Distance from the view top to the picture top. It is positive when the scaled picture is
     * shorter than the view and negative when taller, in which case the picture's top is cut off.
     */
    private int offsetY;

    private final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();
    private final Rect backgroundRect = new Rect();
    /**
     * Owned by this view; recycled and set to null on detach.
     */
    private Bitmap cachedBitmap; // bitmap缓存

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public SplashImageView(Context context) {
        this(context, null);
    }

    /**
     * 带属性构造函数
     *
     * @param context 上下文
     * @param attrs attrs
     */
    public SplashImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 带属性样式构造函数
     *
     * @param context 上下文
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public SplashImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // No default style is passed, so only values from the layout XML or its style are read.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.SplashImageView);
        try {
            // A missing attribute gives 0, which onSizeChanged treats as nothing to show.
            defaultResId = tArray.getResourceId(R.styleable.SplashImageView_defaultResId, 0);
            bigDefaultResId = tArray.getResourceId(R.styleable.SplashImageView_bigDefaultResId, 0);
        } finally {
            tArray.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.buildHeader(TAG, "onSizeChanged() : w = " + w
            + " h = " + h
            + " oldw = " + oldw
            + " oldh = " + oldh);
        // The choice is made again on every size change, so the picture follows the current screen
        // type.
        currentResId = ScreenUtils.isFlatScreen() ? bigDefaultResId : defaultResId;
        // With no configured id nothing is decoded, and any earlier bitmap stays as it is.
        if (currentResId == 0) {
            return;
        }

        Resources resources = getResources();
        if (resources == null) {
            Log.e(TAG, "onSizeChanged() : resources is null");
            return;
        }
        int resId = 0;
        // The tag must be unset or an Integer, since it is cast to int. createDisplayBitmap stores
        // the id of the last decoded picture there.
        Object tag = getTag();
        if (tag != null) {
            resId = (int) tag;
        }

        // 如果resId相等,并有未回收的缓存bitmap,则不重新创建
        if (resId == currentResId && cachedBitmap != null && !cachedBitmap.isRecycled()) {
            Log.i(TAG, "Use cache bitmap");
            return;
        }

        // 创建新的BitMap
        createDisplayBitmap(resources);
    }

    private void createDisplayBitmap(Resources resources) {
        Logger.info(TAG, "createDisplayBitmap");
        boolean fromAssets;
        TypedValue value = new TypedValue();
        // The TypedValue filled here carries the resource's density. Using it as inTargetDensity
        // stops BitmapFactory from scaling the image to the screen density, so the bitmap keeps
        // the file's pixel size.
        resources.openRawResource(currentResId, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        // The asset file replaces the resource only in dark theme on non-flat screens; otherwise
        // currentResId is decoded.
        fromAssets = SysUtils.isDarkTheme2() && !ScreenUtils.isFlatScreen();
        if (fromAssets) {
            cachedBitmap = loadBitmapFromAssets(opts);
        } else {
            cachedBitmap = BitmapFactory.decodeResource(resources, currentResId, opts);
        }
        // The tag is set even when decoding returned null; the cache check then still fails
        // because cachedBitmap is null, so the next size change decodes again.
        setTag(currentResId);
        // The same factor is used on both axes to keep the aspect ratio. For example, a 1080-wide
        // view and a 720x1600 image give a factor of 1.5 and a height of 2400; a view 2340 high
        // then gets offsetY -60, cutting 60 pixels from the top.
        final float xScaler = (float) getMeasuredWidth() / opts.outWidth;
        final float yScaler = xScaler;
        int newHeight = (int) (opts.outHeight * yScaler);
        matrix.setScale(xScaler, yScaler);
        offsetY = getMeasuredHeight() - newHeight;
    }

    private static Bitmap loadBitmapFromAssets(BitmapFactory.Options opts) {
        Logger.buildHeader(TAG, "getImageFromAssets");
        Bitmap image;

        InputStream assertInputStream;
        try {
            assertInputStream = AssertFileUtils.openAssetFile(FILE_PATH);
            // A null stream ends the load with a null bitmap, which onDraw skips.
            if (assertInputStream == null) {
                Logger.warn(TAG, "getImageFromAssets inputStream is null");
                return null;
            }
            image = BitmapFactory.decodeStream(assertInputStream, null, opts);
            assertInputStream.close();
        } catch (IOException e) {
            Logger.warn(TAG, "getImageFromAssets IOException");
            Logger.buildHeader(TAG, "getImageFromAssetsFile IOException e:" + e.getMessage());
            image = null;
        }
        return image;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null or recycled bitmap leaves the view blank.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            // Translating first puts the picture and the fill rectangle in the same shifted
            // coordinates.
            canvas.translate(0, offsetY);
            canvas.drawBitmap(cachedBitmap, matrix, paint);
            if (offsetY > 0) {
                // In the shifted coordinates, -offsetY to 0 is the strip from the view top to the
                // picture top. For example, offsetY 100 fills the top 100 pixels of the view.
                backgroundRect.set(0, -offsetY, getMeasuredWidth(), 0);
                // The theme is checked on every draw, so the fill colour follows the current theme
                // while the picture stays as decoded.
                if (SysUtils.isDarkTheme2()) {
                    paint.setColor(Color.parseColor(COLOR_RGB_000000));
                } else {
                    paint.setColor(Color.parseColor(COLOR_RGB_F9FDFF));
                }

                canvas.drawRect(backgroundRect, paint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(TAG, "onDetachedFromWindow()");
        // Setting the field to null after recycling makes onDraw and the cache check in
        // onSizeChanged treat the bitmap as gone.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            Logger.info(TAG, "onDetachedFromWindow() : recycle bitmap");
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
