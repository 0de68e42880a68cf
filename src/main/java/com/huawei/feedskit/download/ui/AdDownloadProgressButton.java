/*
 * A download button for app ads that shows the download state as an uppercase label or a
 * percentage. It can also show a left-to-right progress fill inside a rounded rectangle.
 * setCurrentState picks the label, text color, fill color and whether an outline is shown;
 * setPercent updates the percentage text and the fill width. onDraw layers the background, then
 * the clipped progress for downloading or paused, then the outline, then the text. State and
 * percent survive configuration changes through a Bundle. The constructor reads colors before
 * creating paints because the paints take those colors.
 */
package com.huawei.feedskit.download.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.utils.ColorUtils;
import com.huawei.feedskit.utils.DensityUtil;
import com.huawei.feedskit.utils.ResourcesUtil;
import com.huawei.feedskit.utils.RtlUtils;
import com.huawei.hicloud.base.utils.ResUtils;

import huawei.widget.HwTextView;

import java.util.Locale;

public class AdDownloadProgressButton extends HwTextView {
    private static final int MAX_PERCENT = 100;

    /**
     * Only values from 0 to 100 are drawn as progress; drawProgress skips anything outside that
     * range.
     */
    private int percent = 0;

    /**
     * Starts at -1, the same value as STATE_DOWNLOAD. The constructor does not call
     * setCurrentState, though, so no label is set until a caller does.
     */
    private int currentState = -1;

    /**
     * Used only as an on/off flag for drawing the outline. The outline is drawn whenever this is
     * nonzero, using the paint width set in initPaints.
     */
    private float currentStrokeWidth;

    private float strokeWidth;

    private float cornerRadius;

    private int outlineColor;

    private int textColor;

    private int disabledTextColor;

    private int progressColor;

    private int progressOutlineColor;

    private int fgInverseAlphaColor;

    private int accentInverseColor;

    private int accentInverseAlphaColor;

    private Paint outlinePaint;

    private Paint progressPaint;

    private Paint fillPaint;

    /**
     * Bounds of the whole view, used for the fill and the progress. Updated in onSizeChanged.
     */
    private RectF fullRect = new RectF();

    /**
     * Rect inset by half the stroke so the outline stroke is not clipped at the view edges.
     */
    private RectF strokeRect = new RectF();

    public AdDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AdDownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDownloadProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaints();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        strokeRect.left = strokeWidth / 2;
        if (w > strokeWidth / 2) {
            strokeRect.right = w - strokeWidth / 2;
        } else {
            strokeRect.right = w;
        }
        strokeRect.right = w - strokeWidth / 2;
        strokeRect.top = strokeWidth / 2;
        if (h > strokeWidth / 2) {
            strokeRect.bottom = h - strokeWidth / 2;
        } else {
            strokeRect.bottom = h;
        }
        fullRect.left = 0;
        fullRect.right = w;
        fullRect.top = 0;
        fullRect.bottom = h;
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRoundRect(fullRect, cornerRadius, cornerRadius, fillPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setGravity(Gravity.CENTER);
    }

