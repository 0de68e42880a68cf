/*
 * Binds the directional-flow layout to a page view model and event handler. Changes are tracked as
 * bits in mDirtyFlags, and executeBindings applies only the matching view updates. Setters and
 * observed field changes set bits under the object lock and request a rebind. executeBindings
 * swaps the flags to zero and reads the current variables. It then loads the icon, sets the root
 * visibility, installs click listeners, hands the handler and view model to the nested product
 * binding, and runs that binding's work. The view model is observed in local slot 1 and the nested
 * binding in slot 0.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.framework.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiButton;

public class VsimDirectionalFlowLayoutBindingImpl extends VsimDirectionalFlowLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine view slots in all; the inner LinearLayout in slot 1 holds the included product-info
    // layout, which is placed at index 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[] {"vsim_state_preload_time_product_info"},
        new int[] {5}, new int[] {R.layout.vsim_state_preload_time_product_info});
    // Views that have ids but no bound expressions are mapped to slots 6 to 8, so the base
    // constructor can be given them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.skytone_direction_l, 6);
    sViewsWithIds.put(R.id.skytone_directional_flux, 7);
    sViewsWithIds.put(R.id.using_des, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  /**
   * Listener wrappers are created once and then reused; each rebind only swaps the handler they
   * call.
   */
  private OnClickListenerImpl mEventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2;
  private OnClickListenerImpl1 mEventHandlerOnNetworkTipAndListenerAndViewEventHandlerOnClickListener4;
  /**
   * Bits: 0x1 nested binding changed, 0x2 view model replaced, 0x4 event handler, 0x10 visibility,
   * 0x20 view model field 89, 0x40 invalidate all. The initial all-ones value is narrowed to 0x40
   * by the constructor's call to invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public VsimDirectionalFlowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private VsimDirectionalFlowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows the mapping above: 2 icon, 5 nested binding, 6 direction layout, 7 flux
    // text, 4 action image, 8 description, 3 action button. The 2 is the count of observed local
    // fields.
    super(bindingComponent, root, 2
        , (RoundCornerImageView) bindings[2]
        , (VsimStatePreloadTimeProductInfoBinding) bindings[5]
        , (RelativeLayout) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[4]
        , (TextView) bindings[8]
        , (EmuiButton) bindings[3]
        );
    // The tags used to locate the bound views are cleared once the references are held.
    this.icon.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.actionImage.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning instead of OR-ing is enough because 0x40 is part of every mask tested in
    // executeBindings, so it alone forces a full pass.
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    // The nested binding is invalidated as well, so its own full pass runs at the next
    // executeBindingsOn.
    preloadTimeProductInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested binding also counts, even when this binding's own flags are
    // clear.
    if (preloadTimeProductInfo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id this layout does not declare, so the caller can tell the variable
    // was not accepted.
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
        mDirtyFlags |= 0x4L;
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
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
    // Moves observation in slot 1 to the new view model, so its later property changes reach
    // onChangeViewModel; passing null stops observing.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePreloadTimeProductInfo((VsimStatePreloadTimeProductInfoBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangePreloadTimeProductInfo(VsimStatePreloadTimeProductInfoBinding PreloadTimeProductInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
    // Field id 0 means the whole object may have changed, so it is handled like a replaced view
    // model. Field 89 sets its own bit, which only feeds the product-picture check.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 89) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setter that runs during this pass
    // marks work for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelProductPicture = null;
    com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler eventHandler = mEventHandler;
    int visibility = mVisibility;
    VsimDirectionalFlowLayoutBindingImpl.OnClickListenerImpl eventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2 = null;
    com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel = mViewModel;
    VsimDirectionalFlowLayoutBindingImpl.OnClickListenerImpl1 eventHandlerOnNetworkTipAndListenerAndViewEventHandlerOnClickListener4 = null;

    // 0x44 means the handler changed or a full rebind is due. With a null handler both listener
    // locals stay null, so the views below are given null listeners and lose their click handling.
    if ((dirtyFlags & 0x44L) != 0) {
      if (eventHandler != null) {
        // read eventHandler.onCloseVsimClicked(view)
        if (mEventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2 == null) {
          mEventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2 = new VsimDirectionalFlowLayoutBindingImpl.OnClickListenerImpl();
        }
        eventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2 = mEventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2.setValue(eventHandler);
        // read eventHandler.onNetworkTipClicked(view)
        if (mEventHandlerOnNetworkTipAndListenerAndViewEventHandlerOnClickListener4 == null) {
          mEventHandlerOnNetworkTipAndListenerAndViewEventHandlerOnClickListener4 = new VsimDirectionalFlowLayoutBindingImpl.OnClickListenerImpl1();
        }
        eventHandlerOnNetworkTipAndListenerAndViewEventHandlerOnClickListener4 = mEventHandlerOnNetworkTipAndListenerAndViewEventHandlerOnClickListener4.setValue(eventHandler);
      }
    }
    // 0x62 means the view model was replaced, its field 89 changed, or a full rebind is due. For
    // example, setting only visibility gives 0x10, and 0x10 & 0x62 is 0, so the picture is not
    // reloaded.
    if ((dirtyFlags & 0x62L) != 0) {



        if (viewModel != null) {
          // read viewModel.getProductPicture()
          viewModelProductPicture = viewModel.getProductPicture();
        }
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // The icon is loaded from the product picture; a null view model passes null.
      DataBindingAdapters.loadImage(this.icon, viewModelProductPicture);
    }
    // 0x50 means visibility changed or a full rebind is due; the value is applied to the root
    // layout.
    if ((dirtyFlags & 0x50L) != 0) {
      this.mboundView0.setVisibility(visibility);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      this.preloadTimeProductInfo.setEventHandler(eventHandler);
      this.actionImage.setOnClickListener(eventHandlerOnNetworkTipAndListenerAndViewEventHandlerOnClickListener4);
      this.actionButton.setOnClickListener(eventHandlerOnCloseAndListenerAndViewEventHandlerOnClickListener2);
    }
    // 0x42: the nested binding is given a new view model only when it is replaced or on a full
    // rebind, not when field 89 changes.
    if ((dirtyFlags & 0x42L) != 0) {
      this.preloadTimeProductInfo.setViewModel(viewModel);
    }
    // Runs the nested binding's pending work in the same pass, so both layouts show the same
    // state.
    executeBindingsOn(preloadTimeProductInfo);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private FullVSimConnectPageEventHandler value;
    /**
     * Returns null for a null handler, so the result can go straight to setOnClickListener; the
     * field is overwritten either way.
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
      // Instances are installed on views only after setValue has returned this, which means a
      // non-null handler is set.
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
      this.value.onNetworkTipClicked(arg0);
    }
  }
}
