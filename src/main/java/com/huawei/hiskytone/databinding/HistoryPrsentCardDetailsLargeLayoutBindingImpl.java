/*
 * Binds a card-details screen to a HistoryPresentCardModel: texts, visibility, padding, colors and
 * click actions come from the model's LiveData fields. The constructor maps the inflated view tree
 * into 24 slots, keeps the views it needs, then calls invalidateAll to schedule a first full bind.
 * Each LiveData change arrives through onFieldChange, which sets one bit in mDirtyFlags.
 * setPresentCardModel and invalidateAll set higher bits that force every field to be read again.
 * executeBindings takes and clears the mask under the object lock, re-reads and re-registers only
 * the dirty fields, updates the matching views and then runs the included title app bar binding.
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
import androidx.lifecycle.LifecycleOwner;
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
 * Adds to the base binding the views it has no fields for, plus the dirty-bit bookkeeping. Bits 0
 * to 20 stand for the 21 observed model fields, bit 21 (0x200000) for a new model and bit 22
 * (0x400000) for a full invalidate. Every test mask in executeBindings includes bits 21 and 22, so
 * either of those bits refreshes everything.
 */
public class HistoryPrsentCardDetailsLargeLayoutBindingImpl extends HistoryPrsentCardDetailsLargeLayoutBinding  {

    /**
     * Describes the one layout included inside this one, so mapBindings can build its binding
     * object and store it in the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Room for 24 entries, which matches the array size the public constructor passes to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The view at index 1 holds a ui_title_appbar include; its binding is stored at index 23
        // of the bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {23},
            new int[] {R.layout.ui_title_appbar});
        // No views are found by id; all of them are located through their binding tags, so
        // mapBindings gets null here.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor ends in invalidateAll, which overwrites it
     * with the full-invalidate bit before any bind runs. Reads and writes happen inside
     * synchronized(this), because field changes, setters and executeBindings can run on different
     * threads.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Marked nullable, yet invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings call it without a null check. The constructor fills it from index 23.
     */
    @Nullable
    private final UiTitleAppbarBinding titleAppbar;
    @NonNull
    private final LinearLayout accountLayout;
    @NonNull
    private final EmuiTextView totalFeeText;
    @NonNull
    private final LinearLayout accountDetailLayout;
    @NonNull
    private final LinearLayout accountExtraLayout;
    @NonNull
    private final TextView actionTextView;
    @NonNull
    private final LinearLayout bannerLayout;
    @NonNull
    private final LinearLayout clickLayout;
    @NonNull
    private final FrameLayout paddingFrame;
    @NonNull
    private final TextView titleTextView;
    @NonNull
    private final TextView subtitleTextView;
    @NonNull
    private final LinearLayout leftFeeLayout;
    @NonNull
    private final LinearLayout feeLayout;
    @NonNull
    private final LinearLayout feeDetailLayout;

