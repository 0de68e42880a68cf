/*
 * Binds a DestSelectViewModel to a search screen made of a pager, two list views, a search view
 * and an included empty-state layout. Observed live data and the view model each set a bit in
 * mDirtyFlags under the object lock. executeBindings takes and clears those bits, reads from the
 * view model only the values whose bits are set, and registers the matching live data again under
 * the same local field ids that onFieldChange switches on. It then pushes each value to its views.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also forward to
 * the included empty-layout binding.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.databinding.item.ListItemBinder;
import com.huawei.hicloud.databinding.item.ListViewDataBindingAdapter;
import com.huawei.hicloud.databinding.item.ViewPageItemBinder;
import com.huawei.hicloud.databinding.item.ViewPagerDataBindingAdapter;
import com.huawei.hicloud.databinding.searchview.QueryTextAction;
import com.huawei.hicloud.databinding.searchview.SearchViewBindingAdapters;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.viewmodel.DestSelectViewModel;
import com.huawei.hiskytone.widget.MyViewPager;
import com.huawei.hms.network.networkkit.api.DestSelectSearchItem;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.emui.EmuiSearchView;

import java.util.List;

public class CurrencySearchBinding extends DestSelectActivityBinding {

    /**
     * Sized 9 to match the nine view slots that mapBindings fills, indices 0 to 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);

    /**
     * Assigned null in the static block, so mapBindings gets no id-to-index table.
     */
    @Nullable
    private static final SparseIntArray viewIdsMap;
    @NonNull
    private final LinearLayout emptyLayout2;
    /**
     * Read and written only inside synchronized (this), because live data callbacks and
     * setViewModel may set bits while executeBindings clears them.
     */
    private long mDirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final MyViewPager viewPager;

    @NonNull
    private final EmuiListView listView2;

    static {
        // The search_currency_empty_layout include sits inside the view at binding index 7, and
        // its binding lands in slot 8, which the constructor casts to
        // SearchCurrencyEmptyLayoutBinding.
        includedLayouts.setIncludes(7, new String[]{"search_currency_empty_layout"}, new int[]{8},
                new int[]{R.layout.search_currency_empty_layout});
        viewIdsMap = null;
    }

    public CurrencySearchBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the nine-slot array that the private constructor
        // indexes into.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, includedLayouts, viewIdsMap));
    }

    private CurrencySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local field ids (0 to 7) that onFieldChange handles; slots 1 to 4
        // and 8 go to the superclass fields.
        super(bindingComponent, root, 8, (EmuiListView) bindings[4], (LinearLayout) bindings[2], (RelativeLayout) bindings[1], (SearchCurrencyEmptyLayoutBinding) bindings[8], (EmuiSearchView) bindings[3]);
        // Every bit is set for now; invalidateAll at the end replaces this with 512.
        mDirtyFlags = -1;
        // Clearing the tags the binding layout set on each bound view leaves them free for other
        // use.
        this.listView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (MyViewPager) bindings[5];
        this.viewPager.setTag(null);
        this.listView2 = (EmuiListView) bindings[6];
        this.listView2.setTag(null);
        this.emptyLayout2 = (LinearLayout) bindings[7];
        this.emptyLayout2.setTag(null);
        this.contentLayout.setTag(null);
        this.searchLayout.setTag(null);
        // Registers the included binding as a child so its changes are reported to this binding.
        setContainedBinding(this.emptyLayout);
        this.searchView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get values before any live data changes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if any bit is set here or if the included binding has its own
            // pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.emptyLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 512 falls in the 0x300 part of every mask in
            // executeBindings, so each section runs anyway.
            this.mDirtyFlags = 512L;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must stay in step with the updateLiveDataRegistration calls: 0 destData, 1
        // searchData, 2 pageIndex, 3 noSearchData, 5 countLiveData, 6 destList, 7 searchList.
        switch (localFieldId) {
            case 0:
                return onChangeVisibleFlag((BooleanLiveData) object, fieldId);
            case 1:
                return onChangeListVisible((BooleanLiveData) object, fieldId);
            case 2:
                return onChangeCurrentItem((AnyThreadMutableLiveData) object, fieldId);
            case 3:
                return onChangeEmptyVisible((BooleanLiveData) object, fieldId);
            case 4:
                return onChangeIncludedBinding((SearchCurrencyEmptyLayoutBinding) object, fieldId);
            case 5:
                return onChangeMargin((MutableLiveData) object, fieldId);
            case 6:
                return onChangeListItems((ListLiveData) object, fieldId);
            case 7:
                return onChangeNavItems((ListLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVisibleFlag(BooleanLiveData value, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; any other field id returns false, so
        // no rebind is requested.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeListVisible(BooleanLiveData value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeCurrentItem(AnyThreadMutableLiveData<Integer> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeEmptyVisible(BooleanLiveData value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * No mask in executeBindings tests bit 16, but returning true still requests a rebind, and
     * executeBindingsOn then runs the included binding.
     */
    private boolean onChangeIncludedBinding(SearchCurrencyEmptyLayoutBinding value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Fed from getCountLiveData; its value becomes the margin applied in executeBindings.
     */
    private boolean onChangeMargin(MutableLiveData<Integer> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeListItems(ListLiveData<DestSelectTabItem> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeNavItems(ListLiveData<DestSelectSearchItem> value, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a change arriving mid-bind sets
        // a fresh bit and gets a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bits 0-7 follow the observed live data, 0x100 the view model and 0x200 a full rebind.
        DestSelectViewModel viewModel2 = this.viewModel;
        int pageIndex;
        int countLiveDataGet;
        List list;
        ViewPageItemBinder viewPageItemBinder;
        QueryTextAction queryAction;
        ListItemBinder searchBinder;
        List destList;
        ListItemBinder contextItemBinder;
        ClickActionWrapper<Void> backAction;
        int emptyVisibility;
        int visibility;
        int listVisibility;
        // 0x3ef covers every bit except 16; each section below also matches 0x300, so a new view
        // model or a full rebind refreshes all of them.
        if ((dirtyFlags & 0x3efL) != 0) {
            // For example, if destData turns true, bit 1 is set, 0x301 matches, and visibility
            // becomes 0 (VISIBLE). A null view model or value unboxes to false and gives 8 (GONE).
            long visibleFlagDirty = dirtyFlags & 0x301L;
            emptyVisibility = 8;
            if (visibleFlagDirty != 0) {
                LiveData visibleFlag;
                if (viewModel2 != null) {
                    visibleFlag = viewModel2.getDestData();
                } else {
                    visibleFlag = null;
                }
                // Registering again moves the observation to whatever LiveData the current view
                // model returns; passing null drops it.
                updateLiveDataRegistration(0, visibleFlag);
                boolean visibleFlagGet = ViewDataBinding.safeUnbox(visibleFlag != null ? (Boolean) visibleFlag.getValue() : null);
                if (visibleFlagDirty != 0) {
                    dirtyFlags |= visibleFlagGet ? 32768L : 16384L;
                }
                visibility = visibleFlagGet ? 0 : 8;
            } else {
                visibility = 0;
            }
            // The back and query actions are not live data, so they are fetched again only when
            // the view model changes or on a full rebind.
            if ((dirtyFlags & 0x300L) != 0 && viewModel2 != null) {
                backAction = viewModel2.getBackAction();
                queryAction = viewModel2.getQueryAction();
            } else {
                backAction = null;
                queryAction = null;
            }
            long searchDataDirty = dirtyFlags & 0x302L;
            if (searchDataDirty != 0) {
                LiveData searchData;
                if (viewModel2 != null) {
                    searchData = viewModel2.getSearchData();
                } else {
                    searchData = null;
                }
                updateLiveDataRegistration(1, searchData);
                boolean searchDataGet = ViewDataBinding.safeUnbox(searchData != null ? (Boolean) searchData.getValue() : null);
                if (searchDataDirty != 0) {
                    dirtyFlags |= searchDataGet ? 8192L : 4096L;
                }
                // The search list view is shown only while searchData is true.
                listVisibility = searchDataGet ? 0 : 8;
            } else {
                listVisibility = 0;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData pageIndexData;
                if (viewModel2 != null) {
                    pageIndexData = viewModel2.getPageIndex();
                } else {
                    pageIndexData = null;
                }
                updateLiveDataRegistration(2, pageIndexData);
                pageIndex = ViewDataBinding.safeUnbox(pageIndexData != null ? (Integer) pageIndexData.getValue() : null);
            } else {
                pageIndex = 0;
            }
            // emptyVisibility was preset to 8, so the empty views stay GONE unless noSearchData is
            // true.
            long noSearchDataDirty = dirtyFlags & 0x308L;
            if (noSearchDataDirty != 0) {
                LiveData noSearchData;
                if (viewModel2 != null) {
                    noSearchData = viewModel2.getNoSearchData();
                } else {
                    noSearchData = null;
                }
                updateLiveDataRegistration(3, noSearchData);
                boolean noSearchDataGet = ViewDataBinding.safeUnbox(noSearchData != null ? (Boolean) noSearchData.getValue() : null);
                if (noSearchDataDirty != 0) {
                    dirtyFlags |= noSearchDataGet ? 2048L : 1024L;
                }
                if (noSearchDataGet) {
                    emptyVisibility = 0;
                }
            } else {
                emptyVisibility = 0;
            }
            // The count is read as an int and becomes a margin in the setters below.
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData countLiveData;
                if (viewModel2 != null) {
                    countLiveData = viewModel2.getCountLiveData();
                } else {
                    countLiveData = null;
                }
                updateLiveDataRegistration(5, countLiveData);
                countLiveDataGet = ViewDataBinding.safeUnbox(countLiveData != null ? (Integer) countLiveData.getValue() : null);
            } else {
                countLiveDataGet = 0;
            }
            // One list feeds both listView and viewPager, each with its own item binder from the
            // view model.
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData destListData;
                if (viewModel2 != null) {
                    contextItemBinder = viewModel2.getDestBinder();
                    viewPageItemBinder = viewModel2.getPageBinder();
                    destListData = viewModel2.getDestList();
                } else {
                    contextItemBinder = null;
                    destListData = null;
                    viewPageItemBinder = null;
                }
                updateLiveDataRegistration(6, destListData);
                if (destListData != null) {
                    destList = (List) destListData.getValue();
                } else {
                    destList = null;
                }
            } else {
                contextItemBinder = null;
                destList = null;
                viewPageItemBinder = null;
            }
            // The search results list and its binder drive listView2.
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData searchList;
                if (viewModel2 != null) {
                    searchBinder = viewModel2.getSearchBinder();
                    searchList = viewModel2.getSearchList();
                } else {
                    searchList = null;
                    searchBinder = null;
                }
                updateLiveDataRegistration(7, searchList);
                if (searchList != null) {
                    list = (List) searchList.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
                searchBinder = null;
            }
        } else {
            list = null;
            listVisibility = 0;
            visibility = 0;
            emptyVisibility = 0;
            countLiveDataGet = 0;
            backAction = null;
            contextItemBinder = null;
            destList = null;
            pageIndex = 0;
            searchBinder = null;
            viewPageItemBinder = null;
            queryAction = null;
        }
        // listView and viewPager share the destData visibility.
        if ((dirtyFlags & 0x301L) != 0) {
            this.listView.setVisibility(visibility);
            this.viewPager.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ListViewDataBindingAdapter.setListViewBindData(this.listView, destList, contextItemBinder);
            ViewPagerDataBindingAdapter.setViewPageBindData(this.viewPager, destList, viewPageItemBinder);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The int widens to float, e.g. 24 becomes 24.0f, and that one value sets the pager
            // end margin, the search layout start margin and the search view end margin.
            float margin = countLiveDataGet;
            ViewBindingAdapter.setLayoutMarginEnd(this.viewPager, margin);
            ViewBindingAdapter.setLayoutMarginStart(this.searchLayout, margin);
            ViewBindingAdapter.setLayoutMarginEnd(this.searchView, margin);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // Moves the pager to the page index; a null value unboxes to 0.
            ViewPagerDataBindingAdapter.setViewPageCurrentItem(this.viewPager, pageIndex);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.listView2.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            ListViewDataBindingAdapter.setListViewBindData(this.listView2, list, searchBinder);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.emptyLayout2.setVisibility(emptyVisibility);
            // Both the plain empty layout and the included binding's root get the same visibility.
            this.emptyLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            ViewBindingAdapter.setClickAction(this.contentLayout, backAction);
            // Only the query action is passed; the other listener slot is given null.
            SearchViewBindingAdapters.setOnQueryTextListener(this.searchView, null, queryAction);
        }
        // Runs on every pass so the included binding applies its own pending changes.
        ViewDataBinding.executeBindingsOn(this.emptyLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its live data follows the same lifecycle.
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; any other id returns false.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((DestSelectViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable DestSelectViewModel viewModel) {
        // Setting bit 256 makes the next pass refetch every value from the new view model and
        // register its live data again.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        // Notifies property observers, then schedules the rebind that applies the new view model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
