/*
 * Defines the shared base for recycler-list pages whose rows are RecommendQuery items. It keeps
 * the row list and a default image resource itself. Subclasses supply the row binder, the item
 * decoration and the click action through protected fields, and implement loadData to fill the
 * list for a chosen DestSelectTabItem. Views read all of these through the getters.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hms.network.networkkit.api.RecommendQuery;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;

/**
 * Recycler页面的ViewModel
 */
public abstract class AbstractRecyclerViewModel extends BaseViewModel {
    /**
     * Drawable resource id that the view reads through getDefaultImage; it is fixed per instance
     * and cannot be overridden.
     */
    private final int defaultImage = R.drawable.img_default_2;
    /**
     * Single row list owned by this class; subclasses fill it in place through getItems rather
     * than replacing it.
     */
    private final ListLiveData<RecommendQuery> items = new ListLiveData<>();
    /**
     * Not assigned in this class, so the getters return null until a subclass sets these three
     * fields.
     */
    protected RecyclerItemBinder<RecommendQuery> itemBinder;
    protected RecyclerView.ItemDecoration recyclerView;
    protected ClickAction<RecommendQuery> clickAction;

    /**
     * 加载数据
     *
     * @param data 目的地标签项
     */
    public abstract void loadData(DestSelectTabItem data);

    public ListLiveData<RecommendQuery> getItems() {
        return items;
    }

    public int getDefaultImage() {
        return defaultImage;
    }

    public RecyclerItemBinder<RecommendQuery> getItemBinder() {
        return itemBinder;
    }

    public RecyclerView.ItemDecoration getRecyclerView() {
        return recyclerView;
    }

    public ClickAction<RecommendQuery> getClickAction() {
        return clickAction;
    }
}
