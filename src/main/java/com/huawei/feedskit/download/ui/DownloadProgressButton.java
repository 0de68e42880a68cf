package com.huawei.feedskit.download.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An app download button: a rounded outline, filled to the download progress, with its text on
 * top. Subclasses give the colours in applyStyleAttributes.
 */
public abstract class DownloadProgressButton extends TextView {
    protected int pressedBackgroundColor;
    protected int backgroundColor;
    protected int highlightColor;
    protected float cornerRadius;
    protected int progressOutlineStrokeColor;
    protected int outlineStrokeColor;
    protected int progressColor;
    protected int textBlackColor;
    protected int textBlueColor;
    protected int textDisableColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final AttributeSet attrs;
    private int percent;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        applyStyleAttributes(context, attrs);
        setTextColor(textBlueColor);
    }

    public abstract void applyStyleAttributes(Context context, AttributeSet attrs);

    /**
     * Shows the download state's text with its percentage.
     */
    public abstract void setAdPercentText(String text, int percent);

    /**
     * Takes the colours again (after a night mode change) and redraws.
     */
    public void refreshTheme() {
        applyStyleAttributes(getContext(), attrs);
        setTextColor(textBlueColor);
        invalidate();
    }

    protected int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isPressed() ? pressedBackgroundColor : backgroundColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        if (percent > 0) {
            paint.setColor(progressColor);
            canvas.drawRoundRect(new RectF(0, 0, getWidth() * percent / 100f, getHeight()), cornerRadius,
                cornerRadius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(percent > 0 ? progressOutlineStrokeColor : outlineStrokeColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
