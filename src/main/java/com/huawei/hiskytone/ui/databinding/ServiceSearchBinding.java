/*
 * Binds a discovery and search screen to two variables. A DiscoveryViewModel's observable fields
 * drive visibilities, texts and the block list. A DiscoveryFragmentEventHandler supplies the
 * click, scroll and refresh listeners. Construction maps 18 view slots from the inflated root,
 * wires three included layout bindings, then calls invalidateAll so the first pass binds
 * everything. Setters and field-change callbacks only OR bits into the shared dirtyFlags word
 * under a lock and request a rebind. executeBindings later takes and clears that word, recomputes
 * only the values whose bits are set, pushes them to views and included bindings, and finally runs
 * the included bindings' own passes; bit 0x2000000 means a full rebind and is part of every mask
 * there.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ErrorViewBindingAdapter;
import com.huawei.hms.network.networkkit.api.DiscoveryViewModel;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.List;

/**
 * The superclass receives most views and holds the discoverModel, discoverViewModel, position and
 * isRefreshing fields that this class reads and writes.
 */
public class ServiceSearchBinding extends DiscoveryLayoutBinding {

    /**
     * Tells mapBindings which slots hold included layouts: slot 0's children at indices 13 and 14
     * come from the net error and progress layouts, and slot 6's child at index 12 from the guide
     * layout, so those array entries become child bindings rather than plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array indices 15 to 17, for views located by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 18 matches the slot count passed to mapBindings; the highest index read is 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
                new String[]{"net_error_layout", "load_data_progress"}, new int[]{13, 14},
                new int[]{com.huawei.hiskytone.ui.R.layout.net_error_layout, com.huawei.hiskytone.ui.R.layout.load_data_progress});

        sIncludes.setIncludes(6, new String[]{"guide_vsim_to_use_layout"},
                new int[]{12}, new int[]{com.huawei.hiskytone.ui.R.layout.guide_vsim_to_use_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.search_edit, 15);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.appbar_menu, 16);
        sViewsWithIds.put(com.huawei.hiskytone.ui.R.id.overscroll_layout, 17);
    }

    /**
     * Kept here rather than in the superclass. It must be assigned before the constructor calls
     * invalidateAll, because invalidateAll calls into it.
     */
    @Nullable
    private final com.huawei.hiskytone.ui.databinding.NetErrorLayoutBinding netErrorBinding;
    @NonNull
    private final ErrorView errorView;
    /**
     * Slot 0, the container holding both included layouts declared for slot 0.
     */
    @NonNull
    private final FrameLayout errorProgressContainer;
    /**
     * Shown or hidden from isShowConnect, in the opposite sense to the guide's progress value.
     */
    @NonNull
    private final FrameLayout guideContainer;
    /**
     * Created on the first pass that has a handler, then reused; later passes only change the
     * handler it forwards to.
     */
    private DelegatingClickListener clickListener;
    /**
     * Pending-change bits, read and written only under synchronized(this). The all-ones start
     * value is overwritten with 0x2000000 by invalidateAll before any pass can run.
     */
    private long dirtyFlags = -1L;

