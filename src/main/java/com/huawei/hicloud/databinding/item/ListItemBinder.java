/*
 * Fluent setup for a ListView bound through data binding. On top of the base item binder it
 * collects header and footer items in insertion order, plus optional click, scroll and
 * scroll-state callbacks. Package code reads these back through the getters when it builds the
 * adapter and listeners. Each setter replaces the previous value and returns this for chaining.
 */
package com.huawei.hicloud.databinding.item;

import com.huawei.hicloud.databinding.action.ClickItemAction;
import com.huawei.hicloud.databinding.action.ScrollListAction;
import com.huawei.hicloud.databinding.action.ScrollStateAction;

import java.util.ArrayList;
import java.util.List;

public class ListItemBinder<T> extends ItemBinder<T> {
    private final List<Item> headerItemBinderArgsList = new ArrayList<>();
    private final List<Item> footerItemBinderArgsList = new ArrayList<>();
    private ClickItemAction<T> mClickAction;
    private ScrollListAction mScrollAction;
    private ScrollStateAction mScrollStateAction;

    public ListItemBinder<T> addFooter(Item itemBinderArgs) {
        footerItemBinderArgsList.add(itemBinderArgs);
        return this;
    }

    public ListItemBinder<T> addHeader(Item itemBinderArgs) {
        headerItemBinderArgsList.add(itemBinderArgs);
        return this;
    }

    ClickItemAction<T> getClickAction() {
        return mClickAction;
    }

    List<Item> getFooterItemBinderArgsList() {
        return footerItemBinderArgsList;
    }

    List<Item> getHeaderItemBinderArgsList() {
        return headerItemBinderArgsList;
    }

    ScrollListAction getOnScrollAction() {
        return mScrollAction;
    }

    ScrollStateAction getScrollStateAction() {
        return mScrollStateAction;
    }

    public ListItemBinder<T> onItemClick(ClickItemAction<T> mClickAction) {
        this.mClickAction = mClickAction;
        return this;
    }

    public ListItemBinder<T> onScroll(ScrollListAction action) {
        this.mScrollAction = action;
        return this;
    }

    public ListItemBinder<T> onScrollState(ScrollStateAction action) {
        this.mScrollStateAction = action;
        return this;
    }

    /**
     * The default id is the position, so ids are not stable when the data changes. The item passed
     * in is null when the position is outside the list, because the adapter looks it up with a
     * null default.
     */
    protected long getItemId(T item, int position) {
        return position;
    }

    public ListItemBinder<T> addItem(PendingItem<T> item) {
        super.addItem(item);
        return this;
    }
}
