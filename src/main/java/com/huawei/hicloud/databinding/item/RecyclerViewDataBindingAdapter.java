/*
 * Data binding adapters that let layout XML set up a RecyclerView through the itemData,
 * itemBinder, itemDecoration and itemLayout attributes. itemData with itemBinder makes an adapter
 * through RecyclerViewAdapterCreator the first time, or reuses the one already set, then posts the
 * data refresh. itemDecoration adds a decoration and, once per view, registers a listener with a
 * BaseActivity that redraws decorations after a configuration change. A view tag records that this
 * listener is registered. itemLayout builds the layout manager, and create uses it as well.
 */
package com.huawei.hicloud.databinding.item;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.widget.databinding.recyclerview.R;
import com.huawei.skytone.widget.recyclerview.GridGroupItemDecoration;

import java.util.List;
import java.util.Optional;

/**
 * DataBinding RecyclerView 数据绑定识别XML的BindingAdapter
 */

public class RecyclerViewDataBindingAdapter {
    private static final String TAG = "RecyclerViewDataBindingAdapter";

    /**
     * RecyclerView 数据绑定识别XML的BindingAdapter
     * 
     * @param recyclerView RecyclerView
     * @param itemData     Bean 数据
     * @param itemBinder   {@link RecyclerItemBinder}
     * @param <T>          Bean泛型
     */
    @BindingAdapter(value = { "itemData", "itemBinder" })
    public static <T> void setRecyclerViewBindData(RecyclerView recyclerView, List<T> itemData,
        RecyclerItemBinder<T> itemBinder) {
        // With no binder the view keeps whatever adapter and data it already had.
        if (itemBinder == null) {
            Logger2.warn(TAG, "setRecyclerViewBindData: itemBinder null. when happen[" + recyclerView + "]");
            return;
        }

        RecyclerView.Adapter rawAdapter = recyclerView.getAdapter();

        ItemViewDataAdapter<T> itemViewAdapter;
        // A reused adapter keeps the binder it was created with; the binder passed in this call is
        // not applied to it.
        if (rawAdapter instanceof ItemViewDataAdapter) {
            // 复用已设置的adapter
            Logger2.debug(TAG, "setRecyclerViewBindData: old adapter");
            itemViewAdapter = (ItemViewDataAdapter<T>) rawAdapter;
        } else {
            Logger2.debug(TAG, "setRecyclerViewBindData: new adapter" + recyclerView.getContext());
            itemViewAdapter = new RecyclerViewAdapterCreator().create(recyclerView, itemBinder);
            recyclerView.setAdapter(itemViewAdapter);
        }

        // 通过RecyclerView的post刷新数据
        Logger2.debug(TAG, "setRecyclerViewBindData refreshData start.");
        // The refresh is deferred to the view's message queue; the lambda captures this call's
        // list, so each call refreshes with its own itemData when it runs.
        recyclerView.post(() -> {
            Logger2.debug(TAG, "setRecyclerViewBindData refreshData run.");
            itemViewAdapter.refreshData(itemData);
        });
    }

    /**
     * 设置RecyclerView的分隔线 {@link com.huawei.skytone.widget.recyclerview.GridGroupItemDecoration}
     * 
     * @param view  View
     * @param decor RecyclerView.ItemDecoration
     */
    @BindingAdapter("itemDecoration")
    public static void setRecyclerViewDecoration(RecyclerView view, RecyclerView.ItemDecoration decor) {
        if (decor == null) {
            Logger2.warn(TAG, "setRecyclerViewDecoration: ItemDecoration null. when happen[" + view + "]");
            return;
        }

        Logger2.debug(TAG, "setDecoration: itemDecoration" + decor);

        // The tag marks that a listener is registered, so repeated bindings add only one per view;
        // if the context is not a BaseActivity, no tag is set and the lookup runs again on the
        // next call.
        if (view.getTag(R.id.tag_key_decoration_activity_status_listener) == null) {
            Optional.ofNullable(ClassCastUtils.cast(ActivityUtils2.getActivity(view.getContext()), BaseActivity.class))
                    .ifPresent(act -> {
                        BaseActivity.ActivityStatusListener statusListener = new BaseActivity.ActivityStatusListener() {
                            @Override
                            public void onConfigurationChanged() {
                                Logger2.debug(TAG, "onConfigurationChanged: invalidateItemDecorations");
                                RecyclerView.Adapter adapter = view.getAdapter();
                                if (adapter != null) {
                                    // Swapping in the same adapter with removal of existing views
                                    // makes every item view be created and bound again for the new
                                    // configuration.
                                    view.swapAdapter(adapter, true);
                                }
                                // Decorations are told to re-measure offsets after the items are
                                // rebuilt.
                                view.invalidateItemDecorations();
                            }
                        };
                        act.addStatusListener(statusListener);
                        view.setTag(R.id.tag_key_decoration_activity_status_listener, statusListener);
                    });
        }

        // A GridGroupItemDecoration drops its cached span data before it is added, so it does not
        // reuse spans from an earlier layout.
        Optional.ofNullable(ClassCastUtils.cast(decor, GridGroupItemDecoration.class))
                .ifPresent(sl -> sl.invalidateCache());
        
        view.addItemDecoration(decor);
    }

    /**
     * RecyclerView 布局管理
     * 
     * @param recyclerView RecyclerView
     * @param itemLayout   {@link ItemLayout}
     */
    @BindingAdapter("itemLayout")
    public static void setRecyclerViewLayoutManger(RecyclerView recyclerView, ItemLayout itemLayout) {
        // A null layout leaves the current layout manager in place.
        if (itemLayout == null) {
            Logger2.warn(TAG, "setRecyclerViewLayoutManger: ItemLayout null. when happen[" + recyclerView + "]");
            return;
        }
        // A fresh layout manager is built from the view's context on every call.
        recyclerView.setLayoutManager(itemLayout.getLayout(recyclerView.getContext()));
    }
}
