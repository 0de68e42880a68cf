/*
 * Adds titled tabs to an HwSubTabWidget and keeps an optional ViewPager in step with the selected
 * tab. Each new tab gets a bridge listener built from this helper. The public static methods take
 * the helper or pager as arguments and forward to the private methods. Every pager update is
 * skipped while viewPager is null.
 */
package com.huawei.skytone.widget.emui;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.skytone.framework.ability.log.Logger;

import bridge.PagerSelectConsumer;
import bridge.PagerSyncConsumer;
import bridge.SubTabSelectedListener;

import huawei.widget.HwSubTabWidget;
import huawei.widget.HwSubTabWidget.SubTab;

import java.util.Optional;

public class EmuiHwSubTabWidgetHelper {
    private ViewPager viewPager;

    /**
     * Package-private so SubTabPageChangeListener can move the tab strip as pages scroll.
     */
    HwSubTabWidget subTabWidget;

    private EmuiHwSubTabWidgetHelper(HwSubTabWidget subTabWidget) {
        this.subTabWidget = subTabWidget;
    }

    static EmuiHwSubTabWidgetHelper create(HwSubTabWidget subTabWidget) {
        return new EmuiHwSubTabWidgetHelper(subTabWidget);
    }

    EmuiHwSubTabWidgetHelper addTab(CharSequence tabTitle, boolean setSelected) {
        SubTab subTab = subTabWidget.newSubTab(tabTitle);
        subTab.setSubTabListener(new SubTabSelectedListener(this));
        subTabWidget.addSubTab(subTab, setSelected);

        // Runs only when viewPager is non-null; otherwise the tab is added and no pager update is
        // made.
        Optional.ofNullable(viewPager).ifPresent(new PagerSyncConsumer(this));
        return this;
    }

    /**
     * The transaction is not used; only the tab's position picks the page.
     */
    private void handleSubTabSelected(SubTab tab, FragmentTransaction ft) {
        int position = tab.getPosition();
        Optional.ofNullable(viewPager).ifPresent(new PagerSelectConsumer(position));
    }

    private static void applyPagerItem(int position, ViewPager viewPager) {
        Logger.debug("EmuiHwSubTabWidgetHelper", "onSubTabSelected: setCurrentItem = "
                + position);
        viewPager.setCurrentItem(position);
    }

    private void setPagerToSelectedTab(ViewPager target) {
        // Moves the pager to the widget's current tab, so if the selected tab is at index 2,
        // target shows page 2.
        target.setCurrentItem(subTabWidget.getSelectedSubTabPostion());
    }

    public static void selectPagerItem(int position, ViewPager viewPager) {
        applyPagerItem(position, viewPager);
    }

    public static void onSubTabSelected(EmuiHwSubTabWidgetHelper helper, SubTab subTab, FragmentTransaction ft) {
        helper.handleSubTabSelected(subTab, ft);
    }

    public static void syncPagerSelection(EmuiHwSubTabWidgetHelper helper, ViewPager target) {
        helper.setPagerToSelectedTab(target);
    }
}
