/*
 * Sets the download button's colours from accent and text theme colours, adjusted for night mode,
 * and lets XML attributes override each default. It also rewrites status text passed with a
 * download percentage. applyStyleAttributes fills colour and corner fields on the
 * DownloadProgressButton it extends. setAdPercentText checks which string resource the text
 * matches and picks one of three labels: the bare percentage, a none-status label, or the text
 * formatted with the percentage.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.nightmode.NightModeUtils;
import com.huawei.feedskit.download.ui.DownloadProgressButton;
import com.huawei.feedskit.utils.ColorUtils;
import com.huawei.feedskit.utils.ResourcesUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;

/**
 * Custom DownloadProgressButton
 */
public class CustomDownloadProgressButton extends DownloadProgressButton {
    public CustomDownloadProgressButton(Context context) {
        this(context, (AttributeSet) null);
    }

    public CustomDownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyStyleAttributes(Context context, @Nullable AttributeSet attrs) {
        // With a null context nothing in this method is assigned.
        if (context != null) {
            Boolean isNightModeOn = NightModeUtils.isNightMode(context);
            // Night mode raises the accent alpha from 0.2 to 0.38 for both outline defaults; the
            // progress colour default keeps 0.2 in either mode.
            int defaultPgOutLineColor = ColorUtils
                    .getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_accent),
                            isNightModeOn ? 0.38f : 0.2f);
            int defaultPgColor = ColorUtils
                    .getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_accent),
                            isNightModeOn ? 0.38f : 0.2f);
            int defaultOutLineRadius = ColorUtils
                    .getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_accent), 0.2f);
            int defaultTextBlackColor = ResourcesUtil.getColor(context, R.color.emui_color_text_primary);
            int defaultTextBlueColor =
                    ResourcesUtil.getColor(context, R.color.emui_functional_blue);
            int defaultTextDisableColor = ColorUtils
                    .getColorWithAlpha(ResourcesUtil.getColor(context, R.color.emui_functional_blue), 0.3f);
            pressedBackgroundColor = ResourcesUtil
                    .getColor(context, R.color.feedskit_newsfeed_download_button_pressed_bg);
            backgroundColor = ResourcesUtil
                    .getColor(context, R.color.feedskit_newsfeed_download_button_bg);
            // The highlight colour is read through getContext() rather than the context parameter.
            highlightColor = ColorUtils
                    .getColorWithAlpha(ResourcesUtil.getColor(getContext(), R.color.emui_accent), 0.38f);
            // Each typed attribute replaces its default only when set in XML or a style; the array
            // is recycled once all values are read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_DownloadProgressButton);
            // The default corner radius is 14 dp converted to pixels.
            cornerRadius = typedArray.getDimension(R.styleable.Feedskit_DownloadProgressButton_corners,
                    (float) dpToPx(14));
            progressOutlineStrokeColor = typedArray.getColor(
                    R.styleable.Feedskit_DownloadProgressButton_progress_outline_stroke_color,
                    defaultPgColor);
            outlineStrokeColor = typedArray.getColor(R.styleable.Feedskit_DownloadProgressButton_outline_stroke_color,
                    defaultPgOutLineColor);
            progressColor = typedArray.getColor(R.styleable.Feedskit_DownloadProgressButton_progress_color,
                    defaultOutLineRadius);
            textBlackColor = typedArray.getColor(R.styleable.Feedskit_DownloadProgressButton_text_color_black,
                    defaultTextBlackColor);
            textBlueColor = typedArray.getColor(R.styleable.Feedskit_DownloadProgressButton_text_color_blue,
                    defaultTextBlueColor);
            textDisableColor = typedArray.getColor(R.styleable.Feedskit_DownloadProgressButton_text_color_disable,
                    defaultTextDisableColor);
            typedArray.recycle();
        }
    }

    @Override
    public void setAdPercentText(String text, int percent) {
        // When StringUtils reports the text empty, the label is left unchanged.
        if (!StringUtils.isEmpty(text)) {
            // The two-digit width pads single digits with a leading space, formatted in the
            // default locale, e.g. 7 gives " 7%" and 45 gives "45%".
            String percentStr = String.format(Locale.getDefault(), "%2d%%", percent);
            String downloadPendingTxt = getContext().getString(R.string.feedskit_info_flow_ad_downloaded);
            String downloadContinue = getContext().getString(R.string.feedskit_info_flow_ad_continue);
            // Text equal to the downloaded resource shows only the percentage; text equal to the
            // continue resource shows the none-status string instead.
            if (text.equals(downloadPendingTxt) && StringUtils.isNotEmpty(percentStr)) {
                setText(percentStr);
            } else if (text.equals(downloadContinue)) {
                setText(getContext().getString(R.string.feedskit_download_status_none));
            } else {
                if (StringUtils.isNotEmpty(percentStr) && StringUtils.isNotEmpty(text)) {
                    // Any other text is used as a format pattern with the percentage as its
                    // argument, e.g. "Paused %s" with 45 gives "Paused 45%".
                    percentStr = String.format(text, percentStr);
                }
                if (StringUtils.isNotEmpty(percentStr)) {
                    setText(percentStr);
                }
            }
        }
    }
}
