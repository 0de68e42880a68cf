/*
 * Binds a customer-service page layout to a LocalCustomServicesModel and keeps its views in step
 * with the model's LiveData values. The constructor maps eleven views, including an included
 * progress layout, then schedules a first full bind. Each later change sets a bit in mDirtyFlags,
 * either from setViewModel or from a LiveData change routed through onFieldChange. A rebind then
 * runs executeBindings, which reads that bit set once under the lock and recomputes and applies
 * only the views whose masks match it. The included header binding is invalidated, checked and
 * executed alongside this one.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.databinding.item.ListItemBinder;
import com.huawei.hicloud.databinding.item.ListViewDataBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.model.http.skytone.response.FaqItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.LocalCustomServicesModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.AppbarBindingAdapters;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.List;

public class ServicePageBinding extends LocalProblemLayoutBinding  {

    /**
     * Sized for the eleven binding slots; the view at slot 2 hosts the load_data_progress include,
     * which is stored in slot 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Appbar whose title is bound from the view model's device id.
     */
    @NonNull
    private final EmuiAppbar mboundView1;
    /**
     * Root view of the layout, held at binding slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Container at binding slot 2 that holds the included progress layout.
     */
    @NonNull
    private final RelativeLayout mboundView2;

    /**
     * Bits 0x1 to 0x40 match local field ids 0 to 6, 0x80 marks a new view model and 0x100 a full
     * invalidation. It starts at -1 with every bit set, and the constructor's invalidateAll
     * replaces that with 0x100.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"load_data_progress"},
            new int[] {10},
            new int[] {R.layout.load_data_progress});
        sViewsWithIds = null;
    }

    public ServicePageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an eleven-slot array whose indices the private
        // constructor below casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ServicePageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 7 is the number of observable local fields, ids 0 to 6, that onFieldChange
        // dispatches on.
        super(bindingComponent, view, 7
            , (ErrorView) bindings[3]
            , (LinearLayout) bindings[8]
            , (EmuiListView) bindings[4]
            , (LoadDataProgressBinding) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[5]
            );
        // Clearing each bound view's tag drops the markers used for view lookup, so they cannot be
        // mistaken for later tags.
        this.errorView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EmuiAppbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.content.setTag(null);
        this.first.setTag(null);
        this.hint.setTag(null);
        this.listView.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);
        // Registers the included header so its rebinds and lifecycle follow this binding.
        setContainedBinding(this.headerBar);
        setRootTag(view);
        // Forces a first full bind, since no view has been given values yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so this one bit makes every
                // block recompute and apply.
                mDirtyFlags = 0x100L;
        }
        // The header is invalidated separately because its dirty state is kept in its own binding.
        headerBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for the whole page.
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves state unchanged. A
        // non-null value of another type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((LocalCustomServicesModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocalCustomServicesModel ViewModel) {
        // The field is set before the flag, so a bind triggered by the flag reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every compute mask, so a new model makes each LiveData get re-read and
            // re-registered, and each plain getter re-read.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so case
        // 3 receives the FAQ list LiveData registered under id 3.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onRefreshingChanged((BooleanLiveData) object, fieldId);
            case 2 :
                return onErrorChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onListChanged((ListLiveData<FaqItem>) object, fieldId);
            case 4 :
                return onEmptyStateChanged((BooleanLiveData) object, fieldId);
            case 5 :
                return onProgressChanged((BooleanLiveData) object, fieldId);
            case 6 :
                return onLoadDataProgressChanged((LoadDataProgressBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler follows the same rule: only a BR._all change marks its bit, here 0x1, and
     * returning true asks the framework to rebind.
     */
    private boolean onLoadingChanged(BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorChanged(BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which only the 0x188 block matches, so a list change rebinds just the list view's
     * data.
     */
    private boolean onListChanged(ListLiveData<FaqItem> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyStateChanged(BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40 for the included layout. That bit lies outside 0x1bf, so no view model value is
     * re-read for it.
     */
    private boolean onLoadDataProgressChanged(LoadDataProgressBinding LoadDataProgressObject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalCustomServicesModel viewModel = mViewModel;
        // Each value is applied only under the same mask that computes it, so the zero defaults
        // never reach a view unless their block ran.
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelRefreshingViewVISIBLEViewGONE = 0;
        int viewModelErrorViewVISIBLEViewGONE = 0;
        int viewModelEmptyStateViewVISIBLEViewGONE = 0;
        int viewModelProgressViewVISIBLEViewGONE = 0;
        ClickActionWrapper<Void> viewModelNetworkDiagnosisAction = null;
        ClickActionWrapper<Void> viewModelServiceFeedbackAction = null;
        ClickActionWrapper<Void> viewModelContactViewAction = null;
        ClickActionWrapper<Void> viewModelHotlineMobileAction = null;
        String viewModelDeviceId = null;
        ListItemBinder viewModelListItemBinder = null;
        List<FaqItem> viewModelFaqListValue = null;

        // 0x1bf covers bits 0 to 5 plus 0x80 and 0x100. Example: only the list changing gives
        // flags 0x8, which passes here and then matches only the 0x188 block.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                BooleanLiveData viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getNoVsimTabView();
                }
                // Re-registering under id 0 replaces any earlier registration, so swapping view
                // models stops observing the old LiveData.
                updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox turns a null Boolean into false. With a null view model the LiveData
                // is null and the bound view becomes GONE.
                boolean viewModelLoadingValue = ViewDataBinding.safeUnbox(
                        viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (viewModelLoadingValue) {
                    // These extra bits go only to the local copy, so they do not reach mDirtyFlags
                    // or trigger another pass.
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
                viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingValue ? View.VISIBLE : View.GONE;
            }
            // Click actions and the device id are plain getters rather than LiveData, so they are
            // re-read only when the model is replaced or everything is invalidated. With a null
            // model they stay null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelNetworkDiagnosisAction = viewModel.getDiagnoseAction();
                viewModelServiceFeedbackAction = viewModel.getChatServiceAction();
                viewModelContactViewAction = viewModel.getEmailServiceAction();
                viewModelDeviceId = viewModel.getDeviceId();
                viewModelHotlineMobileAction = viewModel.getCallServiceAction();
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ListLiveData<FaqItem> viewModelFaqList = null;
                if (viewModel != null) {
                    // The item binder is fetched together with the list so both reach the list
                    // adapter in the same pass.
                    viewModelListItemBinder = viewModel.getListBinder();
                    viewModelFaqList = viewModel.getItems();
                }
                updateLiveDataRegistration(3, viewModelFaqList);
                // With no list LiveData, null list data is passed to the list view adapter.
                if (viewModelFaqList != null) {
                    viewModelFaqListValue = viewModelFaqList.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                BooleanLiveData viewModelRefreshing = null;
                if (viewModel != null) {
                    // getLoadView drives the header's progress visibility under id 1.
                    viewModelRefreshing = viewModel.getLoadView();
                }
                updateLiveDataRegistration(1, viewModelRefreshing);
                boolean viewModelRefreshingValue = ViewDataBinding.safeUnbox(
                        viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
                if (viewModelRefreshingValue) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
                viewModelRefreshingViewVISIBLEViewGONE = viewModelRefreshingValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                BooleanLiveData viewModelError = null;
                if (viewModel != null) {
                    // getContactView drives the visibility of hint under id 2.
                    viewModelError = viewModel.getContactView();
                }
                updateLiveDataRegistration(2, viewModelError);
                boolean viewModelErrorValue = ViewDataBinding.safeUnbox(
                        viewModelError != null ? viewModelError.getValue() : null);
                if (viewModelErrorValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                viewModelErrorViewVISIBLEViewGONE = viewModelErrorValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                BooleanLiveData viewModelEmptyState = null;
                if (viewModel != null) {
                    // getEmptyView drives the visibility of errorView under id 4.
                    viewModelEmptyState = viewModel.getEmptyView();
                }
                updateLiveDataRegistration(4, viewModelEmptyState);
                boolean viewModelEmptyStateValue = ViewDataBinding.safeUnbox(
                        viewModelEmptyState != null ? viewModelEmptyState.getValue() : null);
                if (viewModelEmptyStateValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
                viewModelEmptyStateViewVISIBLEViewGONE = viewModelEmptyStateValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                BooleanLiveData viewModelProgress = null;
                if (viewModel != null) {
                    // getDiagnoseListView drives the visibility of listView under id 5.
                    viewModelProgress = viewModel.getDiagnoseListView();
                }
                updateLiveDataRegistration(5, viewModelProgress);
                boolean viewModelProgressValue = ViewDataBinding.safeUnbox(
                        viewModelProgress != null ? viewModelProgress.getValue() : null);
                if (viewModelProgressValue) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
                viewModelProgressViewVISIBLEViewGONE = viewModelProgressValue ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x190L) != 0) {
            // errorView follows the empty-state value computed under the 0x190 mask.
            this.errorView.setVisibility(viewModelEmptyStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // content, first, second and hint get click actions, and the appbar gets its title,
            // only when the model is replaced or everything is invalidated.
            ViewBindingAdapter.setClickAction(this.content, viewModelServiceFeedbackAction);
            ViewBindingAdapter.setClickAction(this.first, viewModelHotlineMobileAction);
            ViewBindingAdapter.setClickAction(this.second, viewModelNetworkDiagnosisAction);
            AppbarBindingAdapters.bindTitle(this.mboundView1, viewModelDeviceId);
            ViewBindingAdapter.setClickAction(this.hint, viewModelContactViewAction);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.listView.setVisibility(viewModelProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Runs for list changes and for model changes, so both the data and the item binder
            // stay current.
            ListViewDataBindingAdapter.setListViewBindData(
                        this.listView,
                        viewModelFaqListValue,
                        viewModelListItemBinder
                    );
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Visibility is handed to the header binding rather than set on a view here.
            this.headerBar.setProgressVisibility(viewModelRefreshingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // third is shown or hidden by getNoVsimTabView's value.
            this.third.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.hint.setVisibility(viewModelErrorViewVISIBLEViewGONE);
        }
        // Runs on every pass, so the header applies its own pending bindings even when none of
        // this binding's masks matched.
        executeBindingsOn(headerBar);
    }
}
