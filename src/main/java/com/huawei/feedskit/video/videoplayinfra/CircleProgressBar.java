/*
 * Draws a ring progress indicator: a full background circle, with a progress arc on top that
 * starts at the top and sweeps clockwise. setProgress stores the committed value. adjustProgress
 * layers a clamped temporary offset over that value and reports the resulting fraction to a
 * ProgressListener, and the next setProgress clears the offset. onMeasure derives the centre and
 * radius that onDraw relies on.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.utils.DensityUtil;

/**
 * 圆弧进度条
 *
 */
public class CircleProgressBar extends View {
    private static final String TAG = "CircleProgressBar";
    private static final int DEFAULT_STEP = 1;

    private static final int DEFAULT_MAX = 100;

    private int centerX = 0;

    private int centerY = 0;

    private float radius;

    private float strokeWidth = 0;

    private Paint paint;

    private int maxProgress = DEFAULT_MAX;

    private int progress = 10;

    private int progressColor;

    private int backgroundColor;

    /**
     * Temporary offset from adjustProgress. The shown and reported value is progress + dragOffset,
     * and adjustProgress keeps that sum within 0..maxProgress.
     */
    private int dragOffset = 0;

    ProgressListener progressListener;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressColor = ContextCompat.getColor(context, R.color.emui_accent);
        backgroundColor = ContextCompat.getColor(context, R.color.feedskit_vol_bright_pb_bg_color);
        strokeWidth = DensityUtil.dp2px(1f);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景
        paint.setColor(backgroundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        //进度
        paint.setColor(progressColor);
        // The sweep is the shown fraction times 360 degrees, starting at -90 (the top). Example:
        // progress 30, dragOffset 10 and max 100 give 0.4 * 360 = 144 degrees.
        canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), -90,
            ((float) progress + dragOffset) / maxProgress * 360, false, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        FeedsLogger.info(TAG, "widthSize:" + widthSize + " heightSize:" + heightSize);
        // The radius fits the smaller side, less one stroke width per side so the stroke stays
        // inside the view. Example: 100x60 with a 3px stroke gives (60 - 6) / 2 = 27.
        if (widthSize > heightSize) {
            radius = (heightSize - strokeWidth * 2) / 2;
        } else {
            radius = (widthSize - strokeWidth * 2) / 2;
        }
        // The centre comes from the spec sizes, so it is the middle of the whole measured area
        // even when it is not square.
        centerX = widthSize / 2;
        centerY = heightSize / 2;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        // Only the upper bound is clamped, so negative values are stored as given. Any pending
        // drag offset is discarded, so the new value replaces a drag rather than adding to it.
        this.progress = (progress > maxProgress) ? maxProgress : progress;
        dragOffset = 0;
        postInvalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        // Returns the value as currently shown, including any drag offset.
        return progress + dragOffset;
    }

    /**
     * adjust is measured from the committed progress, not from the previous call, so repeating the
     * same amount does not accumulate. The target is clamped to 0..maxProgress, and a redraw and
     * notification happen only when the offset really changes. Example: progress 90, max 100 and
     * adjust 25 give offset 10 and a reported fraction of 1.0.
     */
    public void adjustProgress(int adjust) {
        int v = progress + adjust;
        if (v < 0) {
            if (dragOffset != -progress) {
                dragOffset = -progress;
                notifyChanged();
            }
        } else if (v > maxProgress) {
            if (dragOffset != maxProgress - progress) {
                dragOffset = maxProgress - progress;
                notifyChanged();
            }
        } else {
            if (dragOffset != v - progress) {
                dragOffset = v - progress;
                notifyChanged();
            }
        }
    }

    private void notifyChanged() {
        postInvalidate();
        if (progressListener != null) {
            // The listener receives a fraction of maxProgress, not the raw value.
            progressListener.onProgress(((float) progress + dragOffset) / maxProgress);
        }
    }

    public void setListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public interface ProgressListener {
        /**
         * 进度更新接口
         *
         */
        void onProgress(float progress);
    }
}
