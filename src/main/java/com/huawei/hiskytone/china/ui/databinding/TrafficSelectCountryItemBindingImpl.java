/*
 * Binds one name text view to a RecommendQuery and an AbstractRecyclerViewModel. The text comes
 * from the query's category, the query itself is attached as click data, and the view model
 * supplies the click action. Bit 0x1 marks new data, 0x2 a new view model and 0x4 a full
 * invalidation. executeBindings takes a snapshot of these bits, clears them and updates only the
 * parts whose inputs changed.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hms.network.networkkit.api.RecommendQuery;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class TrafficSelectCountryItemBindingImpl extends TrafficSelectCountryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    @NonNull
    private final EmuiTextView nameText;
    @NonNull
    private final LinearLayout rootLayout;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1L;

    public TrafficSelectCountryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: the root layout at index 0 and nameText at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private TrafficSelectCountryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (EmuiTextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Sets 0x4, which is inside both masks 0x5 and 0x6, so the first pass binds text, click
        // data and click action.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ChinaUiBindingIds.data and ChinaUiBindingIds.viewModel are the same ids used by the
        // location item, so one adapter can set either layout.
        if (ChinaUiBindingIds.data == variableId) {
            setData((RecommendQuery) variable);
        }
        else if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable RecommendQuery Data) {
        this.data = Data;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x5 only, so new data rebinds the text and click data but not
            // the click action.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.data);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside mask 0x6 only, so a new view model rebinds only the click action.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter running during the update sets its
            // bit again for another pass.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // data
        RecommendQuery data = this.data;
        // viewModel
        com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel viewModel = this.viewModel;
        // viewModel.clickAction
        com.huawei.hicloud.databinding.action.ClickAction<RecommendQuery> viewModelClickAction = null;
        // text shown for data
        String dataText = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With null data, dataText stays null, so nameText gets null text and null click
                // data.
                if (data != null) {
                    dataText = data.getCategory();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.clickAction
                    viewModelClickAction = viewModel.getClickAction();
                }
        }
        // Example: setData alone leaves dirtyFlags at 0x1. Since 0x1 & 0x5 = 0x1, the text and
        // click data update, while 0x1 & 0x6 = 0 leaves the click action unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataText);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickData(this.nameText, data);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model, a null click action is set.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.nameText, viewModelClickAction);
        }
    }
}
