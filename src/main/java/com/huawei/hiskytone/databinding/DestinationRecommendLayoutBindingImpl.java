/*
 * Binds a destination-recommend layout to a DestinationRecommendMode. setMode registers the mode
 * as observer slot 0 and marks it dirty, and onFieldChange turns the mode's change notifications
 * into dirty bits. executeBindings reads recommendVisible and recommendEnabled from the mode and
 * sets visibilities from them. Bits in mDirtyFlags: 0x1 means the mode was replaced or changed as
 * a whole, 0x4 means field 54 changed, 0x8 means field 161 changed, and 0x10 means invalidateAll.
 * The included progress layout is a child binding: invalidation, pending checks, the lifecycle
 * owner and execution are each passed on to it after this binding's own work.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DestinationRecommendLayoutBindingImpl extends DestinationRecommendLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in all. The include that sits under slot 0 puts its binding at slot
        // 4, which is why bindings[4] in the constructor is cast to LoadDataProgressBinding and
        // not to a View.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"load_data_progress"},
            new int[] {4},
            new int[] {com.huawei.hiskytone.R.layout.load_data_progress});
        // Views found by id land in slots 5 to 11; slots 0 to 3 are filled by mapBindings from the
        // layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.hiskytone.R.id.title_layout, 5);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.recommend_big_title, 6);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.destination_recommend_tab, 7);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.scan_btn, 8);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.navigation_back_search_l, 9);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.search_edit, 10);
        sViewsWithIds.put(com.huawei.hiskytone.R.id.destination_recommend_viewpager, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final LoadDataProgressBinding mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public DestinationRecommendLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DestinationRecommendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the mode is observed, in registration slot 0.
        super(bindingComponent, root, 1
            , (com.huawei.hiskytone.widget.waterfall.SlidingTabLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[9]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.huawei.skytone.widget.emui.EmuiSearchView) bindings[10]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags that mapBindings used to find bound views are cleared once the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.mboundView4 = (LoadDataProgressBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.navigationLayer.setTag(null);
        this.recommendView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, so the first executeBindings reads the mode and sets
        // both groups of visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 is in both recompute masks, so this one
                // bit forces both branches.
                mDirtyFlags = 0x10L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id. Id 13 matches the id setMode reports through
        // notifyPropertyChanged. Any unknown id returns false, telling the caller the variable is
        // not part of this layout.
        if (13 == variableId) {
            setMode((com.huawei.hiskytone.viewmodel.DestinationRecommendMode) variable);
        }
        else if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.DestinationRecommendFragmentEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.huawei.hiskytone.viewmodel.DestinationRecommendMode Mode) {
        // Registers the new mode as observer slot 0 before storing it, so its notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Mode);
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.DestinationRecommendFragmentEventHandler EventHandler) {
        // Only stores the handler: no dirty bit is set and no rebind is requested.
        this.mEventHandler = EventHandler;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included progress binding observes with the same lifecycle owner.
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMode((com.huawei.hiskytone.viewmodel.DestinationRecommendMode) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMode(com.huawei.hiskytone.viewmodel.DestinationRecommendMode Mode, int fieldId) {
        // Field id 0 means the whole mode changed and reuses bit 0x1, which recomputes both
        // properties. Field 54 marks only 0x4 (the recommendVisible branch) and field 161 only 0x8
        // (the recommendEnabled branch). Any other id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock. A notification that arrives
        // while bindings run then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.viewmodel.DestinationRecommendMode mode = mMode;
        boolean recommendEnabled = false;
        boolean recommendVisible = false;
        int navigationLayerAndroidVisibility = 0;
        int recommendViewAndroidVisibility = 0;
        int mboundView1AndroidVisibility = 0;
        int mboundView4Visibility = 0;

        // 0x1d is 0x1, 0x4, 0x8 and 0x10 together; any one of them means the mode must be read.
        if ((dirtyFlags & 0x1dL) != 0) {

            // 0x15 is 0x1, 0x4 and 0x10. Example: a field-54 notification leaves the flags at 0x4,
            // which passes this test but fails the 0x19 test, so only recommendVisible is read
            // again.
            if ((dirtyFlags & 0x15L) != 0) {

                if (mode != null) {
                    // read mode.recommendVisible
                    recommendVisible = mode.getRecommendVisible();
                }
                if(recommendVisible) {
                        dirtyFlags |= 0x40L | 0x1000L;
                } else {
                        dirtyFlags |= 0x20L | 0x800L;
                }
                // When recommendVisible is true, mboundView1 gets 0 (View.VISIBLE) and the
                // progress binding gets 4. When it is false, as it also is for a null mode, the
                // two values swap and mboundView1 gets View.INVISIBLE.
                mboundView1AndroidVisibility = recommendVisible ? 0 : 4;
                mboundView4Visibility = recommendVisible ? 4 : 0;
            }

            if ((dirtyFlags & 0x19L) != 0) {

                if (mode != null) {
                    // read mode.recommendEnabled
                    recommendEnabled = mode.getRecommendEnabled();
                }
                if(recommendEnabled) {
                        dirtyFlags |= 0x100L | 0x400L;
                } else {
                        dirtyFlags |= 0x80L | 0x200L;
                }
                recommendViewAndroidVisibility = recommendEnabled ? 0 : 8;
                // When recommendEnabled is true, both values are 0. When it is false, which
                // includes a null mode, recommendView gets 8 and navigationLayer gets 4.
                navigationLayerAndroidVisibility = recommendEnabled ? 0 : 4;
            }
        }
        // Views are written only when their branch was recomputed. A branch that was not touched
        // keeps its current visibility instead of taking the locals' default of 0.
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView4.setVisibility(mboundView4Visibility);
            this.mboundView1.setVisibility(mboundView1AndroidVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.navigationLayer.setVisibility(navigationLayerAndroidVisibility);
            this.recommendView.setVisibility(recommendViewAndroidVisibility);
        }
        // Runs the included binding's pending work on every pass, whether or not this binding had
        // dirty bits.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
