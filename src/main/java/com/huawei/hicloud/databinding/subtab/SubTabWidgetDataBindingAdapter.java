package com.huawei.hicloud.databinding.subtab;

import androidx.databinding.BindingAdapter;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiHwSubTabWidget;

import java.util.List;

/**
 * Set item data to SubTabWidget if item data change. Inject one item every time.
 *
 */
public class SubTabWidgetDataBindingAdapter {
    private static final String TAG = "SubTabWidgetDataBinding";

    /**
     * add subtab for emui subtabwidget
     *
     * @param subTabWidget bind data SubTabWidget
     * @param itemData bind data SubTabItems
     */
    @BindingAdapter("itemData")
    public static void addTab(EmuiHwSubTabWidget subTabWidget, List<SubTabItem> itemData) {
        // A null list only logs and returns, leaving the tabs already on the widget untouched.
        if (itemData == null) {
            Logger2.warn(TAG, "addTab: SubTabItems null. when happen[" + subTabWidget + "]");
            return;
        }
        // Tabs are appended in list order, and existing tabs are never removed, so rebinding the
        // same list adds duplicates.
        for (SubTabItem tabItem : itemData) {
            subTabWidget.addTab(tabItem.getItemText(), tabItem.isSelected());
        }
    }
}
