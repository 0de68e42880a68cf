/*
 * Stand-in for HwSubTabWidget of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwsubtab.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. It keeps the
 * tabs and the selection and tells each tab's listener; it draws no tab strip.
 */
package com.huawei.uikit.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HwSubTabWidget extends LinearLayout {
    private final List<HwSubTab> subTabs = new ArrayList<>();

    private int selectedPosition = -1;

    public HwSubTabWidget(Context context) {
        super(context);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HwSubTab newSubTab(CharSequence text) {
        return new HwSubTab(text);
    }

    /**
     * Adds the tab at the end; with setSelected, or when it is the first tab, it becomes the
     * selected one.
     */
    public void addSubTab(HwSubTab subTab, boolean setSelected) {
        subTab.setPosition(subTabs.size());
        subTabs.add(subTab);
        if (setSelected || selectedPosition < 0) {
            setSubTabSelected(subTab.getPosition());
        }
    }

    public int getSubTabCount() {
        return subTabs.size();
    }

    public int getSelectedSubTabPostion() {
        return selectedPosition;
    }

    /**
     * Selects the tab at position: the tab left gets onSubTabUnselected and the new one
     * onSubTabSelected; selecting the selected tab again gives onSubTabReselected.
     */
    public void setSubTabSelected(int position) {
        if (position < 0 || position >= subTabs.size()) {
            return;
        }
        HwSubTab subTab = subTabs.get(position);
        if (position == selectedPosition) {
            if (subTab.getCallback() != null) {
                subTab.getCallback().onSubTabReselected(subTab, null);
            }
            return;
        }
        if (selectedPosition >= 0) {
            HwSubTab old = subTabs.get(selectedPosition);
            if (old.getCallback() != null) {
                old.getCallback().onSubTabUnselected(old, null);
            }
        }
        selectedPosition = position;
        if (subTab.getCallback() != null) {
            subTab.getCallback().onSubTabSelected(subTab, null);
        }
    }

    /** Moves the indicator while a pager scrolls; nothing is drawn here. */
    public void setSubTabScrollingOffsets(int position, float offset) {
    }
}
