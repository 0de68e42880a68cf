/*
 * Binds a RecommendModel and a DestinationFragmentEventHandler to a preload screen made of a root
 * FrameLayout, an error view, a scrolling list with pull-to-refresh, a block list view and three
 * included layouts. Setters and model property callbacks only record bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-reads only the model values whose masks are dirty, and pushes them to the views and included
 * bindings. Bit 0 (a new view model) and bit 31 (a full invalidate) are in every model-driven
 * mask, so either one refreshes everything the model drives.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.DestinationFragmentEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.RecommendModel;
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
 * The view fields, the toolbar, viewModel, destination and the other bound values read and written
 * here are inherited from DestinationBinding, since this class does not declare them.
 */
public class PreloadLayoutBinding extends DestinationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One listener is kept and rebound on each destination change, so repeated updates do not
     * allocate; it is created lazily in executeBindings.
     */
    private RetryClickListener mRetryListener;

    /**
     * The initial -1 is overwritten with bit 31 by invalidateAll at the end of the constructor,
     * before any binding runs. Bit 0 is the view model, bit 1 the guide binding, bit 8 the
     * destination, bits 14 to 30 model properties and bit 31 a full refresh.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private final NetErrorLayoutBinding netErrorLayout;

    @NonNull
    private final FrameLayout rootLayout;

    @Nullable
    private final LoadDataProgressBinding loadDataProgress;

    @NonNull
    private final ErrorView errorView;

    static {
        // Eight slots match the count passed to mapBindings; slot 0, the root, owns the three
        // includes at slots 5, 6 and 7, each paired with its layout resource in array order.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0, new String[]{"net_error_layout", "guide_vsim_to_use_layout", "load_data_progress"},
            new int[]{5, 6, 7},
            new int[]{R.layout.net_error_layout, R.layout.guide_vsim_to_use_layout, R.layout.load_data_progress});
        // It is null because every bound view is found through its binding tag rather than by id
        // alone.
        sViewsWithIds = null;
    }

    public PreloadLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an eight-element array indexed as in
        // sIncludes. The private constructor casts each slot to a fixed type, so the layout and
        // these indices must stay in step or the casts throw ClassCastException.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PreloadLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: 0 for the view model registered in
        // setViewModel, and 1 for the guide binding handled in onFieldChange.
        super(bindingComponent, root, 2, (GuideVsimToUseBinding) bindings[6], (WaterComponetView) bindings[4],
            (EmuiOverScrollLayout) bindings[2], (TwinklingRefreshLayout) bindings[3]);
        // Marking included bindings as contained routes their rebind requests through this parent
        // binding.
        this.setContainedBinding(toolbar);
        // Clears the tag that mapBindings used to locate this view, so it does not stay on the
        // view after binding.
        this.waterComponetView.setTag(null);
        this.netErrorLayout = (NetErrorLayoutBinding) bindings[5];
        this.setContainedBinding(this.netErrorLayout);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadDataProgress = (LoadDataProgressBinding) bindings[7];
        this.setContainedBinding(this.loadDataProgress);
        this.errorView = (ErrorView) bindings[1];
        this.errorView.setTag(null);
        this.overScrollLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        this.setRootTag(root);
        // This must run last, after every included binding field is assigned, because
        // invalidateAll calls invalidateAll on each of them.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 31 marks every binding as dirty.
            this.mDirtyFlags = 2147483648L;
        }
        // Included bindings are invalidated as well, so their views are refreshed in the same pass
        // that ends with executeBindingsOn for each.
        this.netErrorLayout.invalidateAll();
        toolbar.invalidateAll();
        this.loadDataProgress.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock that writers hold, then each included binding is
        // asked, so pending work in any child counts as pending here.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.netErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.loadDataProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for an id this binding does not handle. For ids whose setter takes an int
        // or boolean, a null value throws NullPointerException on unboxing, and a value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        if (UiBindingIds.c0 == variableId) {
            this.setViewModel((RecommendModel) value);
        } else if (UiBindingIds.f0 == variableId) {
            this.setIconResId(((Integer) value ).intValue());
        } else if (UiBindingIds.N0 == variableId) {
            this.setStatus(((Integer) value ).intValue());
        } else if (UiBindingIds.u1 == variableId) {
            this.setLoading((Boolean) value);
        } else if (UiBindingIds.c1 == variableId) {
            this.setVisibility(((Integer) value ).intValue());
        } else if (UiBindingIds.O0 == variableId) {
            this.setBackgroundColor(((Integer) value ).intValue());
        } else if (UiBindingIds.e == variableId) {
            this.setTitle(( (String) value ));
        } else if (UiBindingIds.N == variableId) {
            this.setDestination((DestinationFragmentEventHandler) value);
        } else if (UiBindingIds.E == variableId) {
            this.setSubtitle((String) value);
        } else if (UiBindingIds.J0 == variableId) {
            this.setHint((String) value);
        } else if (UiBindingIds.G == variableId) {
            this.setButtonText((String) value);
        } else if (UiBindingIds.p1 == variableId) {
            this.setDescription((String) value);
        } else if (UiBindingIds.I0 == variableId) {
            this.setTextColor((int) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecommendModel viewModel) {
        // updateRegistration(0, ...) moves the property listener from the old model to the new
        // one, so later property changes arrive in onFieldChange with localFieldId 0. Passing null
        // only drops the registration.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 is part of every model mask in executeBindings, so a new model re-reads all
            // model values in the next pass.
            this.mDirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    public void setIconResId(int iconResId) {
        // Only stores into the inherited field; no dirty bit is set and no rebind is requested.
        // The same holds for the plain setters below.
        this.iconResId = iconResId;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean objChange = false;
        // The ids match the registrations: 0 from setViewModel and 1 for the guide binding counted
        // in the super constructor. Returning true makes the framework schedule a rebind; any
        // other id returns false.
        switch (localFieldId) {
            case 1:
                objChange = this.onChangeVsimLayout((GuideVsimToUseBinding) object, fieldId);
                break;
            case 0:
                objChange = this.onChangeViewModel((RecommendModel) object, fieldId);
                break;
            default:
                break;
        }
        return objChange;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included layouts observe with the same lifecycle as this
        // binding.
        this.netErrorLayout.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        this.loadDataProgress.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeVsimLayout(GuideVsimToUseBinding vsimLayout, int fieldId) {
        // Bit 1 is in none of the masks tested in executeBindings, so the pass it triggers only
        // re-runs the included bindings at its end.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(RecommendModel viewModel, int fieldId) {
        // Each model property has its own bit from 14 to 30, matching the masks in
        // executeBindings; for example UiBindingIds.Q0 sets 16384, which is bit 14, and that bit is tested
        // only by the connected check through mask 0x80004001.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == UiBindingIds.Q0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        } else if (fieldId == UiBindingIds.X0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        } else if (fieldId == UiBindingIds.I) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        } else if (fieldId == UiBindingIds.E0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        } else if (fieldId == UiBindingIds.w0) {
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
            }
            return true;
        } else if (fieldId == UiBindingIds.C) {
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
            }
            return true;
        } else if (fieldId == UiBindingIds.c) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576L;
            }
            return true;
        } else if (fieldId == UiBindingIds.D) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152L;
            }
            return true;
        } else if (fieldId == UiBindingIds.F) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304L;
            }
            return true;
        } else if (fieldId == UiBindingIds.M) {
            synchronized (this) {
                this.mDirtyFlags |= 8388608L;
            }
            return true;
        } else if (fieldId == UiBindingIds.D0) {
            synchronized (this) {
                this.mDirtyFlags |= 16777216L;
            }
            return true;
        } else if (fieldId == UiBindingIds.y) {
            synchronized (this) {
                this.mDirtyFlags |= 33554432L;
            }
            return true;
        } else if (fieldId == UiBindingIds.M0) {
            synchronized (this) {
                this.mDirtyFlags |= 67108864L;
            }
            return true;
        } else if (fieldId == UiBindingIds.P0) {
            synchronized (this) {
                this.mDirtyFlags |= 134217728L;
            }
            return true;
        } else if (fieldId == UiBindingIds.d1) {
            synchronized (this) {
                this.mDirtyFlags |= 268435456L;
            }
            return true;
        } else if (fieldId == UiBindingIds.F0) {
            synchronized (this) {
                this.mDirtyFlags |= 536870912L;
            }
            return true;
        } else if (fieldId == UiBindingIds.V0) {
            synchronized (this) {
                this.mDirtyFlags |= 1073741824L;
            }
            return true;
        }
        // Any other property id leaves the flags unchanged and returns false, so no rebind is
        // scheduled for it.
        return false;
    }

    @Override
    public void setDestination(@Nullable DestinationFragmentEventHandler destination) {
        // The destination is not registered as observable; only this setter marks bit 8, which
        // executeBindings tests together with bit 31 to rebuild the listeners.
        this.destination = destination;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        super.notifyPropertyChanged(UiBindingIds.N);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
    }

    @Override
    public void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while this pass runs
        // sets fresh bits and is handled by the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both are read once into locals, so the whole pass works on one model and one destination
        // even if a setter runs meanwhile.
        RecommendModel viewModel = this.viewModel;
        DestinationFragmentEventHandler destination = this.destination;
        int hintVisibility;
        int descriptionVisibility;
        int iconVisibility;
        String hint;
        int guideVisibility;
        boolean networkError;
        List<Block> blocks;
        int progressVisibility;
        int scrollVisibility;
        boolean loadMoreEnabled;
        int iconRes;
        String subtitle;
        int errorViewVisibility;
        String description;
        int errorVisibility;
        String errorMessage;
        int netContentVisibility;
        int buttonVisibility;
        int subtitleVisibility;
        // 0xffffc001 covers bit 0 and bits 14 and up; if none is set, only the destination or the
        // included bindings can need work. Example: a lone Q0 event gives dirtyFlags 16384; only
        // the connected mask 0x80004001 matches it, so only the network-state values are re-read
        // and applied, and every other local keeps a default that is never pushed.
        if ((0xffffc001L & dirtyFlags) != 0L) {
            // Mask 0x88000001 is bit 0, bit 27 (P0) and bit 31. Each block below follows this
            // shape: one model value is re-read only when its property bit, bit 0 or bit 31 is
            // set.
            long hintDirty = dirtyFlags & 0x88000001L;
            // Starts at GONE so a dirty but false isShowSetupNet further down leaves it GONE; only
            // the clean branch replaces it.
            subtitleVisibility = View.GONE;
            if (hintDirty != 0L) {
                boolean hintVisible = false;
                if (viewModel != null) {
                    hintVisible = viewModel.isShowEnableVSimErr();
                }
                if (hintDirty != 0L) {
                    dirtyFlags |= hintVisible ? 549755813888L : 274877906944L;
                }
                hintVisibility = hintVisible ? View.VISIBLE : View.GONE;
            } else {
                // The 0 is a placeholder; the apply step further down is guarded by this same
                // mask, which is clean here, so it never reaches a view.
                hintVisibility = 0;
            }
            long descriptionDirty = dirtyFlags & 0x84000001L;
            if (descriptionDirty != 0L) {
                boolean descriptionVisible = false;
                if (viewModel != null) {
                    descriptionVisible = viewModel.isShowEnableVSim();
                }
                if (descriptionDirty != 0L) {
                    dirtyFlags |= descriptionVisible ? 8589934592L : 4294967296L;
                }
                descriptionVisibility = descriptionVisible ? View.VISIBLE : View.GONE;
            } else {
                descriptionVisibility = 0;
            }
            long iconDirty = dirtyFlags & 0x81000001L;
            if (iconDirty != 0L) {
                boolean iconVisible = false;
                if (viewModel != null) {
                    iconVisible = viewModel.isShowRenew();
                }
                if (iconDirty != 0L) {
                    dirtyFlags |= iconVisible ? 140737488355328L : 70368744177664L;
                }
                iconVisibility = iconVisible ? View.VISIBLE : View.GONE;
            } else {
                iconVisibility = 0;
            }
            if ((dirtyFlags & 0x80400001L) != 0L && viewModel != null) {
                hint = viewModel.getEnableVSimText();
            } else {
                hint = null;
            }
            // 0x80000001 holds no property bit, so isShowReconnect is re-read only after a new
            // model or a full invalidate, never on a single property event.
            long guideDirty = dirtyFlags & 0x80000001L;
            if (guideDirty != 0L) {
                boolean guideVisible = false;
                if (viewModel != null) {
                    guideVisible = viewModel.isShowReconnect();
                }
                if (guideDirty != 0L) {
                    dirtyFlags |= guideVisible ? 9007199254740992L : 4503599627370496L;
                }
                guideVisibility = guideVisible ? View.VISIBLE : View.GONE;
            } else {
                guideVisibility = 0;
            }
            long connectedDirty = dirtyFlags & 0x80004001L;
            // This is the default for the F0 block further down: a dirty but false isShowConnect
            // leaves the value at INVISIBLE.
            buttonVisibility = View.INVISIBLE;
            if (connectedDirty != 0L) {
                boolean connected = false;
                if (viewModel != null) {
                    // A null model counts as not connected, so clearing the model shows the
                    // network error state.
                    connected = !viewModel.isNetworkNotConnected();
                }
                if (connectedDirty != 0L) {
                    if (connected) {
                        dirtyFlags = dirtyFlags | 0x800000000L | 36028797018963968L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000000L | 18014398509481984L;
                    }
                }
                // Example: connected gives VISIBLE and networkError false; disconnected or a null
                // model gives INVISIBLE and networkError true.
                netContentVisibility = connected ? View.VISIBLE : View.INVISIBLE;
                networkError = !connected;
            } else {
                netContentVisibility = 0;
                networkError = false;
            }
            long subtitleDirty = dirtyFlags & 0x90000001L;
            if (subtitleDirty != 0L) {
                boolean subtitleVisible = false;
                if (viewModel != null) {
                    subtitleVisible = viewModel.isShowSetupNet();
                }
                if (subtitleDirty != 0L) {
                    dirtyFlags |= subtitleVisible ? 35184372088832L : 17592186044416L;
                }
                if (subtitleVisible) {
                    subtitleVisibility = View.VISIBLE;
                }
            } else {
                subtitleVisibility = 0;
            }
            if ((dirtyFlags & 0x80100001L) != 0L && viewModel != null) {
                blocks = viewModel.getBlocks();
            } else {
                blocks = null;
            }
            // 0xc0000001 pairs bit 30 (V0) with bits 0 and 31, so a V0 event alone re-reads
            // isLoadingVisible.
            long progressDirty = dirtyFlags & 0xc0000001L;
            if (progressDirty != 0L) {
                boolean progressVisible = false;
                if (viewModel != null) {
                    progressVisible = viewModel.isLoadingVisible();
                }
                if (progressDirty != 0L) {
                    dirtyFlags |= progressVisible ? 8796093022208L : 4398046511104L;
                }
                progressVisibility = progressVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                progressVisibility = 0;
            }
            // Bit 18 (w0) drives the list visibility; a null model makes the list INVISIBLE rather
            // than GONE, as with the other INVISIBLE cases below.
            long scrollDirty = dirtyFlags & 0x80040001L;
            if (scrollDirty != 0L) {
                boolean contentVisible = false;
                if (viewModel != null) {
                    contentVisible = viewModel.isListLayoutVisible();
                }
                if (scrollDirty != 0L) {
                    dirtyFlags |= contentVisible ? 2251799813685248L : 1125899906842624L;
                }
                scrollVisibility = contentVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                scrollVisibility = 0;
            }
            if ((dirtyFlags & 0x80080001L) != 0L && viewModel != null) {
                loadMoreEnabled = viewModel.isEnableLoadmore();
            } else {
                loadMoreEnabled = false;
            }
            if ((dirtyFlags & 0x80800001L) != 0L && viewModel != null) {
                iconRes = viewModel.getStatus();
            } else {
                iconRes = 0;
            }
            if ((dirtyFlags & 0x82000001L) != 0L && viewModel != null) {
                subtitle = viewModel.getDirectionalFlow();
            } else {
                subtitle = null;
            }
            long errorViewDirty = dirtyFlags & 0x80020001L;
            if (errorViewDirty != 0L) {
                boolean errorViewVisible = false;
                if (viewModel != null) {
                    errorViewVisible = viewModel.isErrorVisible();
                }
                if (errorViewDirty != 0L) {
                    dirtyFlags |= errorViewVisible ? 137438953472L : 68719476736L;
                }
                errorViewVisibility = errorViewVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                errorViewVisibility = 0;
            }
            if ((dirtyFlags & 0x80200001L) != 0L && viewModel != null) {
                description = viewModel.getEnableVSimErrText();
            } else {
                description = null;
            }
            long netErrorDirty = dirtyFlags & 0x80008001L;
            if (netErrorDirty != 0L) {
                boolean netErrorVisible = false;
                if (viewModel != null) {
                    netErrorVisible = viewModel.isNetworkErrorVisible();
                }
                if (netErrorDirty != 0L) {
                    dirtyFlags |= netErrorVisible ? 2199023255552L : 1099511627776L;
                }
                errorVisibility = netErrorVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                errorVisibility = 0;
            }
            long buttonDirty = dirtyFlags & 0xa0000001L;
            if (buttonDirty != 0L) {
                boolean buttonVisible = false;
                if (viewModel != null) {
                    buttonVisible = viewModel.isShowConnect();
                }
                if (buttonDirty != 0L) {
                    dirtyFlags |= buttonVisible ? 562949953421312L : 281474976710656L;
                }
                if (buttonVisible) {
                    buttonVisibility = View.VISIBLE;
                }
            } else {
                buttonVisibility = 0;
            }
            if ((dirtyFlags & 0x80010001L) != 0L && viewModel != null) {
                errorMessage = viewModel.getEmptyText();
            } else {
                errorMessage = null;
            }
        } else {
            // No model bit is dirty, so these defaults are never applied: every apply step below
            // that uses them tests a mask that is clean here.
            hint = null;
            errorMessage = null;
            blocks = null;
            subtitle = null;
            description = null;
            hintVisibility = 0;
            netContentVisibility = 0;
            buttonVisibility = 0;
            guideVisibility = 0;
            subtitleVisibility = 0;
            descriptionVisibility = 0;
            iconVisibility = 0;
            networkError = false;
            progressVisibility = 0;
            scrollVisibility = 0;
            loadMoreEnabled = false;
            iconRes = 0;
            errorViewVisibility = 0;
            errorVisibility = 0;
        }
        // Bit 8 from setDestination or bit 31 from invalidateAll selects the listener rebuild.
        long destinationDirty = dirtyFlags & 0x80000100L;
        RefreshListenerAdapter refreshListener;
        ResultCallback10 clickAction;
        RetryClickListener retryListener;
        // With a null destination all three listeners stay null, and the apply step below still
        // runs, detaching the earlier listeners from the views.
        if (destinationDirty != 0L && destination != null) {
            refreshListener = destination.refreshCallback;
            RetryClickListener listener = this.mRetryListener;
            if (listener == null) {
                listener = new RetryClickListener();
                this.mRetryListener = listener;
            }
            // bind never receives null here because of the check above, so the returned listener
            // is always the shared instance.
            retryListener = listener.bind(destination);
            clickAction = destination.blockBehaviorCallback;
        } else {
            clickAction = null;
            retryListener = null;
            refreshListener = null;
        }
        // Bit 31 alone guards these: the strings come from resources and do not depend on the
        // model, so they are set only on a full invalidate.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            toolbar.setTitle(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
            toolbar.setStepCount(0);
            toolbar.setHint(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
        }
        if ((dirtyFlags & 0x80200001L) != 0L) {
            toolbar.setSubtitle(description);
        }
        if ((dirtyFlags & 0x80400001L) != 0L) {
            toolbar.setButtonText(hint);
        }
        if ((dirtyFlags & 0x80800001L) != 0L) {
            toolbar.setTitleRes(iconRes);
        }
        // This is guarded by the dirty bit rather than the null check, so a null destination
        // pushes null listeners and clears the previous ones.
        if (destinationDirty != 0L) {
            toolbar.setGuideItem(destination);
            this.waterComponetView.setOnClickAction(clickAction);
            this.netErrorLayout.setNetErrorModel(destination);
            this.errorView.setOnClickListener(retryListener);
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0x81000001L) != 0L) {
            toolbar.setStepIndex(iconVisibility);
        }
        if ((dirtyFlags & 0x82000001L) != 0L) {
            toolbar.setDescription(subtitle);
        }
        if ((dirtyFlags & 0x84000001L) != 0L) {
            toolbar.setIconRes(descriptionVisibility);
        }
        if ((dirtyFlags & 0x88000001L) != 0L) {
            toolbar.setButtonVisibility(hintVisibility);
        }
        // The same two bits that gate isShowReconnect also hand the model, possibly null, to the
        // net error layout.
        if ((dirtyFlags & 0x80000001L) != 0L) {
            toolbar.setProgressPercent(guideVisibility);
            this.netErrorLayout.setNetErrorState(viewModel);
        }
        if ((dirtyFlags & 0x90000001L) != 0L) {
            toolbar.setProgressMax(subtitleVisibility);
        }
        if ((dirtyFlags & 0xa0000001L) != 0L) {
            toolbar.setProgressValue(buttonVisibility);
        }
        if ((dirtyFlags & 0x80100001L) != 0L) {
            this.waterComponetView.setData(blocks);
        }
        // With the Q0 example above, this is the only model-driven step that runs.
        if ((dirtyFlags & 0x80004001L) != 0L) {
            this.netErrorLayout.setErrorCode(netContentVisibility);
            this.netErrorLayout.setVisible(networkError);
        }
        if ((dirtyFlags & 0x80008001L) != 0L) {
            this.netErrorLayout.setRetryCount(errorVisibility);
        }
        if ((dirtyFlags & 0xc0000001L) != 0L) {
            this.loadDataProgress.setProgressVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x80020001L) != 0L) {
            this.errorView.setVisibility(errorViewVisibility);
        }
        if ((dirtyFlags & 0x80010001L) != 0L) {
            ErrorViewBindingAdapter.setContent(this.errorView, errorMessage, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x80040001L) != 0L) {
            this.overScrollLayout.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0x80080001L) != 0L) {
            this.refreshLayout.setEnableLoadmore(loadMoreEnabled);
        }
        // The included bindings run last, so they see the values set on them earlier in this pass.
        ViewDataBinding.executeBindingsOn(this.netErrorLayout);
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(this.loadDataProgress);
    }

    /**
     * Holds the current destination and forwards clicks to it. bind returns null for a null
     * destination, so its result can be passed directly to setOnClickListener to clear the
     * listener.
     */
    public static class RetryClickListener implements View.OnClickListener {
        private DestinationFragmentEventHandler destination;

        public RetryClickListener bind(DestinationFragmentEventHandler destination) {
            this.destination = destination;
            return destination == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Relies on bind having stored a non-null destination; executeBindings attaches this
            // listener only after such a call.
            this.destination.onViewShown(view);
        }
    }
}
