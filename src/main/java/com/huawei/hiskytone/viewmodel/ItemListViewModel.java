package com.huawei.hiskytone.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hms.network.networkkit.api.ItemClickEvent;
import com.huawei.hms.network.networkkit.api.ItemListEntry;
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;

/**
 * 分区Viewmodel
 *
 */
public abstract class ItemListViewModel extends BaseViewModel {

    /**
     * The list object is final and fixed; contents change in place so bound observers keep
     * working.
     */
    private final ObservableArrayList<ItemListEntry> items = new ObservableArrayList<>();

    protected final ObservableBoolean visible = new ObservableBoolean();

    protected final ObservableBoolean enabled = new ObservableBoolean();

    protected ClickAction<ItemClickEvent> itemClickAction;

    protected RecyclerItemBinder<ItemListEntry> itemBinder;

    /**
     * 初始化
     *
     * @param provinceTabItem tab
     */
    public abstract void onBind(ProvinceTabItem provinceTabItem);

    public ObservableArrayList<ItemListEntry> getItems() {
        return items;
    }

    public RecyclerItemBinder<ItemListEntry> getItemBinder() {
        return itemBinder;
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    public ClickAction<ItemClickEvent> getItemClickAction() {
        return itemClickAction;
    }

    public ObservableBoolean getEnabled() {
        return enabled;
    }
}
