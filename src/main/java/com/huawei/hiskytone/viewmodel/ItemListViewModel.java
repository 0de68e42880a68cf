/*
 * Abstract view model for a list of history records shown through a recycler item binder, with
 * visible and enabled flags and a click action on entity records. Subclasses fill the list and set
 * the binder and action in onBind, given the chosen province tab. The getters hand out the same
 * observable objects to data binding, so changes to the items or flags show up without reassigning
 * anything.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hms.network.networkkit.api.EntityRecord;
import com.huawei.hms.network.networkkit.api.HistoryRecord;
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;

/**
 * 分区Viewmodel
 *
 */
public abstract class ItemListViewModel extends BaseViewModel {

    /**
     * Final and private, so subclasses change its contents through getItems rather than replacing
     * the list.
     */
    private final ObservableArrayList<HistoryRecord> items = new ObservableArrayList<>();

    protected final ObservableBoolean visible = new ObservableBoolean();

    protected final ObservableBoolean enabled = new ObservableBoolean();

    /**
     * Stays null until a subclass assigns it, usually in onBind.
     */
    protected ClickAction<EntityRecord> itemClickAction;

    protected RecyclerItemBinder<HistoryRecord> itemBinder;

    /**
     * 初始化
     *
     * @param provinceTabItem tab
     */
    public abstract void onBind(ProvinceTabItem provinceTabItem);

    public ObservableArrayList<HistoryRecord> getItems() {
        return items;
    }

    public RecyclerItemBinder<HistoryRecord> getItemBinder() {
        return itemBinder;
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    public ClickAction<EntityRecord> getItemClickAction() {
        return itemClickAction;
    }

    public ObservableBoolean getEnabled() {
        return enabled;
    }
}
