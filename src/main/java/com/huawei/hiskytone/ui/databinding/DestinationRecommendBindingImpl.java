/*
 * Concrete binding for the destination recommend layout. The constructor maps 13 views and one
 * included progress binding by tag, then marks everything dirty. Observable property changes on
 * the view model each set one bit in dirtyFlags. executeBindings takes and clears those bits under
 * the lock and recomputes only the visibilities whose masks they hit. It passes one value to the
 * include and applies the others to the content frame, search icon, back icon and empty-refresh
 * layout. All dirtyFlags access is synchronized on this binding, while the computation runs
 * outside the lock.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.waterfall.SlidingTabLayout;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.VSimStatusViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiSearchView;

/**
 * Binds an observable view model whose four boolean getters set visibility of the content frame,
 * two icons, an empty-refresh layout and the progress include.
 */
public class DestinationRecommendBindingImpl extends DestinationRecommendBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(13);

    static {
        // The load-progress include sits in the root and lands at slot 5 of the bindings array.
        includedLayouts.setIncludes(0, new String[]{"load_data_progress"}, new int[]{5},
                new int[]{R.layout.load_data_progress});
    }

    /**
     * Views with these ids land at slots 6 to 12 of the bindings array. The constructor casts each
     * slot to the view type it expects, so an id and slot out of step would fail the cast.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.search_edit, 6);
        viewIds.put(R.id.recommend_big_title, 7);
        viewIds.put(R.id.destination_recommend_tab, 8);
        viewIds.put(R.id.appbar_menu, 9);
        viewIds.put(R.id.navigation_back_search_l, 10);
        viewIds.put(R.id.content_layout, 11);
        viewIds.put(R.id.destination_recommend_viewpager, 12);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final LoadDataProgressBinding loadProgressBinding;
    @NonNull
    private final FrameLayout contentFrame;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 32.
     */
    private long dirtyFlags = -1L;

    // 提供给MVVM databinding的通用构造器,实现View与vm参数的绑定
    public DestinationRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull final View root) {
        // mapBindings walks the view tree once and fills the 13-slot array that the private
        // constructor reads.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
    }

    private DestinationRecommendBindingImpl(
            final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: only the view model itself is observed, as field 0.
        super(bindingComponent, root, 1, (LinearLayout) bindings[9],
                (LinearLayout) bindings[11], (SlidingTabLayout) bindings[8],
                (ViewPager) bindings[12], (RefreshLinearLayout) bindings[10],
                (RefreshLinearLayout) bindings[7], (ImageView) bindings[3], (ImageView) bindings[4],
                (EmuiSearchView) bindings[6], (RefreshLinearLayout) bindings[2]);
        rootLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view.
        rootLayout.setTag(null);
        loadProgressBinding = (LoadDataProgressBinding) bindings[5];
        // Registers the include as a child binding of this one.
        setContainedBinding(loadProgressBinding);
        contentFrame = (FrameLayout) bindings[1];
        contentFrame.setTag(null);
        searchIcon.setTag(null);
        backIcon.setTag(null);
        emptyRefreshLayout.setTag(null);
        // Tags the root with this binding so a later lookup of the root view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is the "all" bit; every section mask below (63, 49, 41, 37, 35) contains it.
            dirtyFlags = 32;
        }
        // The include is invalidated too, so a full rebind also refreshes the progress view.
        loadProgressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the include still counts as pending here.
        if (loadProgressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // Only slot 0 is registered, by setViewModel, so any other id does not concern this
        // binding and returns false.
        switch (localFieldId) {
            case 0:
                return onRecommendChanged((VSimStatusViewModel) observable, fieldId);
            default:
                break;
        }
        return false;
    }

    /**
     * Each property id maps to its own bit, so a change to one property refreshes only its view:
     * 2, 4, 8 or 16; the generic id sets bit 1, the model bit, which refreshes all of them.
     */
    private boolean onRecommendChanged(VSimStatusViewModel viewModel, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == UiBindingIds.F0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == UiBindingIds.b1) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == UiBindingIds.a1) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == UiBindingIds.V0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        // Property ids not listed leave dirtyFlags alone and return false, so no rebind is
        // scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        boolean miniBarFlag;
        int miniViewVisibility;
        boolean isAuth;
        int loginViewVisibility;
        int unloginViewVisibility;
        boolean vsimEnabled;
        boolean vsimReady;
        int authIconViewVis;
        int searchViewVis;

        // Taking and clearing the bits in one synchronized step means a change arriving during the
        // pass sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        VSimStatusViewModel viewModel = mViewModel;

        // These zero defaults never reach a view, because each value is applied only under the
        // same mask that computes it.
        miniViewVisibility = 0;
        loginViewVisibility = 0;
        unloginViewVisibility = 0;
        authIconViewVis = 0;
        searchViewVis = 0;

        // For example, a change with fieldId V0 sets bit 16. Bit 16 hits masks 63 and 49 but not
        // 41, 37 or 35, so only the mini-bar value is read and only the include is updated.
        if ((dirty & 63) != 0) {
            if ((dirty & 49) != 0) {
                // A null view model counts as false in every section: the progress include gets 4,
                // the search and back icons turn INVISIBLE, the empty-refresh layout turns GONE
                // and the content frame stays VISIBLE.
                miniBarFlag = ((viewModel != null) ? viewModel.getShowMiniBar() : false);
                if ((dirty & 49) != 0) {
                    dirty |= miniBarFlag ? 2048 : 1024;
                }
                // 4 is View.INVISIBLE, so false keeps the space of the hidden view while 0 shows
                // it.
                miniViewVisibility = (!miniBarFlag) ? 4 : 0;
            }
            if ((dirty & 41) != 0) {
                // Triggered by bit 8 from fieldId a1; the search icon follows isVSimReady.
                isAuth = ((viewModel != null) ? viewModel.isVSimReady() : false);
                if ((dirty & 41) != 0) {
                    dirty |= isAuth ? 8192 : 4096;
                }
                loginViewVisibility = (!isAuth) ? 4 : 0;
            }
            if ((dirty & 37) != 0) {
                // Triggered by bit 4 from fieldId b1. A true value gives both the back icon and
                // the empty-refresh layout 0, so both show.
                vsimEnabled = ((viewModel != null) ? viewModel.isVSimEnabled() : false);
                if ((dirty & 37) != 0) {
                    dirty |= vsimEnabled ? 128 : 64;
                    // One flag drives two views with opposite rules: back icon INVISIBLE when
                    // false, empty-refresh layout GONE (8) when false.
                    dirty |= vsimEnabled ? 512 : 256;
                }
                unloginViewVisibility = (!vsimEnabled) ? 4 : 0;
                authIconViewVis = vsimEnabled ? 0 : 8;
            }
            if ((dirty & 35) != 0) {
                // Triggered by bit 2 from fieldId F0, as well as by the model and all bits.
                vsimReady = ((viewModel != null) ? viewModel.isShowConnect() : false);
                if ((dirty & 35) != 0) {
                    dirty |= vsimReady ? 32768 : 16384;
                }
                // Inverted compared with the others: a true result hides the content frame with
                // GONE.
                searchViewVis = vsimReady ? 8 : 0;
            }
        }

        if ((dirty & 49) != 0) {
            // The include receives the visibility value through its setProgress, not through
            // setVisibility.
            loadProgressBinding.setProgress(miniViewVisibility);
        }

        if ((dirty & 35) != 0) {
            contentFrame.setVisibility(searchViewVis);
        }
        if ((dirty & 41) != 0) {
            searchIcon.setVisibility(loginViewVisibility);
        }
        if ((dirty & 37) != 0) {
            backIcon.setVisibility(unloginViewVisibility);
            emptyRefreshLayout.setVisibility(authIconViewVis);
        }

        // Always run so the progress include flushes its own pending bindings even when this pass
        // changed nothing.
        executeBindingsOn(loadProgressBinding);
    }

    @Override
    public void setViewModel(@Nullable VSimStatusViewModel viewModel) {
        // Moves the property-change listener from the old model to the new one; after that
        // onRecommendChanged receives its property ids.
        updateRegistration(0, viewModel);
        // Stored after registration; this inherited field is what executeBindings reads.
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 forces every section to recompute with the new model.
            dirtyFlags |= 1;
        }
        // The view-model variable uses a different id here than in the other bindings, and
        // setVariable matches the same one.
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on means both bindings observe under the same lifecycle owner.
        loadProgressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        if (UiBindingIds.c0 == variableId) {
            setViewModel((VSimStatusViewModel) value);
        } else {
            // Other ids return false so the caller knows this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }
}
