/*
 * Concrete binding for activity_card_execute_record. It shows or hides the RefreshLinearLayout
 * from the view model's getData() LiveData and forwards the view model to an included
 * normal_error_layout_group binding. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind, and executeBindings later snapshots those bits and applies only the
 * affected updates. The included binding is invalidated, given the lifecycle owner, checked for
 * pending work and executed together with this one.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.databinding.NormalErrorLayoutGroupBinding;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

/**
 * CardExecuteRecordBindingImpl
 *
 */
public class CardExecuteRecordBindingImpl extends CardExecuteRecordBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // There are five binding slots: 0 is the root LinearLayout, 1 is the RefreshLinearLayout, 2 is
    // the included error layout, and 3 and 4 are the views found by ID below.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"normal_error_layout_group"},
        new int[] {2},
        new int[] {R.layout.normal_error_layout_group});
    // mapBindings uses these IDs to put refreshLayout at index 3 and record_view at index 4, which
    // matches the casts in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.huawei.hiskytone.china.ui.R.id.refreshLayout, 3);
    sViewsWithIds.put(com.huawei.hiskytone.china.ui.R.id.record_view, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final RefreshLinearLayout mboundView1;

  @Nullable
  private final NormalErrorLayoutGroupBinding mboundView2;

  /**
   * The bits are 0x1 for a change in the observed LiveData, 0x2 for a newly set view model and 0x4
   * for everything invalidated, and the field starts with all bits set.
   */
  private long mDirtyFlags = -1L;

  public CardExecuteRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CardExecuteRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the view model's LiveData.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[4]
        , (TwinklingRefreshLayout) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (NormalErrorLayoutGroupBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    this.mboundView1 = (RefreshLinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Invalidating at construction makes the first executeBindings apply every binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone matches both masks (0x7 and 0x6) tested in executeBindings, so every binding
        // runs on the next pass.
        mDirtyFlags = 0x4L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout counts as pending for this binding too.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (ChinaUiBindingIds.viewModel == variableId) {
      setViewModel((com.huawei.hiskytone.viewmodel.EnterprisePayViewModel) variable);
    }
    else {
      // Unknown variable IDs are ignored and reported by returning false.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EnterprisePayViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(ChinaUiBindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner lets the included layout observe its own LiveData with the same
    // lifecycle.
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onDataChanged((BooleanLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onDataChanged(BooleanLiveData DataChanged, int fieldId) {
    // Only a whole-object change notification marks the LiveData dirty; any other field ID returns
    // false.
    if (fieldId == ChinaUiBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so changes that arrive during this pass are
      // kept for the next one.
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxViewModelDataNetworkViewBooleanViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDataNetworkView = null;
    com.huawei.hiskytone.viewmodel.EnterprisePayViewModel viewModel = this.viewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDataNetworkView = false;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.dataNetworkView
          viewModelDataNetworkView = viewModel.getData();
        }
        // Re-registers observer slot 0 on the current LiveData, or drops the registration when the
        // view model or its LiveData is null.
        updateLiveDataRegistration(0, viewModelDataNetworkView);


        if (viewModelDataNetworkView != null) {
          // read viewModel.dataNetworkView.getValue()
          androidxDatabindingViewDataBindingSafeUnboxViewModelDataNetworkView = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataNetworkView.getValue());
        }
      if((dirtyFlags & 0x7L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxViewModelDataNetworkView) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dataNetworkView.getValue())? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxViewModelDataNetworkViewBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDataNetworkView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    if ((dirtyFlags & 0x6L) != 0) {

        // The included layout gets the view model only when it was set or everything was
        // invalidated (bits 0x2 or 0x4), and not on LiveData changes alone.
        this.mboundView2.setViewModel(viewModel);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        // safeUnbox turns a null value into false, so with no view model, no LiveData or a null
        // value the layout becomes GONE, while a true value gives VISIBLE.
        this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelDataNetworkViewBooleanViewVISIBLEViewGONE);
    }
    // Runs the included binding's pending updates in the same pass.
    executeBindingsOn(mboundView2);
  }
}
