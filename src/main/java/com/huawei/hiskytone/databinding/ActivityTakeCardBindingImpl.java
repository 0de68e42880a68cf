/*
 * Binds the take-card screen's views to a TakeCardViewModel and an event handler, including a
 * nested title-bar binding. The view model's LiveData values drive the screen: showData,
 * showSucceed and showError set the visibility of three views, cardTitle and ruleText set two
 * texts, and three click actions go to three buttons. Setters and LiveData callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * recomputes just the values whose bits are set, re-registers the five LiveData observers, and
 * pushes the results to the views and the title bar.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.action.PreventRepeatAction;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;

/**
 * Holds the view references and pending-change bits for one inflated layout; all writes to
 * mDirtyFlags happen inside synchronized(this).
 */
public class ActivityTakeCardBindingImpl extends ActivityTakeCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is mapped into 12 slots; setIncludes says the title-bar layout is included
        // inside the view at index 1 and that its binding lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {9},
            new int[] {R.layout.ui_title_appbar});
        // The labfor and password views carry no expressions, so they are found by id into slots
        // 10 and 11 and handed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labfor, 10);
        sViewsWithIds.put(R.id.password, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Holds the nested title-bar binding from slot 9, not a plain view, so invalidation, lifecycle
     * owner and pending state are passed on to it.
     */
    @Nullable
    private final UiTitleAppbarBinding mboundView10;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton mboundView5;
    @NonNull
    private final RelativeLayout mboundView6;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton mboundView7;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton mboundView8;

    public ActivityTakeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 12-element array, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTakeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching the cases 0 to 4 in
        // onFieldChange and the registration indices in executeBindings.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[10]
            , (huawei.widget.HwEditText) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (UiTitleAppbarBinding) bindings[9];
        setContainedBinding(this.mboundView10);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.huawei.skytone.widget.emui.EmuiButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.huawei.skytone.widget.emui.EmuiButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.huawei.skytone.widget.emui.EmuiButton) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Runs last so the first frame after construction gets a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, yet every mask tested in executeBindings includes 0x80, so
                // this single bit makes every block recompute and push, including the title
                // string.
                mDirtyFlags = 0x80L;
        }
        // The nested binding keeps its own dirty bits, so it must be invalidated separately.
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any bit is set here or the title-bar binding still has its
            // own pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 2 and 130 match the ids passed to notifyPropertyChanged below; any other id
        // returns false and nothing is stored.
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.TakeCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable BaseEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x20 lies outside the 0xdf mask, so setting only a new handler skips all
            // view-model reads and runs just the 0xa0 block that passes the handler to the title
            // bar.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.TakeCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every view-model mask (0xc0 to 0xd0), so a new view model re-reads
            // all five LiveData objects and all three actions, but not the title string.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so slot 0 is showData, 1
        // ruleText, 2 showSucceed, 3 showError and 4 cardTitle; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onTitleChanged((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onHintVisibleChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onEmptyChanged((BooleanLiveData) object, fieldId);
            case 4 :
                return onTextChanged((AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1, the showData bit, only when fieldId is 0, meaning the LiveData value itself
     * changed; other field ids are ignored and return false.
     */
    private boolean onLoadingChanged(BooleanLiveData ViewModelShowData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(AnyThreadMutableLiveData<java.lang.String> ViewModelRuleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintVisibleChanged(BooleanLiveData ViewModelShowSucceed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(BooleanLiveData ViewModelShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(AnyThreadMutableLiveData<java.lang.String> ViewModelCardTitle, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a change arriving during
            // the bind sets fresh bits and causes a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler and view model are read once into locals, so a setter called mid-bind does
        // not mix old and new objects within this pass.
        BaseEventHandler eventHandler = mEventHandler;
        BooleanLiveData viewModelShowData = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowDataGetValue1 = false;
        int viewModelShowDataViewVISIBLEViewGONE = 0;
        PreventRepeatAction viewModelSecondAction = null;
        com.huawei.hiskytone.viewmodel.TakeCardViewModel viewModel = mViewModel;
        AnyThreadMutableLiveData<java.lang.String> viewModelRuleText = null;
        java.lang.String viewModelRuleTextGetValue = null;
        PreventRepeatAction viewModelServerAreaClickAction = null;
        BooleanLiveData viewModelShowSucceed = null;
        java.lang.Boolean viewModelShowSucceedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowSucceedGetValue = false;
        int boundViewModelShowSucceedViewVISIBLEViewGONE = 0;
        BooleanLiveData viewModelShowError = null;
        java.lang.Boolean viewModelShowErrorGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorViewVISIBLEViewGONE = 0;
        AnyThreadMutableLiveData<java.lang.String> viewModelCardTitle = null;
        java.lang.String viewModelCardTitleGetValue = null;
        PreventRepeatAction viewModelThirdAction = null;
        java.lang.String theRoomGetResourcesGetStringR2StringTakeCardTitle = null;

        // 0xdf covers bits 0 to 4, 6 and 7; when only the handler bit 0x20 is set, this whole
        // computation block is skipped.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc0L) != 0) {

                    // With a null view model the three actions stay null and are passed as null to
                    // the buttons below.
                    if (viewModel != null) {
                        // read viewModel.secondAction
                        viewModelSecondAction = viewModel.getSecondAction();
                        // read viewModel.serverAreaClickAction
                        viewModelServerAreaClickAction = viewModel.getServerAreaClickAction();
                        // read viewModel.thirdAction
                        viewModelThirdAction = viewModel.getThirdAction();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showData
                        viewModelShowData = viewModel.getShowData();
                    }
                    // Points observer slot 0 at the current showData object, or clears it when
                    // null, so later changes to the old LiveData no longer mark this binding
                    // dirty.
                    updateLiveDataRegistration(0, viewModelShowData);


                    // safeUnbox turns a null Boolean into false, so a missing view model, a
                    // missing LiveData or a null value all give View.GONE; for example, showData
                    // holding true gives View.VISIBLE on mboundView2.
                    if (viewModelShowData != null) {
                        // read viewModel.showData.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelShowDataGetValue = viewModelShowData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showData.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowDataGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelShowDataGetValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowDataGetValue1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showData.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowDataViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowDataGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ruleText
                        viewModelRuleText = viewModel.getRuleText();
                    }
                    // Slot 1 follows ruleText; a null LiveData leaves the text null, which is then
                    // passed to mboundView4.
                    updateLiveDataRegistration(1, viewModelRuleText);


                    if (viewModelRuleText != null) {
                        // read viewModel.ruleText.getValue()
                        viewModelRuleTextGetValue = viewModelRuleText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSucceed
                        viewModelShowSucceed = viewModel.getShowSucceed();
                    }
                    // Slot 2 follows showSucceed, whose unboxed value sets the visibility of
                    // mboundView6.
                    updateLiveDataRegistration(2, viewModelShowSucceed);


                    if (viewModelShowSucceed != null) {
                        // read viewModel.showSucceed.getValue()
                        viewModelShowSucceedGetValue = viewModelShowSucceed.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSucceed.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowSucceedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSucceedGetValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowSucceedGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSucceed.getValue()) ? View.VISIBLE : View.GONE
                    boundViewModelShowSucceedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowSucceedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showError
                        viewModelShowError = viewModel.getShowError();
                    }
                    // Slot 3 follows showError, whose unboxed value sets the visibility of
                    // mboundView3.
                    updateLiveDataRegistration(3, viewModelShowError);


                    if (viewModelShowError != null) {
                        // read viewModel.showError.getValue()
                        viewModelShowErrorGetValue = viewModelShowError.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showError.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowErrorGetValue);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showError.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardTitle
                        viewModelCardTitle = viewModel.getCardTitle();
                    }
                    // Slot 4 follows cardTitle, whose value becomes the text of mboundView3.
                    updateLiveDataRegistration(4, viewModelCardTitle);


                    if (viewModelCardTitle != null) {
                        // read viewModel.cardTitle.getValue()
                        viewModelCardTitleGetValue = viewModelCardTitle.getValue();
                    }
            }
            // The title string is resolved through the root view's resources only when bit 0x80 is
            // set, which happens on invalidateAll and on the first bind.
            if ((dirtyFlags & 0x80L) != 0) {



                    // read getRoot().getResources()
                    theRoomGetResourcesGetStringR2StringTakeCardTitle = getRoot().getResources().getString(R.string.take_card_title);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa0L) != 0) {

            // Mask 0xa0 means the handler is pushed when it was set or on a full invalidation.
            this.mboundView10.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView10.setTitle(theRoomGetResourcesGetStringR2StringTakeCardTitle);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The title bar gets the same view model, and each button gets its click action
            // through ViewBindingAdapter.setClickAction.
            this.mboundView10.setViewModel(viewModel);
            ViewBindingAdapter.setClickAction(this.mboundView5, viewModelServerAreaClickAction);
            ViewBindingAdapter.setClickAction(this.mboundView7, viewModelSecondAction);
            ViewBindingAdapter.setClickAction(this.mboundView8, viewModelThirdAction);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView2.setVisibility(viewModelShowDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // mboundView3 takes its text from cardTitle and its visibility from showError, so the
            // two masks 0xd0 and 0xc8 update it independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCardTitleGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelRuleTextGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView6.setVisibility(boundViewModelShowSucceedViewVISIBLEViewGONE);
        }
        // Runs the nested binding after its handler, title and view model were set above, so it
        // binds with the new values in this same pass.
        executeBindingsOn(mboundView10);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showData
        flag 1 (0x2L): viewModel.ruleText
        flag 2 (0x4L): viewModel.showSucceed
        flag 3 (0x8L): viewModel.showError
        flag 4 (0x10L): viewModel.cardTitle
        flag 5 (0x20L): eventHandler
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): getRoot().getResources().getString(R.string.take_card_title)
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSucceed.getValue())
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSucceed.getValue())
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showError.getValue())
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showError.getValue())
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showData.getValue())
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showData.getValue())
    flag mapping end*/
}
