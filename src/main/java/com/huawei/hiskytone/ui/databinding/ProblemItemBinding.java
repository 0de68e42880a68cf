/*
 * Shows the question of a single FaqItem in a row's text view, filling the row again whenever
 * setResponse runs or the binding is invalidated. The FaqItem is held as a plain field and is not
 * registered as observed. Edits made inside it after it is set therefore reach the screen only
 * through another setResponse or invalidateAll.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hiskytone.model.http.skytone.response.FaqItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

/**
 * Binds one FaqItem to a row, showing its question text.
 */
public class ProblemItemBinding extends DiagnoseProblemItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the arrow image; slot 0 is the root row and slot 1 the question text view.
        sViewsWithIds.put(R.id.problem_arrow, 2);
    }

    public ProblemItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProblemItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing here is watched for changes, which is why onFieldChange
        // handles no id.
        super(bindingComponent, root, 0
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.refreshLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind bit; it falls inside the 0x3 mask in executeBindings,
                // so the first pass sets the text.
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
        if (UiBindingIds.response == variableId) {
            setResponse((FaqItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResponse(@Nullable FaqItem Response) {
        // Sets bit 0 only; 0x1 & 0x3 is nonzero, so the next pass rereads the question.
        this.response = Response;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.response);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock before applying means a setResponse arriving during this
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        FaqItem response = this.response;
        java.lang.String responseGetQuestion = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null response leaves the text null, so the row's text is set to null rather
                // than keeping the previous item's question.
                if (response != null) {
                    // read response.getQuestion()
                    responseGetQuestion = response.getQuestion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, responseGetQuestion);
        }
    }
    // dirty flag: bit 0 response, bit 1 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
