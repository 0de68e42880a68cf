/*
 * Binds a RecommendQuery and an AbstractRecyclerViewModel to a layout made of a container
 * LinearLayout, a rounded image and a text label. Each setter stores its value, sets its own dirty
 * bit (0x1 for data, 0x2 for the view model) and asks for a rebind. invalidateAll sets 0x4.
 * executeBindings then applies only the view updates whose inputs changed. The container's click
 * action depends on the view model, the click data and label depend on the data, and the image
 * depends on both.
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
import com.huawei.hiskytone.databinding.ImageViewDataBindingAdapters;
import com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel;
import com.huawei.hms.network.networkkit.api.RecommendQuery;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binding{@code TrafficHotItemBinding}。
 *
 */
public class ImageTextBindingImpl extends TrafficHotItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;

    @NonNull
    private final RoundCornerImageView icon;

    @NonNull
    private final EmuiTextView label;

    /**
     * Pending-change bits: 0x1 for data, 0x2 for the view model and 0x4 for invalidate-all. The
     * constructor resets them to 4.
     */
    private long mDirtyFlags = -1L;

    /**
     * 构造方法，初始化变量。
     *
     * @param bindingComponent Component
     * @param root             View
     */
    public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Three tagged views are mapped: container at 0, icon at 1 and label at 2.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0);
        container = ((LinearLayout) bindings[0]);
        container.setTag(null);
        icon = ((RoundCornerImageView) bindings[1]);
        icon.setTag(null);
        label = ((EmuiTextView) bindings[2]);
        label.setTag(null);
        setRootTag(root);
        // Forces a first full pass so that the image, text and click handlers are set even before
        // any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void setData(@Nullable RecommendQuery data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.data);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AbstractRecyclerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Casts to the setter's type, so a value of the wrong type throws ClassCastException. Ids
     * other than data and viewModel return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean flag = true;
        if (ChinaUiBindingIds.data == variableId) {
            setData((RecommendQuery) value);
        } else if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((AbstractRecyclerViewModel) value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Snapshot-and-clear under the lock, so changes made during binding mark a new pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final RecommendQuery data = this.data;
        int defaultImage = 0;
        String iconUrl = null;
        String entryShowName = null;
        final AbstractRecyclerViewModel viewModel = this.viewModel;
        ClickAction<RecommendQuery> clickAction = null;
        // Mask 7 covers every input, so the values are read whenever anything is dirty, and the
        // inner masks narrow the reads further. For example, after setViewModel alone the bits are
        // 2. 2 & 7 reads iconUrl and defaultImage, 2 & 5 is 0 so entryShowName stays null, and 2 &
        // 6 reads the click action.
        if ((dirtyFlags & 7L) != 0L) {
            if (data != null) {
                // The image source string comes from getContinent on the data. Null data leaves it
                // null, and loadImage then receives null along with the default image id.
                iconUrl = data.getContinent();
            }
            if (viewModel != null) {
                // A null view model leaves defaultImage at 0.
                defaultImage = viewModel.getDefaultImage();
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (data != null) {
                    entryShowName = data.getCategory();
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (viewModel != null) {
                    clickAction = viewModel.getClickAction();
                }
            }
        }
        // Each write uses the same mask as the read that feeds it. If the label were written under
        // mask 6, a view-model-only change would clear it with the still-null entryShowName.
        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingAdapter.setClickAction(container, clickAction);
        }
        if ((dirtyFlags & 5L) != 0L) {
            ViewBindingAdapter.setClickData(container, data);
            TextViewBindingAdapter.setText(label, entryShowName);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // The image takes its source from the data and its fallback from the view model, so it
            // is rebound when either bit (or 0x4) is set.
            ImageViewDataBindingAdapters.loadImage(icon, iconUrl, defaultImage);
        }
    }

}
