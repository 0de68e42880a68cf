/*
 * Binds the retrieval-failed include. It shows the model's dispatch error text in the message
 * view, sends clicks on the column to the presenter's onErrorClick, and applies count as the
 * column's visibility. Setters and model notifications only set dirty bits and request a rebind.
 * executeBindings copies and clears the bits under the lock, then updates just the views whose
 * masks were hit. The DetailDispatch binding supplies all three variables and executes this
 * binding inside its own pass.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

/**
 * Binds the retrieval-failed layout: message text from DetailDispatchModel, clicks on the column
 * to the presenter, and the column's visibility to count. Dirty bits: 0x1 model replaced or field
 * id UiBindingIds._all, 0x2 presenter, 0x4 count, 0x8 field id UiBindingIds.z, 0x10 invalidate.
 */
public class DetailDispatchRetrieveFailedLayoutBindingImpl extends DetailDispatchRetrieveFailedLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * This all-ones value is replaced by invalidateAll in the constructor, leaving bit 0x10, which
     * every mask in executeBindings contains.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps the error image, found by its view id rather than a binding tag, to slot 2 of the
        // bindings array.
        sViewsWithIds.put(R.id.search_error_img, 2);
    }

    public DetailDispatchRetrieveFailedLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 the column, 1 the message and 2 the error image,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DetailDispatchRetrieveFailedLayoutBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // One observed field: slot 0, the view model itself, registered in setViewModel rather
        // than in executeBindings.
        super(bindingComponent, root, 1
                , (ColumnLinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]);
        this.column.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings here, so only the local flags decide whether work is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model registered in setViewModel, is observed. Any other local id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((DetailDispatchModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field ids UiBindingIds._all and UiBindingIds.z mark the binding dirty; others return false and cause no
     * rebind. Both bits are in the message mask 0x19.
     */
    private boolean onViewModelChanged(DetailDispatchModel viewModel, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == UiBindingIds.z) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable com.huawei.hiskytone.ui.DetailDispatchEventHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies the same id that setVariable maps to setPresenter.
        notifyPropertyChanged(UiBindingIds.N);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DetailDispatchModel viewModel) {
        // Observes the new model on slot 0 in place of any earlier one; null stops observing.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (UiBindingIds.c0 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DetailDispatchModel) variable);
        }
        else if (UiBindingIds.N == variableId) {
            setPresenter((com.huawei.hiskytone.ui.DetailDispatchEventHandler) variable);
        }
        else if (UiBindingIds.w1 == variableId) {
            // A null variable fails in the int cast with a NullPointerException, so count must
            // always arrive as an Integer.
            setCount((int) variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set by a setter during this pass remain for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailDispatchModel viewModel = this.viewModel;
        DetailDispatchEventHandler presenter = this.presenter;
        HandlerClickListener presenterClickListener = null;
        int count = this.count;
        String viewModelDispatchErrorText = null;

        // 0x19 covers model replaced, _all, z and invalidate. With a null model the message view
        // is given null text.
        if ((dirtyFlags & 0x19) != 0) {
            if (viewModel != null) {
                viewModelDispatchErrorText = viewModel.getDispatchErrorText();
            }
        }
        // Without a presenter the listener stays null, and the setOnClickListener below clears any
        // earlier click handling.
        if ((dirtyFlags & 0x12) != 0 && presenter != null) {
            // one listener instance is reused across rebinds
            HandlerClickListener clickListener = mClickListener;
            if (clickListener == null) {
                clickListener = new HandlerClickListener();
                mClickListener = clickListener;
            }
            presenterClickListener = clickListener.withHandler(presenter);
        }
        // 0x12 covers the presenter and invalidate, so the listener is reapplied only when the
        // presenter changes or on a full refresh.
        if ((dirtyFlags & 0x12) != 0) {
            this.column.setOnClickListener(presenterClickListener);
        }
        // 0x14 covers count and invalidate. For example, setCount(8) from the parent hides the
        // column on the next pass.
        if ((dirtyFlags & 0x14) != 0) {
            // count goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
            // View.GONE.
            this.column.setVisibility(count);
        }
        if ((dirtyFlags & 0x19) != 0) {
            TextViewBindingAdapter.setText(this.message, viewModelDispatchErrorText);
        }
    }

	/**
	 * Since one instance is reused, withHandler swaps the target of a listener that may already be
	 * attached. It returns null for a null handler, so onClick is only reachable after a non-null
	 * handler was set.
	 */
	public static class HandlerClickListener implements android.view.View.OnClickListener{
		private com.huawei.hiskytone.ui.DetailDispatchEventHandler handler;
		public HandlerClickListener withHandler(com.huawei.hiskytone.ui.DetailDispatchEventHandler handler) {
			this.handler = handler;
			 return handler == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.handler.onErrorClick(arg0); 
		}
	}
	
	/**
	 * Created on the first pass that has a presenter, then kept and retargeted for the life of
	 * this binding.
	 */
	private HandlerClickListener mClickListener;
}
