/*
 * Binds the user-auth layout to a UserAuthViewModel and drives two included layouts, a capture
 * section and a bottom section. Four LiveData values, the tips text and three selection flags, are
 * observed in local field slots. Each of their changes, or a new view model, sets a bit in
 * mDirtyFlags. executeBindings snapshots those bits, rereads only the flagged values and updates
 * the matching radios and text. The view model, invalidation, lifecycle owner and each binding
 * pass are forwarded to both includes, and their pending work counts toward hasPendingBindings.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.adatpters.CompoundButtonDataBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiHwRadioButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public  class UserAuthFragmentBindingImpl extends UserAuthFragmentBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        // Sets up eight view slots. The bottom layout is included under slot 0, the root, and
        // lands at slot 7; the capture layout is included under slot 1 and lands at slot 6. No
        // id-only views exist, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"userauth_content_bottom_incloud_layout"}, new int[] {7}, new int[] {R.layout.userauth_content_bottom_incloud_layout});
        sIncludes.setIncludes(1, new String[] {"userauth_content_capture_include_layout"}, new int[] {6}, new int[] {R.layout.userauth_content_capture_include_layout});
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is otherSelected, 0x2 the capture include, 0x4 tipsText, 0x8 passSelected, 0x10
     * passportSelected, 0x20 the bottom include, 0x40 a new view model and 0x80 a full
     * invalidation; the starting value of -1 makes the first pass pending.
     */
    private  long mDirtyFlags = -1L;
    private  final RelativeLayout mboundView0;
    private  final RefreshLinearLayout mboundView1;
    private  final EmuiTextView mboundView2;
    /**
     * Radio whose checked state follows passportSelected and whose change action is passportCheck.
     */
    private  final EmuiHwRadioButton mboundView3;
    /**
     * Radio whose checked state follows otherSelected and whose change action is otherCheck.
     */
    private  final EmuiHwRadioButton mboundView5;

    public UserAuthFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserAuthFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses six local field slots. Slots 0, 2, 3 and 4 hold LiveData from the view model, and
        // onFieldChange treats slots 1 and 5 as the two includes.
        super(bindingComponent, root, 6
            , (ContentBottomIncludeBinding) bindings[7]
            , (ContentCaptureIncludeBinding) bindings[6]
            , (EmuiHwRadioButton) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RefreshLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EmuiTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EmuiHwRadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (EmuiHwRadioButton) bindings[5];
        this.mboundView5.setTag(null);
        // Marks this binding as the container of each include, so a rebind request from an include
        // is routed to this binding.
        setContainedBinding(this.contentBottom);
        setContainedBinding(this.contentCapture);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, which every mask in executeBindings contains, and also invalidates both
     * includes so they rebind fully in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        contentCapture.invalidateAll();
        contentBottom.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending when this binding has any bit set or when either include still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentCapture.hasPendingBindings()) {
            return true;
        }
        if (contentBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in every mask, so a new view model causes all four LiveData values and the three
     * check actions to be reread and both includes to be given the view model.
     */
    @Override
    public void setViewModel(@Nullable UserAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwarded so the includes observe their LiveData with the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentCapture.setLifecycleOwner(lifecycleOwner);
        contentBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 2 is
        // tipsText, 3 passSelected and 4 passportSelected.
        switch (localFieldId) {
            case 0 :
                // Local field 0 is registered on getOtherSelected() in executeBindings.
                return onChangeFirstRadio((BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeContentCapture((ContentCaptureIncludeBinding) object, fieldId);
            case 2 :
                return onChangeTitleLiveData((AnyThreadMutableLiveData<CharSequence>) object, fieldId);
            case 3 :
                return onChangeSecondRadio((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeAgreeLiveData((BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeContentBottom((ContentBottomIncludeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, it reacts only to BR._all, sets its own bit and returns true so a
     * rebind can be scheduled; slot 0 maps to bit 0x1.
     */
    private boolean onChangeFirstRadio(BooleanLiveData FirstRadio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for a change reported by the capture include.
     */
    private boolean onChangeContentCapture(ContentCaptureIncludeBinding ContentCapture, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(AnyThreadMutableLiveData<CharSequence> TitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondRadio(BooleanLiveData SecondRadio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreeLiveData(BooleanLiveData AgreeLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20 for a change reported by the bottom include.
     */
    private boolean onChangeContentBottom(ContentBottomIncludeBinding ContentBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under one lock, so changes arriving during binding set fresh
        // bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOtherSelected = false;
        java.lang.CharSequence viewModelTipsText = null;
        boolean viewModelPassSelected = false;
        boolean viewModelPassportSelected = false;
        CheckedAction viewModelOtherCheck = null;
        CheckedAction viewModelPassportCheck = null;
        CheckedAction viewModelHkMacaoCheck = null;
        UserAuthViewModel viewModel = mViewModel;

        // 0xc1 is 0x80 | 0x40 | 0x1, so other-selected is reread on a full invalidation, a new
        // view model or its own change. For example, if only passSelected changed, the flags are
        // 0x8, so only the 0xc8 blocks run and the other radios keep their state.
        if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelOtherSelectedLiveData = null;

                if (viewModel != null) {
                    // read viewModel.otherSelected
                    viewModelOtherSelectedLiveData = viewModel.getOtherSelected();
                }
                // Points slot 0 at the current view model's LiveData on each pass, so observation
                // follows a swapped view model.
                updateLiveDataRegistration(0, viewModelOtherSelectedLiveData);
                // safeUnbox turns a null value, or a missing view model, into false, so the radio
                // shows unchecked.
                viewModelOtherSelected = safeUnbox(viewModelOtherSelectedLiveData != null ? (Boolean) viewModelOtherSelectedLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelTipsTextLiveData = null;

                if (viewModel != null) {
                    // read viewModel.tipsText
                    viewModelTipsTextLiveData = viewModel.getTipsText();
                }
                updateLiveDataRegistration(2, viewModelTipsTextLiveData);
                // A missing view model or LiveData leaves the tips text null.
                if (viewModelTipsTextLiveData != null) {
                    viewModelTipsText = (CharSequence) viewModelTipsTextLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelPassSelectedLiveData = null;

                if (viewModel != null) {
                    // read viewModel.passSelected
                    viewModelPassSelectedLiveData = viewModel.getPassSelected();
                }
                updateLiveDataRegistration(3, viewModelPassSelectedLiveData);
                viewModelPassSelected = safeUnbox(viewModelPassSelectedLiveData != null ? (Boolean) viewModelPassSelectedLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelPassportSelectedLiveData = null;

                if (viewModel != null) {
                    // read viewModel.passportSelected
                    viewModelPassportSelectedLiveData = viewModel.getPassportSelected();
                }
                updateLiveDataRegistration(4, viewModelPassportSelectedLiveData);
                viewModelPassportSelected = safeUnbox(viewModelPassportSelectedLiveData != null ? (Boolean) viewModelPassportSelectedLiveData.getValue() : null);
        }
        // The three check actions are plain reads and are not observed, so they change only with a
        // new view model or a full invalidation (0xc0).
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.otherCheck
                    viewModelOtherCheck = viewModel.getOtherCheck();
                    // read viewModel.passportCheck
                    viewModelPassportCheck = viewModel.getPassportCheck();
                    // read viewModel.hkMacaoCheck
                    viewModelHkMacaoCheck = viewModel.getHkMacaoCheck();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelTipsText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelPassportSelected);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Each radio's change action comes from the view model: mboundView3 uses
            // passportCheck, mboundView5 uses otherCheck and radioButton uses hkMacaoCheck.
            CompoundButtonDataBindingAdapter.setCheckChanged(this.mboundView3, viewModelPassportCheck);
            CompoundButtonDataBindingAdapter.setCheckChanged(this.mboundView5, viewModelOtherCheck);
            // Gives both includes the same view model in the same 0xc0 case; their bindings are
            // then run by the executeBindingsOn calls at the end.
            this.contentBottom.setViewModel(viewModel);
            this.contentCapture.setViewModel(viewModel);
            CompoundButtonDataBindingAdapter.setCheckChanged(this.radioButton, viewModelHkMacaoCheck);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelOtherSelected);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelPassSelected);
        }
        // Runs the includes after this binding's own views, and after any new view model has been
        // handed to them above, with the capture section first and then the bottom section.
        executeBindingsOn(contentCapture);
        executeBindingsOn(contentBottom);
    }
}
