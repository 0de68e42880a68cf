/*
 * Binds a DiagnoseProblemViewModel, an event handler and an adapter to a screen built from a list
 * view and four included layouts. Setters and change callbacks from observed objects OR bits into
 * a 64-bit dirty mask and request a rebind; executeBindings snapshots and clears the mask, reads
 * the view model's state flags to choose a visibility for each part, and pushes handler, model,
 * adapter and visibilities into the views and included bindings, then runs the included bindings'
 * own pending work. Bit 0x10000 marks a full refresh and is part of every mask tested, so the
 * first pass updates everything.
 */
package com.huawei.hiskytone.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.DiagnoseProblemEventHandler;
import com.huawei.hiskytone.ui.databinding.CommonEmptyLayoutBinding;
import com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding;
import com.huawei.hiskytone.ui.databinding.NetErrorLayoutBinding;
import com.huawei.hiskytone.viewmodel.DiagnoseProblemViewModel;
import com.huawei.skytone.widget.emui.EmuiListView;

public class DiagnoseProblemLayoutBindingImpl extends DiagnoseProblemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The four layouts fill slots 2 to 5 under root slot 0: net error 2, progress 3, load
        // failed 4, empty 5, matching the casts in the private constructor; slot 1 is the list
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"net_error_layout", "load_data_progress",
                "load_failed_double_desc_with_phone_number_layout", "common_empty_layout"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.net_error_layout, R.layout.load_data_progress,
                R.layout.load_failed_double_desc_with_phone_number_layout,
                R.layout.common_empty_layout});
        sViewsWithIds = null;
    }
    /**
     * Created lazily in executeBindings and reused, so later passes only swap the handler it
     * forwards to.
     */
    private OnItemClickListenerImpl onItemClickListener;
    @NonNull
    private final RelativeLayout rootLayout;

    public DiagnoseProblemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, list view and the four included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DiagnoseProblemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, the ids 0 to 4 that onFieldChange
        // dispatches: 0 to 3 the included bindings, 4 the view model.
        super(bindingComponent, root, 5
            , (NetErrorLayoutBinding) bindings[2]
            , (CommonEmptyLayoutBinding) bindings[5]
            , (LoadFailedDoubleDescWithPhoneNumberLayoutBinding) bindings[4]
            , (EmuiListView) bindings[1]
            , (LoadDataProgressBinding) bindings[3]
            );
        this.listView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass applies every value, including the fixed
        // empty text and icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops pending bits, but nothing is lost because 0x10000 is
                // in every mask tested; the included bindings are invalidated too so they fully
                // rebind when executeBindingsOn runs them.
                mDirtyFlags = 0x10000L;
        }
        netErrorBinding.invalidateAll();
        progressBinding.invalidateAll();
        loadFailedBinding.invalidateAll();
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, so callers waiting for bindings wait
        // for the children as well.
        if (netErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (loadFailedBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is routed to its setter; an unmatched id returns false. The (Integer) cast is
        // unboxed for setListVisibility, so a null value for id 113 throws NullPointerException.
        if (139 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setEventHandler((DiagnoseProblemEventHandler) variable);
        }
        else if (113 == variableId) {
            setListVisibility((Integer) variable);
        }
        else if (110 == variableId) {
            setEmptyDrawable((Drawable) variable);
        }
        else if (23 == variableId) {
            setAdapter((BaseAdapter) variable);
        }
        else if (125 == variableId) {
            setViewModel((DiagnoseProblemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This setter, setListVisibility and setEmptyDrawable only store the field: they set no dirty
     * bit and request no rebind, and executeBindings does not read these fields.
     */
    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }
    @Override
    public void setEventHandler(@Nullable DiagnoseProblemEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x40 makes the next pass rewire the list's item click listener and hand the
            // handler to the net-error and load-failed bindings.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setListVisibility(int listVisibility) {
        this.listVisibility = listVisibility;
    }
    public void setEmptyDrawable(@Nullable Drawable emptyDrawable) {
        this.emptyDrawable = emptyDrawable;
    }
    @Override
    public void setAdapter(@Nullable BaseAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            // Bit 0x200 is tested only by the block that calls setAdapter on the list view.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DiagnoseProblemViewModel viewModel) {
        // Registering under local id 4 makes the view model observed, so its property changes come
        // back through onFieldChange case 4; a replaced model is no longer reported.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to every included binding so lifecycle-aware data in them is
        // observed with one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        netErrorBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
        loadFailedBinding.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true reports that the change affects this binding, which leads the base class
        // to schedule a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBinding((LoadDataProgressBinding) object, fieldId);
            case 1 :
                return onChangeLoadFailedBinding((LoadFailedDoubleDescWithPhoneNumberLayoutBinding) object, fieldId);
            case 2 :
                return onChangeEmptyBinding((CommonEmptyLayoutBinding) object, fieldId);
            case 3 :
                return onChangeNetErrorBinding((NetErrorLayoutBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((DiagnoseProblemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBinding(LoadDataProgressBinding ProgressBinding, int fieldId) {
        // Field id 0 reports a change of the whole object. The child bits 0x1 to 0x8 are not in
        // any mask tested by executeBindings, so they only cause a pass to run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadFailedBinding(LoadFailedDoubleDescWithPhoneNumberLayoutBinding LoadFailedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyBinding(CommonEmptyLayoutBinding EmptyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetErrorBinding(NetErrorLayoutBinding NetErrorBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 reuses 0x10, the same bit setViewModel raises, so all view-model values are
     * recomputed; every other id sets one bit tested by one or two visibility blocks. Example: id
     * 27 sets 0x1000, which only mask 0x11010 contains, so only the progress visibility is
     * recomputed and applied.
     */
    private boolean onChangeViewModel(DiagnoseProblemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 173) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 181) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int listViewVisibility = 0;
        // Stays null when the handler is null, so the list's click listener is cleared rather than
        // left pointing at an old handler.
        OnItemClickListenerImpl itemClickListener = null;
        DiagnoseProblemEventHandler eventHandler = this.eventHandler;
        int netErrorVisibility = 0;
        int emptyVisibility = 0;
        BaseAdapter adapter = this.adapter;
        int progressVisibility = 0;
        int loadFailedVisibility = 0;
        DiagnoseProblemViewModel viewModel = this.viewModel;

        // The listener is rebuilt only on a handler change or full refresh, and only for a
        // non-null handler.
        if ((dirtyFlags & 0x10040L) != 0 && eventHandler != null) {
            OnItemClickListenerImpl listener;
            if (onItemClickListener == null) {
                listener = new OnItemClickListenerImpl();
                onItemClickListener = listener;
            } else {
                listener = onItemClickListener;
            }
            itemClickListener = listener.setValue(eventHandler);
        }
        int contentVisibility;
        // 0x1fc10 is the union of the view-model bits and the full-refresh bit; if none is set,
        // the locals keep 0, which is View.VISIBLE, but no apply block below runs because each
        // re-tests its own mask.
        if ((dirtyFlags & 0x1fc10L) != 0) {
            // A null view model counts as false here and in each block below, so every part is
            // hidden when no model is bound.
            if ((dirtyFlags & 0x12010L) != 0) {
                boolean loadFailedVisible;
                if (viewModel != null) {
                    loadFailedVisible = viewModel.getOtherError();
                } else {
                    loadFailedVisible = false;
                }
                if ((dirtyFlags & 0x12010L) != 0) {
                    if (loadFailedVisible) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // getOtherError true gives VISIBLE, false gives GONE, which removes the layout
                // from view and frees its space.
                loadFailedVisibility = loadFailedVisible ? View.VISIBLE : View.GONE;
            } else {
                loadFailedVisibility = 0;
            }
            // Recomputed on bit 0x1000 (id 27), a view-model change or a full refresh.
            if ((dirtyFlags & 0x11010L) != 0) {
                boolean progressVisible;
                if (viewModel != null) {
                    progressVisible = viewModel.getLoading();
                } else {
                    progressVisible = false;
                }
                if ((dirtyFlags & 0x11010L) != 0) {
                    if (progressVisible) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                progressVisibility = progressVisible ? View.VISIBLE : View.GONE;
            }
            // Recomputed on bit 0x400 (id 173); the same getter also feeds the content visibility
            // below.
            if ((dirtyFlags & 0x10410L) != 0) {
                boolean netErrorVisible;
                if (viewModel != null) {
                    netErrorVisible = viewModel.getNetworkError();
                } else {
                    netErrorVisible = false;
                }
                if ((dirtyFlags & 0x10410L) != 0) {
                    if (netErrorVisible) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                netErrorVisibility = netErrorVisible ? View.VISIBLE : View.GONE;
            }
            // Recomputed on bit 0x8000 (id 159); the result drives the list view itself.
            if ((dirtyFlags & 0x18010L) != 0) {
                boolean listVisible;
                if (viewModel != null) {
                    listVisible = viewModel.getSuccess();
                } else {
                    listVisible = false;
                }
                if ((dirtyFlags & 0x18010L) != 0) {
                    if (listVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                listViewVisibility = listVisible ? View.VISIBLE : View.GONE;
            }
            // Recomputed on bit 0x4000 (id 181); the result drives the empty layout's root view.
            if ((dirtyFlags & 0x14010L) != 0) {
                boolean emptyVisible;
                if (viewModel != null) {
                    emptyVisible = viewModel.getNoData();
                } else {
                    emptyVisible = false;
                }
                if ((dirtyFlags & 0x14010L) != 0) {
                    if (emptyVisible) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                emptyVisibility = emptyVisible ? View.VISIBLE : View.GONE;
            }
            // Recomputed on bit 0x400 or 0x800, that is ids 173 or 54, as well as a model change
            // or full refresh.
            if ((dirtyFlags & 0x10c10L) != 0) {
                boolean contentVisible;
                if (viewModel != null) {
                    contentVisible = viewModel.getNetworkError();
                } else {
                    contentVisible = false;
                }
                if ((dirtyFlags & 0x10c10L) != 0) {
                    if (contentVisible) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    }
                }
                // INVISIBLE rather than GONE, so the hidden content layout still takes up its
                // space.
                contentVisibility = contentVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                contentVisibility = 0;
            }
        } else {
            progressVisibility = 0;
            emptyVisibility = 0;
            netErrorVisibility = 0;
            contentVisibility = 0;
            listViewVisibility = 0;
        }
        if ((dirtyFlags & 0x10040L) != 0) {
                // The handler is passed even when null, which clears it in both included bindings.
                this.netErrorBinding.setNetErrorModel(eventHandler);
                this.loadFailedBinding.setHandler(eventHandler);
                this.listView.setOnItemClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x10010L) != 0) {
                // The whole model goes to both included bindings whenever it is replaced or
                // reports a change of all its properties.
                this.netErrorBinding.setNetErrorState(viewModel);
                this.loadFailedBinding.setModel(viewModel);
        }
        if ((dirtyFlags & 0x10410L) != 0) {
                this.netErrorBinding.getRoot().setVisibility(netErrorVisibility);
        }
        if ((dirtyFlags & 0x10c10L) != 0) {
                this.netErrorBinding.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
                // Fixed text and icon are set only on a full refresh, since no setter changes
                // them.
                this.emptyBinding.setText(getRoot().getResources().getString(R.string.diagnose_no_data));
                this.emptyBinding.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_empty_order));
        }
        if ((dirtyFlags & 0x14010L) != 0) {
                this.emptyBinding.getRoot().setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x12010L) != 0) {
                this.loadFailedBinding.setVisibility(loadFailedVisibility);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.listView.setVisibility(listViewVisibility);
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            this.listView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x11010L) != 0) {
                this.progressBinding.setProgressVisibility(progressVisibility);
        }
        // The children run last, so values pushed into them above take effect in this same pass.
        executeBindingsOn(netErrorBinding);
        executeBindingsOn(progressBinding);
        executeBindingsOn(loadFailedBinding);
        executeBindingsOn(emptyBinding);
    }
    // Listener Stub Implementations
    public static class OnItemClickListenerImpl implements AdapterView.OnItemClickListener{
        private DiagnoseProblemEventHandler value;
        /**
         * Returning null for a null handler lets executeBindings clear the list's listener instead
         * of installing one with nothing behind it.
         */
        public OnItemClickListenerImpl setValue(DiagnoseProblemEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            // Forwards the view, item view, position and row id unchanged to the handler's
            // onFaqItemClick.
            this.value.onFaqItemClick(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
