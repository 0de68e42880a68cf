/*
 * Binds a DestSelectTabItem to a tab title layout with three views: a root LinearLayout, a
 * RefreshLinearLayout and an EmuiTextView. setItem stores the item, sets dirty bit 0x1 and asks
 * for a rebind. Because there is only one variable, invalidateAll uses bit 0x2, so mask 3 covers
 * both. executeBindings reads the background id, text color, typeface and name from the item. It
 * applies all of them together and attaches the item as click data on the text.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binding{@code DestSelectTabTitleItemBinding}。
 *
 */
public class RefreshTextBindingImpl extends DestSelectTabTitleItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout root;

    @NonNull
    private final RefreshLinearLayout refreshLayout;

    @NonNull
    private final EmuiTextView titleText;

    /**
     * Pending-change bits: 0x1 for the item and 0x2 for invalidate-all. The constructor resets
     * them to 2.
     */
    private long mDirtyFlags = -1L;

    /**
     * 构造方法，初始化变量。
     *
     * @param bindingComponent Component
     * @param root             View
     */
    public RefreshTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Three tagged views are mapped: the root at 0, the refresh layout at 1 and the title text
        // at 2.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RefreshTextBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        refreshLayout = ((RefreshLinearLayout) bindings[1]);
        refreshLayout.setTag(null);
        titleText = ((EmuiTextView) bindings[2]);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than 0x4 because this binding has one variable, which takes 0x1.
            mDirtyFlags = 2L;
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
    public void setItem(@Nullable DestSelectTabItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the item id, which is the same id setVariable routes to setItem.
        notifyPropertyChanged(ChinaUiBindingIds.item);
        super.requestRebind();
    }

    /**
     * Only the item id is accepted. Any other id returns false, and a value that is not a
     * DestSelectTabItem throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean flag = true;
        if (ChinaUiBindingIds.item == variableId) {
            setItem((DestSelectTabItem) value);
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
        // Snapshot-and-clear under the lock, so a setItem during binding schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final DestSelectTabItem item = this.item;
        int textColor = 0;
        Typeface titleStyle = null;
        int bgId = 0;
        String text = null;
        // A null item still passes the mask and leaves text color 0, typeface null, background id
        // 0 and text null. All of these are then applied to the views.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                textColor = item.getTxtColor();
                titleStyle = item.getTypeface();
                bgId = item.getTxtBg();
                text = item.getName();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The background goes on the refresh layout, not on the root or the text view.
            ViewBindingAdapter.setBackground(refreshLayout, bgId);
            TextViewBindingAdapter.setText(titleText, text);
            // Uses the project's TextViewBindingAdapter for the color. Its full name is written
            // out because the simple name already refers to the androidx class imported for
            // setText.
            com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(titleText, textColor);
            // Set directly on the view. A null typeface is passed through as is.
            titleText.setTypeface(titleStyle);
            ViewBindingAdapter.setClickData(titleText, item);
        }
    }

}
