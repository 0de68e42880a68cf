/*
 * Data binding adapters that configure a RecyclerView from layout attributes. The main entry point
 * checks its inputs, then picks the normal/paging path or the draggable path by adapterType. Both
 * paths reuse the view's current adapter or create one, and load items either directly or through
 * an async diff list kept in a view tag. They then attach any non-null handlers and call
 * setAdapter only when the adapter is new. Night and incognito flags go straight to an existing
 * binding adapter; otherwise they wait in view tags and are read when an adapter is created. The
 * remaining adapters set the layout manager, scroll position, item animations, decorations and
 * forced refreshes.
 */
package com.huawei.hicloud.widget.databinding.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.widget.R;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.widget.databinding.handler.LongClickHandler;
import com.huawei.hicloud.widget.databinding.handler.TouchHandler;
import com.huawei.hicloud.widget.databinding.layout.LayoutManagers;

import java.util.List;

public class RecyclerViewBindingAdapters {
    private static final String TAG = "RecyclerViewBindingAdapters";

    public static final int KEY_VIEW_HOLDER_PARENT_VIEW = -123;

    /**
     * View tag keys holding the night and incognito flags set before a binding adapter existed;
     * setItemViewBinder reads them only to construct a new adapter.
     */
    private static final int KEY_RECYCLE_VIEW_NIGHT_MODE = -125;
    private static final int KEY_RECYCLE_VIEW_INCOGNITO_MODE = -124;

    /**
     * Values for the adapterType attribute. NORMAL and PAGING take the plain adapter path and
     * DRAGGABLE takes the drag path; PAGING also requires the items to be a PagedList.
     */
    public static final int ADAPTER_TYPE_NORMAL = 0;
    public static final int ADAPTER_TYPE_PAGING = 1;
    public static final int ADAPTER_TYPE_DRAGGABLE = 2;

    /**
     * Bit flags for disableAnimations that can be combined, e.g. CHANGE | ADD = 0x1 | 0x4 = 0x5
     * zeroes only the change and add durations. ALL is 0xF and removes the animator entirely.
     */
    public static final int ANIMATION_TYPE_DEFAULT = 0x0;
    public static final int ANIMATION_TYPE_CHANGE = 0x1;
    public static final int ANIMATION_TYPE_MOVE = 0x1 << 1;
    public static final int ANIMATION_TYPE_ADD = 0x1 << 2;
    public static final int ANIMATION_TYPE_REMOVE = 0x1 << 3;
    public static final int ANIMATION_TYPE_ALL = ANIMATION_TYPE_CHANGE | ANIMATION_TYPE_MOVE | ANIMATION_TYPE_ADD | ANIMATION_TYPE_REMOVE;

