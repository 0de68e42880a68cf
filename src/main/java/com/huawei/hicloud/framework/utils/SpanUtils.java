/*
 * Turns HTML text into styled text whose links are drawn in a given color without underline and no
 * longer carry link spans.
 */
package com.huawei.hicloud.framework.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;

public class SpanUtils {
    public static CharSequence getColorCharSequence(String content, int color) {
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        CharSequence text = Html.fromHtml(content);
        Spannable spanText = ClassCastUtils.cast(text, Spannable.class);
        if (TextUtils.isEmpty(spanText)) {
            // Parsed text that is not a Spannable, or is empty, comes back unchanged.
            return text;
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color) {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                if (textPaint == null) {
                    return;
                }
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
        };
        // Span positions are read from spanText because a span removed from the builder no longer
        // has a start or end to query there.
        URLSpan[] urlSpans = spanText.getSpans(0, text.length(), URLSpan.class);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);

        for (URLSpan span : urlSpans) {
            spannableBuilder.removeSpan(span);
            if (null != span) {
                // wrap gives each range its own wrapper around the one color span, since a single
                // span object can be attached to only one range of a Spanned.
                spannableBuilder.setSpan(CharacterStyle.wrap(colorSpan), spanText.getSpanStart(span), spanText.getSpanEnd(span),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableBuilder;
    }
}
