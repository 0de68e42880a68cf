/*
 * Binds one CardOrderState item to a FastViewContainer by passing its ThirdOrder and CardInfo list
 * to FastViewContainerDataBindingAdapter.bindThirdOrderCard. setItemData sets bit 1, notifies
 * UiBindingIds.W and requests a rebind; invalidateAll sets bit 4. executeBindings clears the flags
 * and calls the adapter only when either bit was set. The view model is stored but plays no part
 * in binding.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.hiskytone.databinding.FastViewContainerDataBindingAdapter;
import com.huawei.hiskytone.model.http.skytone.response.ThirdOrder;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.CardOrderState;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;

import java.util.List;

/**
 * Binds a third-party order and its cards to a {@link FastViewContainer}.
 */
public class ThirdOrderCardBinding extends ThirdOrderFragmentItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    /**
     * 1 marks new item data and 4 a full invalidate; executeBindings tests both with mask 5.
     */
    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    public ThirdOrderCardBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        List<CardInfo> cardInfos = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardOrderState cardOrderState = this.itemData;
        ThirdOrder thirdOrder = null;
        // Null item data still calls the adapter, with a null order and a null card list.
        if ((dirtyFlags & 5) != 0) {
            if (cardOrderState != null) {
                cardInfos = cardOrderState.getCardInfos();
                thirdOrder = cardOrderState.getThirdOrder();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            FastViewContainerDataBindingAdapter.bindThirdOrderCard(this.fastViewContainer, thirdOrder, cardInfos);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setItemData(@Nullable CardOrderState itemData) {
        this.itemData = itemData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(UiBindingIds.W);
        super.requestRebind();
    }

    /**
     * Stores the view model only: no dirty bit, notification or rebind follows, and
     * executeBindings does not read it.
     */
    @Override
    public void setViewModel(@Nullable ThirdOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Item data uses UiBindingIds.W and the view model UiBindingIds.t1; any other id is reported as unhandled.
        if (UiBindingIds.W == variableId) {
            setItemData((CardOrderState) object);
        } else if (UiBindingIds.t1 == variableId) {
            setViewModel((ThirdOrderViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ThirdOrderCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // objArr[0] is the FrameLayout root and objArr[1] the container. Both tags are cleared,
        // and zero local fields are used because nothing is observed.
        super(dataBindingComponent, view, 0, (FastViewContainer) objArr[1]);
        this.dirtyFlags = -1;
        this.fastViewContainer.setTag(null);
        this.rootLayout = (FrameLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
