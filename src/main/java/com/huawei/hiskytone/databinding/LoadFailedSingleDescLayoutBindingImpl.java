/*
 * Applies a click handler and a visibility to the root of a single-message error layout.
 * setHandler sets bit 1, setVisibility sets bit 2 and invalidateAll sets bit 4, and each requests
 * a rebind. executeBindings snapshots and clears the bits under the lock, then updates only what
 * changed. No observable slots are reserved, so onFieldChange has nothing to handle.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.hiskytone.R;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public class LoadFailedSingleDescLayoutBindingImpl extends LoadFailedSingleDescLayoutBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private OnClickListenerImpl mHandlerOnDetailClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ErrorEventHandler value;

        public OnClickListenerImpl setValue(ErrorEventHandler value) {
            this.value = value;
            // A null handler yields a null listener, which removes any click listener from the
            // root.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onDetailClick(arg0);
        }
    }

    static {
        viewIdMap.put(R.id.v_common_error, 1);
        viewIdMap.put(R.id.common_error_img, 2);
        viewIdMap.put(R.id.common_error_clickable, 3);
    }

    public LoadFailedSingleDescLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private LoadFailedSingleDescLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes errorText, slot 2 errorImage and slot 1 errorLayout.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[2], (ColumnLinearLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
        // Variable id 2 sets the handler and 118 sets the visibility; other ids return false.
        if (2 == variableId) {
            setHandler((ErrorEventHandler) variable);
        } else if (118 != variableId) {
            return false;
        } else {
            setVisibility(((Integer) variable).intValue());
        }
        return true;
    }

    public void setHandler(@Nullable ErrorEventHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setVisibility(int visibility) {
        this.mVisibility = visibility;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ErrorEventHandler Handler = this.mHandler;
        OnClickListenerImpl mHandlerOnDetailClickAndroidViewViewOnClickListener = null;
        int mVisibility = this.mVisibility;
        // Mask 5 (1|4) rebuilds the listener on a handler change or a full refresh, reusing the
        // cached adapter with the new handler swapped in.
        if ((5 & dirtyFlags) != 0 && Handler != null) {
            OnClickListenerImpl value = this.mHandlerOnDetailClickAndroidViewViewOnClickListener;
            if (value == null) {
                value = new OnClickListenerImpl();
                this.mHandlerOnDetailClickAndroidViewViewOnClickListener = value;
            }
            mHandlerOnDetailClickAndroidViewViewOnClickListener = value.setValue(Handler);
        }
        // Mask 6 is 2|4. For example, setVisibility(8) sets bit 2, so dirtyFlags 2 matches 6 but
        // not 5, and only the root is hidden while its listener stays as it was.
        if ((6 & dirtyFlags) != 0) {
            this.mboundView0.setVisibility(mVisibility);
        }
        if ((dirtyFlags & 5) != 0) {
            // If the handler is null at this point, the local listener stays null and the root is
            // left without a click listener.
            this.mboundView0.setOnClickListener(mHandlerOnDetailClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
