/*
 * Keeps an HwSubTabWidget and a ViewPager in step in both directions. Every sub tab added gets a
 * listener that moves the pager to that tab's position, and once attachPager has run, page scrolls
 * and page selections move the widget's indicator and selected tab. The pager is optional shared
 * state: before attachPager a tab tap only changes the widget, and after it each addSubTab also
 * moves the pager to the widget's selected tab.
 */
package com.huawei.skytone.widget.emui;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hms.network.networkkit.api.SubTabListener;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

import java.util.Optional;

/**
 * 子Tab与视图分页器的联动
 */
public class EmuiSubTabHelper {
    private static final String TAG = "EmuiHwSubTabWidgetHelper";

    private final HwSubTabWidget subTabWidget;

    /**
     * Null until attachPager; tab listeners read it when fired, so tabs added before the pager was
     * attached still drive it afterwards.
     */
    private ViewPager pager;

    private EmuiSubTabHelper(HwSubTabWidget subTabWidget) {
        this.subTabWidget = subTabWidget;
    }

    private static void selectPage(int index, ViewPager pager) {
        Logger2.debug(TAG, "onSubTabSelected: setCurrentItem = " + index);
        pager.setCurrentItem(index);
    }

    /**
     * The tab's position is used directly as the page index, so tab i selects page i and the tab
     * order must match the page order.
     */
    private void onSubTabSelected(HwSubTab subTab, FragmentTransaction transaction) {
        final int index = subTab.getPosition();
        Optional.ofNullable(pager).ifPresent(p -> selectPage(index, p));
    }

    private void syncSubTab(ViewPager pager) {
        pager.setCurrentItem(subTabWidget.getSelectedSubTabPostion());
    }

    static EmuiSubTabHelper of(HwSubTabWidget subTabWidget) {
        return new EmuiSubTabHelper(subTabWidget);
    }

    EmuiSubTabHelper addSubTab(CharSequence name, boolean visible) {
        HwSubTab hwsubTab = subTabWidget.newSubTab(name).setSubTabListener((SubTabListener) this::onSubTabSelected);

        subTabWidget.addSubTab(hwsubTab, visible);
        // Pushes the widget's current selection to the pager, e.g. if tab 0 is selected after
        // adding, the pager goes to page 0.
        Optional.ofNullable(pager).ifPresent(this::syncSubTab);
        return this;
    }

    /**
     * Needs a non-null pager. Each call adds one more page change listener to the given pager and
     * does not remove listeners added by earlier calls.
     */
    void attachPager(ViewPager pager) {
        this.pager = pager;
        Logger2.debug(TAG, "attachPager:  " + this.pager + "  " + this);
        final int index = pager.getCurrentItem();
        // Initial sync runs pager to widget, the opposite direction from syncSubTab.
        subTabWidget.setSubTabSelected(index);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the fractional offset so the tab indicator follows a drag between pages.
                getSubTabWidget(EmuiSubTabHelper.this).setSubTabScrollingOffsets(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                Logger2.debug(TAG, "onPageSelected: position = " + position);
                getSubTabWidget(EmuiSubTabHelper.this).setSubTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Static accessor the anonymous listener uses to reach the widget.
     */
    static HwSubTabWidget getSubTabWidget(EmuiSubTabHelper helper) {
        return helper.subTabWidget;
    }
}
