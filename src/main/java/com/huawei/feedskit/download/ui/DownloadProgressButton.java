/*
 * Draws an app-ad download button in three layers, then lets the text view draw its label on top:
 * a background, a progress fill clipped to the percent, and a rounded outline. setAdPercentText
 * clamps and stores the percent, recolours the text and invalidates. Colours come from
 * applyStyleAttributes, which subclasses override and which runs at construction and again in
 * refreshTheme.
 */
package com.huawei.feedskit.download.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import huawei.widget.HwTextView;

/**
 * Download button of an app ad: a rounded outline whose fill grows with the download percent.
 * Subclasses choose the colors in applyStyleAttributes.
 */
public class DownloadProgressButton extends HwTextView {
    private static final int MAX_PERCENT = 100;
    private static final int STROKE_DP = 1;
    private static final int CORNER_DP = 14;

    /**
     * The base never sets the two background colours, so they stay 0 (transparent) unless a
     * subclass assigns them.
     */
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
    private final RectF rect = new RectF();
    private int percent;

    public DownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // applyStyleAttributes runs from this constructor, so a subclass override runs before the
        // subclass's own field initializers.
        applyStyleAttributes(context, attrs);
        updateTextColor();
    }

    /** Reads the colors and corner radius; this base keeps the text's own color for all of them. */
    public void applyStyleAttributes(Context context, @Nullable AttributeSet attrs) {
        int color = getCurrentTextColor();
        textBlackColor = color;
        textBlueColor = color;
        textDisableColor = color;
        outlineStrokeColor = color;
        progressOutlineStrokeColor = color;
        progressColor = color;
        highlightColor = color;
        cornerRadius = dpToPx(CORNER_DP);
    }

    /** Shows the status text; percent is the download progress drawn as the fill. */
    public void setAdPercentText(String text, int percent) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0. Both 0 and 100
        // count as not in progress.
        this.percent = Math.max(0, Math.min(MAX_PERCENT, percent));
        setText(text);
        updateTextColor();
        invalidate();
    }

    /** Re-reads the colors, e.g. after a night-mode switch. */
    public void refreshTheme() {
        applyStyleAttributes(getContext(), null);
        updateTextColor();
        invalidate();
    }

    protected int dpToPx(int dp) {
        // Rounds to the nearest pixel, so 14 dp at density 2.75 gives 38.5, which becomes 39.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void updateTextColor() {
        if (!isEnabled()) {
            setTextColor(textDisableColor);
        } else {
            // The text uses the black colour only while a download is part way (1 to 99), and the
            // blue colour at 0 and 100.
            setTextColor(percent > 0 && percent < MAX_PERCENT ? textBlackColor : textBlueColor);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on pressed-state changes, since onDraw picks the pressed colours.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = dpToPx(STROKE_DP);
        // The rectangle is inset by half the stroke so the outline stays inside the view; a 3 px
        // stroke gives edges at 1.5 and at width minus 1.5.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isPressed() ? pressedBackgroundColor : backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        boolean inProgress = percent > 0 && percent < MAX_PERCENT;
        if (inProgress) {
            canvas.save();
            // The fill is clipped to a share of the width; at 40 percent of a 200 px button the
            // clip ends at 80 px, so the rounded fill shows only on the left.
            canvas.clipRect(0, 0, getWidth() * percent / (float) MAX_PERCENT, getHeight());
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // For the outline colour, pressed wins over in progress, which wins over the plain
        // outline.
        paint.setColor(isPressed() ? highlightColor : inProgress ? progressOutlineStrokeColor : outlineStrokeColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // Text is drawn last, over the fill and the outline.
        super.onDraw(canvas);
    }
}
