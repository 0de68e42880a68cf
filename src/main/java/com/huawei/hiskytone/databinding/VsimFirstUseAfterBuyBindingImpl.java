/*
 * Binds the first-use-after-purchase layout to the page view model and event handler. Changes are
 * recorded as bits in mDirtyFlags, and executeBindings applies only the affected updates. Setters
 * and view-model field changes set bits under the lock and request a rebind. executeBindings takes
 * and clears the bits, then loads the icon from the product picture, sets the root visibility, and
 * installs the close and free-internet tip click listeners. There is no included layout, so the
 * view model is the only observed field, in slot 0.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.framework.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiButton;

public class VsimFirstUseAfterBuyBindingImpl extends VsimFirstUseAfterBuyBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts; there are seven slots in all, and views 4 to 6 are mapped
    // only by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.free_internet_ll, 4);
    sViewsWithIds.put(R.id.skytone_directional_flux, 5);
    sViewsWithIds.put(R.id.using_des, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Listener wrappers are created on first need and then reused with the current handler.
   */
  private OnClickListenerImpl mEventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2;
  private OnClickListenerImpl1 mEventHandlerOnFreeInternetTipAndListenerAndViewEventHandlerOnClickListener4;
  /**
   * Bits: 0x1 view model replaced, 0x2 event handler, 0x8 visibility, 0x10 view model field 174,
   * 0x20 invalidate all. The constructor's call to invalidateAll replaces the initial all-ones
   * value with 0x20.
   */
  private long mDirtyFlags = -1L;

  public VsimFirstUseAfterBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VsimFirstUseAfterBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field. Slot order: 4 free-internet layout, 1 icon, 5 flux text, 2 action
    // image, 6 description, 3 action button.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[4]
        , (RoundCornerImageView) bindings[1]
        , (TextView) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[6]
        , (EmuiButton) bindings[3]
        );
    this.icon.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.actionImage.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 appears in every mask used by executeBindings, so setting it alone forces a full
        // pass.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // With no nested binding, pending work means only a nonzero flag word.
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
    else if (134 == variableId) {
      setViewStatus((ViewStatus) variable);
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
    this.mEventHandler = EventHandler;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setViewStatus(@Nullable ViewStatus ViewStatus) {
    this.mViewStatus = ViewStatus;
  }
  @Override
  public void setVisibility(int Visibility) {
    this.mVisibility = Visibility;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
    // Observes the new view model in slot 0 so its field changes reach onChangeViewModel; a null
    // clears the observation.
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
    // Field 0 means any property may have changed and is handled as a replaced view model. Field
    // 174 sets its own bit, which is used only by the picture check.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 174) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock keeps changes made during this pass for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler = mEventHandler;
    int visibility = mVisibility;
    java.lang.String viewModelProductPicture = null;
    VsimFirstUseAfterBuyBindingImpl.OnClickListenerImpl1 eventHandlerOnFreeInternetTipAndListenerAndViewEventHandlerOnClickListener4 = null;
    com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel = mViewModel;
    VsimFirstUseAfterBuyBindingImpl.OnClickListenerImpl eventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2 = null;

    // 0x22 means the handler changed or a full rebind is due. A null handler leaves both locals
    // null, so both views are given null listeners.
    if ((dirtyFlags & 0x22L) != 0) {
      if (eventHandler != null) {
        // read eventHandler.onCloseVsimClicked(view)
        if (mEventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2 == null) {
          mEventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2 = new VsimFirstUseAfterBuyBindingImpl.OnClickListenerImpl();
        }
        eventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2 = mEventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2.setValue(eventHandler);
        // read eventHandler.onFreeInternetTipClicked(view)
        if (mEventHandlerOnFreeInternetTipAndListenerAndViewEventHandlerOnClickListener4 == null) {
          mEventHandlerOnFreeInternetTipAndListenerAndViewEventHandlerOnClickListener4 = new VsimFirstUseAfterBuyBindingImpl.OnClickListenerImpl1();
        }
        eventHandlerOnFreeInternetTipAndListenerAndViewEventHandlerOnClickListener4 = mEventHandlerOnFreeInternetTipAndListenerAndViewEventHandlerOnClickListener4.setValue(eventHandler);
      }
    }
    // 0x31 means the view model was replaced, field 174 changed, or a full rebind is due. Setting
    // only the handler gives 0x2, and 0x2 & 0x31 is 0, so the image is not reloaded.
    if ((dirtyFlags & 0x31L) != 0) {



        if (viewModel != null) {
          // read viewModel.getProductPicture()
          viewModelProductPicture = viewModel.getProductPicture();
        }
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // The icon source is the product picture; a null view model passes null.
      DataBindingAdapters.loadImage(this.icon, viewModelProductPicture);
    }
    // 0x28 means visibility changed or a full rebind is due; the value goes to the root layout.
    if ((dirtyFlags & 0x28L) != 0) {
      this.mboundView0.setVisibility(visibility);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      this.actionImage.setOnClickListener(eventHandlerOnFreeInternetTipAndListenerAndViewEventHandlerOnClickListener4);
      this.actionButton.setOnClickListener(eventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private FullVSimConnectPageEventHandler value;
    /**
     * A null handler yields null, which setOnClickListener then installs, removing the view's
     * click listener.
     */
    public OnClickListenerImpl setValue(FullVSimConnectPageEventHandler value) {
      this.value = value;
      if (value == null) {
        return null;
      }
      return this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCloseVsimClicked(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private FullVSimConnectPageEventHandler value;
    public OnClickListenerImpl1 setValue(FullVSimConnectPageEventHandler value) {
      this.value = value;
      if (value == null) {
        return null;
      }
      return this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onFreeInternetTipClicked(arg0);
    }
  }
}
