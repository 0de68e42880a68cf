/*
 * Implements the city row binding by tracking changed bindable values in a bit mask. When
 * executeBindings runs, it writes the city name and click data into the single text view and
 * attaches the view model's first-click action to it. Each setter stores its value, sets its own
 * bit under the instance lock, announces the property change and requests a rebind. invalidateAll
 * sets a bit that no setter owns, which forces every branch on the next pass. The mask is copied
 * and cleared inside the lock before any view is touched, so a change that arrives during a pass
 * is kept for the next one.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class DestselectTabcontainterCityItemActivityBindingImpl extends DestselectTabcontainterCityItemActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EmuiTextView cityName;

    /**
     * Starts at -1 with every bit set, so the binding reports pending work from the start; the
     * constructor's invalidateAll then sets it to 0x4.
     */
    private long dirtyFlags = -1L;
    public DestselectTabcontainterCityItemActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from the root: slot 0 is the root layout and slot 1 the
        // city text, which is how the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DestselectTabcontainterCityItemActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cityName = (EmuiTextView) bindings[1];
        this.cityName.setTag(null);
        // The view tags are cleared once the views are mapped, and setRootTag ties the root view
        // to this binding instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no setter but passes both the 0x5 and the 0x6 test in
                // executeBindings, so the whole layout is rebound.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids from ChinaUiBindingIds must match the layout's variable names; any other id
        // returns false.
        if (ChinaUiBindingIds.data == variableId) {
            setCity((com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem) variable);
        }
        else if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.ListViewModel) variable);
        }
        else {
            // A false result tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(@Nullable com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem City) {
        this.mCity = City;
        synchronized(this) {
            // Bit 0x1 is part of the 0x5 mask, which refreshes both the text and the click data.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.data);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.ListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of the 0x6 mask only, so a new view model touches nothing but the
            // click action.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and resetting inside the lock means a setter running at the same
            // time puts its bit into the cleared field, which triggers another pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem city = this.mCity;
        java.lang.String cityGetCityName = null;
        com.huawei.hiskytone.viewmodel.ListViewModel viewModel = this.mViewModel;
        com.huawei.hicloud.databinding.action.ClickAction<DestSelectContentCityItem> viewModelFirstClick = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null city the name stays null, and the text adapter receives null.
                if (city != null) {
                    // read city.getCityName()
                    cityGetCityName = city.getCityName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getFirstClick()
                    viewModelFirstClick = viewModel.getFirstClick();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityName, cityGetCityName);
            // The text and the click data follow the same bits, so they are always refreshed
            // together from the same city object.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickData(this.cityName, city);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: if only setViewModel ran, the mask is 0x2, so 0x5 fails and 0x6 passes;
            // only this call runs, with a null action when the view model is null.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.cityName, viewModelFirstClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): city
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
