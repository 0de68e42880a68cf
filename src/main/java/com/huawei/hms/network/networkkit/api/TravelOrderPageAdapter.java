/*
 * Pager adapter that shows one available-service card per page. setData replaces the list and the
 * page-source value, then notifies the pager. instantiateItem inflates a card for the position,
 * binds its data plus a click that opens the service details, and adds the card to the container.
 * The page View itself serves as the key object, which isViewFromObject and destroyItem rely on.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.ui.OperatorNetworkQualityActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.VSimCardView;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用中订单的翻页适配器：每页一张可用服务卡片（旅行页使用中卡片的ViewPager）。
 * Written from its users: TravelOrderInUseAdapter creates it and hands it the services, the
 * TravelCardViewPager holds it.
 */
public class TravelOrderPageAdapter extends HwPagerAdapter {
    private static final String TAG = "TravelOrderPageAdapter";

    /**
     * Owned copy of the services. setData copies into it, so later changes to the caller's list do
     * not reach the pages.
     */
    private final List<AvailableServiceData> serviceDatas = new ArrayList<>();

    /**
     * Passed to each card and its click; it is read when the page is instantiated.
     */
    private String currentPageSecond;

    /**
     * 设置翻页数据
     *
     * @param datas 可用服务列表
     * @param mcc 旅行目的地mcc
     * @param pageSecond 首页透传页面
     */
    public void setData(List<AvailableServiceData> datas, String mcc, String pageSecond) {
        // mcc is only logged; it is not kept or passed to the cards.
        Logger2.debug(TAG, "setData mcc: " + mcc + ", size: " + CollectionUtils.sizeOfCollection(datas));
        // Cleared first, so a null list leaves the pager empty instead of keeping the old cards.
        serviceDatas.clear();
        if (datas != null) {
            serviceDatas.addAll(datas);
        }
        currentPageSecond = pageSecond;
        // Because getItemPosition returns POSITION_NONE, this notification makes the pager drop
        // and reinflate every page.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return serviceDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    /**
     * Pages are rebuilt after each setData, so a changed list never shows a stale card.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.travel_available_service, container, false);
        // position lies below the size getCount reported, so the list index is in range.
        AvailableServiceData data = serviceDatas.get(position);
        VSimCardView cardView = ViewUtils2.findViewOfType(view, R.id.traffic_vsim_card, VSimCardView.class);
        if (cardView != null) {
            cardView.setAvailableServiceData(data);
            cardView.setCurrentPageSecond(currentPageSecond);
            cardView.setPreloadView(false);
            // Captured now, together with data, so a later setData with a different page value
            // does not change what an existing card's click passes.
            final String pageSecond = currentPageSecond;
            ViewUtils2.setOnClickListenerSafe(cardView, v -> {
                // 跳转到可用服务详情页面
                Logger2.debug(TAG, "go Detail availableData id is " + data.getPkgCode());
                OperatorNetworkQualityActivity.jumpToDetails(data, 1, null, pageSecond);
            });
        } else {
            // The view is still added below, so every position has a page even when the card
            // cannot be bound.
            Logger2.error(TAG, "instantiateItem vSimCardView is null.");
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem always returns the view it added.
        container.removeView((View) object);
    }
}
