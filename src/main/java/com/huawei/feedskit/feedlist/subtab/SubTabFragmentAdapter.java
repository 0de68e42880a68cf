/*
 * Links a tab strip to a ViewPager in both directions. Picking a tab moves the pager, and the
 * pager's page callbacks select the strip's tab or slide its indicator. Each direction checks the
 * current position first, so the two sides don't keep selecting each other. No list of pages is
 * kept here: the strip holds the tabs and the pager uses its own adapter.
 */
package com.huawei.feedskit.feedlist.subtab;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import huawei.widget.HwSubTabWidget;

/**
 * Keeps a tab strip and a pager in step: a tab picked shows its page, a page swiped to selects
 * its tab, and the strip's indicator follows the swipe. Subclasses handle a tab picked again.
 */
public class SubTabFragmentAdapter implements HwSubTabWidget.SubTabListener {
    private final ViewPager viewPager;
    private final HwSubTabWidget subTabWidget;

    /**
     * The activity is not stored.
     */
    public SubTabFragmentAdapter(Activity activity, ViewPager viewPager, HwSubTabWidget subTabWidget) {
        this.viewPager = viewPager;
        this.subTabWidget = subTabWidget;
    }

    /**
     * Adds a tab for the next page; the fragment stands for the page (the pager has its own).
     */
    public void addSubTab(HwSubTabWidget.SubTab subTab, Fragment fragment, Bundle args, boolean selected) {
        // Registering this adapter as the tab's listener is what makes a picked tab move the
        // pager.
        subTab.setSubTabListener(this);
        // The fragment is kept only as the tab's tag.
        subTab.setTag(fragment);
        subTabWidget.addSubTab(subTab, selected);
    }

    /** Drops every tab (the strip holds them; nothing else is kept here). */
    public void clear() {
        subTabWidget.removeAllSubTabs();
    }

    public void notifyDataSetChanged() {
        // Syncs the strip's selection to the pager's current page, for example after the tabs were
        // rebuilt.
        setSelectedTab(viewPager.getCurrentItem());
    }

    public void setSelectedTab(int position) {
        // A position that is already selected is skipped, so no redundant select call is made.
        if (subTabWidget.getSelectedSubTabPostion() != position) {
            subTabWidget.setSubTabSelected(position);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Slides the indicator by the swiped fraction: position 2 with offset 0.5 puts it halfway
        // between tabs 2 and 3.
        subTabWidget.setSubTabScrollingOffsets(position, positionOffset);
    }

    public void onPageSelected(int position) {
        setSelectedTab(position);
    }

    /** The strip follows positions only; a scroll state changes nothing. */
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onSubTabSelected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
        // The pager moves only when it is not already on that page, which ends the loop when a
        // page swipe selected this tab.
        if (viewPager.getCurrentItem() != subTab.getPosition()) {
            viewPager.setCurrentItem(subTab.getPosition());
        }
    }

    @Override
    public void onSubTabUnselected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
    }

    @Override
    public void onSubTabReselected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
    }
}
