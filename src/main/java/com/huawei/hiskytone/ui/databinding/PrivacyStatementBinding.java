/*
 * Hands the agree, cancel and span click actions of a PrivacyStatementViewModel to the root
 * PrivacyStatementView through PrivacyStatementBindings. Setting the view model sets bit 1 and
 * requests a rebind; invalidateAll sets bit 2. executeBindings clears both bits and, if either was
 * set, reads all three actions and binds them together. Nothing is observed, so only these two
 * paths ever trigger a rebind.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hiskytone.widget.privacystatement.PrivacyStatementView;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.PrivacyStatementBindings;
import com.huawei.hms.network.networkkit.api.PrivacyStatementViewModel;

/**
 * Binds the click actions of a {@link PrivacyStatementView}.
 */
public class PrivacyStatementBinding extends PrivacyStatementActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    /**
     * 1 marks a new view model, 2 a full invalidate; executeBindings checks both with mask 3.
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    public PrivacyStatementBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1,
                includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrivacyStatementViewModel viewModel = this.privacyViewModel;
        ClickAction<String> stringClickAction = null;
        ClickAction<Boolean> booleanClickAction = null;
        ClickAction<Void> voidClickAction = null;
        // With a null view model all three actions stay null and are still passed on to
        // PrivacyStatementBindings.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                stringClickAction = viewModel.getSpanClickAction();
                booleanClickAction = viewModel.getAgreeAction();
                voidClickAction = viewModel.getCancelAction();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            PrivacyStatementBindings.bindAgreeClickAction(this.privacyView, booleanClickAction);
            PrivacyStatementBindings.bindCancelClickAction(this.privacyView, voidClickAction);
            PrivacyStatementBindings.bindSpanClickAction(this.privacyView, stringClickAction);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setPrivacyViewModel(@Nullable PrivacyStatementViewModel viewModel) {
        this.privacyViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The view model is reported under UiBindingIds.t1, the same id setVariable accepts.
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    /**
     * No local fields are registered, so no observed change can reach here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (UiBindingIds.t1 == variableId) {
            setPrivacyViewModel((PrivacyStatementViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private PrivacyStatementBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // objArr[0] is the root itself, the PrivacyStatementView, and zero local fields are used
        // because nothing is observed.
        super(dataBindingComponent, view, 0, (PrivacyStatementView) objArr[0]);
        this.dirtyFlags = -1;
        this.privacyView.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the initial -1 with 2 and schedules the first bind.
        invalidateAll();
    }
}
