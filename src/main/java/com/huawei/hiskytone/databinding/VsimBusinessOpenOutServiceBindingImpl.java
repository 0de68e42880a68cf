/*
 * Binds a view model's spanned text and an integer position to a root LinearLayout and a TextView,
 * with the views looked up once through mapBindings. Setters and view-model field notifications OR
 * bits into mDirtyFlags under the instance lock and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose mask they hit. Bit 0x1 marks a new view
 * model, 0x8 a new position, 0x10 a change to view-model field 151 and 0x20 a full invalidation,
 * which the constructor triggers so the first pass sets every view.
 */
package com.huawei.hiskytone.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public class VsimBusinessOpenOutServiceBindingImpl extends VsimBusinessOpenOutServiceBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recommend_product_item, 2);
    }

    public VsimBusinessOpenOutServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the text view at 1 and the id-mapped view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VsimBusinessOpenOutServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.layout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (1 == variableId) {
            setEventHandler((FullVSimConnectPageEventHandler) variable);
        }
        else if (134 == variableId) {
            setViewStatus((ViewStatus) variable);
        }
        else if (72 == variableId) {
            setPosition((int) variable);
        }
        else if (80 == variableId) {
            setViewModel((FullVSimConnectPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable FullVSimConnectPageEventHandler EventHandler) {
        // Only stores the handler; executeBindings never reads it, so no dirty bit or rebind is
        // requested.
        this.mEventHandler = EventHandler;
    }
    public void setViewStatus(@Nullable ViewStatus ViewStatus) {
        // Stored without a dirty bit, and executeBindings does not read it.
        this.mViewStatus = ViewStatus;
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 is only in the 0x28 mask, so the next pass passes this value to the root's
            // setVisibility and leaves the text alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FullVSimConnectPageViewModel ViewModel) {
        // Subscribes the view model in observable slot 0, so its later property changes arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FullVSimConnectPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FullVSimConnectPageViewModel ViewModel, int fieldId) {
        // Field id 0 is the all-properties notification and is treated like a new view model; 151
        // sets 0x10; any other field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, then applies them outside it; a setter that
        // runs during this pass sets fresh bits that the next pass picks up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = mPosition;
        java.lang.CharSequence viewModelSpannedText = null;
        com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel viewModel = mViewModel;

        // 0x31 is full invalidation, a new view model or field 151; with a null view model the
        // text stays null and the TextView is cleared.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.spannedText
                viewModelSpannedText = viewModel.getSpannedText();
            }
        }
        // Example: after setPosition alone the flags are 0x8; 0x8 & 0x28 is nonzero and 0x8 & 0x31
        // is zero, so only the root's visibility changes.
        if ((dirtyFlags & 0x28L) != 0) {
            this.layout.setVisibility(position);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelSpannedText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // links in the text are made clickable on the first binding only
            this.textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
    }

}
