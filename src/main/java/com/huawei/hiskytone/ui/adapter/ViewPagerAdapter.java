/*
 * Feeds a fixed list of prebuilt views to a ViewPager, one page per view. instantiateItem attaches
 * the view at that position and returns the view itself as the page key, so isViewFromObject can
 * compare by identity. destroyItem detaches the same view, and a null list yields zero pages.
 */
package com.huawei.hiskytone.ui.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 自定义ViewPager适配器
 *
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (container instanceof ViewPager) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (container instanceof ViewPager) {
            ((ViewPager) container).addView(views.get(position), 0);
        }
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // No page state is saved, so restoreState has nothing to read back.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
