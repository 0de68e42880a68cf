/*
 * Builds the page binding by mapping the inflated views into nine slots, then tracks which inputs
 * changed as a bit set. Setters and onFieldChange only raise bits under the instance lock and
 * request a rebind. executeBindings reads and clears the bits atomically and recomputes only the
 * values whose masks match, deriving child visibilities from view model flags. It pushes the event
 * handler, view model and view status into the seven nested bindings and executes those last. Bit
 * 0x40000, raised by invalidateAll, is part of every mask, so a full invalidation recomputes and
 * reapplies everything.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimCircleBusniessBindingImpl
        extends VsimCircleBusniessBinding {
   /**
    * Layout slot 0 (the root) holds six includes and slot 1 holds one. Together with the two plain
    * views this gives the nine slots passed to mapBindings.
    */
   @Nullable
   private static final IncludedLayouts includedLayouts = new IncludedLayouts(9);
   @Nullable
   private static final SparseIntArray viewsWithIds;
   /**
    * This is the root LinearLayout from slot 0; its visibility comes straight from mDisplayState.
    */
   @NonNull
   private final LinearLayout mboundView0;
   /**
    * The field starts at -1, with all bits set, until the constructor's invalidateAll replaces it
    * with 0x40000. Bits 1 to 64 record nested-binding changes, 128 the view model, 256 the event
    * handler, 512 the view status and 1024 the display state. Bits 2048 to 131072 each record one
    * view model property.
    */
   private long mDirtyFlags = -1L;
   
   static
   {
      // Slots 3 to 8 are the includes inside the root, in the same order as the names and layout
      // ids below. For example, slot 4 is vsim_accelerate_layout, which the private constructor
      // casts to VsimAccelerateLayoutBinding.
      int[] includeIndexes = new int[6];
      includeIndexes[0] = 3;
      includeIndexes[1] = 4;
      includeIndexes[2] = 5;
      includeIndexes[3] = 6;
      includeIndexes[4] = 7;
      includeIndexes[5] = 8;
      includedLayouts.setIncludes(0, new String[]{ "vsim_productinfo_state_normal_limit", "vsim_accelerate_layout", "available_service_using_layout", "vsim_directional_flow_layout", "vsim_first_use_after_buy", "vsim_tryout_layout" }, includeIndexes, new int[]{ R.layout.vsim_productinfo_state_normal_limit, R.layout.vsim_accelerate_layout, R.layout.available_service_using_layout, R.layout.vsim_directional_flow_layout, R.layout.vsim_first_use_after_buy, R.layout.vsim_tryout_layout });
      // The circle business include sits inside view slot 1, the PercentRelativeLayout, and its
      // binding lands in slot 2.
      includedLayouts.setIncludes(1, new String[]{ "vsim_circle_business_all" }, new int[]{ 2 }, new int[]{ R.layout.vsim_circle_business_all });
      viewsWithIds = null;
   }
   
   public VsimCircleBusniessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
   {
      // mapBindings walks the view tree once and returns the nine-slot array that the private
      // constructor unpacks.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
   }
   
   private VsimCircleBusniessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
   {
      // A localFieldCount of 8 covers local ids 0 to 7, which onFieldChange handles. The array
      // indices must line up with the include table, because a mismatch casts the wrong object and
      // throws ClassCastException.
      super(bindingComponent, root, 8, (VsimAccelerateLayoutBinding)bindings[4], (PercentRelativeLayout)bindings[1], (VsimFirstUseAfterBuyBinding)bindings[7], (AvailableServiceUsingLayoutBinding)bindings[5], (VsimProductinfoStateNormalLimitBinding)bindings[3], (VsimTryoutLayoutBinding)bindings[8], (VsimCircleBusinessAllBinding)bindings[2], (VsimDirectionalFlowLayoutBinding)bindings[6]);
      // The mapped views' tags are cleared and setRootTag then tags root with this binding.
      // invalidateAll runs last so that the first executeBindings sees every mask bit.
      this.rootLayout.setTag(null);
      this.mboundView0 = ((LinearLayout)bindings[0]);
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
   }
   
   @Override
   public void invalidateAll()
   {
      synchronized (this)
      {
         // This is a plain assignment rather than an OR, because the single bit 0x40000 appears in
         // every mask that executeBindings tests.
         this.mDirtyFlags = 262144L;
      }
      // Nested bindings keep their own dirty flags, so each is invalidated separately.
      // requestRebind then schedules one pass for the whole tree.
      this.circleBusinessAll.invalidateAll();
      this.productInfoLayout.invalidateAll();
      this.accelerateLayout.invalidateAll();
      this.availableServiceLayout.invalidateAll();
      this.directionalFlowLayout.invalidateAll();
      this.firstUseAfterBuyLayout.invalidateAll();
      this.tryoutLayout.invalidateAll();
      requestRebind();
   }
   
   @Override
   public boolean hasPendingBindings()
   {
      // Own flags are checked under the lock first, with an early return. Only when they are zero
      // are the nested bindings asked, and any one of them still pending keeps the result true.
      boolean pending = true;
      synchronized (this)
      {
         if (this.mDirtyFlags != 0L) {
            return pending;
         }
      }
      if (!this.circleBusinessAll.hasPendingBindings()
            && !this.productInfoLayout.hasPendingBindings()
            && !this.accelerateLayout.hasPendingBindings()
            && !this.availableServiceLayout.hasPendingBindings()
            && !this.directionalFlowLayout.hasPendingBindings()
            && !this.firstUseAfterBuyLayout.hasPendingBindings()
            && !this.tryoutLayout.hasPendingBindings()) {
         pending = false;
      }
      return pending;
   }
   
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)
   {
      boolean handled = true;
      // Dispatches by variable id. A null value for id 72 throws NullPointerException when
      // unboxed. Unknown ids return false, which tells the caller the variable does not belong to
      // this layout.
      if (1 == variableId) {
         setEventHandler((FullVSimConnectPageEventHandler)variable);
      } else if (134 == variableId) {
         setViewStatus((ViewStatus)variable);
      } else if (72 == variableId) {
         setDisplayState(((Integer)variable).intValue());
      } else if (80 == variableId) {
         setViewModel((FullVSimConnectPageViewModel)variable);
      } else {
         handled = false;
      }
      return handled;
   }
   
   @Override
   public void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler)
   {
      // Every setter follows the same order: store the value, raise its bit under the lock, notify
      // its property id, then request a rebind. Several setters called in a row therefore share
      // one later executeBindings.
      this.mEventHandler = EventHandler;
      synchronized (this)
      {
         this.mDirtyFlags |= 256L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
   }
   
   public void setViewStatus(@Nullable ViewStatus ViewStatus)
   {
      this.mViewStatus = ViewStatus;
      synchronized (this)
      {
         this.mDirtyFlags |= 512L;
      }
      notifyPropertyChanged(134);
      super.requestRebind();
   }
   
   @Override
   public void setDisplayState(int DisplayState)
   {
      this.mDisplayState = DisplayState;
      synchronized (this)
      {
         this.mDirtyFlags |= 1024L;
      }
      notifyPropertyChanged(72);
      super.requestRebind();
   }
   
   @Override
   public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel)
   {
      // Only the view model is observed. updateRegistration moves the property listener to the new
      // object under local id 7, so its property changes arrive at onFieldChange, and passing null
      // just drops the registration.
      updateRegistration(7, ViewModel);
      this.mViewModel = ViewModel;
      synchronized (this)
      {
         this.mDirtyFlags |= 128L;
      }
      notifyPropertyChanged(80);
      super.requestRebind();
   }
   
   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId)
   {
      boolean changed = true;
      // Local ids 0 to 6 are the nested bindings and 7 is the view model. The boolean returned
      // tells the library whether a rebind is needed.
      switch (localFieldId)
      {
      case 0:
         changed = onChangeCircleBusinessAll((VsimCircleBusinessAllBinding)object, fieldId);
         break;
      case 1:
         changed = onChangeTryoutLayout((VsimTryoutLayoutBinding)object, fieldId);
         break;
      case 2:
         changed = onChangeAccelerateLayout((VsimAccelerateLayoutBinding)object, fieldId);
         break;
      case 3:
         changed = onChangeFirstUseAfterBuy((VsimFirstUseAfterBuyBinding)object, fieldId);
         break;
      case 4:
         changed = onChangeProductinfoState((VsimProductinfoStateNormalLimitBinding)object, fieldId);
         break;
      case 5:
         changed = onChangeDirectionalFlowLayout((VsimDirectionalFlowLayoutBinding)object, fieldId);
         break;
      case 6:
         changed = onChangeAvailableServiceLayout((AvailableServiceUsingLayoutBinding)object, fieldId);
         break;
      case 7:
         changed = onChangeViewModel((FullVSimConnectPageViewModel)object, fieldId);
         break;
      default:
         changed = false;
         break;
      }
      return changed;
   }
   
   private boolean onChangeCircleBusinessAll(VsimCircleBusinessAllBinding VsimCircleBusinessAll, int fieldId)
   {
      boolean result = false;
      // Only fieldId 0, a change reported for the whole object, raises a bit. Bits 1 to 64 are not
      // part of any mask in executeBindings, so such a change only leads to a pass in which
      // executeBindingsOn runs the nested bindings.
      if (fieldId == 0) {
         synchronized (this)
         {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return result;
   }
   
   private boolean onChangeTryoutLayout(VsimTryoutLayoutBinding VsimTryoutLayout, int fieldId)
   {
      boolean result = false;
      if (fieldId == 0) {
         synchronized (this)
         {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return result;
   }
   
   private boolean onChangeAccelerateLayout(VsimAccelerateLayoutBinding VsimAccelerateLayout, int fieldId)
   {
      boolean result = false;
      if (fieldId == 0) {
         synchronized (this)
         {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return result;
   }
   
   private boolean onChangeFirstUseAfterBuy(VsimFirstUseAfterBuyBinding VsimFirstUseAfterBuy, int fieldId)
   {
      boolean result = false;
      if (fieldId == 0) {
         synchronized (this)
         {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return result;
   }
   
   private boolean onChangeProductinfoState(VsimProductinfoStateNormalLimitBinding VsimProductinfoState, int fieldId)
   {
      boolean result = false;
      if (fieldId == 0) {
         synchronized (this)
         {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }
      return result;
   }
   
   private boolean onChangeDirectionalFlowLayout(VsimDirectionalFlowLayoutBinding VsimDirectionalFlowLayout, int fieldId)
   {
      boolean result = false;
      if (fieldId == 0) {
         synchronized (this)
         {
            this.mDirtyFlags |= 32L;
            return true;
         }
      }
      return result;
   }
   
   private boolean onChangeAvailableServiceLayout(AvailableServiceUsingLayoutBinding AvailableServiceLayout, int fieldId)
   {
      boolean result = false;
      if (fieldId == 0) {
         synchronized (this)
         {
            this.mDirtyFlags |= 64L;
            return true;
         }
      }
      return result;
   }
   
   private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId)
   {
      boolean result = true;
      // fieldId 0 means the whole view model changed and reuses bit 128, which every view model
      // mask includes. Each property id below gets its own bit; for example, id 71 raises 2048 and
      // so recomputes only the product info value, through mask 0x40880.
      if (fieldId == 0) {
         synchronized (this)
         {
            this.mDirtyFlags |= 128L;
            return result;
         }
      }
      if (fieldId == 71) {
         synchronized (this)
         {
            this.mDirtyFlags |= 2048L;
            return result;
         }
      }
      if (fieldId == 59) {
         synchronized (this)
         {
            this.mDirtyFlags |= 4096L;
            return result;
         }
      }
      if (fieldId == 172) {
         synchronized (this)
         {
            this.mDirtyFlags |= 8192L;
            return result;
         }
      }
      if (fieldId == 144) {
         synchronized (this)
         {
            this.mDirtyFlags |= 16384L;
            return result;
         }
      }
      if (fieldId == 133) {
         synchronized (this)
         {
            this.mDirtyFlags |= 32768L;
            return result;
         }
      }
      if (fieldId == 74) {
         synchronized (this)
         {
            this.mDirtyFlags |= 65536L;
            return result;
         }
      }
      if (fieldId == 143) {
         synchronized (this)
         {
            this.mDirtyFlags |= 131072L;
            return result;
         }
      }
      // Any other property id returns false, so no rebind is requested.
      result = false;
      return result;
   }
   
   @Override
   public void executeBindings()
   {
      long dirtyFlags;
      synchronized (this)
      {
         // Reading and clearing under the lock means a setter that runs during this pass raises a
         // fresh bit and schedules another pass, so its change is not lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      // The locals default to 0, but each one is applied only under the same mask that computes
      // it, so a default is never pushed to a view.
      boolean accelerateShown = false;
      int firstUseAfterBuyVisibility = 0;
      int tryoutVisibility = 0;
      FullVSimConnectPageEventHandler eventHandler = this.mEventHandler;
      ViewStatus viewStatus = this.mViewStatus;
      int directionalFlowVisibility = 0;
      int displayState = this.mDisplayState;
      FullVSimConnectPageViewModel viewModel = this.mViewModel;
      int productInfoVisibility;
      int availableServiceVisibility;
      boolean viewModelBackToMaster;
      // Each dirty bit marks a changed variable or view model property; visibilities are 0 (VISIBLE) or 8 (GONE)
      if ((dirtyFlags & 0x7f880L) != 0L) {
         // Mask 0x40880 matches invalidateAll, a new view model, or property id 71. The product
         // info value follows isNeedCheckFirstUseAfterBuy, and a null view model reads as false
         // and yields 8.
         if ((dirtyFlags & 0x40880L) != 0L) {
            boolean viewModelNeedCheckFirstUseAfterBuy;
            if (viewModel != null) {
               viewModelNeedCheckFirstUseAfterBuy = viewModel.isNeedCheckFirstUseAfterBuy();
            } else {
               viewModelNeedCheckFirstUseAfterBuy = false;
            }
            if ((dirtyFlags & 0x40880L) != 0L) {
               if (viewModelNeedCheckFirstUseAfterBuy) {
                  dirtyFlags |= 0x10000000L;
               } else {
                  dirtyFlags |= 0x8000000L;
               }
            }
            productInfoVisibility = viewModelNeedCheckFirstUseAfterBuy ? 0 : 8;
         } else {
            productInfoVisibility = 0;
         }
         // Mask 0x50080 adds property id 74. The first-use-after-buy visibility follows
         // isShowBusiness.
         if ((dirtyFlags & 0x50080L) != 0L) {
            boolean viewModelShowBusiness;
            if (viewModel != null) {
               viewModelShowBusiness = viewModel.isShowBusiness();
            } else {
               viewModelShowBusiness = false;
            }
            if ((dirtyFlags & 0x50080L) != 0L) {
               if (viewModelShowBusiness) {
                  dirtyFlags |= 0x400000L;
               } else {
                  dirtyFlags |= 0x200000L;
               }
            }
            firstUseAfterBuyVisibility = viewModelShowBusiness ? 0 : 8;
         }
         // Mask 0x60080 adds property id 143. The tryout value follows isInTime and is later
         // passed to setProductIndex.
         if ((dirtyFlags & 0x60080L) != 0L) {
            boolean viewModelIsInTime;
            if (viewModel != null) {
               viewModelIsInTime = viewModel.isInTime();
            } else {
               viewModelIsInTime = false;
            }
            if ((dirtyFlags & 0x60080L) != 0L) {
               if (viewModelIsInTime) {
                  dirtyFlags |= 0x1000000L;
               } else {
                  dirtyFlags |= 0x800000L;
               }
            }
            tryoutVisibility = viewModelIsInTime ? 0 : 8;
         }
         if ((dirtyFlags & 0x48080L) != 0L) {
            // The directional flow layout shows only when the view model's own getViewStatus() is
            // SLAVE_PRELOAD, not when mViewStatus is. A null view model compares null and
            // therefore hides it.
            boolean inSlavePreload = (viewModel != null ? viewModel.getViewStatus() : null) == ViewStatus.SLAVE_PRELOAD;
            if ((dirtyFlags & 0x48080L) != 0L) {
               if (inSlavePreload) {
                  dirtyFlags |= 0x4000000L;
               } else {
                  dirtyFlags |= 0x2000000L;
               }
            }
            directionalFlowVisibility = inSlavePreload ? 0 : 8;
         }
         // Mask 0x43080 adds property ids 59 and 172, because the accelerate value combines
         // isBackToMaster with isShowAccelerate.
         if ((dirtyFlags & 0x43080L) != 0L) {
            if (viewModel != null) {
               viewModelBackToMaster = viewModel.isBackToMaster();
            } else {
               viewModelBackToMaster = false;
            }
            if ((dirtyFlags & 0x43080L) != 0L) {
               if (viewModelBackToMaster) {
                  dirtyFlags |= 0x40000000L;
               } else {
                  // Bit 0x20000000 is raised only on this local copy when isBackToMaster is false,
                  // and it is what allows isShowAccelerate to be called below.
                  dirtyFlags |= 0x20000000L;
               }
            }
         } else {
            viewModelBackToMaster = false;
         }
         // Mask 0x44080 adds property id 144. The available service value follows
         // isShowAvailableService and is later passed to setIndex.
         if ((dirtyFlags & 0x44080L) != 0L) {
            boolean viewModelShowAvailableService;
            if (viewModel != null) {
               viewModelShowAvailableService = viewModel.isShowAvailableService();
            } else {
               viewModelShowAvailableService = false;
            }
            if ((dirtyFlags & 0x44080L) != 0L) {
               if (viewModelShowAvailableService) {
                  dirtyFlags |= 0x100000000L;
               } else {
                  dirtyFlags |= 0x80000000L;
               }
            }
            availableServiceVisibility = viewModelShowAvailableService ? 0 : 8;
         } else {
            availableServiceVisibility = 0;
         }
      } else {
         productInfoVisibility = 0;
         viewModelBackToMaster = false;
         availableServiceVisibility = 0;
      }
      // For example, back-to-master false with isShowAccelerate true gives 0. Back-to-master true
      // gives 0 without calling isShowAccelerate. Both false give 8.
      if ((dirtyFlags & 0x20000000L) != 0L && viewModel != null) {
         accelerateShown = viewModel.isShowAccelerate();
      }
      int accelerateVisibility;
      if ((dirtyFlags & 0x43080L) != 0L) {
         if (viewModelBackToMaster) {
            accelerateShown = true;
         }
         if ((dirtyFlags & 0x43080L) != 0L) {
            if (accelerateShown) {
               dirtyFlags |= 0x100000L;
            } else {
               dirtyFlags |= 0x80000L;
            }
         }
         accelerateVisibility = accelerateShown ? 0 : 8;
      } else {
         accelerateVisibility = 0;
      }
      // Mask 0x40100 matches invalidateAll or a new event handler. The same handler, null
      // included, goes to all seven nested bindings.
      if ((dirtyFlags & 0x40100L) != 0L) {
         this.accelerateLayout.setEventHandler(eventHandler);
         this.firstUseAfterBuyLayout.setEventHandler(eventHandler);
         this.availableServiceLayout.setEventHandler(eventHandler);
         this.productInfoLayout.setEventHandler(eventHandler);
         this.tryoutLayout.setEventHandler(eventHandler);
         this.circleBusinessAll.setEventHandler(eventHandler);
         this.directionalFlowLayout.setEventHandler(eventHandler);
      }
      // The view model is pushed only under 0x40080, so a change to a single property, such as id
      // 71, does not push it again.
      if ((dirtyFlags & 0x40080L) != 0L) {
         this.accelerateLayout.setViewModel(viewModel);
         this.firstUseAfterBuyLayout.setViewModel(viewModel);
         this.availableServiceLayout.setViewModel(viewModel);
         this.productInfoLayout.setViewModel(viewModel);
         this.tryoutLayout.setViewModel(viewModel);
         this.circleBusinessAll.setViewModel(viewModel);
         this.directionalFlowLayout.setViewModel(viewModel);
      }
      if ((dirtyFlags & 0x43080L) != 0L) {
         this.accelerateLayout.setPosition(accelerateVisibility);
      }
      if ((dirtyFlags & 0x50080L) != 0L) {
         this.firstUseAfterBuyLayout.setVisibility(firstUseAfterBuyVisibility);
      }
      if ((dirtyFlags & 0x40400L) != 0L) {
         // displayState is passed unchanged as the root LinearLayout's visibility.
         this.mboundView0.setVisibility(displayState);
      }
      if ((dirtyFlags & 0x40200L) != 0L)
      {
         // mViewStatus reaches only the available service and product info bindings; the
         // directional flow uses the view model's status instead.
         this.availableServiceLayout.setViewStatus(viewStatus);
         this.productInfoLayout.setViewStatus(viewStatus);
      }
      if ((dirtyFlags & 0x44080L) != 0L) {
         this.availableServiceLayout.setIndex(availableServiceVisibility);
      }
      if ((dirtyFlags & 0x40880L) != 0L) {
         this.productInfoLayout.setDisplayMode(productInfoVisibility);
      }
      if ((dirtyFlags & 0x60080L) != 0L) {
         this.tryoutLayout.setProductIndex(tryoutVisibility);
      }
      if ((dirtyFlags & 0x48080L) != 0L) {
         this.directionalFlowLayout.setVisibility(directionalFlowVisibility);
      }
      // The nested bindings run after receiving this pass's inputs. executeBindingsOn runs their
      // pending work now, inside this pass.
      executeBindingsOn(this.circleBusinessAll);
      executeBindingsOn(this.productInfoLayout);
      executeBindingsOn(this.accelerateLayout);
      executeBindingsOn(this.availableServiceLayout);
      executeBindingsOn(this.directionalFlowLayout);
      executeBindingsOn(this.firstUseAfterBuyLayout);
      executeBindingsOn(this.tryoutLayout);
   }
}
