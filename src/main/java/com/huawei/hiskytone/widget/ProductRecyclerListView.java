/*
 * Vertical product list that wraps a ProductListAdapter in a RecyclerView adapter built from a
 * data list. Every constructor installs a vertical LinearLayoutManagerEx through initLayout.
 * setGridAdapter must supply the ProductListAdapter before bindData; otherwise bindData returns
 * and keeps any earlier adapter. Each bindData call builds a new adapter that reports one view
 * type and forwards holder creation and binding to the ProductListAdapter. For block type 18, that
 * adapter repeats the data without end.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.layout.LinearLayoutManagerEx;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.List;

/**
 * Recycler list view with safe bindData function.
 */

public class ProductRecyclerListView<U> extends EmuiRecyclerView {
    private static final String TAG = "ProductRecyclerListView";
    private static final int DEFAULT_ITEM_TYPE = 1;
    /**
     * The callbacks read this field on every call, so setting a new adapter later also changes
     * lists that are already bound.
     */
    private ProductListAdapter listAdapter;

    /**
     * Default constructor.
     *
     * @param context Context.
     */
    public ProductRecyclerListView(Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * used by {@link #ProductRecyclerListView(Context)}, {@link #ProductRecyclerListView(Context, AttributeSet)}
     * and {@link #ProductRecyclerListView(Context, AttributeSet, int)}.
     *
     * @param context ${@link Context}
     */
    private void initLayout(Context context) {
        // default is a linear layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManagerEx(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        // Declares that item changes do not change the RecyclerView's own size, so RecyclerView
        // can skip a full relayout when items change.
        setHasFixedSize(true);
    }

    /**
     * General constructor.
     *
     * @param context Context.
     * @param attrs   AttributeSet
     */
    public ProductRecyclerListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * General constructor.
     *
     * @param context      Context.
     * @param attrs        AttributeSet.
     * @param defStyleAttr int.
     */
    public ProductRecyclerListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public void clearAdapter() {
        setAdapter(null);
    }

    /**
     * Fill adapter.
     *
     * @param data      data that to be bind
     * @param itemType  item view type
     * @param blockType block view type
     */
    public void bindData(List<U> data, int itemType, int blockType) {
        Logger2.info(TAG, "itemType:" + itemType + ";blockType:" + blockType);
        // Invalid data.
        if (CollectionUtils.isCollectionEmpty(data)) {
            // An empty or null list returns here and leaves the current adapter in place instead
            // of clearing it.
            Logger2.warn(TAG, "data is null");
            return;
        }
        if (listAdapter == null) {
            Logger2.warn(TAG, "listAdapter is null");
            return;
        }
        setAdapter(new RecyclerView.Adapter<BaseViewHolder>() {
            // Block type 18 reports Integer.MAX_VALUE items, so the list can scroll a very long
            // way without reaching an end. Any other block type reports the list size.
            @Override
            public int getItemCount() {
                // block type 18 is shown as an endless list
                return (blockType == 18)
                    ? Integer.MAX_VALUE
                        : CollectionUtils.isCollectionEmpty(data) ? 1
                          : data.size();
            }

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return listAdapter.createItemViewHolder(parent, viewType);
            }

            @Override
            public int getItemViewType(int position) {
                // Every position uses the same itemType; a value of 0 is only logged and is still
                // returned.
                if (itemType == 0) {
                    Logger2.warn(TAG, "getItemViewType Exception, Adapter type:" + itemType);
                }
                return itemType;
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
                // For block type 18, the position wraps round the data with modulo; for example,
                // with 3 items, position 7 binds item 1. The unwrapped position is still passed
                // on.
                listAdapter.bindViewHolder(baseViewHolder,
                        CollectionUtils.getListItemOrDefault(data,
                                (blockType == 18) ? position % data.size() : position, null), position);
            }

            @Override
            public void onViewRecycled(@NonNull BaseViewHolder holder) {
                // If the recycled holder's root is itself an EmuiRecyclerView, its adapter is
                // removed so the nested list detaches its item views. Any other root is left
                // alone.
                EmuiRecyclerView innerRecycler = BundleParser.safeCast(holder.getRootView(),
                        EmuiRecyclerView.class);
                if (innerRecycler == null) {
                    Logger2.warn(TAG, "onViewRecycled(), SafeRecyclerView is null.");
                    return;
                }
                innerRecycler.setAdapter(null);
            }
        });
    }

    /**
     * Set grid adapter.
     */
    public void setGridAdapter(ProductListAdapter adapter) {
        this.listAdapter = adapter;
    }

    @Override
    public void setScrollTopEnable(boolean isScrollTopEnable) {
        // The argument is ignored, and scroll-to-top is always turned off for this list.
        super.setScrollTopEnable(false);
    }

    public interface ProductListAdapter<U> {
        BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

        void bindViewHolder(BaseViewHolder baseViewHolder, U blockItemData, int position);
    }
}
