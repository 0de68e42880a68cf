/*
 * RecyclerView adapter that shows a filtered copy of a service list as cards and opens a detail
 * page when a card is tapped. filterServiceList rebuilds serviceList at construction and on each
 * updateServiceList call, which then redraws every row. It skips the first input element, null
 * entries and "Buy_More_Item" entries. Each bound card receives currentPage and its item, and a
 * tap passes both to OperatorNetworkQualityActivity.jumpToDetails.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.ui.OperatorNetworkQualityActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.vsimview.VSimCardView;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 未使用订单列表页
 *
 */
public class UnusedOrderListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = "TravelUnusedOrderListAdapter";

    /**
     * Passed to jumpToDetails as an argument; it is not returned as a RecyclerView view type, so
     * all rows share one type.
     */
    private static final int VIEW_TYPE = 1;

    /**
     * Handed to every bound card and to the detail page it opens.
     */
    private String currentPage;

    /**
     * Owned by the adapter and refilled in place; callers' lists are never stored.
     */
    private final List<AvailableServiceData> serviceList = new ArrayList<>();

    public UnusedOrderListAdapter(List<AvailableServiceData> dataList, String currentPage) {
        Logger2.debug(TAG, "init TravelUnusedOrderListAdapter serviceDataList size "
            + CollectionUtils.sizeOfCollection(dataList));
        this.currentPage = currentPage;
        filterServiceList(dataList);
    }

    private void filterServiceList(List<AvailableServiceData> dataList) {
        // Clearing first makes a refresh replace the rows instead of appending to them.
        serviceList.clear();
        // The loop starts at 1, so the first input element is never shown. For example, [A, B, C]
        // becomes [B, C] when none of them are filtered out.
        for(int index = 1; index < CollectionUtils.sizeOfCollection(dataList); ++index) {
            AvailableServiceData serviceData = CollectionUtils.getListItemOrDefault(dataList, index, null);
            // Null items and items named "Buy_More_Item" are dropped, with only a debug log.
            if (serviceData == null) {
                Logger2.debug(TAG, "init serviceDataList item null, index is " + index);
            } else if ("Buy_More_Item".equals(serviceData.getServiceName())) {
                Logger2.debug(TAG, "serviceDataList BUY_MORE_ITEM, index is " + index);
            } else {
                serviceList.add(serviceData);
            }
        }
        Logger2.debug(TAG, "init after addAll mServiceDataList size "
            + CollectionUtils.sizeOfCollection(serviceList));
        // The per-item dump runs only when debug logging is on, so its strings are not built
        // otherwise.
        if (Logger2.isDebugEnabled()) {
            for(int index = 0; index < CollectionUtils.sizeOfCollection(serviceList); ++index) {
                AvailableServiceData availableData = CollectionUtils.getListItemOrDefault(serviceList, index, null);
                if (availableData != null) {
                    Logger2.debug(TAG, "mServiceDataList Name: " + availableData.getServiceName()
                        + " name:" + availableData.getName()
                        + " index:" + index);
                }
            }
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger2.info(TAG, "onCreateViewHolder");
        // Every row uses the travel_available_service layout, and viewType is ignored.
        return BaseViewHolder.create(parent, R.layout.travel_available_service);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOfCollection(serviceList);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Logger2.info(TAG, "onBindViewHolder item. position" + position);
        View divideView = holder.getView2(R.id.traffic_vsim_card_divider, View.class);
        VSimCardView vSimCardView = holder.getView2(R.id.traffic_vsim_card, VSimCardView.class);
        // For a null item only the divider is hidden; the card's data and click listener are not
        // touched on that path.
        AvailableServiceData availableServiceData = CollectionUtils.getListItemOrDefault(serviceList, position, null);
        if (availableServiceData == null) {
            Logger2.error(TAG, "onBindViewHolder availableServiceData is null. position " + position);
            ViewUtils2.setVisibilityValue(divideView, View.GONE);
        } else {
            vSimCardView.setCurrentPageSecond(currentPage);
            // The divider is hidden above the first row: position 0 gets GONE, and position 1 and
            // later get VISIBLE.
            ViewUtils2.setVisibilityValue(divideView, position != 0 ? View.VISIBLE : View.GONE);
            vSimCardView.setAvailableServiceData(availableServiceData);
            // The listener is reset on each bind and captures this row's item, so a recycled view
            // opens the item it now shows.
            ViewUtils2.setOnClickListenerSafe(vSimCardView, view ->
                openDetail(availableServiceData, view));
        }
    }

    /**
     * 详情页跳转
     *
     * @param availableData service data
     * @param v             view
     */
    private void openDetail(AvailableServiceData availableData, View v) {
        // Guards the log against a null item; jumpToDetails still receives the item as given.
        Logger2.debug(TAG, "go Detail availableData id is " + (availableData == null ?
            "<NULL>" : availableData.getPkgCode()) + " is UserUsing " + (availableData == null ? "<NULL>" : availableData.isUserUsing()));
        OperatorNetworkQualityActivity.jumpToDetails(availableData, VIEW_TYPE, null, currentPage);
    }

    /**
     * 更新服务列表
     *
     * @param dataList 服务列表
     */
    public void updateServiceList(List<AvailableServiceData> dataList) {
        filterServiceList(dataList);
        // The whole list was rebuilt, so every row is invalidated rather than individual
        // positions.
        notifyDataSetChanged();
    }
}
