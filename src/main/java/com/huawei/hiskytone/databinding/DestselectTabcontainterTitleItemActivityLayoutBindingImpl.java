/*
 * Binds one title row of the destination list. The item's title becomes the text of the row's text
 * view, and the item itself is attached to that view as click data. setItem sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, and it
 * rewrites the text and click data only when the item bit or the full-invalidation bit is set.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class DestselectTabcontainterTitleItemActivityLayoutBindingImpl extends DestselectTabcontainterTitleItemActivityLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EmuiTextView mboundView1;

    public DestselectTabcontainterTitleItemActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up two views under the root: bindings[0] is the root LinearLayout and
        // bindings[1] is the text view, matching the casts below. There are no includes and no
        // views found by id, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DestselectTabcontainterTitleItemActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields no observable object is ever registered, so onFieldChange has
        // nothing to report and always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EmuiTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The constructor calls invalidateAll, which replaces the all-ones start value of
        // mDirtyFlags with 0x4 and schedules the first bind, so the row is bound even before
        // setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It lies inside the 0x5 mask in
                // executeBindings, so every bound value is rewritten: the title is null if no item
                // has been set yet.
                mDirtyFlags = 0x4L;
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
        // Id 162 is the same id that setItem notifies. An id this layout does not handle returns
        // false and leaves nothing changed.
        if (162 == variableId) {
            setItem((DestSelectContentItem) variable);
        }
        else if (130 == variableId) {
            setViewModel((DestSelectContentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable DestSelectContentItem Item) {
        this.titleItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. It is ORed in so that bits still pending from
            // earlier calls are kept until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setViewModel(@Nullable DestSelectContentListViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock the setters use. A setter that
            // runs during this pass therefore sets fresh bits for another pass, and they are not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        DestSelectContentItem item = titleItem;

        // Mask 0x5 is the item bit 0x1 plus the invalidate bit 0x4. A null item leaves itemTitle
        // null, so the text is cleared and does not keep an earlier title.
        if ((dirtyFlags & 0x5L) != 0) {
                if(item != null) {
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            ViewBindingAdapter.setClickData(this.mboundView1, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
