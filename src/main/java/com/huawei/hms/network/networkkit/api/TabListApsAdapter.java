/*
 * Adapts a Block into RecyclerView rows, one row per block item, each row holding its own grid
 * list. On bind, the row's grid gets a TabListApsContentAdapter built from the fill content and
 * the item at the same position, with a rank flag taken from the item. The row count comes from
 * the items list while content comes from fillContents, so rows past the end of fillContents get a
 * layout manager but no new adapter.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.model.http.skytone.response.aps.FillContent;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

/**
 * TabListApsAdapter
 *
 */
public class TabListApsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * TabListApsAdapter 日志
     */
    private static final String TAG = "TabListApsAdapter";

    /**
     * 块
     */
    private final Block         block;

    /**
     * 每行显示个数：
     * span_phone ： 一行3个
     * span_tablet ： 一行6个
     */
    private static final int SPAN_PHONE = 3;

    private static final int SPAN_TABLET = 6;

    /**
     * 初始化
     *
     * @param block 块
     */
    public TabListApsAdapter(@NonNull Block block) {
        // block is dereferenced before it is stored, so a null block throws here.
        Logger.debug(TAG, "TabListApsAdapter" + CollectionUtils.sizeOfCollection(block.getFillContents()));
        this.block = block;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOfCollection(block.getItems());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Logger.debug(TAG, "onBindViewHolder create TabListApsContentAdapter:" + position
                + " data size :" + CollectionUtils.sizeOfCollection(block.getFillContents()));
        EmuiRecyclerView contentList = holder.getView2(R.id.aps_content_list, EmuiRecyclerView.class);
        int spanCount = SPAN_PHONE;
        // Foldable or square screens show six columns per row; other screens show three.
        if (ScreenUtils.isFoldableOrSquare()) {
            spanCount = SPAN_TABLET;
        }
        // A new GridLayoutManager replaces the previous one on every bind, including for recycled
        // rows.
        contentList.setLayoutManager(new GridLayoutManager(holder.getRootView().getContext(), spanCount));
        // Lookups by position give null instead of throwing when the position is out of range.
        final FillContent fillContent = CollectionUtils.getListItemOrDefault(block.getFillContents(), position, null);
        if (fillContent != null) {
            Logger.debug(TAG, "onBindViewHolder create content:" + position);
            BlockItem item = CollectionUtils.getListItemOrDefault(block.getItems(), position, null);
            TabListApsContentAdapter tabListApsContentAdapter =
                new TabListApsContentAdapter(fillContent, item != null && item.getIsRankMark() == 1, item, position, block.getCurrentFragment());
            contentList.setAdapter(tabListApsContentAdapter);
            contentList.notifyDataSetChangedSafely();
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debug(TAG, "onCreateViewHolder");
        return BaseViewHolder.create(parent, R.layout.tab_list_aps_content);
    }
}
