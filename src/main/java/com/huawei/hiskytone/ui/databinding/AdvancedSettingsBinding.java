/*
 * Binds the advanced-settings screen's views to a SettingViewModel. The constructor resolves 36
 * views from the inflated root and then marks everything dirty. After that, setViewModel or a
 * change in one of nine observed LiveData fields sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits and reads only the view-model members tied to them.
 * It re-registers the matching LiveData and pushes visibility, text, checked state, clickability,
 * content descriptions and click actions to the views. mDirtyFlags is written from several paths
 * and is guarded by synchronized(this) throughout.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

/**
 * Extends ActivitySettingBinding, whose fields (header, secondItem, firstLabel, firstSwitch,
 * secondRow, contentText, secondSwitch, bottomRow, viewModel) the constructor and executeBindings
 * use alongside the private views declared here.
 */
public class AdvancedSettingsBinding extends ActivitySettingBinding {

    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 27-35 of the bindings
     * array, where mapBindings finds them by id; slots 0-26 hold the bound views. The static block
     * fills it once at class load, before any constructor reads it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers must match the indices the private constructor casts: slot 27 becomes the
        // EmuiAppbar argument, 34 the ImageView after the first card view, and 35 the last
        // TextView.
        sViewsWithIds.put(R.id.title_bar, 27);
        sViewsWithIds.put(R.id.accept_notify_tv, 28);
        sViewsWithIds.put(R.id.accept_notify_sub_tv, 29);
        sViewsWithIds.put(R.id.notify_travel_helper_tv, 30);
        sViewsWithIds.put(R.id.txt_third_party_server, 31);
        sViewsWithIds.put(R.id.third_party_server_img, 32);
        sViewsWithIds.put(R.id.txt_value_add_services, 33);
        sViewsWithIds.put(R.id.advanced_setting_img, 34);
        sViewsWithIds.put(R.id.update_des, 35);
    }

    /**
     * These views are held only for executeBindings; no accessor exposes them, and each is cast
     * from a fixed slot in the private constructor.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout firstItemLayout;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout secondItemLayout;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiAdvancedCardView firstCardView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout thirdItemLayout;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout fourthItemLayout;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout fifthItemLayout;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout sixthItemLayout;
    @androidx.annotation.NonNull
    private final android.widget.ImageView firstArrowImage;
    @androidx.annotation.NonNull
    private final android.widget.ImageView secondArrowImage;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiAdvancedCardView secondCardView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiProgressBar loadingProgressBar;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout seventhItemLayout;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.EmuiAdvancedCardView thirdCardView;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout eighthItemLayout;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout ninthItemLayout;
    @androidx.annotation.NonNull
    private final com.huawei.skytone.widget.emui.FontWrapLinearLayout tenthItemLayout;
    @androidx.annotation.NonNull
    private final android.view.View firstDivider;
    @androidx.annotation.NonNull
    private final android.view.View secondDivider;

    /**
     * Resolves 36 slots (0-35), one per view this class touches, and hands the array to the
     * private constructor; a layout whose view types differ from the casts there fails with
     * ClassCastException.
     */
    public AdvancedSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * The 9 passed up is the number of local field slots, matching ids 0-8 handled in
     * onFieldChange and registered in executeBindings. The remaining arguments fill the inherited
     * view fields in the order the superclass constructor takes them.
     */
    private AdvancedSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[21]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[28]
                , (com.huawei.skytone.widget.emui.EmuiAdvancedCardView) bindings[15]
                , (android.widget.ImageView) bindings[34]
                , (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[3]
                , (com.huawei.skytone.widget.emui.EmuiHwSwitch) bindings[4]
                , (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.huawei.skytone.widget.emui.EmuiHwSwitch) bindings[8]
                , (android.widget.TextView) bindings[30]
                , (com.huawei.skytone.widget.emui.EmuiAdvancedCardView) bindings[10]
                , (android.widget.ImageView) bindings[32]
                , (com.huawei.skytone.widget.emui.EmuiAppbar) bindings[27]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[35]
        );
        // Each bound view's tag is cleared once the view has been captured, dropping the marker
        // mapBindings used to find it; inherited and private views are treated alike.
        this.header.setTag(null);
        this.secondItem.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[1];
        this.firstItemLayout.setTag(null);
        this.secondItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[11];
        this.secondItemLayout.setTag(null);
        this.firstCardView = (com.huawei.skytone.widget.emui.EmuiAdvancedCardView) bindings[12];
        this.firstCardView.setTag(null);
        this.thirdItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[13];
        this.thirdItemLayout.setTag(null);
        this.fourthItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[14];
        this.fourthItemLayout.setTag(null);
        this.fifthItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[16];
        this.fifthItemLayout.setTag(null);
        this.sixthItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[17];
        this.sixthItemLayout.setTag(null);
        this.firstArrowImage = (android.widget.ImageView) bindings[18];
        this.firstArrowImage.setTag(null);
        this.secondArrowImage = (android.widget.ImageView) bindings[19];
        this.secondArrowImage.setTag(null);
        this.secondCardView = (com.huawei.skytone.widget.emui.EmuiAdvancedCardView) bindings[2];
        this.secondCardView.setTag(null);
        this.loadingProgressBar = (com.huawei.skytone.widget.emui.EmuiProgressBar) bindings[20];
        this.loadingProgressBar.setTag(null);
        this.seventhItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[22];
        this.seventhItemLayout.setTag(null);
        this.thirdCardView = (com.huawei.skytone.widget.emui.EmuiAdvancedCardView) bindings[23];
        this.thirdCardView.setTag(null);
        this.eighthItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[24];
        this.eighthItemLayout.setTag(null);
        this.ninthItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[25];
        this.ninthItemLayout.setTag(null);
        this.tenthItemLayout = (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[26];
        this.tenthItemLayout.setTag(null);
        this.firstDivider = (android.view.View) bindings[5];
        this.firstDivider.setTag(null);
        this.secondDivider = (android.view.View) bindings[9];
        this.secondDivider.setTag(null);
        this.firstLabel.setTag(null);
        this.firstSwitch.setTag(null);
        this.secondRow.setTag(null);
        this.contentText.setTag(null);
        this.secondSwitch.setTag(null);
        this.bottomRow.setTag(null);
        // setRootTag ties the root view to this binding so the library can look the binding up
        // from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view, even before a
        // view model is supplied.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with bit 10 (0x400). Every mask tested in executeBindings
     * includes that bit, so the next pass recomputes and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True from any call that set a bit until executeBindings clears the flags; the read takes the
     * same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the id in UiBindingIds.t1 is accepted; any other id returns false and leaves state
     * untouched, so the caller can tell whether this layout uses the variable. A value of another
     * type fails the cast with ClassCastException, while null passes through to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UiBindingIds.t1 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 9 (0x200), so the next pass re-reads every view-model member, re-registers all nine
     * LiveData slots against the new object and reassigns every click and checked-change action.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.SettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so case n
     * handles the LiveData registered under n and sets bit 1<<n. Returning true tells the base
     * class this binding needs a rebind; unknown slots return false. The handler names do not
     * follow the view-model getters, so go by slot number when changing either side.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 1:
                return onTitleChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onSwitchChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 3:
                return onCheckedChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4:
                return onDescriptionChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onContentChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onClickableChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 7:
                return onVisibleChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 8:
                return onAutoSwitchChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is getShowMain; bit 0x1 reruns the 0x601 block that toggles the second arrow and the
     * loading bar.
     */
    private boolean onEnabledChanged(com.huawei.hicloud.livedata.BooleanLiveData ViewModelEnabled, int fieldId) {
        // Only a whole-value change (UiBindingIds._all) marks bit 0 dirty. A notification for any other field
        // id returns false and schedules nothing.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is getSummaryText; bit 0x2 refreshes contentText through the 0x602 block.
     */
    private boolean onTitleChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is getShowSwitch; bit 0x4 refreshes whether secondSwitch is clickable.
     */
    private boolean onSwitchChanged(com.huawei.hicloud.livedata.BooleanLiveData ViewModelSwitch, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is getVsimState; bit 0x8 refreshes the checked state of firstSwitch.
     */
    private boolean onCheckedChanged(com.huawei.hicloud.livedata.BooleanLiveData ViewModelChecked, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is getSubtitleText; bit 0x10 refreshes the content description of secondRow.
     */
    private boolean onDescriptionChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is getTitleText; bit 0x20 refreshes the content description of firstLabel.
     */
    private boolean onContentChanged(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is getShowDetail; bit 0x40 refreshes whether firstSwitch is clickable.
     */
    private boolean onClickableChanged(com.huawei.hicloud.livedata.BooleanLiveData ViewModelClickable, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is getLoginState; bit 0x80 refreshes the visibility of firstArrowImage.
     */
    private boolean onVisibleChanged(com.huawei.hicloud.livedata.BooleanLiveData ViewModelVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is getRoamingState; bit 0x100 refreshes the checked state of secondSwitch.
     */
    private boolean onAutoSwitchChanged(com.huawei.hicloud.livedata.BooleanLiveData ViewModelAutoSwitch, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a change arriving mid-pass sets fresh bits
     * and schedules another pass instead of being lost. Each block runs when its own bit or bit 9
     * or 10 (0x600) is set. Values are computed first, then applied to the views in a second stage
     * under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block in this pass works on the same object.
        com.huawei.hiskytone.viewmodel.SettingViewModel viewModel = this.viewModel;
        // These defaults reach the views when the view model or a LiveData is null: false flags,
        // null strings and null actions.
        boolean viewModelSecondRowShown = false;
        boolean viewModelThirdCardShown = false;
        boolean viewModelSecondCardShown = false;
        int secondRowVisibility = 0;
        int thirdCardVisibility = 0;
        int firstCardVisibility = 0;
        int secondCardVisibility = 0;
        int loadingVisibility = 0;
        int secondArrowVisibility = 0;
        int firstArrowVisibility = 0;
        java.lang.String viewModelContentText = null;
        java.lang.String viewModelSecondRowDescription = null;
        java.lang.String viewModelFirstLabelDescription = null;
        boolean viewModelSecondArrowShownValue = false;
        boolean viewModelSecondSwitchClickableValue = false;
        boolean viewModelFirstSwitchCheckedValue = false;
        boolean viewModelFirstSwitchClickableValue = false;
        boolean viewModelFirstArrowShownValue = false;
        boolean viewModelSecondSwitchCheckedValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSecondArrowShown = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentText1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSecondSwitchClickable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFirstSwitchChecked = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondRowDescription1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFirstLabelDescription1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFirstSwitchClickable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFirstArrowShown = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSecondSwitchChecked = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelTenthItemClickAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelHeaderClickAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelNinthItemClickAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelFifthItemClickAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelFirstLabelClickAction = null;
        com.huawei.hicloud.databinding.action.CheckedAction viewModelSecondSwitchCheckedAction = null;
        com.huawei.hicloud.databinding.action.CheckedAction viewModelFirstSwitchCheckedAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelSecondRowClickAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelSecondItemClickAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelThirdItemClickAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelSixthItemClickAction = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<java.lang.Void> viewModelEighthItemClickAction = null;

        // 0x7ff covers bits 0-10; if none is set, the whole compute stage is skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Plain values and actions are read only here, when the view model was replaced or
            // everything was invalidated. They are not observed, so a later change to them inside
            // the same view model shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x600L) != 0) {
                // With a null view model, every flag stays false and every action stays null. This
                // hides the second row, second card and third card, shows the first card, and
                // clears all click handlers. SettingViewModel names its members after other roles:
                // the switches follow SettingActivity and SettingViewModel2 (vsimState is the notify
                // switch, roamingState the travel helper), the rows' actions are matched by order.
                if (viewModel != null) {
                    viewModelSecondRowShown = viewModel.getVsimSupported();
                    viewModelTenthItemClickAction = viewModel.getHelpAction();
                    viewModelHeaderClickAction = viewModel.getVsimCloseAction();
                    viewModelThirdCardShown = viewModel.getVsimEnabled();
                    viewModelNinthItemClickAction = viewModel.getFeedbackAction();
                    viewModelFifthItemClickAction = viewModel.getDetailAction();
                    viewModelFirstLabelClickAction = viewModel.getDataSwitchAction();
                    viewModelSecondSwitchCheckedAction = viewModel.getGlobalSwitchAction();
                    viewModelFirstSwitchCheckedAction = viewModel.getAutoSwitchAction();
                    viewModelSecondRowClickAction = viewModel.getVsimOpenAction();
                    viewModelSecondItemClickAction = viewModel.getManageAction();
                    viewModelSecondCardShown = viewModel.getVsimAvailable();
                    viewModelThirdItemClickAction = viewModel.getRoamingSwitchAction();
                    viewModelSixthItemClickAction = viewModel.getLoginAction();
                    viewModelEighthItemClickAction = viewModel.getAccountAction();
                }
                // The bits OR-ed here land only in the local copy and lie above bit 10, so no
                // later mask tests them.
                if ((dirtyFlags & 0x600L) != 0) {
                    if (viewModelSecondRowShown) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    if (viewModelThirdCardShown) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    if (viewModelSecondCardShown) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                    }
                }

                // Example: getVsimSupported true gives secondRowVisibility VISIBLE, applied to
                // secondRow and firstDivider; false gives GONE for both.
                secondRowVisibility = ((viewModelSecondRowShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                thirdCardVisibility = ((viewModelThirdCardShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // firstCardVisibility is the inverse of secondCardVisibility, so one group shows
                // at a time. With getVsimAvailable true, secondCardView, secondItem,
                // firstItemLayout, fourthItemLayout and seventhItemLayout are VISIBLE, while
                // firstCardView, secondDivider and bottomRow are GONE; false swaps them.
                firstCardVisibility = ((viewModelSecondCardShown) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                secondCardVisibility = ((viewModelSecondCardShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    viewModelSecondArrowShown = viewModel.getShowMain();
                }

                // Registers an observer for slot 0 on this LiveData and replaces any earlier one;
                // null, as with a null view model, drops the observer. Updates reach onFieldChange
                // only while the binding has a lifecycle owner, as the library requires for
                // LiveData.
                updateLiveDataRegistration(0, viewModelSecondArrowShown);
                // safeUnbox maps a null LiveData or a null value to false, so until a value is set
                // the loading bar shows and the second arrow stays GONE.
                viewModelSecondArrowShownValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondArrowShown != null ? viewModelSecondArrowShown.getValue() : null);
                if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModelSecondArrowShownValue) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    }
                }

                // Example: value true gives loadingProgressBar GONE and secondArrowImage VISIBLE;
                // false gives the reverse, so one of the two is shown at a time.
                loadingVisibility = ((viewModelSecondArrowShownValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                secondArrowVisibility = ((viewModelSecondArrowShownValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    viewModelContentText1 = viewModel.getSummaryText();
                }

                updateLiveDataRegistration(1, viewModelContentText1);

                // Without a LiveData the text stays null and contentText is set to null.
                if (viewModelContentText1 != null) {
                    viewModelContentText = viewModelContentText1.getValue();
                }
            }

            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    viewModelSecondSwitchClickable = viewModel.getShowSwitch();
                }

                updateLiveDataRegistration(2, viewModelSecondSwitchClickable);
                // A missing value means false, leaving secondSwitch not clickable.
                viewModelSecondSwitchClickableValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondSwitchClickable != null ? viewModelSecondSwitchClickable.getValue() : null);
            }

            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    viewModelFirstSwitchChecked = viewModel.getVsimState();
                }

                updateLiveDataRegistration(3, viewModelFirstSwitchChecked);
                // A missing value means false, which unchecks firstSwitch.
                viewModelFirstSwitchCheckedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstSwitchChecked != null ? viewModelFirstSwitchChecked.getValue() : null);
            }

            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    viewModelSecondRowDescription1 = viewModel.getSubtitleText();
                }

                updateLiveDataRegistration(4, viewModelSecondRowDescription1);

                // Without a LiveData the description stays null and secondRow gets a null content
                // description.
                if (viewModelSecondRowDescription1 != null) {
                    viewModelSecondRowDescription = viewModelSecondRowDescription1.getValue();
                }
            }

            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    viewModelFirstLabelDescription1 = viewModel.getTitleText();
                }

                updateLiveDataRegistration(5, viewModelFirstLabelDescription1);

                if (viewModelFirstLabelDescription1 != null) {
                    viewModelFirstLabelDescription = viewModelFirstLabelDescription1.getValue();
                }
            }

            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    viewModelFirstSwitchClickable = viewModel.getShowDetail();
                }

                updateLiveDataRegistration(6, viewModelFirstSwitchClickable);
                viewModelFirstSwitchClickableValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstSwitchClickable != null ? viewModelFirstSwitchClickable.getValue() : null);
            }

            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    viewModelFirstArrowShown = viewModel.getLoginState();
                }

                updateLiveDataRegistration(7, viewModelFirstArrowShown);
                // Example: login state true shows firstArrowImage; false or missing hides it with
                // GONE.
                viewModelFirstArrowShownValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstArrowShown != null ? viewModelFirstArrowShown.getValue() : null);
                if ((dirtyFlags & 0x680L) != 0) {
                    if (viewModelFirstArrowShownValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                firstArrowVisibility = ((viewModelFirstArrowShownValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    viewModelSecondSwitchChecked = viewModel.getRoamingState();
                }

                updateLiveDataRegistration(8, viewModelSecondSwitchChecked);
                // A missing value means false, which unchecks secondSwitch.
                viewModelSecondSwitchCheckedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondSwitchChecked != null ? viewModelSecondSwitchChecked.getValue() : null);
            }
        }
        // Click and checked-change actions and the card and row visibilities are reapplied only on
        // a view-model change or a full rebind; LiveData updates alone never touch them. A null
        // action from a null view model is passed to the adapters as is.
        if ((dirtyFlags & 0x600L) != 0) {
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.header, viewModelHeaderClickAction);
            this.secondItem.setVisibility(secondCardVisibility);
            this.firstItemLayout.setVisibility(secondCardVisibility);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.secondItemLayout, viewModelSecondItemClickAction);
            this.firstCardView.setVisibility(firstCardVisibility);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.thirdItemLayout, viewModelThirdItemClickAction);
            this.fourthItemLayout.setVisibility(secondCardVisibility);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.fifthItemLayout, viewModelFifthItemClickAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.sixthItemLayout, viewModelSixthItemClickAction);
            this.secondCardView.setVisibility(secondCardVisibility);
            this.seventhItemLayout.setVisibility(secondCardVisibility);
            this.thirdCardView.setVisibility(thirdCardVisibility);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.eighthItemLayout, viewModelEighthItemClickAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.ninthItemLayout, viewModelNinthItemClickAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.tenthItemLayout, viewModelTenthItemClickAction);
            this.firstDivider.setVisibility(secondRowVisibility);
            this.secondDivider.setVisibility(firstCardVisibility);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.firstLabel, viewModelFirstLabelClickAction);
            // firstSwitch takes its checked-change action here, its checked state from the 0x608
            // block and its clickability from the 0x640 block, so three separate bits drive one
            // view.
            com.huawei.hicloud.databinding.adatpters.CompoundButtonDataBindingAdapter.setCheckChanged(this.firstSwitch, viewModelFirstSwitchCheckedAction);
            this.secondRow.setVisibility(secondRowVisibility);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.secondRow, viewModelSecondRowClickAction);
            com.huawei.hicloud.databinding.adatpters.CompoundButtonDataBindingAdapter.setCheckChanged(this.secondSwitch, viewModelSecondSwitchCheckedAction);
            this.bottomRow.setVisibility(firstCardVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.firstArrowImage.setVisibility(firstArrowVisibility);
        }
        // Both views change together from the one value, so the loading bar and the second arrow
        // are never shown at once.
        if ((dirtyFlags & 0x601L) != 0) {
            this.secondArrowImage.setVisibility(secondArrowVisibility);
            this.loadingProgressBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Content descriptions are set only when the build SDK level is at least 4; below that
            // the view keeps its current description.
            if (getBuildSdkInt() >= 4) {
                this.firstLabel.setContentDescription(viewModelFirstLabelDescription);
            }
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The library adapter changes the switch only when its current state differs from the
            // value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstSwitch, viewModelFirstSwitchCheckedValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Clickability is set apart from the checked state, so an unclickable switch still
            // reflects getVsimState.
            this.firstSwitch.setClickable(viewModelFirstSwitchClickableValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.secondRow.setContentDescription(viewModelSecondRowDescription);
            }
        }
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelContentText);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // secondSwitch follows the same split: its checked state comes from slot 8 and its
            // clickability from slot 2.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondSwitch, (viewModelSecondSwitchCheckedValue));
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.secondSwitch.setClickable(viewModelSecondSwitchClickableValue);
        }
    }
    // Bits 0-8 mark the observed LiveData fields, bit 9 the view model and bit 10 a full rebind;
    // the higher bits only record which branch a condition took.
    private long mDirtyFlags = 0xffffffffffffffffL;
}