    private void drawOutline(Canvas canvas) {
        if (currentStrokeWidth != 0) {
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, outlinePaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        if (percent >= 0 && percent <= MAX_PERCENT) {
            RectF clipRect = new RectF(fullRect);
            // The fill covers a fraction of the width from the leading edge. For example, width
            // 200 and percent 30 give right = 60 in left-to-right layouts, or left = 200 - 60 =
            // 140 in right-to-left layouts.
            float width = fullRect.right - fullRect.left;
            if (RtlUtils.isRtl()) {
                clipRect.left = width - percent * width / MAX_PERCENT;
            } else {
                clipRect.right = percent * width / MAX_PERCENT;
            }
            // Clipping the whole rounded rect keeps the rounded corners on the leading side and
            // cuts a straight edge at the progress point. Restoring afterwards keeps the clip from
            // cutting off the outline and text drawn next.
            canvas.save();
            canvas.clipRect(clipRect);
            canvas.drawRoundRect(fullRect, cornerRadius, cornerRadius, progressPaint);
            canvas.restore();
        }
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (context == null) {
            return;
        }
        // Defaults used when the XML leaves an attribute unset. The three fields assigned before
        // the TypedArray is read are always taken from resources and cannot be overridden in XML.
        int defaultAccentColor = ResourcesUtil.getColor(context, R.color.emui_accent);
        int defaultOutlineColor = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.feedskit_ad_video_download_outline), 0.2f);
        int defaultProgressColor = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.feedskit_ad_video_download_outline), 0.2f);
        int defaultTextColor = ResourcesUtil.getColor(context, R.color.emui_color_fg_inverse);
        int defaultDisabledTextColor = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_color_fg_inverse), 0.38f);
        accentInverseColor = ResourcesUtil.getColor(context, R.color.emui_accent_inverse);
        fgInverseAlphaColor = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_color_fg_inverse), 0.3f);
        accentInverseAlphaColor = ColorUtils.getColorWithAlpha(
                ResourcesUtil.getColor(context, R.color.emui_accent_inverse), 0.38f);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.Feedskit_AdDownloadProgressButton);
        cornerRadius = typedArray.getDimension(R.styleable.Feedskit_AdDownloadProgressButton_corners,
                context.getResources().getDimensionPixelOffset(R.dimen.feedskit_emui_corner_radius_button_small));
        progressOutlineColor = typedArray.getColor(
                R.styleable.Feedskit_AdDownloadProgressButton_progress_outline_stroke_color, defaultOutlineColor);
        outlineColor = typedArray.getColor(
                R.styleable.Feedskit_AdDownloadProgressButton_outline_stroke_color, defaultAccentColor);
        progressColor = typedArray.getColor(
                R.styleable.Feedskit_AdDownloadProgressButton_progress_color, defaultProgressColor);
        textColor = typedArray.getColor(
                R.styleable.Feedskit_AdDownloadProgressButton_text_color_blue, defaultTextColor);
        disabledTextColor = typedArray.getColor(
                R.styleable.Feedskit_AdDownloadProgressButton_text_color_disable, defaultDisabledTextColor);
        typedArray.recycle();
    }

    private void initPaints() {
        // One dp converted to pixels. The outline stroke width is fixed here and is not styleable.
        strokeWidth = DensityUtil.dp2px(1f);
        currentStrokeWidth = strokeWidth;
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(currentStrokeWidth);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(outlineColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);

        // Copies progressPaint's settings, including anti-aliasing, and only changes the color.
        // setCurrentState recolors this paint for each state.
        fillPaint = new Paint(progressPaint);
        fillPaint.setColor(accentInverseColor);
    }

    public void setPercent(int current) {
        percent = current;
        // "%2d" pads to at least two characters. For example, 5 gives " 5%" and 100 gives "100%".
        // This method does not change currentState.
        setText(String.format(Locale.getDefault(), "%2d%%", current));
        // postInvalidate can be called from a non-UI thread, such as a download progress callback.
        postInvalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws when the pressed or enabled state changes.
        postInvalidate();
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        // Every call first resets to the baseline of no outline, accent fill, normal text color
        // and no new label. A state therefore only sets what differs, and nothing left over from
        // an earlier state remains. An unknown state keeps the baseline and the current text.
        int stringId = 0;
        int currentTextColor = textColor;
        int currentColor = outlineColor;
        currentStrokeWidth = 0;
        fillPaint.setColor(accentInverseColor);
        switch (this.currentState) {
            // No label is set here, so the text stays whatever setPercent last wrote.
            case ButtonState.STATE_DOWNLOADING:
                currentStrokeWidth = strokeWidth;
                fillPaint.setColor(fgInverseAlphaColor);
                currentColor = progressOutlineColor;
                break;
            case ButtonState.STATE_DOWNLOAD:
                fillPaint.setColor(accentInverseColor);
                stringId = R.string.feedskit_info_flow_ad_download_application;
                break;
            case ButtonState.STATE_INSTALL:
                stringId = R.string.feedskit_info_flow_ad_install_application;
                break;
            case ButtonState.STATE_STEP_UP:
                stringId = R.string.feedskit_info_flow_ad_step_up;
                currentTextColor = disabledTextColor;
                fillPaint.setColor(accentInverseAlphaColor);
                break;
            case ButtonState.STATE_ENTRY:
                stringId = R.string.feedskit_info_flow_ad_entry_application;
                break;
            case ButtonState.STATE_INSTALLING:
                stringId = R.string.feedskit_info_flow_ad_install_application;
                break;
            case ButtonState.STATE_INSTALLED:
                stringId = R.string.feedskit_info_flow_ad_install_application;
                break;
            case ButtonState.STATE_RETRY:
                stringId = R.string.feedskit_download_status_retry;
                break;
            case ButtonState.STATE_PAUSED:
                currentStrokeWidth = strokeWidth;
                fillPaint.setColor(fgInverseAlphaColor);
                currentColor = progressOutlineColor;
                stringId = R.string.feedskit_download_status_none;
                break;
            case ButtonState.STATE_PROGRESS_START:
                currentStrokeWidth = strokeWidth;
                fillPaint.setColor(fgInverseAlphaColor);
                currentColor = progressOutlineColor;
                // Shows " 0%" because "%2d" pads the zero to two characters.
                setText(String.format(Locale.getDefault(), "%2d%%", 0));
                break;
            default:
                break;
        }
        // Paint changes only show after the redraw that postInvalidate requests below.
        outlinePaint.setColor(currentColor);
        setTextColor(currentTextColor);
        if (stringId != 0) {
            // Uppercased with Locale.US so the result does not depend on device locale rules, such
            // as the Turkish dotted i.
            setText(ResUtils.getString(getContext(), stringId).toUpperCase(Locale.US));
        }
        // A new label can change the text width, so the layout is measured again.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only downloading and paused draw the progress fill; every other state shows just the
        // background.
        switch (currentState) {
            case ButtonState.STATE_DOWNLOADING:
            case ButtonState.STATE_PAUSED:
                drawBackground(canvas);
                drawProgress(canvas);
                break;
            default:
                drawBackground(canvas);
                break;
        }
        drawOutline(canvas);
        // Called last so the text is drawn on top of the fill, progress and outline.
        super.onDraw(canvas);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is nested under its own key so it can be passed back to super on
        // restore.
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_parcelable", super.onSaveInstanceState());
        bundle.putInt("current_state", getCurrentState());
        bundle.putInt("percent", percent);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // For a non-Bundle state, the current fields are kept and the state goes to super
        // unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable("super_parcelable");
            currentState = bundle.getInt("current_state");
            percent = bundle.getInt("percent");
        }
        super.onRestoreInstanceState(state);
        // Reapplies colors, outline and label from the restored state. For downloading or paused,
        // setPercent then replaces that text with the saved percentage.
        setCurrentState(currentState);
        if (currentState == ButtonState.STATE_DOWNLOADING || currentState == ButtonState.STATE_PAUSED) {
            setPercent(percent);
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Values accepted by setCurrentState. STATE_DOWNLOAD equals the initial value of currentState.
     */
    public interface ButtonState {
        int STATE_DOWNLOAD = -1;

        int STATE_DOWNLOADING = 0;

        int STATE_INSTALL = 1;

        int STATE_RETRY = 2;

        int STATE_PAUSED = 3;

        int STATE_PROGRESS_START = 4;

        int STATE_INSTALLING = 5;

        int STATE_STEP_UP = 6;

        int STATE_ENTRY = 7;

        int STATE_INSTALLED = 8;
    }
}
