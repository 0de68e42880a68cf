/*
 * Binds each item of a block as a hotel suggestion row, with the item's keyword highlighted in its
 * title and its address below. A tap logs the title, wraps the item's single behavior and behavior
 * list into a ComponentBehaviorList and hands it to BlockBehaviourUtils with the RECOMMEND source.
 * When that call completes, a component action is reported with the resolved behavior's extra and
 * the block's current fragment.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.RecyclerListAdapter;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.LogService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.SpanUtils;
import java.util.List;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class SearchHotelAssociationAdapter
        extends RecyclerListAdapter<Block, BlockItem, ComponentBehaviorList> {
    private static final String logTag = "SearchHotelAssociationAdapter";

    public SearchHotelAssociationAdapter() {
        // Turns on the bottom divider of the list adapter for every instance.
        setShowBottomDivider(true);
    }

    /**
     * Passed to handleBehaviour as a callback; it shows the network error dialog for the given
     * page.
     */
    private static void openSearch(BaseActivity activity, String from) {
        BlockBehaviourUtils.getInstance().showNetworkErrorDialog(activity, from);
    }

    private void onAssociationLoaded(AsyncTasks.TaskResult<BlockBehavior> result) {
        // A failed or empty result yields null, and the report is still sent with a null
        // component.
        BlockBehavior behavior = CallResults.getResult2(result, null);
        HiAnalyticsReporter.getInstance()
                .setCommonParams(
                        new ComponentActionLog()
                                .setComponent(behavior != null ? behavior.getExtra() : null)
                                .setPageFromClass(SearchCountryActivity.class)
                                .setFragment("com.huawei.hiskytone.ui.KeywordsAssociationFragment")
                                .setPageType("hiskytone_action_recommend_component")
                                .setCurrentPageDuration(block != null ? block.getCurrentFragment() : ""));
    }

    /**
     * Runs only from the row listener set in bindViewHolder; the activity is found from the
     * clicked row's context, and nothing happens when it is no longer alive.
     */
    private void onItemClick(BlockItem blockItem, ComponentBehaviorList behavior, BaseViewHolder holder, View v) {
        LogService.get().log(3, blockItem.getTitle(), behavior);
        LinearLayout hotelContentLayout = holder.getView2(R.id.hotel_content_layout, LinearLayout.class);
        Activity pageActivity = ActivityUtils2.getActivity(hotelContentLayout.getContext());
        BaseActivity baseActivity = ClassCastUtils.cast(pageActivity, BaseActivity.class);
        if (!ActivityUtils2.isActivityAlive(pageActivity)) {
            return;
        }

        // Empty string when no block has been set; it is used both for the behavior and for the
        // error dialog callback.
        String current = block != null ? block.getCurrentFragment() : "";
        BlockBehaviourUtils.getInstance()
                .handleBehaviour(baseActivity, current, null, behavior, BlockBehaviourUtils.From.RECOMMEND,
                        () -> openSearch(baseActivity, current), null, null)
                .whenComplete(result -> onAssociationLoaded(result));
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        // Items are used as given by the block, with no filtering; null entries are skipped when
        // bound.
        return block.getItems();
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, BlockItem blockItem, int itemViewType) {
        if (holder == null) {
            Logger2.error(logTag, "onBindViewHolder.holder is null");
            return;
        }

        if (blockItem == null) {
            Logger2.error(logTag, "onBindViewHolder.blockItem is null");
            return;
        }
        // View type 0 hides the divider line and any other type shows it; both cases are set
        // because holders are reused.
        if (itemViewType == 0) {
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.divider_line, View.class), View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(holder.getView2(R.id.divider_line, View.class), View.VISIBLE);
        }
        ViewUtils2.setTextSequence(holder.getView2(R.id.tv_hotel_ch, TextView.class), SpanUtils.highlightKeyword(blockItem.getTitle(),
                blockItem.getKeyword(), ResourceUtils.getColor(R.color.h_emuiColor2)));
        ViewUtils2.setTextSequence(holder.getView2(R.id.tv_hotel_address, TextView.class), blockItem.getAddress());

        // A new behavior object is built on each bind and captured by the listener, so a tap uses
        // the data of the latest bind of that holder.
        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBlockBehavior(blockItem.getBehavior());
        behavior.setBehaviorList(blockItem.getBehaviors());

        ViewUtils2.setOnClickListenerSafe(holder.getView2(R.id.hotel_content_layout, LinearLayout.class),
                v -> onItemClick(blockItem, behavior, holder, v));
    }

    /**
     * The layout argument is ignored; every row uses the same hotel result layout.
     */
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int layout) {
        return BaseViewHolder.create(parent, R.layout.search_hotel_association_result_item);
    }
}
