/*
 * Builds the ItemViewDataAdapter for a RecyclerView from a RecyclerItemBinder and sets the view up
 * from the binder before returning the adapter. create rejects a binder with no item layout and,
 * if the binder asks for it, turns off item animations. It then attaches a scroll listener that
 * passes scroll state and a reached-bottom check to the binder's actions. Grid item layouts get a
 * callback for view types and for clearing span caches, and the layout manager is set last. The
 * caller attaches the returned adapter to the view.
 */
package com.huawei.hicloud.databinding.item;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.action.ScrollAction;
import com.huawei.hicloud.databinding.action.ScrollStateAction;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.recyclerview.GridGroupItemDecoration;

import java.util.Optional;

/**
 * 创建RecyclerView.Adapter
 *
 */

class RecyclerViewAdapterCreator {
    private static final String TAG = "RecyclerViewAdapterCreator";

    /**
     * 关闭RecyclerView的ItemAnimator的动画
     * 
     * @param itemAnimator RecyclerView的ItemAnimator
     */
    private void closeItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        // If the animator is null, or the cast to SimpleItemAnimator yields null, nothing is
        // changed.
        Optional.ofNullable(itemAnimator).map(animator -> ClassCastUtils.cast(animator, SimpleItemAnimator.class))
            .ifPresent(animator -> {
                animator.setAddDuration(0L);
                animator.setChangeDuration(0L);
                animator.setMoveDuration(0L);
                animator.setRemoveDuration(0L);
                // With change animations off, a changed item is rebound in place instead of
                // cross-fading between an old and a new holder.
                animator.setSupportsChangeAnimations(false);
            });
    }

    /**
     * The binder's actions are read again on every event, so actions set on the binder after this
     * listener is made are still called.
     */
    private RecyclerView.OnScrollListener scrollListener(RecyclerItemBinder itemBinder) {
        return new RecyclerView.OnScrollListener() {
            // Last state seen in onScrollStateChanged; it starts at 0, which is SCROLL_STATE_IDLE,
            // so scrolls before any state change count as idle.
            private int scrollState;

            private boolean isSlideToBottom(RecyclerView recyclerView) {
                if (recyclerView == null) {
                    return false;
                }
                // Bottom is reached when the visible extent plus offset covers the full range,
                // e.g. extent 800 + offset 1200 >= range 2000; a list shorter than the view
                // (offset 0, extent equal to range) also counts as at the bottom.
                return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                    >= recyclerView.computeVerticalScrollRange();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored before the actions run, so later onScrolled calls report the idle flag
                // for this new state.
                scrollState = newState;
                Optional.ofNullable(itemBinder.getScrollStateAction())
                    .ifPresent(action -> action.onScrollState(newState));
                Optional.ofNullable(itemBinder.getScrollAction())
                    .ifPresent(action -> action.onScroll(isSlideToBottom(recyclerView), newState == RecyclerView.SCROLL_STATE_IDLE));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Optional.ofNullable(itemBinder.getScrollAction())
                    .ifPresent(action -> action.onScroll(isSlideToBottom(recyclerView), scrollState == RecyclerView.SCROLL_STATE_IDLE));
            }
        };
    }

    /**
     * Only a GridMultiColumnItemLayout or GridItemLayout gets a GridItemLayoutAdapter; any other
     * item layout is left unchanged.
     */
    private <T> void setGridSpanAdapter(RecyclerView recyclerView, ItemViewDataAdapter<T> adapter, RecyclerItemBinder<T> itemBinder) {
        GridMultiColumnItemLayout gridMultiColumnItemLayout = ClassCastUtils.cast(itemBinder.getItemLayout(), GridMultiColumnItemLayout.class);
        GridItemLayout gridItemLayout = ClassCastUtils.cast(itemBinder.getItemLayout(), GridItemLayout.class);
        // Both casts null means the item layout is neither grid type.
        if (gridItemLayout == null && gridMultiColumnItemLayout == null) {
            return;
        }
        GridItemLayoutAdapter gridItemLayoutAdapter = new GridItemLayoutAdapter() {
            @Override
            public int getLayoutId(int position) {
                // The layout id for a position is whatever the adapter reports as that position's
                // view type.
                return adapter.getItemViewType(position);
            }

            @Override
            public void invalidSpanCache() {
                // Every GridGroupItemDecoration on the view drops its cached spans; other
                // decorations are skipped.
                int decorationCount = recyclerView.getItemDecorationCount();
                for (int i = 0; i < decorationCount; i ++) {
                    Optional.ofNullable(ClassCastUtils.cast(recyclerView.getItemDecorationAt(i), GridGroupItemDecoration.class))
                            .ifPresent(sl -> sl.invalidateCache());
                }
            }
        };
        // Each grid layout that the cast matched receives the same callback object.
        Optional.ofNullable(gridMultiColumnItemLayout)
                .ifPresent(layout -> layout.setGridItemLayoutAdapter(gridItemLayoutAdapter));
        Optional.ofNullable(gridItemLayout)
                .ifPresent(layout -> layout.setGridItemLayoutAdapter(gridItemLayoutAdapter));
    }

    /**
     * Throws IllegalArgumentException when the binder has no item layout; otherwise returns an
     * adapter not yet attached to the view.
     */
    @NonNull
    <T> ItemViewDataAdapter<T> create(RecyclerView recyclerView, RecyclerItemBinder<T> itemBinder) {
        if (itemBinder.getItemLayout() == null) {
            Logger2.warn(TAG, "setRecyclerViewBindData fail: itemLayout is null.");
            throw new IllegalArgumentException("Please set \"ItemLayout\".");
        }

        ItemViewDataAdapter<T> itemViewDataAdapter = new ItemViewDataAdapter<>(itemBinder);
        // Animations are only switched off here; an enabled animator is left as the view already
        // has it.
        if (!itemBinder.enableItemAnimator()) {
            closeItemAnimator(recyclerView.getItemAnimator());
        }
        // Adds a new listener on every create call; listeners from earlier calls stay on the view.
        recyclerView.addOnScrollListener(scrollListener(itemBinder));
        // Runs before the layout manager is built from the same item layout, so a grid layout
        // already holds its adapter when getLayout is called.
        setGridSpanAdapter(recyclerView, itemViewDataAdapter, itemBinder);
        RecyclerViewDataBindingAdapter.setRecyclerViewLayoutManger(recyclerView, itemBinder.getItemLayout());
        return itemViewDataAdapter;
    }
}
