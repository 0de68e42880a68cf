/*
 * Binds a ClaimViewModel and an int visibility onto a frame layout holding a login button and a
 * hint text. Setters record the changed input as a bit in mDirtyFlags (0x1 model, 0x2 visibility,
 * 0x4 everything) and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and updates only the views whose bits are set. The model is also registered in
 * observable slot 0, so its own change notices come back through onFieldChange.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class LoginHwAccountBindingImpl extends LoginHwAccountBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the hint text is found by resource id, landing at slot 2 of the bindings array; slots 0
    // and 1 hold the root and the button.
    sViewsWithIds.put(R.id.hint_text, 2);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;
  /**
   * Created on first need and then reused across rebinds; setViewModel changes its target in
   * place.
   */
  private OnClickListenerImpl mOnClickListener;

  public LoginHwAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LoginHwAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
        );
    this.loginButton.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll sets 0x4, which both the 0x5 and 0x6 masks in executeBindings match, so the
    // first pass sets both the listener and the visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // 13 and 118 are the same ids the two setters pass to notifyPropertyChanged; any other id
    // returns false and leaves the binding unchanged.
    if (13 == variableId) {
      setClaimViewModel((ClaimViewModel) variable);
    }
    else if (118 == variableId) {
      setVisibility((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClaimViewModel(@Nullable ClaimViewModel ClaimViewModel) {
    updateRegistration(0, ClaimViewModel);
    this.claimViewModel = ClaimViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setVisibility(int visibility) {
    this.visibility = visibility;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeClaimViewModel((ClaimViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeClaimViewModel(ClaimViewModel ClaimViewModel, int fieldId) {
    // Only fieldId 0 marks the model dirty; a notice for any other property returns false, and no
    // rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
      mDirtyFlags = 0;
    }
    int visibility = this.visibility;
    ClaimViewModel claimViewModel = this.claimViewModel;
    android.view.View.OnClickListener claimViewModelOnClickAndroidViewViewOnClickListener = null;

    // Mask 0x5 is the model bit 0x1 or the invalidate-all bit 0x4. For example, after
    // setVisibility alone the flags are 0x2, so the listener is left as is.
    if ((dirtyFlags & 0x5L) != 0) {
            // A null model leaves the listener null, so the button's click listener is cleared.
            if (claimViewModel != null) {
              // read claimViewModel::onClaimButtonClick
              claimViewModelOnClickAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setViewModel(claimViewModel));
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.loginButton.setOnClickListener(claimViewModelOnClickAndroidViewViewOnClickListener);
    }
    // Mask 0x6 is the visibility bit 0x2 or 0x4. For example, setVisibility(View.GONE) sets 0x2
    // and hides the whole root layout.
    if ((dirtyFlags & 0x6L) != 0) {
      this.rootLayout.setVisibility(visibility);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ClaimViewModel value;
    public OnClickListenerImpl setViewModel(ClaimViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the listener instead of
            // installing one with nothing to call.
            return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
                this.value.onClaimButtonClick(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
