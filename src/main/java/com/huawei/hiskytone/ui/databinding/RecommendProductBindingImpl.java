/*
 * Implements TravelStateUndredgeBinding with a word of dirty bits: each setter and each observed
 * LiveData change ORs in its bit and schedules a rebind, and executeBindings then updates only the
 * views whose masks match. From the TravelBaseViewModel it reads a click action for rightButton
 * and two Boolean LiveData, getInactive() and getActivating(), which set the visibility of
 * columnLayout and activatingLayout. The count goes to productLayout's visibility. Setters and the
 * binding pass touch the dirty word only under synchronized(this), so concurrent updates do not
 * lose bits.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.travels.TravelBaseViewModel;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;

public class RecommendProductBindingImpl extends TravelStateUndredgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id rather than by binding tag and land at indices 4 and 5
        // of the bindings array.
        sViewsWithIds.put(R.id.recommend_product_item, 4);
        sViewsWithIds.put(R.id.btn_activating, 5);
    }
    // views
    @NonNull
    private final LinearLayout productLayout;
    @NonNull
    private final com.huawei.skytone.widget.column.ColumnLinearLayout activatingLayout;
    /**
     * Bit layout: 0x1 and 0x2 mark LiveData slots 0 and 1, 0x8 the count, 0x10 the travel item and
     * 0x20 a full invalidate. Starting at -1L sets every bit until the constructor's invalidateAll
     * replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public RecommendProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills six view slots: indices 0 to 3 come from views tagged
        // for binding, and 4 and 5 come from the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecommendProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count because two LiveData objects are observed (slots 0 and
        // 1), and hands bindings 5, 2, 3 and 4 to the superclass constructor in that order.
        super(bindingComponent, root, 2,
            (com.huawei.skytone.widget.emui.EmuiButton) bindings[5],
            (com.huawei.skytone.widget.emui.EmuiButton) bindings[2]
            , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[3]
            , (com.huawei.hiskytone.widget.PercentImageView) bindings[4]
            );
        this.rightButton.setTag(null);
        this.productLayout = (LinearLayout) bindings[0];
        this.productLayout.setTag(null);
        this.activatingLayout = (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[1];
        this.activatingLayout.setTag(null);
        this.columnLayout.setTag(null);
        // setRootTag records this binding on root, and invalidateAll then schedules the first full
        // binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 0x20 is part of every mask checked in
            // executeBindings (0x33, 0x31, 0x32, 0x30, 0x28), so one full pass refreshes every
            // view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x20 after invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by the ids in UiBindingIds; for w1 the (int) cast unboxes an Integer, so null
        // throws NullPointerException and a non-Integer throws ClassCastException. Unknown ids
        // return false.
        if (UiBindingIds.v1 == variableId) {
            setStatus((ViewStatus) variable);
        }
        else if (UiBindingIds.w1 == variableId) {
            setCount((int) variable);
        }
        else if (UiBindingIds.t1 == variableId) {
            setTravelItem((TravelBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable ViewStatus Status) {
        this.mStatus = Status;
    }

    @Override
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized(this) {
            // Bit 0x8 is tested only by the 0x28 check in executeBindings, so a count change
            // re-applies productLayout's visibility and nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData changes; localFieldId is the slot given to
        // updateLiveDataRegistration, 0 for getInactive() and 1 for getActivating(). A true return
        // makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onActivatingChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onHasDataChanged((com.huawei.hicloud.livedata.AnyThreadMutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onActivatingChanged(AnyThreadMutableLiveData<Boolean> mTravelItemPanelExpanded, int fieldId) {
        // Only a whole-object change (_all) sets 0x1, which re-runs the 0x31 block that recomputes
        // columnLayout's visibility; slot 1 below does the same with 0x2 for activatingLayout.
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onHasDataChanged(AnyThreadMutableLiveData<Boolean> mTravelItemActiveData, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTravelItem(@Nullable TravelBaseViewModel TravelItem) {
        this.mTravelItem = TravelItem;
        synchronized(this) {
            // Bit 0x10 is in 0x33, 0x31, 0x32 and 0x30, so a new item refreshes the click action
            // and both LiveData-driven visibilities; it is not in 0x28, so productLayout is left
            // alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int countValue = mCount;
        TravelBaseViewModel travelItemValue = mTravelItem;
        int activatingLayoutVisibility = 0;
        int travelItemCommonLinearLayoutVisibility = 0;
        com.huawei.hicloud.databinding.action.ClickActionWrapper travelItemActiveVSimClickAction = null;

        if ((dirtyFlags & 0x33L) != 0) {



                // Example: after setTravelItem alone, dirtyFlags is 0x10, and 0x10 & 0x30 is
                // nonzero, so the click action is read; a lone 0x1 from a LiveData change skips
                // it.
                if ((dirtyFlags & 0x30L) != 0 && travelItemValue != null) {
                    // read mTravelItem.ActiveVSimClickAction
                    travelItemActiveVSimClickAction = travelItemValue.getActiveVSimClickAction();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                    // read mTravelItem.NonActivatedData
                    androidx.lifecycle.LiveData<java.lang.Boolean> travelItemNonActivatedData = null;
                if (travelItemValue != null) {
                    travelItemNonActivatedData = travelItemValue.getInactive();
                }
                // Re-registering slot 0 each time moves the observer to the current item's
                // LiveData; a null item passes null and leaves slot 0 unobserved.
                updateLiveDataRegistration(0, travelItemNonActivatedData);


                    // read mTravelItem.NonActivatedData.getValue()
                    java.lang.Boolean travelItemNonActivatedDataGetValue = null;
                    // read mTravelItem.NonActivatedData
                    if (travelItemNonActivatedData != null) {
                        travelItemNonActivatedDataGetValue = travelItemNonActivatedData.getValue();
                    }
                    // read safeUnbox(mTravelItem.NonActivatedData.getValue())
                    boolean travelItemNonActivatedDataGetValueBoolean = ViewDataBinding.safeUnbox(travelItemNonActivatedDataGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(travelItemNonActivatedDataGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read safeUnbox(mTravelItem.NonActivatedData.getValue()) ? View.VISIBLE : View.GONE
                    travelItemCommonLinearLayoutVisibility = ((travelItemNonActivatedDataGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x32L) != 0) {

                    // read mTravelItem.PanelExpanded
                    androidx.lifecycle.LiveData<java.lang.Boolean> travelItemPanelExpanded = null;
                if (travelItemValue != null) {
                    travelItemPanelExpanded = travelItemValue.getActivating();
                }
                updateLiveDataRegistration(1, travelItemPanelExpanded);


                    // read mTravelItem.PanelExpanded.getValue()
                    java.lang.Boolean travelItemPanelExpandedGetValue = null;
                    // read mTravelItem.PanelExpanded
                    if (travelItemPanelExpanded != null) {
                        travelItemPanelExpandedGetValue = travelItemPanelExpanded.getValue();
                    }
                    // read safeUnbox(mTravelItem.PanelExpanded.getValue())
                    boolean travelItemPanelExpandedGetValueBoolean = ViewDataBinding.safeUnbox(travelItemPanelExpandedGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(travelItemPanelExpandedGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read safeUnbox(mTravelItem.PanelExpanded.getValue()) ? View.VISIBLE : View.GONE
                    activatingLayoutVisibility = ((travelItemPanelExpandedGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // A null item leaves the action null, and that null is what reaches the adapter.
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.rightButton, travelItemActiveVSimClickAction);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // mCount is passed straight to setVisibility, so it must hold a View visibility
            // constant: for example, 8 (View.GONE) hides productLayout and 0 (View.VISIBLE) shows
            // it.
            this.productLayout.setVisibility(countValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.activatingLayout.setVisibility(activatingLayoutVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // columnLayout is shown only while getInactive() currently holds true.
            this.columnLayout.setVisibility(travelItemCommonLinearLayoutVisibility);
        }
    }
}
