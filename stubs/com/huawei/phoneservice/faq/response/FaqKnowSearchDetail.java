/*
 * Stand-in for the Huawei FAQ/feedback SDK's knowledge-search hit (com.huawei.phoneservice.faq.response), outside code that no
 * Maven registry serves (its members under the SDK's short names the callers use): a() the summary text,
 * q() the full content text, b() the first highlight's start, f()/j() the highlighted summary/content.
 */
package com.huawei.phoneservice.faq.response;

import com.google.gson.annotations.SerializedName;

public class FaqKnowSearchDetail {
    @SerializedName("summary")
    private String summary;
    @SerializedName("content")
    private String content;
    private transient int firstHighlightStart;
    private transient CharSequence highlightedSummary;
    private transient CharSequence highlightedContent;

    public String a() {
        return summary;
    }

    public String q() {
        return content;
    }

    public void b(int start) {
        this.firstHighlightStart = start;
    }

    public void f(CharSequence text) {
        this.highlightedSummary = text;
    }

    public void j(CharSequence text) {
        this.highlightedContent = text;
    }
}
