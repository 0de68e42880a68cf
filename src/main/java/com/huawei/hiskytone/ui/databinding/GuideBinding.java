/*
 * Binds a guide screen's views to stored text and int values and to a GuideVSimViewModel, which
 * supply text, visibility, background and click actions. Every setter but setMaxValue stores its
 * value, sets one bit in pendingFlags under the object's lock, notifies observers of its variable
 * id and requests a rebind. executeBindings later copies and clears those bits and updates only
 * the views whose bit, or the full-rebind bit 16384, is set. The constructor ends with
 * invalidateAll, so the first pass binds every view, and setVariable lets generic callers reach
 * the setters by variable id.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.GuideVSimViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class GuideBinding extends GuideVsimToUseTravelBinding {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Puts the views found by view id into slots 10 to 13; slots 0 to 9 are filled from the
     * binding tags that mapBindings reads.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    // One dirty bit per bound variable; 16384 forces a full rebind.
    private long pendingFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final EmuiTextView subtitleText;
    @NonNull
    private final RelativeLayout tryItLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guide_scroll, 10);
        viewIdMap.put(R.id.try_it_layout, 11);
        viewIdMap.put(R.id.switch_vsimbtn_progress, 12);
        viewIdMap.put(R.id.test2, 13);
    }

    public GuideBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills a 14-slot array with this layout's views, which the private
        // constructor hands to the superclass and to this class's own fields.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, includedLayouts, viewIdMap));
    }

    private GuideBinding(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // The 0 tells the superclass there are no observable local fields, which is why
        // onFieldChange returns false.
        super(dataBindingComponent, view, 0, (EmuiButton) boundViews[4], (EmuiButton) boundViews[7], (LinearLayout) boundViews[8], (ScrollView) boundViews[10],
                (RelativeLayout) boundViews[1], (EmuiProgressBar) boundViews[12], (EmuiTextView) boundViews[6], (EmuiTextView) boundViews[9],
                (ColumnLinearLayout) boundViews[13], (LinearLayout) boundViews[11]);
        // Each bound view's tag is cleared once mapBindings has located it, so the layout's
        // binding tags do not stay on the views.
        this.cancelButton.setTag(null);

        this.confirmButton.setTag(null);

        this.contentLayout.setTag(null);

        this.rootLayout = (RelativeLayout) boundViews[0];
        this.rootLayout.setTag(null);

        this.titleText = (TextView) boundViews[2];
        this.titleText.setTag(null);

        this.subtitleText = (EmuiTextView) boundViews[3];
        this.subtitleText.setTag(null);

        this.tryItLayout = (RelativeLayout) boundViews[5];
        this.tryItLayout.setTag(null);

        this.footerLayout.setTag(null);
        this.firstLabelText.setTag(null);
        this.secondLabelText.setTag(null);

        // setRootTag links this binding to its root view; invalidateAll then schedules the first,
        // full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setFirstLabel(@Nullable String buttonText) {
        // Stored in buttonText; bit 16 is read back in executeBindings as buttonTextDirty, which
        // sets the cancel button's text.
        this.buttonText = buttonText;
        // Flag updates are synchronized because executeBindings copies and clears the same flags
        // under this lock, possibly on another thread.
        synchronized (this) {
            this.pendingFlags |= 16;
        }
        notifyPropertyChanged(UiBindingIds.e);
        super.requestRebind();
    }

    @Override
    public void setSecondLabel(@Nullable String secondLabel) {
        // Bit 128 makes the next pass rewrite secondLabelText from this value.
        this.secondLabel = secondLabel;
        synchronized (this) {
            this.pendingFlags |= 128;
        }
        notifyPropertyChanged(UiBindingIds.E);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ClickActionWrapper<Void> cancelClick;
        ClickActionWrapper<Void> confirmClick;
        synchronized (this) {
            // Copying and zeroing in one locked step means a setter running while the views are
            // updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Fields are read after the lock is released; each value is applied only if its bit is set
        // in the copied flags.
        int minValue = this.minValue;
        int maxValue = this.maxValue;
        int step = this.step;
        int secondValue = this.secondValue;
        String buttonText = this.buttonText;
        int thirdValue = this.thirdValue;
        GuideVSimViewModel guideVSimViewModel = this.viewModel;
        String secondLabel = this.secondLabel;
        String message = this.message;
        int progress = this.progress;
        String firstLabel = this.firstLabel;
        String hint = this.hint;
        int status = this.status;
        // Each mask pairs one variable's bit with the full-rebind bit 16384, so 16385 is 16384
        // plus 1. For example, flags of 512 after setHint give messageDirty = 512 & 16896 = 512,
        // while every other mask gives 0, so only the subtitle text is rewritten.
        long minValueDirty = dirtyFlags & 16385;
        long maxValueDirty = dirtyFlags & 16386;
        long stepDirty = dirtyFlags & 16388;
        long secondValueDirty = dirtyFlags & 16392;
        long buttonTextDirty = dirtyFlags & 16400;
        long thirdValueDirty = dirtyFlags & 16416;
        long viewModelDirty = dirtyFlags & 16448;
        // With no view model, or with its bit clear, both click actions stay null; when the bit is
        // set they are still passed to setClickAction as null.
        if (viewModelDirty == 0 || guideVSimViewModel == null) {
            cancelClick = null;
            confirmClick = null;
        } else {
            cancelClick = guideVSimViewModel.getGuideClosedClick();
            confirmClick = guideVSimViewModel.getGuideToUseClick();
        }
        long secondLabelDirty = dirtyFlags & 16512;
        long messageDirty = dirtyFlags & 16896;
        long progressDirty = dirtyFlags & 17408;
        long firstLabelDirty = dirtyFlags & 18432;
        long hintDirty = dirtyFlags & 20480;
        long statusDirty = dirtyFlags & 24576;
        if (viewModelDirty != 0) {
            ViewBindingAdapter.setClickAction(this.cancelButton, cancelClick);
            ViewBindingAdapter.setClickAction(this.confirmButton, confirmClick);
        }
        if (buttonTextDirty != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, buttonText);
        }
        if (secondValueDirty != 0) {
            // The int values for secondValue, step, progress, status, minValue and maxValue go
            // straight to setVisibility, so they are expected to be View visibility constants such
            // as 0 for visible or 8 for gone.
            this.confirmButton.setVisibility(secondValue);
        }
        if (stepDirty != 0) {
            this.contentLayout.setVisibility(step);
        }
        if (thirdValueDirty != 0) {
            // The root layout gets both a background (thirdValue, bit 32) and a visibility
            // (progress, bit 1024), each refreshed on its own.
            ViewBindingAdapter.setBackground(this.rootLayout, thirdValue);
        }
        if (progressDirty != 0) {
            this.rootLayout.setVisibility(progress);
        }
        if (hintDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, hint);
        }
        if (messageDirty != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, message);
        }
        if (statusDirty != 0) {
            this.subtitleText.setVisibility(status);
        }
        if (minValueDirty != 0) {
            this.tryItLayout.setVisibility(minValue);
        }
        if (maxValueDirty != 0) {
            this.footerLayout.setVisibility(maxValue);
        }
        if (firstLabelDirty != 0) {
            TextViewBindingAdapter.setText(this.firstLabelText, firstLabel);
        }
        if (secondLabelDirty != 0) {
            TextViewBindingAdapter.setText(this.secondLabelText, secondLabel);
        }
    }

    @Override
    public void setButtonText(@Nullable String firstLabel) {
        // Stored in firstLabel; bit 2048 makes the next pass rewrite firstLabelText.
        this.firstLabel = firstLabel;
        synchronized (this) {
            this.pendingFlags |= 2048;
        }
        notifyPropertyChanged(UiBindingIds.G);
        super.requestRebind();
    }

    @Override
    public void setFirstValue(int thirdValue) {
        // Stored in thirdValue; bit 32 makes the next pass reset the root layout's background.
        this.thirdValue = thirdValue;
        synchronized (this) {
            this.pendingFlags |= 32;
        }
        notifyPropertyChanged(UiBindingIds.M);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GuideVSimViewModel guideVSimViewModel) {
        // Bit 64 makes the next pass fetch both click actions again from the new view model.
        this.viewModel = guideVSimViewModel;
        synchronized (this) {
            this.pendingFlags |= 64;
        }
        notifyPropertyChanged(UiBindingIds.N);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll replaces it.
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setSecondValue(int secondValue) {
        // Bit 8 makes the next pass reset the confirm button's visibility.
        this.secondValue = secondValue;
        synchronized (this) {
            this.pendingFlags |= 8;
        }
        notifyPropertyChanged(UiBindingIds.D0);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16384 on its own already makes every mask in
            // executeBindings non-zero.
            this.pendingFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public void setThirdValue(int status) {
        // Stored in status; bit 8192 makes the next pass reset the subtitle's visibility.
        this.status = status;
        synchronized (this) {
            this.pendingFlags |= 8192;
        }
        notifyPropertyChanged(UiBindingIds.I0);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String message) {
        // Stored in message; bit 512 makes the next pass rewrite the subtitle text.
        this.message = message;
        synchronized (this) {
            this.pendingFlags |= 512;
        }
        notifyPropertyChanged(UiBindingIds.J0);
        super.requestRebind();
    }

    @Override
    public void setProgress(int minValue) {
        // Stored in minValue; bit 1 makes the next pass reset tryItLayout's visibility.
        this.minValue = minValue;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(UiBindingIds.N0);
        super.requestRebind();
    }

    @Override
    public void setStatus(int step) {
        // Stored in step; bit 4 makes the next pass reset contentLayout's visibility.
        this.step = step;
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        notifyPropertyChanged(UiBindingIds.O0);
        super.requestRebind();
    }

    @Override
    public void setMaxValue(int firstValue) {
        this.firstValue = firstValue;
    }

    @Override
    public void setMinValue(int maxValue) {
        // Stored in maxValue; bit 2 makes the next pass reset footerLayout's visibility.
        this.maxValue = maxValue;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(UiBindingIds.c1);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable String hint) {
        // Stored in hint; bit 4096 makes the next pass rewrite the title text.
        this.hint = hint;
        synchronized (this) {
            this.pendingFlags |= 4096;
        }
        notifyPropertyChanged(UiBindingIds.p1);
        super.requestRebind();
    }

    @Override
    public void setStep(int progress) {
        // Stored in progress; bit 1024 makes the next pass reset the root layout's visibility.
        this.progress = progress;
        synchronized (this) {
            this.pendingFlags |= 1024;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Each variable id maps to the setter that declares the same id in notifyPropertyChanged,
        // except UiBindingIds.maxValue, which has no notification. Integer ids throw a NullPointerException for a
        // null value.
        if (UiBindingIds.N0 == variableId) {
            setProgress(((Integer) value).intValue());
        } else if (UiBindingIds.c1 == variableId) {
            setMinValue(((Integer) value).intValue());
        } else if (UiBindingIds.O0 == variableId) {
            setStatus(((Integer) value).intValue());
        } else if (UiBindingIds.D0 == variableId) {
            setSecondValue(((Integer) value).intValue());
        } else if (UiBindingIds.e == variableId) {
            setFirstLabel((String) value);
        } else if (UiBindingIds.M == variableId) {
            setFirstValue(((Integer) value).intValue());
        } else if (UiBindingIds.N == variableId) {
            setViewModel((GuideVSimViewModel) value);
        } else if (UiBindingIds.E == variableId) {
            setSecondLabel((String) value);
        } else if (UiBindingIds.maxValue == variableId) {
            setMaxValue(((Integer) value).intValue());
        } else if (UiBindingIds.J0 == variableId) {
            setHint((String) value);
        } else if (UiBindingIds.w1 == variableId) {
            setStep(((Integer) value).intValue());
        } else if (UiBindingIds.G == variableId) {
            setButtonText((String) value);
        } else if (UiBindingIds.p1 == variableId) {
            setMessage((String) value);
        } else if (UiBindingIds.I0 != variableId) {
            // An id not listed here returns false, telling the caller that this layout has no such
            // variable.
            return false;
        } else {
            setThirdValue(((Integer) value).intValue());
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observable fields, so no field change ever reaches this
        // method.
        return false;
    }
}
