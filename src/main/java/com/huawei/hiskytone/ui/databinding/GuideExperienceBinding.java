/*
 * Binds a RecommendViewModel and a RecommendFragmentEventHandler to a guide screen made of a guide
 * header include, a block list view, a pull-to-refresh layout, a scroll layout, an error view, a
 * network-error include and a loading include. Setters and observable callbacks only set bits in
 * dirtyFlags under a lock and ask for a rebind. executeBindings then takes and clears those bits,
 * reads only the view-model getters whose bits are set, and pushes the values into the views
 * before running the three included bindings. Bit 32 means a full refresh, bit 0 means the view
 * model was replaced, bit 8 means the handler changed, and bits 14 to 31 each stand for one
 * view-model field.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.RecommendFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.RecommendViewModel;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ErrorViewBindingAdapter;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.List;

/**
 * mapBindings fills nine slots: 0 rootFrame, 1 errorView, 2 scrollLayout, 3 refreshLayout, 4
 * waterView, 5 netErrorLayout, 6 headerView, 7 loadDataProgress, 8 the LinearLayout found by
 * R.id.component_layout.
 */
public class GuideExperienceBinding extends RecommendBinding {

    /**
     * Sized 9 so it matches the slot count passed to mapBindings; a smaller size would not cover
     * include slots 5 to 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);

    /**
     * Maps view ids that are not found by binding tag to their slot; here only component_layout,
     * which goes to slot 8.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The three layouts are included inside the view in slot 0, and the parallel arrays put
        // them in slots 5, 6 and 7, in that order, so each name, slot and layout must stay at the
        // same index.
        INCLUDES.setIncludes(0, new String[]{"net_error_layout", "guide_vsim_to_use_layout", "load_data_progress"},
                new int[]{5, 6, 7},
                new int[]{R.layout.net_error_layout, R.layout.guide_vsim_to_use_layout, R.layout.load_data_progress});
        // Slot 8 reaches the super constructor as the LinearLayout argument.
        VIEW_IDS.put(R.id.component_layout, 8);
    }

    /**
     * Included bindings; the constructor registers them as contained bindings, and
     * executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner each pass work on
     * to them.
     */
    @Nullable
    private final NetErrorLayoutBinding netErrorLayout;

    @NonNull
    private final FrameLayout rootFrame;

    @Nullable
    private final LoadDataProgressBinding loadDataProgress;

    @NonNull
    private final ErrorView errorView;

    /**
     * Cached so that later handler changes reuse one listener object instead of allocating a new
     * one.
     */
    private GuideClickListener clickListener;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces it with bit
     * 32 alone.
     */
    private long dirtyFlags = -1L;

