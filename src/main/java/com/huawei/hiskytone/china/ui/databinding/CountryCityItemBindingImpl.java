/*
 * Binds one destination city row. A city item drives the row's image, its title text and the click
 * payload of its layout, while a list view model supplies the click action. Each setter stores its
 * value in the superclass field, sets one dirty bit and requests a rebind. executeBindings later
 * reads and clears the bits under the lock, then updates only the views whose inputs changed. No
 * observable fields are registered, so a change inside the item only shows once the item is set
 * again or everything is invalidated.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.hiskytone.viewmodel.ListViewModel;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.ImageViewBindingAdapters;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class CountryCityItemBindingImpl extends HotItemActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    @NonNull
    private final LinearLayout clickLayout;
    @NonNull
    private final RoundCornerImageView cornerImage;
    @NonNull
    private final EmuiTextView titleText;

    public CountryCityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 3 bound views; this layout has no included layouts and no
        // id-only views, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }
    private CountryCityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
        // Indexes 0 to 2 follow the order in which mapBindings returns the three bound views of
        // this layout.
        this.clickLayout = (LinearLayout) bindings[0];
        this.clickLayout.setTag(null);
        this.cornerImage = (RoundCornerImageView) bindings[1];
        this.cornerImage.setTag(null);
        this.titleText = (EmuiTextView) bindings[2];
        this.titleText.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can be looked up
        // from the view later.
        setRootTag(root);
        // Setting the full-rebind bit makes the first pass fill every view, even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them; bit 2 alone matches both
                // 0x5 and 0x6 in executeBindings, so every view is refreshed.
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
        // Ids this layout does not bind return false, so a caller can tell an unknown variable
        // apart from one that was set.
        if (BR.countryCity == variableId) {
            setCountryCity((DestSelectContentCityItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountryCity(@Nullable DestSelectContentCityItem CountryCity) {
        // The field is written before the bit is set, so the pass triggered by the bit sees the
        // new item.
        this.countryCity = CountryCity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners of the getter, and requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.countryCity);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Flags are copied and cleared under the lock; a setter that runs during the pass sets
            // a fresh bit and gets a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String countryCityCityName = null;
        ClickAction<DestSelectContentCityItem> viewModelFirstClick = null;
        int countryCityDefaultIcon = 0;
        String countryCityCityUrl = null;
        ListViewModel viewModel = this.viewModel;
        DestSelectContentCityItem countryCity = this.countryCity;

        // Example: setCountryCity alone leaves flags 0x1. 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
        // zero, so the item fields are read but the click action is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves the icon at 0 and the name and url null; these are still
                // passed to the adapters below, which blanks the row.
                if (countryCity != null) {
                    countryCityDefaultIcon = countryCity.getDefaultIcon();
                    countryCityCityName = countryCity.getCityName();
                    countryCityCityUrl = countryCity.getCityUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelFirstClick = viewModel.getFirstClick();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The click action comes from the view model and the click data from the item, so a
            // click pairs the two.
            ViewBindingAdapter.setClickAction(this.clickLayout, viewModelFirstClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setClickData(this.clickLayout, countryCity);
            ImageViewBindingAdapters.setImageUrlWithDefault(this.cornerImage, countryCityCityUrl, countryCityDefaultIcon);
            TextViewBindingAdapter.setText(this.titleText, countryCityCityName);
        }
    }
    // bit 0: countryCity, bit 1: viewModel, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
