/*
 * Keeps a layout's text views, dividers and containers in step with the LiveData values of a
 * UserAuthViewModel, and passes the same model to two included layout bindings. The constructor
 * collects 27 view slots from the inflated root, hands the container, scroll and included-binding
 * slots to the superclass, and keeps the remaining text views and dividers as fields. All pending
 * work is held in one long bitmask, mDirtyFlags. setViewModel, invalidateAll and the LiveData
 * change callbacks only set bits in it under this object's lock. executeBindings later takes and
 * clears the mask, re-reads and re-registers only the LiveData whose bits are set, writes the
 * results to the views, and then runs the included bindings.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.hicloud.databinding.adatpters.ImageViewDataBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.UserAuthBindingIds;

/**
 * Each of the twenty observed sources (local ids 0 to 19) owns one bit of mDirtyFlags, equal to 1
 * shifted left by its id. Bit 20 (0x100000) means the view model was replaced and bit 21
 * (0x200000) means a full invalidation, which is why every update mask in executeBindings contains
 * 0x300000.
 */
public class UserAuthUploadInfoBinding extends UserauthUploadInfoFragmentLayoutBinding {

    /**
     * Describes which slots of the bindings array are filled from included layouts rather than
     * from plain views; it is built once and shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of two views that carry no binding expressions to slots 25 and 26. mapBindings
     * fills these slots, and the constructor passes the scroll view (25) and the confirm title
     * (26) to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 is the slot count and must match the size given to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Slot 24 is filled from the bottom include layout placed under the root at index 0. The
        // constructor casts that slot to UploadBottomIncloudLayoutBinding, so index,
        // layout and type must stay in step.
        sIncludes.setIncludes(0, 
            new String[] {"userauth_upload_bottom_incloud_layout"},
            new int[] {24},
            new int[] {R.layout.userauth_upload_bottom_incloud_layout});
        // Slot 23 is filled from the info include layout placed under the view at index 1, and is
        // cast to UploadInfoIncludeLayoutBinding.
        sIncludes.setIncludes(1, 
            new String[] {"userauth_upload_info_include_layout"},
            new int[] {23},
            new int[] {R.layout.userauth_upload_info_include_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userauth_scroll_view, 25);
        sViewsWithIds.put(R.id.userauth_info_confirm_title, 26);
    }
    /**
     * Slot 0, the layout root; it is also the parent index used for the bottom include in
     * sIncludes.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 1; the info include is placed under this view.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * The text views and dividers below sit in slots 3 to 8, 10 to 13, 15 to 18 and 20 to 22, and
     * the field order does not follow slot order; for example noteTextView is slot 3 and
     * valueTextView is slot 22.
     */
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView titleTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiDivider topDivider;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView subtitleTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView hintTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView contentTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiDivider middleDivider;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView detailTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView actionTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView labelTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiDivider bottomDivider;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView valueTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView noteTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView captionTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiDivider endDivider;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView statusTextView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView footerTextView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with
     * 0x200000 before any binding pass reads it. Every read and write is done inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 27 slots from the inflated root and delegates to the private constructor, which
     * does the casting.
     */
    public UserAuthUploadInfoBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its expected view or binding type, so a layout whose view at a slot has
     * another type fails here with a ClassCastException.
     */
    private UserAuthUploadInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 tells the superclass how many local field ids (0 to 19) this binding observes. Slots
        // 19, 2, 14, 4 and 9 are the container layouts, 25 and 26 are the views from
        // sViewsWithIds, and 24 and 23 are the included bindings.
        super(bindingComponent, root, 20
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.huawei.hiskytone.view.SkytoneNestedScrollView) bindings[25]
            , (UploadBottomIncloudLayoutBinding) bindings[24]
            , (UploadInfoIncludeLayoutBinding) bindings[23]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view; every mapped view below is
        // handled the same way.
        this.rootLayout.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.titleTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[10];
        this.titleTextView.setTag(null);
        this.topDivider = (com.huawei.skytone.widget.emui.EmuiDivider) bindings[11];
        this.topDivider.setTag(null);
        this.subtitleTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[12];
        this.subtitleTextView.setTag(null);
        this.hintTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[13];
        this.hintTextView.setTag(null);
        this.contentTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[15];
        this.contentTextView.setTag(null);
        this.middleDivider = (com.huawei.skytone.widget.emui.EmuiDivider) bindings[16];
        this.middleDivider.setTag(null);
        this.detailTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[17];
        this.detailTextView.setTag(null);
        this.actionTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[18];
        this.actionTextView.setTag(null);
        this.labelTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[20];
        this.labelTextView.setTag(null);
        this.bottomDivider = (com.huawei.skytone.widget.emui.EmuiDivider) bindings[21];
        this.bottomDivider.setTag(null);
        this.valueTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[22];
        this.valueTextView.setTag(null);
        this.noteTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[3];
        this.noteTextView.setTag(null);
        this.captionTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[5];
        this.captionTextView.setTag(null);
        this.endDivider = (com.huawei.skytone.widget.emui.EmuiDivider) bindings[6];
        this.endDivider.setTag(null);
        this.statusTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[7];
        this.statusTextView.setTag(null);
        this.footerTextView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[8];
        this.footerTextView.setTag(null);
        // These five containers are superclass fields, set from the layouts passed to super above;
        // their tags are cleared in the same way.
        this.headerLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Registers both included bindings as children of this one, so a rebind they request is
        // routed through this binding.
        setContainedBinding(this.includedBaseBinding);
        setContainedBinding(this.includedFooterBinding);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills every view even if setViewModel
        // is never called.
        invalidateAll();
    }

    /**
     * Assigns bit 21 instead of ORing it, which drops any pending bits. Nothing is lost, because
     * bit 21 is in every update mask and the next pass recomputes all values anyway. Both included
     * bindings are invalidated too, and then one rebind is requested for this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        includedFooterBinding.invalidateAll();
        includedBaseBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding has
     * pending work. The own flags are read under the lock, and the included bindings are asked
     * only after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedFooterBinding.hasPendingBindings()) {
            return true;
        }
        if (includedBaseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the viewModel id is accepted. For any other id the value is ignored and false is
     * returned, so the caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (UserAuthBindingIds.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 20, so the next pass re-reads every LiveData from the new model, moves all
     * observers to it, and hands the model to both included bindings. Passing null clears those
     * registrations: texts become null, flag-driven views become hidden, dividers receive 0 and
     * the enable-driven views stay enabled.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Notifies property observers of this binding before the rebind is queued.
        notifyPropertyChanged(UserAuthBindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both included bindings, so their LiveData observation follows the
     * same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedFooterBinding.setLifecycleOwner(lifecycleOwner);
        includedBaseBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed source reports a change. Each case casts to the type used with that
     * id; for LiveData this is the id given to updateLiveDataRegistration in executeBindings, and
     * cases 5 and 6 receive the included bindings. A true result makes the base class schedule a
     * rebind, and ids outside 0 to 19 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged0((MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onLiveDataChanged1((AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onLiveDataChanged2((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onLiveDataChanged3((AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onLiveDataChanged4((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onLiveDataChanged5((UploadInfoIncludeLayoutBinding) object, fieldId);
            case 6 :
                return onLiveDataChanged6((UploadBottomIncloudLayoutBinding) object, fieldId);
            case 7 :
                return onLiveDataChanged7((AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onLiveDataChanged8((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onLiveDataChanged9((AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onLiveDataChanged10((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onLiveDataChanged11((MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onLiveDataChanged12((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onLiveDataChanged13((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onLiveDataChanged14((MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onLiveDataChanged15((MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onLiveDataChanged16((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onLiveDataChanged17((AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onLiveDataChanged18((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onLiveDataChanged19((AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (_all) counts: it sets bit 0 and asks for a rebind, while any
     * other field id is ignored. Each method below follows the same rule with bit 1 << id; for
     * example id 11 sets 0x800 and id 19 sets 0x80000.
     */
    private boolean onLiveDataChanged0(MediatorLiveData<java.lang.Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged1(AnyThreadMutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged2(AnyThreadMutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged3(AnyThreadMutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged4(AnyThreadMutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Changes of the info include set bit 5 (0x20). That bit lies outside the 0x3fff9f mask in
     * executeBindings, so such a pass reads no view model values, writes no views here, and only
     * lets the included bindings run.
     */
    private boolean onLiveDataChanged5(UploadInfoIncludeLayoutBinding binding, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 6 (0x40) for the bottom include, handled the same way as bit 5.
     */
    private boolean onLiveDataChanged6(UploadBottomIncloudLayoutBinding binding, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged7(AnyThreadMutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged8(AnyThreadMutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged9(AnyThreadMutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged10(AnyThreadMutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 11 carries an Integer, which executeBindings unboxes and hands to topDivider.
     */
    private boolean onLiveDataChanged11(MediatorLiveData<java.lang.Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged12(AnyThreadMutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged13(AnyThreadMutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged14(MediatorLiveData<java.lang.Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged15(MediatorLiveData<java.lang.Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged16(AnyThreadMutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged17(AnyThreadMutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged18(AnyThreadMutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Highest observed id; 0x80000 is the last of the twenty source bits, just below the view
     * model bit 0x100000.
     */
    private boolean onLiveDataChanged19(AnyThreadMutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case UserAuthBindingIds._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * One binding pass. It takes a dirty snapshot, recomputes only the values whose source bit,
     * the view model bit or the invalidate bit is set, writes those values to the views under the
     * same masks, and finally runs both included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass works with the same model even if
        // setViewModel runs at the same time.
        UserAuthViewModel viewModel = mViewModel;
        // Defaults used when a block is skipped. They are never written to a view in that case,
        // because each write below is guarded by the same mask as the block that computes its
        // value.
        int viewModelPageValue = 0;
        int viewModelEnabledFlagVisibility = 0;
        java.lang.String viewModelNumberInput = null;
        int viewModelLockFlagVisibility = 0;
        java.lang.String viewModelHintText = null;
        int viewModelValidFlagVisibility = 0;
        java.lang.String viewModelTextValueJavaLangString = null;
        int viewModelBusyFlagVisibility = 0;
        java.lang.String viewModelDateInput = null;
        int viewModelDayCountJavaLangInteger_unbox_viewModelDayCount_ = 0;
        java.lang.String viewModelNameValue = null;
        java.lang.String viewModelInputText = null;
        int viewModelNumberValueJavaLangInteger_unbox_viewModelNumberValue_ = 0;
        int viewModelRightCountJavaLangInteger_unbox_viewModelRightCount_ = 0;
        java.lang.String viewModelCodeValue = null;
        boolean viewModelNextEnabled = false;
        java.lang.String viewModelTokenValue = null;
        int viewModelErrorFlagVisibility = 0;

        // 0x3fff9f covers bits 0 to 4 and 7 to 21 and leaves out the included-binding bits 5 and
        // 6, so a pass caused only by those bits skips every view model read.
        if ((dirtyFlags & 0x3fff9fL) != 0) {
            // Runs when id 0 changed or when the model was set or invalidated. With a null model
            // or a null value, the registration for id 0 is cleared and safeUnbox yields 0.
            if ((dirtyFlags & 0x300001L) != 0) {
                LiveData<java.lang.Integer> viewModelPageValue1 = null;
                if (viewModel != null) {
                    viewModelPageValue1 = viewModel.getPageValue();
                }
                // Re-registering under id 0 moves the observer to the LiveData the current model
                // returns, so a replaced model stops driving this view.
                updateLiveDataRegistration(0, viewModelPageValue1);
                viewModelPageValue = ViewDataBinding.safeUnbox(viewModelPageValue1 != null ? viewModelPageValue1.getValue() : null);
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                LiveData<java.lang.Boolean> viewModelEnabledFlag = null;
                if (viewModel != null) {
                    viewModelEnabledFlag = viewModel.getEnabledFlag();
                }
                updateLiveDataRegistration(1, viewModelEnabledFlag);
                // A missing value counts as false, so a null model or null value hides
                // subtitleTextView.
                boolean viewModelEnabledFlagValue = ViewDataBinding.safeUnbox(viewModelEnabledFlag != null ? viewModelEnabledFlag.getValue() : null);
                if ((dirtyFlags & 0x300002L) != 0) {
                    dirtyFlags |= viewModelEnabledFlagValue ? 0x8000000L : 0x4000000L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE; for example, a true flag gives 0 and the
                // subtitle is shown.
                viewModelEnabledFlagVisibility = viewModelEnabledFlagValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                LiveData<java.lang.String> viewModelNumberInput1 = null;
                if (viewModel != null) {
                    viewModelNumberInput1 = viewModel.getNumberInput();
                }
                updateLiveDataRegistration(2, viewModelNumberInput1);
                // Text values stay null when the model or the LiveData is null, and that null is
                // what setText receives below.
                if (viewModelNumberInput1 != null) {
                    viewModelNumberInput = viewModelNumberInput1.getValue();
                }
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                LiveData<java.lang.Boolean> viewModelLockFlag = null;
                if (viewModel != null) {
                    viewModelLockFlag = viewModel.getLockFlag();
                }
                updateLiveDataRegistration(3, viewModelLockFlag);
                boolean viewModelLockFlagValue = ViewDataBinding.safeUnbox(viewModelLockFlag != null ? viewModelLockFlag.getValue() : null);
                if ((dirtyFlags & 0x300008L) != 0) {
                    dirtyFlags |= viewModelLockFlagValue ? 0x20000000L : 0x10000000L;
                }
                viewModelLockFlagVisibility = viewModelLockFlagValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                LiveData<java.lang.String> viewModelHintText1 = null;
                if (viewModel != null) {
                    viewModelHintText1 = viewModel.getHintText();
                }
                updateLiveDataRegistration(4, viewModelHintText1);
                if (viewModelHintText1 != null) {
                    viewModelHintText = viewModelHintText1.getValue();
                }
            }
            // Id 7 comes next because ids 5 and 6 belong to the included bindings, not to
            // LiveData.
            if ((dirtyFlags & 0x300080L) != 0) {
                LiveData<java.lang.Boolean> viewModelValidFlag = null;
                if (viewModel != null) {
                    viewModelValidFlag = viewModel.getValidFlag();
                }
                updateLiveDataRegistration(7, viewModelValidFlag);
                boolean viewModelValidFlagValue = ViewDataBinding.safeUnbox(viewModelValidFlag != null ? viewModelValidFlag.getValue() : null);
                if ((dirtyFlags & 0x300080L) != 0) {
                    dirtyFlags |= viewModelValidFlagValue ? 0x800000L : 0x400000L;
                }
                viewModelValidFlagVisibility = viewModelValidFlagValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                LiveData<java.lang.String> viewModelTextValue = null;
                if (viewModel != null) {
                    viewModelTextValue = viewModel.getTextValue();
                }
                updateLiveDataRegistration(8, viewModelTextValue);
                if (viewModelTextValue != null) {
                    viewModelTextValueJavaLangString = viewModelTextValue.getValue();
                }
            }
            // The busy flag drives two views, bottomDivider and valueTextView, which are shown or
            // hidden together below.
            if ((dirtyFlags & 0x300200L) != 0) {
                LiveData<java.lang.Boolean> viewModelBusyFlag = null;
                if (viewModel != null) {
                    viewModelBusyFlag = viewModel.getBusyFlag();
                }
                updateLiveDataRegistration(9, viewModelBusyFlag);
                boolean viewModelBusyFlagValue = ViewDataBinding.safeUnbox(viewModelBusyFlag != null ? viewModelBusyFlag.getValue() : null);
                if ((dirtyFlags & 0x300200L) != 0) {
                    dirtyFlags |= viewModelBusyFlagValue ? 0x80000000L : 0x40000000L;
                }
                viewModelBusyFlagVisibility = viewModelBusyFlagValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                LiveData<java.lang.String> viewModelDateInput1 = null;
                if (viewModel != null) {
                    viewModelDateInput1 = viewModel.getDateInput();
                }
                updateLiveDataRegistration(10, viewModelDateInput1);
                if (viewModelDateInput1 != null) {
                    viewModelDateInput = viewModelDateInput1.getValue();
                }
            }
            // Integer sources (ids 0, 11, 14 and 15) are unboxed with safeUnbox, so a null value
            // becomes 0 before it reaches setImageSrc.
            if ((dirtyFlags & 0x300800L) != 0) {
                LiveData<java.lang.Integer> viewModelDayCount1 = null;
                if (viewModel != null) {
                    viewModelDayCount1 = viewModel.getDayCount();
                }
                updateLiveDataRegistration(11, viewModelDayCount1);
                viewModelDayCountJavaLangInteger_unbox_viewModelDayCount_ = ViewDataBinding.safeUnbox(viewModelDayCount1 != null ? viewModelDayCount1.getValue() : null);
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                LiveData<java.lang.String> viewModelNameValue1 = null;
                if (viewModel != null) {
                    viewModelNameValue1 = viewModel.getNameValue();
                }
                updateLiveDataRegistration(12, viewModelNameValue1);
                if (viewModelNameValue1 != null) {
                    viewModelNameValue = viewModelNameValue1.getValue();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                LiveData<java.lang.String> viewModelInputText1 = null;
                if (viewModel != null) {
                    viewModelInputText1 = viewModel.getInputText();
                }
                updateLiveDataRegistration(13, viewModelInputText1);
                if (viewModelInputText1 != null) {
                    viewModelInputText = viewModelInputText1.getValue();
                }
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                LiveData<java.lang.Integer> viewModelNumberValue = null;
                if (viewModel != null) {
                    viewModelNumberValue = viewModel.getNumberValue();
                }
                updateLiveDataRegistration(14, viewModelNumberValue);
                viewModelNumberValueJavaLangInteger_unbox_viewModelNumberValue_ = ViewDataBinding.safeUnbox(viewModelNumberValue != null ? viewModelNumberValue.getValue() : null);
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                LiveData<java.lang.Integer> viewModelRightCount = null;
                if (viewModel != null) {
                    viewModelRightCount = viewModel.getRightCount();
                }
                updateLiveDataRegistration(15, viewModelRightCount);
                viewModelRightCountJavaLangInteger_unbox_viewModelRightCount_ = ViewDataBinding.safeUnbox(viewModelRightCount != null ? viewModelRightCount.getValue() : null);
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                LiveData<java.lang.String> viewModelCodeValue1 = null;
                if (viewModel != null) {
                    viewModelCodeValue1 = viewModel.getCodeValue();
                }
                updateLiveDataRegistration(16, viewModelCodeValue1);
                if (viewModelCodeValue1 != null) {
                    viewModelCodeValue = viewModelCodeValue1.getValue();
                }
            }
            // A null model or a null value unboxes to false, so after the negation the affected
            // views stay enabled and clickable.
            if ((dirtyFlags & 0x320000L) != 0) {
                LiveData<java.lang.Boolean> viewModelNextEnabled1 = null;
                if (viewModel != null) {
                    viewModelNextEnabled1 = viewModel.getNextEnabled();
                }
                updateLiveDataRegistration(17, viewModelNextEnabled1);
                // the views are enabled while the observed flag is false
                viewModelNextEnabled = !ViewDataBinding.safeUnbox(viewModelNextEnabled1 != null ? viewModelNextEnabled1.getValue() : null);
            }
            // Id 18 supplies valueTextView's text, while id 9 controls its visibility.
            if ((dirtyFlags & 0x340000L) != 0) {
                LiveData<java.lang.String> viewModelTokenValue1 = null;
                if (viewModel != null) {
                    viewModelTokenValue1 = viewModel.getTokenValue();
                }
                updateLiveDataRegistration(18, viewModelTokenValue1);
                if (viewModelTokenValue1 != null) {
                    viewModelTokenValue = viewModelTokenValue1.getValue();
                }
            }
            // The error flag is the only source whose visibility is applied to a container,
            // titleLayout.
            if ((dirtyFlags & 0x380000L) != 0) {
                LiveData<java.lang.Boolean> viewModelErrorFlag = null;
                if (viewModel != null) {
                    viewModelErrorFlag = viewModel.getErrorFlag();
                }
                updateLiveDataRegistration(19, viewModelErrorFlag);
                boolean viewModelErrorFlagValue = ViewDataBinding.safeUnbox(viewModelErrorFlag != null ? viewModelErrorFlag.getValue() : null);
                if ((dirtyFlags & 0x380000L) != 0) {
                    dirtyFlags |= viewModelErrorFlagValue ? 0x2000000L : 0x1000000L;
                }
                viewModelErrorFlagVisibility = viewModelErrorFlagValue ? 0 : 8;
            }
        }
        // The single negated flag sets enabled on eight text views and clickable on four
        // containers; titleLayout is not part of the clickable group.
        if ((dirtyFlags & 0x320000L) != 0) {
            this.titleTextView.setEnabled(viewModelNextEnabled);
            this.hintTextView.setEnabled(viewModelNextEnabled);
            this.contentTextView.setEnabled(viewModelNextEnabled);
            this.actionTextView.setEnabled(viewModelNextEnabled);
            this.labelTextView.setEnabled(viewModelNextEnabled);
            this.noteTextView.setEnabled(viewModelNextEnabled);
            this.captionTextView.setEnabled(viewModelNextEnabled);
            this.footerTextView.setEnabled(viewModelNextEnabled);

            this.headerLayout.setClickable(viewModelNextEnabled);
            this.contentLayout.setClickable(viewModelNextEnabled);
            this.actionLayout.setClickable(viewModelNextEnabled);
            this.footerLayout.setClickable(viewModelNextEnabled);
        }
        // Each write below is touched only when its source, the model or the invalidate bit
        // changed. For example, a snapshot of 0x2000 updates titleTextView's text and nothing else
        // apart from the included passes.
        if ((dirtyFlags & 0x302000L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, viewModelInputText);
        }
        // topDivider receives the unboxed id 11 value through
        // ImageViewDataBindingAdapter.setImageSrc; three other dividers get ids 14, 0 and 15 the
        // same way below.
        if ((dirtyFlags & 0x300800L) != 0) {
            ImageViewDataBindingAdapter.setImageSrc(this.topDivider, viewModelDayCountJavaLangInteger_unbox_viewModelDayCount_);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleTextView, viewModelNameValue);
        }
        // Text and visibility of the same view come from different sources, so each has its own
        // mask; subtitleTextView's text follows id 12 and its visibility follows id 1.
        if ((dirtyFlags & 0x300002L) != 0) {
            this.subtitleTextView.setVisibility(viewModelEnabledFlagVisibility);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            TextViewBindingAdapter.setText(this.contentTextView, viewModelNumberInput);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            ImageViewDataBindingAdapter.setImageSrc(this.middleDivider, viewModelNumberValueJavaLangInteger_unbox_viewModelNumberValue_);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            TextViewBindingAdapter.setText(this.detailTextView, viewModelCodeValue);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            this.detailTextView.setVisibility(viewModelLockFlagVisibility);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            TextViewBindingAdapter.setText(this.labelTextView, viewModelDateInput);
        }
        // bottomDivider takes its image from id 0 and its visibility from id 9 in the next block.
        if ((dirtyFlags & 0x300001L) != 0) {
            ImageViewDataBindingAdapter.setImageSrc(this.bottomDivider, viewModelPageValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            this.bottomDivider.setVisibility(viewModelBusyFlagVisibility);
            this.valueTextView.setVisibility(viewModelBusyFlagVisibility);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            TextViewBindingAdapter.setText(this.valueTextView, viewModelTokenValue);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            TextViewBindingAdapter.setText(this.captionTextView, viewModelHintText);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            ImageViewDataBindingAdapter.setImageSrc(this.endDivider, viewModelRightCountJavaLangInteger_unbox_viewModelRightCount_);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            TextViewBindingAdapter.setText(this.statusTextView, viewModelTextValueJavaLangString);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            this.statusTextView.setVisibility(viewModelValidFlagVisibility);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            this.titleLayout.setVisibility(viewModelErrorFlagVisibility);
        }
        // Only a new model or a full invalidation passes the model on; changes to single LiveData
        // values do not reach the included bindings through this step.
        if ((dirtyFlags & 0x300000L) != 0) {
            this.includedBaseBinding.setViewModel(viewModel);
            this.includedFooterBinding.setViewModel(viewModel);
        }
        // The included bindings run last, after they have received the current model in the step
        // above, so their views reflect the same model as this layout.
        executeBindingsOn(includedFooterBinding);
        executeBindingsOn(includedBaseBinding);
    }
}
