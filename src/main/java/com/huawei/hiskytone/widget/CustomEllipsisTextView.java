/*
 * Text view that, when its text lays out to more lines than its max-lines limit at the current
 * content width, replaces the text with a shortened prefix followed by a space and a tappable end
 * label. onDraw checks the text through fitsMaxLines, which measures a StaticLayout built by
 * createLayout; on overflow, ellipsize trims characters until prefix plus the label from
 * buildEndText fits, and the result becomes the new text. A tap on the label goes to the listener
 * set with setOnMoreClickListener. The label string is loaded from resources in the constructor
 * and can be replaced with setEndText.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class CustomEllipsisTextView extends EmuiTextView {
    private static final String TAG = "CustomEllipsisTextView";
    /**
     * Label appended after the shortened text; defaults to a string resource loaded in the
     * constructor.
     */
    private String endText;
    private OnClickListener onMoreClickListener;
    @ColorInt
    private int endTextColor;

    public CustomEllipsisTextView(@NonNull Context context) {
        this(context, null);
    }

    public CustomEllipsisTextView(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEllipsisTextView(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources();
    }

    /**
     * get view content width
     *
     */
    private int getContentWidth() {
        // Width left for text after the compound paddings; it is 0 or less before the view has
        // been laid out.
        return getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    /**
     * arrange ending of text
     */
    private CharSequence buildEndText() {
        // The leading space separates the label from the last kept character.
        SpannableStringBuilder span = new SpannableStringBuilder(" ");
        SpannableString endSpan1 = new SpannableString(endText);
        new ForegroundColorSpan(endTextColor);

        // The span covers the whole label, and the listener is read at click time, so a listener
        // set after the text was shortened is still called.
        endSpan1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.info(TAG, "click end view");
                if (onMoreClickListener != null) {
                    onMoreClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The accent colour resource is applied on every draw, with underline and shadow
                // removed.
                ds.setColor(ResourceUtils.getColor(R.color.emui_accent));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 0, endSpan1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.append(endSpan1);
        return span;
    }

    /**
     * return true if the text fits within the max lines
     */
    private boolean fitsMaxLines(CharSequence text) {
        // Lays out the whole text on each call, so its cost grows with text length.
        return createLayout(text).getLineCount() <= getMaxLines();
    }

    /**
     * When text are needed ellipsized, mix the main text and the end text string,
     * and re-ellipsize again
     */
    private CharSequence ellipsize(CharSequence text) {
        if (fitsMaxLines(text)) {
            return text;
        }
        int maxLines = getMaxLines();
        StaticLayout layout = createLayout(text);
        int ellipsisLine = layout.getLineCount();
        // Offset where the first line beyond the limit starts; the text before it is what fits in
        // maxLines lines without the label.
        int charAtEndLine = layout.getLineStart(maxLines);
        CharSequence extraText = text.subSequence(0, charAtEndLine);
        CharSequence endText = buildEndText();
        SpannableStringBuilder valueText = new SpannableStringBuilder();
        while (ellipsisLine > maxLines) {
            valueText = new SpannableStringBuilder();
            valueText.append(extraText).append(endText);
            ellipsisLine = createLayout(valueText).getLineCount();
            charAtEndLine--;
            extraText = extraText.subSequence(0, charAtEndLine);
        }
        return valueText;
    }

    /**
     * build a layout of the text at the content width
     *
     */
    private StaticLayout createLayout(CharSequence text) {
        TextPaint textPaint = getPaint();
        int contentWidth = getContentWidth();
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, contentWidth)
            .build();
    }

    private void loadResources() {
        endText = ResourceUtils.getString(R.string.pay_after_use_show_more_useddesc);
        endTextColor = ResourceUtils.getColor(R.color.h_emuiColor2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (!fitsMaxLines(text)) {
            CharSequence ellipsize = ellipsize(text);
            // setText schedules a new layout and draw; on that pass the shortened text fits, so
            // the else branch paints it.
            setText(ellipsize);
            // The transparent highlight hides the tap highlight, and LinkMovementMethod routes
            // touches to the ClickableSpan.
            this.setHighlightColor(Color.TRANSPARENT);
            setMovementMethod(LinkMovementMethod.getInstance());
            setFocusable(true);
        } else {
            super.onDraw(canvas);
        }
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public void setEndTextColor(@ColorInt int endTextColor) {
        this.endTextColor = endTextColor;
    }

    public void setOnMoreClickListener(OnClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }
}
