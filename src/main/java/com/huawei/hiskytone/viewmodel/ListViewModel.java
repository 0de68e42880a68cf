/*
 * Abstract base for a list view model on the destination selection page. It holds the content
 * items, a visibility flag, an item binder, a spacing decoration and two click actions for city
 * items. Subclasses load data for one tab through bind2 and assign the binder, decoration and
 * clicks. Until a subclass assigns them, those getters return null.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;

/**
* 列表ViewModel
*/
public abstract class ListViewModel extends BaseViewModel {

    /**
     * The only final field. Subclasses change its contents but cannot replace the list the view is
     * bound to.
     */
    private final ListLiveData<DestSelectContentItem> items = new ListLiveData<>();
    /**
     * Non-final and protected, so a subclass can replace it. A view that already observes the old
     * object would not see the new one.
     */
    protected BooleanLiveData visible = new BooleanLiveData();
    protected RecyclerItemBinder<DestSelectContentItem> itemBinder;
    /**
     * Null until a subclass assigns it, and getRecyclerLayout returns it as is.
     */
    protected com.huawei.skytone.widget.recyclerview.SpacingDecoration recyclerLayout;

    /**
     * The list holds DestSelectContentItem, but both clicks receive DestSelectContentCityItem, so
     * they apply to city entries.
     */
    protected ClickAction<DestSelectContentCityItem> firstClick;
    protected ClickAction<DestSelectContentCityItem> secondClick;

    /**
     * 业务数据源
     *
     * @return live data
     */
    public ListLiveData<DestSelectContentItem> getItems() {
        return items;
    }

    public BooleanLiveData getVisible() {
        return visible;
    }

    public RecyclerItemBinder<DestSelectContentItem> getItemBinder() {
        return itemBinder;
    }

    /**
     * 列表布局设置
     */
    public com.huawei.skytone.widget.recyclerview.SpacingDecoration getRecyclerLayout() {
        return recyclerLayout;
    }

    /**
     * 由子类绑定数据
     *
     * @param item 数据项
     */
    public abstract void bind2(DestSelectTabItem item);

    /**
     * Returns null unless a subclass has assigned firstClick, and the same holds for
     * getSecondClick.
     */
    public ClickAction<DestSelectContentCityItem> getFirstClick(){
        return firstClick;
    }

    public ClickAction<DestSelectContentCityItem> getSecondClick(){
        return secondClick;
    }
}
