/*
 * A square ring-shaped progress view. The constructor reads the stroke width, progress color and
 * start location from XML attributes, falling back to library resources. onDraw paints a full grey
 * ring and then a colored arc whose length follows the progress value. setProgress stores the
 * value and triggers a redraw, so callers only need to push new percentages.
 */
package com.huawei.feedskit.detailpage.fullscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;

public class CircleProgressBar extends View {
    private int progressColor;

    /**
     * Percent of the ring to cover. A value of 100 sweeps the full 360 degrees.
     */
    private int progress;

    private float strokeWidth;

    private Paint backgroundPaint;

    private Paint progressPaint;

    /**
     * Attribute value from 1 to 4 that selects startAngle in the constructor; any other value
     * leaves startAngle at 0, the same as location 2.
     */
    private int location;

    private int defaultLocation;

    /**
     * Angle in degrees where the progress arc begins. Android measures 0 at the right-hand side
     * and increases clockwise, so -90 starts at the top.
     */
    private float startAngle;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.progressColor = -16776961;
        this.defaultLocation = 1;
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.Feedskit_FullscreenCircleProgressBar);

        location = typedArray.getInt(R.styleable.Feedskit_FullscreenCircleProgressBar_Feedskit_Location,
                defaultLocation);
        strokeWidth = typedArray.getDimension(R.styleable.Feedskit_FullscreenCircleProgressBar_circle_progress_paint_width,
                context.getResources().getDimensionPixelOffset(R.dimen.feedskit_fullscreen_circle_progress_bar_paint_width));
        progressColor = typedArray.getColor(R.styleable.Feedskit_FullscreenCircleProgressBar_circle_progress_paint_color,
                context.getResources().getColor(R.color.emui_accent));
        // Recycled right after the last read, because every attribute value has already been
        // copied into a field.
        typedArray.recycle();

        // The background ring and progress arc share one stroke width, so the arc lies exactly
        // over the ring. Round caps give the arc rounded ends.
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(0xff888888);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Arc start angle for the configured location: top, right, bottom, left
        if (location == 1) {
            startAngle = -90f;
        } else if (location == 2) {
            startAngle = 0f;
        } else if (location == 3) {
            startAngle = 90f;
        } else if (location == 4) {
            startAngle = 180f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure modes and makes the view a square sized to the smaller side. For
        // example, 200x120 gives 120x120.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int i = widthSize > heightSize ? heightSize : widthSize;
        setMeasuredDimension(i, i);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke width on each side so the thick stroke stays inside the view.
        // For example, stroke 8 and width 120 give a rect from 4 to 116.
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2,
                getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);

        // The int product is divided as a float. For example, progress 25 gives 9000 / 100f = 90
        // degrees, a quarter ring drawn clockwise from startAngle.
        float sweepAngle = progress * 360 / 100f;
        canvas.drawArc(rectF, startAngle, sweepAngle, false, progressPaint);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
