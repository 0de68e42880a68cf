/*
 * Builds styled CharSequences for text views. The HTML helpers parse text with Html.fromHtml, copy
 * it into a SpannableStringBuilder and replace each URLSpan. The replacement is a color span, a
 * clickable span reporting the URL, a colored underline span, or an image for one chosen URL. The
 * other helpers apply pixel font sizes to two parts of a string or to a price and its label, and
 * color the first match of a keyword. Link colors come from color resources that ResourceUtils
 * resolves at draw time, through createClickableSpan and createUnderlineSpan.
 */
package com.huawei.skytone.framework.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.easy.framework.R;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * spannable工具类
 *
 */
public class SpanUtils {
    public static final String BOLD = "bold";
    private static final String TAG = "SpanUtils";
    /**
     * The yen/yuan sign ¥. applyAbsoluteSize compares the first non-blank character of the price
     * with it to decide whether the label is a prefix or a suffix.
     */
    private static final char YEN_SIGN = '\u00A5';

    /**
     * 通过String.indexOf获取子串的index<br>
     * 在name中查找filterStr，若name包含filterStr则返回其index；否则返回-1。
     *
     * @param name      字符串
     * @param filterStr 需要在字符串中搜索的字符串
     * @return 如果字符串包含子串，则返回子串开始位置的下标，否则返回-1
     */
    public static int indexOfSubstring(String name, String filterStr) {
        // Empty inputs return -1 here, although String.indexOf would return 0 for an empty filter.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(filterStr)) {
            Logger2.debug(TAG, "name or filterStr is null");
            return -1;
        }

        if (name.contains(filterStr)) {
            // Example: ("abcabc", "ca") gives 2; only the first occurrence is reported.
            return name.indexOf(filterStr);
        }

