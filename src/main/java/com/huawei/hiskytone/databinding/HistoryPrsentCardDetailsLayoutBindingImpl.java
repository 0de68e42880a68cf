/*
 * Binds a HistoryPresentCardModel to a card-details layout of 25 mapped views, one of which is an
 * included app-bar binding. setModel and invalidateAll set bits in dirtyFlags and request a
 * rebind. onFieldChange sets one bit for each observed LiveData whose value changes.
 * executeBindings takes and clears the flags under the lock, rereads and re-registers only the
 * LiveData whose bits are set, and then writes text, visibility, padding, click actions and
 * night-mode colors to views whose writes are guarded by the same masks. Bits 21 and 22 are in
 * every mask, so a new model or a full invalidation refreshes all of the views.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.PreventRepeatAction;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.HistoryPresentCardModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Concrete binding for the card-details layout. The superclass receives nine views from the mapped
 * array and holds mModel, which is read here but never declared.
 */
public class HistoryPrsentCardDetailsLayoutBindingImpl extends HistoryPrsentCardDetailsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 25 views of the layout, so the mapped array has slots 0 to 24, and the
        // constructor reads each of them by index.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The included ui_title_appbar layout sits inside the view at index 1, and its binding is
        // placed at slot 24 of the mapped array. The constructor reads that slot as titleAppbar.
        String[] includeLayouts = new String[1];
        includeLayouts[0] = "ui_title_appbar";
        int[] includeIndexes = new int[1];
        includeIndexes[0] = 24;
        int[] includeLayoutIds = new int[1];
        includeLayoutIds[0] = R.layout.ui_title_appbar;
        sIncludes.setIncludes(1, includeLayouts, includeIndexes, includeLayoutIds);
        // Null means no views beyond the tagged ones are mapped by id alone.
        sViewsWithIds = null;
    }
    // One bit per observed LiveData of the model (bits 0..20), bit 21 marks the model itself
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Binding of the included app bar, taken from slot 24. It is invalidated, executed and given
     * the lifecycle owner together with this binding.
     */
    @Nullable
    private final UiTitleAppbarBinding titleAppbar;
    @NonNull
    private final LinearLayout timeLayout;
    /**
     * Shows the model's total-fee string, not a time value.
     */
    @NonNull
    private final EmuiTextView timeText;
    @NonNull
    private final LinearLayout dateLayout;
    @NonNull
    private final LinearLayout remainLayout;
    /**
     * Shown only when hasPayId is true, and runs the model's second click action.
     */
    @NonNull
    private final TextView detailButton;
    @NonNull
    private final LinearLayout priceLayout;
    /**
     * Runs the first click action, and its clickable state follows invoiceVisible.
     */
    @NonNull
    private final LinearLayout actionLayout;
    /**
     * Gets the same start and end padding from the model's framePadding.
     */
    @NonNull
    private final FrameLayout paddingFrame;
    @NonNull
    private final TextView titleTextView;
    @NonNull
    private final TextView subtitleTextView;
    @NonNull
    private final View divider;
    /**
     * Runs the third click action and is shown or hidden together with the divider by
     * leftFeeVisible.
     */
    @NonNull
    private final LinearLayout footerLayout;
    /**
     * Shown or hidden together with statusIconLayout by feeVisible.
     */
    @NonNull
    private final LinearLayout statusLayout;
    @NonNull
    private final LinearLayout statusIconLayout;

    /**
     * mapBindings walks the tagged children of the root view into a 25-slot array, and the private
     * constructor then unpacks that array by index.
     */
    public HistoryPrsentCardDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private HistoryPrsentCardDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the number of local field ids this binding observes. It matches cases 0 to 20 of
        // onFieldChange and updateLiveDataRegistration ids 0 to 20 in executeBindings.
        super(bindingComponent, root, 21
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[17]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[8]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[4]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[6]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[3]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[15]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[13]
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to locate each view, so the markers from
        // the layout are not left on the views.
        this.headerView.setTag(null);
        this.contentView.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleAppbar = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[24];
        // Registers the included binding as a child of this one so that it takes part in this
        // binding's lifecycle.
        setContainedBinding(this.titleAppbar);
        this.timeLayout = (android.widget.LinearLayout) bindings[10];
        this.timeLayout.setTag(null);
        this.timeText = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[11];
        this.timeText.setTag(null);
        this.dateLayout = (android.widget.LinearLayout) bindings[12];
        this.dateLayout.setTag(null);
        this.remainLayout = (android.widget.LinearLayout) bindings[14];
        this.remainLayout.setTag(null);
        this.detailButton = (android.widget.TextView) bindings[16];
        this.detailButton.setTag(null);
        this.priceLayout = (android.widget.LinearLayout) bindings[18];
        this.priceLayout.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[19];
        this.actionLayout.setTag(null);
        this.paddingFrame = (android.widget.FrameLayout) bindings[2];
        this.paddingFrame.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[20];
        this.titleTextView.setTag(null);
        this.subtitleTextView = (android.widget.TextView) bindings[21];
        this.subtitleTextView.setTag(null);
        this.divider = (android.view.View) bindings[22];
        this.divider.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[23];
        this.footerLayout.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[5];
        this.statusLayout.setTag(null);
        this.statusIconLayout = (android.widget.LinearLayout) bindings[7];
        this.statusIconLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.cardValueText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.validityText.setTag(null);
        this.orderTimeText.setTag(null);
        this.cardNameText.setTag(null);
        // Stores this binding as the tag of the root view, so the binding can be found again from
        // the root view.
        setRootTag(root);
        // Starts with the full-invalidation bit set, so the first executeBindings reads every
        // LiveData of the model and registers its observer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORs. Bit 22 on its own is enough because every refresh mask
                // in executeBindings includes it, and the assignment also replaces the initial -1.
                this.dirtyFlags = 0x400000L;
        }
        // The included app bar keeps its own flags, so it has to be invalidated separately.
        titleAppbar.invalidateAll();
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits set by LiveData changes that have not yet
            // been applied to the views.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar also counts as pending here.
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id 130 is accepted, which is the same id that setModel reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (130 == variableId) {
            setModel((com.huawei.hiskytone.viewmodel.HistoryPresentCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.huawei.hiskytone.viewmodel.HistoryPresentCardModel Model) {
        // The model is stored without touching observers. The LiveData of the previous model stays
        // registered until the next executeBindings replaces each registration.
        this.mModel = Model;
        synchronized(this) {
            // Bit 21 is in every mask of executeBindings, so the next pass rereads all LiveData
            // and click actions from this model. With a null model, every value falls back to
            // null, false or 0, and null is registered for each id.
            dirtyFlags |= 0x200000L;
        }
        // Tells observers of this binding that the model variable changed.
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData bound in a layout is observed only while a lifecycle owner is set. Passing the
        // owner on lets the included app bar observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a LiveData registered under a local field id reports a change. Each case
        // casts the object to the type that executeBindings registered for that id. For example, a
        // change from id 4 reaches the invoice-status-text handler and sets 0x10. An unknown id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFeeVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeModelOrderTime((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCardName((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelFramePadding((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelInvoiceStatusText((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelPayId((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelAppBarTitle((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelDiscountDate((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelStatusText((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelInvoiceTitle((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelInvoiceStatusColor((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeModelInvoiceVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 12 :
                return onChangeModelInvoiceTitleColor((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeModelPriceText((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeModelTotalFee((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeModelFeeText((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeModelAccountMatched((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 17 :
                return onChangeModelStatusColor((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeModelActionVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 19 :
                return onChangeModelHasPayId((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
            case 20 :
                return onChangeModelLeftFeeVisible((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * All handlers follow one pattern. A LiveData change arrives with fieldId 0, so only that case
     * sets the bit 1L shifted by the local id and returns true, which requests a rebind. Here id 0
     * sets 0x1, and the next pass refreshes the feeVisible views.
     */
    private boolean onChangeModelFeeVisible(com.huawei.hicloud.livedata.BooleanLiveData ModelFeeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 sets 0x2, which refreshes orderTimeText on the next pass.
     */
    private boolean onChangeModelOrderTime(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelOrderTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 sets 0x4, which is picked up by cardValueText.
     */
    private boolean onChangeModelCardName(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelCardName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 sets 0x8, which refreshes both paddings of paddingFrame.
     */
    private boolean onChangeModelFramePadding(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelFramePadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInvoiceStatusText(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelInvoiceStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 sets 0x20, which is shown in validityText.
     */
    private boolean onChangeModelPayId(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelPayId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAppBarTitle(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelAppBarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 sets 0x80, and its value lands in cardNameText.
     */
    private boolean onChangeModelDiscountDate(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelDiscountDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusText(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInvoiceTitle(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelInvoiceTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInvoiceStatusColor(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer> ModelInvoiceStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInvoiceVisible(com.huawei.hicloud.livedata.BooleanLiveData ModelInvoiceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInvoiceTitleColor(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer> ModelInvoiceTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceText(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTotalFee(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelTotalFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFeeText(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.String> ModelFeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 sets 0x10000, which refreshes three layouts at once.
     */
    private boolean onChangeModelAccountMatched(com.huawei.hicloud.livedata.BooleanLiveData ModelAccountMatched, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusColor(com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Integer> ModelStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActionVisible(com.huawei.hicloud.livedata.BooleanLiveData ModelActionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasPayId(com.huawei.hicloud.livedata.BooleanLiveData ModelHasPayId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20 sets 0x100000, the highest LiveData bit, directly below the model bit 0x200000.
     */
    private boolean onChangeModelLeftFeeVisible(com.huawei.hicloud.livedata.BooleanLiveData ModelLeftFeeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A LiveData change that arrives while
        // the views are being written then sets a new bit and causes another pass, instead of
        // being cleared with this one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setModel runs at the same time.
        HistoryPresentCardModel Model = mModel;
        int framePaddingValue;
        String invoiceStatusTextValue;
        PreventRepeatAction firstClickAction;
        PreventRepeatAction secondClickAction;
        String appBarTitleValue;
        String orderTimeValue;
        String cardNameValue;
        String payIdValue;
        PreventRepeatAction thirdClickAction;
        String discountDateValue;
        String invoiceTitleValue;
        int invoiceStatusColorValue;
        boolean invoiceVisibleValue;
        int invoiceTitleColorValue;
        String priceTextValue;
        String totalFeeValue;
        String feeTextValue;
        String statusTextValue;
        int statusColorValue;
        int actionVisibility;
        int hasPayIdVisibility;
        int accountMatchedVisibility;
        int leftFeeVisibility;
        int feeVisibility;

        // 0x7fffff covers the 21 LiveData bits, the model bit 21 and the invalidation bit 22. When
        // none of these is set, the defaults in the else branch are used, and every view write
        // below fails its mask.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // Each block tests its own bit together with 0x600000, which is bits 21 and 22. For
            // example, 0x1 after only feeVisible changed gives 0x1 here and runs this block, while
            // 0x2 after only orderTime changed gives 0 and skips it.
            long feeVisibleFlags = dirtyFlags & 0x600001L;
            if (feeVisibleFlags != 0) {
                // With a null model the LiveData is null, and registering null for id 0 drops any
                // observer left from an earlier model.
                BooleanLiveData ModelFeeVisible = Model != null ? Model.getFeeVisible() : null;
                updateLiveDataRegistration(0, ModelFeeVisible);
                // safeUnbox turns a null Boolean into false, so a missing value hides both status
                // layouts with GONE.
                boolean feeVisible = ViewDataBinding.safeUnbox(ModelFeeVisible != null ? ModelFeeVisible.getValue() : null);
                if (feeVisibleFlags != 0) {
                    // Records the branch taken in bit 0x10000000 or 0x8000000 of the local copy
                    // only. Both bits lie above the 0x7fffff range that the view writes test.
                    dirtyFlags |= feeVisible ? 0x10000000L : 0x8000000L;
                }
                feeVisibility = feeVisible ? View.VISIBLE : View.GONE;
            } else {
                // Never applied, because the write of feeVisibility below uses the same 0x600001
                // mask.
                feeVisibility = 0;
            }

            if ((dirtyFlags & 0x600002L) != 0) {
                AnyThreadMutableLiveData<String> ModelOrderTime = Model != null ? Model.getOrderTime() : null;
                updateLiveDataRegistration(1, ModelOrderTime);
                // Null model, null LiveData or null value all give a null string, which is then
                // passed to setText.
                orderTimeValue = ModelOrderTime != null ? ModelOrderTime.getValue() : null;
            } else {
                orderTimeValue = null;
            }

            if ((dirtyFlags & 0x600004L) != 0) {
                AnyThreadMutableLiveData<String> ModelCardName = Model != null ? Model.getCardName() : null;
                updateLiveDataRegistration(2, ModelCardName);
                cardNameValue = ModelCardName != null ? ModelCardName.getValue() : null;
            } else {
                cardNameValue = null;
            }

            if ((dirtyFlags & 0x600008L) != 0) {
                // Reads the framePadding field directly rather than through a getter. A null value
                // unboxes to 0 padding.
                MutableLiveData<Integer> ModelFramePadding = Model != null ? Model.framePadding : null;
                updateLiveDataRegistration(3, ModelFramePadding);
                framePaddingValue = ViewDataBinding.safeUnbox(ModelFramePadding != null ? ModelFramePadding.getValue() : null);
            } else {
                framePaddingValue = 0;
            }

            if ((dirtyFlags & 0x600010L) != 0) {
                AnyThreadMutableLiveData<String> ModelInvoiceStatusText = Model != null ? Model.getInvoiceStatusText() : null;
                updateLiveDataRegistration(4, ModelInvoiceStatusText);
                invoiceStatusTextValue = ModelInvoiceStatusText != null ? ModelInvoiceStatusText.getValue() : null;
            } else {
                invoiceStatusTextValue = null;
            }

            if ((dirtyFlags & 0x600020L) != 0) {
                AnyThreadMutableLiveData<String> ModelPayId = Model != null ? Model.getPayId() : null;
                updateLiveDataRegistration(5, ModelPayId);
                payIdValue = ModelPayId != null ? ModelPayId.getValue() : null;
            } else {
                payIdValue = null;
            }

            // The three click actions come from plain getters with no LiveData, so only a new
            // model or a full invalidation refreshes them. With a null model all three stay null,
            // and null is passed to setClickAction.
            if ((dirtyFlags & 0x600000L) != 0 && Model != null) {
                firstClickAction = Model.getFirstClickAction();
                secondClickAction = Model.getSecondClickAction();
                thirdClickAction = Model.getThirdClickAction();
            } else {
                firstClickAction = null;
                secondClickAction = null;
                thirdClickAction = null;
            }

            if ((dirtyFlags & 0x600040L) != 0) {
                // The app-bar title is observed here, but it is written into the included binding
                // rather than into a view of this layout.
                AnyThreadMutableLiveData<String> ModelAppBarTitle = Model != null ? Model.getAppBarTitle() : null;
                updateLiveDataRegistration(6, ModelAppBarTitle);
                appBarTitleValue = ModelAppBarTitle != null ? ModelAppBarTitle.getValue() : null;
            } else {
                appBarTitleValue = null;
            }

            if ((dirtyFlags & 0x600080L) != 0) {
                AnyThreadMutableLiveData<String> ModelDiscountDate = Model != null ? Model.getDiscountDate() : null;
                updateLiveDataRegistration(7, ModelDiscountDate);
                discountDateValue = ModelDiscountDate != null ? ModelDiscountDate.getValue() : null;
            } else {
                discountDateValue = null;
            }

            if ((dirtyFlags & 0x600100L) != 0) {
                AnyThreadMutableLiveData<String> ModelStatusText = Model != null ? Model.getStatusText() : null;
                updateLiveDataRegistration(8, ModelStatusText);
                statusTextValue = ModelStatusText != null ? ModelStatusText.getValue() : null;
            } else {
                statusTextValue = null;
            }

            if ((dirtyFlags & 0x600200L) != 0) {
                AnyThreadMutableLiveData<String> ModelInvoiceTitle = Model != null ? Model.getInvoiceTitle() : null;
                updateLiveDataRegistration(9, ModelInvoiceTitle);
                invoiceTitleValue = ModelInvoiceTitle != null ? ModelInvoiceTitle.getValue() : null;
            } else {
                invoiceTitleValue = null;
            }

            if ((dirtyFlags & 0x600400L) != 0) {
                AnyThreadMutableLiveData<Integer> ModelInvoiceStatusColor = Model != null ? Model.getInvoiceStatusColor() : null;
                updateLiveDataRegistration(10, ModelInvoiceStatusColor);
                // A null color unboxes to 0, and that 0 is passed on to setViewNightMode.
                invoiceStatusColorValue = ViewDataBinding.safeUnbox(ModelInvoiceStatusColor != null ? ModelInvoiceStatusColor.getValue() : null);
            } else {
                invoiceStatusColorValue = 0;
            }

            if ((dirtyFlags & 0x600800L) != 0) {
                BooleanLiveData ModelInvoiceVisible = Model != null ? Model.getInvoiceVisible() : null;
                updateLiveDataRegistration(11, ModelInvoiceVisible);
                // invoiceVisible drives only the clickable state of actionLayout, never a
                // visibility.
                invoiceVisibleValue = ViewDataBinding.safeUnbox(ModelInvoiceVisible != null ? ModelInvoiceVisible.getValue() : null);
            } else {
                invoiceVisibleValue = false;
            }

            if ((dirtyFlags & 0x601000L) != 0) {
                AnyThreadMutableLiveData<Integer> ModelInvoiceTitleColor = Model != null ? Model.getInvoiceTitleColor() : null;
                updateLiveDataRegistration(12, ModelInvoiceTitleColor);
                invoiceTitleColorValue = ViewDataBinding.safeUnbox(ModelInvoiceTitleColor != null ? ModelInvoiceTitleColor.getValue() : null);
            } else {
                invoiceTitleColorValue = 0;
            }

            if ((dirtyFlags & 0x602000L) != 0) {
                AnyThreadMutableLiveData<String> ModelPriceText = Model != null ? Model.getPriceText() : null;
                updateLiveDataRegistration(13, ModelPriceText);
                priceTextValue = ModelPriceText != null ? ModelPriceText.getValue() : null;
            } else {
                priceTextValue = null;
            }

            if ((dirtyFlags & 0x604000L) != 0) {
                AnyThreadMutableLiveData<String> ModelTotalFee = Model != null ? Model.getTotalFee() : null;
                updateLiveDataRegistration(14, ModelTotalFee);
                totalFeeValue = ModelTotalFee != null ? ModelTotalFee.getValue() : null;
            } else {
                totalFeeValue = null;
            }

            if ((dirtyFlags & 0x608000L) != 0) {
                AnyThreadMutableLiveData<String> ModelFeeText = Model != null ? Model.getFeeText() : null;
                updateLiveDataRegistration(15, ModelFeeText);
                feeTextValue = ModelFeeText != null ? ModelFeeText.getValue() : null;
            } else {
                feeTextValue = null;
            }

            // Same pattern as feeVisible. The branch bits here are 0x100000000 or 0x80000000,
            // which is why the flags are a long.
            long accountMatchedFlags = dirtyFlags & 0x610000L;
            if (accountMatchedFlags != 0) {
                BooleanLiveData ModelAccountMatched = Model != null ? Model.getAccountMatched() : null;
                updateLiveDataRegistration(16, ModelAccountMatched);
                boolean accountMatched = ViewDataBinding.safeUnbox(ModelAccountMatched != null ? ModelAccountMatched.getValue() : null);
                if (accountMatchedFlags != 0) {
                    dirtyFlags |= accountMatched ? 0x100000000L : 0x80000000L;
                }
                // A single value that drives timeLayout, dateLayout and remainLayout below.
                accountMatchedVisibility = accountMatched ? View.VISIBLE : View.GONE;
            } else {
                accountMatchedVisibility = 0;
            }

            if ((dirtyFlags & 0x620000L) != 0) {
                AnyThreadMutableLiveData<Integer> ModelStatusColor = Model != null ? Model.getStatusColor() : null;
                updateLiveDataRegistration(17, ModelStatusColor);
                statusColorValue = ViewDataBinding.safeUnbox(ModelStatusColor != null ? ModelStatusColor.getValue() : null);
            } else {
                statusColorValue = 0;
            }

            // Same pattern, with branch bits 0x1000000 or 0x800000.
            long actionVisibleFlags = dirtyFlags & 0x640000L;
            if (actionVisibleFlags != 0) {
                BooleanLiveData ModelActionVisible = Model != null ? Model.getActionVisible() : null;
                updateLiveDataRegistration(18, ModelActionVisible);
                boolean actionVisible = ViewDataBinding.safeUnbox(ModelActionVisible != null ? ModelActionVisible.getValue() : null);
                if (actionVisibleFlags != 0) {
                    dirtyFlags |= actionVisible ? 0x1000000L : 0x800000L;
                }
                actionVisibility = actionVisible ? View.VISIBLE : View.GONE;
            } else {
                actionVisibility = 0;
            }

            // Same pattern, with branch bits 0x40000000 or 0x20000000. A false or null value hides
            // detailButton.
            long hasPayIdFlags = dirtyFlags & 0x680000L;
            if (hasPayIdFlags != 0) {
                BooleanLiveData ModelHasPayId = Model != null ? Model.getHasPayId() : null;
                updateLiveDataRegistration(19, ModelHasPayId);
                boolean hasPayId = ViewDataBinding.safeUnbox(ModelHasPayId != null ? ModelHasPayId.getValue() : null);
                if (hasPayIdFlags != 0) {
                    dirtyFlags |= hasPayId ? 0x40000000L : 0x20000000L;
                }
                hasPayIdVisibility = hasPayId ? View.VISIBLE : View.GONE;
            } else {
                hasPayIdVisibility = 0;
            }

            // 0x700000 is bit 20 combined with 0x600000. The branch bits are 0x4000000 or
            // 0x2000000.
            long leftFeeVisibleFlags = dirtyFlags & 0x700000L;
            if (leftFeeVisibleFlags != 0) {
                BooleanLiveData ModelLeftFeeVisible = Model != null ? Model.getLeftFeeVisible() : null;
                updateLiveDataRegistration(20, ModelLeftFeeVisible);
                boolean leftFeeVisible = ViewDataBinding.safeUnbox(ModelLeftFeeVisible != null ? ModelLeftFeeVisible.getValue() : null);
                if (leftFeeVisibleFlags != 0) {
                    dirtyFlags |= leftFeeVisible ? 0x4000000L : 0x2000000L;
                }
                leftFeeVisibility = leftFeeVisible ? View.VISIBLE : View.GONE;
            } else {
                leftFeeVisibility = 0;
            }
        } else {
            // Java requires each local to be assigned before it is read. None of these defaults
            // reaches a view, because every write below is guarded by a mask inside 0x7fffff.
            actionVisibility = 0;
            accountMatchedVisibility = 0;
            totalFeeValue = null;
            thirdClickAction = null;
            hasPayIdVisibility = 0;
            invoiceVisibleValue = false;
            invoiceTitleValue = null;
            firstClickAction = null;
            appBarTitleValue = null;
            leftFeeVisibility = 0;
            framePaddingValue = 0;
            invoiceStatusTextValue = null;
            secondClickAction = null;
            invoiceStatusColorValue = 0;
            statusColorValue = 0;
            invoiceTitleColorValue = 0;
            feeVisibility = 0;
            feeTextValue = null;
            cardNameValue = null;
            priceTextValue = null;
            statusTextValue = null;
            payIdValue = null;
            orderTimeValue = null;
            discountDateValue = null;
        }

        // Each write repeats the mask of the block that computed its value, so a view is touched
        // only when its source bit, bit 21 or bit 22 is set. actionVisible shows or hides
        // contentView and priceLayout together.
        if ((dirtyFlags & 0x640000L) != 0) {
            this.contentView.setVisibility(actionVisibility);
            this.priceLayout.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            // The title reaches the included app bar, whose own bindings run through
            // executeBindingsOn at the end of this method.
            this.titleAppbar.setTitle(appBarTitleValue);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            // All three layouts share the accountMatched visibility, so they are shown or hidden
            // together.
            this.timeLayout.setVisibility(accountMatchedVisibility);
            this.dateLayout.setVisibility(accountMatchedVisibility);
            this.remainLayout.setVisibility(accountMatchedVisibility);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            // timeText receives the total-fee string.
            TextViewBindingAdapter.setText(this.timeText, totalFeeValue);
        }
        if ((dirtyFlags & 0x600000L) != 0) {
            // detailButton gets the second action, actionLayout the first and footerLayout the
            // third. All three are refreshed together under bits 21 and 22 only.
            ViewBindingAdapter.setClickAction(this.detailButton, secondClickAction);
            ViewBindingAdapter.setClickAction(this.actionLayout, firstClickAction);
            ViewBindingAdapter.setClickAction(this.footerLayout, thirdClickAction);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            // Visible only when hasPayId is true, GONE otherwise.
            this.detailButton.setVisibility(hasPayIdVisibility);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            this.actionLayout.setClickable(invoiceVisibleValue);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            // The same value sets start and end padding. For example, 16 gives 16 on both sides,
            // and a null LiveData value gives 0 on both.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.paddingFrame, framePaddingValue);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.paddingFrame, framePaddingValue);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            // The invoice title goes to titleTextView, and its color is applied by the night-mode
            // adapter in the next step.
            TextViewBindingAdapter.setText(this.titleTextView, invoiceTitleValue);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            // The invoice title color is passed as the first value, and every other argument is 0
            // or null.
            NightModeBindingAdapters.setViewNightMode(this.titleTextView
               , invoiceTitleColorValue, 0, 0, 0, 0, 0, 0, 0, (Boolean) null, (Boolean) null);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            // The invoice status text goes to subtitleTextView, with its own color applied just
            // below.
            TextViewBindingAdapter.setText(this.subtitleTextView, invoiceStatusTextValue);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.subtitleTextView
               , invoiceStatusColorValue, 0, 0, 0, 0, 0, 0, 0, (Boolean) null, (Boolean) null);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            // leftFeeVisible hides the divider together with footerLayout, so the two are never
            // shown separately.
            this.divider.setVisibility(leftFeeVisibility);
            this.footerLayout.setVisibility(leftFeeVisibility);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            // feeVisible shows or hides statusLayout and statusIconLayout together.
            this.statusLayout.setVisibility(feeVisibility);
            this.statusIconLayout.setVisibility(feeVisibility);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            // The fee text is written into descriptionText.
            TextViewBindingAdapter.setText(this.descriptionText, feeTextValue);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            // The card name is written into cardValueText, not into cardNameText.
            TextViewBindingAdapter.setText(this.cardValueText, cardNameValue);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceTextValue);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            // The status color is applied to statusText in the same way as the invoice colors
            // above.
            NightModeBindingAdapters.setViewNightMode(this.statusText
               , statusColorValue, 0, 0, 0, 0, 0, 0, 0, (Boolean) null, (Boolean) null);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            // The pay id is written into validityText.
            TextViewBindingAdapter.setText(this.validityText, payIdValue);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            TextViewBindingAdapter.setText(this.orderTimeText, orderTimeValue);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            // The discount date is written into cardNameText.
            TextViewBindingAdapter.setText(this.cardNameText, discountDateValue);
        }
        // Runs the included app bar's pending bindings, including the title set above, after this
        // binding's own views have been written.
        executeBindingsOn(titleAppbar);
    }
}
