/*
 * Pushes the state of a GlobalTrafficSelectViewModel into a fixed view tree: visibilities, list
 * and pager contents, page index, margins and click or query listeners. Setters and live-data
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes those
 * bits, re-reads only the view-model values whose bits are set, registers observers on the live
 * data it reads, and applies each result to its views. Three included bindings share the same
 * lifecycle owner, invalidation and pending state, and they are executed after this one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.databinding.item.ListItemBinder;
import com.huawei.hicloud.databinding.item.ListViewDataBindingAdapter;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.databinding.item.RecyclerViewDataBindingAdapter;
import com.huawei.hicloud.databinding.item.ViewPageItemBinder;
import com.huawei.hicloud.databinding.item.ViewPagerDataBindingAdapter;
import com.huawei.hicloud.databinding.searchview.QueryTextAction;
import com.huawei.hicloud.databinding.searchview.SearchViewBindingAdapters;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding;
import com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel;
import com.huawei.hiskytone.widget.MyViewPager;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.ErrorViewBindingAdapter;
import com.huawei.hms.network.networkkit.api.TrafficSelectSearchItem;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.emui.EmuiSearchView;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.List;

/**
 * Extends GlobalTrafficSelectActivityBinding, which supplies the fields mViewModel, listView,
 * contentLayout, searchLayout, headerBinding, footerBinding and emptyBinding. The constructor
 * fills them through the super call, and this class reads and writes them directly.
 */
