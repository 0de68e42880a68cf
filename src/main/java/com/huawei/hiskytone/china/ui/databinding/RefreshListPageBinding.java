/*
 * Binds a refreshable list page to a ComponentViewModel. The page title, the component list, the
 * refresh layout, two error views and two included layouts (a loading-progress layout and a header
 * layout) are all driven by the view model's LiveData values and handlers. Setters and LiveData
 * callbacks only record in mDirtyFlags which inputs changed, then request a rebind.
 * executeBindings snapshots and clears those flags, re-reads only the affected LiveData, applies
 * the results to the views and then runs the included bindings. Bits 0x1 to 0x800 stand for local
 * field slots 0 to 11, 0x1000 for the view model and 0x2000 for a full refresh. The included
 * bindings are kept in step through invalidateAll, hasPendingBindings and setLifecycleOwner.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.action.ClickActionWrapperVoid;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.viewmodel.ComponentViewModel;
import com.huawei.hiskytone.widget.component.ComponentView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ErrorViewBindingAdapter;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.List;

public class RefreshListPageBinding extends ScenicAreaDetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // The root at index 0 includes load_data_progress at index 6 and
        // in_service_net_error_include_layout at index 7, so mapBindings creates their bindings in
        // those array slots.
        sIncludes.setIncludes(0, new String[]{"load_data_progress", "in_service_net_error_include_layout"}, new int[]{6, 7}, new int[]{R.layout.load_data_progress, com.huawei.hiskytone.china.ui.R.layout.in_service_net_error_include_layout});
        // ll_title and title have no binding expressions of their own; they are found by id and
        // placed at indexes 8 and 9.
        sViewIds.put(com.huawei.hiskytone.china.ui.R.id.ll_title, 8);
        sViewIds.put(com.huawei.hiskytone.china.ui.R.id.title, 9);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2000.
     * Every access happens under synchronized (this).
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ComponentView componentView;
    @NonNull
    private final ErrorView netErrorView;
    @NonNull
    private final ErrorView errorView;

    public RefreshListPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views are mapped in total: indexes 0 to 5 carry binding tags, 6 and 7 are the
        // included layouts, and 8 and 9 come from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewIds));
    }

    private RefreshListPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local field slots are reserved, matching cases 0 to 11 in onFieldChange. The
        // views at indexes 0, 2, 3 and 4 are kept as fields here, and the rest are handed to the
        // superclass.
        super(bindingComponent, root, 12
                , (IncludedHeaderBinding) bindings[7]
                , (LinearLayout) bindings[8]
                , (TwinklingRefreshLayout) bindings[1]
                , (LoadDataProgressBinding) bindings[6]
                , (EmuiAppbar) bindings[9]
                , (EmuiTextView) bindings[5]
        );
        // Registers the included header as a child binding of this one, before any rebind can
        // reach it.
        setContainedBinding(this.includedHeader);
        this.netErrorView = (ErrorView) bindings[3];
        this.netErrorView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.componentView = (ComponentView) bindings[2];
        this.componentView.setTag(null);
        this.errorView = (ErrorView) bindings[4];
        this.errorView.setTag(null);
        this.refreshLayout.setTag(null);
        setContainedBinding(this.includedToolbar);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set, and every mask in executeBindings contains 0x2000,
            // so the next pass recomputes every value. The included bindings are invalidated as
            // well so that they refresh too.
            mDirtyFlags = 0x2000L;
        }
        includedToolbar.invalidateAll();
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so a caller that waits on this
        // binding waits for the children as well.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The only variable accepted is ChinaUiBindingIds.viewModel. Any other id returns false so
        // the caller can tell the variable was not used.
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((ComponentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ComponentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings contains 0x1000, so a new view model causes all its
            // LiveData and handlers to be re-read and moves every observer to the new instance.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData bindings need a lifecycle owner to observe, so the same owner is passed to both
        // included bindings for their own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings fills these slots through updateLiveDataRegistration with the following
        // view model values: 0 getBlocks, 1 getTitle, 3 getEmpty, 4 getCommonError, 5
        // getNetworkOk, 6 getStatus, 7 getOutServiceNetError, 8 getLoading, 9 getInServiceNetError
        // and 10 getComponentData. Each handler sets bit 1 << slot; for example, slot 6 sets 0x40.
        switch (localFieldId) {
            case 0:
                return onChangeListData((ListLiveData<Block>) object, fieldId);
            case 1:
                return onChangeTitleText((CharSequenceLiveData) object, fieldId);
            case 2:
                return onChangeLoadingInclude((LoadDataProgressBinding) object, fieldId);
            case 3:
                return onChangeLoadMoreEnabled((BooleanLiveData) object, fieldId);
            case 4:
                return onChangeRefreshing((BooleanLiveData) object, fieldId);
            case 5:
                return onChangeRefreshEnabled((BooleanLiveData) object, fieldId);
            case 6:
                return onChangeErrorCode((MutableLiveData<Integer>) object, fieldId);
            case 7:
                return onChangeErrorVisible((BooleanLiveData) object, fieldId);
            case 8:
                return onChangeLoadingVisible((BooleanLiveData) object, fieldId);
            case 9:
                return onChangeNetErrorVisible((BooleanLiveData) object, fieldId);
            case 10:
                return onChangeEmptyVisible((BooleanLiveData) object, fieldId);
            case 11:
                return onChangeViewModelItem((IncludedHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListData(ListLiveData<Block> ViewModelItem, int fieldId) {
        // Only the whole-value change id ChinaUiBindingIds._all makes the field dirty. Other
        // property ids are ignored.
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(CharSequenceLiveData ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingInclude(LoadDataProgressBinding ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadMoreEnabled(BooleanLiveData ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(BooleanLiveData ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshEnabled(BooleanLiveData ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorCode(MutableLiveData<Integer> ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorVisible(BooleanLiveData ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingVisible(BooleanLiveData ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetErrorVisible(BooleanLiveData ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyVisible(BooleanLiveData ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(IncludedHeaderBinding ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets bits for the next rebind instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local below is applied only under the same mask that recomputes it. The initial 0
        // in the visibility locals, which equals View.VISIBLE, therefore never reaches a view.
        ComponentViewModel viewModel = mViewModel;
        ResultCallback10<ComponentBehaviorList> viewModelMessageEvent = null;
        ClickActionWrapper<Void> viewModelSecondaryAction = null;
        RefreshListenerAdapter viewModelDialogHandler = null;
        ClickActionWrapper<Void> viewModelPrimaryAction = null;
        ClickActionWrapperVoid viewModelVoidAction = null;
        ClickActionWrapper<Void> viewModelTertiaryAction = null;
        List viewModelBlocksGetValue = null;
        CharSequence viewModelTitleGetValue = null;
        boolean viewModelEmptyGetValue = false;
        int viewModelCommonErrorViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelNetworkOkGetValue = false;
        int viewModelStatusGetValue = 0;
        int viewModelOutServiceNetErrorViewVISIBLEViewINVISIBLE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelInServiceNetErrorViewVISIBLEViewGONE = 0;
        int viewModelComponentDataViewVISIBLEViewGONE = 0;

        // 0x37fb combines the bits of the ten LiveData slots read below with 0x1000 and 0x2000.
        // When none of these bits is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x37fbL) != 0) {
            // The handlers are plain getters, not LiveData, so they are re-read only for a new
            // view model (0x1000) or a full refresh (0x2000).
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                viewModelMessageEvent = viewModel.getMessageEvent();
                viewModelSecondaryAction = viewModel.getSecondaryAction();
                viewModelDialogHandler = viewModel.getDialogHandler();
                viewModelPrimaryAction = viewModel.getPrimaryAction();
                viewModelVoidAction = viewModel.getVoidAction();
                viewModelTertiaryAction = viewModel.getTertiaryAction();
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData<?> viewModelBlocks = viewModel != null ? viewModel.getBlocks() : null;
                // Registering slot 0 moves the observer to the current view model's list, or to
                // none when the view model is null. A later change to that list sets 0x1 and
                // re-enters only this read.
                updateLiveDataRegistration(0, viewModelBlocks);
                if (viewModelBlocks != null) {
                    // The list is passed on raw, so a null LiveData or a null value reaches
                    // componentView.setData as null.
                    viewModelBlocksGetValue = (List) viewModelBlocks.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData<?> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = (CharSequence) viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData<?> viewModelEmpty = viewModel != null ? viewModel.getEmpty() : null;
                updateLiveDataRegistration(3, viewModelEmpty);
                // safeUnbox turns a null Boolean into false, so a missing empty flag disables
                // refresh on refreshLayout further down.
                viewModelEmptyGetValue = ViewDataBinding.safeUnbox(
                        viewModelEmpty != null ? (Boolean) viewModelEmpty.getValue() : null);
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData<?> viewModelCommonError = viewModel != null ? viewModel.getCommonError() : null;
                updateLiveDataRegistration(4, viewModelCommonError);
                boolean viewModelCommonErrorGetValue = ViewDataBinding.safeUnbox(
                        viewModelCommonError != null ? (Boolean) viewModelCommonError.getValue() : null);
                if ((dirtyFlags & 0x3010L) != 0) {
                    dirtyFlags |= viewModelCommonErrorGetValue ? 0x20000L : 0x10000L;
                }
                // INVISIBLE rather than GONE keeps the error view's space in the layout while it
                // is hidden.
                viewModelCommonErrorViewVISIBLEViewINVISIBLE = viewModelCommonErrorGetValue
                        ? View.VISIBLE
                        : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData<?> viewModelNetworkOk = viewModel != null ? viewModel.getNetworkOk() : null;
                updateLiveDataRegistration(5, viewModelNetworkOk);
                viewModelNetworkOkGetValue = ViewDataBinding.safeUnbox(
                        viewModelNetworkOk != null ? (Boolean) viewModelNetworkOk.getValue() : null);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData<?> viewModelStatus = viewModel != null ? viewModel.getStatus() : null;
                updateLiveDataRegistration(6, viewModelStatus);
                // A null status becomes 0, which gives the title zero start and end margins.
                viewModelStatusGetValue = ViewDataBinding.safeUnbox(
                        viewModelStatus != null ? (Integer) viewModelStatus.getValue() : null);
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<?> viewModelOutServiceNetError = viewModel != null ? viewModel.getOutServiceNetError() : null;
                updateLiveDataRegistration(7, viewModelOutServiceNetError);
                boolean viewModelOutServiceNetErrorGetValue = ViewDataBinding.safeUnbox(
                        viewModelOutServiceNetError != null ? (Boolean) viewModelOutServiceNetError.getValue() : null);
                if ((dirtyFlags & 0x3080L) != 0) {
                    dirtyFlags |= viewModelOutServiceNetErrorGetValue ? 0x200000L : 0x100000L;
                }
                viewModelOutServiceNetErrorViewVISIBLEViewINVISIBLE = viewModelOutServiceNetErrorGetValue
                        ? View.VISIBLE
                        : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData<?> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(8, viewModelLoading);
                boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(
                        viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x3100L) != 0) {
                    dirtyFlags |= viewModelLoadingGetValue ? 0x80000L : 0x40000L;
                }
                // The loading visibility is not set on a view here; it goes to the included
                // progress layout through setProgress.
                viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingGetValue
                        ? View.VISIBLE
                        : View.GONE;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData<?> viewModelInServiceNetError = viewModel != null ? viewModel.getInServiceNetError() : null;
                updateLiveDataRegistration(9, viewModelInServiceNetError);
                boolean viewModelInServiceNetErrorGetValue = ViewDataBinding.safeUnbox(
                        viewModelInServiceNetError != null ? (Boolean) viewModelInServiceNetError.getValue() : null);
                if ((dirtyFlags & 0x3200L) != 0) {
                    dirtyFlags |= viewModelInServiceNetErrorGetValue ? 0x8000L : 0x4000L;
                }
                // This visibility goes to the included header through setVisibilityState.
                viewModelInServiceNetErrorViewVISIBLEViewGONE = viewModelInServiceNetErrorGetValue
                        ? View.VISIBLE
                        : View.GONE;
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData<?> viewModelComponentData = viewModel != null ? viewModel.getComponentData() : null;
                updateLiveDataRegistration(10, viewModelComponentData);
                boolean viewModelComponentDataGetValue = ViewDataBinding.safeUnbox(
                        viewModelComponentData != null ? (Boolean) viewModelComponentData.getValue() : null);
                if ((dirtyFlags & 0x3400L) != 0) {
                    dirtyFlags |= viewModelComponentDataGetValue ? 0x800000L : 0x400000L;
                }
                // The component data flag controls the refresh layout. True shows it; false, or a
                // null view model or value, removes it from layout with GONE.
                viewModelComponentDataViewVISIBLEViewGONE = viewModelComponentDataGetValue
                        ? View.VISIBLE
                        : View.GONE;
            }
        }

        // For example, setViewModel sets 0x1000, so this block rewires every click handler and the
        // refresh listener. A LiveData change on its own, such as 0x2 from the title, skips this
        // block and keeps the handlers already set.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.includedHeader.setClickAction(viewModelVoidAction);
            this.componentView.setOnClickAction(viewModelMessageEvent);
            // Both error views get the same secondary action as their click action, and the button
            // on netErrorView gets the tertiary action separately.
            ViewBindingAdapter.setClickAction(this.netErrorView, viewModelSecondaryAction);
            ErrorViewBindingAdapter.setButtonClickAction(this.netErrorView, viewModelTertiaryAction);
            ViewBindingAdapter.setClickAction(this.errorView, viewModelSecondaryAction);
            this.refreshLayout.setOnRefreshListener(viewModelDialogHandler);
            ViewBindingAdapter.setClickAction(this.title, viewModelPrimaryAction);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.includedHeader.setVisibilityState(viewModelInServiceNetErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.componentView.setData(viewModelBlocksGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.netErrorView.setVisibility(viewModelOutServiceNetErrorViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.errorView.setVisibility(viewModelCommonErrorViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.refreshLayout.setVisibility(viewModelComponentDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // Refresh is enabled from getEmpty and load-more from getNetworkOk. Each is false when
            // its value or the view model is null.
            this.refreshLayout.setEnableRefresh(viewModelEmptyGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.refreshLayout.setEnableLoadmore(viewModelNetworkOkGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.includedToolbar.setProgress(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // The int status is widened to float and used for both margins. For example, a status
            // of 12 gives 12.0 at the start and 12.0 at the end.
            float viewModelStatusMargin = viewModelStatusGetValue;
            ViewBindingAdapter.setLayoutMarginStart(this.title, viewModelStatusMargin);
            ViewBindingAdapter.setLayoutMarginEnd(this.title, viewModelStatusMargin);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
        // The included bindings run after the parent's setters, so the click action, visibility
        // state and progress just pushed into them take effect in this same pass.
        executeBindingsOn(includedToolbar);
        executeBindingsOn(includedHeader);
    }
}
