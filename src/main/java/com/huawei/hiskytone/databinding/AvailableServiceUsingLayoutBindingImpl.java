/*
 * Binds a FullVSimConnectPageViewModel and a FullVSimConnectPageEventHandler to the layout's
 * views, recording pending changes as bits in dirtyFlags. Each setter and each observed view-model
 * property change sets a bit, and a rebind is requested. executeBindings snapshots and clears the
 * mask, reads only the view-model values whose bits are set, and writes only the views those bits
 * cover. Every mask it tests includes 0x800, the bit invalidateAll sets at construction, so the
 * first pass writes every view.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.skytone.framework.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiSeekBar;

/**
 * Binding implementation.
 */
public class AvailableServiceUsingLayoutBindingImpl extends AvailableServiceUsingLayoutBinding {

    /**
     * No included layouts and no id map are handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    @NonNull
    private final LinearLayout actionLayout;

    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final EmuiSeekBar seekBar;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout usageLayout;
    @NonNull
    private final TextView valueText;
    /**
     * Both listeners are created once and reused; executeBindings only swaps the handler they
     * forward to.
     */
    private OnClickListenerImpl clickListenerImpl;
    private OnClickListenerImpl1 clickListenerImpl1;
    /**
     * Pending-change mask, read and written under synchronized(this): 1 is the view model, 2 the
     * event handler, 8 the index, 16 to 1024 single view-model properties, and 2048 a full
     * refresh. The -1 start value is replaced by 2048 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;


    public AvailableServiceUsingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View rootView) {
        // mapBindings collects 11 views from the root, and the private constructor consumes every
        // index from 0 to 10 exactly once.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 11, includedLayouts,
                viewIdMap));
    }

    private AvailableServiceUsingLayoutBindingImpl(DataBindingComponent bindingComponent,
            View rootView, Object[] bindings) {
        // 1 is the count of observed local fields, slot 0 being the view model; bindings 5 and 3
        // become the base's button and image.
        super(bindingComponent, rootView, 1, (EmuiButton) bindings[5],
                (RoundCornerImageView) bindings[3]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.seekBar = (EmuiSeekBar) bindings[10];
        this.seekBar.setTag(null);
        this.actionLayout = (LinearLayout) bindings[2];
        this.actionLayout.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.usageLayout = (LinearLayout) bindings[6];
        this.usageLayout.setTag(null);
        this.hintText = (TextView) bindings[7];
        this.hintText.setTag(null);
        this.nameText = (TextView) bindings[8];
        this.nameText.setTag(null);
        this.valueText = (TextView) bindings[9];
        this.valueText.setTag(null);
        this.button.setTag(null);
        this.image.setTag(null);
        setRootTag(rootView);
        // Called after every view field is assigned, so the first rebind can write all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: pending bits are dropped because 0x800 alone already
            // satisfies every mask executeBindings tests.
            this.dirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setEventHandler((FullVSimConnectPageEventHandler) variable);
        } else if (134 == variableId) {
            setViewStatus((ViewStatus) variable);
        } else if (72 == variableId) {
            setIndex((Integer) variable);
        } else if (80 == variableId) {
            setViewModel((FullVSimConnectPageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewStatus(@Nullable ViewStatus viewStatus) {
        this.viewStatus = viewStatus;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel) {
        // Moves observation slot 0 to the new view model, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((FullVSimConnectPageViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(FullVSimConnectPageViewModel object, int propertyId) {
        // Property id 0 marks the whole view model (bit 1), and each listed id sets its own bit
        // from 16 to 1024. Any other id returns false, so no rebind follows. Example: id 18 sets
        // 16, and since only 0x811 among the view masks contains 16, the next pass rewrites just
        // the title and hint visibility.
        if (propertyId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (propertyId == 18) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (propertyId == 64) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else if (propertyId == 43) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else if (propertyId == 197) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else if (propertyId == 141) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else if (propertyId == 104) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        } else if (propertyId != 137) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear in one locked step. A change that arrives while views are being
            // written then sets a fresh bit for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int titleTextVisibility = 0;
        int usageLayoutVisibility = 0;
        OnClickListenerImpl buttonClickListener = null;
        FullVSimConnectPageEventHandler eventHandler = this.eventHandler;
        int containerVisibility = this.index;
        OnClickListenerImpl1 actionClickListener = null;
        int progress = 0;
        String nameValue = null;
        FullVSimConnectPageViewModel viewModel = this.viewModel;
        // Listeners are refreshed when the handler or the full-refresh bit is pending. With a null
        // handler both stay null, and the writes below remove the click listeners.
        if ((0x802L & flags) != 0L && eventHandler != null) {
            OnClickListenerImpl listener;
            if (this.clickListenerImpl == null) {
                listener = new OnClickListenerImpl();
                this.clickListenerImpl = listener;
            } else {
                listener = this.clickListenerImpl;
            }
            buttonClickListener = listener.setValue(eventHandler);
            OnClickListenerImpl1 listener1;
            if (this.clickListenerImpl1 == null) {
                listener1 = new OnClickListenerImpl1();
                this.clickListenerImpl1 = listener1;
            } else {
                listener1 = this.clickListenerImpl1;
            }
            actionClickListener = listener1.setValue(eventHandler);
        }
        String descriptionValue;
        int hintTextVisibility;
        String valueValue;
        String imageUrl;
        // 0xff1 joins bit 1, bits 16 to 1024 and 0x800, so this block runs whenever any
        // view-model-driven view may need writing; each inner test then selects a single
        // property's mask.
        if ((0xff1L & flags) != 0L) {
            if ((0x821L & flags) != 0L && viewModel != null) {
                imageUrl = viewModel.getImageUrl();
            } else {
                imageUrl = null;
            }
            if ((0xa01L & flags) != 0L && viewModel != null) {
                valueValue = viewModel.getValueText();
            } else {
                valueValue = null;
            }
            // Worked values: displayMode 2 shows only the hint and 1 only the title, as 0
            // (View.VISIBLE) versus 8 (View.GONE). A null view model counts as mode 0 and hides
            // both.
            if ((0x811L & flags) != 0L) {
                int displayMode;
                if (viewModel != null) {
                    displayMode = viewModel.getDisplayMode();
                } else {
                    displayMode = 0;
                }
                boolean showHint = displayMode == 2;
                boolean showTitle = displayMode == 1;
                if ((0x811L & flags) != 0L) {
                    if (showHint) {
                        flags |= 0x20000L;
                    } else {
                        flags |= 0x10000L;
                    }
                }
                if ((0x811L & flags) != 0L) {
                    if (showTitle) {
                        flags |= 0x2000L;
                    } else {
                        flags |= 0x1000L;
                    }
                }
                hintTextVisibility = showHint ? 0 : 8;
                titleTextVisibility = showTitle ? 0 : 8;
            } else {
                // Placeholder only: the hint is written under the same 0x811 test, so this value
                // is never applied.
                hintTextVisibility = 0;
            }
            if ((0xc01L & flags) != 0L && viewModel != null) {
                progress = viewModel.getProgress();
            }
            // A null view model hides the usage layout (8, View.GONE).
            if ((0x881L & flags) != 0L) {
                boolean usageVisible;
                if (viewModel != null) {
                    usageVisible = viewModel.isUsageVisible();
                } else {
                    usageVisible = false;
                }
                if ((0x881L & flags) != 0L) {
                    if (usageVisible) {
                        flags |= 0x8000L;
                    } else {
                        flags |= 0x4000L;
                    }
                }
                usageLayoutVisibility = usageVisible ? 0 : 8;
            }
            if ((0x901L & flags) != 0L && viewModel != null) {
                nameValue = viewModel.getNameText();
            }
            if ((0x841L & flags) != 0L && viewModel != null) {
                descriptionValue = viewModel.getDescription();
            } else {
                descriptionValue = null;
            }
        } else {
            // None of these defaults is applied: every write that uses them tests a mask inside
            // 0xff1, which did not match.
            progress = 0;
            hintTextVisibility = 0;
            descriptionValue = null;
            nameValue = null;
            usageLayoutVisibility = 0;
            valueValue = null;
            titleTextVisibility = 0;
            imageUrl = null;
        }
        if ((0x808L & flags) != 0L) {
            this.containerLayout.setVisibility(containerVisibility);
        }
        if ((0x811L & flags) != 0L) {
            this.titleText.setVisibility(titleTextVisibility);
            this.hintText.setVisibility(hintTextVisibility);
        }
        if ((0xc01L & flags) != 0L) {
            SeekBarBindingAdapter.setProgress(this.seekBar, progress);
        }
        if ((0x802L & flags) != 0L) {
            this.actionLayout.setOnClickListener(actionClickListener);
            this.button.setOnClickListener(buttonClickListener);
        }
        if ((0x841L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
        }
        if ((0x881L & flags) != 0L) {
            this.usageLayout.setVisibility(usageLayoutVisibility);
        }
        if ((0x901L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, nameValue);
        }
        if ((0xa01L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, valueValue);
        }
        if ((0x821L & flags) != 0L) {
            DataBindingAdapters.setImageUrl(this.image, imageUrl);
        }
    }

    /**
     * Forwards button clicks to onButtonClick. setValue returns null for a null handler, so the
     * button gets no listener instead of one that would dereference null on click.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {

        private FullVSimConnectPageEventHandler value;

        public OnClickListenerImpl setValue(FullVSimConnectPageEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.value.onButtonClick(v);
        }
    }

    /**
     * Same pattern for the action layout, forwarding to onActionClick.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {

        private FullVSimConnectPageEventHandler value;

        public OnClickListenerImpl1 setValue(FullVSimConnectPageEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.value.onActionClick(v);
        }
    }
}
