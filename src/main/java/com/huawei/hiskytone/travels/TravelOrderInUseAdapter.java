/*
 * Shows the travel orders in use as one row that holds a horizontal pager with a dot indicator.
 * onCreateViewHolder builds the row once: it inflates the layout, sets the pager's margin and
 * offscreen limit, installs a TravelOrderPageAdapter and links the indicator to the pager.
 * onBindViewHolder then gives the item's service data to that pager adapter and restores the page
 * last selected for the item's MCC from MccCache. Each page the user selects is written back under
 * the same MCC, so the position survives a rebind.
 */
package com.huawei.hiskytone.travels;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.TravelTrafficOrderInfo;
import com.huawei.hiskytone.travels.trrafficorder.MccCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.TravelCardViewPager;
import com.huawei.hiskytone.widget.component.base.BaseSingleRowAdapter;
import com.huawei.hiskytone.widget.component.base.BaseTravelViewHolder;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TravelOrderPageAdapter;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiDotsPageIndicator;
import com.huawei.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

/**
 * 展示已选择漫游规格信息的RecyclerView的Adapter类
 */
public class TravelOrderInUseAdapter
        extends BaseSingleRowAdapter<TravelTrafficOrderInfo, TravelTrafficOrderInfo, Boolean> {
    private static final String TAG = "TravelOrderInUseAdapter";

    @Override
    public void onBindViewHolder(@NonNull BaseTravelViewHolder baseTravelViewHolder, int position) {
        Logger2.debug(TAG, "onBindViewHolder.");
        // The pager is looked up again on every bind, and if it is missing the row keeps whatever
        // it showed before.
        TravelCardViewPager orderViewPager = baseTravelViewHolder
                .getView3(R.id.using_order_page, TravelCardViewPager.class);
        if (orderViewPager == null) {
            Logger2.error(TAG, "orderViewPager is not found, check.");
            return;
        }
        // The adapter's data is a single TravelTrafficOrderInfo, not a list, so there is only this
        // one item to bind.
        TravelTrafficOrderInfo travelTrafficOrderInfo = getItems();
        if (travelTrafficOrderInfo == null) {
            Logger2.warn(TAG, "onBindViewHolder getData is null.");
            return;
        }
        Logger2.debug(TAG, "onBindViewHolder: adapter " + orderViewPager.getAdapter());
        // This is the adapter installed in onCreateViewHolder; if the pager has none, nothing is
        // bound.
        TravelOrderPageAdapter travelOrderPageAdapter = orderViewPager.getAdapter();
        if (travelOrderPageAdapter == null) {
            Logger2.debug(TAG, "travelOrderPageAdapter is null. ");
            return;
        }
        String mcc = travelTrafficOrderInfo.getTravelMcc();
        // Data is set before setCurrentItem so that the restored position refers to the new set of
        // pages.
        travelOrderPageAdapter.setData(travelTrafficOrderInfo.getAvailableServiceDatas(),
            mcc, travelTrafficOrderInfo.getCurrentPageSecond());
        // For example, if the user last left this MCC on page 2, the rebind calls
        // setCurrentItem(2) and returns to that page.
        int currentItemPos = MccCache.getMcc(mcc);
        Logger2.debug(TAG, "currentItemPos " + currentItemPos + " TravelMcc: " + travelTrafficOrderInfo.getTravelMcc());
        orderViewPager.setCurrentItem(currentItemPos);
        // The listener captures this bind's mcc, so each selection is stored under the MCC that
        // was shown when it was bound.
        orderViewPager.addOnPageChangeListener(new HwViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pagePosition) {
                MccCache.putMcc(mcc, pagePosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @NonNull
    @Override
    public BaseTravelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Logger2.debug(TAG, "onCreateViewHolder.");
        BaseTravelViewHolder baseTravelViewHolder =
                BaseTravelViewHolder.create(viewGroup, R.layout.travel_using_vsimcard_layout);
        TravelCardViewPager orderViewPager =
                baseTravelViewHolder.getView3(R.id.using_order_page, TravelCardViewPager.class);
        // There is an 8 dp gap between cards, and an offscreen limit of 1 keeps one neighbouring
        // page on each side alive.
        orderViewPager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp));
        orderViewPager.setOffscreenPageLimit(1);
        TravelOrderPageAdapter orderPageAdapter = new TravelOrderPageAdapter();
        orderViewPager.setAdapter(orderPageAdapter);
        EmuiDotsPageIndicator pageIndicator =
            baseTravelViewHolder.getView3(R.id.using_page_indicator, EmuiDotsPageIndicator.class);
        // The indicator is optional, and the pager works without dots when the layout has none.
        if (pageIndicator != null) {
            pageIndicator.setViewPager(orderViewPager);
        }
        return baseTravelViewHolder;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // The row is laid out by vlayout's single-column linear helper.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    protected TravelTrafficOrderInfo convertData(@NonNull TravelTrafficOrderInfo info) {
        return info;
    }
}
