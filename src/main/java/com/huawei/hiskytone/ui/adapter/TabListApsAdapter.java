/*
 * Builds one page per item of a Block, and each page holds a nested SafeRecyclerView laid out as a
 * grid. The page count comes from block.getItems(), while each page's content comes from
 * block.getFillContents(), and the two lists are paired by index. Every bind sets a new grid
 * layout manager and, when a fill content exists at that position, a new TabListApsContentAdapter.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.interfaces.message.BlockItem;
import com.huawei.aps.model.FillContent;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.SafeRecyclerView;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

/**
 * Outer list with one page per block item; each page holds a grid of that item's fill content.
 */
public class TabListApsAdapter extends RecyclerView.Adapter {
    /**
     * The block is fixed at construction and supplies both the page count and the per-page data.
     */
    private final Block block;

    public TabListApsAdapter(@NonNull Block block) {
        this.block = block;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTabContent((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTabViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createTabViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debug("TabListApsAdapter","onCreateViewHolder");
        return BaseViewHolder.create(parent, R.layout.tab_list_aps_content);
    }

    public void bindTabContent(@NonNull BaseViewHolder holder, int position) {
        Logger.debug("TabListApsAdapter","onBindViewHolder create TabListApsContentAdapter:"+position +
                " data size :" + ArrayUtils.size3(block.getFillContents()));
        SafeRecyclerView recyclerView = holder.findView(R.id.aps_content_list, SafeRecyclerView.class);

        // The grid has 6 columns on flat screens and 3 otherwise. A new layout manager is set on
        // every bind, so each recycled page picks up the current screen check.
        int dataSize = ScreenUtils.isFlatScreen() ? 6 : 3;
        recyclerView.setLayoutManager(new GridLayoutManager(holder.getItemView().getContext(),dataSize));
        // Takes the fill content with the same index as the page. When there is none, the nested
        // list is left without a new adapter.
        FillContent content = ArrayUtils.getOrDefault(block.getFillContents(),position,null);
        if (content != null) {
            Logger.debug("TabListApsAdapter","onBindViewHolder create content:"+position);
            BlockItem blockItem = ArrayUtils.getOrDefault(block.getItems(),position,null);
            // Rank marks are shown only when the matching item exists and its flag equals 1.
            boolean isRankMark = blockItem != null && blockItem.getIsRankMark() == 1;
            TabListApsContentAdapter adapter = new TabListApsContentAdapter(content,isRankMark,blockItem,position);
            recyclerView.setAdapter(adapter);
            // The content adapter is new, and this call refreshes the nested list after it is
            // attached.
            recyclerView.safeNotifyDataSetChangedAll();
        }
    }


    @Override
    public int getItemCount() {
        // The page count follows the item list, not the fill content list.
        return ArrayUtils.size3(block.getItems());
    }
}
