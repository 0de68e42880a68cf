/*
 * Binds an OrderConfirmPresentViewModel to a layout of text views, panels, an avatar image and
 * clickable views; the superclass holds a count editor made of two buttons and an EditText. Twelve
 * LiveData values read from the view model are observed in slots 0 to 11. A change in slot n sets
 * bit 1 << n in dirtyFlags, setViewModel sets 0x1000 and invalidateAll sets 0x2000.
 * executeBindings takes and clears these bits, re-reads and re-registers each LiveData whose mask
 * matches, then writes text, visibility, the image, content descriptions and click actions. Every
 * mask includes 0x3000, so a new view model or a full refresh rewrites every view.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * The fields below are the views this class owns; the add and reduce buttons and the number field
 * are passed to the superclass instead.
 */
public class CountSelectorBinding extends OrderconfirmTitlePresentIncludeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * These three views are found by id instead of by binding tag and land at indices 16 to 18 of
     * the bindings array, which the constructor hands to the superclass.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btn_reduce, 16);
        viewIdMap.put(R.id.edit_num, 17);
        viewIdMap.put(R.id.btn_add, 18);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Shows the image chosen by loadImage from the card code and the result code together.
     */
    @NonNull
    private final RoundCornerImageView avatarImage;

    /**
     * firstPanel and secondPanel share one visibility value, taken from packageCardVisible.
     */
    @NonNull
    private final LinearLayout firstPanel;

    @NonNull
    private final EmuiTextView titleText;

    /**
     * subtitleText takes its text from the price slot and its visibility from the cashCardVisible
     * slot, so each can change without touching the other.
     */
    @NonNull
    private final EmuiTextView subtitleText;

    @NonNull
    private final LinearLayout secondPanel;

    @NonNull
    private final EmuiTextView detailText;

    @NonNull
    private final EmuiTextView summaryText;

    @NonNull
    private final EmuiTextView valueText;

    @NonNull
    private final LinearLayout thirdPanel;

    /**
     * actionText and hintText take their content description from the subtitle LiveData; together
     * with both divider views they share one click action.
     */
    @NonNull
    private final EmuiTextView actionText;

    @NonNull
    private final View actionDivider;

    @NonNull
    private final EmuiTextView footerText;

    @NonNull
    private final LinearLayout fourthPanel;

    @NonNull
    private final EmuiTextView hintText;

    @NonNull
    private final View footerDivider;
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x2000.
     */
    private long dirtyFlags = -1L;

    public CountSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 views, indices 0 to 18: index 0 is the root, 1 to 15 come from binding tags and 16 to
        // 18 come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts,
                viewIdMap));
    }

    /**
     * Slot-change handlers react only to the UiBindingIds._all field id and mark their slot's bit. Returning
     * true tells the base class a rebind is needed.
     */
    private boolean onFooterTextChanged(CharSequenceLiveData livedata, int fieldId) {
        // Slot 6 is registered with getValidity(), so bit 0x40 reruns only the footerText text
        // block.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onFourthPanelChanged(BooleanLiveData livedata, int fieldId) {
        // Slot 8 is registered with getCashCardVisible(); bit 0x100 recomputes subtitleText's
        // visibility but not its text.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstPanelChanged(BooleanLiveData livedata, int fieldId) {
        // Slot 2 is registered with getLoading(); bit 0x4 swaps the visibility of thirdPanel and
        // fourthPanel.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdPanelChanged(BooleanLiveData livedata, int fieldId) {
        // Slot 11 is registered with getPackageCardVisible(); bit 0x800 updates firstPanel and
        // secondPanel together.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged(CharSequenceLiveData livedata, int fieldId) {
        // Slot 0 is registered with getExpireDate(); bit 0x1 rewrites titleText.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(CharSequenceLiveData livedata, int fieldId) {
        // Slot 1 is registered with getUsageRule(); bit 0x2 rewrites detailText.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSummaryChanged(CharSequenceLiveData livedata, int fieldId) {
        // Slot 4 is registered with getHint(); bit 0x10 rewrites summaryText.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onDetailChanged(CharSequenceLiveData livedata, int fieldId) {
        // Slot 5 is registered with getPrice(); bit 0x20 rewrites subtitleText's text.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(AnyThreadMutableLiveData<Integer> livedata, int fieldId) {
        // Slot 7 is registered with getResultCode(). Its bit 0x80 shares mask 0x3088 with the card
        // code, so a change to either reloads the avatar with both current values.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(AnyThreadMutableLiveData<String> livedata, int fieldId) {
        // Slot 3 is registered with getCardCode(); bit 0x8 reloads the avatar, re-reading the
        // result code with it.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(CharSequenceLiveData livedata, int fieldId) {
        // Slot 9 is registered with getSubtitle(); bit 0x200 resets the content descriptions of
        // actionText and hintText.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onActionTextChanged(CharSequenceLiveData livedata, int fieldId) {
        // Slot 10 is registered with getCardTitle(); bit 0x400 rewrites valueText.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderConfirmPresentViewModel currentViewModel = this.mViewModel;

        // A local keeps its default only when its block is skipped. In that case it is never
        // written, because each view update below is guarded by the same mask as the read that
        // fills its value.
        int firstPanelDynamicVisible = 0;
        int thirdPanelDynamicVisible = 0;
        int fourthPanelDynamicVisible = 0;
        int subtitleDynamicVisible = 0;
        java.lang.CharSequence viewModelExpireDate = null;
        java.lang.CharSequence viewModelUsageRule = null;
        java.lang.CharSequence viewModelHint = null;
        java.lang.CharSequence viewModelPrice = null;
        java.lang.CharSequence viewModelValidity = null;
        java.lang.CharSequence viewModelSubtitle = null;
        java.lang.CharSequence viewModelCardTitle = null;
        java.lang.String viewModelCardCode = null;
        boolean viewModelLoading = false;
        java.lang.Boolean viewModelCashCardVisible = null;
        int viewModelResultCode = 0;
        java.lang.Boolean viewModelPackageCardVisible = null;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<Void> viewModelClickAction = null;
        // 0x3fff covers the twelve slot bits plus 0x1000 and 0x2000; if none is set, nothing is
        // read.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each block registers its slot again before reading, so after a view model swap the
            // old LiveData is no longer observed. With a null view model the slot is registered
            // with null, the value stays null, and setText receives null.
            if ((dirtyFlags & 0x3001L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelExpireDateGetter = null;
                if (currentViewModel != null) {
                    // read viewModel.expireDate
                    viewModelExpireDateGetter = currentViewModel.getExpireDate();
                }
                updateLiveDataRegistration(0, viewModelExpireDateGetter);


                if (viewModelExpireDateGetter != null) {
                    // read viewModel.expireDate.getValue()
                    viewModelExpireDate = (java.lang.CharSequence) viewModelExpireDateGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelUsageRuleGetter = null;
                if (currentViewModel != null) {
                    // read viewModel.usageRule
                    viewModelUsageRuleGetter = currentViewModel.getUsageRule();
                }
                updateLiveDataRegistration(1, viewModelUsageRuleGetter);


                if (viewModelUsageRuleGetter != null) {
                    // read viewModel.usageRule.getValue()
                    viewModelUsageRule = (java.lang.CharSequence) viewModelUsageRuleGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelLoadingGetter = null;
                    java.lang.Boolean viewModelLoadingBoolean = null;
                if (currentViewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingGetter = currentViewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelLoadingGetter);


                // A null LiveData or a null value leaves viewModelLoadingBoolean null. safeUnbox
                // then yields false, so for example an unset loading value gives thirdPanel
                // VISIBLE and fourthPanel GONE.
                if (viewModelLoadingGetter != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingBoolean = (java.lang.Boolean) viewModelLoadingGetter.getValue();
                }

                    // read viewModel.loading.getValue() == true
                    viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingBoolean);
                if((dirtyFlags & 0x3004L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    fourthPanelDynamicVisible = viewModelLoading ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read viewModel.loading.getValue() ? View.GONE : View.VISIBLE
                    thirdPanelDynamicVisible = viewModelLoading ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelHintGetter = null;
                if (currentViewModel != null) {
                    // read viewModel.hint
                    viewModelHintGetter = currentViewModel.getHint();
                }
                updateLiveDataRegistration(4, viewModelHintGetter);


                if (viewModelHintGetter != null) {
                    // read viewModel.hint.getValue()
                    viewModelHint = (java.lang.CharSequence) viewModelHintGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelPriceGetter = null;
                if (currentViewModel != null) {
                    // read viewModel.price
                    viewModelPriceGetter = currentViewModel.getPrice();
                }
                updateLiveDataRegistration(5, viewModelPriceGetter);


                if (viewModelPriceGetter != null) {
                    // read viewModel.price.getValue()
                    viewModelPrice = (java.lang.CharSequence) viewModelPriceGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelValidityGetter = null;
                if (currentViewModel != null) {
                    // read viewModel.validity
                    viewModelValidityGetter = currentViewModel.getValidity();
                }
                updateLiveDataRegistration(6, viewModelValidityGetter);


                if (viewModelValidityGetter != null) {
                    // read viewModel.validity.getValue()
                    viewModelValidity = (java.lang.CharSequence) viewModelValidityGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelSubtitleGetter = null;
                if (currentViewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitleGetter = currentViewModel.getSubtitle();
                }
                updateLiveDataRegistration(9, viewModelSubtitleGetter);


                if (viewModelSubtitleGetter != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitle = (java.lang.CharSequence) viewModelSubtitleGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelCardTitleGetter = null;
                if (currentViewModel != null) {
                    // read viewModel.cardTitle
                    viewModelCardTitleGetter = currentViewModel.getCardTitle();
                }
                updateLiveDataRegistration(10, viewModelCardTitleGetter);


                if (viewModelCardTitleGetter != null) {
                    // read viewModel.cardTitle.getValue()
                    viewModelCardTitle = (java.lang.CharSequence) viewModelCardTitleGetter.getValue();
                }
            }
            // cardCode (slot 3) and resultCode (slot 7) are read together because loadImage needs
            // both. A null result code unboxes to 0, so a card code with no result value becomes
            // loadImage(avatarImage, cardCode, 0).
            if ((dirtyFlags & 0x3088L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelCardCodeGetter = null;
                    androidx.lifecycle.LiveData<?> viewModelResultCodeGetter = null;
                    java.lang.Integer viewModelResultCodeInteger = null;
                if (currentViewModel != null) {
                    // read viewModel.cardCode
                    viewModelCardCodeGetter = currentViewModel.getCardCode();
                    // read viewModel.resultCode
                    viewModelResultCodeGetter = currentViewModel.getResultCode();
                }
                updateLiveDataRegistration(3, viewModelCardCodeGetter);
                updateLiveDataRegistration(7, viewModelResultCodeGetter);


                if (viewModelCardCodeGetter != null) {
                    // read viewModel.cardCode.getValue()
                    viewModelCardCode = (java.lang.String) viewModelCardCodeGetter.getValue();
                }
                if (viewModelResultCodeGetter != null) {
                    // read viewModel.resultCode.getValue()
                    viewModelResultCodeInteger = (java.lang.Integer) viewModelResultCodeGetter.getValue();
                }

                // read viewModel.resultCode.getValue()
                viewModelResultCode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultCodeInteger);
            }
            // A null or false cashCardVisible gives GONE for subtitleText; only a true value shows
            // it.
            if ((dirtyFlags & 0x3100L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelCashCardVisibleGetter = null;
                if (currentViewModel != null) {
                    // read viewModel.cashCardVisible
                    viewModelCashCardVisibleGetter = currentViewModel.getCashCardVisible();
                }
                updateLiveDataRegistration(8, viewModelCashCardVisibleGetter);


                if (viewModelCashCardVisibleGetter != null) {
                    // read viewModel.cashCardVisible.getValue()
                    viewModelCashCardVisible = (java.lang.Boolean) viewModelCashCardVisibleGetter.getValue();
                }
                if((dirtyFlags & 0x3100L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCashCardVisible)) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    subtitleDynamicVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCashCardVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // As above, a null or false packageCardVisible hides both firstPanel and secondPanel,
            // and true shows them.
            if ((dirtyFlags & 0x3800L) != 0) {

                    androidx.lifecycle.LiveData<?> viewModelPackageCardVisibleGetter = null;
                if (currentViewModel != null) {
                    // read viewModel.packageCardVisible
                    viewModelPackageCardVisibleGetter = currentViewModel.getPackageCardVisible();
                }
                updateLiveDataRegistration(11, viewModelPackageCardVisibleGetter);


                if (viewModelPackageCardVisibleGetter != null) {
                    // read viewModel.packageCardVisible.getValue()
                    viewModelPackageCardVisible = (java.lang.Boolean) viewModelPackageCardVisibleGetter.getValue();
                }
                if((dirtyFlags & 0x3800L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelPackageCardVisible)) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read viewModel.packageCardVisible.getValue() ? View.VISIBLE : View.GONE
                    firstPanelDynamicVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPackageCardVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The click action is not registered in any slot. It is read only when the view model
            // is replaced or everything is invalidated, so a different wrapper returned later from
            // the same view model is not picked up until one of those happens.
            if ((dirtyFlags & 0x3000L) != 0) {
                if(currentViewModel != null) {
                    // read viewModel.clickAction
                    viewModelClickAction = currentViewModel.getClickAction();
                }
            }
        }
        // Runs when the card code, the result code, the view model or the full-refresh bit
        // changed.
        if ((dirtyFlags & 0x3088L) != 0) {

            com.huawei.hiskytone.databinding.ImageViewDataBindingAdapters.loadImage(this.avatarImage, viewModelCardCode, viewModelResultCode);
        }
        // Both panels receive the same value, so they are always shown or hidden together.
        if ((dirtyFlags & 0x3800L) != 0) {

            this.firstPanel.setVisibility(firstPanelDynamicVisible);
            this.secondPanel.setVisibility(firstPanelDynamicVisible);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelExpireDate);
        }
        // The text and the visibility of subtitleText are guarded by different masks, so a price
        // change leaves the visibility as it was and the reverse.
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelPrice);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.subtitleText.setVisibility(subtitleDynamicVisible);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelUsageRule);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelHint);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelCardTitle);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.thirdPanel.setVisibility(thirdPanelDynamicVisible);
            this.fourthPanel.setVisibility(fourthPanelDynamicVisible);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // Content descriptions are applied only when the build SDK is 4 or higher; below that
            // the views keep whatever they had.
            if (getBuildSdkInt() >= 4) {
                this.actionText.setContentDescription(viewModelSubtitle);
                this.hintText.setContentDescription(viewModelSubtitle);
            }
        }
        // One wrapper is attached to four views; with a null view model, null is passed to each.
        if ((dirtyFlags & 0x3000L) != 0) {

            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.actionText, viewModelClickAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.actionDivider, viewModelClickAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.hintText, viewModelClickAction);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.footerDivider, viewModelClickAction);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelValidity);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x2000 lies in every mask, so the next pass re-reads
            // all twelve LiveData values and rewrites every view.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel ViewModel) {
        // Only the view model's LiveData values are observed, not the view model itself. Bit
        // 0x1000 makes the next pass register all twelve slots again against the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        // t1 is the id that setVariable accepts for this view model.
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those passed to updateLiveDataRegistration in executeBindings; a
        // slot without a case returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onValueChanged((CharSequenceLiveData) object, fieldId);
            case 1 :
                return onSubtitleChanged((CharSequenceLiveData) object, fieldId);
            case 2 :
                return onFirstPanelChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onNameChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 4 :
                return onSummaryChanged((CharSequenceLiveData) object, fieldId);
            case 5 :
                return onDetailChanged((CharSequenceLiveData) object, fieldId);
            case 6 :
                return onFooterTextChanged((CharSequenceLiveData) object, fieldId);
            case 7 :
                return onCountChanged((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onFourthPanelChanged((BooleanLiveData) object, fieldId);
            case 9 :
                return onHintChanged((CharSequenceLiveData) object, fieldId);
            case 10 :
                return onActionTextChanged((CharSequenceLiveData) object, fieldId);
            case 11 :
                return onThirdPanelChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only t1 is recognised. A value of another type throws ClassCastException, while null
        // passes through and unbinds the view model.
        if (UiBindingIds.t1 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    private CountSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the slot count, matching cases 0 to 11 in onFieldChange. The three views found by
        // id go to the superclass in the order 18, 16, 17.
        super(bindingComponent, root, 12
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[18]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[16]
            , (android.widget.EditText) bindings[17]
            );
        // Each view is cast into its field and its tag is then cleared, since mapBindings has
        // finished using the tags to find the views.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (RoundCornerImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.firstPanel = (LinearLayout) bindings[10];
        this.firstPanel.setTag(null);
        this.titleText = (EmuiTextView) bindings[11];
        this.titleText.setTag(null);
        this.subtitleText = (EmuiTextView) bindings[12];
        this.subtitleText.setTag(null);
        this.secondPanel = (LinearLayout) bindings[13];
        this.secondPanel.setTag(null);
        this.detailText = (EmuiTextView) bindings[14];
        this.detailText.setTag(null);
        this.summaryText = (EmuiTextView) bindings[15];
        this.summaryText.setTag(null);
        this.valueText = (EmuiTextView) bindings[2];
        this.valueText.setTag(null);
        this.thirdPanel = (LinearLayout) bindings[3];
        this.thirdPanel.setTag(null);
        this.actionText = (EmuiTextView) bindings[4];
        this.actionText.setTag(null);
        this.actionDivider = (View) bindings[5];
        this.actionDivider.setTag(null);
        this.footerText = (EmuiTextView) bindings[6];
        this.footerText.setTag(null);
        this.fourthPanel = (LinearLayout) bindings[7];
        this.fourthPanel.setTag(null);
        this.hintText = (EmuiTextView) bindings[8];
        this.hintText.setTag(null);
        this.footerDivider = (View) bindings[9];
        this.footerDivider.setTag(null);
        setRootTag(root);
        // Sets 0x2000 so the first executeBindings registers every slot and fills every view.
        invalidateAll();
    }
}