    /**
     * Creates the binding for an inflated root view.
     *
     * @param component component
     * @param root  view
     */
    public GuideExperienceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the nine-slot array that the private
        // constructor casts by index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, INCLUDES, VIEW_IDS));
    }

    private GuideExperienceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 8, 6, 4, 3 and 2 to the superclass, together with 2 as the number of
        // observed local fields: id 0 is the view model and id 1 is the header binding, which
        // match the cases in onFieldChange.
        super(bindingComponent, root, 2, (LinearLayout) bindings[8], (GuideVsimToUseBinding) bindings[6], (WaterComponetView) bindings[4], (TwinklingRefreshLayout) bindings[3], (EmuiOverScrollLayout) bindings[2]);
        // Registers each included binding as contained in this one, right after the include is
        // assigned, for the header, the net-error and the loading includes.
        this.setContainedBinding(this.headerView);
        // The binding tags that mapBindings used to find these views are cleared once the views
        // are held in fields.
        this.waterView.setTag(null);
        this.netErrorLayout = (NetErrorLayoutBinding) bindings[5];
        this.setContainedBinding(this.netErrorLayout);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.loadDataProgress = (LoadDataProgressBinding) bindings[7];
        this.setContainedBinding(this.loadDataProgress);
        this.errorView = (ErrorView) bindings[1];
        this.errorView.setTag(null);
        this.refreshLayout.setTag(null);
        this.scrollLayout.setTag(null);
        this.setRootTag(root);

        // Must run after every field above is assigned, because invalidateAll calls into
        // netErrorLayout, headerView and loadDataProgress.
        this.invalidateAll();
    }

    /**
     * Only a whole-object change of the header binding counts; it sets bit 1 and returns true,
     * while any other field id returns false, so that change is not treated as handled.
     */
    private boolean onWrapperChanged(GuideVsimToUseBinding binding, int field) {
        if (field != UiBindingIds._all) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Maps each observable field of the view model to its own dirty bit, 14 to 31, so a single
     * field change only refreshes the views that read it. UiBindingIds._all means the whole object changed and
     * sets bit 0, which every block below also tests.
     */
    private boolean onViewModelChanged(RecommendViewModel viewModel, int field) {
        // Example: a change reported with UiBindingIds.V0 sets 1L << 31 = 0x80000000. In
        // executeBindings only the mask 0x180000001 contains that bit, so only isShowLoading is
        // read again and only loadDataProgress is updated.
        if (field == UiBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (field == UiBindingIds.Q0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 14;
            }
            return true;
        } else if (field == UiBindingIds.X0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 15;
            }
            return true;
        } else if (field == UiBindingIds.I) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 16;
            }
            return true;
        } else if (field == UiBindingIds.E0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 17;
            }
            return true;
        } else if (field == UiBindingIds.w0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 18;
            }
            return true;
        } else if (field == UiBindingIds.C) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 19;
            }
            return true;
        } else if (field == UiBindingIds.c) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 20;
            }
            return true;
        } else if (field == UiBindingIds.g0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 21;
            }
            return true;
        } else if (field == UiBindingIds.D) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 22;
            }
            return true;
        } else if (field == UiBindingIds.F) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 23;
            }
            return true;
        } else if (field == UiBindingIds.M) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 24;
            }
            return true;
        } else if (field == UiBindingIds.D0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 25;
            }
            return true;
        } else if (field == UiBindingIds.y) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 26;
            }
            return true;
        } else if (field == UiBindingIds.M0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 27;
            }
            return true;
        } else if (field == UiBindingIds.P0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 28;
            }
            return true;
        } else if (field == UiBindingIds.d1) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 29;
            }
            return true;
        } else if (field == UiBindingIds.F0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 30;
            }
            return true;
        } else if (field == UiBindingIds.V0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 31;
            }
            return true;
        }
        // Unknown field ids leave dirtyFlags untouched and report that nothing changed.
        return false;
    }

    /**
     * Stores the value in the inherited footer field only; unlike setViewModel, it sets no dirty
     * bit and asks for no rebind.
     */
    @Override
    public void setHeading(@Nullable String Heading) {
        this.footer = Heading;
    }

    /**
     * Stores the value in errorText only, without marking anything dirty or asking for a rebind.
     */
    @Override
    public void setSubheading(@Nullable String Subheading) {
        this.errorText = Subheading;
    }

    /**
     * Stores the value in emptyText only, without marking anything dirty or asking for a rebind.
     */
    @Override
    public void setFooter(@Nullable String Footer) {
        this.emptyText = Footer;
    }

    /**
     * Every view update below is guarded by a mask built as bit 32 | bit 0 | one field bit, so a
     * view is touched only on a full refresh, on a new view model, or when its own field changed.
     */
    @Override
    protected void executeBindings() {
        long flag;
        // Copying and clearing under the same lock the setters use means a change that arrives
        // during this pass sets a fresh bit for the next pass instead of being wiped out.
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into locals so the whole pass uses one view model and one handler, even if a
        // setter replaces the fields meanwhile.
        RecommendViewModel viewModel = this.viewModel;
        RecommendFragmentEventHandler uiHandler = this.pageConfig;
        int swipeVisibility;
        int lastedDaysVisibility;
        int timelineVisibility;
        String message;
        int processVisibility;
        boolean netErrorHidden;
        List<Block> waterBlockList;
        int loadingVisibility;
        int addEntryVisibility;
        int contentVisibility;
        boolean enableLoadMore;
        int progress;
        String headText;
        int errorViewVisibility;
        String subtitle;
        int connectedVisibility;
        String errorMessage;
        int netErrorVisibility;
        boolean footerEnough;
        int dataSwipeVisibility;
        // 0x1ffffc001 is bits 14 to 32 plus bit 0, so this block runs only when some view-model
        // input is dirty; example: only bit 8 set (handler change) skips all view-model reads.
        if ((0x1ffffc001L & flag) != 0L) {
            // 0x110000001 is bit 32 | bit 28 (UiBindingIds.P0) | bit 0, which limits the
            // isShowSetupNet read to a full refresh, a new view model or a P0 change.
            long swipeDirty = flag & 0x110000001L;
            // Preset to 8; the dataSwipe block below lowers it to 0 only when isShowConnect is
            // true.
            dataSwipeVisibility = 8;
            if (swipeDirty != 0L) {
                // A null view model counts as false, so every flag-driven view falls back to its
                // hidden value.
                boolean needOnSwipeListener = viewModel != null ? viewModel.isShowSetupNet() : false;
                if (swipeDirty != 0L) {
                    if (needOnSwipeListener) {
                        flag |= 274877906944L;
                    } else {
                        flag |= 137438953472L;
                    }
                }
                // Uses the Android visibility values: 0 is VISIBLE and 8 is GONE. These are passed
                // to headerView setters in the update block.
                swipeVisibility = !needOnSwipeListener ? 8 : 0;
            } else {
                swipeVisibility = 0;
            }
            long lastedDaysDirty = flag & 0x108000001L;
            if (lastedDaysDirty != 0L) {
                boolean hasMessageLastedDays = viewModel != null ? viewModel.isShowRenew() : false;
                if (lastedDaysDirty != 0L) {
                    if (hasMessageLastedDays) {
                        flag |= 17179869184L;
                    } else {
                        flag |= 8589934592L;
                    }
                }
                lastedDaysVisibility = !hasMessageLastedDays ? 8 : 0;
            } else {
                lastedDaysVisibility = 0;
            }
            long timelineDirty = flag & 0x102000001L;
            if (timelineDirty != 0L) {
                boolean showTimeline = viewModel != null ? viewModel.isShowEnableVSim() : false;
                if (timelineDirty != 0L) {
                    if (showTimeline) {
                        flag |= 281474976710656L;
                    } else {
                        flag |= 140737488355328L;
                    }
                }
                timelineVisibility = !showTimeline ? 8 : 0;
            } else {
                timelineVisibility = 0;
            }
            // String inputs use the same mask scheme; with a null view model they stay null and
            // the matching header setter receives null.
            if ((flag & 0x100800001L) != 0L && viewModel != null) {
                message = viewModel.getEnableVSimText();
            } else {
                message = null;
            }
            // 0x100000001 has no field bit, so isShowReconnect is read again only on a full
            // refresh or a new view model, never on a single-field change.
            long processDirty = flag & 0x100000001L;
            if (processDirty != 0L) {
                boolean showProcess = viewModel != null ? viewModel.isShowReconnect() : false;
                if (processDirty != 0L) {
                    if (showProcess) {
                        flag |= 18014398509481984L;
                    } else {
                        flag |= 9007199254740992L;
                    }
                }
                processVisibility = !showProcess ? 8 : 0;
            } else {
                processVisibility = 0;
            }
            if ((flag & 0x100200001L) != 0L && viewModel != null) {
                footerEnough = viewModel.isLoadComplete();
            } else {
                footerEnough = false;
            }
            long netErrorDirty = flag & 0x100004001L;
            if (netErrorDirty != 0L) {
                // showNetError drives two outputs: netErrorVisibility (0 when shown, 8 when not)
                // and netErrorHidden (its inverse). A null view model therefore gives 8 and true.
                boolean showNetError = viewModel != null ? viewModel.isShowNetWorkError() : false;
                if (netErrorDirty != 0L) {
                    if (showNetError) {
                        flag |= 0x100000000000L;
                        flag |= 72057594037927936L;
                    } else {
                        flag |= 0x80000000000L;
                        flag |= 36028797018963968L;
                    }
                }
                netErrorVisibility = showNetError ? 0 : 8;
                netErrorHidden = !showNetError;
            } else {
                netErrorVisibility = 0;
                netErrorHidden = false;
            }
            // Depends on bit 29 (UiBindingIds.d1): true gives 0, false keeps the preset 8, and the
            // not-dirty case sets 0, which is never applied because the update block uses the same
            // mask.
            long dataSwipeDirty = flag & 0x120000001L;
            if (dataSwipeDirty != 0L) {
                boolean supportDataSwipe = viewModel != null ? viewModel.isShowConnect() : false;
                if (dataSwipeDirty != 0L) {
                    if (supportDataSwipe) {
                        flag |= 70368744177664L;
                    } else {
                        flag |= 35184372088832L;
                    }
                }
                if (supportDataSwipe) {
                    dataSwipeVisibility = 0;
                }
            } else {
                dataSwipeVisibility = 0;
            }
            if ((flag & 0x100100001L) != 0L && viewModel != null) {
                waterBlockList = viewModel.getBlocks();
            } else {
                waterBlockList = null;
            }
            long loadingDirty = flag & 0x180000001L;
            // Preset to 4 (INVISIBLE); the addEntry block below sets 0 only when
            // isShowEnableVSimErr is true.
            addEntryVisibility = 4;
            if (loadingDirty != 0L) {
                boolean isLoading = viewModel != null ? viewModel.isShowLoading() : false;
                if (loadingDirty != 0L) {
                    if (isLoading) {
                        flag |= 4398046511104L;
                    } else {
                        flag |= 2199023255552L;
                    }
                }
                // Loading, content, error view and connection states use 4 (INVISIBLE) rather than
                // 8 when hidden.
                loadingVisibility = !isLoading ? 4 : 0;
            } else {
                loadingVisibility = 0;
            }
            long contentDirty = flag & 0x100040001L;
            if (contentDirty != 0L) {
                boolean showContent = viewModel != null ? viewModel.isShowBlockData() : false;
                if (contentDirty != 0L) {
                    if (showContent) {
                        flag |= 4503599627370496L;
                    } else {
                        flag |= 2251799813685248L;
                    }
                }
                contentVisibility = !showContent ? 4 : 0;
            } else {
                contentVisibility = 0;
            }
            if ((flag & 0x100080001L) != 0L && viewModel != null) {
                enableLoadMore = viewModel.isEnableLoadmore();
            } else {
                enableLoadMore = false;
            }
            if ((flag & 0x101000001L) != 0L && viewModel != null) {
                progress = viewModel.getStatus();
            } else {
                progress = 0;
            }
            if ((flag & 0x104000001L) != 0L && viewModel != null) {
                headText = viewModel.getDirectionalFlow();
            } else {
                headText = null;
            }
            long errorViewDirty = flag & 0x100020001L;
            if (errorViewDirty != 0L) {
                boolean showEmptyView = viewModel != null ? viewModel.isShowCommonError() : false;
                if (errorViewDirty != 0L) {
                    if (showEmptyView) {
                        flag |= 68719476736L;
                    } else {
                        flag |= 34359738368L;
                    }
                }
                errorViewVisibility = !showEmptyView ? 4 : 0;
            } else {
                errorViewVisibility = 0;
            }
            if ((flag & 0x100400001L) != 0L && viewModel != null) {
                subtitle = viewModel.getEnableVSimErrText();
            } else {
                subtitle = null;
            }
            long connectedDirty = flag & 0x100008001L;
            if (connectedDirty != 0L) {
                // Negates isNetworkNotConnected, while a null view model gives false, so
                // connectedVisibility becomes 4 both when the network is down and when there is no
                // view model.
                boolean isNetworkConnected = viewModel != null ? !viewModel.isNetworkNotConnected() : false;
                if (connectedDirty != 0L) {
                    if (isNetworkConnected) {
                        flag |= 1099511627776L;
                    } else {
                        flag |= 549755813888L;
                    }
                }
                connectedVisibility = isNetworkConnected ? 0 : 4;
            } else {
                connectedVisibility = 0;
            }
            long addEntryDirty = flag & 0x140000001L;
            if (addEntryDirty != 0L) {
                boolean showAddEntry = viewModel != null ? viewModel.isShowEnableVSimErr() : false;
                if (addEntryDirty != 0L) {
                    if (showAddEntry) {
                        flag |= 1125899906842624L;
                    } else {
                        flag |= 562949953421312L;
                    }
                }
                if (showAddEntry) {
                    addEntryVisibility = 0;
                }
            } else {
                addEntryVisibility = 0;
            }
            if ((flag & 0x100010001L) != 0L && viewModel != null) {
                errorMessage = viewModel.getDescription();
            } else {
                errorMessage = null;
            }
        } else {
            message = null;
            errorMessage = null;
            waterBlockList = null;
            headText = null;
            subtitle = null;
            swipeVisibility = 0;
            footerEnough = false;
            netErrorVisibility = 0;
            dataSwipeVisibility = 0;
            processVisibility = 0;
            lastedDaysVisibility = 0;
            timelineVisibility = 0;
            netErrorHidden = false;
            loadingVisibility = 0;
            addEntryVisibility = 0;
            contentVisibility = 0;
            enableLoadMore = false;
            progress = 0;
            errorViewVisibility = 0;
            connectedVisibility = 0;
        }
        // 0x100000100 is bit 32 | bit 8, so the listeners are rebound on a full refresh or after
        // setPageConfig, but not when only the view model changes.
        long handlerDirty = flag & 0x100000100L;
        ResultCallback10 blockBehaviorListener;
        BlockView.OnScrollPositionListener readyScrollPositionListener;
        RefreshListenerAdapter refreshListener;
        GuideClickListener guideClickListener;
        // A dirty handler that is null leaves every listener null, and the update block then
        // clears the click, scroll and refresh listeners.
        if (handlerDirty != 0L && uiHandler != null) {
            refreshListener = uiHandler.refreshListener;
            GuideClickListener listener = this.clickListener;
            // Created lazily on the first non-null handler and kept in clickListener for later
            // passes.
            if (listener == null) {
                listener = new GuideClickListener();
                this.clickListener = listener;
            }
            // layout stores the handler in the shared listener and returns it; uiHandler is
            // non-null on this path, so the listener itself comes back.
            guideClickListener = listener.layout(uiHandler);
            blockBehaviorListener = uiHandler.blockBehaviorListener;
            readyScrollPositionListener = uiHandler.blockScrollListener;
        } else {
            blockBehaviorListener = null;
            readyScrollPositionListener = null;
            guideClickListener = null;
            refreshListener = null;
        }
        // Bit 32 alone: the fixed button text, the title strings and step count 0 are written only
        // on a full refresh, not on a new view model.
        if ((flag & 0x100000000L) != 0L) {
            this.headerView.setButtonText(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
            this.headerView.setStepCount(0);
            this.headerView.setTitle(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
        }
        // The view-model update blocks repeat the masks used to compute their values, so each view
        // only receives a value computed in this same pass.
        if ((flag & 0x100400001L) != 0L) {
            this.headerView.setSubtitle(subtitle);
        }
        if ((flag & 0x100800001L) != 0L) {
            this.headerView.setHint(message);
        }
        if ((flag & 0x101000001L) != 0L) {
            this.headerView.setTitleRes(progress);
        }
        // headerView.setGuideItem and netErrorLayout.setNetErrorModel receive the handler itself,
        // possibly null, rather than one of its listeners.
        if (handlerDirty != 0L) {
            this.headerView.setGuideItem(uiHandler);
            this.waterView.setOnClickAction(blockBehaviorListener);
            this.waterView.setOnScrollPositionChanged(readyScrollPositionListener);
            this.netErrorLayout.setNetErrorModel(uiHandler);
            this.errorView.setOnClickListener(guideClickListener);
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((flag & 0x102000001L) != 0L) {
            this.headerView.setIconRes(timelineVisibility);
        }
        if ((flag & 0x104000001L) != 0L) {
            this.headerView.setDescription(headText);
        }
        if ((flag & 0x108000001L) != 0L) {
            this.headerView.setStepIndex(lastedDaysVisibility);
        }
        if ((flag & 0x110000001L) != 0L) {
            this.headerView.setProgressMax(swipeVisibility);
        }
        // setNetErrorState gets the whole view model, so the net-error include is refreshed with
        // it on a full refresh or when the model is replaced, alongside the reconnect flag.
        if ((flag & 0x100000001L) != 0L) {
            this.headerView.setProgressPercent(processVisibility);
            this.netErrorLayout.setNetErrorState(viewModel);
        }
        if ((flag & 0x120000001L) != 0L) {
            this.headerView.setProgressValue(dataSwipeVisibility);
        }
        if ((0x140000001L & flag) != 0L) {
            this.headerView.setButtonVisibility(addEntryVisibility);
        }
        if ((flag & 0x100100001L) != 0L) {
            this.waterView.setData(waterBlockList);
        }
        if ((flag & 0x100200001L) != 0L) {
            this.waterView.setEmptyFootEnabled(footerEnough);
        }
        // Both outputs come from isShowNetWorkError, so they are written together under bit 14
        // (UiBindingIds.Q0).
        if ((flag & 0x100004001L) != 0L) {
            this.netErrorLayout.setErrorCode(netErrorVisibility);
            this.netErrorLayout.setVisible(netErrorHidden);
        }
        if ((0x100008001L & flag) != 0L) {
            this.netErrorLayout.setRetryCount(connectedVisibility);
        }
        if ((flag & 0x180000001L) != 0L) {
            this.loadDataProgress.setProgress(loadingVisibility);
        }
        if ((0x100020001L & flag) != 0L) {
            this.errorView.setVisibility(errorViewVisibility);
        }
        if ((0x100010001L & flag) != 0L) {
            // Only the description text is passed; the other five arguments are null.
            ErrorViewBindingAdapter.setContent(this.errorView, errorMessage, null, null, null, null, null);
        }
        if ((0x100080001L & flag) != 0L) {
            this.refreshLayout.setEnableLoadmore(enableLoadMore);
        }
        if ((flag & 0x100040001L) != 0L) {
            this.scrollLayout.setVisibility(contentVisibility);
        }

        // Runs the included bindings at the end of this pass, after the values set above have
        // reached them, so they apply in the same frame.
        ViewDataBinding.executeBindingsOn(this.netErrorLayout);
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.loadDataProgress);
    }

    /**
     * Sets bit 8 and no view-model bits, so only the listener block and the handler-based setters
     * run on the next pass.
     */
    @Override
    public void setPageConfig(@Nullable RecommendFragmentEventHandler pageConfig) {
        this.pageConfig = pageConfig;

        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(UiBindingIds.N);
        super.requestRebind();
    }

    /**
     * updateRegistration watches the new model under local field id 0 and drops the old one, so
     * later property changes come to onFieldChange case 0; bit 0 then refreshes every
     * view-model-driven view.
     */
    @Override
    public void setViewModel(@Nullable RecommendViewModel viewModel) {
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    /**
     * Stores the value in status only, without marking anything dirty or asking for a rebind.
     */
    @Override
    public void setPageIndex(int pageIndex) {
        this.status = pageIndex;
    }

    /**
     * Checks this binding first, under the same lock as the writers, then each included binding,
     * so pending work in any of them counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.netErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.loadDataProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setItemCount(int itemCount) {
        this.pageIndex = itemCount;
    }

    /**
     * Assigns bit 32 rather than OR-ing it in; since every mask includes bit 32, the pass still
     * updates every view, and the included bindings are invalidated too before the rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4294967296L;
        }
        this.netErrorLayout.invalidateAll();
        this.headerView.invalidateAll();
        this.loadDataProgress.invalidateAll();
        requestRebind();
    }

    /**
     * Stores the value in heading only, without marking anything dirty or asking for a rebind.
     */
    @Override
    public void setEmptyText(@Nullable String emptyText) {
        this.heading = emptyText;
    }

    /**
     * Stores the value only; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Stores the value in itemCount only, without marking anything dirty or asking for a rebind.
     */
    @Override
    public void setStatus(int status) {
        this.itemCount = status;
    }

    /**
     * Stores the value in subheading only, without marking anything dirty or asking for a rebind.
     */
    @Override
    public void setErrorText(@Nullable String errorText) {
        this.subheading = errorText;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Routes observable callbacks by the local field id given to updateRegistration: 0 is the view
     * model and 1 is the header binding; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelChanged((RecommendViewModel) object, fieldId);
            case 1:
                return this.onWrapperChanged((GuideVsimToUseBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the owner on to all three included bindings so that they share this binding's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner variableId) {
        super.setLifecycleOwner(variableId);
        this.netErrorLayout.setLifecycleOwner(variableId);
        this.headerView.setLifecycleOwner(variableId);
        this.loadDataProgress.setLifecycleOwner(variableId);
    }

    /**
     * Casts the value to the type each setter expects; for the int and boolean setters a null
     * value fails on unboxing with a NullPointerException. Unknown ids return false so the caller
     * knows the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (UiBindingIds.c0 == variableId) {
            this.setViewModel((RecommendViewModel) variable);
        } else if (UiBindingIds.f0 == variableId) {
            this.setPageIndex(((Integer) (variable)));
        } else if (UiBindingIds.N0 == variableId) {
            this.setColumnCount(((Integer) (variable)));
        } else if (UiBindingIds.u1 == variableId) {
            this.setRefreshing(((Boolean) (variable)));
        } else if (UiBindingIds.c1 == variableId) {
            this.setStatus(((Integer) (variable)));
        } else if (UiBindingIds.O0 == variableId) {
            this.setSpacing(((Integer) (variable)));
        } else if (UiBindingIds.e == variableId) {
            this.setHeading((String) (variable));
        } else if (UiBindingIds.N == variableId) {
            this.setPageConfig((RecommendFragmentEventHandler) (variable));
        } else if (UiBindingIds.E == variableId) {
            this.setSubheading((String) (variable));
        } else if (UiBindingIds.J0 == variableId) {
            this.setEmptyText((String) (variable));
        } else if (UiBindingIds.G == variableId) {
            this.setFooter((String) (variable));
        } else if (UiBindingIds.p1 == variableId) {
            this.setErrorText((String) (variable));
        } else if (UiBindingIds.I0 == variableId) {
            this.setItemCount(((Integer) (variable)));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Click listener for errorView that forwards to the handler; a single instance is reused
     * through clickListener.
     */
    public static class GuideClickListener implements View.OnClickListener {
        private RecommendFragmentEventHandler uiHandler;

        /**
         * Returns null for a null handler, so errorView ends up with no listener rather than one
         * holding a null handler.
         */
        public GuideClickListener layout(RecommendFragmentEventHandler value) {
            this.uiHandler = value;
            return (value == null) ? null : this;
        }

        /**
         * Passes the clicked view to the stored handler's onViewShown.
         */
        @Override
        public void onClick(View arg0) {
            this.uiHandler.onViewShown(arg0);
        }
    }
}
