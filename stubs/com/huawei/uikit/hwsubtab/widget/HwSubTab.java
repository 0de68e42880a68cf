/*
 * Stand-in for HwSubTab of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwsubtab.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwsubtab.widget;

/**
 * One tab of an {@link HwSubTabWidget}: its text, the listener told about its selection, a tag
 * and its position once added.
 */
public class HwSubTab {
    private final CharSequence text;

    private HwSubTabListener callback;

    private Object tag;

    private int position = -1;

    HwSubTab(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public HwSubTabListener getCallback() {
        return callback;
    }

    public HwSubTab setSubTabListener(HwSubTabListener listener) {
        callback = listener;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public HwSubTab setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Position in the widget, or -1 while not added. */
    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }
}
