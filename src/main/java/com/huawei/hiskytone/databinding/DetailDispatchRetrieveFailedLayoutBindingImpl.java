/*
 * Binds a dispatch model, a visibility value and a click handler onto a failure layout. Each
 * setter stores its value, ORs a bit into mDirtyFlags and requests a rebind; changes observed on
 * the model arrive through onFieldChange and also set bits. executeBindings later takes and clears
 * the flags under a lock, then updates only the views whose mask intersects them: 0x19 refreshes
 * the message text, 0x12 the click listener and 0x14 the container visibility. Bit 0x10, set by
 * invalidateAll, is in all three masks, so the first pass after construction writes every view.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public class DetailDispatchRetrieveFailedLayoutBindingImpl
        extends DetailDispatchRetrieveFailedLayoutBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the error image is resolved by ID, and mapBindings places it at index 2. The
        // container and message view at indices 0 and 1 are located by mapBindings through their
        // tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_error_img, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x10
     * before any rebind reads it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Cached listener, created on the first rebind that sees a non-null handler and reused
     * afterwards, so a later handler change only swaps the listener's target.
     */
    private OnClickListenerImpl mEventHandlerOnErrorClickedAndroidViewViewOnClickListener;

    public DetailDispatchRetrieveFailedLayoutBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DetailDispatchRetrieveFailedLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 1 matches the single observable slot, index 0, in which
        // setDispatchModel registers the model.
        super(bindingComponent, root, 1
                , (ColumnLinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]);
        this.failedLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x10. Every mask in
            // executeBindings contains 0x10, so all three views are rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each ID here is the same one the matching setter passes to notifyPropertyChanged. An
        // unmatched ID stores nothing and returns false, a value of the wrong type fails the cast,
        // and a null visibility throws on unboxing.
        if (13 == variableId) {
            setDispatchModel((DetailDispatchModel) variable);
        } else if (2 == variableId) {
            setEventHandler((DetailDispatchEventHandler) variable);
        } else if (118 == variableId) {
            setVisibility(((Integer) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDispatchModel(@Nullable final DetailDispatchModel detailDispatchModel) {
        // Hands the model to slot 0 for change tracking; notifications for that slot come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, detailDispatchModel);
        this.dispatchModel = detailDispatchModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(@Nullable final DetailDispatchEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only one this class registers, so any other slot is reported as
                // causing no change.
                return updateModelDirty((DetailDispatchModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean updateModelDirty(final DetailDispatchModel dispatchModel, int fieldId) {
        // Field ID 0 stands for all of the model's properties and sets the model bit 0x1, while
        // field 123 sets 0x8. Both bits lie inside mask 0x19, so either change rebinds only the
        // message text. Returning true tells the base class a rebind is needed; any other field ID
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a setter called during this pass
            // sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailDispatchModel dispatchmodel = dispatchModel;
        int visibilityBindings = 0;
        java.lang.String dispatchModelDispatchErrorText = null;
        DetailDispatchEventHandler eventhandler = eventHandler;
        OnClickListenerImpl eventHandlerOnErrorClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl eventHandlerOnErrorClickedAndroidViewViewOnClickListenerNewOnClickListenerImpl = null;

        // A null model leaves the text null, and that null is still written below, which clears
        // the message view.
        if ((dirtyFlags & 0x19L) != 0) {

            if (dispatchmodel != null) {
                // read dispatchModel.dispatchErrorText
                dispatchModelDispatchErrorText = dispatchmodel.getDispatchErrorText();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            if (eventhandler != null) {
                // read eventHandler::onErrorClick
                eventHandlerOnErrorClickedAndroidViewViewOnClickListenerNewOnClickListenerImpl = mEventHandlerOnErrorClickedAndroidViewViewOnClickListener;
                if (eventHandlerOnErrorClickedAndroidViewViewOnClickListenerNewOnClickListenerImpl == null) {
                    eventHandlerOnErrorClickedAndroidViewViewOnClickListenerNewOnClickListenerImpl = new OnClickListenerImpl();
                    mEventHandlerOnErrorClickedAndroidViewViewOnClickListener = eventHandlerOnErrorClickedAndroidViewViewOnClickListenerNewOnClickListenerImpl;
                }
                // setValue returns the listener itself because the handler is non-null here. When
                // the handler is null this branch is skipped, the local stays null, and the
                // container's click listener is cleared below.
                eventHandlerOnErrorClickedAndroidViewViewOnClickListener = eventHandlerOnErrorClickedAndroidViewViewOnClickListenerNewOnClickListenerImpl.setValue(eventhandler);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // read visibility
            visibilityBindings = visibility;
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.failedLayout.setOnClickListener(eventHandlerOnErrorClickedAndroidViewViewOnClickListener);
        }
        // Example: after only setVisibility, dirtyFlags is 0x4. Since 0x4 & 0x19 and 0x4 & 0x12
        // are both 0, the text and listener are left as they were, and only the visibility is
        // applied.
        if ((dirtyFlags & 0x14L) != 0) {

            this.failedLayout.setVisibility(visibilityBindings);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.messageView, dispatchModelDispatchErrorText);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private DetailDispatchEventHandler value;

        public OnClickListenerImpl setValue(DetailDispatchEventHandler value) {
            // Returning null for a null handler lets the caller clear the view's listener instead
            // of installing one whose click would have no target.
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The value is non-null whenever this listener is attached, because executeBindings
            // only obtains the listener through setValue with a non-null handler.
            this.value.onErrorClick(arg0);
        }
    }
}
