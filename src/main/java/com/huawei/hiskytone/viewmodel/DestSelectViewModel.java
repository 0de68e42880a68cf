/*
 * Holds the state of a destination selection page. The page has a tabbed destination list, a
 * search result list and a "no results" view. Three flags (destData, searchData, noSearchData) are
 * tagged and registered with a PreBinderBooleanGroup when the object is built, and the no-result
 * flag also drives a view stub inflation action. Subclasses fill the lists, set the page index and
 * assign the query action. The view binds to everything through getters and uses the back action
 * to leave the page through the launcher.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.action.ViewStubInflateAction;
import com.huawei.hicloud.databinding.item.ListItemBinder;
import com.huawei.hicloud.databinding.item.ViewPageItemBinder;
import com.huawei.hicloud.databinding.searchview.QueryTextAction;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hms.network.networkkit.api.DestSelectSearchItem;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;

/**
 * 目的地选择ViewModel
 */
public class DestSelectViewModel extends BaseViewModel {

    /**
     * The three flags are built without a name and get their field tag only in initBooleanGroup,
     * which the constructor calls. Anything that reads them before construction finishes sees them
     * untagged.
     */
    @BooleanGroup
    protected final BooleanLiveData destData = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData searchData = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData noSearchData = new BooleanLiveData();


    /**
     * The stub action is created with the noSearchData flag. The no-result layout is tied to that
     * same flag object, so replacing or reassigning the flag would not update the action.
     */
    private final ViewStubInflateAction inflateAction = new ViewStubInflateAction(noSearchData);

    /**
     * Both destBinder and pageBinder take DestSelectTabItem, the element type of this list. This
     * lets the same tab items feed the list and the paged view, and pageIndex selects the page.
     */
    protected final ListLiveData<DestSelectTabItem> destList = new ListLiveData<>();
    protected final ListItemBinder<DestSelectTabItem> destBinder = new ListItemBinder<>();

    protected final AnyThreadMutableLiveData<Integer> pageIndex = new AnyThreadMutableLiveData<>();
    protected final ViewPageItemBinder<DestSelectTabItem> pageBinder = new ViewPageItemBinder<>();

    protected final ListLiveData<DestSelectSearchItem> searchList = new ListLiveData<>();
    protected final ListItemBinder<DestSelectSearchItem> searchBinder = new ListItemBinder<>();

    /**
     * Not assigned in this class, so getQueryAction returns null until a subclass sets it.
     */
    protected QueryTextAction queryAction;

    public DestSelectViewModel() {
        initBooleanGroup();
    }

    private void initBooleanGroup() {
        // Each flag's tag is this class's name followed by the binding name the view uses.
        destData.setField("com.huawei.hiskytone.viewmodel.DestSelectViewModel - showDestData");
        searchData.setField("com.huawei.hiskytone.viewmodel.DestSelectViewModel - showSearchData");
        noSearchData.setField("com.huawei.hiskytone.viewmodel.DestSelectViewModel - showNoSearchData");
        PreBinderBooleanGroup.get("", this)
            .add(destData)
            .add(searchData)
            .add(noSearchData);
    }

    /**
     * Back click of the search bar: goes back through this view model's launcher.
     */
    private final ClickActionWrapper<Void> backAction = new ClickActionWrapper<>(v -> launcher().back());

    /**
     * Although backAction is declared below the constructor, field initialisers run before the
     * constructor body, so this never returns null once the object exists.
     */
    public ClickActionWrapper<Void> getBackAction() {
        return backAction;
    }

    public QueryTextAction getQueryAction() {
        return queryAction;
    }

    public ViewStubInflateAction getInflateAction() {
        return inflateAction;
    }

    public ListItemBinder<DestSelectSearchItem> getSearchBinder() {
        return searchBinder;
    }

    public ListLiveData<DestSelectSearchItem> getSearchList() {
        return searchList;
    }

    public BooleanLiveData getDestData() {
        return destData;
    }

    public BooleanLiveData getNoSearchData() {
        return noSearchData;
    }

    public BooleanLiveData getSearchData() {
        return searchData;
    }

    public ListLiveData<DestSelectTabItem> getDestList() {
        return destList;
    }

    public ListItemBinder<DestSelectTabItem> getDestBinder() {
        return destBinder;
    }

    public AnyThreadMutableLiveData<Integer> getPageIndex() {
        return pageIndex;
    }

    public ViewPageItemBinder<DestSelectTabItem> getPageBinder() {
        return pageBinder;
    }

}
