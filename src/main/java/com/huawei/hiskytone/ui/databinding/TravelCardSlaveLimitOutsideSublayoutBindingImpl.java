/*
 * Keeps one charge-bar card in step with an OperatorNetworkQualityViewModel. The model's
 * ChargeBarData supplies two text LiveData for the title and footer, and three Boolean LiveData
 * for the visibility of three panels, while the model's retry and cancel actions become the two
 * buttons' click handlers. setViewModel, setVariable, invalidateAll and onFieldChange only OR a
 * bit into mDirtyFlags under the instance lock and ask for a rebind. executeBindings later
 * snapshots those bits, re-registers each LiveData it reads and writes only the views whose mask
 * matches. The constructor must end with invalidateAll so the first pass writes every view.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

/**
 * Binds the card to an OperatorNetworkQualityViewModel. Dirty bits 0x1 to 0x10 are the five
 * LiveData slots, 0x20 a new view model and 0x40 a full invalidate. Bits 0x80 to 0x1000 only
 * record branches taken inside executeBindings.
 */
public class TravelCardSlaveLimitOutsideSublayoutBindingImpl extends TravelCardSlaveLimitOutsideSublayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so invalidateAll and hasPendingBindings have no children
        // to forward to.
        INCLUDES = null;
        // These two views are mapped to slots 8 and 9 so the constructor can hand them to the base
        // class, but no expression here sets them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.layout_bg, 8);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.limit_progressbar, 9);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root card from slot 0. The base class does not receive it, so it is kept here; only its tag
     * is cleared and no expression binds it.
     */
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiAdvancedCardView cardView;

    /**
     * instantiate the data binding for the layout.
     */
    public TravelCardSlaveLimitOutsideSublayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent , @NonNull View view) {
        // Ten slots: 0 is the card root, 1 to 7 are bound views and 8 to 9 are the id-only views
        // above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, INCLUDES, sViewsWithIds));
    }
    /**
     * Receives the views array filled by mapBindings. Each index is cast to the type the base
     * constructor takes at that position, so an index pointing at a view of another class fails
     * with ClassCastException during construction.
     */
    private TravelCardSlaveLimitOutsideSublayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[4]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.huawei.skytone.widget.emui.EmuiProgressBar) bindings[9]
            , (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[5]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[7]
            , (com.huawei.skytone.widget.emui.FontWrapLinearLayout) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[2]
            );
        // The tags mapBindings used to find these views are cleared once the views are mapped.
        this.button.setTag(null);
        this.title.setTag(null);
        this.secondContainer.setTag(null);
        this.firstPanel.setTag(null);
        this.secondButton.setTag(null);
        this.cardView = (com.huawei.skytone.widget.emui.EmuiAdvancedCardView) bindings[0];
        this.cardView.setTag(null);
        this.thirdPanel.setTag(null);
        this.footer.setTag(null);
        // Ties this binding to the root view so DataBindingUtil.getBinding on the root can return
        // it.
        setRootTag(root);
        // Sets 0x40 so the first pass binds every view.
        invalidateAll();
    }

    /**
     * invalidate the layout view, and excute the data.
     */
    @Override
    public void invalidateAll() {
        // The same lock guards mDirtyFlags in setViewModel, every onChange handler and the
        // snapshot in executeBindings, so bits set from different threads are not lost.
        synchronized(this) {
                // 0x40 lies inside every mask tested in executeBindings.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // can be served by one pass.
        requestRebind();
    }

    /**
     * whether it has pending bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Branch bits 0x80 to 0x1000 are set only on the local copy in executeBindings, so
            // this is true only while one of 0x1 to 0x40 is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * sets the variable with the given id, and returns whether the id is known to this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is ignored and returns false.
        if (UiBindingIds.t1 == variableId) {
            // A non-null object of another type throws ClassCastException here. Null is accepted,
            // and the next pass then clears both texts, hides all three panels and sets both click
            // actions to null.
            setViewModel((com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * set the new value for the variable.
     * @param viewModel new value for the variable
     */
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every mask in executeBindings, so a new model re-reads chargeBarData and
            // both click actions.
            mDirtyFlags |= 0x20L;
        }
        // Notifies callbacks registered on this binding that variable t1 changed, before the
        // rebind is requested.
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    /**
     * changing the item in the list, or map, or others, selecting the right change, and return true.
     * @param localFieldId The id of teh observable item.
     * @param object  The live data or observable object.
     * @param fieldId  The id of the field item.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map as 0 titleText, 1 footerText, 2 firstPanelVisible, 3 secondContainerVisible, 4
        // thirdPanelVisible. The handler names do not follow the views they drive.
        switch (localFieldId) {
            case 0 :
                return onChangeNameText((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleText((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVisibleFlag((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeLimitVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeButtonEnabled((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        // False tells the base class nothing changed, so no rebind is requested for an unknown
        // slot.
        return false;
    }
    /**
     * Every onChange handler works the same way: only a change reported with field id
     * UiBindingIds._all sets the slot's bit and returns true, and any other id returns false and
     * leaves the flags alone. This one serves slot 1 and sets 0x2.
     */
    private boolean onChangeTitleText(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> TitleText, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(com.huawei.hicloud.livedata.BooleanLiveData VisibleFlag, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLimitVisible(com.huawei.hicloud.livedata.BooleanLiveData LimitVisible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonEnabled(com.huawei.hicloud.livedata.BooleanLiveData ButtonEnabled, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> NameText, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * refresh the data of binding layout view, by using new data, and refresh it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change during binding schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass uses one model; a setViewModel during the pass sets 0x20
        // again and schedules another pass.
        OperatorNetworkQualityViewModel viewModel = this.viewModel;
        // 0 is View.VISIBLE and 8 is View.GONE.
        int secondContainerVisibility = 0;
        String titleText = null;
        String footerText;
        int firstPanelVisibility;
        ClickActionWrapper<Void> secondButtonClickAction;
        ClickActionWrapper<Void> buttonClickAction;
        int thirdPanelVisibility;
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x7e leaves out 0x1, so a title-only change skips this lookup; the title is handled
            // in its own block below.
            if ((dirtyFlags & 0x7eL) != 0L) {
                OperatorNetworkQualityViewModel.ChargeBarData chargeBarData =
                    viewModel != null ? viewModel.getChargeBar() : null;
                if ((dirtyFlags & 0x62L) != 0L) {
                    LiveData footerTextLive = chargeBarData != null ? chargeBarData.getLoadingText() : null;
                    // Moves this binding's observer for slot 1 to the current LiveData and drops
                    // the previous one. With null it only drops, so the footer stops following the
                    // old model.
                    updateLiveDataRegistration(1, footerTextLive);
                    footerText = footerTextLive != null ? (String) footerTextLive.getValue() : null;
                } else {
                    footerText = null;
                }
                // Example: a fail-flag change sets 0x4, and 0x4 & 0x64 is 0x4, so only this block
                // and the firstPanel setter run; 0x20 or 0x40 match as well.
                long firstPanelFlags = dirtyFlags & 0x64L;
                // The panel stays GONE unless the LiveData holds true. safeUnbox maps null to
                // false.
                thirdPanelVisibility = 8;
                if (firstPanelFlags != 0L) {
                    LiveData firstPanelVisibleLive = chargeBarData != null ? chargeBarData.getFailFlag() : null;
                    updateLiveDataRegistration(2, firstPanelVisibleLive);
                    boolean firstPanelVisible = ViewDataBinding.safeUnbox(
                        firstPanelVisibleLive != null ? (Boolean) firstPanelVisibleLive.getValue() : null);
                    if (firstPanelFlags != 0L) {
                        dirtyFlags |= firstPanelVisible ? 0x100L : 0x80L;
                    }
                    // Example: a fail flag holding null unboxes to false and gives 8, so the panel
                    // is hidden; only true gives 0.
                    firstPanelVisibility = firstPanelVisible ? 0 : 8;
                } else {
                    // This 0 is never written, because the firstPanel setter tests the same mask
                    // 0x64 that failed here. The same holds for the other fallback values in this
                    // method.
                    firstPanelVisibility = 0;
                }
                long secondContainerFlags = dirtyFlags & 0x68L;
                if (secondContainerFlags != 0L) {
                    LiveData secondContainerVisibleLive =
                        chargeBarData != null ? chargeBarData.getLoadingFlag() : null;
                    updateLiveDataRegistration(3, secondContainerVisibleLive);
                    boolean secondContainerVisible = ViewDataBinding.safeUnbox(
                        secondContainerVisibleLive != null ? (Boolean) secondContainerVisibleLive.getValue() : null);
                    if (secondContainerFlags != 0L) {
                        dirtyFlags |= secondContainerVisible ? 0x1000L : 0x800L;
                    }
                    secondContainerVisibility = secondContainerVisible ? 0 : 8;
                } else {
                    secondContainerVisibility = 0;
                }
                long thirdPanelFlags = dirtyFlags & 0x70L;
                if (thirdPanelFlags != 0L) {
                    LiveData thirdPanelVisibleLive = chargeBarData != null ? chargeBarData.getInitedFlag() : null;
                    updateLiveDataRegistration(4, thirdPanelVisibleLive);
                    boolean thirdPanelVisible = ViewDataBinding.safeUnbox(
                        thirdPanelVisibleLive != null ? (Boolean) thirdPanelVisibleLive.getValue() : null);
                    if (thirdPanelFlags != 0L) {
                        dirtyFlags |= thirdPanelVisible ? 0x400L : 0x200L;
                    }
                    if (thirdPanelVisible) {
                        thirdPanelVisibility = 0;
                    }
                } else {
                    thirdPanelVisibility = 0;
                }
            } else {
                // Reached only when 0x1 alone is dirty, so only the title setter runs and these
                // values are never written.
                firstPanelVisibility = 0;
                secondContainerVisibility = 0;
                thirdPanelVisibility = 0;
                footerText = null;
            }
            // The click actions come from plain getters, not LiveData. They are read only on a
            // model change or invalidate, and both are null when the model is null.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                secondButtonClickAction = viewModel.getCancelAction();
                buttonClickAction = viewModel.getRetryAction();
            } else {
                secondButtonClickAction = null;
                buttonClickAction = null;
            }
            if ((dirtyFlags & 0x61L) != 0L) {
                // chargeBarData is fetched again because the lookup above is skipped when only 0x1
                // is dirty.
                OperatorNetworkQualityViewModel.ChargeBarData chargeBarData =
                    viewModel != null ? viewModel.getChargeBar() : null;
                LiveData titleTextLive = chargeBarData != null ? chargeBarData.getFailText() : null;
                updateLiveDataRegistration(0, titleTextLive);
                // When the LiveData is missing, titleText stays null and the setter below clears
                // the title.
                if (titleTextLive != null) {
                    titleText = (String) titleTextLive.getValue();
                }
            }
        } else {
            // Reached only when no bit from 0x1 to 0x40 is set; every setter below then skips, so
            // nothing is written.
            thirdPanelVisibility = 0;
            firstPanelVisibility = 0;
            secondButtonClickAction = null;
            titleText = null;
            footerText = null;
            buttonClickAction = null;
        }
        // Each setter runs only when its own mask matches. For example, a footer text change sets
        // 0x2, which matches only 0x62, so only the footer text is rewritten.
        if ((dirtyFlags & 0x60L) != 0L) {
            // Both buttons are rewritten together because their actions share the mask 0x60.
            ViewBindingAdapter.setClickAction(this.button, buttonClickAction);
            ViewBindingAdapter.setClickAction(this.secondButton, secondButtonClickAction);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.secondContainer.setVisibility(secondContainerVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.firstPanel.setVisibility(firstPanelVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            this.thirdPanel.setVisibility(thirdPanelVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.footer, footerText);
        }
    }
}
