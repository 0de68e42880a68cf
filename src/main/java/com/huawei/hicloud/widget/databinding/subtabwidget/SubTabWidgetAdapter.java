/*
 * Keeps an HwSubTabWidget's tabs in step with a bound list and selects a tab by position. When the
 * default locale lays out right to left, the position is mirrored before selection. The
 * constructor and setItems share one path: the widget is rebuilt only when a different list
 * instance arrives, and the selection is applied after every call.
 */
package com.huawei.hicloud.widget.databinding.subtabwidget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;

import huawei.widget.HwSubTabWidget;

import java.util.List;
import java.util.Locale;

/**
 * the adapter for sub tab widget
 */
public class SubTabWidgetAdapter {
    private static final String TAG = "SubTabWidgetAdapter";

    private HwSubTabWidget subTabWidget;
    private List<HwSubTabWidget.SubTab> items;

    public SubTabWidgetAdapter(HwSubTabWidget subTabWidget, @NonNull List<HwSubTabWidget.SubTab> items, int position) {
        this.subTabWidget = subTabWidget;
        setItems(items, position);
    }

    public final void setItems(List<HwSubTabWidget.SubTab> items, int position) {
        // This is an identity check, not equals. A list changed in place keeps the same reference,
        // so its tabs are not rebuilt and only the selection is reapplied.
        if (this.items == items) {
            Logger.i(TAG, "setItems the items is the same!");
            setSubTabSelected(position);
            return;
        }
        subTabWidget.removeAllSubTabs();
        for (HwSubTabWidget.SubTab subTab : items) {
            subTabWidget.addSubTab(subTab, false);
        }
        // Selection runs only after every tab has been added, because getRtlPosition reads the
        // current tab count.
        setSubTabSelected(position);
        this.items = items;
        Logger.i(TAG, "setItems, the items has updated!");
    }

    private void setSubTabSelected(int position) {
        Logger.i(TAG, "setSubTabSelected: " + position);
        int rtlPosition = getRtlPosition(position);

        // The strip is scrolled to the target tab with zero offset before that tab is marked
        // selected.
        subTabWidget.setSubTabScrollingOffsets(rtlPosition, 0);
        subTabWidget.setSubTabSelected(rtlPosition);
    }

    private int getRtlPosition(int position) {
        if (!isRtl()) {
            return position;
        }
        // Mirrors the index. With 4 tabs, position 0 becomes 3 and 3 becomes 0. Position 5 would
        // give -2, which is clamped to 0.
        int rtlPosition = subTabWidget.getSubTabCount() - position - 1;
        if (rtlPosition < 0) {
            rtlPosition = 0;
        }
        return rtlPosition;
    }

    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