    /**
     * Because requireAll is false, data binding calls this when any listed attribute is set and
     * passes defaults for the rest: null for objects and 0 for ints. An unset adapterType
     * therefore means ADAPTER_TYPE_NORMAL.
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter(requireAll = false, value = {
            "items",
            "itemViewBinder",
            "clickHandler",
            "longClickHandler",
            "touchHandler",
            "touchUpHandler",
            "swapHandler",
            "itemMovedHandler",
            "dragFrag",
            "longPressDragFrag",
            "adapterType",
            "diffItemsHandler",
            "diffContentsHandler",
            "animationFinishedHandler",
            "dataSetChangedHandler"
    })
    public static <T> void setItemViewBinder(RecyclerView recyclerView,
                                             @NonNull List<T> items, @NonNull ItemBinder<T> itemBinder,
                                             @Nullable ClickHandler<T> clickHandler,
                                             @Nullable LongClickHandler<T> longClickHandler,
                                             @Nullable TouchHandler<T> touchHandler,
                                             @Nullable BindingDragRecyclerViewAdapter.TouchUpHandler touchUpHandler,
                                             @Nullable BindingDragRecyclerViewAdapter.SwapHandler<T> swapHandler,
                                             @Nullable BindingDragRecyclerViewAdapter.ItemMovedHandler<T> itemMovedHandler,
                                             Boolean dragFrag, Boolean longPressDragFrag, int adapterType,
                                             @Nullable DiffItemsHandler<T> diffItemsHandler,
                                             @Nullable DiffContentsHandler<T> diffContentsHandler,
                                             @Nullable BindingDragRecyclerViewAdapter.AnimationFinishedHandler animationFinishedHandler,
                                             @Nullable DataSetChangedHandler dataSetChangedHandler) {
        // Despite @NonNull, unset attributes arrive as null under requireAll = false, so nothing
        // is bound until both the list and the binder are present.
        if (items == null || itemBinder == null) {
            Logger.i(TAG, "items or itemViewMapper is null!");
            return;
        }
        // The paging path with diff handlers later casts items to PagedList, so a plain list is
        // rejected here instead of failing in setAdapterItems.
        if (adapterType == ADAPTER_TYPE_PAGING && !(items instanceof PagedList<?>)) {
            Logger.e(TAG, "items is not pagedList for adapterType: " + adapterType);
            return;
        }
        Logger.i(TAG, "setItemViewBinder: " + items.size() + ", adapterType: " + adapterType);

        // These tags are non-null only if setRecycleViewNightMode or setRecycleViewIncognitoMode
        // ran while no binding adapter was attached. They affect only a newly constructed adapter.
        boolean nightMode = SafeUnbox.unbox((Boolean) recyclerView.getTag(KEY_RECYCLE_VIEW_NIGHT_MODE));
        boolean incognitoMode = SafeUnbox.unbox((Boolean) recyclerView.getTag(KEY_RECYCLE_VIEW_INCOGNITO_MODE));
        if (adapterType == ADAPTER_TYPE_NORMAL || adapterType == ADAPTER_TYPE_PAGING) {
            setItemViewBinder(recyclerView, items, itemBinder, clickHandler, longClickHandler, touchHandler, diffItemsHandler, diffContentsHandler,
                    nightMode, incognitoMode, dataSetChangedHandler, adapterType);
        } else if (adapterType == ADAPTER_TYPE_DRAGGABLE) {
            setDragItemViewBinder(recyclerView, items, itemBinder, clickHandler, longClickHandler, touchUpHandler, swapHandler, itemMovedHandler,
                    dragFrag, longPressDragFrag, diffItemsHandler, diffContentsHandler, nightMode, incognitoMode, animationFinishedHandler);
        } else {
            Logger.e(TAG, "setItemViewBinder not support adapterType: " + adapterType);
        }
    }

    private static <T> void setItemViewBinder(RecyclerView recyclerView, List<T> items, ItemBinder<T> itemBinder,
                                              ClickHandler<T> clickHandler, LongClickHandler<T> longClickHandler, TouchHandler<T> touchHandler,
                                              DiffItemsHandler<T> diffItemsHandler, DiffContentsHandler<T> diffContentsHandler,
                                              boolean nightMode, boolean incognitoMode,
                                              DataSetChangedHandler dataSetChangedHandler, int adapterType) {
        // Any adapter already on the view is assumed to be a BindingRecyclerViewAdapter and is
        // reused. Rebinding then updates the same instance, keeping its handlers and its diff
        // list.
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new BindingRecyclerViewAdapter<>(itemBinder, nightMode, incognitoMode, dataSetChangedHandler);
        }
        setAdapterItems(recyclerView, adapter, diffItemsHandler, diffContentsHandler, items, adapterType);
        // Handlers are replaced only when non-null, so a null value leaves the handler from an
        // earlier binding in place.
        if (clickHandler != null) {
            adapter.setClickHandler(clickHandler);
        }
        if (longClickHandler != null) {
            adapter.setLongClickHandler(longClickHandler);
        }

        if (touchHandler != null) {
            adapter.setTouchHandler(touchHandler);
        }

        // setAdapter runs only for a newly created adapter, so rebinding does not reattach it.
        if (recyclerView.getAdapter() != adapter) {
            // 先更新List，再setAdapter
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Diffing is used only when both diff handlers are given; if either is null the list is handed
     * to the adapter as is. The PagedList cast is covered by the check in the public
     * setItemViewBinder, and the drag path passes DRAGGABLE, so it always uses the non-paged list.
     */
    private static <T> void setAdapterItems(RecyclerView recyclerView, BindingRecyclerViewAdapter<T> adapter,
                                            DiffItemsHandler<T> diffItemsHandler,
                                            DiffContentsHandler<T> diffContentsHandler, List<T> items, int adapterType) {
        if (diffItemsHandler == null || diffContentsHandler == null) {
            Logger.d(TAG, "Not use diff observable!");
            adapter.setItems(items);
        } else {
            Logger.i(TAG, "Use diff observable!");
            if (adapterType == ADAPTER_TYPE_PAGING) {
                setPagedObservableList(recyclerView, adapter, diffItemsHandler, diffContentsHandler, (PagedList<T>) items);
            } else {
                setObservableList(recyclerView, adapter, diffItemsHandler, diffContentsHandler, items);
            }
        }
    }

