/*
 * PagerAdapter over a fixed list of ready-made views. Each page's object is the View itself: it is
 * added to the ViewPager when the page is created and removed when the page is destroyed. That is
 * why isViewFromObject can compare by identity. No page state is saved or restored.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * viewPagerApdater
 *
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void startUpdate(final View container) {
    }

    @Override
    public Object instantiateItem(@NonNull final View container, final int position) {
        // The view is inserted at child index 0. When the container is not a ViewPager, the view
        // is still returned but never attached.
        if (container instanceof ViewPager) {
            ((ViewPager) container).addView(views.get(position), 0);
        }

        return views.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        if (views != null) {
            return views.size();
        }

        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull final View container, final int position, @NonNull final Object object) {
        // Removes the view by its list position rather than by the passed object. These are the
        // same view, because instantiateItem returned views.get(position).
        if (container instanceof ViewPager) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    @Override
    public void finishUpdate(@NonNull final View container) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader) {
    }

}
