/*
 * Serves a fixed set of prebuilt page views to a ViewPager. The constructor copies the given list.
 * instantiateItem attaches the view for a position to the container and returns that same view as
 * the page key, and destroyItem detaches it again. Because the key is the view itself,
 * isViewFromObject can match pages by identity.
 */
package com.huawei.hiskytone.widget.waterfall;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * tab view Adapter
 *
 */
public class WaterfallViewPagerAdapter extends PagerAdapter {
    private static final String TAG = "WaterfallViewPagerAdapter";

    private final List<View> views = new ArrayList<>();

    public WaterfallViewPagerAdapter(List<View> list) {
        views.clear();
        views.addAll(list);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        Logger.buildHeader(TAG, "instantiateItem() position：" + position);
        final View fragment = ArrayUtils.get(views, position, null);
        WaterfallTabItemView mWaterfallTabItemView = ClassCastUtils.cast(fragment, WaterfallTabItemView.class);
        // Only the page at position 0 is told to load when attached, with argument 1; pages at
        // other positions get no load call here.
        if (mWaterfallTabItemView != null && position == 0) {
            mWaterfallTabItemView.loadData2(1);
        }
        container.addView(mWaterfallTabItemView);
        return mWaterfallTabItemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.buildHeader(TAG, "destroyItem() position：" + position);
        // The object is the view returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
