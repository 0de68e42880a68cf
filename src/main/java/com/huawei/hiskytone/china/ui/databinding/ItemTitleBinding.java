/*
 * Binds one search result row. The first and second text, the visibility of the divider and the
 * second text, and the row's click data come from a TrafficSelectSearchItem. The row's click
 * action and minimum height come from a GlobalTrafficSelectViewModel. Setters and the LiveData
 * callback only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and pushes only the affected values into the views. Bit 0x1 is
 * the observed LiveData, 0x2 the search item, 0x4 the view model and 0x8 a full refresh.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel;
import com.huawei.hms.network.networkkit.api.TrafficSelectSearchItem;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class ItemTitleBinding extends TrafficSelectSearchItemActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewIds = null;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with the
     * full-refresh bit 0x8. Every read and write happens under synchronized (this).
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has four mapped views, no included layouts and no id-only views, so both
        // static tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }

    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single LiveData slot used for the min height.
        // Array indexes are 0 for the root layout, 1 for the first text, 2 for the second text and
        // 3 for the divider.
        super(bindingComponent, root, 1
                , (View) bindings[3]
                , (EmuiTextView) bindings[1]
                , (EmuiTextView) bindings[2]
        );
        // Clearing the tags removes the binding markers that were used to find these views during
        // mapping.
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings (0xa, 0xc, 0xd), so the next pass
            // recomputes every value.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id this binding does not use returns false and leaves both variables untouched.
        if (ChinaUiBindingIds.searchItem == variableId) {
            setSearchItem((TrafficSelectSearchItem) variable);
        }
        else if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((GlobalTrafficSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchItem(@Nullable TrafficSelectSearchItem searchItem) {
        this.mSearchItem = searchItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.searchItem);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GlobalTrafficSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMinHeight((AnyThreadMutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only the whole-value notification _all sets bit 0x1. Any other field id is ignored and
     * reported as not handled.
     */
    private boolean onChangeMinHeight(AnyThreadMutableLiveData<Integer> ViewModelItem, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // the pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrafficSelectSearchItem searchItem = mSearchItem;
        GlobalTrafficSelectViewModel viewModel = mViewModel;
        // 0xa is the search item bit 0x2 plus the full-refresh bit 0x8. For example, after
        // setSearchItem alone dirtyFlags is 0x2; 0x2 & 0xa is nonzero, so the texts, divider and
        // click data are refreshed while the min height is left as it was.
        long searchItemFlags = dirtyFlags & 0xaL;
        ClickActionWrapper<TrafficSelectSearchItem> viewModelItemClickAction = null;
        int dynamicMinHeightGetValue = 0;
        SpannableString firstTextValue = null;
        SpannableString secondTextValue = null;
        int dividerVISIBLEViewGONE = 0;
        int secondTextVISIBLEViewGONE = 0;

        if (searchItemFlags != 0) {
            boolean secondTextShown = false;
            boolean dividerShown = false;
            // With a null search item both texts stay null and both flags stay false, so the
            // divider and the second text end up GONE.
            if (searchItem != null) {
                secondTextShown = searchItem.isShowSecondText();
                firstTextValue = searchItem.getFirstText();
                dividerShown = searchItem.isShowDivider();
                secondTextValue = searchItem.getSecondText();
            }
            if (searchItemFlags != 0) {
                dirtyFlags |= secondTextShown ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= dividerShown ? 0x80L : 0x40L;
            }
            secondTextVISIBLEViewGONE = secondTextShown ? View.VISIBLE : View.GONE;
            dividerVISIBLEViewGONE = dividerShown ? View.VISIBLE : View.GONE;
        }

        // 0xd covers the LiveData bit, the view model bit and full refresh. If only the LiveData
        // changed (0x1), the click action computed below is null, but it is never applied because
        // the 0xc check at the end fails, so the row keeps its current click action.
        long minHeightFlags = dirtyFlags & 0xdL;
        if (minHeightFlags != 0) {
            viewModelItemClickAction = (dirtyFlags & 0xcL) != 0 && viewModel != null
                    ? viewModel.getItemClickAction()
                    : null;
            // Registering slot 0 on every pass moves the observer to whatever LiveData the current
            // view model returns, or to none when the view model is null.
            LiveData<?> dynamicMinHeight = viewModel != null ? viewModel.getServiceSelectedIndex() : null;
            updateLiveDataRegistration(0, dynamicMinHeight);
            // safeUnbox turns a missing value into 0, so a null view model or an unset LiveData
            // gives a min height of 0.
            dynamicMinHeightGetValue = ViewDataBinding.safeUnbox(
                    dynamicMinHeight != null ? (Integer) dynamicMinHeight.getValue() : null);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.divider.setVisibility(dividerVISIBLEViewGONE);
            ViewBindingAdapter.setClickData(this.rootLayout, searchItem);
            TextViewBindingAdapter.setText(this.firstText, firstTextValue);
            TextViewBindingAdapter.setText(this.secondText, secondTextValue);
            this.secondText.setVisibility(secondTextVISIBLEViewGONE);
        }
        if (minHeightFlags != 0) {
            this.rootLayout.setMinHeight(dynamicMinHeightGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setClickAction(this.rootLayout, viewModelItemClickAction);
        }
    }
}
