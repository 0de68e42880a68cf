/*
 * ViewPager adapter over a fixed list of page views. The count comes from that list.
 * instantiateItem converts the stored view at a position to a WaterfallTabItemView, adds it to the
 * container and returns the view itself as the page key. isViewFromObject therefore compares by
 * identity, and destroyItem removes that same view. Only the first page loads data when created.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.hiskytone.widget.waterfall.WaterfallTabItemView;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class WaterfallPagerAdapter extends PagerAdapter {
    private static final String LOG_TAG = "WaterfallViewPagerAdapter";

    private final List<View> items = new ArrayList<>();

    public WaterfallPagerAdapter(List<View> vones) {
        // Copies the element references into its own list, so later changes to the caller's list
        // do not change the page count.
        items.clear();
        items.addAll(vones);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger2.debug(LOG_TAG, "destroyItem() position：" + position);
        // Works because instantiateItem returns the page view itself as the key object.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison matches the view returned as the key by instantiateItem.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger2.debug(LOG_TAG, "instantiateItem() position：" + position);
        // getListItemOrDefault supplies null for an out-of-range position before
        // BundleParser.parse is applied.
        WaterfallTabItemView view =
                BundleParser.parse(
                        CollectionUtils.getListItemOrDefault(items, position, null),
                        WaterfallTabItemView.class);
        // Only page 0 calls loadData2(1) when it is created; other pages are added without this
        // load.
        if (view != null && position == 0) {
            view.loadData2(1);
        }
        container.addView(view);
        return view;
    }
}
