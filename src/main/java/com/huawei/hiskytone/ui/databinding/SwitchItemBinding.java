/*
 * Drives the seven views of one switch item from eight LiveData values on a CardInfoViewModel. One
 * boolean enables switchLayout and picks the text colours, three booleans set visibility, and four
 * values supply text. A LiveData change or a setChooseData call only sets bits and requests a
 * rebind. executeBindings then snapshots the bits, reads and observes again the affected LiveData,
 * and writes just the views tied to those bits. A null model or null value turns every boolean to
 * false and every text to null.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hiskytone.viewmodel.CardInfoViewModel;

/**
 * Binds the switch item views to a CardInfoViewModel: one LiveData slot (0 to 7) per observed
 * value, one dirty bit per slot, plus 0x100 for a new view model and 0x200 for a full rebind.
 */
public class SwitchItemBinding extends OrderConfirmChooseIncludeLayoutBinding {

    /**
     * Null because the layout has no included layouts. Together with the null id table below, this
     * means mapBindings finds all seven views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    @NonNull
    private final LinearLayout containerLayout;

    @NonNull
    private final LinearLayout switchLayout;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final LinearLayout hintLayout;

    @NonNull
    private final TextView subtitleText;

    @NonNull
    private final TextView valueText;

    @NonNull
    private final TextView extraText;

    // Each bit marks a bound expression that must be evaluated again
    private long dirtyFlags = -1;

    /**
     * Maps 7 views (slots 0 to 6), while the constructor below asks for 8 observer slots; views
     * and observed LiveData are counted separately.
     */
    public SwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots that onFieldChange can receive, numbered 0 to 7.
        super(bindingComponent, root, 8);
        // Array order follows the layout: 0 is the root containerLayout, then switchLayout,
        // titleText, hintLayout, subtitleText, valueText and extraText at 1 to 6. Each view's
        // binding tag is cleared once it is located.
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.switchLayout = (LinearLayout) bindings[1];
        this.switchLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.hintLayout = (LinearLayout) bindings[3];
        this.hintLayout.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[5];
        this.valueText.setTag(null);
        this.extraText = (TextView) bindings[6];
        this.extraText.setTag(null);
        // Records this binding on the root view, then schedules a full first pass. Until
        // invalidateAll runs, the field initialiser leaves every bit set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 (0x200) is assigned rather than ORed. Every mask in executeBindings includes
            // 0x200, so all views are computed and written again.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own bits decide whether work is
        // pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the value is stored through setChooseData; other ids
        // return false with no change. A value that is not a CardInfoViewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setChooseData((CardInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChooseData(@Nullable CardInfoViewModel ChooseData) {
        // Bit 0x100 is part of every block's mask. A new model reruns every block, so each of its
        // LiveData objects is observed in place of the old model's.
        this.chooseData = ChooseData;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        // Notifies under the viewModel id, the same id that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId equals the slot passed to updateLiveDataRegistration: 0
        // getSecondaryVisible, 1 getSummary, 2 getFootnote, 3 getHeadline, 4 getTertiaryVisible, 5
        // getPrimaryVisible, 6 getHintVisible, 7 getCaption. The handler for slot n sets bit 1 <<
        // n, for example slot 5 sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchState((BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeTitleText((CharSequenceLiveData) object, fieldId);
            case 2 :
                return onChangeSubtitleText((CharSequenceLiveData) object, fieldId);
            case 3 :
                return onChangeValueText((CharSequenceLiveData) object, fieldId);
            case 4 :
                return onChangeTitleVisible((BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeSubtitleVisible((BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeHintVisible((BooleanLiveData) object, fieldId);
            case 7 :
                return onChangeExtraText((CharSequenceLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSwitchState(BooleanLiveData chooseData, int fieldId) {
        // Only BR._all sets the bit and returns true, and returning true is what makes the
        // framework request a rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(CharSequenceLiveData chooseData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(CharSequenceLiveData chooseData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueText(CharSequenceLiveData chooseData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleVisible(BooleanLiveData chooseData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleVisible(BooleanLiveData chooseData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintVisible(BooleanLiveData chooseData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraText(CharSequenceLiveData chooseData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock, so bits set by a change during this pass survive
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A single read of the model keeps the whole pass consistent if setChooseData is called
        // meanwhile.
        CardInfoViewModel ChooseData = this.chooseData;

        boolean switchState = false;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        int valueTextColor = 0;
        CharSequence subtitleDescription = null;
        CharSequence valueTextValue = null;
        CharSequence extraTextValue = null;
        CharSequence subtitleTextValue = null;
        int subtitleTextVisibility = 0;
        int valueTextVisibility = 0;
        int containerLayoutVisibility = 0;
        int hintLayoutVisibility = 0;

        // 0x3ff covers the eight slot bits plus 0x100 and 0x200. With none of them set, the whole
        // compute phase is skipped and the locals keep their defaults.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Slot 0 (getSecondaryVisible): enables switchLayout and picks the three text colours.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Boolean> switchStateData = null;
                Boolean switchStateValue = null;
                if (ChooseData != null) {
                    switchStateData = ChooseData.getSecondaryVisible();
                }
                updateLiveDataRegistration(0, switchStateData);

                if (switchStateData != null) {
                    switchStateValue = switchStateData.getValue();
                }
                // safeUnbox turns null into false, which gives a disabled row with tertiary
                // colours.
                switchState = ViewDataBinding.safeUnbox(switchStateValue);
                if ((dirtyFlags & 0x301L) != 0) {
                    if (switchState) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }
                }

                // Example: true gives titleText h_textColorPrimary, and subtitleText and valueText
                // h_textColorSecondary; false gives h_textColorTertiary for all three.
                // getColorFromResource resolves each colour through the given view's context.
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText,
                        switchState ? R.color.h_textColorPrimary : R.color.h_textColorTertiary);
                if (switchState) {
                    subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.h_textColorSecondary);
                }
                else {
                    subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.h_textColorTertiary);
                }
                if (switchState) {
                    valueTextColor = ViewDataBinding.getColorFromResource(this.valueText, R.color.h_textColorSecondary);
                }
                else {
                    valueTextColor = ViewDataBinding.getColorFromResource(this.valueText, R.color.h_textColorTertiary);
                }
            }
            // Slot 1 (getSummary) supplies subtitleText's content description, not its text.
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<CharSequence> subtitleDescriptionData = null;
                if (ChooseData != null) {
                    subtitleDescriptionData = ChooseData.getSummary();
                }
                // Registering a null LiveData drops any earlier observer in this slot, so an old
                // model's summary stops triggering rebinds.
                updateLiveDataRegistration(1, subtitleDescriptionData);

                if (subtitleDescriptionData != null) {
                    subtitleDescription = subtitleDescriptionData.getValue();
                }
            }
            // Slot 2 (getFootnote) becomes valueText's text.
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<CharSequence> valueTextData = null;
                if (ChooseData != null) {
                    valueTextData = ChooseData.getFootnote();
                }
                updateLiveDataRegistration(2, valueTextData);

                if (valueTextData != null) {
                    valueTextValue = valueTextData.getValue();
                }
            }
            // Slot 3 (getHeadline) becomes extraText's text.
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<CharSequence> extraTextData = null;
                if (ChooseData != null) {
                    extraTextData = ChooseData.getHeadline();
                }
                updateLiveDataRegistration(3, extraTextData);

