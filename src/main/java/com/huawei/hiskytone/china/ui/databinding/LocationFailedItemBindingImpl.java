/*
 * Binds a row's two text views to a list view model: the model's visible Boolean LiveData decides
 * which of the two is shown, and the model's second click action is attached to both. Setters and
 * the LiveData callback set bits in dirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them and updates only the views whose inputs changed. Bit 0x1
 * marks a LiveData change, 0x4 a new view model and 0x8 a full invalidation.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class LocationFailedItemBindingImpl extends LocationFailedItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    @NonNull
    private final EmuiTextView clickableText;
    @NonNull
    private final LinearLayout rootLayout;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1L;

    /**
     * mapBindings collects 3 views from the inflated tree: the root layout at index 0,
     * locationFailedText at index 1 and clickableText at index 2.
     */
    public LocationFailedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private LocationFailedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings fills with the
        // view model's visible LiveData.
        super(bindingComponent, root, 1
            , (EmuiTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each mapped view's tag is cleared, so the layout's binding tags are not left on the
        // views.
        this.rootLayout.setTag(null);
        this.clickableText = (EmuiTextView) bindings[2];
        this.clickableText.setTag(null);
        this.locationFailedText.setTag(null);
        // setRootTag links the root view to this binding so DataBindingUtil can find it later.
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 0x8, which falls inside both masks 0xd and
        // 0xc, so the first pass sets both visibility and click actions.
        invalidateAll();
    }
    /**
     * Reached through onFieldChange for slot 0; bit 0x1 is inside mask 0xd but not 0xc, so the
     * next pass recomputes visibility without re-reading the click action.
     */
    private boolean onLiveDataChanged(com.huawei.hicloud.livedata.BooleanLiveData LiveData, int fieldId) {
        // Only a change of the whole value (fieldId ChinaUiBindingIds._all) marks the binding
        // dirty; other field ids are ignored.
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ChinaUiBindingIds.data == variableId) {
            setData((DestSelectContentItem) variable);
        }
        else if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the item: no dirty bit is set, no rebind is requested, and executeBindings does
     * not read data.
     */
    @Override
    public void setData(@Nullable DestSelectContentItem Data) {
        this.data = Data;
    }


    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.ListViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x4 is inside both masks, so a new view model re-reads the click action and the
        // visible LiveData.
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((com.huawei.hicloud.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits, since 0x8 already selects
                // every branch.
                dirtyFlags = 0x8L;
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
            // Snapshot and clear under the lock: a setter that runs while views are being updated
            // sets its bit again and gets another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.huawei.hiskytone.viewmodel.ListViewModel viewModel = this.viewModel;

        int viewModelLiveDataVisibilityViewGone = 0;
        androidx.lifecycle.LiveData<Boolean> viewModelLiveDataVisible = null;
        int locationFailedTextVisibility = 0;
        com.huawei.hicloud.databinding.action.ClickAction viewModelSecondClick = null;
        boolean liveDataBoolean = false;
        if ((dirtyFlags & 0xdL) != 0) {

                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.secondClick
                    viewModelSecondClick = viewModel.getSecondClick();
                }


                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelLiveDataVisible = viewModel.getVisible();
                }
            // Registering in slot 0 replaces whatever LiveData was observed before; with a null
            // view model the slot ends up holding nothing.
            updateLiveDataRegistration(0, viewModelLiveDataVisible);


            // A null LiveData or a null value both leave liveDataBoolean false, since safeUnbox
            // maps null to false.
            if (viewModelLiveDataVisible != null) {
                // read viewModel.visible.liveData
                liveDataBoolean = Boolean.valueOf(androidx.databinding.ViewDataBinding. safeUnbox(viewModelLiveDataVisible.getValue()) );
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(liveDataBoolean) {
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.visible.liveData ? View.GONE : View.VISIBLE
                viewModelLiveDataVisibilityViewGone = ((liveDataBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.visible.liveData ? View.VISIBLE : View.GONE
                locationFailedTextVisibility = ((liveDataBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no view model, both views receive a null click action.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.clickableText, viewModelSecondClick);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.locationFailedText, viewModelSecondClick);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The two views alternate: visible true gives clickableText GONE and
            // locationFailedText VISIBLE; false, a null value or no view model gives clickableText
            // VISIBLE and locationFailedText GONE.
            this.clickableText.setVisibility(viewModelLiveDataVisibilityViewGone);
            this.locationFailedText.setVisibility(locationFailedTextVisibility);
        }
    }
}
