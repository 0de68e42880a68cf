/*
 * Holds the observable state for a destination and traffic selection page with search. Eight
 * BooleanLiveData flags choose which section is shown: destination tabs, search results, no
 * results, loading, or one of several error states. Each flag is labelled with a class-qualified
 * name and registered in one PreBinderBooleanGroup when the object is built. Destination tabs feed
 * a list, a tab-selected index and a page binder, and search results feed a second list with its
 * own selected index. Click, query and decoration handlers are protected fields that this class
 * never assigns, so a subclass has to provide them.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.action.ViewStubInflateAction;
import com.huawei.hicloud.databinding.item.ListItemBinder;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.databinding.item.ViewPageItemBinder;
import com.huawei.hicloud.databinding.searchview.QueryTextAction;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hms.network.networkkit.api.TrafficSelectSearchItem;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;

public class GlobalTrafficSelectViewModel extends BaseViewModel {
    @BooleanGroup
    protected final BooleanLiveData showDestData = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showSearchData = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showNoSearchData = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showLoading = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showInServiceNetError = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showOutServiceNetError = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showOutServiceServeError = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showCommonError = new BooleanLiveData();
    /**
     * Hint text the view shows; this class only exposes it and never writes to it.
     */
    protected final CharSequenceLiveData hint = new CharSequenceLiveData();
    /**
     * Destination tabs: this list feeds both destItemBinder for the tab strip and destPageBinder
     * for the pages, and selectedIndex holds the current tab.
     */
    protected final ListLiveData<DestSelectTabItem> destList = new ListLiveData<>();
    protected final ListItemBinder<DestSelectTabItem> destItemBinder = new ListItemBinder<>();
    /**
     * tab
     */
    protected final AnyThreadMutableLiveData<Integer> selectedIndex = new AnyThreadMutableLiveData<>();
    protected final ViewPageItemBinder<DestSelectTabItem> destPageBinder = new ViewPageItemBinder<>();
    /**
     * Search results, bound through a RecyclerItemBinder, with their own selected index kept apart
     * from the tab index.
     */
    protected final ListLiveData<TrafficSelectSearchItem> serviceList = new ListLiveData<>();
    protected final RecyclerItemBinder<TrafficSelectSearchItem> serviceItemBinder = new RecyclerItemBinder<>();
    protected final AnyThreadMutableLiveData<Integer> serviceSelectedIndex = new AnyThreadMutableLiveData<>();
    /**
     * 查询
     */
    protected QueryTextAction queryTextAction;
    /**
     * These actions are left unassigned here, so their getters return null unless a subclass sets
     * them before the view binds.
     */
    protected ClickActionWrapper<Void> retryClickAction;
    protected ClickActionWrapper<Void> openClickAction;
    protected ClickActionWrapper<TrafficSelectSearchItem> itemClickAction;
    protected ClickActionWrapper<Void> backClickAction;
    /**
     * Built from showNoSearchData, which is declared earlier and so already exists when this field
     * initializer runs; the stub is tied to that flag.
     */
    private final ViewStubInflateAction inflateAction = new ViewStubInflateAction(showNoSearchData);
    /**
     * Item decoration for the results list; like the actions, only a subclass sets it.
     */
    protected RecyclerView.ItemDecoration recyclerView;

    /**
     * 初始化
     */
    public GlobalTrafficSelectViewModel() {
        super();
        // Runs after all field initializers, so every flag passed to the group here is already
        // constructed.
        this.initBooleanGroup();

    }

    private void initBooleanGroup() {
        // Labels each flag with the class name plus the field name before it is grouped; the
        // labels match the field names exactly.
        this.showOutServiceNetError.setField("com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel - showOutServiceNetError");
        this.showCommonError.setField("com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel - showCommonError");
        this.showNoSearchData.setField("com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel - showNoSearchData");
        this.showInServiceNetError.setField("com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel - showInServiceNetError");
        this.showSearchData.setField("com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel - showSearchData");
        this.showDestData.setField("com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel - showDestData");
        this.showLoading.setField("com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel - showLoading");
        this.showOutServiceServeError.setField("com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel - showOutServiceServeError");
        // Registers all eight flags with the group that PreBinderBooleanGroup.get returns for this
        // view model; the add calls chain on that one group.
        PreBinderBooleanGroup.get("", this)
            .add(showOutServiceNetError)
            .add(showCommonError)
            .add(showNoSearchData)
            .add(showInServiceNetError)
            .add(showSearchData)
            .add(showDestData)
            .add(showLoading)
            .add(showOutServiceServeError);
    }

    public BooleanLiveData getShowNoSearchData() {
        return showNoSearchData;
    }

    public BooleanLiveData getShowOutServiceNetError() {
        return showOutServiceNetError;
    }

    public BooleanLiveData getShowOutServiceServeError() {
        return showOutServiceServeError;
    }

    public BooleanLiveData getShowSearchData() {
        return showSearchData;
    }

    public ListLiveData<DestSelectTabItem> getDestList() {
        return destList;
    }

    public ListItemBinder<DestSelectTabItem> getDestItemBinder() {
        return destItemBinder;
    }

    public AnyThreadMutableLiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public ViewPageItemBinder<DestSelectTabItem> getDestPageBinder() {
        return destPageBinder;
    }

    public CharSequenceLiveData getHint() {
        return hint;
    }

    public RecyclerView.ItemDecoration getRecyclerView() {
        return recyclerView;
    }

    public QueryTextAction getQueryTextAction() {
        return queryTextAction;
    }

    public ClickActionWrapper<Void> getRetryClickAction() {
        return retryClickAction;
    }

    public ClickActionWrapper<Void> getOpenClickAction() {
        return openClickAction;
    }

    public ClickActionWrapper<TrafficSelectSearchItem> getItemClickAction() {
        return itemClickAction;
    }

    public ClickActionWrapper<Void> getBackClickAction() {
        return backClickAction;
    }

    public ViewStubInflateAction getInflateAction() {
        return inflateAction;
    }

    public RecyclerItemBinder<TrafficSelectSearchItem> getServiceItemBinder() {
        return serviceItemBinder;
    }

    public ListLiveData<TrafficSelectSearchItem> getServiceList() {
        return serviceList;
    }

    public AnyThreadMutableLiveData<Integer> getServiceSelectedIndex() {
        return serviceSelectedIndex;
    }

    public BooleanLiveData getShowCommonError() {
        return showCommonError;
    }

    public BooleanLiveData getShowDestData() {
        return showDestData;
    }

    public BooleanLiveData getShowInServiceNetError() {
        return showInServiceNetError;
    }

    public BooleanLiveData getShowLoading() {
        return showLoading;
    }
}