                if (extraTextData != null) {
                    extraTextValue = extraTextData.getValue();
                }
            }
            // Slot 4 (getTertiaryVisible) sets both subtitleText and valueText visibility.
            // Example: true gives subtitleText VISIBLE (0) and valueText GONE (8); false or null
            // gives subtitleText GONE and valueText VISIBLE.
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<Boolean> subtitleVisibleData = null;
                Boolean subtitleVisibleValue = null;
                if (ChooseData != null) {
                    subtitleVisibleData = ChooseData.getTertiaryVisible();
                }
                updateLiveDataRegistration(4, subtitleVisibleData);

                if (subtitleVisibleData != null) {
                    subtitleVisibleValue = subtitleVisibleData.getValue();
                }
                boolean subtitleVisible = ViewDataBinding.safeUnbox(subtitleVisibleValue);
                if ((dirtyFlags & 0x310L) != 0) {
                    if (subtitleVisible) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if (subtitleVisible) {
                    subtitleTextVisibility = 0;
                }
                else {
                    subtitleTextVisibility = 8;
                }
                // The value text is shown exactly when the subtitle is hidden
                boolean subtitleHidden = !subtitleVisible;
                if ((dirtyFlags & 0x310L) != 0) {
                    if (subtitleHidden) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (subtitleHidden) {
                    valueTextVisibility = 0;
                }
                else {
                    valueTextVisibility = 8;
                }
            }
            // Slot 5 (getPrimaryVisible): false or null makes containerLayout GONE (8), so the
            // whole item takes no space.
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<Boolean> containerVisibleData = null;
                Boolean containerVisibleValue = null;
                if (ChooseData != null) {
                    containerVisibleData = ChooseData.getPrimaryVisible();
                }
                updateLiveDataRegistration(5, containerVisibleData);

                if (containerVisibleData != null) {
                    containerVisibleValue = containerVisibleData.getValue();
                }
                boolean containerVisible = ViewDataBinding.safeUnbox(containerVisibleValue);
                if ((dirtyFlags & 0x320L) != 0) {
                    if (containerVisible) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }

                if (containerVisible) {
                    containerLayoutVisibility = 0;
                }
                else {
                    containerLayoutVisibility = 8;
                }
            }
            // Slot 6 (getHintVisible): hidden uses INVISIBLE (4) rather than GONE, so hintLayout
            // keeps its space and the views around it do not move.
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<Boolean> hintVisibleData = null;
                Boolean hintVisibleValue = null;
                if (ChooseData != null) {
                    hintVisibleData = ChooseData.getHintVisible();
                }
                updateLiveDataRegistration(6, hintVisibleData);

                if (hintVisibleData != null) {
                    hintVisibleValue = hintVisibleData.getValue();
                }
                boolean hintVisible = ViewDataBinding.safeUnbox(hintVisibleValue);
                if ((dirtyFlags & 0x340L) != 0) {
                    if (hintVisible) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if (hintVisible) {
                    hintLayoutVisibility = 0;
                }
                else {
                    hintLayoutVisibility = 4;
                }
            }
            // Slot 7 (getCaption) is subtitleText's text, while slot 1 sets its content
            // description.
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<CharSequence> subtitleTextData = null;
                if (ChooseData != null) {
                    subtitleTextData = ChooseData.getCaption();
                }
                updateLiveDataRegistration(7, subtitleTextData);

                if (subtitleTextData != null) {
                    subtitleTextValue = subtitleTextData.getValue();
                }
            }
        }
        // Each write is guarded by its own mask, so a change in one LiveData leaves the views tied
        // to other slots untouched.
        if ((dirtyFlags & 0x320L) != 0) {
            this.containerLayout.setVisibility(containerLayoutVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Enabled state and the three colours are written in one block from the same
            // switchState, so the colours match the enabled state.
            this.switchLayout.setEnabled(switchState);
            TextViewBindingAdapter.setTextColor(this.titleText, titleTextColor);
            TextViewBindingAdapter.setTextColor(this.subtitleText, subtitleTextColor);
            TextViewBindingAdapter.setTextColor(this.valueText, valueTextColor);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.hintLayout.setVisibility(hintLayoutVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // setContentDescription is available only from SDK level 4, so lower levels skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                subtitleText.setContentDescription(subtitleDescription);
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // Called by its full name because the imported TextViewBindingAdapter is a different
            // class, the one used above for text colours.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Both visibilities come from slot 4 and are written in the same block.
            this.subtitleText.setVisibility(subtitleTextVisibility);
            this.valueText.setVisibility(valueTextVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextValue);
        }
        // extraText follows slot 3 alone; no visibility is bound for it.
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, extraTextValue);
        }
    }
}
