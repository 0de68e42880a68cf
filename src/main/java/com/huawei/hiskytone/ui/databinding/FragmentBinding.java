/*
 * Binds a VSimSettingsViewModel onto a settings screen of cards, two switches and text views. The
 * view model object itself is not observed: assigning it sets bit 0x80. Seven LiveData values
 * taken from it sit in observable slots 0–6, each owning one dirty bit from 0x1 to 0x40. Setters
 * and change callbacks only OR bits into mDirtyFlags under the lock and request a rebind.
 * executeBindings snapshots and clears those bits, reads only the values whose masks match, and
 * pushes them to the views. Plain getters, such as the click actions and the vSim enabled and
 * available flags, are read only when the view model is set or everything is invalidated.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.CompoundButtonDataBindingAdapter;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.VSimSettingsViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiHwSwitch;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public class FragmentBinding extends ActivitySettingAdvancedBinding  {

    /**
     * There are no included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are found by resource id and stored at
     * indices 13–20 of the bindings array. All eight are passed on to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.net_connect_pro_tv, 13);
        sViewsWithIds.put(R.id.net_connect_pro_sub_tv, 14);
        sViewsWithIds.put(R.id.server_upgrade_ability_tv, 15);
        sViewsWithIds.put(R.id.server_upgrade_ability_sub_tv, 16);
        sViewsWithIds.put(R.id.vsiminit_text, 17);
        sViewsWithIds.put(R.id.vsiminit_layout_item_img, 18);
        sViewsWithIds.put(R.id.home_area, 19);
        sViewsWithIds.put(R.id.home_area_layout_item_img, 20);
    }
    // views
    @NonNull
    private final LinearLayout mContainer;
    /**
     * mFirstLayout is shown only while isVSimEnabled is true.
     */
    @NonNull
    private final LinearLayout mFirstLayout;
    /**
     * mWrapperLayout is the click target for netConnectClick.
     */
    @NonNull
    private final FontWrapLinearLayout mWrapperLayout;
    /**
     * mCardView is visible only when the vSim is both available and enabled.
     */
    @NonNull
    private final EmuiAdvancedCardView mCardView;
    /**
     * mSecondLayout is the click target for netConnectEnhanceClick.
     */
    @NonNull
    private final FontWrapLinearLayout mSecondLayout;
    /**
     * mCardTitle takes the primary click action and uses serverAbilityText as its content
     * description.
     */
    @NonNull
    private final EmuiAdvancedCardView mCardTitle;
    /**
     * mSecondCard's visibility follows isVSimAvailable.
     */
    @NonNull
    private final EmuiAdvancedCardView mSecondCard;
    /**
     * mThirdCard is visible only while the vSim is not enabled, and it takes the server-ability
     * enhance click action.
     */
    @NonNull
    private final EmuiAdvancedCardView mThirdCard;

    /**
     * Maps the tagged views and the id-listed views into 21 slots (0–20) and delegates.
     */
    public FragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, one per watched LiveData, matching the cases of
        // onFieldChange.
        super(bindingComponent, root, 7
            , (TextView) bindings[19]
            , (ImageView) bindings[20]
            , (EmuiTextView) bindings[9]
            , (EmuiTextView) bindings[14]
            , (EmuiHwSwitch) bindings[3]
            , (TextView) bindings[13]
            , (EmuiAdvancedCardView) bindings[4]
            , (EmuiTextView) bindings[16]
            , (EmuiHwSwitch) bindings[5]
            , (TextView) bindings[15]
            , (FontWrapLinearLayout) bindings[7]
            , (ImageView) bindings[18]
            , (TextView) bindings[17]
            );
        // The tags served only to let mapBindings find these views, so they are cleared once the
        // views are captured.
        this.firstText.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mFirstLayout = (LinearLayout) bindings[1];
        this.mFirstLayout.setTag(null);
        this.mWrapperLayout = (FontWrapLinearLayout) bindings[10];
        this.mWrapperLayout.setTag(null);
        this.mCardView = (EmuiAdvancedCardView) bindings[11];
        this.mCardView.setTag(null);
        this.mSecondLayout = (FontWrapLinearLayout) bindings[12];
        this.mSecondLayout.setTag(null);
        this.mCardTitle = (EmuiAdvancedCardView) bindings[2];
        this.mCardTitle.setTag(null);
        this.mSecondCard = (EmuiAdvancedCardView) bindings[6];
        this.mSecondCard.setTag(null);
        this.mThirdCard = (EmuiAdvancedCardView) bindings[8];
        this.mThirdCard.setTag(null);
        this.switchOne.setTag(null);
        this.cardView.setTag(null);
        this.switchTwo.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x100 and schedules the first bind.
        invalidateAll();
    }

    /**
     * 0x100 is in every mask executeBindings tests, so it alone forces a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True from any setter or change callback until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only t1 is accepted. Any other id changes nothing and returns false. A value that is not a
     * VSimSettingsViewModel throws a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (UiBindingIds.t1 == variableId) {
            setViewModel((VSimSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is not registered for observation, so later changes to its plain getters show up
     * only after another setViewModel or invalidateAll. Bit 0x80 is in every mask, so a new model
     * rebinds all views and re-registers all seven LiveData slots against it.
     */
    @Override
    public void setViewModel(@Nullable VSimSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    /**
     * Slot k maps to bit 1<<k, so slot 0 maps to 0x1 and slot 6 to 0x40. The method returns true
     * only when a bit was set, prompting the base class to schedule a bind. An unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstBooleanChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onSecondBooleanChanged((BooleanLiveData) object, fieldId);
            case 2 :
                return onThirdTextChanged((CharSequenceLiveData) object, fieldId);
            case 3 :
                return onFourthBooleanChanged((BooleanLiveData) object, fieldId);
            case 4 :
                return onFifthBooleanChanged((BooleanLiveData) object, fieldId);
            case 5 :
                return onFifthTextChanged((CharSequenceLiveData) object, fieldId);
            case 6 :
                return onSixthTextChanged((CharSequenceLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Covers serverAbilityClickable with bit 0x1, which reruns only switchTwo's clickability (mask
     * 0x181).
     */
    private boolean onFirstBooleanChanged(BooleanLiveData ViewModelServerAbilityClickable, int fieldId) {
        // Only a whole-value change (UiBindingIds._all) marks the field dirty. Any other field id returns false
        // and does not trigger a rebind.
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Covers serverAbility with bit 0x2, which reruns only switchTwo's checked state (mask 0x182).
     */
    private boolean onSecondBooleanChanged(BooleanLiveData ViewModelServerAbility, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Covers netConnectText with bit 0x4, which updates only firstText (mask 0x184).
     */
    private boolean onThirdTextChanged(CharSequenceLiveData ViewModelNetConnectText, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Covers netConnectEnhanceClickable with bit 0x8, which updates only switchOne's clickability
     * (mask 0x188).
     */
    private boolean onFourthBooleanChanged(BooleanLiveData ViewModelNetConnectEnhanceClickable, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Covers netConnectEnhance with bit 0x10, which updates only switchOne's checked state (mask
     * 0x190).
     */
    private boolean onFifthBooleanChanged(BooleanLiveData ViewModelNetConnectEnhance, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Covers serverAbilityText with bit 0x20, which updates only mCardTitle's content description
     * (mask 0x1a0).
     */
    private boolean onFifthTextChanged(CharSequenceLiveData ViewModelServerAbilityText, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Covers hintText with bit 0x40, which updates only cardView's content description (mask
     * 0x1c0).
     */
    private boolean onSixthTextChanged(CharSequenceLiveData ViewModelHintText, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshotting and clearing the bits under the lock means a change arriving mid-pass sets
     * fresh bits for the next pass. Each LiveData block uses the mask 0x180 plus its own bit, so
     * it runs on its own change, on a new view model or on invalidateAll. Example: if only
     * hintText changed, dirtyFlags is 0x40 and only the 0x1c0 blocks match. hintText is re-read
     * and cardView's description is updated, while all other views are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals are the fallbacks when the view model or a LiveData is null: false for
        // flags and null for texts and actions. The visibility locals start at 0 but are applied
        // only in the 0x180 block, which always recomputes them first.
        boolean ViewModelServerAbilityClickable = false;
        ClickActionWrapper<Void> ViewModelServerAbilityClick = null;
        int thirdCardVisibility = 0;
        boolean ViewModelIsVSimEnabled = false;
        ClickActionWrapper<Void> ViewModelServerAbilityEnhanceClick = null;
        int firstLayoutVisibility = 0;
        int availableVisibility = 0;
        int cardVisibility = 0;
        CheckedAction ViewModelSecondaryCheckedAction = null;
        ClickActionWrapper<Void> ViewModelNetConnectClick = null;
        CheckedAction ViewModelPrimaryCheckedAction = null;
        java.lang.CharSequence ViewModelServerAbilityText = null;
        boolean ViewModelServerAbility = false;
        java.lang.CharSequence ViewModelNetConnectText = null;
        ClickActionWrapper<Void> ViewModelNetConnectEnhanceClick = null;
        boolean ViewModelNetConnectEnhanceClickable = false;
        boolean ViewModelNetConnectEnhance = false;
        ClickAction<View> ViewModelSecondaryClickAction = null;
        boolean ViewModelIsVSimAvailable = false;
        java.lang.CharSequence ViewModelHintText = null;
        ClickAction<View> ViewModelPrimaryClickAction = null;

        com.huawei.hiskytone.viewmodel.VSimSettingsViewModel viewModel = mViewModel;

        // 0x1ff covers bits 0x1 through 0x100, which are all the bits a setter or callback can
        // set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    LiveData<Boolean> viewModelServerAbilityClickable = null;
                    if (viewModel != null) {
                        // read ViewModel.serverAbilityClickable
                        viewModelServerAbilityClickable = viewModel.getServerAbilityClickable();
                    }
                    // Registering the slot on every pass moves the observer from the previous
                    // model's LiveData to the current one, or drops it when null. If the LiveData
                    // is null, the flag stays false.
                    updateLiveDataRegistration(0, viewModelServerAbilityClickable);


                    if (viewModelServerAbilityClickable != null) {
                        // read ViewModel.serverAbilityClickable.getValue()
                        ViewModelServerAbilityClickable = ViewDataBinding.safeUnbox(viewModelServerAbilityClickable.getValue());
                    }
            }
            // These getters are not observed, so they are read only when bit 0x80 or 0x100 is set.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.serverAbilityClick
                        ViewModelServerAbilityClick = viewModel.getServerAbilityClick();
                        // read ViewModel.isVSimEnabled
                        ViewModelIsVSimEnabled = viewModel.isVSimEnabled();
                        // read ViewModel.serverAbilityEnhanceClick
                        ViewModelServerAbilityEnhanceClick = viewModel.getServerAbilityEnhanceClick();
                        // read ViewModel.secondaryCheckedAction
                        ViewModelSecondaryCheckedAction = viewModel.getSecondaryCheckedAction();
                        // read ViewModel.netConnectClick
                        ViewModelNetConnectClick = viewModel.getNetConnectClick();
                        // read ViewModel.primaryCheckedAction
                        ViewModelPrimaryCheckedAction = viewModel.getPrimaryCheckedAction();
                        // read ViewModel.isVSimAvailable
                        ViewModelIsVSimAvailable = viewModel.isVSimAvailable();
                        // read ViewModel.netConnectEnhanceClick
                        ViewModelNetConnectEnhanceClick = viewModel.getNetConnectEnhanceClick();
                        // read ViewModel.secondaryClickAction
                        ViewModelSecondaryClickAction = viewModel.getSecondaryClickAction();
                        // read ViewModel.primaryClickAction
                        ViewModelPrimaryClickAction = viewModel.getPrimaryClickAction();
                    }


                // Example of the visibilities derived below: with enabled true and available
                // false, firstLayout is VISIBLE, thirdCard is GONE and availableVisibility is
                // GONE. With a null view model both flags are false, so mThirdCard is the only one
                // of these that shows.
                if((dirtyFlags & 0x180L) != 0) {
                    if(ViewModelIsVSimEnabled) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x180L) != 0) {
                    if(ViewModelIsVSimAvailable) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read ViewModel.isVSimEnabled ? View.GONE : View.VISIBLE
                    thirdCardVisibility = ((ViewModelIsVSimEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewModel.isVSimEnabled ? View.VISIBLE : View.GONE
                    firstLayoutVisibility = ((ViewModelIsVSimEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewModel.isVSimAvailable ? View.VISIBLE : View.GONE
                    availableVisibility = ((ViewModelIsVSimAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    LiveData<Boolean> viewModelServerAbility = null;
                    if (viewModel != null) {
                        // read ViewModel.serverAbility
                        viewModelServerAbility = viewModel.getServerAbility();
                    }
                    updateLiveDataRegistration(1, viewModelServerAbility);


                    if (viewModelServerAbility != null) {
                        // read ViewModel.serverAbility.getValue()
                        ViewModelServerAbility = ViewDataBinding.safeUnbox(viewModelServerAbility.getValue());
                    }
            }
            // A missing LiveData or a null value leaves the text null. The same holds for
            // serverAbilityText and hintText below.
            if ((dirtyFlags & 0x184L) != 0) {

                    LiveData<CharSequence> viewModelNetConnectText = null;
                    if (viewModel != null) {
                        // read ViewModel.netConnectText
                        viewModelNetConnectText = viewModel.getNetConnectText();
                    }
                    updateLiveDataRegistration(2, viewModelNetConnectText);


                    if (viewModelNetConnectText != null) {
                        // read ViewModel.netConnectText.getValue()
                        ViewModelNetConnectText = viewModelNetConnectText.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    LiveData<Boolean> viewModelNetConnectEnhanceClickable = null;
                    if (viewModel != null) {
                        // read ViewModel.netConnectEnhanceClickable
                        viewModelNetConnectEnhanceClickable = viewModel.getNetConnectEnhanceClickable();
                    }
                    updateLiveDataRegistration(3, viewModelNetConnectEnhanceClickable);


                    if (viewModelNetConnectEnhanceClickable != null) {
                        // read ViewModel.netConnectEnhanceClickable.getValue()
                        ViewModelNetConnectEnhanceClickable = ViewDataBinding.safeUnbox(viewModelNetConnectEnhanceClickable.getValue());
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    LiveData<Boolean> viewModelNetConnectEnhance = null;
                    if (viewModel != null) {
                        // read ViewModel.netConnectEnhance
                        viewModelNetConnectEnhance = viewModel.getNetConnectEnhance();
                    }
                    updateLiveDataRegistration(4, viewModelNetConnectEnhance);


                    if (viewModelNetConnectEnhance != null) {
                        // read ViewModel.netConnectEnhance.getValue()
                        ViewModelNetConnectEnhance = ViewDataBinding.safeUnbox(viewModelNetConnectEnhance.getValue());
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    LiveData<CharSequence> viewModelServerAbilityText = null;
                    if (viewModel != null) {
                        // read ViewModel.serverAbilityText
                        viewModelServerAbilityText = viewModel.getServerAbilityText();
                    }
                    updateLiveDataRegistration(5, viewModelServerAbilityText);


                    if (viewModelServerAbilityText != null) {
                        // read ViewModel.serverAbilityText.getValue()
                        ViewModelServerAbilityText = viewModelServerAbilityText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    LiveData<CharSequence> viewModelHintText = null;
                    if (viewModel != null) {
                        // read ViewModel.hintText
                        viewModelHintText = viewModel.getHintText();
                    }
                    updateLiveDataRegistration(6, viewModelHintText);


                    if (viewModelHintText != null) {
                        // read ViewModel.hintText.getValue()
                        ViewModelHintText = viewModelHintText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // shown only when the virtual SIM is both available and enabled
            boolean vSimEnabledAndAvailable = ViewModelIsVSimAvailable && ViewModelIsVSimEnabled;
            dirtyFlags |= vSimEnabledAndAvailable ? 0x400L : 0x200L;
            cardVisibility = ((vSimEnabledAndAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibilities, click actions and check-change actions are all applied together here. They
        // therefore change only with a new view model or on invalidateAll, never on a LiveData
        // update.
        if ((dirtyFlags & 0x180L) != 0) {

            this.mFirstLayout.setVisibility(firstLayoutVisibility);
            ViewBindingAdapter.setClickAction(this.mWrapperLayout, ViewModelNetConnectClick);
            this.mCardView.setVisibility(cardVisibility);
            ViewBindingAdapter.setClickAction(this.mSecondLayout, ViewModelNetConnectEnhanceClick);
            ViewBindingAdapter.setClickAction(this.mCardTitle, ViewModelPrimaryClickAction);
            this.mSecondCard.setVisibility(availableVisibility);
            this.mThirdCard.setVisibility(thirdCardVisibility);
            ViewBindingAdapter.setClickAction(this.mThirdCard, ViewModelServerAbilityEnhanceClick);
            // switchOne gets its check-change action here and its checked state from
            // netConnectEnhance further down. When both are dirty, the action is attached before
            // the state is set.
            CompoundButtonDataBindingAdapter.setCheckChanged(this.switchOne, ViewModelPrimaryCheckedAction);
            // cardView shares availableVisibility with mSecondCard.
            this.cardView.setVisibility(availableVisibility);
            ViewBindingAdapter.setClickAction(this.cardView, ViewModelSecondaryClickAction);
            CompoundButtonDataBindingAdapter.setCheckChanged(this.switchTwo, ViewModelSecondaryCheckedAction);
            ViewBindingAdapter.setClickAction(this.container, ViewModelServerAbilityClick);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.firstText, ViewModelNetConnectText);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // A null netConnectEnhance value unboxes to false, so switchOne is set unchecked.
            CompoundButtonBindingAdapter.setChecked(this.switchOne, ViewModelNetConnectEnhance);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.switchOne.setClickable(ViewModelNetConnectEnhanceClickable);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // setContentDescription exists from API level 4 onward, so the call is guarded by the
            // build SDK check.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.cardView.setContentDescription(ViewModelHintText);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // switchTwo takes its checked state from serverAbility, its clickability from
            // serverAbilityClickable below, and its action from secondaryCheckedAction above.
            CompoundButtonBindingAdapter.setChecked(this.switchTwo, ViewModelServerAbility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.mCardTitle.setContentDescription(ViewModelServerAbilityText);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.switchTwo.setClickable(ViewModelServerAbilityClickable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.serverAbilityClickable
        flag 1 (0x2L): viewModel.serverAbility
        flag 2 (0x4L): viewModel.netConnectText
        flag 3 (0x8L): viewModel.netConnectEnhanceClickable
        flag 4 (0x10L): viewModel.netConnectEnhance
        flag 5 (0x20L): viewModel.serverAbilityText
        flag 6 (0x40L): viewModel.hintText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): !(viewModel.isVSimAvailable && viewModel.isVSimEnabled)
        flag 10 (0x400L): viewModel.isVSimAvailable && viewModel.isVSimEnabled
        flag 11 (0x800L): !viewModel.isVSimEnabled
        flag 12 (0x1000L): viewModel.isVSimEnabled
        flag 13 (0x2000L): !viewModel.isVSimEnabled
        flag 14 (0x4000L): viewModel.isVSimEnabled
        flag 15 (0x8000L): !viewModel.isVSimAvailable
        flag 16 (0x10000L): viewModel.isVSimAvailable
        flag 17 (0x20000L): !viewModel.isVSimAvailable
        flag 18 (0x40000L): viewModel.isVSimAvailable
    flag mapping end*/
}
