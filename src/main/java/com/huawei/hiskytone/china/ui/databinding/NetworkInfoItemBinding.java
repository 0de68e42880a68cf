/*
 * Binds one DestSelectSearchItem to a row: setInfo, or setVariable with the searchItem id, stores
 * the item, sets a dirty bit and requests a rebind. executeBindings then copies the item's divider
 * flag, first name, sub name and minimum width onto container, titleText and subtitleText. Pending
 * work is kept in the dirtyFlags bit set, read and written under synchronized(this) so setters and
 * the binding pass see one consistent value. The private constructor takes the four views found by
 * mapBindings and calls invalidateAll, so the first pass writes every view even before any item is
 * set.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.hms.network.networkkit.api.DestSelectSearchItem;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * In dirtyFlags, bit 0x1 means info changed and 0x2 means invalidateAll; the initial -1 sets every
 * bit, so hasPendingBindings is true from construction.
 */
public class NetworkInfoItemBinding extends DestSelectSearchItemBinding {

    // views
    @NonNull
    private final RefreshLinearLayout contentLayout;
    @NonNull
    private final EmuiTextView titleText;
    @NonNull
    private final EmuiTextView subtitleText;

    // values
    private long dirtyFlags = -1;

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    public NetworkInfoItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a four-slot array from the layout's binding tags: 0 contentLayout, 1
        // titleText, 2 subtitleText, 3 container; no included layouts or id lookups are needed.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base gets a local field count of 0, so nothing is observed and no field change can
        // ask for a rebind.
        return false;
    }

    @Override
    public void setInfo(@Nullable DestSelectSearchItem info) {
        this.info = info;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        // The field is assigned before the bit is set, so the executeBindings run that
        // requestRebind schedules reads the new item; the notify lets listeners on this binding's
        // searchItem property react.
        notifyPropertyChanged(ChinaUiBindingIds.searchItem);
        super.requestRebind();
    }

    /**
     * Accepts only the id ChinaUiBindingIds.searchItem; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (ChinaUiBindingIds.searchItem == variableId) {
            setInfo((DestSelectSearchItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so an update arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaration
        String infoGetSubTitle = null;
        boolean infoIsShowBottomLine = false;
        int infoGetMinTextSize = 0;
        String infoGetSubName = null;
        DestSelectSearchItem info = this.info;
        int vISIBLEInfoIsShowBottomLineBox = 0;
        // Either bit 0x1 or 0x2 refreshes all views. With a null item the locals keep their
        // defaults: both texts become null, the minimum width 0 and container GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (info != null) {
                    infoIsShowBottomLine = info.isShowDivider();
                    infoGetMinTextSize = info.getMinWidth();
                    infoGetSubName = info.getSubName();
                    infoGetSubTitle = info.getFirstName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(infoIsShowBottomLine) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // info.isShowDivider() true shows container. False hides it without keeping its space.
                vISIBLEInfoIsShowBottomLineBox = (infoIsShowBottomLine) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.container.setVisibility(vISIBLEInfoIsShowBottomLineBox);
                TextViewBindingAdapter.setText(this.titleText, infoGetSubTitle);
                // setMinWidth takes pixels, so info.getMinWidth() is used as a pixel width.
                this.subtitleText.setMinWidth(infoGetMinTextSize);
                TextViewBindingAdapter.setText(this.subtitleText, infoGetSubName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2;
        }
        requestRebind();
    }
    private NetworkInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            );
        // mapBindings found these views through their binding tags; the tags are cleared once each
        // view is held in a field.
        this.container.setTag(null);
        this.contentLayout = (RefreshLinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (EmuiTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (EmuiTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 and requests a rebind, so the first pass writes all views from
        // info, which is still null at this point.
        invalidateAll();
    }
}