    /**
     * The observable list is created once per RecyclerView and stored in a view tag, and the
     * adapter is pointed at it only then. Later calls just update it, so each new list is diffed
     * against the previous contents. The diff callback is built from the handlers of the first
     * call only.
     */
    private static <T> void setObservableList(RecyclerView recyclerView, BindingRecyclerViewAdapter<T> adapter,
                                              DiffItemsHandler<T> diffItemsHandler,
                                              DiffContentsHandler<T> diffContentsHandler, List<T> items) {
        @SuppressWarnings("unchecked")
        AsyncDiffObservableList<T> observableList = (AsyncDiffObservableList<T>) recyclerView.getTag(R.id.binding_recycler_view_observable_list_id);
        if (observableList == null) {
            observableList = new AsyncDiffObservableList<>(getDiffCallback(diffItemsHandler, diffContentsHandler));
            recyclerView.setTag(R.id.binding_recycler_view_observable_list_id, observableList);
            adapter.setItems(observableList);
        }
        observableList.update(items);
    }

    /**
     * Paged counterpart of setObservableList. It shares the same tag id, so a given RecyclerView
     * must keep one kind of list; a tag holding the other kind would fail the cast.
     */
    private static <T> void setPagedObservableList(RecyclerView recyclerView, BindingRecyclerViewAdapter<T> adapter,
                                                   DiffItemsHandler<T> diffItemsHandler,
                                                   DiffContentsHandler<T> diffContentsHandler, PagedList<T> items) {
        @SuppressWarnings("unchecked")
        AsyncDiffPagedObservableList<T> observableList = (AsyncDiffPagedObservableList<T>) recyclerView.getTag(R.id.binding_recycler_view_observable_list_id);
        if (observableList == null) {
            observableList = new AsyncDiffPagedObservableList<>(getDiffCallback(diffItemsHandler, diffContentsHandler));
            recyclerView.setTag(R.id.binding_recycler_view_observable_list_id, observableList);
            adapter.setItems(observableList);
        }
        observableList.update(items);
    }

