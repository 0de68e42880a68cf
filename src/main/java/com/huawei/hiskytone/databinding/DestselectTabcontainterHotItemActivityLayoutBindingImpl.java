/*
 * Fills a hot item row from a DestSelectContentCityItem: an image loaded from the province name
 * and minimum width, the short name as text, and the root layout as the click target. The item and
 * the view model have separate dirty bits, 0x1 and 0x2, plus 0x4 from invalidateAll.
 * executeBindings refreshes the image, text and click data under mask 0x5 and the click action
 * under mask 0x6, so each setter reaches only its own views.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DestselectTabcontainterHotItemActivityLayoutBindingImpl extends DestselectTabcontainterHotItemActivityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.huawei.skytone.framework.widget.RoundCornerImageView imageView;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiTextView nameView;

    public DestselectTabcontainterHotItemActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 3 views: slot 0 is the root LinearLayout, slot 1 is the image and slot 2 is the
        // name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DestselectTabcontainterHotItemActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (com.huawei.skytone.framework.widget.RoundCornerImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameView = (com.huawei.skytone.widget.emui.EmuiTextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks, so the first pass loads the image, sets the text and
                // wires the click.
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
        // Here 162 selects setHotItem, the same id it passes to notifyPropertyChanged. 130 selects
        // setViewModel, and other ids return false.
        if (162 == variableId) {
            setHotItem((com.huawei.skytone.ui.destselect.DestSelectContentCityItem) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHotItem(@Nullable com.huawei.skytone.ui.destselect.DestSelectContentCityItem HotItem) {
        this.hotItem = HotItem;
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
            // Flags are copied and cleared under the lock, so a setter called during this pass
            // sets fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String shortNameHotItem = null;
        com.huawei.skytone.ui.destselect.DestSelectContentCityItem hotItem = this.hotItem;
        com.huawei.hicloud.databinding.action.ClickAction<com.huawei.skytone.ui.destselect.DestSelectContentCityItem> itemClickAction = null;
        java.lang.String provinceNameHotItem = null;
        com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel viewModel = this.viewModel;
        int minWidthHotItem = 0;

        // For example, setViewModel alone gives flags 0x2. Then 0x2 & 0x5 = 0, so the image is not
        // reloaded, while 0x2 & 0x6 = 2 rebinds only the click action.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null hot item leaves minimum width 0 and null names, which are still passed to
                // loadImage and setText.
                if (hotItem != null) {
                    // read hotItem.minWidth
                    minWidthHotItem = hotItem.getMinWidth();
                    // read hotItem.shortName
                    shortNameHotItem = hotItem.getShortName();
                    // read hotItem.provinceName
                    provinceNameHotItem = hotItem.getProvinceName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemClickAction
                    itemClickAction = viewModel.getItemClickAction();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Click action and click data are both set on rootLayout rather than nameView, but in
            // separate blocks, since they depend on different inputs.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.rootLayout, itemClickAction);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickData(this.rootLayout, hotItem);
            // loadImage takes the province name and the minimum width together, so both are
            // refreshed whenever the item changes.
            com.huawei.hiskytone.databinding.ImageViewDataBindingAdapters.loadImage(this.imageView, provinceNameHotItem, minWidthHotItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, shortNameHotItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
