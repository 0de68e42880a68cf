/*
 * Turns search matches into colored text. parseHighlightRanges reads <em>…</em> markers into two
 * parallel lists of start and end offsets. highlightSummary or highlightContent then apply those
 * offsets as foreground color spans to a FaqKnowSearchDetail. Each highlight method also gives the
 * detail the first highlight start, or Integer.MAX_VALUE when nothing is highlighted. The offsets
 * count characters with the tags removed, so the spanned text must be tag-free.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.huawei.phoneservice.faq.R;
import com.huawei.phoneservice.faq.response.FaqKnowSearchDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ高亮显示辅助类
 */
public class FaqHighlightHelper {

    /**
     * Once hasValidHighlights finds at least one pair with start below end, a span is set for
     * every pair. The detail is changed in place and returned.
     */
    public static FaqKnowSearchDetail highlightSummary(Context context, FaqKnowSearchDetail detail, List<Integer>[] highlights) {
        SpannableString content = new SpannableString(detail.a());

        int firstHighlightStart = -1;
        if (hasValidHighlights(highlights)) {
            int color = context.getResources().getColor(R.color.faq_sdk_label_highlight_text_color_normal);
            List<Integer> starts = highlights[0];
            List<Integer> ends = highlights[1];
            int count = starts.size();
            for (int i = 0; i < count; i++) {
                int start = starts.get(i);
                // The recorded start is the first pair in list order, not the smallest start.
                if (firstHighlightStart == -1) {
                    firstHighlightStart = start;
                }
                content.setSpan(new ForegroundColorSpan(color), start, ends.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Integer.MAX_VALUE marks the no-highlight case, for example with null, empty or
        // mismatched lists.
        detail.b(firstHighlightStart != -1 ? firstHighlightStart : Integer.MAX_VALUE);
        detail.f(content);

        return detail;
    }

    public static FaqKnowSearchDetail highlightContent(Context context, FaqKnowSearchDetail detail, List< Integer>[] highlights, boolean useAlt) {
        SpannableString content;

        // When useAlt is true the span text comes from detail.q() rather than detail.a(). The
        // result goes to detail.j() instead of detail.f(); the rest matches highlightSummary.
        if (useAlt) {
            content = new SpannableString(detail.q());
        } else {
            content = new SpannableString(detail.a());
        }

        int firstHighlightStart = -1;
        if (hasValidHighlights(highlights)) {
            List<Integer> starts = highlights[0];
            List<Integer> ends = highlights[1];
            int count = starts.size();

            int color = context.getResources().getColor(R.color.faq_sdk_label_highlight_text_color_normal);
            for (int i = 0; i < count; i++) {
                int start = starts.get(i);
                if (firstHighlightStart == -1) {
                    firstHighlightStart = start;
                }
                content.setSpan(new ForegroundColorSpan(color), starts.get(i), ends.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        detail.b(firstHighlightStart != -1 ? firstHighlightStart : Integer.MAX_VALUE);
        detail.j(content);

        return detail;
    }

    /**
     * text must not be null. A cut result is three characters longer than maxLength; for example
     * ("abcdef", 4) gives "abcd...".
     */
    public static String truncateWithEllipsis(String text, int maxLength) {
        if (text.length() > maxLength) {
            return text.substring(0, maxLength) + "...";
        }
        return text;
    }

    /**
     * True only for exactly two non-null, non-empty lists of equal size in which at least one
     * start is below its end.
     */
    private static boolean hasValidHighlights(List<Integer>[] highlights) {
        if (highlights != null && highlights.length == 2) {
            List<Integer> starts = highlights[0];
            List<Integer> ends = highlights[1];
            if (starts != null && ends != null && !starts.isEmpty() && !ends.isEmpty() && starts.size() == ends.size()) {
                int count = starts.size();
                for (int i = 0; i < count; i++) {
                    if (starts.get(i).intValue() < ends.get(i).intValue()) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Always returns two non-null lists. If text lacks "<em>" or "</em>" anywhere, both lists are
     * empty.
     */
    public static List<Integer>[] parseHighlightRanges(String text) {
        List<Integer>[] result = new List[2];
        List<Integer> starts = new ArrayList<>();
        List<Integer> ends = new ArrayList<>();

        int pos = 0;
        int tagStart = 0;
        int tagEnd = 0;
        int n = text.length();
        int offset = 0;

        while (pos < n) {
            if (text.contains("<em>")) {
                if (text.contains("</em>")) {
                    tagStart = text.indexOf("<em>", pos);
                    tagEnd = text.indexOf("</em>", pos);

                    if (tagStart == -1 || tagEnd == -1) {
                        break;
                    }

                    // positions in the text with all preceding <em></em> tags (9 chars each) removed
                    starts.add(tagStart - 9 * offset);
                    // Example "a<em>bc</em>d<em>e</em>": the first pair has tagStart 1 and tagEnd
                    // 7, giving 1 and 7-0-4=3. The second has tagStart 13 and tagEnd 18, giving 4
                    // and 18-5-8=5. That is "bc" at [1,3) and "e" at [4,5) in "abcde".
                    ends.add(tagEnd - 5 * offset - 4 * (offset + 1));
                    offset++;
                    // Searching again from past this closing tag moves on to the next pair; the
                    // loop stops once either tag is no longer found.
                    pos = tagEnd + 1;
                    continue;
                } else {
                    result[0] = starts;
                    result[1] = ends;
                    return result;
                }
            }

            result[0] = starts;
            result[1] = ends;
            return result;
        }

        result[0] = starts;
        result[1] = ends;
        return result;
    }
}
