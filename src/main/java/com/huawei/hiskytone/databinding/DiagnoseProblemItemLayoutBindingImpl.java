/*
 * Binds a FaqItem to a problem row. Setting the item ORs bit 0x1 into a dirty mask and requests a
 * rebind; executeBindings later takes and clears the mask under the lock and, when bit 0x1 or the
 * full-refresh bit 0x2 is set, writes the item's title into problemText. No observable fields are
 * tracked, so only setter calls cause updates.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.android.vsim.interfaces.message.FaqItem;
import com.huawei.hiskytone.R;

public class DiagnoseProblemItemLayoutBindingImpl extends DiagnoseProblemItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings; slot 0 is the root, and slot
        // 1, problemText, is filled without an id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.diagnose_item_View, 3);
        sViewsWithIds.put(R.id.problem_arrow, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public DiagnoseProblemItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, matching the indexes 0 to 5 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DiagnoseProblemItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared once the views have been mapped into the array.
        this.rootLayout.setTag(null);
        this.problemText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the title even if no item was set; with a null
        // item, problemText receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so the mask becomes exactly the full-refresh bit.
                mDirtyFlags = 0x2L;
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
        // Only id 148 belongs to this layout; any other id returns false so the caller knows the
        // variable was not taken.
        if (148 == variableId) {
            setFaqItem((FaqItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFaqItem(@Nullable FaqItem faqItem) {
        // The field is stored before the flag is raised, so the pass scheduled below reads the new
        // item.
        this.faqItem = faqItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during the pass sets a fresh
            // bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String faqItemTitle = null;
        FaqItem faqItem = this.faqItem;

        // Example: after setFaqItem(x) the mask is 0x1, 0x1 & 0x3 is non-zero, so x's title is
        // written; a later pass with no setter call sees 0 and touches nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                if (faqItem != null) {
                    // read faqItem.title
                    faqItemTitle = faqItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.problemText, faqItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): faqItem
        flag 1 (0x2L): null
    flag mapping end*/
}
