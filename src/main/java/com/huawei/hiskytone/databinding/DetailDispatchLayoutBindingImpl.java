/*
 * Binds the detail-dispatch page: a root LinearLayout holding four included layouts, namely the
 * title bar, the retrieve-failed panel, the network-error panel and the loading progress. The
 * model sets the root's horizontal padding and decides which panel is visible. The handler goes to
 * the title bar and both error panels, and the title goes to the title bar. Setters and observed
 * model property changes set bits in mDirtyFlags. executeBindings takes those bits, computes only
 * the values whose bits are set, pushes them into the child bindings and finally runs each child's
 * own pending bindings.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.DetailDispatchEventHandler;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;

public class DetailDispatchLayoutBindingImpl extends DetailDispatchLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots: index 0 is the root LinearLayout and indexes 1 to 4 are the four
        // includes listed here. All four are placed under the root, in this order.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"ui_title_appbar", "detail_dispatch_retrieve_failed_layout", "detail_dispatch_network_error_layout", "load_data_progress"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.ui_title_appbar,
                R.layout.detail_dispatch_retrieve_failed_layout,
                R.layout.detail_dispatch_network_error_layout,
                R.layout.load_data_progress});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final DetailDispatchRetrieveFailedLayoutBinding mboundView2;
    @Nullable
    private final DetailDispatchNetworkErrorLayoutBinding mboundView3;
    @Nullable
    private final LoadDataProgressBinding mboundView4;

    public DetailDispatchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DetailDispatchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are used. Slot 0 observes the model, registered in setModel, and
        // slot 1 the title-bar binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (UiTitleAppbarBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (DetailDispatchRetrieveFailedLayoutBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (DetailDispatchNetworkErrorLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (LoadDataProgressBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidation bit and is part of every mask in executeBindings,
                // so every value is recomputed. The children are invalidated as well so that their
                // own views refresh.
                mDirtyFlags = 0x100L;
        }
        uiTitleAppbar.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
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
        // A child with pending work counts as pending here too, because executeBindings also
        // flushes every child.
        if (uiTitleAppbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 2 and 143 are the ones notified by setModel, setHandler and setTitle in turn.
        if (13 == variableId) {
            setModel((DetailDispatchModel) variable);
        }
        else if (2 == variableId) {
            setHandler((DetailDispatchEventHandler) variable);
        }
        else if (143 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DetailDispatchModel Model) {
        // updateRegistration swaps which object is observed in local slot 0. Property changes on
        // the new model then arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 means the whole model was replaced. Every model-derived mask includes it, so
            // a new model recomputes padding, visibilities and the children's model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable DetailDispatchEventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The handler bit 0x4 is tested only by mask 0x104, so a new handler rewires listeners
            // without re-reading the model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // The title bit 0x8 is tested only by mask 0x108, which updates just the title bar's
            // text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded to every included binding so that they follow the same
        // lifecycle as the parent.
        uiTitleAppbar.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return modelFieldChanged((DetailDispatchModel) object, fieldId);
            case 1 :
                return appbarFieldChanged((UiTitleAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean modelFieldChanged(DetailDispatchModel modelObj, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so every model-derived value is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean appbarFieldChanged(UiTitleAppbarBinding AppbarObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // The flags are copied and zeroed under the lock. Bits set by setters or field changes
            // during this pass remain for the next pass.
            mDirtyFlags = 0;
        }
        DetailDispatchModel model = mModel;
        DetailDispatchEventHandler handler = mHandler;
        String title = mTitle;
        boolean modelShowDataFailed = false;
        boolean modelShowDataExit = false;
        int retrieveFailedVisibility = 0;
        int loadingVisibility = 0;
        int networkErrorVisibility = 0;
        int modelHorizontalPadding = 0;

        // 0x1f1 gathers every model-related bit: model 0x1, field bits 0x10 to 0x80, and
        // invalidate 0x100. When only the handler or title changed, no model getter runs.
        if ((dirtyFlags & 0x1f1L) != 0) {
            // 0x131 is invalidate, model, and field bits 0x10 and 0x20: the changes that can alter
            // the retrieve-failed state.
            if ((dirtyFlags & 0x131L) != 0) {
                if(model != null) {
                    modelShowDataFailed = model.getShowDataFailed();
                }
                // Bits from 0x200 upward are set only in the local copy to record which branch was
                // taken, and they are never written back to mDirtyFlags. Of these, 0x2000 (not
                // failed) is the one tested later.
                if(modelShowDataFailed) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // 0x181 adds field bit 0x80 to model and invalidate. Loading true gives visibility 0
            // (View.VISIBLE) and false gives 8 (View.GONE).
            if ((dirtyFlags & 0x181L) != 0) {
                boolean modelShowLoading = false;
                if(model != null) {
                    modelShowLoading = model.getShowLoading();
                }
                if(modelShowLoading) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                loadingVisibility = modelShowLoading ? 0 : 8;
            }
            // 0x141 pairs field bit 0x40 with model and invalidate. A null model counts as no
            // network error, which gives visibility 8.
            if ((dirtyFlags & 0x141L) != 0) {
                boolean modelShowNetWorkError = false;
                if(model != null) {
                    modelShowNetWorkError = model.getShowNetWorkError();
                }
                if(modelShowNetWorkError) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                networkErrorVisibility = modelShowNetWorkError ? 0 : 8;
            }
            // Padding is read only when the model is replaced or everything is invalidated. None
            // of the four property bits triggers it.
            if ((dirtyFlags & 0x101L) != 0 && model != null) {
                modelHorizontalPadding = model.getHorizontalPadding();
            }
        }
        // the exit flag is only read when data loading did not fail
        if ((dirtyFlags & 0x2000L) != 0 && model != null) {
            modelShowDataExit = model.getShowDataExit();
        }
        // Example: if failed is true, the exit flag is never read, the panel is shown and
        // visibility stays 0. If failed is false and exit is true, the panel is also shown. If
        // both are false, visibility is 8. A null model yields false for both, so the panel is
        // hidden.
        if ((dirtyFlags & 0x131L) != 0) {
            boolean showRetrieveFailed = modelShowDataFailed || modelShowDataExit;
            if(showRetrieveFailed) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            if (!showRetrieveFailed) {
                retrieveFailedVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The int padding is widened to float for the adapter and used for both start and end.
            float horizontalPadding = modelHorizontalPadding;
            ViewBindingAdapter.setPaddingStart(this.mboundView0, horizontalPadding);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, horizontalPadding);
            // The children receive the model object only here, when it is replaced or on full
            // invalidation. A single property change does not hand it to them again.
            this.mboundView2.setDispatchModel(model);
            this.mboundView3.setModel(model);
        }
        // Mask 0x104 (handler or invalidate) gives the same handler, possibly null, to both error
        // panels and the title bar.
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView2.setEventHandler(handler);
            this.mboundView3.setHandler(handler);
            this.uiTitleAppbar.setEventHandler(handler);
        }
        if ((dirtyFlags & 0x131L) != 0) {
            // Visibility is passed as a bindable variable, so each child applies it to its own
            // views during its own binding pass.
            this.mboundView2.setVisibility(retrieveFailedVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.mboundView3.setVisibility(networkErrorVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView4.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.uiTitleAppbar.setText(title);
        }
        // The children are flushed last so that they bind with the model, handler, visibility and
        // title set just above, in the same pass.
        executeBindingsOn(uiTitleAppbar);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
