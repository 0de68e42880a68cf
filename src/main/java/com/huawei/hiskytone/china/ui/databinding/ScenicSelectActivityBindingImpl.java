/*
 * Drives the scenic selection screen from a ScenicSelectViewModel. The screen has a search result
 * list, a pager plus a secondary list that share the same scenic data, a container holding the
 * included empty layout, a search view and a back click area. Setting the view model marks bit 8,
 * and each of the seven LiveData values the model exposes is registered under a local field id, so
 * a change to one sets only its own bit. executeBindings then re-reads just the values whose own
 * bit, the view-model bit or the full-rebind bit is set, and pushes them to the matching views.
 * The included empty layout is invalidated, rebound and given the lifecycle owner together with
 * this binding.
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
import com.huawei.hiskytone.viewmodel.ScenicSelectViewModel;
import com.huawei.hiskytone.widget.MyViewPager;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.DisplaySettings;
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.emui.EmuiSearchView;

import java.util.List;

public class ScenicSelectActivityBindingImpl extends ScenicSelectActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        // Nine nodes are mapped; the node at index 7 includes search_currency_empty_layout, and
        // that layout's binding is placed at index 8.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(7, 
            new String[] {"search_currency_empty_layout"},
            new int[] {8},
            new int[] { R.layout.search_currency_empty_layout});
        sparseIntArray = null;
    }
    /**
     * The abstract class does not expose the root, the pager or the page container, so they are
     * kept here.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final MyViewPager viewPager;
    @NonNull
    private final LinearLayout pageContainer;

    public ScenicSelectActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sparseIntArray));
    }
    private ScenicSelectActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight local fields match ids 0 to 7 in onFieldChange. The array indexes passed up
        // follow the layout's node order; for example, index 6 is the primary list and index 4 the
        // secondary one.
        super(bindingComponent, root, 8
            , (EmuiListView) bindings[6]
            , (EmuiListView) bindings[4]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (SearchCurrencyEmptyLayoutBinding) bindings[8]
            , (EmuiSearchView) bindings[3]
            );
        this.primaryListView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (MyViewPager) bindings[5];
        this.viewPager.setTag(null);
        this.pageContainer = (LinearLayout) bindings[7];
        this.pageContainer.setTag(null);
        this.secondaryListView.setTag(null);
        this.clickLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.emptyLayout);
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 alone matches every mask used in executeBindings, because each of them
                // includes 0x200 through 0x300 or 0x3f7.
                mDirtyFlags = 0x200L;
        }
        // The included layout keeps its own dirty flags, so it has to be invalidated separately.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included layout also counts, since executeBindings here ends by
        // running it.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ScenicSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScenicSelectViewModel ViewModel) {
        this.viewModel2 = ViewModel;
        synchronized(this) {
            // Bit 8 is part of every value mask (0x3xx), so a new view model re-reads and
            // re-registers all seven LiveData sources.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These cases must agree with the ids given to updateLiveDataRegistration in
        // executeBindings: 0 search-data visibility, 1 selected index, 2 scenic-data visibility, 4
        // count, 5 region list, 6 scenic list, 7 no-search-data flag. Case 3 reacts to the
        // included layout.
        switch (localFieldId) {
            case 0 :
                return onListVisibleChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onCurrentPageChanged((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onPageVisibleChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onEmptyLayoutChanged((SearchCurrencyEmptyLayoutBinding) object, fieldId);
            case 4 :
                return onMarginChanged((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onTabItemsChanged((ListLiveData<DisplaySettings>) object, fieldId);
            case 6 :
                return onPageDataChanged((ListLiveData<ProvinceTabItem>) object, fieldId);
            case 7 :
                return onEmptyVisibleChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onListVisibleChanged(BooleanLiveData ListVisible, int fieldId) {
        // Only a whole-object change (BR._all), which is what a LiveData update reports, dirties
        // the bit; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCurrentPageChanged(AnyThreadMutableLiveData<Integer> CurrentPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPageVisibleChanged(BooleanLiveData PageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyLayoutChanged(SearchCurrencyEmptyLayoutBinding EmptyLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMarginChanged(MutableLiveData<Integer> Margin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTabItemsChanged(ListLiveData<DisplaySettings> TabItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPageDataChanged(ListLiveData<ProvinceTabItem> PageData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyVisibleChanged(BooleanLiveData EmptyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets any LiveData bound inside the included layout follow the same
        // lifecycle.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared together under the lock, so values that arrive during
            // the pass set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScenicSelectViewModel viewModel = viewModel2;
        ClickActionWrapper<Void> viewModelBackAction;
        QueryTextAction viewModelQueryTextAction;
        int listVisibility;
        int viewModelCurrentPageInt;
        int pageVisibility;
        int viewModelMarginInt;
        ListItemBinder viewModelScenicItemBinder;
        ViewPageItemBinder viewModelScenicPageBinder;
        List viewModelPageDataGetValue;
        ListItemBinder viewModelRegionItemBinder;
        List viewModelRegionListGetValue;
        int emptyVisibility;

        // 0x3f7 covers every bit this pass reads except bit 3. When none of them is set, all
        // locals take their defaults and no view is touched.
        if ((dirtyFlags & 0x3f7L) != 0) {
            // Example: a change to only the selected index gives flags 0x2. 0x2 & 0x300 is zero,
            // so the actions stay null, and the view block that uses them is skipped by the same
            // mask.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                viewModelBackAction = viewModel.getBackAction();
                viewModelQueryTextAction = viewModel.getQueryTextAction();
            } else {
                viewModelBackAction = null;
                viewModelQueryTextAction = null;
            }

            long showSearchDataFlags = dirtyFlags & 0x301L;
            if (showSearchDataFlags != 0) {
                LiveData viewModelShowSearchData;
                if (viewModel != null) {
                    viewModelShowSearchData = viewModel.getShowSearchData();
                } else {
                    viewModelShowSearchData = null;
                }
                // updateLiveDataRegistration moves the observer on id 0 to the current LiveData,
                // or drops it when that is null, so a replaced view model stops feeding this
                // binding.
                updateLiveDataRegistration(0, viewModelShowSearchData);
                // safeUnbox turns a null value into false, so an unset flag hides the primary
                // list.
                boolean showSearchData = ViewDataBinding.safeUnbox(viewModelShowSearchData != null ? (Boolean) viewModelShowSearchData.getValue() : null);
                if (showSearchDataFlags != 0) {
                    dirtyFlags |= showSearchData ? 0x2000L : 0x1000L;
                }
                listVisibility = showSearchData ? View.VISIBLE : View.GONE;
            } else {
                listVisibility = 0;
            }

            if ((dirtyFlags & 0x302L) != 0) {
                LiveData viewModelCurrentPage;
                if (viewModel != null) {
                    viewModelCurrentPage = viewModel.getSelectedIndex();
                } else {
                    viewModelCurrentPage = null;
                }
                updateLiveDataRegistration(1, viewModelCurrentPage);
                // A null index unboxes to 0, which selects the first page.
                viewModelCurrentPageInt = ViewDataBinding.safeUnbox(viewModelCurrentPage != null ? (Integer) viewModelCurrentPage.getValue() : null);
            } else {
                viewModelCurrentPageInt = 0;
            }

            long pageVisibleFlags = dirtyFlags & 0x304L;
            if (pageVisibleFlags != 0) {
                LiveData viewModelPageVisible;
                if (viewModel != null) {
                    viewModelPageVisible = viewModel.getShowScenicData();
                } else {
                    viewModelPageVisible = null;
                }
                updateLiveDataRegistration(2, viewModelPageVisible);
                boolean pageVisible = ViewDataBinding.safeUnbox(viewModelPageVisible != null ? (Boolean) viewModelPageVisible.getValue() : null);
                if (pageVisibleFlags != 0) {
                    dirtyFlags |= pageVisible ? 0x800L : 0x400L;
                }
                pageVisibility = pageVisible ? View.VISIBLE : View.GONE;
            } else {
                pageVisibility = 0;
            }

            if ((dirtyFlags & 0x310L) != 0) {
                LiveData viewModelMargin;
                if (viewModel != null) {
                    viewModelMargin = viewModel.getCountLiveData();
                } else {
                    viewModelMargin = null;
                }
                updateLiveDataRegistration(4, viewModelMargin);
                // A null count unboxes to 0, so all three margins below become 0.
                viewModelMarginInt = ViewDataBinding.safeUnbox(viewModelMargin != null ? (Integer) viewModelMargin.getValue() : null);
            } else {
                viewModelMarginInt = 0;
            }

            // The scenic list feeds both the pager and the secondary list, so both binders are
            // fetched together with it.
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData viewModelPageData;
                if (viewModel != null) {
                    viewModelScenicItemBinder = viewModel.getScenicItemBinder();
                    viewModelScenicPageBinder = viewModel.getScenicPageBinder();
                    viewModelPageData = viewModel.getScenicList();
                } else {
                    viewModelPageData = null;
                    viewModelScenicItemBinder = null;
                    viewModelScenicPageBinder = null;
                }
                // Registration runs before the null check, so a missing LiveData unregisters id 6
                // instead of leaving the old source observed.
                updateLiveDataRegistration(6, viewModelPageData);
                if (viewModelPageData != null) {
                    viewModelPageDataGetValue = (List) viewModelPageData.getValue();
                } else {
                    viewModelPageDataGetValue = null;
                }
            } else {
                viewModelPageDataGetValue = null;
                viewModelScenicItemBinder = null;
                viewModelScenicPageBinder = null;
            }

            // Id 5 carries the region list; its value and item binder go to the primary list.
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData viewModelRegionList;
                if (viewModel != null) {
                    viewModelRegionList = viewModel.getRegionList();
                    viewModelRegionItemBinder = viewModel.getRegionItemBinder();
                } else {
                    viewModelRegionList = null;
                    viewModelRegionItemBinder = null;
                }
                updateLiveDataRegistration(5, viewModelRegionList);
                viewModelRegionListGetValue = viewModelRegionList != null ? (List) viewModelRegionList.getValue() : null;
            } else {
                viewModelRegionListGetValue = null;
                viewModelRegionItemBinder = null;
            }

            long emptyVisibleFlags = dirtyFlags & 0x380L;
            if (emptyVisibleFlags != 0) {
                LiveData viewModelEmptyVisible;
                if (viewModel != null) {
                    viewModelEmptyVisible = viewModel.getShowNoSearchData();
                } else {
                    viewModelEmptyVisible = null;
                }
                updateLiveDataRegistration(7, viewModelEmptyVisible);
                // null emptyVisible unboxes to false, so the page container and empty layout are hidden.
                boolean emptyVisible = ViewDataBinding.safeUnbox(viewModelEmptyVisible != null ? (Boolean) viewModelEmptyVisible.getValue() : null);
                if (emptyVisibleFlags != 0) {
                    dirtyFlags |= emptyVisible ? 0x8000L : 0x4000L;
                }
                emptyVisibility = emptyVisible ? View.VISIBLE : View.GONE;
            } else {
                emptyVisibility = 0;
            }
        } else {
            // With no relevant bit set, every value falls back to null or 0. These defaults are
            // never applied, because each view update below is guarded by a mask that is then zero
            // as well.
            emptyVisibility = 0;
            viewModelCurrentPageInt = 0;
            viewModelQueryTextAction = null;
            viewModelBackAction = null;
            viewModelPageDataGetValue = null;
            viewModelRegionListGetValue = null;
            pageVisibility = 0;
            viewModelMarginInt = 0;
            listVisibility = 0;
            viewModelRegionItemBinder = null;
            viewModelScenicItemBinder = null;
            viewModelScenicPageBinder = null;
        }

        if ((dirtyFlags & 0x301L) != 0) {
            this.primaryListView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ListViewDataBindingAdapter.setListViewBindData(this.primaryListView, viewModelRegionListGetValue, viewModelRegionItemBinder);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The int from the count LiveData becomes the end margin for the pager and the search
            // view and the start margin for the content layout; a value of 16, for example, sets
            // all three to 16.
            float margin = viewModelMarginInt;
            ViewBindingAdapter.setLayoutMarginEnd(this.viewPager, margin);
            ViewBindingAdapter.setLayoutMarginStart(this.contentLayout, margin);
            ViewBindingAdapter.setLayoutMarginEnd(this.searchView, margin);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The page container and the included empty layout follow emptyVisible together.
            this.pageContainer.setVisibility(emptyVisibility);
            this.emptyLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            ViewPagerDataBindingAdapter.setViewPageCurrentItem(this.viewPager, viewModelCurrentPageInt);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The pager and the secondary list receive the same scenic list object, each with its
            // own binder.
            ViewPagerDataBindingAdapter.setViewPageBindData(this.viewPager, viewModelPageDataGetValue, viewModelScenicPageBinder);
            ListViewDataBindingAdapter.setListViewBindData(this.secondaryListView, viewModelPageDataGetValue, viewModelScenicItemBinder);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The pager and secondary list follow pageVisible, not emptyVisible.
            this.viewPager.setVisibility(pageVisibility);
            this.secondaryListView.setVisibility(pageVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            ViewBindingAdapter.setClickAction(this.clickLayout, viewModelBackAction);
            // Only the query text action is passed; the other listener argument is null.
            SearchViewBindingAdapters.setOnQueryTextListener(this.searchView, null, viewModelQueryTextAction);
        }
        // Runs the included layout's pending bindings last, so it updates in the same pass as this
        // layout.
        executeBindingsOn(emptyLayout);
    }
    // bits 0-7: observed live data and the included layout, bit 8: viewModel, bit 9: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