    public ServiceSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull android.view.View root) {
        // Resolves 18 slots from the inflated root; the private constructor then casts each slot
        // to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ServiceSearchBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // The 4 matches the local field ids 0 to 3 that onFieldChange dispatches on. The other
        // arguments hand slot entries to the superclass, for example slot 16 as the app bar menu
        // and slot 12 as the guide include.
        super(bindingComponent, root, 4,
                (android.widget.LinearLayout) bindings[16], (android.widget.LinearLayout) bindings[6],
                (com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding) bindings[14],
                (android.widget.FrameLayout) bindings[7], (com.huawei.hiskytone.ui.databinding.GuideVsimToUseBinding) bindings[12],
                (com.huawei.hiskytone.widget.component.WaterComponetView) bindings[9], (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[5],
                (com.huawei.skytone.widget.emui.EmuiOverScrollLayout) bindings[17],
                (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[3],
                (com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout) bindings[8],
                (android.widget.ImageView) bindings[4], (com.huawei.skytone.widget.emui.EmuiSearchView) bindings[15],
                (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[2], (ErrorView) bindings[11]);
        // Views found through layout tags have those tags cleared once mapped.
        this.appBarMenu.setTag(null);
        // Each included binding is registered as a child of this binding, and the same is done
        // below for the net error include once its field is set.
        setContainedBinding(this.loadDataProgress);
        this.searchLayout.setTag(null);
        setContainedBinding(this.guideVsimToUse);
        this.waterComponentView.setTag(null);
        this.errorProgressContainer = (android.widget.FrameLayout) bindings[0];
        this.errorProgressContainer.setTag(null);
        this.netErrorBinding = (com.huawei.hiskytone.ui.databinding.NetErrorLayoutBinding) bindings[13];
        setContainedBinding(this.netErrorBinding);
        this.guideContainer = (android.widget.FrameLayout) bindings[1];
        this.guideContainer.setTag(null);
        this.errorView = (com.huawei.skytone.widget.error.ErrorView) bindings[10];
        this.errorView.setTag(null);
        this.leftColumnLayout.setTag(null);
        this.searchHintLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.rightColumnLayout.setTag(null);
        this.bottomColumnLayout.setTag(null);
        this.searchIcon.setTag(null);
        setRootTag(root);
        // Runs last because it calls into netErrorBinding and the inherited includes, which all
        // have to be assigned by now; it sets the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * Only whole-object notifications (_all) count and set 0x2; other ids return false, so no
     * rebind. The include's own pass, run at the end of executeBindings, applies its changes.
     */
    private boolean onIncludeChanged(LoadDataProgressBinding object, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the progress include, but bit 0x8 for the guide include.
     */
    private boolean onGuideChanged(com.huawei.hiskytone.ui.databinding.GuideVsimToUseBinding object, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each model field id to one dirty bit, and _all to 0x1, which every model-driven mask
     * contains. For example, a P0 notification sets 0x20000, so the next pass recomputes only
     * button visibility through mask 0x2020001. Unknown ids return false and schedule nothing.
     */
    private boolean onModelChanged(DiscoveryViewModel object, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == UiBindingIds.F0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == UiBindingIds.b1) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == UiBindingIds.w0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == UiBindingIds.C) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == UiBindingIds.D) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == UiBindingIds.F) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.M) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.D0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.y) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.M0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.P0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.d1) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.I) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.E0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.Q0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.K0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.V0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        } else if (fieldId == UiBindingIds.e1) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The block list LiveData changed: bit 0x4 is in mask 0x2000005, so the next pass rereads the
     * list and hands it to the water component view.
     */
    private boolean onDataChanged(AnyThreadMutableLiveData<List<Block>> object, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the value: no dirty bit and no rebind request, so nothing on screen changes from
     * this call.
     */
    @Override
    public void setPosition(int Position) {
        this.position = Position;
    }

    /**
     * As with setPosition, the value is stored without marking anything dirty.
     */
    @Override
    public void setRefreshing(boolean Refreshing) {
        this.isRefreshing = Refreshing;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives while binding sets fresh bits
        // in the field and triggers another pass, instead of being wiped by a later clear.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoveryViewModel discoverModel = this.discoverModel;
        com.huawei.hiskytone.ui.DiscoveryFragmentEventHandler discoverViewModel = this.discoverViewModel;
        // Each local is applied only by a block with the same mask as the block that computes it.
        // Defaults therefore surface only when the model is null: booleans stay false (GONE or
        // INVISIBLE), strings null, titleRes 0.
        int buttonVisibility = 0;
        int loadingVisibility = 0;
        int iconVisibility = 0;
        int stepIndexVisibility = 0;
        String buttonText = null;
        int progressPercentVisibility = 0;
        int errorCodeVisibility = 0;
        int errorViewVisibility = 0;
        boolean errorVisible = false;
        int progressMaxVisibility = 0;
        int progressValueVisibility = 0;
        int searchIconVisibility = 0;
        int searchLayoutVisibility = 0;
        int titleRes = 0;
        int rightColumnVisibility = 0;
        int bottomColumnVisibility = 0;
        String description = null;
        String subtitle = null;
        int guideContainerVisibility = 0;
        String errorViewText = null;
        int retryVisibility = 0;
        boolean enableLoadMore = false;
        List topBlocks = null;

        // The union of every model-driven mask: 0x1, 0x4 and the bits 0x80 through 0x2000000. A
        // pass caused only by the handler (0x40) or an include (0x2, 0x8) skips all model reads.
        if ((dirtyFlags & 0x3ffff85L) != 0) {

            // Recomputed on model replacement (0x1), full rebind (0x2000000) or a P0 field change
            // (0x20000). A null model leaves showButton false, which gives GONE.
            if (((dirtyFlags & 0x2020001L) != 0)) {
                boolean showButton = false;
                if (discoverModel != null) {
                    showButton = discoverModel.isShowEnableVSimErr();
                }
                if (((dirtyFlags & 0x2020001L) != 0)) {
                    if (showButton) {
                        dirtyFlags |= 34359738368L;
                    } else {
                        dirtyFlags |= 17179869184L;
                    }
                }
                buttonVisibility = ((showButton) ? (View.VISIBLE) : (View.GONE));
            }

            // Icon visibility follows isShowEnableVSim, refreshed by field M0 (0x10000).
            if (((dirtyFlags & 0x2010001L) != 0)) {
                boolean showIcon = false;
                if (discoverModel != null) {
                    showIcon = discoverModel.isShowEnableVSim();
                }
                if (((dirtyFlags & 0x2010001L) != 0)) {
                    if (showIcon) {
                        dirtyFlags |= 134217728L;
                    } else {
                        dirtyFlags |= 67108864L;
                    }
                }
                iconVisibility = ((showIcon) ? (View.VISIBLE) : (View.GONE));
            }

            // Retry visibility follows isShowDiscoveryNetErr, refreshed by field K0 (0x400000).
            if (((dirtyFlags & 0x2400001L) != 0)) {
                boolean showRetry = false;
                if (discoverModel != null) {
                    showRetry = discoverModel.isShowDiscoveryNetErr();
                }
                if (((dirtyFlags & 0x2400001L) != 0)) {
                    if (showRetry) {
                        dirtyFlags |= 8589934592L;
                    } else {
                        dirtyFlags |= 4294967296L;
                    }
                }
                retryVisibility = ((showRetry) ? (View.VISIBLE) : (View.GONE));
            }

            // The VISIBLE or GONE value derived from isShowRenew is what setStepIndex receives
            // below; field D0 sets 0x4000.
            if (((dirtyFlags & 0x2004001L) != 0)) {
                boolean showStepIndex = false;
                if (discoverModel != null) {
                    showStepIndex = discoverModel.isShowRenew();
                }
                if (((dirtyFlags & 0x2004001L) != 0)) {
                    if (showStepIndex) {
                        dirtyFlags |= 35184372088832L;
                    } else {
                        dirtyFlags |= 17592186044416L;
                    }
                }
                stepIndexVisibility = ((showStepIndex) ? (View.VISIBLE) : (View.GONE));
            }

            // Plain text reads skip the boolean step; a null model leaves the text null.
            if (((dirtyFlags & 0x2001001L) != 0)) {
                if (discoverModel != null) {
                    buttonText = discoverModel.getEnableVSimText();
                }
            }

            // The mask has no field bit, so this visibility from isShowReconnect changes only when
            // the model is replaced or everything is rebound, not on a field notification.
            if (((dirtyFlags & 0x2000001L) != 0)) {
                boolean showProgressPercent = false;
                if (discoverModel != null) {
                    showProgressPercent = discoverModel.isShowReconnect();
                }
                if (((dirtyFlags & 0x2000001L) != 0)) {
                    if (showProgressPercent) {
                        dirtyFlags |= 9007199254740992L;
                    } else {
                        dirtyFlags |= 4503599627370496L;
                    }
                }
                progressPercentVisibility = ((showProgressPercent) ? (View.VISIBLE) : (View.GONE));
            }

            // getSelected drives two outputs in opposite senses. True gives error code VISIBLE and
            // errorVisible false; false gives INVISIBLE, which keeps layout space, and
            // errorVisible true.
            if (((dirtyFlags & 0x2200001L) != 0)) {
                boolean errorState = false;
                if (discoverModel != null) {
                    errorState = discoverModel.getSelected();
                }
                if (((dirtyFlags & 0x2200001L) != 0)) {
                    if (errorState) {
                        dirtyFlags |= 0x80000000L | 144115188075855872L;
                    } else {
                        dirtyFlags |= 0x40000000L | 72057594037927936L;
                    }
                }
                errorCodeVisibility = ((errorState) ? (View.VISIBLE) : (View.INVISIBLE));
                errorVisible = !errorState;
            }

            // Progress-max visibility follows isShowSetupNet, refreshed by field d1 (0x40000).
            if (((dirtyFlags & 0x2040001L) != 0)) {
                boolean showProgressMax = false;
                if (discoverModel != null) {
                    showProgressMax = discoverModel.isShowSetupNet();
                }
                if (((dirtyFlags & 0x2040001L) != 0)) {
                    if (showProgressMax) {
                        dirtyFlags |= 2199023255552L;
                    } else {
                        dirtyFlags |= 1099511627776L;
                    }
                }
                progressMaxVisibility = ((showProgressMax) ? (View.VISIBLE) : (View.GONE));
            }

            // The mask adds 0x4, the LiveData's own change bit. Registering the current model's
            // LiveData as local field 2 on each such pass moves observation to a new LiveData when
            // the model is replaced, and later values arrive through onDataChanged.
            if (((dirtyFlags & 0x2000005L) != 0)) {
                LiveData topBlocksLiveData = null;
                if (discoverModel != null) {
                    topBlocksLiveData = discoverModel.getBlockData();
                }
                updateLiveDataRegistration(2, topBlocksLiveData);
                if (topBlocksLiveData != null) {
                    // The list is whatever the LiveData holds right now; if it holds null, setData
                    // receives null.
                    topBlocks = (List) topBlocksLiveData.getValue();
                }
            }

            // Loading visibility goes to the progress include, refreshed by field V0 (0x800000).
            if (((dirtyFlags & 0x2800001L) != 0)) {
                boolean showLoading = false;
                if (discoverModel != null) {
                    showLoading = discoverModel.isShowLoading();
                }
                if (((dirtyFlags & 0x2800001L) != 0)) {
                    if (showLoading) {
                        dirtyFlags |= 562949953421312L;
                    } else {
                        dirtyFlags |= 281474976710656L;
                    }
                }
                loadingVisibility = ((showLoading) ? (View.VISIBLE) : (View.GONE));
            }

            // Search icon visibility follows isShowSlavePreload, refreshed by field e1
            // (0x1000000).
            if (((dirtyFlags & 0x3000001L) != 0)) {
                boolean showSearchIcon = false;
                if (discoverModel != null) {
                    showSearchIcon = discoverModel.isShowSlavePreload();
                }
                if (((dirtyFlags & 0x3000001L) != 0)) {
                    if (showSearchIcon) {
                        dirtyFlags |= 2251799813685248L;
                    } else {
                        dirtyFlags |= 1125899906842624L;
                    }
                }
                searchIconVisibility = ((showSearchIcon) ? (View.VISIBLE) : (View.GONE));
            }

            // One flag, isShowBlockData, controls three views; they are applied together below.
            if (((dirtyFlags & 0x2000201L) != 0)) {
                boolean showSearchLayout = false;
                if (discoverModel != null) {
                    showSearchLayout = discoverModel.isShowBlockData();
                }
                if (((dirtyFlags & 0x2000201L) != 0)) {
                    if (showSearchLayout) {
                        dirtyFlags |= 36028797018963968L;
                    } else {
                        dirtyFlags |= 18014398509481984L;
                    }
                }
                searchLayoutVisibility = ((showSearchLayout) ? (View.VISIBLE) : (View.GONE));
            }

            // Stays false when the model is null, so load-more is switched off on the refresh
            // layout.
            if (((dirtyFlags & 0x2000401L) != 0)) {
                if (discoverModel != null) {
                    enableLoadMore = discoverModel.isEnableLoadmore();
                }
            }

            // getStatus is forwarded to setTitleRes unchanged.
            if (((dirtyFlags & 0x2002001L) != 0)) {
                if (discoverModel != null) {
                    titleRes = discoverModel.getStatus();
                }
            }

            // One flag feeds two views differently: when isShowConnect2 is false the right column
            // becomes INVISIBLE but the bottom column GONE.
            if (((dirtyFlags & 0x2000101L) != 0)) {
                boolean showColumns = false;
                if (discoverModel != null) {
                    showColumns = discoverModel.isShowConnect2();
                }
                if (((dirtyFlags & 0x2000101L) != 0)) {
                    if (showColumns) {
                        dirtyFlags |= 0x8000000000L | 140737488355328L;
                    } else {
                        dirtyFlags |= 0x4000000000L | 70368744177664L;
                    }
                }
                rightColumnVisibility = ((showColumns) ? (View.VISIBLE) : (View.INVISIBLE));
                bottomColumnVisibility = ((showColumns) ? (View.VISIBLE) : (View.GONE));
            }

            // Description text comes from getDirectionalFlow, refreshed by field y (0x8000).
            if (((dirtyFlags & 0x2008001L) != 0)) {
                if (discoverModel != null) {
                    description = discoverModel.getDirectionalFlow();
                }
            }

            // When hidden, the error view becomes INVISIBLE rather than GONE, so it still takes up
            // space.
            if (((dirtyFlags & 0x2100001L) != 0)) {
                boolean showErrorView = false;
                if (discoverModel != null) {
                    showErrorView = discoverModel.isShowCommonError();
                }
                if (((dirtyFlags & 0x2100001L) != 0)) {
                    if (showErrorView) {
                        dirtyFlags |= 536870912L;
                    } else {
                        dirtyFlags |= 268435456L;
                    }
                }
                errorViewVisibility = ((showErrorView) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            if (((dirtyFlags & 0x2000801L) != 0)) {
                if (discoverModel != null) {
                    subtitle = discoverModel.getEnableVSimErrText();
                }
            }

            // Inverted: isShowConnect true makes the guide container GONE and the progress value
            // VISIBLE; false gives the reverse.
            if (((dirtyFlags & 0x2000081L) != 0)) {
                boolean hideGuide = false;
                if (discoverModel != null) {
                    hideGuide = discoverModel.isShowConnect();
                }
                if (((dirtyFlags & 0x2000081L) != 0)) {
                    if (hideGuide) {
                        dirtyFlags |= 0x2000000000L | 8796093022208L;
                    } else {
                        dirtyFlags |= 0x1000000000L | 4398046511104L;
                    }
                }
                guideContainerVisibility = ((hideGuide) ? (View.GONE) : (View.VISIBLE));
                progressValueVisibility = ((hideGuide) ? (View.VISIBLE) : (View.GONE));
            }

            // Text for the error view, refreshed by field I (0x80000) and applied through
            // ErrorViewBindingAdapter.
            if (((dirtyFlags & 0x2080001L) != 0)) {
                if (discoverModel != null) {
                    errorViewText = discoverModel.getDescription();
                }
            }
        }

        ResultCallback10 discoverViewModelOnClickAction = null;
        BlockView.OnScrollPositionListener discoverViewModelBlockCallback = null;
        RefreshListenerAdapter discoverViewModelRefreshListener = null;
        DelegatingClickListener errorViewClickListener = null;
        // Runs on a handler change (0x40) or full rebind. With a null handler all four locals stay
        // null, so the apply block below removes every listener instead of leaving the old ones in
        // place.
        if (((dirtyFlags & 0x2000040L) != 0) && discoverViewModel != null) {
            discoverViewModelRefreshListener = discoverViewModel.refreshListener;
            // One listener instance per binding; bind retargets it, so views that already hold it
            // pick up the new handler.
            DelegatingClickListener listener = clickListener;
            if (listener == null) {
                listener = new DelegatingClickListener();
                clickListener = listener;
            }
            errorViewClickListener = listener.bind(discoverViewModel);
            discoverViewModelOnClickAction = discoverViewModel.blockCallback;
            discoverViewModelBlockCallback = discoverViewModel.pageScrollListener;
        }

        // Apply phase: each block tests the same mask as its compute block, so only values
        // computed in this pass are pushed.
        if (((dirtyFlags & 0x2800001L) != 0)) {
            this.loadDataProgress.setProgressVisibility(loadingVisibility);
        }
        if (((dirtyFlags & 0x2000201L) != 0)) {
            this.searchLayout.setVisibility(searchLayoutVisibility);
            this.leftColumnLayout.setVisibility(searchLayoutVisibility);
            this.searchHintLayout.setVisibility(searchLayoutVisibility);
        }
        // Static texts are bound only on a full rebind.
        if (((dirtyFlags & 0x2000000L) != 0)) {
            this.guideVsimToUse.setTitle(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
            this.guideVsimToUse.setStepCount(0);
            this.guideVsimToUse.setHint(getRoot().getResources().getString(com.huawei.hiskytone.ui.R.string.guide_experience_slave_prelod_title));
        }
        if (((dirtyFlags & 0x2000801L) != 0)) {
            this.guideVsimToUse.setSubtitle(subtitle);
        }
        if (((dirtyFlags & 0x2001001L) != 0)) {
            this.guideVsimToUse.setButtonText(buttonText);
        }
        if (((dirtyFlags & 0x2002001L) != 0)) {
            this.guideVsimToUse.setTitleRes(titleRes);
        }
        // The handler itself also goes to the guide and net error includes as their variable.
        if (((dirtyFlags & 0x2000040L) != 0)) {
            this.guideVsimToUse.setGuideItem(discoverViewModel);
            this.waterComponentView.setOnClickAction(discoverViewModelOnClickAction);
            this.waterComponentView.setOnScrollPositionChanged(discoverViewModelBlockCallback);
            this.netErrorBinding.setNetErrorModel(discoverViewModel);
            this.errorView.setOnClickListener(errorViewClickListener);
            this.refreshLayout.setOnRefreshListener(discoverViewModelRefreshListener);
        }
        if (((dirtyFlags & 0x2004001L) != 0)) {
            this.guideVsimToUse.setStepIndex(stepIndexVisibility);
        }
        if (((dirtyFlags & 0x2008001L) != 0)) {
            this.guideVsimToUse.setDescription(description);
        }
        if (((dirtyFlags & 0x2010001L) != 0)) {
            this.guideVsimToUse.setIconRes(iconVisibility);
        }
        if (((dirtyFlags & 0x2020001L) != 0)) {
            this.guideVsimToUse.setButtonVisibility(buttonVisibility);
        }
        // The net error include gets the whole model object, and only on model replacement or full
        // rebind.
        if (((dirtyFlags & 0x2000001L) != 0)) {
            this.guideVsimToUse.setProgressPercent(progressPercentVisibility);
            this.netErrorBinding.setNetErrorState(discoverModel);
        }
        if (((dirtyFlags & 0x2040001L) != 0)) {
            this.guideVsimToUse.setProgressMax(progressMaxVisibility);
        }
        if (((dirtyFlags & 0x2000081L) != 0)) {
            this.guideVsimToUse.setProgressValue(progressValueVisibility);
            this.guideContainer.setVisibility(guideContainerVisibility);
        }
        if (((dirtyFlags & 0x2000005L) != 0)) {
            this.waterComponentView.setData(topBlocks);
        }
        if (((dirtyFlags & 0x2200001L) != 0)) {
            this.netErrorBinding.setErrorCode(errorCodeVisibility);
            this.netErrorBinding.setVisible(errorVisible);
        }
        if (((dirtyFlags & 0x2400001L) != 0)) {
            this.netErrorBinding.setRetryCount(retryVisibility);
        }
        if (((dirtyFlags & 0x2100001L) != 0)) {
            this.errorView.setVisibility(errorViewVisibility);
        }
        if (((dirtyFlags & 0x2080001L) != 0)) {
            // Only the text argument of the error content is set; the other five are passed as
            // null.
            ErrorViewBindingAdapter.setContent(this.errorView, errorViewText, null, null, null, null, null);
        }
        if (((dirtyFlags & 0x2000401L) != 0)) {
            this.refreshLayout.setEnableLoadmore(enableLoadMore);
        }
        if (((dirtyFlags & 0x2000101L) != 0)) {
            this.rightColumnLayout.setVisibility(rightColumnVisibility);
            this.bottomColumnLayout.setVisibility(bottomColumnVisibility);
        }
        if (((dirtyFlags & 0x3000001L) != 0)) {
            this.searchIcon.setVisibility(searchIconVisibility);
        }
        // Included bindings run their passes last, so values set on them above reach their views
        // in this same pass.
        executeBindingsOn(this.guideVsimToUse);
        executeBindingsOn(this.netErrorBinding);
        executeBindingsOn(this.loadDataProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this binding's own flags; the includes answer for their own state.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (guideVsimToUse.hasPendingBindings()) {
            return true;
        }
        if (netErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (loadDataProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which loses nothing because 0x2000000 is contained in
            // every mask in executeBindings. The includes are invalidated too, then one pass is
            // scheduled.
            dirtyFlags = 0x2000000L;
        }
        guideVsimToUse.invalidateAll();
        netErrorBinding.invalidateAll();
        loadDataProgress.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model (registered in setDiscoverModel), 2 is the block list
        // LiveData (registered in executeBindings), and 1 and 3 are the progress and guide
        // includes. True means the change needs a rebind; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onModelChanged((DiscoveryViewModel) object, fieldId);
            case 1:
                return onIncludeChanged((LoadDataProgressBinding) object, fieldId);
            case 2:
                return onDataChanged((AnyThreadMutableLiveData<List<Block>>) object, fieldId);
            case 3:
                return onGuideChanged((GuideVsimToUseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDiscoveryViewModel(
            @Nullable com.huawei.hiskytone.ui.DiscoveryFragmentEventHandler DiscoveryViewModel) {
        // The handler is not registered for observation, so changes inside it never schedule a
        // rebind; only replacing it does, through bit 0x40.
        this.discoverViewModel = DiscoveryViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(UiBindingIds.N);
        super.requestRebind();
    }

    @Override
    public void setDiscoverModel(@Nullable DiscoveryViewModel DiscoverModel) {
        // Registration comes first, so notifications from the previous model stop and the new
        // model's arrive as local field 0. Bit 0x1 then recomputes every model-driven value.
        updateRegistration(0, DiscoverModel);
        this.discoverModel = DiscoverModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to all three includes, so their LiveData observation follows the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        guideVsimToUse.setLifecycleOwner(lifecycleOwner);
        netErrorBinding.setLifecycleOwner(lifecycleOwner);
        loadDataProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id; an unknown id returns false, telling the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (UiBindingIds.c0 == variableId) {
            setDiscoverModel((DiscoveryViewModel) variable);
        } else if (UiBindingIds.f0 == variableId) {
            setPosition((Integer) variable);
        } else if (UiBindingIds.u1 == variableId) {
            setRefreshing((Boolean) variable);
        } else if (UiBindingIds.N == variableId) {
            setDiscoveryViewModel((com.huawei.hiskytone.ui.DiscoveryFragmentEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Listener Stub Implementations
    public static class DelegatingClickListener implements android.view.View.OnClickListener {

        /**
         * The handler that clicks are forwarded to; bind replaces it.
         */
        private com.huawei.hiskytone.ui.DiscoveryFragmentEventHandler value;

        /**
         * Returns null for a null handler, so the view ends up with no listener rather than one
         * that forwards to nothing.
         */
        public DelegatingClickListener bind(com.huawei.hiskytone.ui.DiscoveryFragmentEventHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's onViewShown.
            this.value.onViewShown(arg0);
        }
    }
}
