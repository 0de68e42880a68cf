/*
 * Builds styled text for the UI and picks card-manager tip text. buildClickableHtml parses HTML,
 * copies the result into a builder, and restyles each link span found in the parsed text, making
 * it call a caller-supplied action when one is given. getCardDescription and needsCardTip query
 * CardManagerService with the same chain of device checks, so their answers stay paired. The
 * highlight methods mark the first occurrence of each keyword that indexOfKeyword finds.
 */
package com.huawei.hiskytone.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CardManagerService;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

public class SpanUtils {
    /**
     * Returns the parsed text untouched when it is not Spannable or has no links; otherwise it
     * returns a builder. With an action, each URLSpan is swapped for a ClickableSpan that hands
     * the link's URL to the action; without one, the URLSpan stays and an UnderlineSpan is layered
     * over it for colour and underline. A fontFamily of 0 selects the medium font string; any
     * other value is a string resource id naming the family.
     */
    public static CharSequence buildClickableHtml(String html, final Action1<String> action,final int colorId,
        final boolean hasUnderline, final int fontFamily) {
        CharSequence htmlText = Html.fromHtml(html);
        int spannableLength = htmlText.length();
        // Span offsets are read from this parsed text and applied to the copy; they line up
        // because the builder holds the same characters.
        Spannable spannable = ClassCastUtils.cast(htmlText, Spannable.class);
        if (spannable == null) {
            Logger.w("SpanUtils", "sp is null");
            return htmlText;
        }

        // The copy carries the parsed spans, which is why the URLSpans can be removed from it
        // below.
        SpannableStringBuilder ssb = new SpannableStringBuilder(htmlText);
        URLSpan[] urls = spannable.getSpans(0, spannableLength, URLSpan.class);
        if (urls == null || urls.length <= 0) {
            Logger.w("SpanUtils", "urls is null");
            return htmlText;
        }
        for (URLSpan url : urls) {
            if (url == null) {
                Logger.w("SpanUtils", "url is null, do nothing");
                continue;
            }
            if (null != action) {
                // Removing the URLSpan stops a click from also opening the link, so only the
                // action runs.
                ssb.removeSpan(url);
                ssb.setSpan(createClickableSpan(action, url.getURL(),colorId,hasUnderline), spannable.getSpanStart(url),
                    spannable.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // The URLSpan is kept, so clicks still follow the link; this span only changes how
                // the text is drawn.
                ssb.setSpan(createUnderlineSpan(colorId, hasUnderline), spannable.getSpanStart(url),
                    spannable.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Every link gets a TypefaceSpan over the same range as its click or underline span.
            if (fontFamily == 0) {
                ssb.setSpan(new TypefaceSpan(ResUtils.getString(R.string.h_textFontFamilyMedium)),
                    spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ssb.setSpan(new TypefaceSpan(ResUtils.getString(fontFamily)), spannable.getSpanStart(url),
                    spannable.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    private static UnderlineSpan createUnderlineSpan(int colorId, boolean hasUnderline) {
        return new UnderlineSpan(){
            @Override
            public void updateDrawState(TextPaint ds) {
                // The colour is looked up on each draw, not cached when the span is created.
                int linkTextColor = ResUtils.getColor(colorId);
                ds.setColor(linkTextColor);
                ds.setUnderlineText(hasUnderline);
            }
        };
    }

    private static ClickableSpan createClickableSpan(Action1<String> action, String url, int colorId,
        boolean hasUnderline) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null == action) {
                    Logger.w("SpanUtils", "getDatasrvClickableSpan action is null");
                    return;
                }
                action.perform(url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                int linkTextColor = ResUtils.getColor(colorId);
                ds.setColor(linkTextColor);
                ds.setUnderlineText(hasUnderline);
            }
        };
    }

    /**
     * Three-card phones that can swap hard cards, and phones matching none of the checks, get
     * tip_cardmanager_describe_new; every other case gets sim_changed_tips.
     */
    public static String getCardDescription() {
        String cardTip;
        if (CardManagerService.get().isTrueThreeCard()) {
            if (CardManagerService.get().isSupportSwapHardCard()) {
                //三卡手机支持交换硬卡
                Logger.i("SpanUtils", "isTrueThreeCard and is SupportSwapHardCard");
                cardTip = ResUtils.getString(R.string.tip_cardmanager_describe_new);
            } else {
                //三卡手机不支持交换硬卡
                Logger.i("SpanUtils", "isTrueThreeCard and not SupportSwapHardCard");
                cardTip = ResUtils.getString(R.string.sim_changed_tips);
            }
        } else if (CardManagerService.get().isAnalogThreeCard()) {
            //旧的模拟三卡
            Logger.i("SpanUtils", "isAnalogThreeCard");
            cardTip = ResUtils.getString(R.string.sim_changed_tips);
        } else if (CardManagerService.get().isOldDoubleCard()) {
            //旧的双卡手机
            Logger.i("SpanUtils", "isOldDoubleCard");
            cardTip = ResUtils.getString(R.string.sim_changed_tips);
        } else {
            //新的双卡手机
            Logger.i("SpanUtils", "isNewDoubleCard");
            cardTip = ResUtils.getString(R.string.tip_cardmanager_describe_new);
        }
        return cardTip;
    }

    /**
     * Returns true in exactly the cases where getCardDescription returns
     * tip_cardmanager_describe_new, so the two must change together.
     */
    public static boolean needsCardTip() {
        boolean needs;
        if (CardManagerService.get().isTrueThreeCard()) {
            //三卡手机
            needs = CardManagerService.get().isSupportSwapHardCard();
        } else if (CardManagerService.get().isAnalogThreeCard() || CardManagerService.get().isOldDoubleCard()) {
            //旧的模拟三卡手机或者旧的双卡手机
            needs = false;
        } else {
            //新的双卡手机
            needs = true;
        }
        return needs;
    }

    /**
     * Returns null when any argument is empty. Both keywords are styled or neither is: if either
     * is absent, the string comes back with no spans.
     */
    public static SpannableString highlightTwoKeywords(String totalStr, String firstStr, String secondStr) {
        if (TextUtils.isEmpty(totalStr) || TextUtils.isEmpty(firstStr) || TextUtils.isEmpty(secondStr)) {
            return null;
        }

        SpannableString spannableString = new SpannableString(totalStr);
        // Only the first occurrence of each keyword is found; overlapping keywords get overlapping
        // spans.
        int firstIndex = indexOfKeyword(totalStr, firstStr);
        int secondIndex = indexOfKeyword(totalStr, secondStr);
        if (firstIndex != -1 && secondIndex != -1) {
            spannableString.setSpan(new TypefaceSpan(ResUtils.getString(R.string.h_textFontFamilyMedium)), firstIndex,
                    firstIndex + firstStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan(ResUtils.getString(R.string.h_textFontFamilyMedium)), secondIndex,
                    secondIndex + secondStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each keyword gets both the medium font and the primary text colour.
            spannableString.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.h_textColorPrimary)), firstIndex, firstIndex + firstStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.h_textColorPrimary)), secondIndex, secondIndex + secondStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Returns null for empty input and an unstyled string when the keyword is absent; color is a
     * colour value, not a resource id as in buildClickableHtml.
     */
    public static SpannableString highlightKeyword(String totalStr, String keywordStr, int color) {
        if (TextUtils.isEmpty(totalStr) || TextUtils.isEmpty(keywordStr)) {
            return null;
        }

        SpannableString spannableString = new SpannableString(totalStr);
        int index = indexOfKeyword(totalStr, keywordStr);
        if (index == -1) {
            return spannableString;
        }

        spannableString.setSpan(new ForegroundColorSpan(color), index, index + keywordStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns the first index or -1; for example, name "abcabc" and filterStr "bc" give 1. The
     * contains check gives the same result as indexOf alone.
     */
    private static int indexOfKeyword(String name, String filterStr) {

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(filterStr)) {
            Logger.i("SpanUtils", "name or filterStr is null");
            return -1;
        }
        int filterIndex = -1;
        if (name.contains(filterStr)) {
            filterIndex = name.indexOf(filterStr);
        }
        return filterIndex;
    }
}
