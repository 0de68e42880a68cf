/*
 * Binds an order list screen to its view model. Twelve observed slots cover ten boolean LiveData
 * values, the order list and two included child bindings, and each slot maps to one bit in
 * dirtyFlags. LiveData callbacks and setViewModel only set bits and request a rebind.
 * executeBindings takes those bits, reads only the view-model values they need, re-registers their
 * observers and calls the matching setters. The lifecycle owner, invalidation, pending checks and
 * the final execution pass are forwarded to the four included bindings, and three of them are
 * handed the view model.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.databinding.item.RecyclerViewDataBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModelImpl;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ErrorViewBindingAdapter;
import com.huawei.hms.network.networkkit.api.CardOrderState;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.List;

/**
 * Binding for the third-order fragment layout: pushes view-model LiveData values into the views,
 * and forwards lifecycle, invalidation and rebinds to the four included child bindings.
 */
public class ThirdOrderFragmentBindingImpl extends ThirdOrderFragmentBinding {

    /**
     * Built once in the static block and shared by every instance. mapBindings reads it to inflate
     * the includes into their slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        // Twenty binding slots, one per entry in the bindings array the constructor reads. Slots
        // 15 to 18 hold the included layouts and slot 19 the view found by id.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Each include maps a parent slot to the child binding's slot. For example, the progress
        // layout sits inside slot 0 and its binding is stored at slot 17.
        INCLUDES.setIncludes(0, new String[]{"load_data_progress"}, new int[]{17}, new int[]{R.layout.load_data_progress});
        INCLUDES.setIncludes(4, new String[]{"third_order_fragment_empty_layout"}, new int[]{15}, new int[]{R.layout.third_order_fragment_empty_layout});
        INCLUDES.setIncludes(6, new String[]{"third_order_footer_self_query"}, new int[]{16}, new int[]{R.layout.third_order_footer_self_query});
        INCLUDES.setIncludes(11, new String[]{"new_net_error_layout"}, new int[]{18}, new int[]{R.layout.new_net_error_layout});
        VIEW_IDS = new android.util.SparseIntArray();

        // The network error view has no binding expression, so it is found by id and stored in
        // slot 19.
        VIEW_IDS.put(R.id.network_error_view, 19);
    }

    /**
     * Slot 7. Its button click action comes from the view model's retry action.
     */
    @NonNull
    private final ErrorView errorView;

    /**
     * Slot 0, the layout that hosts the progress include stored in slot 17.
     */
    @NonNull
    private final LinearLayout rootLayout3;

    /**
     * Slot 9. It is shown or hidden by the bottom-visible LiveData in slot 10 (bit 0x400).
     */
    @NonNull
    private final LinearLayout bottomLayout;

    /**
     * Slot 11, which is also the parent of the net error include. Hiding it through the footer
     * flag (bit 0x200) therefore hides that include's views as well.
     */
    @NonNull
    private final LinearLayout footerLayout;

    /**
     * Slots 10, 12, 14 and 8 hold the four texts. They share textClickAction and textVisibility,
     * so they are always set together.
     */
    @NonNull
    private final EmuiTextView emptyText;

    @NonNull
    private final EmuiTextView retryText;

    @NonNull
    private final EmuiTextView actionText;

    /**
     * Slot 6, the parent of the footer include stored in slot 16.
     */
    @NonNull
    private final RefreshLinearLayout refreshLayout2;

    @NonNull
    private final EmuiTextView loadMoreText;

    /**
     * Child binding from slot 15, included into slot 4. It receives invalidation, the lifecycle
     * owner, pending checks and the view model from this binding.
     */
    @Nullable
    private final ThirdOrderFragmentEmptyBinding emptyBinding;

    /**
     * Child binding from slot 18, included into slot 11.
     */
    @Nullable
    private final NewNetErrorBinding netErrorBinding;

    /**
     * Bits 0x1 to 0x800 are the twelve observed slots (bit = 1 << slot id), 0x1000 is the view
     * model and 0x2000 is full invalidation. Bits from 0x4000 up only record chosen visibility
     * branches. The field is read and written only under synchronized(this).
     */
    private long dirtyFlags;

