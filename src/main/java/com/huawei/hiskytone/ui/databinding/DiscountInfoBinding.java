/*
 * Keeps a discount-info row in sync with an OrderConfirmProductViewModel. Six LiveData values from
 * the model drive the row's clickability, three texts, the container's content description and the
 * visibility of an included label binding. Callbacks and setters only set bits in dirtyFlags under
 * the instance lock and request a rebind. executeBindings later takes and clears those bits and
 * writes only the views whose own bit, the data bit or the full-rebind bit is set. LiveData
 * observers are attached per slot during executeBindings, so after setData the new model's
 * LiveData are observed only once a binding pass has run.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binds a OrderConfirmProductViewModel to a title row with an included label layout. Bits 0x1-0x40 are observed
 * slots, 0x80 the data, and 0x100 a full rebind. Bits 0x200/0x400 are branch-only.
 */
public class DiscountInfoBinding extends OrderConfirmTitleAccIncludeLayoutBinding {

    /**
     * Seven bound views in total; the label layout is included inside view 0 and its binding lands
     * at index 6 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS =
        new androidx.databinding.ViewDataBinding.IncludedLayouts(7);

    /**
     * No view is looked up by id; all seven come from layout tags and the include.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    static {
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"discount_label_and_text_common_layout"},
            new int[]{6}, new int[]{R.layout.discount_label_and_text_common_layout});
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final RelativeLayout relativeRoot;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final EmuiTextView subtitleView;

    @NonNull
    private final EmuiTextView descView;

    // Bits 0x1-0x40: observed fields, 0x80: data, 0x100: full rebind
    private long dirtyFlags = -1L;

    /**
     * Maps the root's tagged views into a seven-element array, then hands that array to the
     * private constructor.
     */
    public DiscountInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
            INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private DiscountInfoBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The superclass receives the included label binding (index 6) and the container layout
        // (index 3). The 7 passed here is the number of observable slots, matching cases 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7, (DiscountLabelAndTextCommonLayoutBinding) bindings[6],
            (LinearLayout) bindings[3]);
        // Links the included binding to this one as its container.
        setContainedBinding(this.accountTitle);
        // The tags the layout set for mapping are cleared once each view has been captured.
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeRoot = (RelativeLayout) bindings[1];
        this.relativeRoot.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (EmuiTextView) bindings[4];
        this.subtitleView.setTag(null);
        this.descView = (EmuiTextView) bindings[5];
        this.descView.setTag(null);
        // Tags the root with this binding; the invalidateAll that follows makes the first pass
        // fill every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, and the included binding is asked separately outside
        // it, so pending work on either side reports true.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (accountTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x100 is in every mask tested in executeBindings, so
            // on the next pass every slot is re-read and every view is rewritten.
            dirtyFlags = 0x100L;
        }
        // The included binding is invalidated as well, so its own next pass is also a full one.
        accountTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1<<n; for example, slot 5 (description) sets 0x20. An unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onClickableChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onTitleTextChanged((CharSequenceLiveData) object, fieldId);
            case 2 :
                return onContentDescChanged((CharSequenceLiveData) object, fieldId);
            case 3 :
                return onLabelBindingChanged((DiscountLabelAndTextCommonLayoutBinding) object, fieldId);
            case 4 :
                return onEnabledChanged((BooleanLiveData) object, fieldId);
            case 5 :
                return onDescriptionChanged((CharSequenceLiveData) object, fieldId);
            case 6 :
                return onHintChanged((CharSequenceLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onClickableChanged(BooleanLiveData ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Any other field id is ignored and
        // reports no change; the callbacks below follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleTextChanged(CharSequenceLiveData ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentDescChanged(CharSequenceLiveData ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelBindingChanged(DiscountLabelAndTextCommonLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(BooleanLiveData ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(CharSequenceLiveData ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(CharSequenceLiveData ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted, and any other id returns false. A value of
        // another type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setData((OrderConfirmProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable OrderConfirmProductViewModel data) {
        // The model itself is not observed, only its LiveData members. Those are re-registered in
        // executeBindings because 0x80 is part of every slot mask there.
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included binding follow the same lifecycle as this
        // one.
        this.accountTitle.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. A change arriving during the pass
        // therefore sets fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderConfirmProductViewModel data = this.data;
        boolean clickable;
        CharSequence contentDesc;
        CharSequence description;
        CharSequence hint;
        CharSequence titleText;
        int labelVisibility;
        // 0x1f7 covers every slot bit except 0x8, plus the data and full-rebind bits; if none is
        // set, all values keep their defaults. Example: setData leaves 0x80, which passes this
        // test and every per-slot mask below, so all six LiveData are re-read.
        if ((0x1f7L & dirtyFlags) != 0L) {
            // Each slot mask is that slot's own bit plus 0x180, so a value is re-read when it
            // changed, when the data was replaced or when everything was invalidated.
            if ((dirtyFlags & 0x181L) != 0L) {
                LiveData clickableData;
                if (data != null) {
                    clickableData = data.getNameClickable();
                } else {
                    clickableData = null;
                }
                // Moves the slot-0 observer to the current LiveData and drops the previous one;
                // with a null LiveData the slot is left unobserved.
                updateLiveDataRegistration(0, clickableData);
                // safeUnbox turns a missing or null value into false.
                clickable = ViewDataBinding.safeUnbox(
                    clickableData != null ? (Boolean) clickableData.getValue() : null);
            } else {
                clickable = false;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData titleTextData;
                if (data != null) {
                    titleTextData = data.getProductName();
                } else {
                    titleTextData = null;
                }
                updateLiveDataRegistration(1, titleTextData);
                if (titleTextData != null) {
                    titleText = (CharSequence) titleTextData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                LiveData contentDescData;
                if (data != null) {
                    contentDescData = data.getPriceContentDesc();
                } else {
                    contentDescData = null;
                }
                updateLiveDataRegistration(2, contentDescData);
                if (contentDescData != null) {
                    contentDesc = (CharSequence) contentDescData.getValue();
                } else {
                    contentDesc = null;
                }
            } else {
                contentDesc = null;
            }
            long enabledDirty = dirtyFlags & 0x190L;
            if (enabledDirty != 0L) {
                LiveData enabledData;
                if (data != null) {
                    enabledData = data.getDiscountInfoVisible();
                } else {
                    enabledData = null;
                }
                updateLiveDataRegistration(4, enabledData);
                boolean enabled = ViewDataBinding.safeUnbox(
                    enabledData != null ? (Boolean) enabledData.getValue() : null);
                // Records the branch in the local copy only, adding 0x400 when visible and 0x200
                // otherwise; the field is left untouched.
                if (enabledDirty != 0L) {
                    dirtyFlags |= enabled ? 1024L : 512L;
                }
                if (!enabled) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so a false or missing
                    // getDiscountInfoVisible value takes the label out of the layout.
                    labelVisibility = 8;
                } else {
                    labelVisibility = 0;
                }
            } else {
                labelVisibility = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                LiveData descriptionData;
                if (data != null) {
                    descriptionData = data.getDescription();
                } else {
                    descriptionData = null;
                }
                updateLiveDataRegistration(5, descriptionData);
                if (descriptionData != null) {
                    description = (CharSequence) descriptionData.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                LiveData hintData;
                if (data != null) {
                    hintData = data.getThresholdText();
                } else {
                    hintData = null;
                }
                updateLiveDataRegistration(6, hintData);
                if (hintData != null) {
                    hint = (CharSequence) hintData.getValue();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
        } else {
            // Every mask tested below is a subset of 0x1f7, so when this branch runs no view is
            // written and these defaults are never applied.
            clickable = false;
            labelVisibility = 0;
            contentDesc = null;
            titleText = null;
            hint = null;
            description = null;
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            // The visibility applies to the root view of the included label.
            accountTitle.getRoot().setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // The model is passed on to the included binding only when a new data object was set
            // or everything was invalidated.
            accountTitle.setDataItem(data);
        }
        // The content description is applied to the container only when the build SDK is at least
        // 4.
        if ((0x184L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.container.setContentDescription(contentDesc);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            this.relativeRoot.setClickable(clickable);
        }
        if ((0x1a0L & dirtyFlags) != 0L) {
            // The description value is written to titleView, while the product name (titleText)
            // below goes to subtitleView.
            TextViewBindingAdapter.setText(titleView, description);
        }
        if ((0x182L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, titleText);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // The threshold text (hint) fills descView.
            TextViewBindingAdapter.setText(descView, hint);
        }
        // The included binding's pending work runs last, after it has received its visibility and
        // data above.
        ViewDataBinding.executeBindingsOn(accountTitle);
    }
}