public class SearchCurrencyBinding extends GlobalTrafficSelectActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes include layouts across the 14 mapped slots, so that mapBindings can create
        // child bindings for the include tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 0, the root, contains two includes, whose bindings land in slots 12 and 13 of the
        // bindings array the constructor receives.
        sIncludes.setIncludes(0,
                new String[]{"load_data_progress", "traffic_select_net_error_include_layout"},
                new int[]{12, 13},
                new int[]{com.huawei.hiskytone.ui.R.layout.load_data_progress, com.huawei.hiskytone.china.ui.R.layout.traffic_select_net_error_include_layout});
        // Slot 4, the LinearLayout kept in mboundView4, contains one include, bound into slot 11.
        sIncludes.setIncludes(4,
                new String[]{"search_currency_empty_layout"},
                new int[]{11},
                new int[]{com.huawei.hiskytone.china.ui.R.layout.search_currency_empty_layout});
        // With no id table, every view is found through its layout tag and none is found by id.
        sViewsWithIds = null;
    }
    // One bit per observed live data or included binding; 0x8000 marks the view model, 0x10000 a full rebind.
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final EmuiSearchView mboundView10;
    @NonNull
    private final MyViewPager mboundView2;
    @NonNull
    private final EmuiRecyclerView mboundView3;
    /**
     * The container whose visibility is changed together with emptyBinding in executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final ErrorView mboundView5;
    @NonNull
    private final ErrorView mboundView6;
    @NonNull
    private final ErrorView mboundView7;

    /**
     * Public entry point: mapBindings walks the root once and returns a 14-entry array indexed by
     * the layout's binding slots. The private constructor then casts each entry.
     */
    public SearchCurrencyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SearchCurrencyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed here is the number of local field ids (0 to 14) that onFieldChange and
        // updateLiveDataRegistration may use. It matches the 15 low dirty bits.
        super(bindingComponent, root, 15
                , (TrafficSelectNetErrorIncludeBinding) bindings[13]
                , (EmuiListView) bindings[1]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[8]
                , (LoadDataProgressBinding) bindings[12]
                , (SearchCurrencyEmptyLayoutBinding) bindings[11]
                );
        // Registering the included bindings ties them to this one as their parent binding, which
        // lets their changes and invalidation work through it.
        this.setContainedBinding(headerBinding);
        // Clearing the tags removes the markers that mapBindings used to locate the views. The
        // views are otherwise left as inflated.
        this.listView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (EmuiSearchView)  bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (MyViewPager) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EmuiRecyclerView)  bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout)  bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 =  (ErrorView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ErrorView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ErrorView) bindings[7];
        this.mboundView7.setTag(null);
        this.contentLayout.setTag(null);
        this.searchLayout.setTag(null);
        this.setContainedBinding(footerBinding);
        this.setContainedBinding(emptyBinding);
        // Stores this binding on the root view, so the root can later be mapped back to it.
        setRootTag(root);
        // Must be the last step: it sets the full-rebind bit, so the first executeBindings reads
        // and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: bit 0x10000 sits inside every mask tested in executeBindings. Any
        // bits already set would change nothing.
        synchronized (this) {
                mDirtyFlags = 0x10000L;
        }
        // The included bindings are invalidated too, so the whole screen is redrawn and not just
        // the views this class owns.
        emptyBinding.invalidateAll();
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        // Schedules executeBindings rather than running it now. Repeated calls before the next
        // frame result in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks own bits first under the lock, then each included binding. The result is true if
        // any of the four has work queued.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled. Any other id leaves state unchanged and returns false,
        // so a caller can tell the variable does not belong to this layout.
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((GlobalTrafficSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GlobalTrafficSelectViewModel ViewModel) {
        // Written outside the lock. executeBindings copies mViewModel into a local once, so one
        // pass always uses a single view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8000 appears in every view-model mask in executeBindings. Replacing the model
            // therefore re-reads and re-registers all live data, listeners and binders.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of this binding that the viewModel property changed, before the
        // rebind is requested.
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each included binding, so live data they observe follows the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to dirty bit 1<<n. For example, id 7 sets 0x80 and id 14 sets
        // 0x4000. The ids match the slots used with updateLiveDataRegistration in executeBindings.
        // A true return makes the framework request a rebind. An unknown id returns false and
        // nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowLoading((BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPageIndex((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeLoadDataProgressBinding((LoadDataProgressBinding) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyVisible((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelSearchVisible((BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelRecyclerVisible((BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelErrorVisible((BooleanLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelTotalCount((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelNetErrorFlag((BooleanLiveData) object, fieldId);
            case 9 :
                return onChangeSearchCurrencyEmptyBinding((SearchCurrencyEmptyLayoutBinding) object, fieldId);
            case 10 :
                return onChangeViewModelLoadingFlag((BooleanLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelSearchResult((BooleanLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelItems((ListLiveData<TrafficSelectSearchItem>) object, fieldId);
            case 13 :
                return onChangeTrafficSelectNetErrorBinding((TrafficSelectNetErrorIncludeBinding) object, fieldId);
            case 14 :
                return onChangeViewModelSearchList((ListLiveData<DestSelectTabItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(BooleanLiveData ViewModelShowLoading, int fieldId) {
        // Only a whole-value change (field id ChinaUiBindingIds._all) marks the field dirty. Any
        // other property id is ignored.
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageIndex(MutableLiveData<Integer> ViewModelPageIndex, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 falls outside the 0x1ddfb gate in executeBindings and outside every apply mask, so
     * on its own it changes no view here.
     */
    private boolean onChangeLoadDataProgressBinding(LoadDataProgressBinding LoadDataProgressBinding, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisible(BooleanLiveData ViewModelEmptyVisible, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchVisible(BooleanLiveData ViewModelSearchVisible, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecyclerVisible(BooleanLiveData ViewModelRecyclerVisible, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(BooleanLiveData ViewModelErrorVisible, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(AnyThreadMutableLiveData<Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetErrorFlag(BooleanLiveData ViewModelNetErrorFlag, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, like 0x4 and 0x2000, is outside all masks in executeBindings. Such a change
     * reaches the screen only through executeBindingsOn for the included bindings.
     */
    private boolean onChangeSearchCurrencyEmptyBinding(SearchCurrencyEmptyLayoutBinding SearchCurrencyEmptyBinding, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingFlag(BooleanLiveData ViewModelLoadingFlag, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResult(BooleanLiveData ViewModelSearchResult, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(ListLiveData<TrafficSelectSearchItem> ViewModelItems, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrafficSelectNetErrorBinding(TrafficSelectNetErrorIncludeBinding TrafficSelectNetErrorBinding, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchList(ListLiveData<DestSelectTabItem> ViewModelSearchList, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock. A change that arrives while views are
        // being updated then sets fresh bits and triggers another pass, and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so a concurrent setViewModel cannot mix two models within one pass. All
        // getters below are skipped when it is null.
        GlobalTrafficSelectViewModel viewModel = mViewModel;
        ClickActionWrapper<Void> commitClickAction;
        int noDataVisibility;
        ViewPageItemBinder pageItemBinder;
        int loadingVisibility;
        RecyclerView.ItemDecoration itemDecoration;
        int noNetWorkVisibility;
        RecyclerItemBinder searchItemBinder;
        int sideMargin;
        int outServiceVisibility;
        int searchResultVisibility;
        QueryTextAction onSearchAction;
        int inServiceErrorVisibility;
        int searchVisibility;
        ListItemBinder listItemBinder;
        List searchList;
        ClickActionWrapper<Void> backToErrorCurrencyClickAction;
        List searchItems;
        ClickActionWrapper<Void> backToBeforeClickAction;
        int currentPageIndex;
        int noSearchVisibility;
        // 0x1ddfb contains bits 0-1, 3-8, 10-12 and 14-16. It leaves out only 0x4, 0x200 and
        // 0x2000. If only those bits are dirty, the else branch sets defaults and no view-model
        // getter runs.
        if ((dirtyFlags & 0x1ddfbL) != 0L) {
            // Each value below uses the same pattern: its own live-data bit ORed with 0x18000
            // (view model or full rebind). For example, if only slot 0's live data changed,
            // dirtyFlags is 0x1. This mask and 0x1ddfb both hit, but 0x18002 does not, so
            // sideMargin keeps its default and is not applied.
            long searchVisibleFlags = dirtyFlags & 0x18001L;
            if (searchVisibleFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShowSearchData();
                } else {
                    data = null;
                }
                // Registers an observer for slot 0 on this live data. Passing null when there is
                // no view model drops any observer left from an earlier model.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a null value, or a missing live data, into false. A model
                // without data therefore hides the view and does not throw.
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (searchVisibleFlags != 0L) {
                    dirtyFlags |= visible ? 0x400000L : 0x200000L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. When false, this view gives up its layout
                // space, unlike the error views further down, which use View.INVISIBLE (4).
                if (!visible) {
                    searchVisibility = 8;
                } else {
                    searchVisibility = 0;
                }
            } else {
                searchVisibility = 0;
            }
            if ((dirtyFlags & 0x18002L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getServiceSelectedIndex();
                } else {
                    data = null;
                }
                // Slot 1 holds an Integer. Its changes set bit 0x2 through onFieldChange case 1.
                updateLiveDataRegistration(1, data);
                // The unboxed integer, or 0 when null, is later converted to float and used
                // directly as a start or end margin.
                sideMargin = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                sideMargin = 0;
            }
            // Click actions, the item decoration and the query action are plain getters with no
            // observer. They are refreshed only when the model is replaced or on a full rebind.
            if ((dirtyFlags & 0x18000L) != 0L && viewModel != null) {
                commitClickAction = viewModel.getOpenClickAction();
                itemDecoration = viewModel.getRecyclerView();
                backToBeforeClickAction = viewModel.getRetryClickAction();
                backToErrorCurrencyClickAction = viewModel.getBackClickAction();
                onSearchAction = viewModel.getQueryTextAction();
            } else {
                commitClickAction = null;
                itemDecoration = null;
                backToBeforeClickAction = null;
                backToErrorCurrencyClickAction = null;
                onSearchAction = null;
            }
            // Slot 3. A true value shows mboundView7. A false value makes it View.INVISIBLE (4),
            // so it keeps its layout space.
            long noDataFlags = dirtyFlags & 0x18008L;
            if (noDataFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShowCommonError();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (noDataFlags != 0L) {
                    dirtyFlags |= visible ? 0x100000L : 0x80000L;
                }
                if (!visible) {
                    noDataVisibility = 4;
                } else {
                    noDataVisibility = 0;
                }
            } else {
                noDataVisibility = 0;
            }
            // Slot 4 controls mboundView6 in the same way: VISIBLE (0) when true, INVISIBLE (4)
            // otherwise.
            long outServiceFlags = dirtyFlags & 0x18010L;
            if (outServiceFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShowOutServiceServeError();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (outServiceFlags != 0L) {
                    dirtyFlags |= visible ? 0x40000000L : 0x20000000L;
                }
                if (!visible) {
                    outServiceVisibility = 4;
                } else {
                    outServiceVisibility = 0;
                }
            } else {
                outServiceVisibility = 0;
            }
            // Slot 5 controls both listView and mboundView2 together, using GONE (8) when false.
            long searchResultFlags = dirtyFlags & 0x18020L;
            if (searchResultFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShowDestData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (searchResultFlags != 0L) {
                    dirtyFlags |= visible ? 0x10000000L : 0x8000000L;
                }
                if (!visible) {
                    searchResultVisibility = 8;
                } else {
                    searchResultVisibility = 0;
                }
            } else {
                searchResultVisibility = 0;
            }
            // Slot 6 controls mboundView5. The branch order is reversed, but the result follows
            // the same rule: true gives 0 and false gives 4.
            long noNetWorkFlags = dirtyFlags & 0x18040L;
            if (noNetWorkFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShowOutServiceNetError();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (noNetWorkFlags != 0L) {
                    dirtyFlags |= visible ? 0x4000000L : 0x2000000L;
                }
                if (visible) {
                    noNetWorkVisibility = 0;
                } else {
                    noNetWorkVisibility = 4;
                }
            } else {
                noNetWorkVisibility = 0;
            }
            // Slot 7 is an Integer applied as the pager's current item. A null value selects page
            // 0.
            if ((dirtyFlags & 0x18080L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSelectedIndex();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                currentPageIndex = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                currentPageIndex = 0;
            }
            // Slot 8 controls both mboundView4 and emptyBinding, using GONE (8) when false.
            long noSearchFlags = dirtyFlags & 0x18100L;
            if (noSearchFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShowNoSearchData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (noSearchFlags != 0L) {
                    dirtyFlags |= visible ? 0x100000000L : 0x80000000L;
                }
                if (!visible) {
                    noSearchVisibility = 8;
                } else {
                    noSearchVisibility = 0;
                }
            } else {
                noSearchVisibility = 0;
            }
            // Slot 10's result is not a view visibility here. The 0 or 8 value is passed to
            // footerBinding.setProgress.
            long loadingFlags = dirtyFlags & 0x18400L;
            if (loadingFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShowLoading();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= visible ? 0x1000000L : 0x800000L;
                }
                if (!visible) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // Slot 11's result goes to headerBinding.setVisibility: 0 when true, 8 when false.
            long inServiceErrorFlags = dirtyFlags & 0x18800L;
            if (inServiceErrorFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShowInServiceNetError();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (inServiceErrorFlags != 0L) {
                    dirtyFlags |= visible ? 0x40000L : 0x20000L;
                }
                if (!visible) {
                    inServiceErrorVisibility = 8;
                } else {
                    inServiceErrorVisibility = 0;
                }
            } else {
                inServiceErrorVisibility = 0;
            }
            // Mask 0x1c000 adds bit 0x4000, which is slot 14. The item binder and page binder are
            // fetched together with the list, because both list views receive them in the same
            // call.
            if ((dirtyFlags & 0x1c000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    listItemBinder = viewModel.getDestItemBinder();
                    pageItemBinder = viewModel.getDestPageBinder();
                    data = viewModel.getDestList();
                } else {
                    listItemBinder = null;
                    pageItemBinder = null;
                    data = null;
                }
                // A null list, from a missing live data or a null value, is passed on as null to
                // the list and pager adapters. It is not replaced with an empty list.
                updateLiveDataRegistration(14, data);
                if (data != null) {
                    searchList = (List) data.getValue();
                } else {
                    searchList = null;
                }
            } else {
                searchList = null;
                listItemBinder = null;
                pageItemBinder = null;
            }
            // Mask 0x19000 adds bit 0x1000, which is slot 12. This list feeds the RecyclerView in
            // mboundView3 together with its item binder.
            if ((dirtyFlags & 0x19000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getServiceList();
                    searchItemBinder = viewModel.getServiceItemBinder();
                } else {
                    data = null;
                    searchItemBinder = null;
                }
                updateLiveDataRegistration(12, data);
                if (data != null) {
                    searchItems = (List) data.getValue();
                } else {
                    searchItems = null;
                }
            } else {
                searchItemBinder = null;
                searchItems = null;
            }
        } else {
            // This branch is reached only when every dirty bit is among 0x4, 0x200 and 0x2000. All
            // locals get defaults, none of the apply blocks below match, and only the included
            // bindings are executed.
            backToErrorCurrencyClickAction = null;
            searchList = null;
            listItemBinder = null;
            searchResultVisibility = 0;
            commitClickAction = null;
            sideMargin = 0;
            onSearchAction = null;
            inServiceErrorVisibility = 0;
            currentPageIndex = 0;
            backToBeforeClickAction = null;
            itemDecoration = null;
            pageItemBinder = null;
            outServiceVisibility = 0;
            noNetWorkVisibility = 0;
            noSearchVisibility = 0;
            searchItems = null;
            searchVisibility = 0;
            noDataVisibility = 0;
            loadingVisibility = 0;
            searchItemBinder = null;
        }

        // Setting the view model rewires every listener. ErrorViewBindingAdapter.setButtonClickAction also receives the error view at
        // index 5, together with its own click action.
        if ((dirtyFlags & 0x18000L) != 0L) {
            this.headerBinding.setViewModel(viewModel);
            SearchViewBindingAdapters.setOnQueryTextListener(this.mboundView10, null, onSearchAction);
            RecyclerViewDataBindingAdapter.setRecyclerViewDecoration(this.mboundView3, itemDecoration);
            ViewBindingAdapter.setClickAction(this.mboundView5, commitClickAction);
            ErrorViewBindingAdapter.setButtonClickAction(this.mboundView5, backToErrorCurrencyClickAction);
            ViewBindingAdapter.setClickAction(this.mboundView6, commitClickAction);
            ViewBindingAdapter.setClickAction(this.mboundView7, commitClickAction);
            ViewBindingAdapter.setClickAction(this.contentLayout, backToBeforeClickAction);
        }
        // Each apply block reuses the mask of the value it writes. A default set above is
        // therefore never pushed to a view whose bit was clear.
        if ((dirtyFlags & 0x18800L) != 0L) {
            this.headerBinding.setVisibility(inServiceErrorVisibility);
        }
        // The same visibility goes to both the list view and the pager, so they always show or
        // hide together.
        if ((dirtyFlags & 0x18020L) != 0L) {
            this.listView.setVisibility(searchResultVisibility);
            this.mboundView2.setVisibility(searchResultVisibility);
        }
        // listView and the pager receive the same list, each with its own binder. The list comes
        // from slot 14.
        if ((dirtyFlags & 0x1c000L) != 0L) {
            ListViewDataBindingAdapter.setListViewBindData(this.listView, searchList, listItemBinder);
            ViewPagerDataBindingAdapter.setViewPageBindData(this.mboundView2, searchList, pageItemBinder);
        }
        if ((dirtyFlags & 0x18002L) != 0L) {
            // The integer is widened to float because the margin adapters take a float. For
            // example, a value of 16 sets a margin of 16.0 on each of the three views.
            float margin = sideMargin;
            // The search view and pager get an end margin, while searchLayout gets a start margin
            // of the same size.
            ViewBindingAdapter.setLayoutMarginEnd(this.mboundView10, margin);
            ViewBindingAdapter.setLayoutMarginEnd(this.mboundView2, margin);
            ViewBindingAdapter.setLayoutMarginStart(this.searchLayout, margin);
        }
        // Runs after the pager's data was set above, when both change in one pass, so the index is
        // applied to the current page set.
        if ((dirtyFlags & 0x18080L) != 0L) {
            ViewPagerDataBindingAdapter.setViewPageCurrentItem(this.mboundView2, currentPageIndex);
        }
        // Slot 0's visibility controls the RecyclerView that the next block fills with data.
        if ((dirtyFlags & 0x18001L) != 0L) {
            this.mboundView3.setVisibility(searchVisibility);
        }
        // The list and binder come from slot 12. A null list or binder is passed through
        // unchanged.
        if ((dirtyFlags & 0x19000L) != 0L) {
            RecyclerViewDataBindingAdapter.setRecyclerViewBindData(this.mboundView3, searchItems, searchItemBinder);
        }
        // The container and the included empty layout share one visibility value.
        if ((dirtyFlags & 0x18100L) != 0L) {
            this.mboundView4.setVisibility(noSearchVisibility);
            this.emptyBinding.setVisibility(noSearchVisibility);
        }
        // mboundView5, mboundView6 and mboundView7 each follow a different live-data slot (6, 4
        // and 3). All three hide with INVISIBLE rather than GONE.
        if ((dirtyFlags & 0x18040L) != 0L) {
            this.mboundView5.setVisibility(noNetWorkVisibility);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            this.mboundView6.setVisibility(outServiceVisibility);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            this.mboundView7.setVisibility(noDataVisibility);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            this.footerBinding.setProgress(loadingVisibility);
        }
        // The included bindings run last, so any values pushed to them in this pass (view model,
        // visibility, progress) are applied in the same frame.
        executeBindingsOn(emptyBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(headerBinding);
    }
}
