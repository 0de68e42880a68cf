/*
 * A text button for an app advertisement that draws a rounded-rectangle background behind its text
 * and changes its label and colors by an integer state. setState picks a string resource and
 * colors for the state, formats the stored percent into the label for some states, and requests
 * layout. setPercent only stores the value, so it must come before setState to appear.
 * onSizeChanged sizes the background rectangle, onDraw paints it with the pressed or normal paint
 * before the text, and refreshTheme reloads the colors from the current context.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.utils.ColorUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.feedskit.utils.DensityUtil;
import com.huawei.feedskit.utils.LocalUtil;
import com.huawei.feedskit.utils.ResourcesUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import huawei.widget.HwTextView;

import java.util.Locale;

/**
 * AppAdDownloadView
 *
 */
public class AppAdDownloadView extends HwTextView {
    /**
     * Corner radius in dp, used when the corners attribute is absent; it is converted to pixels
     * with DensityUtil.dp2px.
     */
    public static final int DEFAULT_CORNER_DP = 4;
    private Paint normalPaint;
    private Paint pressedPaint;
    /**
     * Last value passed to setState; refreshTheme reads it to choose colors.
     */
    private int state;
    /**
     * Stored by setPercent and read only when setState formats the label; state -1 resets it to 0.
     */
    private int percent = 0;
    private float corners;
    /**
     * Kept equal to the view bounds by onSizeChanged; it stays empty until the first size change.
     */
    private RectF backgroundRect = new RectF();
    private int disabledTextColor;
    private int blueTextColor;
    private int stepUpBgColor;
    private int normalBgColor;

    /**
     * AppAdDownloadView
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public AppAdDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    public AppAdDownloadView(Context context) {
        this(context, null);
    }

    public AppAdDownloadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initFromAttributes(Context context, @Nullable AttributeSet attrs) {
        // Fallback for the disabled text color: the accent color, read through the application
        // context and passed through ColorUtils.getColorWithAlpha with 0.3.
        int defaultColor = ColorUtils.getColorWithAlpha(ResourcesUtil
           .getColor(ContextUtils.getApplicationContext(), R.color.emui_accent), 0.3f);
        int blueColor = ResourcesUtil.getColor(context, R.color.emui_accent);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_AppAdDownloadView);
        corners = a.getDimension(R.styleable.Feedskit_AppAdDownloadView_corners,
                DensityUtil.dp2px((float) DEFAULT_CORNER_DP));
        disabledTextColor = a.getColor(R.styleable.Feedskit_AppAdDownloadView_text_color_disable, defaultColor);
        blueTextColor = a.getColor(R.styleable.Feedskit_AppAdDownloadView_text_color_blue, blueColor);

        // The background colors come only from resources; the XML attributes supply just the
        // corner radius and the two text colors.
        stepUpBgColor = ColorUtils.getColorWithAlpha(ResourcesUtil
                .getColor(context, R.color.feedskit_newsfeed_download_button_bg), 0.38f);
        normalBgColor = ColorUtils.getColorWithAlpha(ResourcesUtil
                .getColor(context, R.color.emui_color_bg), 0.3f);
        pressedPaint = new Paint();
        pressedPaint.setColor(ResourcesUtil.getColor(context, R.color.feedskit_info_flow_download_button_pressed_bg));
        normalPaint = new Paint();
        normalPaint.setColor(normalBgColor);
        a.recycle();
    }

    /**
     * setPercent
     *
     * @param per per
     */
    public void setPercent(int per) {
        this.percent = per;
    }

    /**
     * setState
     *
     * @param state state
     */
    public void setState(int state) {
        this.state = state;
        String text = "";
        // Text color and background are reset first, so only state 5 keeps the disabled text and
        // step-up background. A state outside the switch leaves the label unchanged but still
        // resets the colors.
        setTextColor(blueTextColor);
        normalPaint.setColor(normalBgColor);
        switch (state) {
            case -1:
                // Upper-cased with a fixed locale, so the case mapping does not follow the device
                // language.
                text = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_download_application).toUpperCase(Locale.US);
                this.percent = 0;
                break;
            case 1:
                text = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_install_application);
                break;
            case 3:
                text = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_continue);
                break;
            case 5:
                text = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_step_up);
                setTextColor(disabledTextColor);
                normalPaint.setColor(stepUpBgColor);
                break;
            case 6:
                text = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_entry_application);
                break;
            case 7:
                text = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_install_application);
                break;
            case 0:
            case 8:
                text = ResourcesUtil.getString(R.string.feedskit_info_flow_ad_downloaded);
                break;
            default: break;
        }
        if (!StringUtils.isEmpty(text)) {
            // These states show the text formatted with the download percent.
            if ((this.state == 0) || (this.state == 8) || (this.state == 3)) {
                setFormattedText(text, percent);
            } else {
                setText(text);
            }
            // Runs only when a label was chosen; unknown states skip the layout request.
            requestLayout();
        }
    }

    private void setFormattedText(String text, int percent) {
        if (!StringUtils.isEmpty(text)) {
            // If the formatted number is empty, the template is shown without substitution.
            String percentNumber = LocalUtil.getNumberFormat(percent, 2, 0);
            if (StringUtils.isNotEmpty(percentNumber) && StringUtils.isNotEmpty(text)) {
                text = String.format(text, percentNumber);
            }
            if (StringUtils.isNotEmpty(text)) {
                setText(text);
            }
        }
    }

    /**
     * getState
     *
     * @return state
     */
    public int getState() {
        return state;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws when the pressed state changes, so drawRoundBackground switches between the
        // pressed and normal paint.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first so that the text drawn by super lies on top of it.
        drawRoundBackground(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        backgroundRect.left = 0;
        backgroundRect.right = w;
        backgroundRect.top = 0;
        backgroundRect.bottom = h;
    }

    private void drawRoundBackground(Canvas canvas) {
        if (isPressed()) {
            canvas.drawRoundRect(backgroundRect, corners, corners, pressedPaint);
        } else {
            canvas.drawRoundRect(backgroundRect, corners, corners, normalPaint);
        }
    }

    /**
     * Refresh theme
     */
    public void refreshTheme() {
        // Colors are rebuilt from the resources of the current context. XML attribute values are
        // not read again, so the disabled and blue text colors become the accent-derived ones.
        Context context = getContext();
        disabledTextColor = ColorUtils.getColorWithAlpha(ResourcesUtil
                .getColor(context, R.color.emui_accent), 0.3f);
        blueTextColor = ResourcesUtil.getColor(context, R.color.emui_accent);
        stepUpBgColor = ColorUtils.getColorWithAlpha(ResourcesUtil
                .getColor(context, R.color.feedskit_newsfeed_download_button_bg), 0.3f);
        normalBgColor = ColorUtils.getColorWithAlpha(ResourcesUtil
                .getColor(context, R.color.emui_white_bg), 0.3f);
        if (pressedPaint == null || normalPaint == null) {
            return;
        }
        pressedPaint.setColor(ResourcesUtil.getColor(context, R.color.feedskit_info_flow_download_button_pressed_bg));
        normalPaint.setColor(normalBgColor);
        // Mirrors setState: state 5 gets disabled text and the step-up background, and every other
        // state gets the normal colors; the label text is not changed.
        if (state == 5) {
            setTextColor(disabledTextColor);
            normalPaint.setColor(stepUpBgColor);
        } else {
            normalPaint.setColor(normalBgColor);
            setTextColor(blueTextColor);
        }
    }
}
