/*
 * Binds a single row that holds two side-by-side columns: the time products from the first
 * ProductGrid of the pair and the flux products from the second. Each non-empty column gets its
 * own ProductDisplayRecyclerListAdapter in paired mode. Both column adapters share the view pool
 * from getFillContents and use the current fragment as their callback. Column widths are set from
 * the screen width before the nested lists are bound.
 */
package com.huawei.hiskytone.widget.productlist;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.ProductRecyclerListView;
import com.huawei.hiskytone.widget.ProductTitleView;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.hms.network.networkkit.api.ProductGrid;

/**
 * 商品列表适配器
 *
 */
public class ProductTimeAndFluxAdapter extends SingleBlockAdapter<String, Pair<ProductGrid, ProductGrid>, Product2> {
    private static final String TAG = "ProductTimeAndFluxAdapter";

    /**
     * Returns no data, so the pair used in onBindViewHolder is read through getData.
     */
    @Override
    protected Pair<ProductGrid, ProductGrid> resolveData(@NonNull String extra) {
        return null;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.warn(TAG, "onBindViewHolder holder is null.");
            return;
        }

        // 左边时长商品
        LinearLayout timeGridLayout = holder.getView2(R.id.ll_time_parent, LinearLayout.class);
        ProductTitleView timeTitle = holder.getView2(R.id.time_title_view, ProductTitleView.class);
        ProductRecyclerListView timeGridView = timeGridLayout.findViewById(R.id.product_list_view);
        RefreshLinearLayout timeGridLl = timeGridLayout.findViewById(R.id.product_ll);
        // 右边流量商品
        LinearLayout fluxGridLayout = holder.getView2(R.id.ll_flux_parent, LinearLayout.class);
        ProductTitleView fluxTitle = holder.getView2(R.id.flux_title_view, ProductTitleView.class);
        ProductRecyclerListView flowGridView = fluxGridLayout.findViewById(R.id.product_list_view);
        RefreshLinearLayout flowGridLl = fluxGridLayout.findViewById(R.id.product_ll);
        View divider = holder.getView2(R.id.v_divider, View.class);

        // Each column starts at half the screen width. When only one column has products, the
        // other is hidden and this width is kept.
        int screenWidth = ScreenUtils.getScreenSize().x;
        int parentWidth = screenWidth / 2;
        Pair<ProductGrid, ProductGrid> pair = getData();
        // If the pair is missing or both grids are null, both columns are hidden and nothing else
        // is bound.
        if (pair == null || (pair.first == null && pair.second == null)) {
            timeGridLayout.setVisibility(View.GONE);
            fluxGridLayout.setVisibility(View.GONE);
            Logger2.info(TAG, "onBindViewHolder data is null.");
            return;
        }

        // When both columns have products, a divider separates them and the 16 dp margin is taken
        // off before halving. For example, 1080 px with a 48 px margin gives 516 px per column.
        // The inner edge margins of both columns are also turned off.
        if (hasProducts(pair.first) && hasProducts(pair.second)) {
            divider.setVisibility(View.VISIBLE);
            int margin = ResourceUtils.getDimensionPixelSize(R.dimen.margin_16_dp);
            parentWidth = (screenWidth - margin) / 2;
            timeGridLl.setEndMarginEnable(false);
            timeGridLl.refreshLayout();
            flowGridLl.setStartMarginEnable(false);
            flowGridLl.refreshLayout();
        } else {
            divider.setVisibility(View.GONE);
        }
        timeGridLayout.setLayoutParams(new LinearLayout.LayoutParams(
                parentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        fluxGridLayout.setLayoutParams(new LinearLayout.LayoutParams(
                parentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The time column uses list type 2 and title type 2 with view pool key 2006. An exception
        // of type IllegalDataException from binding is logged and leaves that column as it was.
        if (hasProducts(pair.first)) {
            try {
                timeGridLayout.setVisibility(View.VISIBLE);
                timeTitle.setTitleType(2);
                timeGridView.setRecycledViewPool(getFillContents());
                ProductDisplayRecyclerListAdapter timeAdapter = new ProductDisplayRecyclerListAdapter(
                        2, true);
                timeAdapter.bind(pair.first, ProductGrid.class);
                timeAdapter.setViewPool2(
                        2006, getFillContents());
                timeAdapter.setValueCallback(getCurrentFragment());
                timeGridView.setAdapter(timeAdapter);
            } catch (IllegalDataException exc) {
                Logger2.warn(TAG, TAG + " setBlockData first exc " + exc.getMessage());
            }
        } else {
            timeGridLayout.setVisibility(View.GONE);
        }

        // The flux column mirrors the time column but uses list type 3, title type 3 and view pool
        // key 2008.
        if (hasProducts(pair.second)) {
            try {
                fluxGridLayout.setVisibility(View.VISIBLE);
                fluxTitle.setTitleType(3);
                flowGridView.setRecycledViewPool(getFillContents());
                ProductDisplayRecyclerListAdapter flowAdapter = new ProductDisplayRecyclerListAdapter(
                        3, true);
                flowAdapter.bind(pair.second, ProductGrid.class);
                flowAdapter.setViewPool2(2008, getFillContents());
                flowAdapter.setValueCallback(getCurrentFragment());
                flowGridView.setAdapter(flowAdapter);
            } catch (IllegalDataException exc) {
                Logger2.warn(TAG, TAG + " setBlockData second exc " + exc.getMessage());
            }
        } else {
            fluxGridLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_time_and_flux_layout);
    }

    /**
     * True only for a non-null grid whose product list is non-empty.
     */
    private boolean hasProducts(ProductGrid grid) {
        return grid != null && !CollectionUtils.isCollectionEmpty(grid.getProducts());
    }
}