    public ThirdOrderFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 20-slot array that the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_IDS));
    }

    private ThirdOrderFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local fields match the observer ids 0 to 11 that onFieldChange switches on.
        super(bindingComponent, root, 12, (LinearLayoutCompat) bindings[13], (TwinklingRefreshLayout) bindings[4],
                (LoadDataProgressBinding) bindings[17], (LinearLayout) bindings[5], (ErrorView) bindings[19],
                (RefreshLinearLayout) bindings[1], (TwinklingRefreshLayout) bindings[2],
                (EmuiRecyclerView) bindings[3], (ThirdOrderFooterSelfQueryBinding) bindings[16]);

        // All bits are set until invalidateAll below narrows the mask to the single "rebind
        // everything" bit.
        dirtyFlags = -1L;

        rootLayout.setTag(null);
        refreshLayout.setTag(null);
        // The included progress binding must be registered as contained so its pending bindings
        // and lifecycle follow this binding.
        setContainedBinding(this.headerView);

        contentLayout.setTag(null);
        // Slots not passed to the superclass are unpacked here into this class's own fields. The
        // indexes must match the slot numbering in INCLUDES and VIEW_IDS, or the casts fail.
        rootLayout3 = (LinearLayout) bindings[0];
        rootLayout3.setTag(null);
        emptyText = (EmuiTextView) bindings[10];
        emptyText.setTag(null);
        footerLayout = (LinearLayout) bindings[11];
        footerLayout.setTag(null);
        netErrorBinding = (NewNetErrorBinding) bindings[18];
        setContainedBinding(this.netErrorBinding);

        retryText = (EmuiTextView) bindings[12];
        retryText.setTag(null);
        actionText = (EmuiTextView) bindings[14];
        actionText.setTag(null);
        emptyBinding = (ThirdOrderFragmentEmptyBinding) bindings[15];
        setContainedBinding(this.emptyBinding);

        refreshLayout2 = (RefreshLinearLayout) bindings[6];
        refreshLayout2.setTag(null);
        errorView = (ErrorView) bindings[7];
        errorView.setTag(null);
        loadMoreText = (EmuiTextView) bindings[8];
        loadMoreText.setTag(null);
        bottomLayout = (LinearLayout) bindings[9];
        bottomLayout.setTag(null);

        // footerView from the superclass is registered like the other three, so all four children
        // are contained.
        setContainedBinding(this.footerView);

        refreshContainer.setTag(null);
        listRefreshLayout.setTag(null);
        recyclerView.setTag(null);
        // setTag(null) clears the binding tags so they are not mistaken for nested bindings, and
        // the root is then tagged with this binding.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 (8192) is the "all" bit. Every mask tested in executeBindings includes it
            // (bits 0x3000), so one full pass rebinds every view. Any earlier pending bits are
            // replaced, not merged.
            dirtyFlags = 8192L;
        }
        // The four child bindings are invalidated too, so a full refresh reaches included layouts
        // and not only this binding's own views.
        this.emptyBinding.invalidateAll();
        this.footerView.invalidateAll();
        this.headerView.invalidateAll();
        this.netErrorBinding.invalidateAll();
        // requestRebind runs last, after the children are marked, so the scheduled pass rebinds
        // them through executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own dirty bits are checked first under the lock. The children are asked only when
            // this binding has nothing pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are queried outside this binding's lock, in a fixed order. The first child
        // with pending work ends the search.
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (netErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false so the caller can
        // tell that the variable was not consumed.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a wrong type. A null variable passes the cast
            // and sets a null view model.
            setViewModel((com.huawei.hiskytone.viewmodel.ThirdOrderViewModelImpl) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThirdOrderViewModelImpl viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1000 is the view-model bit. Every condition in executeBindings tests it, so a new
            // view model re-reads every LiveData and re-registers observers.
            dirtyFlags |= 0x1000L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed.
        // requestRebind then schedules the pass that reads the new view model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // The owner must reach the child bindings as well, or LiveData bound inside the includes
        // would not be observed.
        super.setLifecycleOwner(owner);
        emptyBinding.setLifecycleOwner(owner);
        footerView.setLifecycleOwner(owner);
        headerView.setLifecycleOwner(owner);
        netErrorBinding.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the first arguments passed to updateLiveDataRegistration in
        // executeBindings, and each id sets the dirty bit 1 << id. Ids 1 and 6 are the footer and
        // progress child bindings. An unknown id returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                // Each cast relies on executeBindings registering that exact type in that slot
                // number.
                return onDataVisibleChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onFooterChanged((ThirdOrderFooterSelfQueryBinding) object, fieldId);
            case 2 :
                return onListChanged((ListLiveData<CardOrderState>) object, fieldId);
            case 3 :
                return onEmptyChanged((BooleanLiveData) object, fieldId);
            case 4 :
                return onLoadMoreChanged((BooleanLiveData) object, fieldId);
            case 5 :
                return onRefreshingChanged((BooleanLiveData) object, fieldId);
            case 6 :
                return onLoadDataProgressChanged((LoadDataProgressBinding) object, fieldId);
            case 7 :
                return onProgressVisibleChanged((BooleanLiveData) object, fieldId);
            case 8 :
                return onContentVisibleChanged((BooleanLiveData) object, fieldId);
            case 9 :
                return onFooterVisibleChanged((BooleanLiveData) object, fieldId);
            case 10 :
                return onBottomVisibleChanged((BooleanLiveData) object, fieldId);
            case 11 :
                return onNetErrorChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onDataVisibleChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Individual property ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the footer child binding. Bit 0x2 lies outside every setter mask, but returning true
     * still schedules a pass, and that pass ends by executing the children.
     */
    private boolean onFooterChanged(ThirdOrderFooterSelfQueryBinding footerBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the order list. Bit 0x4 makes the next pass re-read the list and the item binder and
     * hand both to the recycler adapter.
     */
    private boolean onListChanged(ListLiveData<CardOrderState> ListLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 comes from getEmptyVisible. Bit 0x8 drives refreshLayout's visibility.
     */
    private boolean onEmptyChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 comes from getLoadMoreEnabled. Bit 0x10 toggles load-more on listRefreshLayout.
     */
    private boolean onLoadMoreChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getRefreshContainerVisible. Bit 0x20 drives refreshContainer's visibility.
     */
    private boolean onRefreshingChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the progress child binding. As with slot 1, bit 0x40 feeds no setter mask here but
     * still schedules the child pass.
     */
    private boolean onLoadDataProgressChanged(LoadDataProgressBinding progressBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 comes from getProgressVisible. Bit 0x80 reaches headerView.setProgressVisibility.
     */
    private boolean onProgressVisibleChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 comes from getContentVisible. Bit 0x100 drives contentLayout's visibility.
     */
    private boolean onContentVisibleChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 comes from getFooterVisible. Bit 0x200 drives footerLayout's visibility.
     */
    private boolean onFooterVisibleChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 comes from getBottomVisible. Bit 0x400 drives bottomLayout's visibility.
     */
    private boolean onBottomVisibleChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 holds getTextVisible. Bit 0x800 shows or hides all four texts.
     */
    private boolean onNetErrorChanged(BooleanLiveData BooleanLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during binding
        // set fresh bits and cause another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs meanwhile.
        ThirdOrderViewModelImpl viewModel = this.viewModel;
        // Each local is assigned only when its mask matches. Otherwise it holds 0 (View.VISIBLE),
        // false or null, and the setter guarded by the same mask does not run, so these defaults
        // never reach a view.
        int emptyVisibility;
        RefreshListenerAdapter refreshListener;
        int refreshContainerVisibility;
        int contentVisibility;
        List list;
        RecyclerItemBinder itemBinder;
        ClickActionWrapper<Void> retryAction;
        ClickActionWrapper<Void> textClickAction;
        int progressVisibility;
        int footerVisibility;
        int bottomVisibility;
        int rootVisibility;
        int textVisibility;
        boolean loadMoreEnabled;
        // 0x3fbd covers the view-model, all-rebind and LiveData bits except 0x2 and 0x40. Those
        // two are child bindings and need no value read here.
        if ((dirtyFlags & 0x3fbdL) != 0) {
            // Example: after setViewModel only 0x1000 is set. rootFlags = 0x1000 & 0x3001 =
            // 0x1000, so root visibility is re-read from the new view model and registered in slot
            // 0. Every later branch does the same, because every mask includes 0x1000.
            long rootFlags = dirtyFlags & 0x3001L;
            if (rootFlags != 0) {
                LiveData data = viewModel != null ? viewModel.getRootVisible() : null;
                // The LiveData is re-registered on each pass so that swapping the view model moves
                // the observer to the new instance. A null data value unregisters the slot.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a null value or missing LiveData into false, so an absent flag
                // hides the view (GONE).
                boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (rootFlags != 0) {
                    // These high bits record the chosen branch but are never tested below, so they
                    // do not change which setters run.
                    dirtyFlags |= visible ? 0x8000000L : 0x4000000L;
                }
                rootVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                rootVisibility = 0;
            }
            // The list and its item binder are read in the same branch, so the recycler adapter
            // always receives a pair taken from one view model.
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getOrderList();
                    itemBinder = viewModel.getItemBinder();
                } else {
                    data = null;
                    itemBinder = null;
                }
                updateLiveDataRegistration(2, data);
                // With no view model the list and binder are null, and the recycler adapter
                // receives nulls.
                list = data != null ? (List) data.getValue() : null;
            } else {
                list = null;
                itemBinder = null;
            }
            long emptyFlags = dirtyFlags & 0x3008L;
            if (emptyFlags != 0) {
                LiveData data = viewModel != null ? viewModel.getEmptyVisible() : null;
                updateLiveDataRegistration(3, data);
                boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (emptyFlags != 0) {
                    dirtyFlags |= visible ? 0x20000L : 0x10000L;
                }
                emptyVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                emptyVisibility = 0;
            }
            // Listeners and actions are read only on a view-model or full change, because they are
            // not LiveData-backed.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                refreshListener = viewModel.getRefreshListener();
                retryAction = viewModel.getRetryAction();
                textClickAction = viewModel.getTextClickAction();
            } else {
                refreshListener = null;
                retryAction = null;
                textClickAction = null;
            }
            // Load-more is a plain flag with no visibility mapping and no branch bit. A missing
            // LiveData or a null value disables it.
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData data = viewModel != null ? viewModel.getLoadMoreEnabled() : null;
                updateLiveDataRegistration(4, data);
                loadMoreEnabled = safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                loadMoreEnabled = false;
            }
            long refreshContainerFlags = dirtyFlags & 0x3020L;
            if (refreshContainerFlags != 0) {
                LiveData data = viewModel != null ? viewModel.getRefreshContainerVisible() : null;
                updateLiveDataRegistration(5, data);
                boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (refreshContainerFlags != 0) {
                    dirtyFlags |= visible ? 0x80000L : 0x40000L;
                }
                refreshContainerVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                refreshContainerVisibility = 0;
            }
            long progressFlags = dirtyFlags & 0x3080L;
            if (progressFlags != 0) {
                LiveData data = viewModel != null ? viewModel.getProgressVisible() : null;
                updateLiveDataRegistration(7, data);
                boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (progressFlags != 0) {
                    dirtyFlags |= visible ? 0x800000L : 0x400000L;
                }
                progressVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
            }
            long contentFlags = dirtyFlags & 0x3100L;
            if (contentFlags != 0) {
                LiveData data = viewModel != null ? viewModel.getContentVisible() : null;
                updateLiveDataRegistration(8, data);
                boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (contentFlags != 0) {
                    dirtyFlags |= visible ? 0x2000000L : 0x1000000L;
                }
                contentVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                contentVisibility = 0;
            }
            long footerFlags = dirtyFlags & 0x3200L;
            if (footerFlags != 0) {
                LiveData data = viewModel != null ? viewModel.getFooterVisible() : null;
                updateLiveDataRegistration(9, data);
                boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (footerFlags != 0) {
                    dirtyFlags |= visible ? 0x20000000L : 0x10000000L;
                }
                footerVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                footerVisibility = 0;
            }
            long bottomFlags = dirtyFlags & 0x3400L;
            if (bottomFlags != 0) {
                LiveData data = viewModel != null ? viewModel.getBottomVisible() : null;
                updateLiveDataRegistration(10, data);
                boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (bottomFlags != 0) {
                    dirtyFlags |= visible ? 0x8000L : 0x4000L;
                }
                bottomVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                bottomVisibility = 0;
            }
            long textFlags = dirtyFlags & 0x3800L;
            if (textFlags != 0) {
                LiveData data = viewModel != null ? viewModel.getTextVisible() : null;
                updateLiveDataRegistration(11, data);
                boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (textFlags != 0) {
                    dirtyFlags |= visible ? 0x200000L : 0x100000L;
                }
                textVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                textVisibility = 0;
            }
        } else {
            // Reached when no bit in 0x3fbd is set, for example when only 0x2 or 0x40 is set.
            // Every setter mask below lies within 0x3fbd, so none of these defaults is applied and
            // only the child passes run.
            progressVisibility = 0;
            contentVisibility = 0;
            textVisibility = 0;
            footerVisibility = 0;
            bottomVisibility = 0;
            emptyVisibility = 0;
            refreshListener = null;
            refreshContainerVisibility = 0;
            textClickAction = null;
            rootVisibility = 0;
            loadMoreEnabled = false;
            retryAction = null;
            list = null;
            itemBinder = null;
        }
        // Each setter runs only for its own mask, so a single LiveData change touches one view
        // group. For example, 0x8 alone reaches only refreshLayout.setVisibility.
        if ((dirtyFlags & 0x3001L) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.refreshLayout.setOnRefreshListener(refreshListener);
            // The same text click action is shared by the empty, retry, action and load-more
            // texts. Only the error view gets the retry action.
            ViewBindingAdapter.setClickAction(this.emptyText, textClickAction);
            // Three children receive the view model here. Their own passes run in the
            // executeBindingsOn calls at the end of this method.
            this.netErrorBinding.setViewModel(viewModel);
            ViewBindingAdapter.setClickAction(this.retryText, textClickAction);
            ViewBindingAdapter.setClickAction(this.actionText, textClickAction);
            this.emptyBinding.setViewModel(viewModel);
            ErrorViewBindingAdapter.setButtonClickAction(this.errorView, retryAction);
            ViewBindingAdapter.setClickAction(this.loadMoreText, textClickAction);
            this.listRefreshLayout.setOnRefreshListener(refreshListener);
            this.footerView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // The refreshLayout field's visibility is driven by the empty flag, not by a separate
            // refresh flag.
            this.refreshLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // headerView receives a computed visibility rather than the view model.
            this.headerView.setProgressVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // One text flag, slot 11 from getTextVisible, shows or hides all four text views
            // together.
            this.emptyText.setVisibility(textVisibility);
            this.retryText.setVisibility(textVisibility);
            this.actionText.setVisibility(textVisibility);
            this.loadMoreText.setVisibility(textVisibility);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.bottomLayout.setVisibility(bottomVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.refreshContainer.setVisibility(refreshContainerVisibility);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // loadMoreEnabled is false when the view model or its value is null, so load-more is
            // then disabled.
            this.listRefreshLayout.setEnableLoadmore(loadMoreEnabled);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // Runs on list changes (0x4), view model changes and full refresh. Both arguments come
            // from the same branch above.
            RecyclerViewDataBindingAdapter.setRecyclerViewBindData(this.recyclerView, list, itemBinder);
        }
        // Child bindings run after this binding's setters so they see the view model just passed
        // to them.
        executeBindingsOn(this.emptyBinding);
        executeBindingsOn(this.footerView);
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.netErrorBinding);
    }
}
