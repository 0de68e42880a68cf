/*
 * Binds a layout that has no variables: the constructor maps a RefreshLinearLayout root and a
 * title TextView, and executeBindings only has to clear pendingFlags. invalidateAll sets the
 * single bit 1, so hasPendingBindings reports true until the first pass has run.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public class QuestionBinding extends CustomHotQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long pendingFlags = -1L;
    @NonNull
    private final RefreshLinearLayout refreshLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The title is found by view id into slot 1, while the root in slot 0 is found by its
        // binding tag.
        viewIdMap.put(R.id.question_title, 1);
    }

    public QuestionBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Two slots are enough: one for the root and one for the title.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind, since no view takes a value from this binding.
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    private QuestionBinding(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // 0 observable local fields, which matches onFieldChange returning false.
        super(dataBindingComponent, view, 0, (TextView) boundViews[1]);
        this.refreshLayout = (RefreshLinearLayout) boundViews[0];
        this.refreshLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
