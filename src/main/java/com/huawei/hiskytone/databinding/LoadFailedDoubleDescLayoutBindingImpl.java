/*
 * Binds an error model's title and message into two text views, re-reading only what changed. The
 * model is registered as observable slot 0, so its notifications arrive at onFieldChange, and
 * onModelChanged turns them into dirty bits. setModel and invalidateAll set bits directly and
 * request a rebind. executeBindings snapshots and clears the bits, then writes each text only when
 * its mask matches.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoadFailedDoubleDescLayoutBindingImpl extends LoadFailedDoubleDescLayoutBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public LoadFailedDoubleDescLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private LoadFailedDoubleDescLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleText and slot 1 becomes descText, and one observable slot is
        // reserved for the model.
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[1]);
        this.descText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 marks a full refresh and belongs to both text masks.
            this.mDirtyFlags = 16;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (13 == variableId) {
            setModel((ErrorViewModel) variable);
        } else if (118 != variableId) {
            return false;
        } else {
            setVisibility(((Integer) variable).intValue());
        }
        return true;
    }

    public void setModel(@Nullable ErrorViewModel Model) {
        // Registering under slot 0 routes the model's later property notifications to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setVisibility(int visibility) {
        this.mVisibility = visibility;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onModelChanged((ErrorViewModel) object, fieldId);
    }

    private boolean onModelChanged(ErrorViewModel model, int fieldId) {
        // Field id 0 marks the whole model as changed (bit 1), id 175 sets bit 4 and id 179 sets
        // bit 8. Other ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 175) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 179) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String message = null;
        String title = null;
        ErrorViewModel model = this.mModel;
        // Mask 29 is 16|8|4|1; 21 (16|4|1) selects the message and 25 (16|8|1) the title. For
        // example, field id 179 sets only bit 8, so dirtyFlags 8 matches 25 but not 21, and only
        // the title is re-read and written.
        if ((29 & dirtyFlags) != 0) {
            if ((21 & dirtyFlags) != 0 && model != null) {
                message = model.getMessage();
            }
            if ((25 & dirtyFlags) != 0 && model != null) {
                title = model.getTitle();
            }
        }
        if ((25 & dirtyFlags) != 0) {
            // With a null model, title stays null and is still written, which clears the text.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((21 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.descText, message);
        }
    }
}
