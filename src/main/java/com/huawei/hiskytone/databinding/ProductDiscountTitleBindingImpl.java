/*
 * Binds a title bar: a title string, a visibility value and a back-click handler are pushed into
 * three views through Android data binding. Each setter stores its value, sets a bit in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings then takes and clears
 * those bits and updates only the views whose inputs changed. Bit 0x1 is the handler, 0x2 the
 * visibility, 0x4 the title and 0x8 a full invalidation, which the constructor triggers so the
 * first pass sets all three views.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class ProductDiscountTitleBindingImpl extends ProductDiscountTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.navigation_back, 3);
        sViewsWithIds.put(R.id.quick_entry_l, 4);
        sViewsWithIds.put(R.id.quick_entry, 5);
        sViewsWithIds.put(R.id.quick_detail_l, 6);
        sViewsWithIds.put(R.id.quick_detail, 7);
    }
    private OnClickListenerImpl mClickListener;
    private long mDirtyFlags = -1L;

    public ProductDiscountTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 views, one for each slot index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductDiscountTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.skytone.widget.emui.EmuiTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 2, 118 and 143 are the same ids each setter passes to notifyPropertyChanged; any
        // other id changes nothing and returns false.
        if (2 == variableId) {
            setHandler((BaseEventHandler) variable);
        }
        else if (118 == variableId) {
            // The Integer is unboxed for setVisibilityValue, so a null value throws
            // NullPointerException.
            setVisibilityValue((Integer) variable);
        }
        else if (143 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable BaseEventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setVisibilityValue(int VisibilityValue) {
        this.mVisibilityValue = VisibilityValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setter that runs during this pass
        // sets a fresh bit for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseEventHandler handler = mHandler;
        int visibilityValue = mVisibilityValue;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;

        // 0x9 is the handler bit plus the full-invalidation bit. For example, after only setTitle
        // the flags are 0x4, so this block and the visibility update are skipped and only the text
        // is set.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null handler the listener stays null, and contentLayout's click listener
                // is cleared below.
                if (handler != null) {
                    // read handler::onNavigationBackClicked(android.view.View)
                    handlerOnClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.contentLayout.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.rootLayout.setVisibility(visibilityValue);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are tracked and
        // there is no change to report.
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BaseEventHandler value;
        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener and
         * clear the listener there.
         */
        public OnClickListenerImpl setValue(BaseEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNavigationBackClicked(arg0); 
        }
    }
}
