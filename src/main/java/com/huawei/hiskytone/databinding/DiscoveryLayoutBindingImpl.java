/*
 * Binds the discovery screen's layout to a DiscoveryViewModel and a DiscoveryFragmentEventHandler,
 * and drives four included layouts (load failed, net error, progress and guide) from the same
 * values. Setters and the observer callback onFieldChange record what changed by OR-ing bits into
 * one shared long, dirtyFlags, under a lock on this object, and then ask for a rebind.
 * executeBindings later takes and clears that long. It re-reads only the view-model getters whose
 * own bit, the whole-view-model bit 0x1 or the full-refresh bit 0x4000000 is set. It then pushes
 * the results into views and included bindings, and finally runs the included bindings. The
 * constructor ends with invalidateAll, so the first pass applies every value.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.DiscoveryFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.DiscoveryViewModel;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiSearchView;

import java.util.List;

public class DiscoveryLayoutBindingImpl extends DiscoveryLayoutBinding {

    /**
     * Table of which included layouts sit under which parent slot. It is filled once in the static
     * block and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 15 matches the slot count passed to mapBindings, so every index used below, 0
        // to 14, fits in the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The three layouts included directly under the root (slot 0) are bound into slots 8, 9
        // and 10. The constructor reads those slots back as the load-failed, net-error and
        // progress bindings.
        sIncludes.setIncludes(0,
            new String[] {"load_failed_double_desc_with_phone_number_layout", "net_error_layout", "load_data_progress"},
            new int[] {8, 9, 10},
            new int[] {R.layout.load_failed_double_desc_with_phone_number_layout, R.layout.net_error_layout,
                R.layout.load_data_progress});
        // The guide layout is included under slot 3, the linear container, and lands in slot 11.
        sIncludes.setIncludes(3,
            new String[] {"guide_vsim_to_use_layout"},
            new int[] {11},
            new int[] {R.layout.guide_vsim_to_use_layout});
        // Views found by resource id instead of by binding tag, each mapped to its slot. Slot 7
        // goes to the base constructor as a plain View, slots 12 and 13 as RefreshLinearLayouts,
        // and slot 14 as the EmuiSearchView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_news_feed_net_error, 7);
        sViewsWithIds.put(R.id.recommend_big_title, 12);
        sViewsWithIds.put(R.id.navigation_back_search_l, 13);
        sViewsWithIds.put(R.id.search_edit, 14);
    }

    /**
     * Views and included bindings kept by this class itself, beside those the base class receives
     * through its constructor. Each comes from a fixed slot of the bindings array.
     */
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final LinearLayout linearContainer;
    /**
     * Nullable by annotation, yet these bindings are dereferenced without a null check in
     * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings. The layout
     * therefore has to supply them.
     */
    @Nullable
    private final LoadFailedDoubleDescWithPhoneNumberLayoutBinding loadFailedBinding;

    @Nullable
    private final NetErrorLayoutBinding netErrorBinding;
    @NonNull
    private final FrameLayout rootContainer;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with just the
     * full-refresh bit. Bit meanings: 0x1 is the view model, 0x2, 0x4 and 0x8 are observed slots 1
     * to 3, and 0x40 is the event handler. Bits 0x80 to 0x2000000 are single view-model
     * properties, and 0x4000000 is a full refresh.
     */
    private long dirtyFlags = -1;

    public DiscoveryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills the 15-slot array from the tagged views,
        // the include table and the id table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private DiscoveryLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of observed local slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, view, 4
            , (LoadDataProgressBinding) bindings[10]
            , (FrameLayout) bindings[4]
            , (GuideVsimToUseLayoutBinding) bindings[11]
            , (WaterComponetView) bindings[6]
            , (RefreshLinearLayout) bindings[13]
            , (RefreshLinearLayout) bindings[12]
            , (TwinklingRefreshLayout) bindings[5]
            , (EmuiSearchView) bindings[14]
            , (LinearLayout) bindings[2]
            , (View) bindings[7]
        );
        // Clears the marker tag each bound view carried so mapBindings could find it; the root
        // gets this binding as its tag through setRootTag instead.
        this.contentFrame.setTag(null);
        this.waterView.setTag(null);
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.loadFailedBinding = (LoadFailedDoubleDescWithPhoneNumberLayoutBinding) bindings[8];
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.loadFailedBinding);
        this.netErrorBinding = (NetErrorLayoutBinding) bindings[9];
        setContainedBinding(this.netErrorBinding);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.linearContainer = (LinearLayout) bindings[3];
        this.linearContainer.setTag(null);
        this.twinklingLayout.setTag(null);
        this.listLayout.setTag(null);
        setRootTag(view);
        // Forces the first executeBindings to be a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000000L;
        }
        loadFailedBinding.invalidateAll();
        netErrorBinding.invalidateAll();
        progressBinding.invalidateAll();
        guideBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadFailedBinding.hasPendingBindings()) {
            return true;
        }
        if (netErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (guideBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((DiscoveryViewModel) variable);
        } else if (97 == variableId) {
            setPosition((Integer) variable);
        } else if (64 == variableId) {
            setTipsEnabled((Boolean) variable);
        } else if (2 == variableId) {
            setEventHandler((DiscoveryFragmentEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DiscoveryViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Only stores into the inherited field: no dirty bit is set and no rebind is requested.
     */
    public void setPosition(int position) {
        tabIndex = position;
    }

    /**
     * Like setPosition, only stores the value into an inherited field.
     */
    public void setTipsEnabled(boolean tipsEnabled) {
        refreshEnabled = tipsEnabled;
    }

    @Override
    public void setEventHandler(@Nullable DiscoveryFragmentEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadFailedBinding.setLifecycleOwner(lifecycleOwner);
        netErrorBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
        guideBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((DiscoveryViewModel) object, fieldId);
            case 1:
                return onLoadDataProgressChanged((LoadDataProgressBinding) object, fieldId);
            case 2:
                return onBlocksChanged((AnyThreadMutableLiveData<List<Block>>) object, fieldId);
            case 3:
                return onGuideChanged((GuideVsimToUseLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means every property changed and sets the whole-view-model bit 0x1. Each other
     * listed id sets one bit that only its matching block in executeBindings tests. For example,
     * id 165 sets 0x80, and 0x80 & 0x4000081 is non-zero. So only isShowLoadingDone is re-read,
     * and the visibility of the two frames is reapplied. Ids not listed return false and trigger
     * nothing.
     */
    private boolean onViewModelChanged(DiscoveryViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change (fieldId 0) counts; it sets 0x2, which makes hasPendingBindings
     * report work.
     */
    private boolean onLoadDataProgressChanged(LoadDataProgressBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new value in the observed LiveData sets 0x4, which is part of mask 0x4000005. The next
     * pass then re-reads getValue() and hands the list to the water view.
     */
    private boolean onBlocksChanged(AnyThreadMutableLiveData<List<Block>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the guide binding's slot, using bit 0x8.
     */
    private boolean onGuideChanged(GuideVsimToUseLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change raised by another thread
        // during this pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied once, so the whole pass works on one view model and one handler even if a setter
        // replaces them meanwhile.
        DiscoveryViewModel viewModel = this.viewModel;
        DiscoveryFragmentEventHandler eventHandler = this.eventHandler;
        // Each local is assigned in a block whose mask is the same one that guards its use in the
        // apply phase, so a default is never pushed by itself.
        int showLoadingVisibility = 0;
        int networkErrorVisibility = 0;
        int viewModelFlags = 0;
        int blockDataVisibility = 0;
        int showDiscoveryNetErrVisibility = 0;
        int slavePreloadVisibility = 0;
        String viewModelSubtitle = null;
        int loadingVisibility = 0;
        int connectVisibility = 0;
        boolean connectClickable = false;
        int emptyViewVisibility = 0;
        int scrollVisibility = 0;
        int dividerVisibility = 0;
        int loadingDoneVisibility = 0;
        int viewModelViewStatus = 0;
        boolean viewModelLoadmoreEnabled = false;
        int viewModelIconPadding = 0;
        int showConnectVisibility = 0;
        String viewModelSwitchText = null;
        int loadFailedVisibility = 0;
        String viewModelContentText = null;
        List<Block> viewModelBlockDataGetValue = null;
        RefreshListenerAdapter eventHandlerRefreshListener = null;
        Action1 eventHandlerBlockBehaviorAction = null;
        BlockView.OnScrollPositionChanged eventHandlerScrollPositionListener = null;

        // Outer gate covering bits 0x1, 0x4 and 0x80 to 0x4000000. A pass triggered only by the
        // event handler (0x40) or an included binding (0x2, 0x8) skips every view-model read.
        if ((dirtyFlags & 0x7ffff85L) != 0) {
            // Every view-model block follows one pattern. Its mask combines the full-refresh bit,
            // the whole-view-model bit and the property's own bit, and a null view model reads as
            // false and so gives View.GONE. Here 0x4800001 carries bit 0x800000, which
            // onViewModelChanged sets for fieldId 139.
            if ((dirtyFlags & 0x4800001L) != 0) {
                // read viewModel != null ? viewModel.isNetworkErrorShown() : false
                boolean viewModelNetworkErrorShown = (((viewModel) != (null)) ? (viewModel.isNetworkErrorShown()) : (false));
                if ((dirtyFlags & 0x4800001L) != 0) {
                    if (viewModelNetworkErrorShown) {
                        dirtyFlags |= 17179869184L;
                    } else {
                        dirtyFlags |= 8589934592L;
                    }
                }
                networkErrorVisibility = viewModelNetworkErrorShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4400001L) != 0) {
                // read viewModel != null ? viewModel.isBlockDataShown() : false
                boolean viewModelBlockDataShown = (((viewModel) != (null)) ? (viewModel.isBlockDataShown()) : (false));
                if ((dirtyFlags & 0x4400001L) != 0) {
                    if (viewModelBlockDataShown) {
                        dirtyFlags |= 268435456L;
                    } else {
                        dirtyFlags |= 134217728L;
                    }
                }
                blockDataVisibility = viewModelBlockDataShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4000801L) != 0) {
                // read viewModel != null ? viewModel.getShowDiscoveryNetErr() : false
                boolean viewModelShowDiscoveryNetErr = (((viewModel) != (null)) ? (viewModel.getShowDiscoveryNetErr()) : (false));
                if ((dirtyFlags & 0x4000801L) != 0) {
                    if (viewModelShowDiscoveryNetErr) {
                        dirtyFlags |= 4294967296L;
                    } else {
                        dirtyFlags |= 2147483648L;
                    }
                }
                showDiscoveryNetErrVisibility = viewModelShowDiscoveryNetErr ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4100001L) != 0) {
                // read viewModel != null ? viewModel.isSlavePreloadShown() : false
                boolean viewModelSlavePreloadShown = (((viewModel) != (null)) ? (viewModel.isSlavePreloadShown()) : (false));
                if ((dirtyFlags & 0x4100001L) != 0) {
                    if (viewModelSlavePreloadShown) {
                        dirtyFlags |= 1099511627776L;
                    } else {
                        dirtyFlags |= 549755813888L;
                    }
                }
                slavePreloadVisibility = viewModelSlavePreloadShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4040001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubtitle()
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x4000001L) != 0) {
                // read viewModel != null ? viewModel.isLoadingShown() : false
                boolean viewModelLoadingShown = (((viewModel) != (null)) ? (viewModel.isLoadingShown()) : (false));
                if ((dirtyFlags & 0x4000001L) != 0) {
                    if (viewModelLoadingShown) {
                        dirtyFlags |= 281474976710656L;
                    } else {
                        dirtyFlags |= 140737488355328L;
                    }
                }
                loadingVisibility = viewModelLoadingShown ? View.VISIBLE : View.GONE;
            }
            // The hidden state here is View.INVISIBLE, not GONE, so the target keeps its layout
            // space; the clickable flag is the inverse of the visible flag.
            if ((dirtyFlags & 0x4000401L) != 0) {
                // read viewModel != null ? viewModel.isConnectVisible() : false
                boolean viewModelConnectVisible = (((viewModel) != (null)) ? (viewModel.isConnectVisible()) : (false));
                if ((dirtyFlags & 0x4000401L) != 0) {
                    if (viewModelConnectVisible) {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 18014398509481984L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 9007199254740992L;
                    }
                }
                connectVisibility = viewModelConnectVisible ? View.VISIBLE : View.INVISIBLE;
                connectClickable = !viewModelConnectVisible;
            }
            if ((dirtyFlags & 0x5000001L) != 0) {
                // read viewModel != null ? viewModel.isShowEmptyView() : false
                boolean viewModelShowEmptyView = (((viewModel) != (null)) ? (viewModel.isShowEmptyView()) : (false));
                if ((dirtyFlags & 0x5000001L) != 0) {
                    if (viewModelShowEmptyView) {
                        dirtyFlags |= 68719476736L;
                    } else {
                        dirtyFlags |= 34359738368L;
                    }
                }
                emptyViewVisibility = viewModelShowEmptyView ? View.VISIBLE : View.GONE;
            }
            // updateLiveDataRegistration moves slot 2 to whatever LiveData the current view model
            // returns, or clears it when that is null. Later values then arrive through
            // onBlocksChanged. The current value is read at once for this pass and stays null when
            // there is no LiveData.
            if ((dirtyFlags & 0x4000005L) != 0) {
                AnyThreadMutableLiveData<List<Block>> viewModelBlockData = null;
                if (viewModel != null) {
                    // read viewModel.getBlockData()
                    viewModelBlockData = viewModel.getBlockData();
                }
                updateLiveDataRegistration(2, viewModelBlockData);

                if (viewModelBlockData != null) {
                    // read viewModel.getBlockData().getValue()
                    viewModelBlockDataGetValue = viewModelBlockData.getValue();
                }
            }
            if ((dirtyFlags & 0x4001001L) != 0) {
                // read viewModel != null ? viewModel.getShowLoading() : false
                boolean viewModelShowLoading = (((viewModel) != (null)) ? (viewModel.getShowLoading()) : (false));
                if ((dirtyFlags & 0x4001001L) != 0) {
                    if (viewModelShowLoading) {
                        dirtyFlags |= 17592186044416L;
                    } else {
                        dirtyFlags |= 8796093022208L;
                    }
                }
                showLoadingVisibility = viewModelShowLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4008001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFlags()
                    viewModelFlags = viewModel.getFlags();
                }
            }
            if ((dirtyFlags & 0x4002001L) != 0) {
                // read viewModel != null ? viewModel.isDividerShown() : false
                boolean viewModelDividerShown = (((viewModel) != (null)) ? (viewModel.isDividerShown()) : (false));
                if ((dirtyFlags & 0x4002001L) != 0) {
                    if (viewModelDividerShown) {
                        dirtyFlags |= 70368744177664L;
                    } else {
                        dirtyFlags |= 35184372088832L;
                    }
                }
                dividerVisibility = viewModelDividerShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4000081L) != 0) {
                // read viewModel != null ? viewModel.isShowLoadingDone() : false
                boolean viewModelShowLoadingDone = (((viewModel) != (null)) ? (viewModel.isShowLoadingDone()) : (false));
                if ((dirtyFlags & 0x4000081L) != 0) {
                    if (viewModelShowLoadingDone) {
                        dirtyFlags |= 4503599627370496L;
                    } else {
                        dirtyFlags |= 2251799813685248L;
                    }
                }
                loadingDoneVisibility = viewModelShowLoadingDone ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4004001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getViewStatus()
                    viewModelViewStatus = viewModel.getViewStatus();
                }
            }
            if ((dirtyFlags & 0x4010001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoadmoreEnabled()
                    viewModelLoadmoreEnabled = viewModel.isLoadmoreEnabled();
                }
            }
            if ((dirtyFlags & 0x4080001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getIconPadding()
                    viewModelIconPadding = viewModel.getIconPadding();
                }
            }
            if ((dirtyFlags & 0x4000101L) != 0) {
                // read viewModel != null ? viewModel.getShowConnect() : false
                boolean viewModelShowConnect = (((viewModel) != (null)) ? (viewModel.getShowConnect()) : (false));
                if ((dirtyFlags & 0x4000101L) != 0) {
                    if (viewModelShowConnect) {
                        dirtyFlags |= 4398046511104L;
                    } else {
                        dirtyFlags |= 2199023255552L;
                    }
                }
                showConnectVisibility = viewModelShowConnect ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4200001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSwitchText()
                    viewModelSwitchText = viewModel.getSwitchText();
                }
            }
            if ((dirtyFlags & 0x4000201L) != 0) {
                // read viewModel != null ? viewModel.isLoadFailedShown() : false
                boolean viewModelLoadFailedShown = (((viewModel) != (null)) ? (viewModel.isLoadFailedShown()) : (false));
                if ((dirtyFlags & 0x4000201L) != 0) {
                    if (viewModelLoadFailedShown) {
                        dirtyFlags |= 1125899906842624L;
                    } else {
                        dirtyFlags |= 562949953421312L;
                    }
                }
                loadFailedVisibility = viewModelLoadFailedShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4020001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getContentText()
                    viewModelContentText = viewModel.getContentText();
                }
            }
            if ((dirtyFlags & 0x6000001L) != 0) {
                // read viewModel != null ? viewModel.isScrollVisible() : false
                boolean viewModelScrollVisible = (((viewModel) != (null)) ? (viewModel.isScrollVisible()) : (false));
                if ((dirtyFlags & 0x6000001L) != 0) {
                    if (viewModelScrollVisible) {
                        dirtyFlags |= 274877906944L;
                    } else {
                        dirtyFlags |= 137438953472L;
                    }
                }
                scrollVisibility = viewModelScrollVisible ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners are read only when bit 0x40 or a full refresh is set. With a null handler they
        // stay null and are passed on as null in the apply phase.
        if ((dirtyFlags & 0x4000040L) != 0) {
            if (eventHandler != null) {
                // read eventHandler::refreshListener
                eventHandlerRefreshListener = (eventHandler.refreshListener);
                // read eventHandler::blockBehaviorAction
                eventHandlerBlockBehaviorAction = (eventHandler.blockBehaviorAction);
                // read eventHandler::scrollPositionListener
                eventHandlerScrollPositionListener = (eventHandler.scrollPositionListener);
            }
        }

        // From here on, each value computed above is pushed under the same mask that produced it.
        if ((dirtyFlags & 0x4001001L) != 0) {
            this.progressBinding.setVisibilityValue(showLoadingVisibility);
        }
        if ((dirtyFlags & 0x4000081L) != 0) {
            this.contentFrame.setVisibility(loadingDoneVisibility);
            this.frameContainer.setVisibility(loadingDoneVisibility);
        }
        // Runs only on a full refresh, because these values come from string resources and a
        // constant, not from the view model.
        if ((dirtyFlags & 0x4000000L) != 0) {
            this.guideBinding.setTitleText(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
            this.guideBinding.setImageResId(0);
            this.guideBinding.setTryItText(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
        }
        if ((dirtyFlags & 0x4020001L) != 0) {
            this.guideBinding.setContentText(viewModelContentText);
        }
        if ((dirtyFlags & 0x4040001L) != 0) {
            this.guideBinding.setSubtitleText(viewModelSubtitle);
        }
        if ((dirtyFlags & 0x4080001L) != 0) {
            this.guideBinding.setIconPadding(viewModelIconPadding);
        }
        if ((dirtyFlags & 0x4000040L) != 0) {
            this.guideBinding.setEventHandler(eventHandler);
            this.waterView.setOnClickAction(eventHandlerBlockBehaviorAction);
            this.waterView.setOnScrollPositionChanged(eventHandlerScrollPositionListener);
            this.loadFailedBinding.setEventHandler(eventHandler);
            this.netErrorBinding.setErrorEventHandler(eventHandler);
            this.twinklingLayout.setOnRefreshListener(eventHandlerRefreshListener);
        }
        if ((dirtyFlags & 0x4100001L) != 0) {
            this.guideBinding.setProgressVisibility(slavePreloadVisibility);
        }
        if ((dirtyFlags & 0x4200001L) != 0) {
            this.guideBinding.setSwitchText(viewModelSwitchText);
        }
        if ((dirtyFlags & 0x4400001L) != 0) {
            this.guideBinding.setTextSize(blockDataVisibility);
        }
        if ((dirtyFlags & 0x4800001L) != 0) {
            this.guideBinding.setButtonVisibilityFlag(networkErrorVisibility);
        }
        // Bit 0x1 also hands the view model itself to the load-failed and net-error bindings,
        // which then bind from it in their own pass.
        if ((dirtyFlags & 0x4000001L) != 0) {
            this.guideBinding.setTitleColor(loadingVisibility);
            this.loadFailedBinding.setViewModel(viewModel);
            this.netErrorBinding.setErrorViewModel(viewModel);
        }
        if ((dirtyFlags & 0x5000001L) != 0) {
            this.guideBinding.setTitleColor2(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            this.guideBinding.setScrollVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0x4000005L) != 0) {
            this.waterView.setData(viewModelBlockDataGetValue);
        }
        if ((dirtyFlags & 0x4000201L) != 0) {
            this.loadFailedBinding.setLayoutVisibility(loadFailedVisibility);
        }
        if ((dirtyFlags & 0x4000401L) != 0) {
            this.netErrorBinding.setButtonVisibility(connectVisibility);
            this.netErrorBinding.setClickable(connectClickable);
        }
        if ((dirtyFlags & 0x4000801L) != 0) {
            this.netErrorBinding.setLayoutVisibility(showDiscoveryNetErrVisibility);
        }
        // The view model's int values go straight to the static adapters as the linear container's
        // top and bottom margins.
        if ((dirtyFlags & 0x4004001L) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.linearContainer, viewModelViewStatus);
        }
        if ((dirtyFlags & 0x4008001L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.linearContainer, viewModelFlags);
        }
        if ((dirtyFlags & 0x4010001L) != 0) {
            this.twinklingLayout.setEnableLoadmore(viewModelLoadmoreEnabled);
        }
        if ((dirtyFlags & 0x4000101L) != 0) {
            this.listLayout.setVisibility(showConnectVisibility);
        }
        if ((dirtyFlags & 0x4002001L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        // Included bindings run last, after this pass has pushed new values into them, so they
        // bind those values within this same call.
        executeBindingsOn(loadFailedBinding);
        executeBindingsOn(netErrorBinding);
        executeBindingsOn(progressBinding);
        executeBindingsOn(guideBinding);
    }
}
