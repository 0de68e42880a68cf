/*
 * Shows a single loop-play block as a row with an optional icon and an AdapterViewFlipper that
 * cycles through the block's text items. resolveData extracts the BlockLoopPlay from the block.
 * The inner flipperAdapter reads that data through getData() on every call, so it reflects the
 * most recently resolved block. onBindViewHolder loads the icon, attaches flipperAdapter to the
 * holder's flipper and starts flipping. onViewRecycled undoes this by detaching the adapter and
 * stopping the flipper. Each flipped text carries its own click behaviors.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockLoopPlay;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

public class LoopPlayAdapter extends SingleBlockAdapter<Block, BlockLoopPlay, ComponentBehaviorList> {
    private static final String TAG="LoopPlayAdapter";
    /**
     * Shared by every bound flipper. It stores no item state of its own and takes the item list
     * from the enclosing adapter's current data on each call.
     */
    private final BaseAdapter flipperAdapter = new BaseAdapter() {
        // Returns null, after logging, while no block data has been resolved; getCount and getItem
        // both cope with the null list.
        private List<BlockLoopPlay.LoopPlayItem> getItemList() {
            if (getData() == null) {
                Logger2.error(TAG, "getItems.getData() is null");
                return null;
            }
            return getData().getItems();
        }

        @Override
        public BlockLoopPlay.LoopPlayItem getItem(int position) {
            // A null list or an out-of-range position yields the null default, which getView
            // treats as leave the row unbound.
            return CollectionUtils.getListItemOrDefault(getItemList(), position, null);
        }

        @Override
        public int getCount() {
            List<BlockLoopPlay.LoopPlayItem> itemList = getItemList();
            // A null or empty list counts as zero, so the flipper shows nothing instead of
            // failing.
            return CollectionUtils.isCollectionEmpty(itemList) ? 0 : itemList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given. The holder is stored in the view tag, so a reused
            // view is rebound without inflating the layout again.
            View result = convertView;
            BaseViewHolder holder;
            if (result == null) {
                holder = BaseViewHolder.create(parent, R.layout.component_carousel_item_flipper);
                if (holder == null) {
                    // Inflation failed, so this returns the null convertView.
                    return result;
                }
                result = holder.getRootView();
                result.setTag(holder);
            } else {
                // A reused view whose tag is not a BaseViewHolder is returned as is, without
                // rebinding.
                holder = BundleParser.safeCast(result.getTag(), BaseViewHolder.class);
                if (holder == null) {
                    return result;
                }
            }

            BlockLoopPlay.LoopPlayItem item = getItem(position);
            if (item != null) {
                holder.setText(R.id.tv_flipper, item.getText());
                // A fresh behavior list per item combines the item's behavior list with its single
                // behavior, so tapping the text runs that item's actions in the current fragment.
                ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
                componentBehaviorList.setBehaviorList(item.getBehaviors());
                componentBehaviorList.setBlockBehavior(item.getBehavior());
                holder.setOnClickListener(R.id.tv_flipper, getCurrentFragment(), componentBehaviorList);
            }
            return result;
        }
    };

    @Override
    protected BlockLoopPlay resolveData(@NonNull Block block) {
        return block.getLoopPlay();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder holder is null");
            return;
        }

        // Both checks return before the flipper is touched, so it keeps whatever adapter and
        // flipping state it already had.
        AdapterViewFlipper flipper = holder.getView2(R.id.v_flipper, AdapterViewFlipper.class);
        if (flipper == null) {
            Logger2.error(TAG, "onBindViewHolder flipper is null");
            return;
        }
        if (getData() == null) {
            Logger2.error(TAG, "onBindViewHolder.getData() is null");
            return;
        }

        ImageView ivLoop = holder.getView2(R.id.iv_loop, ImageView.class);
        String icon = getData().getIcon();
        GlideImageLoader2.loadDefault2(icon, ivLoop);
        // An empty icon URL removes the image view from layout with GONE instead of leaving an
        // empty slot.
        if (StringUtils3.isEmpty(icon)) {
            ViewUtils2.setVisibilityValue(ivLoop,View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(ivLoop,View.VISIBLE);
            GlideImageLoader2
                .loadDefault2(icon, ivLoop);
        }

        // 设置适配器
        flipper.setAdapter(flipperAdapter);
        // The same adapter instance may already be attached to this flipper, and this call makes
        // it re-read the count and items from the newly resolved data.
        flipperAdapter.notifyDataSetChanged();

        // 如果没有开启读屏，则设置自动轮播
        if (!AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            flipper.setAutoStart(true);
            flipper.startFlipping();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_carousel_item);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        if (holder == null) {
            Logger2.error(TAG, "onViewRecycled holder is null");
            return;
        }
        AdapterViewFlipper flipper = holder.getView2(R.id.v_flipper, AdapterViewFlipper.class);
        if (flipper == null) {
            Logger2.error(TAG, "onViewRecycled flipper is null");
            return;
        }

        // Detaching the adapter and stopping the flipper lets a recycled holder be bound to
        // another block without cycling through the old items.
        flipper.setAdapter(null);
        flipper.stopFlipping();
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        // The block takes one linear section in the vlayout list.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
