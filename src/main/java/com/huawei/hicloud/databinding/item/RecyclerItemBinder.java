/*
 * Configures a RecyclerView binding: the source of the layout manager, scroll and scroll-state
 * callbacks, an item differ, and whether item animation is on (off by default). Items are
 * RecyclerItems whose selectors decide which layout a data object uses. Package code reads these
 * settings through the getters.
 */
package com.huawei.hicloud.databinding.item;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.action.ScrollAction;
import com.huawei.hicloud.databinding.action.ScrollStateAction;

import java.util.Optional;
import java.util.stream.Collectors;

public class RecyclerItemBinder<T> extends ItemBinder<T> {
    private static final int COLUMN_DEFAULT_NUM = 1;

    private final ItemLayout itemLayout;
    private ScrollAction mScrollAction;
    private ScrollStateAction mScrollStateAction;
    private boolean itemAnimatorEnable = false;
    private ItemDiffer<T> itemDiffer;

    /**
     * The default layout is a grid that gives each item's layout id that item's column value, or 1
     * when none was set. The lambda calls getItems only when the layout invokes it, so items added
     * after construction are included.
     */
    public RecyclerItemBinder() {
        this.itemLayout = new GridMultiColumnItemLayout(columnSetter -> {
            getItems().stream()
                    .map(item -> ClassCastUtils.cast(item, RecyclerItem.class))
                    .collect(Collectors.toList())
                    .forEach(recyclerItem -> columnSetter.addColumn(recyclerItem.getLayoutId(),
                            Optional.ofNullable(recyclerItem.getItemColumn())
                                    .map(ItemColumn::getColumn)
                                    .orElse(COLUMN_DEFAULT_NUM)));
        });
    }

    public RecyclerItemBinder(ItemLayout itemLayout) {
        this.itemLayout = itemLayout;
    }

    public RecyclerItemBinder<T> addDiffer(ItemDiffer<T> differ) {
        this.itemDiffer = differ;
        return this;
    }

    @Override
    protected boolean canBind(Item item, T data) {
        // A RecyclerItem decides through its selector, and any other item falls back to the base
        // rule.
        if (item instanceof RecyclerItem) {
            return ((RecyclerItem) item).getItemSelector().canBind(data);
        } else {
            return super.canBind(item, data);
        }
    }

    /*package*/ boolean enableItemAnimator() {
        return itemAnimatorEnable;
    }

    /*package*/ ItemDiffer<T> getItemDiffer() {
        return itemDiffer;
    }

    /*package*/ ItemLayout getItemLayout() {
        return this.itemLayout;
    }

    /*package*/ ScrollAction getScrollAction() {
        return mScrollAction;
    }

    /*package*/ ScrollStateAction getScrollStateAction() {
        return mScrollStateAction;
    }

    public RecyclerItemBinder<T> onScroll(ScrollAction action) {
        this.mScrollAction = action;
        return this;
    }

    public RecyclerItemBinder<T> onScrollState(ScrollStateAction action) {
        this.mScrollStateAction = action;
        return this;
    }

    public RecyclerItemBinder<T> setItemAnimatorEnable(boolean enable) {
        this.itemAnimatorEnable = enable;
        return this;
    }

    public RecyclerItemBinder<T> addItem(RecyclerItem<T> itemBinderArgs) {
        super.addItem(itemBinderArgs);
        return this;
    }
}
