/*
 * Fills titleText from the page view model's title, limitText from its description, and applies an
 * int visibility to the root linear layout. Bit 0x1 marks a new view model, 0x4 visibility, 0x8
 * and 0x10 view model field changes with ids 81 and 201, and 0x20 a full invalidation. Each setter
 * or change ORs its bit into mDirtyFlags and requests a rebind. executeBindings then takes the
 * bits under the instance lock and refreshes only the views whose masks they hit, so the title and
 * the limit text update independently.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimBusinessStatePayCheckLimitBindingImpl extends VsimBusinessStatePayCheckLimitBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No view is mapped by resource id. All three slots of the bindings array are filled by
    // mapBindings without an id table.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit starts set, so the binding reports pending work until the first binding pass clears
   * it.
   */
  private long mDirtyFlags = -1;

  public VsimBusinessStatePayCheckLimitBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VsimBusinessStatePayCheckLimitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes titleText and slot 2 limitText. The 1 reserves observed local field 0 for the
    // view model.
    super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2]);
    this.titleText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.limitText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 32 is bit 0x20, which every mask in executeBindings includes, so a full refresh redraws
        // both texts and the visibility.
        mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setEventHandler((FullVSimConnectPageEventHandler) variable);
    }
    else if (72 == variableId) {
      setVisibility((int) variable);
    }
    else if (80 == variableId) {
      setViewModel((FullVSimConnectPageViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler) {
    // Stores the handler only. No bit is set and no rebind is requested.
    this.mEventHandler = EventHandler;
  }

  @Override
  public void setVisibility(int Visibility) {
    this.mVisibility = Visibility;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
    // Re-points observation to the new model as local field 0, which routes its property changes
    // into onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 81) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 201) {
      synchronized(this) {
          // For example, a field 201 change sets 0x10. The 0x31 description mask matches and the
          // 0x29 title mask does not, so only limitText is rewritten.
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under one lock, so a change arriving mid-pass sets a
      // fresh bit for the next pass.
      mDirtyFlags = 0;
    }

    java.lang.String stringLimitText = null;
    int visibility = mVisibility;
    java.lang.String viewModelTitle = null;
    FullVSimConnectPageViewModel viewModel = mViewModel;

    // 0x39 is the union of the description mask 0x31 and the title mask 0x29. A visibility-only
    // change (0x4) skips both reads.
    if ((dirtyFlags & 0x39L) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        if(viewModel != null) {
          // read viewModel.description
          stringLimitText = viewModel.getDescription();
        }
      }
      if ((dirtyFlags & 0x29L) != 0) {
        if(viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
      }
    }
    if ((dirtyFlags & 0x29L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      this.mboundView0.setVisibility(visibility);
    }
    // With a null view model, the description stays null and that null is what limitText receives.
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.limitText, stringLimitText);
    }
  }
}
