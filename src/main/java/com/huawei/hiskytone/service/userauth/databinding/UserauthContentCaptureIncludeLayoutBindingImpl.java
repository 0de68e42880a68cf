/*
 * Drives a card of three LinearLayout sections, a title, a sample text view, a clickable image and
 * an action button from a UserAuthViewModel. Five LiveData values are registered in slots 0 to 4:
 * progress visible, submit enabled, error visible, content text and sample text. Their changes
 * come back through onFieldChange, mark their bit and request a pass, while setViewModel sets 0x20
 * and invalidateAll sets 0x40. executeBindings snapshots and clears the mask under the lock and
 * tests each value against its own bit plus 0x60, so a new view model or a full rebind refreshes
 * everything. Results reach the views only under the same masks.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.UserAuthBindingIds;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class UserauthContentCaptureIncludeLayoutBindingImpl extends ContentCaptureIncludeBinding {
    @NonNull
    private final EmuiAdvancedCardView cardView;
    @NonNull
    private final EmuiButton actionButton;
    @NonNull
    private final LinearLayout layoutFirst;
    @NonNull
    private final LinearLayout layoutSecond;
    @NonNull
    private final LinearLayout layoutThird;
    // Dirty bits: 0x1-0x10 the five observed live data, 0x20 view model, 0x40 full rebind
    private long mDirtyFlags;
    @NonNull
    private final EmuiTextView titleView;

    @Nullable
    private final static IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds = null;

    public UserauthContentCaptureIncludeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are collected through their tags: the card root, title, text view, image
        // view, three sections and the button, at the indices the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Each handler marks the bit of its slot: slot 0 is 0x1, 1 is 0x2, 2 is 0x4, 3 is 0x8 and 4 is
     * 0x10. Only field id UserAuthBindingIds._all counts.
     */
    private boolean onTitleChange(MediatorLiveData<CharSequence> mediatorLiveData, int fieldId) {
        // Slot 3 carries the content text that is shown in titleView.
        if (fieldId == UserAuthBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 carries the progress-visible LiveData, which decides whether layoutFirst is shown.
     */
    private boolean onFirstFlagChange(AnyThreadMutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 carries submit enabled, which decides layoutThird's visibility.
     */
    private boolean onSecondFlagChange(AnyThreadMutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 carries error visible, which decides layoutSecond's visibility and whether the image
     * is clickable.
     */
    private boolean onThirdFlagChange(AnyThreadMutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 carries the sample text that is shown in textView.
     */
    private boolean onSubtitleChange(AnyThreadMutableLiveData<CharSequence> liveData, int fieldId) {
        if (fieldId == UserAuthBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a LiveData change during the pass sets bits for
        // the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserAuthViewModel viewModel = this.viewModel;
        CharSequence charSequence;
        CharSequence sampleText;
        ClickActionWrapper<Void> firstClick;
        ClickActionWrapper<Void> secondClick;
        int exitFlag0;
        boolean imageClickable;
        int exitFlag6;
        int exitFlag1;
        // 0x7f covers the five value bits, 0x20 and 0x40; with none set all values take defaults
        // and no view update below runs.
        if ((0x7f & dirtyFlags) != 0) {
            // The click actions are plain view-model getters, so they are refreshed only for a new
            // view model or a full rebind (0x60).
            if ((dirtyFlags & 0x60) != 0 && viewModel != null) {
                firstClick = viewModel.getFirstClick();
                secondClick = viewModel.getSecondClick();
            } else {
                firstClick = null;
                secondClick = null;
            }
            // Each LiveData is gated by its own bit plus 0x60; for progress visible that is
            // 0x1|0x20|0x40 = 0x61.
            long maskedFlags = dirtyFlags & 0x61;
            // Starts as GONE (8) for layoutSecond and drops to VISIBLE (0) only when error visible
            // is true; the skipped-branch value of 0 is never applied, because the update uses the
            // same mask.
            exitFlag0 = 8;
            if (maskedFlags != 0) {
                LiveData aLiveData;
                if (viewModel != null) {
                    aLiveData = viewModel.getProgressVisible();
                } else {
                    aLiveData = null;
                }
                // Registers slot 0 so later changes reach onFirstFlagChange; a null LiveData drops
                // the earlier registration.
                updateLiveDataRegistration(0, aLiveData);
                // safeUnbox maps null to false, so an unset LiveData hides layoutFirst.
                boolean progressVisibleGet = ViewDataBinding.safeUnbox(aLiveData != null ? (Boolean) aLiveData.getValue() : null);
                if (maskedFlags != 0) {
                    // Bits 0x800 and 0x1000 record the branch taken in the local copy of the mask;
                    // the view updates below test only the low bits.
                    if (progressVisibleGet) {
                        dirtyFlags |= 0x1000;
                    } else {
                        dirtyFlags |= 0x800;
                    }
                }
                // Example: progress visible true gives 0 (VISIBLE), and false or null gives 8
                // (GONE).
                if (!progressVisibleGet) {
                    exitFlag1 = 8;
                } else {
                    exitFlag1 = 0;
                }
            } else {
                exitFlag1 = 0;
            }
            // 0x62 is 0x2|0x20|0x40 for submit enabled, registered in slot 1.
            maskedFlags = dirtyFlags & 0x62;
            if (maskedFlags != 0) {
                LiveData aLiveData;
                if (viewModel != null) {
                    aLiveData = viewModel.getSubmitEnabled();
                } else {
                    aLiveData = null;
                }
                updateLiveDataRegistration(1, aLiveData);
                boolean submitEnabledGet = ViewDataBinding.safeUnbox(aLiveData != null ? (Boolean) aLiveData.getValue() : null);
                if (maskedFlags != 0) {
                    if (submitEnabledGet) {
                        dirtyFlags |= 0x4000;
                    } else {
                        dirtyFlags |= 0x2000;
                    }
                }
                // The value sets layoutThird's visibility: true shows it, and false or null gives
                // GONE.
                if (!submitEnabledGet) {
                    exitFlag6 = 8;
                } else {
                    exitFlag6 = 0;
                }
            } else {
                exitFlag6 = 0;
            }
            // 0x64 is 0x4|0x20|0x40 for error visible, registered in slot 2.
            maskedFlags = dirtyFlags & 0x64;
            if (maskedFlags != 0) {
                LiveData aLiveData;
                if (viewModel != null) {
                    aLiveData = viewModel.getErrorVisible();
                } else {
                    aLiveData = null;
                }
                updateLiveDataRegistration(2, aLiveData);
                boolean errorVisibleGet = ViewDataBinding.safeUnbox(aLiveData != null ? (Boolean) aLiveData.getValue() : null);
                if (maskedFlags != 0) {
                    long mDirtyFlags;
                    long j2;
                    if (errorVisibleGet) {
                        mDirtyFlags = dirtyFlags | 0x100;
                        j2 = 0x400;
                    } else {
                        mDirtyFlags = dirtyFlags | 0x80;
                        j2 = 0x200;
                    }
                    dirtyFlags = mDirtyFlags | j2;
                }
                // The image accepts clicks only while no error is shown. Example: error visible
                // true gives layoutSecond VISIBLE and a non-clickable image, and false gives GONE
                // and a clickable image.
                imageClickable = !errorVisibleGet;
                if (errorVisibleGet) {
                    exitFlag0 = 0;
                }
            } else {
                exitFlag0 = 0;
                // These values are not applied when this branch is skipped, because the update
                // below uses the same 0x64 mask.
                imageClickable = false;
            }
            // 0x68 covers content text in slot 3; the value is passed on as is, so a null reaches
            // the title view unchanged.
            if ((dirtyFlags & 0x68) != 0) {
                LiveData aLiveData;
                if (viewModel != null) {
                    aLiveData = viewModel.getContentText();
                } else {
                    aLiveData = null;
                }
                updateLiveDataRegistration(3, aLiveData);
                if (aLiveData != null) {
                    charSequence = (CharSequence) aLiveData.getValue();
                } else {
                    charSequence = null;
                }
            } else {
                charSequence = null;
            }
            // 0x70 covers sample text in slot 4, handled the same way as the title.
            if ((dirtyFlags & 0x70) != 0) {
                LiveData aLiveData;
                if (viewModel != null) {
                    aLiveData = viewModel.getSampleText();
                } else {
                    aLiveData = null;
                }
                updateLiveDataRegistration(4, aLiveData);
                if (aLiveData != null) {
                    sampleText = (CharSequence) aLiveData.getValue();
                } else {
                    sampleText = null;
                }
            } else {
                sampleText = null;
            }
        } else {
            exitFlag0 = 0;
            imageClickable = false;
            exitFlag1 = 0;
            exitFlag6 = 0;
            charSequence = null;
            secondClick = null;
            firstClick = null;
            sampleText = null;
        }
        // Each view is updated under the same mask that computed its value, so a value defaulted
        // because its branch was skipped never reaches a view.
        if ((dirtyFlags & 0x68) != 0) {
            TextViewBindingAdapter.setText(this.titleView, charSequence);
        }
        if ((dirtyFlags & 0x61) != 0) {
            this.layoutFirst.setVisibility(exitFlag1);
        }
        if ((0x64 & dirtyFlags) != 0) {
            this.layoutSecond.setVisibility(exitFlag0);
            this.imageView.setClickable(imageClickable);
        }
        if ((0x62 & dirtyFlags) != 0) {
            this.layoutThird.setVisibility(exitFlag6);
        }
        if ((dirtyFlags & 0x60) != 0) {
            // The second click action goes to the action button and the first to the image view; a
            // null view model installs null actions on both.
            ViewBindingAdapter.setClickAction(this.actionButton, secondClick);
            ViewBindingAdapter.setClickAction(this.imageView, firstClick);
        }
        if ((dirtyFlags & 0x70) != 0) {
            TextViewBindingAdapter.setText(this.textView, sampleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 replaces any pending bits; 0x40 alone passes every mask in
            // executeBindings.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UserAuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every value mask, so a new view model refreshes all registrations
            // and views on the next pass.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(UserAuthBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot numbers match the updateLiveDataRegistration indices in executeBindings.
                return onFirstFlagChange((AnyThreadMutableLiveData) object, fieldId);
            case 1:
                return onSecondFlagChange((AnyThreadMutableLiveData) object, fieldId);
            case 2:
                return onThirdFlagChange((AnyThreadMutableLiveData) object, fieldId);
            case 3:
                return onTitleChange((MediatorLiveData) object, fieldId);
            case 4:
                return onSubtitleChange((AnyThreadMutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (UserAuthBindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((UserAuthViewModel) variable);
        return true;
    }

    private UserauthContentCaptureIncludeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots; binding indices 2 and 3 are the text and image views handed to the
        // parent, which stores them as public fields.
        super(bindingComponent, root, 5,
                (EmuiTextView) bindings[2],
                (RoundCornerImageView) bindings[3]);
        // Set to -1 so every bit reads dirty until invalidateAll replaces it with 0x40 and
        // schedules the first pass.
        this.mDirtyFlags = -1;
        this.cardView = (EmuiAdvancedCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (EmuiTextView) bindings[1];
        this.titleView.setTag(null);
        this.layoutFirst = (LinearLayout) bindings[4];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (LinearLayout) bindings[5];
        this.layoutSecond.setTag(null);
        this.layoutThird = (LinearLayout) bindings[6];
        this.layoutThird.setTag(null);
        this.actionButton = (EmuiButton) bindings[7];
        this.actionButton.setTag(null);
        // The parent's two views have their tags cleared here, after the parent constructor has
        // assigned them.
        this.textView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
