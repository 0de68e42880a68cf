/*
 * Relative layout that paints a background image with rounded corners beneath its children. The
 * image resource and corner radius come from styled attributes. Each onDraw scales the stored
 * bitmap to the measured size, masks it to a rounded rectangle and draws it before the superclass
 * draws.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.R;

public class RoundBGRelativeLayout extends RelativeLayout{

    // 背景bitmap
    private Bitmap backgroundBitmap;

    // 背景圆角半径
    private int cornerRadius = 6;

    public RoundBGRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //调用onDraw(Canvas canvas)来绘制前景
        setWillNotDraw(false);
        loadAttributes(context, attrs, defStyleAttr);
    }

    public RoundBGRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundBGRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundBGRelativeLayout, defStyleAttr,
                0);

        // Only attributes present in the layout are visited, so missing ones keep their defaults.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                // 圆角半径
                case 0:
                    cornerRadius = (int) ta.getDimension(attr, 6);
                    break;
                // 背景图片
                case 1:
                    int id = ta.getResourceId(attr, 0);
                    backgroundBitmap = BitmapFactory.decodeResource(getResources(), id);
                default:
                    break;
            }
        }
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            //decode的是本地的位图，还需要按控件尺寸进行缩放
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, height, false);
            canvas.drawBitmap(createRoundedBitmap(backgroundBitmap, width, height), 0, 0, null);
        }
        super.onDraw(canvas);
    }

    private Bitmap createRoundedBitmap(Bitmap image, int w, int h) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(0, 0, w, h);
        // The rounded rectangle is drawn first as an opaque mask. With SRC_IN, the image then
        // keeps only the pixels where the mask has alpha, so the corners outside the radius stay
        // transparent.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(image, 0, 0, paint);
        return result;
    }
}
