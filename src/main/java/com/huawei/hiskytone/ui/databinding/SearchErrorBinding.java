/*
 * Binds an error view's click handling and visibility. setUiModel and setErrorCode each set a
 * dirty bit and request a rebind. executeBindings then wires a reusable ClickHandler that forwards
 * clicks on columnLayout to the DetailDispatchEventHandler, and applies the error code as that
 * layout's visibility. setViewModel only stores its value and triggers no rebind.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public class SearchErrorBinding extends DetailDispatchNetworkErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One listener per binding, created on first use and pointed at each new handler, so a rebind
     * does not allocate another.
     */
    @Nullable
    private ClickHandler mUiModelClick;
    /**
     * Bits: 1 view-model field, 2 ui model, 4 error code, 8 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_error_img, 1);
        sViewsWithIds.put(R.id.search_error_clickable, 2);
    }

    public SearchErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field; slot 0 is columnLayout, and slots 1 and 2 are the image and the
        // text view.
        super(bindingComponent, root, 1, (ColumnLinearLayout) bindings[0], (TextView) bindings[2],
                (ImageView) bindings[1]);
        this.columnLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int vis = 0;
        ClickHandler clickListner = null;
        ClickHandler clickHandlerPresent = null;
        DetailDispatchEventHandler dispatchEventHandle = this.mUiModel;
        // 0xa is bits 8 and 2; with a null handler the listener stays null and the click listener
        // is cleared below.
        if (((dirtyFlags & 0xaL) != 0L) && (dispatchEventHandle != null)) {
            clickHandlerPresent = this.mUiModelClick;
            if (this.mUiModelClick == null) {
                clickHandlerPresent = new ClickHandler();
                this.mUiModelClick = clickHandlerPresent;
            }
            // bind returns this same ClickHandler, because the handler here is non-null.
            clickListner = clickHandlerPresent.bind(dispatchEventHandle);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // The error code is used directly as a visibility: 8 hides the layout and 0 shows it.
            vis = this.mErrorCode;
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.columnLayout.setOnClickListener(clickListner);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.columnLayout.setVisibility(vis);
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
            // 8 is in both masks, so the next pass reapplies the listener and the visibility.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelChanged((DetailDispatchModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setUiModel(@Nullable DetailDispatchEventHandler uiModel) {
        this.mUiModel = uiModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(UiBindingIds.N);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DetailDispatchModel viewModel) {
        // Sets no dirty bit and requests no rebind; executeBindings never reads this value.
        this.mViewModel = viewModel;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    /**
     * Bit 1 matches neither mask in executeBindings, so the pass it schedules changes no view.
     */
    private boolean onViewModelChanged(DetailDispatchModel viewModel, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (UiBindingIds.c0 == variableId) {
            this.setViewModel((DetailDispatchModel) value);
            return true;
        } else if (UiBindingIds.N == variableId) {
            this.setUiModel((DetailDispatchEventHandler) value);
            return true;
        } else if (UiBindingIds.w1 == variableId) {
            // The value is unboxed, so it must be a non-null Integer.
            this.setErrorCode((Integer) value);
            return true;
        }
        return false;
    }

    public static class ClickHandler implements View.OnClickListener {
        private DetailDispatchEventHandler value;

        public ClickHandler bind(DetailDispatchEventHandler value) {
            this.value = value;
            // Returns null for a null handler, so no listener is installed.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards to the handler that bind last stored; the listener is installed only when
            // that handler was non-null.
            this.value.onErrorClick(view);
        }
    }
}