    /**
     * mapBindings walks the root view and returns the 24-entry array that the private constructor
     * indexes. Index 0 is the root container and index 23 is the included app bar binding.
     */
    public HistoryPrsentCardDetailsLargeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private HistoryPrsentCardDetailsLargeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 passed here is the number of local observable fields, ids 0 to 20, that
        // onFieldChange dispatches on. The views cast here become fields of the base class; the
        // indices must match the layout's binding tags.
        super(bindingComponent, root, 21
            , (LinearLayout) bindings[1]
            , (View) bindings[17]
            , (EmuiTextView) bindings[8]
            , (EmuiTextView) bindings[4]
            , (EmuiTextView) bindings[6]
            , (EmuiTextView) bindings[3]
            , (EmuiTextView) bindings[15]
            , (EmuiTextView) bindings[13]
            , (EmuiTextView) bindings[9]
            );
        // Clearing each mapped view's tag removes the binding marker that mapBindings used to find
        // it. The view then carries no tag of its own after setup.
        this.detailsLayout.setTag(null);
        this.divider.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // The included app bar has its own binding. setContainedBinding links it to this one so
        // that it shares this binding's lifecycle handling.
        this.titleAppbar = (UiTitleAppbarBinding) bindings[23];
        setContainedBinding(this.titleAppbar);
        this.accountLayout = (LinearLayout) bindings[10];
        this.accountLayout.setTag(null);
        this.totalFeeText = (EmuiTextView) bindings[11];
        this.totalFeeText.setTag(null);
        this.accountDetailLayout = (LinearLayout) bindings[12];
        this.accountDetailLayout.setTag(null);
        this.accountExtraLayout = (LinearLayout) bindings[14];
        this.accountExtraLayout.setTag(null);
        this.actionTextView = (TextView) bindings[16];
        this.actionTextView.setTag(null);
        this.bannerLayout = (LinearLayout) bindings[18];
        this.bannerLayout.setTag(null);
        this.clickLayout = (LinearLayout) bindings[19];
        this.clickLayout.setTag(null);
        this.paddingFrame = (FrameLayout) bindings[2];
        this.paddingFrame.setTag(null);
        this.titleTextView = (TextView) bindings[20];
        this.titleTextView.setTag(null);
        this.subtitleTextView = (TextView) bindings[21];
        this.subtitleTextView.setTag(null);
        this.leftFeeLayout = (LinearLayout) bindings[22];
        this.leftFeeLayout.setTag(null);
        this.feeLayout = (LinearLayout) bindings[5];
        this.feeLayout.setTag(null);
        this.feeDetailLayout = (LinearLayout) bindings[7];
        this.feeDetailLayout.setTag(null);
        this.feeTextView.setTag(null);
        this.cardNameTextView.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.thirdTextView.setTag(null);
        this.titleView.setTag(null);
        this.wlanText.setTag(null);
        // Tags the root view with this binding, so the binding can later be found from the root
        // view.
        setRootTag(root);
        // Sets the full-invalidate bit and requests a rebind, so the first executeBindings fills
        // every view from the model. If the model is still null, views get null text, 0 values and
        // GONE.
        invalidateAll();
    }

    /**
     * Marks everything dirty, both here and in the included app bar binding, and then asks for a
     * rebind pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending per-field bits are dropped. That
                // loses nothing, because 0x400000 is part of every test mask in executeBindings,
                // so all fields are read anyway.
                mDirtyFlags = 0x400000L;
        }
        titleAppbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included app bar binding has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (130 == variableId) {
            setPresentCardModel((HistoryPresentCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresentCardModel(@Nullable HistoryPresentCardModel PresentCardModel) {
        this.mPresentCardModel = PresentCardModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    /**
     * LiveData observation needs a lifecycle owner. Passing the owner to the included app bar
     * binding as well lets both bindings observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return
                onChangePresentCardModelFeeVisible((BooleanLiveData) object, fieldId);
            case 1 :
                return
                onChangePresentCardModelOrderTime((AnyThreadMutableLiveData<String>) object, fieldId);
            case 2 :
                return
                onChangePresentCardModelCardName((AnyThreadMutableLiveData<String>) object, fieldId);
            case 3 :
                return
                onChangePresentCardModelPaddingSize((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return
                onChangePresentCardModelInvoiceStatusText((AnyThreadMutableLiveData<String>) object, fieldId);
            case 5 :
                return
                onChangePresentCardModelPayId((AnyThreadMutableLiveData<String>) object, fieldId);
            case 6 :
                return
                onChangePresentCardModelAppBarTitle((AnyThreadMutableLiveData<String>) object, fieldId);
            case 7 :
                return
                onChangePresentCardModelDiscountDate((AnyThreadMutableLiveData<String>) object, fieldId);
            case 8 :
                return
                onChangePresentCardModelStatusText((AnyThreadMutableLiveData<String>) object, fieldId);
            case 9 :
                return
                onChangePresentCardModelInvoiceTitle((AnyThreadMutableLiveData<String>) object, fieldId);
            case 10 :
                return
                onChangePresentCardModelInvoiceTitleColor((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 11 :
                return
                onChangePresentCardModelInvoiceVisible((BooleanLiveData) object, fieldId);
            case 12 :
                return
                onChangePresentCardModelInvoiceStatusColor((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 13 :
                return
                onChangePresentCardModelPriceText((AnyThreadMutableLiveData<String>) object, fieldId);
            case 14 :
                return
                onChangePresentCardModelTotalFee((AnyThreadMutableLiveData<String>) object, fieldId);
            case 15 :
                return
                onChangePresentCardModelFeeText((AnyThreadMutableLiveData<String>) object, fieldId);
            case 16 :
                return
                onChangePresentCardModelAccountMatched((BooleanLiveData) object, fieldId);
            case 17 :
                return
                onChangePresentCardModelStatusColor((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 18 :
                return
                onChangePresentCardModelActionVisible((BooleanLiveData) object, fieldId);
            case 19 :
                return
                onChangePresentCardModelHasPayId((BooleanLiveData) object, fieldId);
            case 20 :
                return
                onChangePresentCardModelLeftFeeVisible((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole LiveData value changed. Only then is bit 0x1 set and true
     * returned, which asks the caller to schedule a rebind. Any other field id is ignored and
     * returns false. The other 20 handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangePresentCardModelFeeVisible(BooleanLiveData ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelOrderTime(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelCardName(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for a plain MutableLiveData of Integer; bit 0x8 drives the padding of
     * paddingFrame.
     */
    private boolean onChangePresentCardModelPaddingSize(MutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelInvoiceStatusText(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelPayId(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelAppBarTitle(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelDiscountDate(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelStatusText(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelInvoiceTitle(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelInvoiceTitleColor(AnyThreadMutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelInvoiceVisible(BooleanLiveData ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelInvoiceStatusColor(AnyThreadMutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelPriceText(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelTotalFee(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelFeeText(AnyThreadMutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelAccountMatched(BooleanLiveData ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelStatusColor(AnyThreadMutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelActionVisible(BooleanLiveData ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresentCardModelHasPayId(BooleanLiveData ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Highest per-field bit, 0x100000 = 1 << 20. The next bit up, 0x200000, is used for a new
     * model, so adding another observed field would mean moving both control bits.
     */
    private boolean onChangePresentCardModelLeftFeeVisible(BooleanLiveData ObservableBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means that any change arriving while
        // this pass runs sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a setPresentCardModel call during the pass
        // cannot mix values from two models. Such a call sets its own bit for the next pass.
        HistoryPresentCardModel presentCardModel = mPresentCardModel;
        BooleanLiveData presentCardModelFeeVisible = null;
        boolean feeVisible = false;
        int feeVisibleViewGONEViewVISIBLE = 0;
        AnyThreadMutableLiveData<String> presentCardModelOrderTime = null;
        String orderTimeGetValue = null;
        AnyThreadMutableLiveData<String> presentCardModelCardName = null;
        String cardNameGetValue = null;
        MutableLiveData<Integer> presentCardModelPaddingSize = null;
        int paddingSize = 0;
        AnyThreadMutableLiveData<String> presentCardModelInvoiceStatusText = null;
        String invoiceStatusTextGetValue = null;
        AnyThreadMutableLiveData<String> presentCardModelPayId = null;
        String payIdGetValue = null;
        PreventRepeatAction presentCardModelFirstClickAction = null;
        PreventRepeatAction presentCardModelSecondClickAction = null;
        PreventRepeatAction presentCardModelThirdClickAction = null;
        AnyThreadMutableLiveData<String> presentCardModelAppBarTitle = null;
        String appBarTitleGetValue = null;
        AnyThreadMutableLiveData<String> presentCardModelDiscountDate = null;
        String discountDateGetValue = null;
        AnyThreadMutableLiveData<String> presentCardModelStatusText = null;
        String statusTextGetValue = null;
        AnyThreadMutableLiveData<String> presentCardModelInvoiceTitle = null;
        String invoiceTitleGetValue = null;
        AnyThreadMutableLiveData<Integer> presentCardModelInvoiceTitleColor = null;
        int invoiceTitleColor = 0;
        BooleanLiveData presentCardModelInvoiceVisible = null;
        boolean invoiceVisible = false;
        AnyThreadMutableLiveData<Integer> presentCardModelInvoiceStatusColor = null;
        int invoiceStatusColor = 0;
        AnyThreadMutableLiveData<String> presentCardModelPriceText = null;
        String priceTextGetValue = null;
        AnyThreadMutableLiveData<String> presentCardModelTotalFee = null;
        String totalFeeGetValue = null;
        AnyThreadMutableLiveData<String> presentCardModelFeeText = null;
        String feeTextGetValue = null;
        BooleanLiveData presentCardModelAccountMatched = null;
        boolean accountMatched = false;
        int accountMatchedViewGONEViewVISIBLE = 0;
        AnyThreadMutableLiveData<Integer> presentCardModelStatusColor = null;
        int statusColor = 0;
        BooleanLiveData presentCardModelActionVisible = null;
        boolean actionVisible = false;
        int actionVisibleViewGONEViewVISIBLE = 0;
        BooleanLiveData presentCardModelHasPayId = null;
        boolean hasPayId = false;
        int hasPayIdViewGONEViewVISIBLE = 0;
        BooleanLiveData presentCardModelLeftFeeVisible = null;
        boolean leftFeeVisible = false;
        int leftFeeVisibleViewGONEViewVISIBLE = 0;

        // 0x7fffff covers bits 0 to 22, that is, every field bit plus both control bits. If none
        // of them is set, the read phase is skipped and locals keep their defaults. The apply
        // phase below then updates nothing, because its masks test the same bits.
        if ((dirtyFlags & 0x7fffffL) != 0) {

                // Example: a change to feeVisible sets 0x1, and 0x1 & 0x600001 is nonzero, so this
                // block runs. A new model (0x200000) also passes the test, so the block runs in
                // that case too.
                if ((dirtyFlags & 0x600001L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.feeVisible
                        presentCardModelFeeVisible = presentCardModel.getFeeVisible();
                    }
                    // Moves the observer for local id 0 to the current LiveData instance. If the
                    // model or its field is null, this slot is left with no observer.
                    updateLiveDataRegistration(0, presentCardModelFeeVisible);
                    // safeUnbox turns a null LiveData or a null value into false, so the layouts
                    // default to GONE.
                    feeVisible = ViewDataBinding.safeUnbox(presentCardModelFeeVisible != null ? presentCardModelFeeVisible.getValue() : null);
                    if((dirtyFlags & 0x600001L) != 0) {
                        if(feeVisible) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    // True shows feeLayout and feeDetailLayout (VISIBLE), false removes them from
                    // layout (GONE), not just hides them.
                    feeVisibleViewGONEViewVISIBLE = feeVisible ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x600002L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.orderTime
                        presentCardModelOrderTime = presentCardModel.getOrderTime();
                    }
                    // Text fields follow one pattern: register the observer, then read the value
                    // only if the LiveData exists. A null model or LiveData leaves the local null,
                    // and the TextView is then set with null text.
                    updateLiveDataRegistration(1, presentCardModelOrderTime);
                    if (presentCardModelOrderTime != null) {
                        orderTimeGetValue = presentCardModelOrderTime.getValue();
                    }
                }

                if ((dirtyFlags & 0x600004L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.cardName
                        presentCardModelCardName = presentCardModel.getCardName();
                    }
                    updateLiveDataRegistration(2, presentCardModelCardName);
                    if (presentCardModelCardName != null) {
                        cardNameGetValue = presentCardModelCardName.getValue();
                    }
                }

                if ((dirtyFlags & 0x600008L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.paddingSize
                        presentCardModelPaddingSize = presentCardModel.paddingSize;
                    }
                    updateLiveDataRegistration(3, presentCardModelPaddingSize);
                    // A null LiveData or null value unboxes to 0, which sets both start and end
                    // padding to zero.
                    paddingSize = ViewDataBinding.safeUnbox(presentCardModelPaddingSize != null ? presentCardModelPaddingSize.getValue() : null);
                }

                if ((dirtyFlags & 0x600010L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.invoiceStatusText
                        presentCardModelInvoiceStatusText = presentCardModel.getInvoiceStatusText();
                    }
                    updateLiveDataRegistration(4, presentCardModelInvoiceStatusText);
                    if (presentCardModelInvoiceStatusText != null) {
                        invoiceStatusTextGetValue = presentCardModelInvoiceStatusText.getValue();
                    }
                }

                if ((dirtyFlags & 0x600020L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.payId
                        presentCardModelPayId = presentCardModel.getPayId();
                    }
                    updateLiveDataRegistration(5, presentCardModelPayId);
                    if (presentCardModelPayId != null) {
                        payIdGetValue = presentCardModelPayId.getValue();
                    }
                }

                // The three click actions are not LiveData, so they have no dirty bit of their
                // own. They are read only when the model is replaced or everything is invalidated.
                // A model that swaps its action objects later is not seen until one of those
                // happens.
                if ((dirtyFlags & 0x600000L) != 0 && presentCardModel != null) {
                    // read presentCardModel.firstClickAction
                    presentCardModelFirstClickAction = presentCardModel.getFirstClickAction();
                    // read presentCardModel.secondClickAction
                    presentCardModelSecondClickAction = presentCardModel.getSecondClickAction();
                    // read presentCardModel.thirdClickAction
                    presentCardModelThirdClickAction = presentCardModel.getThirdClickAction();
                }

                // The app bar title is read here but applied to the included binding, not to a
                // view of this layout.
                if ((dirtyFlags & 0x600040L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.appBarTitle
                        presentCardModelAppBarTitle = presentCardModel.getAppBarTitle();
                    }
                    updateLiveDataRegistration(6, presentCardModelAppBarTitle);
                    if (presentCardModelAppBarTitle != null) {
                        appBarTitleGetValue = presentCardModelAppBarTitle.getValue();
                    }
                }

                if ((dirtyFlags & 0x600080L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.discountDate
                        presentCardModelDiscountDate = presentCardModel.getDiscountDate();
                    }
                    updateLiveDataRegistration(7, presentCardModelDiscountDate);
                    if (presentCardModelDiscountDate != null) {
                        discountDateGetValue = presentCardModelDiscountDate.getValue();
                    }
                }

                if ((dirtyFlags & 0x600100L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.statusText
                        presentCardModelStatusText = presentCardModel.getStatusText();
                    }
                    updateLiveDataRegistration(8, presentCardModelStatusText);
                    if (presentCardModelStatusText != null) {
                        statusTextGetValue = presentCardModelStatusText.getValue();
                    }
                }

                if ((dirtyFlags & 0x600200L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.invoiceTitle
                        presentCardModelInvoiceTitle = presentCardModel.getInvoiceTitle();
                    }
                    updateLiveDataRegistration(9, presentCardModelInvoiceTitle);
                    if (presentCardModelInvoiceTitle != null) {
                        invoiceTitleGetValue = presentCardModelInvoiceTitle.getValue();
                    }
                }

                if ((dirtyFlags & 0x600400L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.invoiceTitleColor
                        presentCardModelInvoiceTitleColor = presentCardModel.getInvoiceTitleColor();
                    }
                    updateLiveDataRegistration(10, presentCardModelInvoiceTitleColor);
                    // Color values unbox to 0 when missing; that 0 is passed on as the color
                    // argument to setViewNightMode.
                    invoiceTitleColor = ViewDataBinding.safeUnbox(presentCardModelInvoiceTitleColor != null ? presentCardModelInvoiceTitleColor.getValue() : null);
                }

                if ((dirtyFlags & 0x600800L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.invoiceVisible
                        presentCardModelInvoiceVisible = presentCardModel.getInvoiceVisible();
                    }
                    updateLiveDataRegistration(11, presentCardModelInvoiceVisible);
                    // Controls only whether clickLayout is clickable, not its visibility; it
                    // defaults to false when missing.
                    invoiceVisible = ViewDataBinding.safeUnbox(presentCardModelInvoiceVisible != null ? presentCardModelInvoiceVisible.getValue() : null);
                }

                if ((dirtyFlags & 0x601000L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.invoiceStatusColor
                        presentCardModelInvoiceStatusColor = presentCardModel.getInvoiceStatusColor();
                    }
                    updateLiveDataRegistration(12, presentCardModelInvoiceStatusColor);
                    invoiceStatusColor = ViewDataBinding.safeUnbox(presentCardModelInvoiceStatusColor != null ? presentCardModelInvoiceStatusColor.getValue() : null);
                }

                if ((dirtyFlags & 0x602000L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.priceText
                        presentCardModelPriceText = presentCardModel.getPriceText();
                    }
                    updateLiveDataRegistration(13, presentCardModelPriceText);
                    if (presentCardModelPriceText != null) {
                        priceTextGetValue = presentCardModelPriceText.getValue();
                    }
                }

                if ((dirtyFlags & 0x604000L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.totalFee
                        presentCardModelTotalFee = presentCardModel.getTotalFee();
                    }
                    updateLiveDataRegistration(14, presentCardModelTotalFee);
                    if (presentCardModelTotalFee != null) {
                        totalFeeGetValue = presentCardModelTotalFee.getValue();
                    }
                }

                if ((dirtyFlags & 0x608000L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.feeText
                        presentCardModelFeeText = presentCardModel.getFeeText();
                    }
                    updateLiveDataRegistration(15, presentCardModelFeeText);
                    if (presentCardModelFeeText != null) {
                        feeTextGetValue = presentCardModelFeeText.getValue();
                    }
                }

                // One flag drives three layouts. Example: accountMatched false gives GONE for
                // accountLayout, accountDetailLayout and accountExtraLayout together.
                if ((dirtyFlags & 0x610000L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.accountMatched
                        presentCardModelAccountMatched = presentCardModel.getAccountMatched();
                    }
                    updateLiveDataRegistration(16, presentCardModelAccountMatched);
                    accountMatched = ViewDataBinding.safeUnbox(presentCardModelAccountMatched != null ? presentCardModelAccountMatched.getValue() : null);
                    if((dirtyFlags & 0x610000L) != 0) {
                        if(accountMatched) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                    accountMatchedViewGONEViewVISIBLE = accountMatched ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x620000L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.statusColor
                        presentCardModelStatusColor = presentCardModel.getStatusColor();
                    }
                    updateLiveDataRegistration(17, presentCardModelStatusColor);
                    statusColor = ViewDataBinding.safeUnbox(presentCardModelStatusColor != null ? presentCardModelStatusColor.getValue() : null);
                }

                // actionVisible drives the visibility of both the divider and bannerLayout, not of
                // actionTextView; hasPayId controls that view.
                if ((dirtyFlags & 0x640000L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.actionVisible
                        presentCardModelActionVisible = presentCardModel.getActionVisible();
                    }
                    updateLiveDataRegistration(18, presentCardModelActionVisible);
                    actionVisible = ViewDataBinding.safeUnbox(presentCardModelActionVisible != null ? presentCardModelActionVisible.getValue() : null);
                    if((dirtyFlags & 0x640000L) != 0) {
                        if(actionVisible) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                    actionVisibleViewGONEViewVISIBLE = actionVisible ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x680000L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.hasPayId
                        presentCardModelHasPayId = presentCardModel.getHasPayId();
                    }
                    updateLiveDataRegistration(19, presentCardModelHasPayId);
                    hasPayId = ViewDataBinding.safeUnbox(presentCardModelHasPayId != null ? presentCardModelHasPayId.getValue() : null);
                    if((dirtyFlags & 0x680000L) != 0) {
                        if(hasPayId) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                    hasPayIdViewGONEViewVISIBLE = hasPayId ? View.VISIBLE : View.GONE;
                }

                // 0x700000 is bit 20 plus both control bits; leftFeeVisible shows or removes
                // leftFeeLayout only.
                if ((dirtyFlags & 0x700000L) != 0) {
                    if (presentCardModel != null) {
                        // read presentCardModel.leftFeeVisible
                        presentCardModelLeftFeeVisible = presentCardModel.getLeftFeeVisible();
                    }
                    updateLiveDataRegistration(20, presentCardModelLeftFeeVisible);
                    leftFeeVisible = ViewDataBinding.safeUnbox(presentCardModelLeftFeeVisible != null ? presentCardModelLeftFeeVisible.getValue() : null);
                    if((dirtyFlags & 0x700000L) != 0) {
                        if(leftFeeVisible) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    leftFeeVisibleViewGONEViewVISIBLE = leftFeeVisible ? View.VISIBLE : View.GONE;
                }
        }

        // Apply phase: each test reuses the mask of the read block that produced the value. A view
        // therefore changes only when its source was re-read in this pass, and unread locals still
        // at their defaults are never written to a view.
        if ((dirtyFlags & 0x640000L) != 0) {
            this.divider.setVisibility(actionVisibleViewGONEViewVISIBLE);
            this.bannerLayout.setVisibility(actionVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            // Sets the title through the included binding's setter. The included binding renders
            // it when executeBindingsOn runs at the end of this method.
            this.titleAppbar.setTitle(appBarTitleGetValue);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            this.accountLayout.setVisibility(accountMatchedViewGONEViewVISIBLE);
            this.accountDetailLayout.setVisibility(accountMatchedViewGONEViewVISIBLE);
            this.accountExtraLayout.setVisibility(accountMatchedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            // totalFeeText shows totalFee; TextViewBindingAdapter.setText skips the update when
            // the text has not changed.
            TextViewBindingAdapter.setText(this.totalFeeText, totalFeeGetValue);
        }
        if ((dirtyFlags & 0x600000L) != 0) {
            // Click actions are set on three different views: second to actionTextView, first to
            // clickLayout, third to leftFeeLayout. A null model passes null actions here.
            ViewBindingAdapter.setClickAction(this.actionTextView, presentCardModelSecondClickAction);
            ViewBindingAdapter.setClickAction(this.clickLayout, presentCardModelFirstClickAction);
            ViewBindingAdapter.setClickAction(this.leftFeeLayout, presentCardModelThirdClickAction);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            this.actionTextView.setVisibility(hasPayIdViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            // Runs after the click actions are set, so the clickable state is set last and follows
            // invoiceVisible.
            this.clickLayout.setClickable(invoiceVisible);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            // Both sides of paddingFrame get the same value, so the padding is symmetric in both
            // left-to-right and right-to-left layouts.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.paddingFrame, paddingSize);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.paddingFrame, paddingSize);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, invoiceTitleGetValue);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
                // titleTextView's night-mode call gets invoiceStatusColor; every other color
                // argument is 0 and both Boolean arguments are null.
                NightModeBindingAdapters.setViewNightMode(this.titleTextView, invoiceStatusColor, 0, 0, 0, 0, 0, 0, 0, (Boolean) null, (Boolean) null);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleTextView, invoiceStatusTextGetValue);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
                // subtitleTextView's night-mode call gets invoiceTitleColor, with the same zero
                // and null arguments.
                NightModeBindingAdapters.setViewNightMode(this.subtitleTextView, invoiceTitleColor, 0, 0, 0, 0, 0, 0, 0, (Boolean) null, (Boolean) null);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            // Visibility only; leftFeeLayout's click action is set in the block above, whether or
            // not the layout is shown.
            this.leftFeeLayout.setVisibility(leftFeeVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            // Both fee layouts share one visibility, so one cannot be shown while the other is
            // hidden.
            this.feeLayout.setVisibility(feeVisibleViewGONEViewVISIBLE);
            this.feeDetailLayout.setVisibility(feeVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            TextViewBindingAdapter.setText(this.feeTextView, feeTextGetValue);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            TextViewBindingAdapter.setText(this.cardNameTextView, cardNameGetValue);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceTextGetValue);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextGetValue);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
                // statusText takes its night-mode color from statusColor, which is separate from
                // the invoice colors used for the title and subtitle views.
                NightModeBindingAdapters.setViewNightMode(this.statusText, statusColor, 0, 0, 0, 0, 0, 0, 0, (Boolean) null, (Boolean) null);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            // thirdTextView shows the payId text; actionTextView's visibility depends on hasPayId,
            // a separate LiveData that is not derived from this value here.
            TextViewBindingAdapter.setText(this.thirdTextView, payIdGetValue);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            // titleView shows the orderTime value and wlanText shows discountDate; each is set
            // only when its own bit or a control bit was set.
            TextViewBindingAdapter.setText(this.titleView, orderTimeGetValue);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            TextViewBindingAdapter.setText(this.wlanText, discountDateGetValue);
        }
        // Runs after all local views are updated, so the included app bar applies the title given
        // above in this same pass.
        executeBindingsOn(titleAppbar);
    }
}
