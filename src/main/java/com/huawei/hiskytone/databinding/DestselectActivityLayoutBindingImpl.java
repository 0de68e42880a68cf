/*
 * Binds the destination-select activity layout to a DestSelectViewModel. setViewModel stores the
 * model and marks bit 0x100. executeBindings then takes each LiveData from the model, registers it
 * in its own observer slot (0 to 3 and 5 to 7) and pushes its value to the views through binding
 * adapters. A later change to one LiveData comes in through onFieldChange and sets only that
 * slot's bit, so the next pass reads again and applies again only the views that depend on it. The
 * included empty-search binding holds slot 4 and is invalidated, checked, given the lifecycle
 * owner and executed along with this one.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DestselectActivityLayoutBindingImpl extends DestselectActivityLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. The include inside the LinearLayout at slot 7 puts its binding at slot 8,
        // which is why bindings[8] is cast to SearchCurrencyEmptyLayoutBinding. With sViewsWithIds
        // null, no slot is found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(7, 
            new String[] {"search_currency_empty_layout"},
            new int[] {8},
            new int[] {com.huawei.hiskytone.R.layout.search_currency_empty_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.huawei.hiskytone.ui.MyViewPager mboundView5;
    @NonNull
    private final android.widget.ListView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public DestselectActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DestselectActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 8 gives observer slots 0 to 7, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.ListView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.huawei.hiskytone.databinding.SearchCurrencyEmptyLayoutBinding) bindings[8]
            , (com.huawei.skytone.widget.emui.EmuiSearchView) bindings[3]
            );
        // The tags that mapBindings used to find each bound view are cleared once the view is held
        // in a field.
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.huawei.hiskytone.ui.MyViewPager) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ListView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.containerLayout.setTag(null);
        this.relativeLayout.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // If no model has been set yet, the first pass finds every LiveData null. safeUnbox then
        // gives false, so the tab list, pager, search list, empty container and included binding
        // all get 8, and the margins get 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x200 is in 0x300 and in every per-slot mask,
                // so one bit redoes every value.
                mDirtyFlags = 0x200L;
        }
        emptyLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are also pending when only the included binding has work it has not yet run.
        if (emptyLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 130 is the one setViewModel reports through notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable is not part of this layout.
        if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DestSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DestSelectViewModel ViewModel) {
        // The model itself gets no observer registration; only its LiveData fields are registered,
        // slot by slot, during executeBindings. Bit 0x100 is in every recompute mask, so swapping
        // the model reads all values again and moves each registration to the new model's
        // LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // showDestData, 1 showSearchData, 2 selectPos, 3 showNoSearchData, 5 margin, 6 tabItems, 7
        // searchItems. Case 4 handles the included binding. Each handler maps fieldId 0 to bit 1
        // << slot, for example slot 5 to 0x20, and returns true so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowDestData((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelShowSearchData((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSelectPos((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelShowNoSearchData((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeEmptyLayoutBinding((com.huawei.hiskytone.databinding.SearchCurrencyEmptyLayoutBinding) object, fieldId);
            case 5 :
                return onChangeViewModelMargin((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelTabItems((com.huawei.hicloud.livedata.ListLiveData<com.huawei.skytone.ui.destselect.DestSelectTabItem>) object, fieldId);
            case 7 :
                return onChangeViewModelSearchItems((com.huawei.hicloud.livedata.ListLiveData<com.huawei.skytone.ui.destselect.DestSelectSearchItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowDestData(com.huawei.hicloud.livedata.BooleanLiveData ViewModelShowDestData, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearchData(com.huawei.hicloud.livedata.BooleanLiveData ViewModelShowSearchData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectPos(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer> ViewModelSelectPos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNoSearchData(com.huawei.hicloud.livedata.BooleanLiveData ViewModelShowNoSearchData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyLayoutBinding(com.huawei.hiskytone.databinding.SearchCurrencyEmptyLayoutBinding EmptyLayoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 lies outside 0x3ef and every apply mask, so this bit alone reads no
                    // model value. The pass still runs the included binding through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMargin(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabItems(com.huawei.hicloud.livedata.ListLiveData<com.huawei.skytone.ui.destselect.DestSelectTabItem> ViewModelTabItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchItems(com.huawei.hicloud.livedata.ListLiveData<com.huawei.skytone.ui.destselect.DestSelectSearchItem> ViewModelSearchItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the flags and clears them under the lock. Bits set by notifications
            // during the pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowDestDataGet = false;
        com.huawei.hiskytone.viewmodel.DestSelectViewModel viewModel = mViewModel;
        int mboundView2AndroidVisibility = 0;
        int viewModelShowSearchDataViewModelAndroidVisibility = 0;
        int viewModelShowNoSearchDataViewModelAndroidVisibility = 0;
        int viewModelMarginGet = 0;
        com.huawei.hicloud.databinding.item.ListItemBinder viewModelTabItemBinderGet = null;
        com.huawei.hicloud.databinding.item.ViewPageItemBinder viewModelTabPageBinderGet = null;
        java.util.List viewModelTabItemsGet = null;
        java.util.List viewModelSearchItemsGet = null;
        boolean viewModelShowSearchDataGet = false;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelShowDestData = null;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelShowSearchData = null;
        com.huawei.hicloud.livedata.BooleanLiveData viewModelShowNoSearchData = null;
        com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer> viewModelSelectPos = null;
        boolean viewModelShowNoSearchDataGet = false;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelClickAction = null;
        com.huawei.hicloud.databinding.item.ListItemBinder viewModelSearchItemBinderGet = null;
        com.huawei.hicloud.databinding.searchview.QueryTextAction viewModelQueryTextAction = null;
        com.huawei.hicloud.livedata.ListLiveData viewModelTabItems = null;
        int viewModelSelectPosGet = 0;
        com.huawei.hicloud.livedata.ListLiveData viewModelSearchItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMargin = null;

        // 0x3ef covers every bit except 0x10, the included binding's bit.
        if ((dirtyFlags & 0x3efL) != 0) {


                // read viewModel.getClickAction()
                viewModelClickAction = (((dirtyFlags & 0x300L) != 0) && (viewModel != null)) ? viewModel.getClickAction() : null;
                // read viewModel.getQueryTextAction()
                viewModelQueryTextAction = (((dirtyFlags & 0x300L) != 0) && (viewModel != null)) ? viewModel.getQueryTextAction() : null;

            // 0x301 is showDestData's bit plus model-set and invalidate-all. Example: showDestData
            // posts false, onFieldChange sets 0x1, and this branch reads it again. safeUnbox gives
            // false, so the tab list and pager get 8, and no other view is touched in that pass.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showDestData
                    viewModelShowDestData = viewModel.getShowDestData();
                }
                // Registering again on each pass points slot 0 at whatever LiveData the current
                // model exposes.
                updateLiveDataRegistration(0, viewModelShowDestData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showDestData.getValue())
                viewModelShowDestDataGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDestData != null ? viewModelShowDestData.getValue() : null);
                if(viewModelShowDestDataGet) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
                // True gives 0 (View.VISIBLE) and false gives 8 (View.GONE); showSearchData below
                // uses the same mapping for the search list.
                mboundView2AndroidVisibility = viewModelShowDestDataGet ? 0 : 8;
            }

            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showSearchData
                    viewModelShowSearchData = viewModel.getShowSearchData();
                }
                updateLiveDataRegistration(1, viewModelShowSearchData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSearchData.getValue())
                viewModelShowSearchDataGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchData != null ? viewModelShowSearchData.getValue() : null);
                if(viewModelShowSearchDataGet) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
                viewModelShowSearchDataViewModelAndroidVisibility = viewModelShowSearchDataGet ? 0 : 8;
            }

            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectPos
                    viewModelSelectPos = viewModel.getSelectPos();
                }
                updateLiveDataRegistration(2, viewModelSelectPos);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectPos.getValue())
                viewModelSelectPosGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectPos != null ? viewModelSelectPos.getValue() : null);
            }

            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showNoSearchData
                    viewModelShowNoSearchData = viewModel.getShowNoSearchData();
                }
                updateLiveDataRegistration(3, viewModelShowNoSearchData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoSearchData.getValue())
                viewModelShowNoSearchDataGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoSearchData != null ? viewModelShowNoSearchData.getValue() : null);
                if(viewModelShowNoSearchDataGet) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
                // This single value drives both the empty-results container and the included
                // binding's visibility.
                viewModelShowNoSearchDataViewModelAndroidVisibility = viewModelShowNoSearchDataGet ? 0 : 8;
            }

            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.margin
                    viewModelMargin = viewModel.margin;
                }
                updateLiveDataRegistration(5, viewModelMargin);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.margin.getValue())
                viewModelMarginGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMargin != null ? viewModelMargin.getValue() : null);
            }

            // The tab item binder, page binder and tab list are read together because the apply
            // block uses all three. With a null model all three stay null and the adapters receive
            // nulls.
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTabItemBinder()
                    viewModelTabItemBinderGet = viewModel.getTabItemBinder();
                    // read viewModel.getTabPageBinder()
                    viewModelTabPageBinderGet = viewModel.getTabPageBinder();
                    // read viewModel.tabItems
                    viewModelTabItems = viewModel.getTabItems();
                }
                updateLiveDataRegistration(6, viewModelTabItems);

                if (viewModelTabItems != null) {
                    // read viewModel.tabItems.getValue()
                    viewModelTabItemsGet = (java.util.List) viewModelTabItems.getValue();
                }
            }

            if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSearchItemBinder()
                    viewModelSearchItemBinderGet = viewModel.getSearchItemBinder();
                    // read viewModel.searchItems
                    viewModelSearchItems = viewModel.getSearchItems();
                }
                updateLiveDataRegistration(7, viewModelSearchItems);

                if (viewModelSearchItems != null) {
                    // read viewModel.searchItems.getValue()
                    viewModelSearchItemsGet = (java.util.List) viewModelSearchItems.getValue();
                }
            }
        }
        // Views are written only when their branch ran. A pass triggered by one LiveData leaves
        // the other views as they are instead of resetting them to the locals' defaults.
        if ((dirtyFlags & 0x301L) != 0) {
            this.listView.setVisibility(mboundView2AndroidVisibility);
            this.mboundView5.setVisibility(mboundView2AndroidVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The tab ListView and the pager receive the same list, each with its own binder, so
            // both are built from one source.
            com.huawei.hicloud.databinding.item.ListViewDataBindingAdapter.setListViewBindData(this.listView, viewModelTabItemsGet, viewModelTabItemBinderGet);
            com.huawei.hicloud.databinding.item.ViewPagerDataBindingAdapter.setViewPageBindData(this.mboundView5, viewModelTabItemsGet, viewModelTabPageBinderGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // One margin value serves as the end margin of the pager and the search view and as
            // the start margin of the relative layout.
            com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters.setLayoutMarginEnd(this.mboundView5, viewModelMarginGet);
            com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters.setLayoutMarginStart(this.relativeLayout, viewModelMarginGet);
            com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters.setLayoutMarginEnd(this.searchView, viewModelMarginGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // When the tab list and the position change in the same pass, the list is bound to the
            // pager before its current item is set.
            com.huawei.hicloud.databinding.item.ViewPagerDataBindingAdapter.setViewPageCurrentItem(this.mboundView5, viewModelSelectPosGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.mboundView6.setVisibility(viewModelShowSearchDataViewModelAndroidVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            com.huawei.hicloud.databinding.item.ListViewDataBindingAdapter.setListViewBindData(this.mboundView6, viewModelSearchItemsGet, viewModelSearchItemBinderGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.mboundView7.setVisibility(viewModelShowNoSearchDataViewModelAndroidVisibility);
            this.emptyLayoutBinding.setVisibility(viewModelShowNoSearchDataViewModelAndroidVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.containerLayout, viewModelClickAction);
            com.huawei.hicloud.databinding.searchview.SearchViewBindingAdapters.setOnQueryTextListener(this.searchView, (com.huawei.hicloud.databinding.searchview.QueryTextAction) null, viewModelQueryTextAction);
        }
        // Runs the included empty-search binding on every pass, including passes where only its
        // bit 0x10 was set.
        executeBindingsOn(emptyLayoutBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
