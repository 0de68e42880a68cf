/*
 * Displays a list in one of two ways. Normally it is one row containing a vertical
 * ProductRecyclerListView; when useCustomLayout is true, each item gets its own row, built by
 * createItemViewHolder and bound by bindViewHolder. useCustomLayout requires a half-folded screen
 * and a subclass that overrides allowsCustomLayout to return true. It is re-evaluated on every
 * call, so getItemCount, onCreateViewHolder and onBindViewHolder each follow the current fold
 * state. setViewPool2 should run before binding, since the nested list receives the view type and
 * child item type it stores.
 */
package com.huawei.hiskytone.widget.component.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.ProductRecyclerListView;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.layout.LinearLayoutManagerEx;

import java.util.List;

/**
 * 无其他功能的adapter基类，仅显示支持列表展示
 * 支持自定义的layout,需要复写allowsCustomLayout
 */
public abstract class RecyclerListAdapter<T, U, V> extends ListDataAdapter<T, U, V>
    implements ProductRecyclerListView.ProductListAdapter<U> {
    private static final String TAG = "BaseRecyclerListAdapter";
    /**
     * Read only when a holder is created, so it must be set before holders exist to take effect.
     */
    private boolean showBottomDivider = false;
    private int viewType;
    private int childItemType;

    @Override
    public SingleBlockAdapter<T, List<U>, V> setViewPool2(int type, RecyclerView.RecycledViewPool pool) {
        this.viewType = type;
        this.childItemType = getChildItemType(viewType);
        Logger2.info(TAG, "setViewPool(), type:" + type + " childItemType:" + childItemType);
        pool = pool == null ? new RecyclerView.RecycledViewPool() : pool;
        int childItemCount = CollectionUtils.sizeOfCollection(getTitle());
        // The limit is the list size capped at MAX_RECYCLED_VIEWS, so 3 items give 3, 12 give 5
        // and an empty list gives 0.
        pool.setMaxRecycledViews(childItemType, Math.min(childItemCount, MAX_RECYCLED_VIEWS));
        return super.setViewPool2(type, pool);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (useCustomLayout()) {
            // Custom mode skips the nested list entirely; each row is an item view of its own.
            return createItemViewHolder(parent, viewType);
        }
        BaseViewHolder holder = BaseViewHolder.create(parent, R.layout.component_product_list_view);
        // Divider visibility is fixed here at creation, so later calls to setShowBottomDivider
        // leave existing holders unchanged.
        holder.getView2(R.id.bottom_divider, View.class).setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);
        ProductRecyclerListView gridView = holder.getView2(R.id.product_list_view, ProductRecyclerListView.class);
        if (gridView == null) {
            Logger2.warn(TAG, "onCreateViewHolder gridView is null. type:" + viewType);
            return holder;
        }
        // When a pool is stored, the nested list uses the one from setViewPool2 or
        // setRecycledPool, whose child item type limit setViewPool2 sets.
        if (this.getFillContents() != null) {
            gridView.setRecycledViewPool(this.getFillContents());
        }
        // Items stack vertically, in normal order.
        LinearLayoutManagerEx linearLayoutManagerEx = new LinearLayoutManagerEx(parent.getContext(),
            RecyclerView.VERTICAL, false);
        gridView.setLayoutManager(linearLayoutManagerEx);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (useCustomLayout()) {
            List<U> dataList = this.getTitle();
            // In custom mode the row position indexes the data list directly, with null as the
            // fallback.
            U data = CollectionUtils.getListItemOrDefault(dataList, position, null);
            bindViewHolder(holder, data, position);
            return;
        }
        ProductRecyclerListView gridView = holder.getView2(R.id.product_list_view, ProductRecyclerListView.class);
        if (gridView == null) {
            Logger2.warn(TAG, "onBindViewHolder NavigationGridView is null. position:" + position
                + " type:" + this.getItems());
            return;
        }
        gridView.setGridAdapter(this);
        gridView.bindData(this.getTitle(), this.childItemType, this.viewType);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        ProductRecyclerListView gridView = holder.getView2(R.id.product_list_view, ProductRecyclerListView.class);
        if (gridView == null) {
            Logger2.warn(TAG, "onViewRecycled NavigationGridView is null. type:"
                + this.getItems());
            return;
        }
        // Clears the nested list's adapter when the row is recycled.
        gridView.clearAdapter();
        Logger2.warn(TAG, "onViewRecycled " + this.getItems());
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    protected boolean useCustomLayout() {
        // Both conditions must hold. When the screen is not half folded, the nested-list mode is
        // used whatever allowsCustomLayout returns.
        return ScreenUtils.isHalfFolded() && allowsCustomLayout();
    }

    /**
     * 是否支持自定义的layout
     */
    protected boolean allowsCustomLayout() {
        return false;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        if (useCustomLayout()) {
            // Custom mode gives one row per item.
            return CollectionUtils.sizeOfCollection(getTitle());
        }
        // Without the custom layout, the whole list renders in one nested RecyclerView row.
        return 1;
    }
}
