/*
 * Shows a city's short name in nameView and wires its clicks: the city item becomes the click data
 * and the view model's item click action becomes the handler. The two inputs have separate dirty
 * bits, 0x1 for the city and 0x2 for the view model, plus 0x4 from invalidateAll. executeBindings
 * therefore refreshes only the half whose input changed.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DestselectTabcontainterCityItemActivityLayoutBindingImpl extends DestselectTabcontainterCityItemActivityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView nameView;

    public DestselectTabcontainterCityItemActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 2 views: slot 0 is the root LinearLayout and slot 1 is nameView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DestselectTabcontainterCityItemActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 matches both 0x5 and 0x6, so the first pass sets the text, the click
                // data and the click action.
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
        // Ids 162 and 130 are the ones the two setters announce; any other id returns false.
        if (162 == variableId) {
            setCityItem((com.huawei.skytone.ui.destselect.DestSelectContentCityItem) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCityItem(@Nullable com.huawei.skytone.ui.destselect.DestSelectContentCityItem CityItem) {
        this.cityItem = CityItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(130);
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setter that runs during this
            // pass trigger another pass.
            mDirtyFlags = 0;
        }
        java.lang.String shortNameCityItem = null;
        com.huawei.skytone.ui.destselect.DestSelectContentCityItem cityItem = this.cityItem;
        com.huawei.hicloud.databinding.action.ClickAction<com.huawei.skytone.ui.destselect.DestSelectContentCityItem> itemClickAction = null;
        com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel viewModel = this.viewModel;

        // Mask 0x5 covers the city bit and invalidateAll. setCityItem alone gives 0x1, which
        // passes here but fails 0x6, so the click action is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null city item leaves both the name and the click data null.
                if (cityItem != null) {
                    // read cityItem.shortName
                    shortNameCityItem = cityItem.getShortName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves itemClickAction null, and that null is still passed to
                // setClickAction.
                if (viewModel != null) {
                    // read viewModel.itemClickAction
                    itemClickAction = viewModel.getItemClickAction();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, shortNameCityItem);
            // This is set in the same pass as the text, so the click data always matches the city
            // whose name is shown.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickData(this.nameView, cityItem);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.nameView, itemClickAction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
