/*
 * Binds an order-confirmation title bar layout to four variables: an event handler, a visibility
 * value, a title string and a view model. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits and touches only the views whose inputs changed. The title goes to the title text and
 * the visibility value to the refresh layout. The back layout receives both a click listener built
 * from the handler and the view model's back click action.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;

public class OrderConfirmUiTitleAppbarBindingImpl extends OrderConfirmUiTitleAppbarBinding {

    /**
     * No included layouts, so mapping only needs the view ids below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 3 to 11 of the bindings array; slots 0 to 2 hold the refresh
        // layout, back layout and title text, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_back, 3);
        sViewsWithIds.put(R.id.quick_entry_share, 4);
        sViewsWithIds.put(R.id.btn_quick_entry_share, 5);
        sViewsWithIds.put(R.id.quick_entry_l, 6);
        sViewsWithIds.put(R.id.quick_entry, 7);
        sViewsWithIds.put(R.id.quick_detail_l, 8);
        sViewsWithIds.put(R.id.quick_detail, 9);
        sViewsWithIds.put(R.id.quick_entry_text, 10);
        sViewsWithIds.put(R.id.quick_entry_tv, 11);
    }
    /**
     * Cached listener reused across rebinds: it is created the first time a handler is bound, and
     * later only its handler is swapped.
     */
    private OnClickListenerImpl mEventHandlerOnClickAndroidViewViewOnClickListener;

    public OrderConfirmUiTitleAppbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent 
        bindingComponent, @NonNull View root) {
        // The slot count 12 is the highest slot used, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OrderConfirmUiTitleAppbarBindingImpl(androidx.databinding.DataBindingComponent 
        bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed for property changes; slots 2, 1 and 0
        // become the title text, back layout and refresh layout.
        super(bindingComponent, root, 0
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[2]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[0]
            );
        // Clears the tags that located these three views during mapping.
        this.titleTextView.setTag(null);
        this.backLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns, rather than ORs, the invalidation bit 0x10; every mask in
                // executeBindings contains 0x10, so one full pass rebinds all four variables.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x10 from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 118, 143 and 130 select the handler, visibility value, title and view model; any
        // other id returns false so the caller knows this layout does not use that variable.
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.databinding.BaseEventHandler) variable);
        }
        else if (118 == variableId) {
            setVisibilityValue((int) variable);
        }
        else if (143 == variableId) {
            setTitle((String) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.BaseViewModelEx) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.huawei.hiskytone.databinding.BaseEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 is tested only by the 0x11 masks, so only the back listener is rebuilt.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setVisibilityValue(int VisibilityValue) {
        this.mVisibilityValue = VisibilityValue;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x12 mask, the refresh layout's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 feeds only the 0x14 mask, the title text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.BaseViewModelEx ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 feeds the 0x18 masks, the view model's back click action.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registers no observed fields, so no field change
        // can mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.databinding.BaseEventHandler eventHandler = mEventHandler;
        int vVisibilityValue = mVisibilityValue;
        java.lang.String vTitle = mTitle;
        com.huawei.hiskytone.viewmodel.BaseViewModelEx vViewModel = mViewModel;
        com.huawei.hicloud.databinding.action.ClickActionWrapper<Void> viewModelBackClick = null;
        android.view.View.OnClickListener eventHandlerOnClickAndroidViewViewOnClickListener = null;

        // Example: after setTitle alone the flags are 0x4, so only the 0x14 mask matches; the
        // listener, click action and visibility keep their old values.
        if ((dirtyFlags & 0x11L) != 0) {
            // With a null handler the listener stays null and the back layout's listener is
            // cleared below; otherwise the cached listener is reused with the new handler.
            if (eventHandler != null) {
                // read eventHandler::onNavigationBackClicked
                eventHandlerOnClickAndroidViewViewOnClickListener = (((mEventHandlerOnClickAndroidViewViewOnClickListener == null) ? (mEventHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHandlerOnClickAndroidViewViewOnClickListener).setValue(eventHandler));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null view model leaves the click action null, and that null is what gets applied
            // to the back layout.
            if (vViewModel != null) {
                // read viewModel.backClick
                viewModelBackClick = vViewModel.getBackClick();
            }
        }

        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, vTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both the event handler listener and the view model click action target
            // backLayout; when both are dirty the view model action is applied second.
            this.backLayout.setOnClickListener(eventHandlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.backLayout, viewModelBackClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The raw int goes straight to setVisibility, so callers supply View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.refreshLayout.setVisibility(vVisibilityValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.databinding.BaseEventHandler value;
        /**
         * Returns this for a non-null handler and null otherwise, so the result can go straight to
         * setOnClickListener and a null handler removes the listener.
         */
        public OnClickListenerImpl setValue(com.huawei.hiskytone.databinding.BaseEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click to the handler's onNavigationBackClicked with the clicked view.
            this.value.onNavigationBackClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): visibilityValue
        flag 2 (0x4L): title
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    */
}
