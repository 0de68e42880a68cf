/*
 * Holds the state for a scenic-spot selection page with a search bar. Three flags choose between
 * scenic data, search results and no results, and they are labelled and grouped in the
 * constructor. Provinces feed a tab list, a selected index and a page binder, while search matches
 * go into a separate region list with its own binder. The back action goes back through the
 * launcher, and the query action is left for a subclass to set.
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
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;
import com.huawei.hms.network.networkkit.api.DisplaySettings;

/**
 * 场景选择页面ViewModel
 */
public class ScenicSelectViewModel extends BaseViewModel {
    /**
     * Flags grouped in initBooleanGroup; a new flag needs a setField label and an add call there
     * as well.
     */
    @BooleanGroup
    protected final BooleanLiveData showScenicData = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showSearchData = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showNoSearchData = new BooleanLiveData();
    /**
     * Province tabs: the same list drives scenicItemBinder for the tabs and scenicPageBinder for
     * the pages, and selectedIndex tracks the current tab.
     */
    protected final ListLiveData<ProvinceTabItem> scenicList = new ListLiveData<>();
    protected final ListItemBinder<ProvinceTabItem> scenicItemBinder = new ListItemBinder<>();
    /**
     * tab
     */
    protected final AnyThreadMutableLiveData<Integer> selectedIndex = new AnyThreadMutableLiveData<>();
    protected final ViewPageItemBinder<ProvinceTabItem> scenicPageBinder = new ViewPageItemBinder<>();
    /**
     * Search matches shown as DisplaySettings rows, kept apart from the province tabs.
     */
    protected final ListLiveData<DisplaySettings> regionList = new ListLiveData<>();
    protected final ListItemBinder<DisplaySettings> regionItemBinder = new ListItemBinder<>();
    /**
     * 查询
     */
    protected QueryTextAction queryTextAction;
    /**
     * Uses showNoSearchData, which is declared earlier and therefore already set when this
     * initializer runs.
     */
    private final ViewStubInflateAction inflateAction = new ViewStubInflateAction(showNoSearchData);

    public ScenicSelectViewModel() {
        super();
        // Field initializers have run by this point, so all three flags exist before they are
        // grouped.
        this.initBooleanGroup();

    }

    private void initBooleanGroup() {
        this.showScenicData.setField("com.huawei.hiskytone.viewmodel.ScenicSelectViewModel - showScenicData");
        this.showSearchData.setField("com.huawei.hiskytone.viewmodel.ScenicSelectViewModel - showSearchData");
        this.showNoSearchData.setField("com.huawei.hiskytone.viewmodel.ScenicSelectViewModel - showNoSearchData");
        // Adds the three labelled flags to the group that PreBinderBooleanGroup.get returns for
        // this view model.
        PreBinderBooleanGroup.get("", this)
            .add(showScenicData)
            .add(showSearchData)
            .add(showNoSearchData);
    }

    /**
     * Back click of the search bar: goes back through this view model's launcher.
     */
    private final ClickActionWrapper<Void> backAction = new ClickActionWrapper<>(v -> launcher().back());

    public ClickActionWrapper<Void> getBackAction() {
        return backAction;
    }

    public QueryTextAction getQueryTextAction() {
        return queryTextAction;
    }

    public ViewStubInflateAction getInflateAction() {
        return inflateAction;
    }

    public ListItemBinder<DisplaySettings> getRegionItemBinder() {
        return regionItemBinder;
    }

    public ListLiveData<DisplaySettings> getRegionList() {
        return regionList;
    }

    public BooleanLiveData getShowNoSearchData() {
        return showNoSearchData;
    }

    public BooleanLiveData getShowScenicData() {
        return showScenicData;
    }

    public BooleanLiveData getShowSearchData() {
        return showSearchData;
    }

    public ListLiveData<ProvinceTabItem> getScenicList() {
        return scenicList;
    }

    public ListItemBinder<ProvinceTabItem> getScenicItemBinder() {
        return scenicItemBinder;
    }

    public AnyThreadMutableLiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public ViewPageItemBinder<ProvinceTabItem> getScenicPageBinder() {
        return scenicPageBinder;
    }
}
