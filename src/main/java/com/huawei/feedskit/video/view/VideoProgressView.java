/*
 * Draws a thin horizontal bar: a background, then a buffered (secondary) segment, then a played
 * segment, each given as a percentage 0..100 of the width. Each segment is a flat rectangle ending
 * in a rounded cap whose radius is half the view height. Segments grow from the right edge when
 * RtlUtils.isRtl() is true and RtlUtils.isUrdo() is false, and from the left edge otherwise. The
 * played segment is drawn last, so it covers the buffered one.
 */
package com.huawei.feedskit.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.R;
import com.huawei.feedskit.nightmode.NightModeUtils;
import com.huawei.feedskit.utils.RtlUtils;
import com.huawei.hicloud.base.utils.ResUtils;

/**
 * VideoProgressView
 *
 */
public class VideoProgressView extends View {
    private Paint paint;

    private RectF progressRect;

    private Rect bgRect;

    private int viewHeight = 0;

    private int viewWidth = 0;

    private int progress;

    private int secondaryProgress;

    private int progressColor;

    private int secondaryColor;

    private int bgColor;

    public VideoProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    public VideoProgressView(Context context) {
        this(context, null);
    }

    public VideoProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initColors(Context context) {
        progressColor = ResUtils.getColor(context, R.color.feedskit_progress_color);
        secondaryColor = ResUtils.getColor(context, R.color.feedskit_second_progress_color);
        bgColor = ResUtils.getColor(context, R.color.feedskit_progress_bg_color);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        bgRect = new Rect();
        progressRect = new RectF();
    }

    /**
     * Set progress
     *
     * @param progress progress
     */
    @UiThread
    public void setProgress(int progress) {
        this.progress = progress;
        // The played colour is re-read on every update, so a night-mode switch appears at the next
        // progress change. This also overrides any colour passed to setProgressColor.
        boolean isNight = NightModeUtils.isNightMode(getContext());
        if (isNight) {
            progressColor = ResUtils.getColor(getContext(), R.color.emui_accent_night);
        } else {
            progressColor = ResUtils.getColor(getContext(), R.color.feedskit_progress_color);
        }
        invalidate();
    }

    @UiThread
    public void setSecondaryProgress(int progress) {
        this.secondaryProgress = progress;
        invalidate();
    }

    /**
     * set bg color
     */
    public void setBgColor(@ColorInt int color) {
        // This setter and the two colour setters below do not invalidate, so a new colour appears
        // only on the next draw.
        this.bgColor = color;
    }

    /**
     * setSeondaryProgressColor
     */
    public void setSeondaryProgressColor(@ColorInt int color) {
        this.secondaryColor = color;
    }

    /**
     * setProgressColor
     */
    public void setProgressColor(@ColorInt int color) {
        this.progressColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw bg
        canvas.drawColor(bgColor);
        // Falls back to the canvas size if onSizeChanged has not supplied dimensions yet.
        if (viewHeight <= 0) {
            viewHeight = canvas.getHeight();
        }
        if (viewWidth <= 0) {
            viewWidth = canvas.getWidth();
        }

        // draw seondary progress
        int secondaryOff = secondaryProgress * viewWidth / 100;
        // secondaryOff is the pixel end of the buffered segment, computed with integer math.
        // Example: 40% of 300px is 120, and a 6px-high bar gives halfHeight 3.
        int halfHeight = viewHeight / 2;
        // Segments shorter than the cap radius are not drawn, so very small percentages show
        // nothing.
        if (secondaryOff >= halfHeight) {
            // draw seondary progress
            if (secondaryProgress < 100) {
                paint.setColor(secondaryColor);
                bgRect.top = 0;
                bgRect.bottom = viewHeight;

                if (RtlUtils.isRtl() && !RtlUtils.isUrdo()) {
                    // Mirrored layout: the flat part runs leftward from the right edge, and the
                    // cap faces left.
                    bgRect.left = viewWidth - (secondaryOff - halfHeight);
                    bgRect.right = viewWidth;
                } else {
                    bgRect.left = 0;
                    // The flat part stops one cap radius short of the end, and the half circle
                    // drawn next rounds it off. Example: end 120 with halfHeight 3 gives a
                    // rectangle to 117 and a cap box spanning 114..120, whose right half reaches
                    // 120.
                    bgRect.right = secondaryOff - halfHeight;
                }

                canvas.drawRect(bgRect, paint);

                progressRect.top = 0;
                progressRect.bottom = viewHeight;

                if (RtlUtils.isRtl() && !RtlUtils.isUrdo()) {
                    progressRect.left = viewWidth - secondaryOff;
                    progressRect.right = viewWidth - secondaryOff + viewHeight;
                    // A sweep from 90 to 270 degrees draws the left-facing half circle.
                    canvas.drawArc(progressRect, 90, 180, true, paint);
                } else {
                    progressRect.left = secondaryOff - viewHeight;
                    progressRect.right = secondaryOff;
                    canvas.drawArc(progressRect, -90, 180, true, paint);
                }
            } else {
                canvas.drawColor(secondaryColor);
            }
        }

        // draw progress
        int off = (int) (progress * viewWidth / 100.0f);
        // The played end uses float math, then truncates. A full circle centred at the rectangle's
        // end overlaps it on the inner side and rounds the outer end, finishing exactly at off.
        // Unlike the buffered segment, 100% gets no special case.
        if (off >= halfHeight) {
            paint.setColor(progressColor);

            bgRect.top = 0;
            bgRect.bottom = viewHeight;

            if (RtlUtils.isRtl() && !RtlUtils.isUrdo()) {
                bgRect.right = viewWidth;
                bgRect.left = viewWidth - (off - halfHeight);
                canvas.drawRect(bgRect, paint);
                canvas.drawCircle(bgRect.left, halfHeight, halfHeight, paint);
            } else {
                bgRect.left = 0;
                bgRect.right = off - halfHeight;
                canvas.drawRect(bgRect, paint);
                canvas.drawCircle(bgRect.right, halfHeight, halfHeight, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw computes every offset from this stored size.
        viewWidth = w;
        viewHeight = h;
    }
}