    /**
     * Wraps the two handlers as a DiffUtil.ItemCallback. The items handler decides whether two
     * entries are the same item, and the contents handler decides whether that item's displayed
     * data is unchanged.
     */
    private static <T> DiffUtil.ItemCallback<T> getDiffCallback(DiffItemsHandler<T> diffItemsHandler, DiffContentsHandler<T> diffContentsHandler) {
        return new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return diffItemsHandler.isTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return diffContentsHandler.isTheSame(oldItem, newItem);
            }
        };
    }

    /**
     * Drag counterpart of the normal path. It takes swap, move, touch-up and animation-finished
     * handlers, but no touch handler or data-set-changed handler. The drag helper is set up only
     * when the adapter is first attached, while the drag flags are applied on every call.
     */
    private static <T> void setDragItemViewBinder(RecyclerView recyclerView,
                                                  List<T> items, ItemBinder<T> itemBinder,
                                                  ClickHandler<T> clickHandler,
                                                  LongClickHandler<T> longClickHandler,
                                                  BindingDragRecyclerViewAdapter.TouchUpHandler touchUpHandler,
                                                  BindingDragRecyclerViewAdapter.SwapHandler<T> swapHandler,
                                                  BindingDragRecyclerViewAdapter.ItemMovedHandler<T> itemMovedHandler,
                                                  Boolean dragFrag, Boolean longPressDragFrag,
                                                  DiffItemsHandler<T> diffItemsHandler,
                                                  DiffContentsHandler<T> diffContentsHandler,
                                                  Boolean nightMode, Boolean incognitoMode,
                                                  BindingDragRecyclerViewAdapter.AnimationFinishedHandler animationFinishedHandler) {
        @SuppressWarnings("unchecked")
        BindingDragRecyclerViewAdapter<T> adapter = (BindingDragRecyclerViewAdapter<T>) recyclerView.getAdapter();
        if (adapter == null) {
            // Unlike the plain adapter, the drag adapter is constructed with the RecyclerView
            // itself and with no data-set-changed handler.
            adapter = new BindingDragRecyclerViewAdapter<>(recyclerView, itemBinder, nightMode, incognitoMode);
        }
        setAdapterItems(recyclerView, adapter, diffItemsHandler, diffContentsHandler, items, ADAPTER_TYPE_DRAGGABLE);
        if (clickHandler != null) {
            adapter.setClickHandler(clickHandler);
        }
        if (longClickHandler != null) {
            adapter.setLongClickHandler(longClickHandler);
        }

        if (swapHandler != null) {
            adapter.setSwapHandler(swapHandler);
        }

        if (itemMovedHandler != null) {
            adapter.setItemMovedHandler(itemMovedHandler);
        }

        if (touchUpHandler != null) {
            adapter.setTouchUpHandler(touchUpHandler);
        }

        if (animationFinishedHandler != null) {
            adapter.setAnimationFinishedHandler(animationFinishedHandler);
        }

        if (recyclerView.getAdapter() != adapter) {
            // 先更新List，再setAdapter
            recyclerView.setAdapter(adapter);
            // Runs only right after the adapter is first attached, so the drag helper is not
            // initialised again on later bindings.
            adapter.initDragHelper(recyclerView);
        }
        // Applied on every binding so that toggling dragFrag or longPressDragFrag takes effect on
        // the reused adapter.
        adapter.setDragEnabled(SafeUnbox.unbox(dragFrag));
        adapter.setLongPressDragEnabled(SafeUnbox.unbox(longPressDragFrag));
    }

    /**
     * If a binding adapter, including the drag adapter passed as one elsewhere, is attached, the
     * flag is applied directly. Otherwise it is stored in a tag so the adapter created later in
     * setItemViewBinder picks it up.
     */
    @BindingAdapter("recycleViewNightMode")
    public static void setRecycleViewNightMode(RecyclerView recyclerView, Boolean night) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if ((adapter instanceof BindingRecyclerViewAdapter<?>)) {
            BindingRecyclerViewAdapter bindingAdapter = (BindingRecyclerViewAdapter) adapter;
            bindingAdapter.setNightMode(SafeUnbox.unbox(night));
        } else {
            recyclerView.setTag(KEY_RECYCLE_VIEW_NIGHT_MODE, night);
        }
    }

    /**
     * Same pattern as setRecycleViewNightMode: apply to an attached binding adapter, otherwise
     * keep the value in a tag for when the adapter is created.
     */
    @BindingAdapter("recycleViewIncognitoMode")
    public static void setRecycleViewIncognitoMode(RecyclerView recyclerView, Boolean incognitoMode) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if ((adapter instanceof BindingRecyclerViewAdapter<?>)) {
            BindingRecyclerViewAdapter bindingAdapter = (BindingRecyclerViewAdapter) adapter;
            bindingAdapter.setIncognitoMode(SafeUnbox.unbox(incognitoMode));
        } else {
            recyclerView.setTag(KEY_RECYCLE_VIEW_INCOGNITO_MODE, incognitoMode);
        }
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(@NonNull RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        // A null factory leaves the current layout manager unchanged.
        if (layoutManagerFactory != null) {
            recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
        }
    }

    @BindingAdapter("scrollEnd")
    public static void recycleViewScrollEnd(@NonNull RecyclerView recyclerView, Boolean scrollEnd) {
        // Scrolls to the last item when true. The item count check avoids scrolling to position -1
        // on an empty list.
        if (SafeUnbox.unbox(scrollEnd)) {
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Positions outside 0..itemCount-1 are ignored; with 5 items, 0 to 4 scroll and -1 or 5 do
     * nothing. Under requireAll = false an unset scrollToPosition is 0, so setting only
     * smoothScrollTo scrolls to the first item.
     */
    @BindingAdapter(value = {"scrollToPosition", "smoothScrollTo"}, requireAll = false)
    public static void recycleViewScrollToPosition(
            @NonNull RecyclerView recyclerView,
            int scrollToPosition,
            boolean smoothScrollTo) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        if (scrollToPosition >= 0 && scrollToPosition < adapter.getItemCount()) {
            if (smoothScrollTo) {
                recyclerView.smoothScrollToPosition(scrollToPosition);
            } else {
                recyclerView.scrollToPosition(scrollToPosition);
            }
        }
    }

    @BindingAdapter("disableAnimations")
    public static void disableAnimations(RecyclerView recyclerView, int animationType) {
        // ALL removes the animator entirely. Any other value first makes sure an animator exists,
        // so even ANIMATION_TYPE_DEFAULT (0) installs a DefaultItemAnimator if none is set.
        // Durations zeroed here are never restored by later calls with fewer bits.
        if (animationType == ANIMATION_TYPE_ALL) {
            recyclerView.setItemAnimator(null);
        } else {
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator == null) {
                itemAnimator = new DefaultItemAnimator();
                recyclerView.setItemAnimator(itemAnimator);
            }
            if ((animationType & ANIMATION_TYPE_CHANGE) == ANIMATION_TYPE_CHANGE) {
                // Turning off change animations on a SimpleItemAnimator makes in-place updates
                // rebind the same holder without a cross-fade. The zero duration below also covers
                // animators of other types.
                if (itemAnimator instanceof SimpleItemAnimator) {
                    SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
                    simpleItemAnimator.setSupportsChangeAnimations(false);
                }
                itemAnimator.setChangeDuration(0);
            }
            if ((animationType & ANIMATION_TYPE_ADD) == ANIMATION_TYPE_ADD) {
                itemAnimator.setAddDuration(0);
            }
            if ((animationType & ANIMATION_TYPE_MOVE) == ANIMATION_TYPE_MOVE) {
                itemAnimator.setMoveDuration(0);
            }
            if ((animationType & ANIMATION_TYPE_REMOVE) == ANIMATION_TYPE_REMOVE) {
                itemAnimator.setRemoveDuration(0);
            }
        }
    }

    @BindingAdapter("itemDecoration")
    public static void setItemDecoration(RecyclerView recyclerView, float itemDecoration) {
        // The float is truncated to whole pixels, e.g. 12.7 gives 12. Each call adds another
        // decoration rather than replacing an earlier one.
        int itemSpace = (int) itemDecoration;
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpace, itemSpace));
    }

    @BindingAdapter("customItemDecoration")
    public static void setCustomItemDecoration(RecyclerView recyclerView,
                                               RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration == null) {
            return;
        }
        // Only the decoration at index 0 is managed. It is replaced when a different instance
        // arrives, and rebinding the same instance adds nothing.
        if (recyclerView.getItemDecorationCount() > 0) {
            RecyclerView.ItemDecoration oldDecor = recyclerView.getItemDecorationAt(0);
            if (oldDecor != itemDecoration) {
                recyclerView.removeItemDecoration(oldDecor);
                recyclerView.addItemDecoration(itemDecoration);
            }
        } else {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @BindingAdapter("notifyDataSetChanged")
    public static void notifyDataSetChanged(RecyclerView recyclerView, boolean notifyDataSetChanged) {
        // Forces a full rebind of every visible item when true; false does nothing.
        if (notifyDataSetChanged) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                Logger.i(TAG, "Has notifyDataSetChanged");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