        return -1;
    }

    private static ClickableSpan createClickableSpan(
            final ResultCallback10<String> action, final String url,
            @ColorRes final int colorRes, final boolean isClickedUnderLine) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // With no action the tap is logged and ignored; the view's pending events are not
                // cancelled.
                if (action == null) {
                    Logger2.error(TAG, "getDatasrvClickableSpan action is null");
                    return;
                }
                Logger2.debug(TAG, "onClick: url=" + url);

                action.call(url);
                // Cancels deferred high-level input events the view still has posted, such as a
                // click or long press, after the link has handled the tap.
                view.cancelPendingInputEvents();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // The color resource is resolved on every draw, not once when the span is created.
                textPaint.setColor(ResourceUtils.getColor(colorRes));
                textPaint.setUnderlineText(isClickedUnderLine);
            }
        };
    }

    /**
     * 将html文本转换为包含 &lt;a&gt; 的富文本
     *
     * @param text  html文本
     * @param color 颜色值
     * @return CharSequence
     */
    public static CharSequence fromHtmlWithColor(String text, @ColorInt final int color) {
        // Empty text, as StringUtils3 judges it, is returned unchanged without parsing.
        if (StringUtils3.isEmpty(text)) {
            return text;
        }
        Spanned span = Html.fromHtml(text);
        Spannable sp = ClassCastUtils.cast(span, Spannable.class);
        // TextUtils.isEmpty is true for both null and zero length, so either a failed cast or
        // empty parsed text returns the parsed span unstyled.
        if (TextUtils.isEmpty(sp)) {
            return span;
        }
        int length = span.length();
        // One color span is shared by all links. Its draw override switches off the underline
        // while keeping the color.
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(color) {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                if (textPaint != null) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            }
        };
        final URLSpan[] urlSpans = sp.getSpans(0, length, URLSpan.class);
        // Start and end positions are read from sp because each URLSpan is removed from spb first,
        // and spb would no longer know its range.
        SpannableStringBuilder spb = new SpannableStringBuilder(span);
        for (URLSpan urlSpan : urlSpans) {
            spb.removeSpan(urlSpan);
            if (urlSpan != null) {
                // CharacterStyle.wrap gives each link its own span object. Setting the single
                // colorSpan again would only move it to the latest link.
                spb.setSpan(CharacterStyle.wrap(colorSpan), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // The links keep their color but lose their URLSpans, so tapping them does nothing.
        return spb;
    }

    /**
     * 将html文本转换为包含 &lt;a&gt; 的富文本
     *
     * @param text   html文本
     * @param action 入参为Spannable中标签内的字符串
     * @return CharSequence
     */
    public static CharSequence fromHtmlWithActions(
            String text, final ResultCallback10<String> action,
            @ColorRes final int colorRes, final boolean isClickedUnderLine, @StringRes final int fontFamily) {
        // Passes null for both drawable and topText.
        return fromHtmlWithImageAndActions(text, action, colorRes, isClickedUnderLine, fontFamily,
                null, null);
    }

    /**
     * 将html文本转换为包含 &lt;a&gt; 的富文本
     *
     * @param text               html文本
     * @param action             入参为Spannable中标签内的字符串
     * @param colorRes           链接文字颜色
     * @param isClickedUnderLine 链接文字是否显示下划线
     * @param fontFamily         链接文字字体
     * @param drawable           替换链接的图片
     * @param topText            链接地址与之相同时，用图片替换该链接
     * @return CharSequence
     */
    public static CharSequence fromHtmlWithImageAndActions(
            String text, final ResultCallback10<String> action,
            @ColorRes final int colorRes, final boolean isClickedUnderLine, @StringRes final int fontFamily,
            Drawable drawable, String topText) {
        Spanned span = Html.fromHtml(text);
        int length = span.length();
        Spannable sp = ClassCastUtils.cast(span, Spannable.class);
        if (sp == null) {
            Logger2.error(TAG, "sp is null");
            return span;
        }
        SpannableStringBuilder spb = new SpannableStringBuilder(span);
        URLSpan[] urlSpans = sp.getSpans(0, length, URLSpan.class);
        // With no links the parsed span itself is returned, not a SpannableStringBuilder.
        if (urlSpans == null || urlSpans.length <= 0) {
            Logger2.error(TAG, "urls is null");
            return span;
        }

        for (URLSpan urlSpan : urlSpans) {
            spb.removeSpan(urlSpan);
            if (urlSpan == null) {
                Logger2.error(TAG, "url is null, do nothing");
            } else {
                // A link whose URL matches topText, as StringUtils3.equalsNullSafe judges it, is
                // drawn as the drawable over its whole range and gets no typeface span.
                if (StringUtils3.equalsNullSafe(urlSpan.getURL(), topText)) {
                    spb.setSpan(new ImageSpan(drawable), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // With an action the link becomes clickable and reports its URL. Without one
                    // it is only colored and underlined per isClickedUnderLine and does nothing
                    // when tapped.
                    if (action != null) {
                        spb.setSpan(createClickableSpan(action, urlSpan.getURL(), colorRes, isClickedUnderLine),
                                sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spb.setSpan(createUnderlineSpan(colorRes, isClickedUnderLine), sp.getSpanStart(urlSpan),
                                sp.getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // fontFamily is a string resource holding a family name, looked up once per
                    // link.
                    spb.setSpan(new TypefaceSpan(ResourceUtils.getString(fontFamily)),
                            sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spb;
    }

    /**
     * 一行文字由两部分组成，分别设置两部分的字体大小
     *
     * @param content      参与字体大小切换的文字
     * @param firstPart    文字前半部分
     * @param firstFzSize  前半部分尺寸
     * @param secondFzSize 后半部分尺寸
     * @param preServer    true时前半部分使用medium字体，false时后半部分使用regular字体
     * @return SpannableStringBuilder
     */
    public static CharSequence styleTwoParts(String content, String firstPart, int firstFzSize, int secondFzSize,
            boolean preServer) {
        // firstPart only supplies a length, so content must be at least that long or setSpan
        // throws IndexOutOfBoundsException. Example: content "12GB left" with firstPart "12GB"
        // gives firstFzSize on [0,4) and secondFzSize on [4,9).
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The int constructor of AbsoluteSizeSpan takes the size in pixels.
        AbsoluteSizeSpan sizeSpanPreStart = new AbsoluteSizeSpan(firstFzSize);
        builder.setSpan(sizeSpanPreStart, 0, firstPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpanAfterStart = new AbsoluteSizeSpan(secondFzSize);
        builder.setSpan(sizeSpanAfterStart, firstPart.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only one typeface span is added: medium on the first part when preServer is true,
        // otherwise regular on the rest.
        if (preServer) {
            builder.setSpan(new TypefaceSpan(
                            ResourceUtils.getString(R.string.emui_text_font_family_medium)),
                            0, firstPart.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(
                    new TypefaceSpan(ResourceUtils.getString(R.string.emui_text_font_family_regular)),
                    firstPart.length(), content.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 高亮显示<br>
     * 用指定颜色高亮显示name中的filterStr内容
     *
     * @param name      原始字符串
     * @param filterStr 高亮过滤字符串
     * @param color     高亮颜色
     * @return 高亮显示的字符串
     */
    public static SpannableString highlightKeyword(String name, String filterStr, int color) {
        // Returns null rather than an empty span when either input is empty. Only the first
        // occurrence is colored, e.g. ("abcab", "ab") colors [0,2).
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(filterStr)) {
            return null;
        }
        SpannableString colorFS = new SpannableString(name);
        int start = indexOfSubstring(name, filterStr);
        if (start == -1) {
            // No match returns the uncolored copy, not null.
            return colorFS;
        }
        colorFS.setSpan(new ForegroundColorSpan(color), start, start + filterStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colorFS;
    }

    /**
     * 设置CaptionDesc字体大小<br>
     *
     * @param totalPrice 总价
     * @param label      标签
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder applyCaptionSize(String totalPrice, String label) {
        // A font size of 0 makes applyAbsoluteSize use the caption dimension.
        return applyAbsoluteSize(totalPrice, label, 0);
    }

    public static SpannableStringBuilder applyAbsoluteSize(String totalPrice, String label, int fontSize) {
        Resources resources = ApplicationContextHolder.getContext().getResources();
        if (resources == null || StringUtils3.isEmpty(totalPrice) || StringUtils3.isEmpty(label)) {
            return null;
        }
        // 0 is a sentinel for the emui_master_caption_2 dimension in pixels; any other value is
        // used as pixels directly.
        if (fontSize == 0) {
            fontSize = resources.getDimensionPixelSize(R.dimen.emui_master_caption_2);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(totalPrice);
        // Only this test trims; the offsets below count from the untrimmed string. Example:
        // "¥12.00" with label "¥" sizes [1,6), the label being a prefix. Otherwise the label is a
        // suffix: "12.00 USD" with label " USD" sizes [0,5).
        if (YEN_SIGN == totalPrice.trim().charAt(0)) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize), label.length(),
                    totalPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            int textLen = totalPrice.length() - label.length();
            // A label longer than the price gives null instead of a negative span end.
            if (textLen < 0) {
                return null;
            }
            builder.setSpan(new AbsoluteSizeSpan(fontSize), 0, textLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * fromHtmlWithImageAndActions also uses this for links without an action. It only draws, with
     * no click handling, and resolves colorRes on each draw.
     */
    public static UnderlineSpan createUnderlineSpan(@ColorRes final int colorRes, final boolean isClickedUnderLine) {
        return new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(ResourceUtils.getColor(colorRes));
                tp.setUnderlineText(isClickedUnderLine);
            }
        };
    }
}
