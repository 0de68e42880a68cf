/*
 * Binds the network-error panel: the handler becomes a click listener on the panel's root layout,
 * and the visibility value is applied to that layout. setHandler and setVisibility each set their
 * own dirty bit and request a rebind. executeBindings takes and clears the bits. It rebuilds the
 * listener only when the handler or full-invalidation bit is pending, and reapplies visibility
 * only when the visibility or invalidation bit is. The nested listener forwards each click to the
 * handler's onErrorClick.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public class DetailDispatchNetworkErrorLayoutBindingImpl extends DetailDispatchNetworkErrorLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by resource id: the error image in slot 1 and the clickable
        // text in slot 2. Slot 0 is the root layout, which gives the three slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_error_img, 1);
        sViewsWithIds.put(R.id.search_error_clickable, 2);
    }
    /**
     * Created once and then reused, so a new handler only changes the stub's target and no new
     * listener object is allocated.
     */
    private OnClickListenerImpl mHandlerOnErrorClickedAndroidViewViewOnClickListener;

    public DetailDispatchNetworkErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DetailDispatchNetworkErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot belongs to the model, as onFieldChange expects. The views go to the
        // base in the order layout, text (slot 2), image (slot 1).
        super(bindingComponent, root, 1
            , (ColumnLinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.errorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit and appears in both masks, 0xa for the listener
                // and 0xc for visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((DetailDispatchModel) variable);
        }
        else if (2 == variableId) {
            setHandler((DetailDispatchEventHandler) variable);
        }
        else if (118 == variableId) {
            // The value arrives boxed, and the cast to Integer is unboxed for the int setter. A
            // null value would throw NullPointerException here.
            setVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DetailDispatchModel Model) {
        this.mModel = Model;
    }
    @Override
    public void setHandler(@Nullable DetailDispatchEventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Handler bit 0x2, tested together with invalidate 0x8 as mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setVisibility(int visibility) {
        this.mVisibility = visibility;
        synchronized(this) {
            // Visibility bit 0x4, tested together with invalidate 0x8 as mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return modelFieldChanged((DetailDispatchModel) object, fieldId);
        }
        return false;
    }
    private boolean modelFieldChanged(DetailDispatchModel modelObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailDispatchEventHandler handler = mHandler;
        View.OnClickListener handlerOnErrorClickedAndroidViewViewOnClickListener = null;
        int visibility = mVisibility;

        if ((dirtyFlags & 0xaL) != 0) {
                if (handler != null) {
                    // The stub is created lazily on first use and then pointed at the current
                    // handler. With a null handler this branch is skipped, so the listener stays
                    // null.
                    handlerOnErrorClickedAndroidViewViewOnClickListener = (((mHandlerOnErrorClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnErrorClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnErrorClickedAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null listener takes the place of any earlier one, so clicks no longer reach an old
            // handler.
            this.errorLayout.setOnClickListener(handlerOnErrorClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Visibility is set on the root layout, so the whole panel, image and text included,
            // shows or hides together.
            this.errorLayout.setVisibility(visibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private DetailDispatchEventHandler value;
        /**
         * Returning null for a null handler lets callers pass the result straight to
         * setOnClickListener, which clears the listener.
         */
        public OnClickListenerImpl setValue(DetailDispatchEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Each click goes to the handler stored at the last bind. While this stub is installed
            // the handler is non-null, because setValue returns null otherwise.
            this.value.onErrorClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
