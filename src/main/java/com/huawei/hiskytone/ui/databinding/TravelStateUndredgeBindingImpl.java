/*
 * Concrete binding that sets a click action and a visibility value on views of a mapped layout,
 * extending TravelOverseaItemEmptyServiceBinding and using its inherited button, viewModel and
 * position fields. Each setter stores its value, sets a dirty bit under the object lock and
 * requests a rebind. executeBindings later takes a snapshot of those bits, clears them and updates
 * only the views whose inputs changed. setVariable routes the generic ids UiBindingIds.t1 and
 * UiBindingIds.w1 to the typed setters.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hiskytone.travels.TravelBaseViewModel;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * TravelStateUndredgeBindingImpl生成类
 *
 */
public class TravelStateUndredgeBindingImpl extends TravelOverseaItemEmptyServiceBinding {

    /**
     * Maps R.id.empty_img to slot 2 and R.id.buy_more to slot 3; slots 0 and 1 are not listed here
     * and come from the layout itself through mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Null means the layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_img, 2);
        sViewsWithIds.put(R.id.buy_more, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 4.
     */
    private long mDirtyFlags = -1L;

    public TravelStateUndredgeBindingImpl(@Nullable DataBindingComponent root, @NonNull View view) {
        // Asks mapBindings for four slots: 0 the root LinearLayout, 1 the button, 2 empty_img and
        // 3 buy_more. The private constructor casts by these indices.
        this(root, view, mapBindings(root, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.huawei.hiskytone.travels.TravelBaseViewModel viewModel = this.viewModel;
        int position = this.position;
        ClickActionWrapper<Void> expandClickAction = null;

        // Mask 0x5 covers bit 1 (view model) and bit 4 (invalidateAll), and 0x6 covers bit 2
        // (position) and bit 4. After setPosition alone, dirty is 2: 2 & 5 = 0 skips the click
        // action, and 2 & 6 = 2 updates visibility.
        long disableLayoutFlags = dirtyFlags & 0x5L;
        long visibilityFlags = dirtyFlags & 0x6L;

        if (disableLayoutFlags != 0) {
            // With a null view model the action stays null, and null is still passed to
            // setClickAction below.
            if (viewModel != null) {
                expandClickAction = viewModel.getExpandClickAction();
            }
        }

        if (disableLayoutFlags != 0) {
            ViewBindingAdapter.setClickAction(this.button, expandClickAction);
        }

        if (visibilityFlags != 0) {
            // position is passed straight to setVisibility, so it must hold one of View's
            // visibility constants such as View.GONE.
            this.mRootLayout.setVisibility(position);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 falls inside both masks, so the next pass refreshes the click action and the
            // visibility together.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int nextIndex) {
        // localFieldCount is 0, so no observable field is tracked and this never requests a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Returns false for any other id, so the caller can tell that the variable does not belong
        // to this binding.
        boolean isSet = true;
        if (UiBindingIds.t1 == variableId) {
            setViewModel((TravelBaseViewModel) object);
        } else if (UiBindingIds.w1 == variableId) {
            // The Integer is unboxed, so a null object throws NullPointerException and a wrong
            // type throws ClassCastException.
            setPosition((Integer) object);
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public void setViewModel(@Nullable TravelBaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 alone selects only the click-action branch in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about t1 before the rebind is scheduled.
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    public void setPosition(int value) {
        position = value;
        synchronized (this) {
            // Bit 2 alone selects only the visibility branch in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    private TravelStateUndredgeBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // The 0 is localFieldCount, and the views follow the mapBindings slots: 1 is the button, 3
        // the LinearLayout and 2 the ImageView, in the order the parent expects.
        super(root, view, 0
                , (EmuiButton) bindings[1]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[2]
        );
        // The tags were needed only for mapBindings to find these views, so they are cleared once
        // the views are mapped.
        this.button.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Must run after the views are assigned, so the first executeBindings can set both the
        // click action and the visibility.
        invalidateAll();
    }
}
