/*
 * Moves the sub-tab strip of the helper's widget to follow ViewPager swipes. Scroll offsets move
 * the tab indicator during a drag, and a settled page selects its matching tab.
 */
package com.huawei.skytone.widget.emui;

import androidx.viewpager.widget.ViewPager;

import com.huawei.skytone.framework.ability.log.Logger;

class SubTabPageChangeListener implements ViewPager.OnPageChangeListener {
    EmuiHwSubTabWidgetHelper helper;

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        // Position is the left page and positionOffset runs from 0 to 1 toward the next page, so
        // the indicator moves smoothly.
        helper.subTabWidget.setSubTabScrollingOffsets(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug("EmuiHwSubTabWidgetHelper", "onPageSelected: position = "
                + position);
        helper.subTabWidget.setSubTabSelected(position);
    }
}
