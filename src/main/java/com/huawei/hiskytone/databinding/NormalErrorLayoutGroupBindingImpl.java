/*
 * Binds one view model to a group of four included layouts: an empty state, a network error, a
 * general error and a loading indicator. Each of the model's four Boolean live data drives one
 * child's visibility. The network and general error children also receive the model itself, and
 * the empty child gets a fixed tip and icon on full invalidation. Setters and live data callbacks
 * set bits in mDirtyFlags, and executeBindings applies only the changed parts, then runs each
 * child's bindings. Invalidation, pending checks and the lifecycle owner are passed on to all four
 * children.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.BaseErrorViewModel;

/**
 * 包括占位图，无网络，加载中，加载错误
 *
 */
public class NormalErrorLayoutGroupBindingImpl extends NormalErrorLayoutGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: slot 0 is the root, into which the four named layouts are included
        // at slots 1 to 4, so mapBindings returns a child binding in each of those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"common_empty_layout", "new_net_error_layout", "new_common_error_layout", "load_data_progress"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.common_empty_layout, R.layout.new_net_error_layout, R.layout.new_common_error_layout, R.layout.load_data_progress});
        // There are no id-only views to map.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Empty-state child; it receives a tip, an icon and a visibility.
     */
    @Nullable
    private final CommonEmptyLayoutBinding mboundView1;
    /**
     * Network error child; it receives the view model and a frame visibility derived from
     * netError.
     */
    @Nullable
    private final NewNetErrorLayoutBinding mboundView2;
    @Nullable
    private final NewCommonErrorLayoutBinding mboundView3;
    @Nullable
    private final LoadDataProgressBinding mboundView4;

    /**
     * Dirty bits: 0x1 is netError, 0x2 commonError, 0x4 loading and 0x8 empty live data changed;
     * 0x10 means the view model was replaced and 0x20 means full invalidation.
     */
    private long mDirtyFlags = -1L;

    public NormalErrorLayoutGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NormalErrorLayoutGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each Boolean live data registered in executeBindings.
        super(bindingComponent, root, 4
            );
        this.mboundView1 = (CommonEmptyLayoutBinding) bindings[1];
        // Registers the child as contained in this binding; the other three children are
        // registered the same way.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (NewNetErrorLayoutBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (NewCommonErrorLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (LoadDataProgressBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask in executeBindings, so a full pass follows. The
                // children are invalidated too, because this binding only pushes values into them.
                mDirtyFlags = 0x20L;
        }
        mboundView1.invalidateAll();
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
        // Pending work in any child also counts, so callers see the whole group as dirty until
        // every child is bound.
        if (mboundView1.hasPendingBindings()) {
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
        // Only id 130 is known here; any other id returns false.
        if (130 == variableId) {
            setViewModel((BaseErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseErrorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four visibility masks and in 0x30, so a new model rereads every
            // live data and is handed to both error children.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so its own live data observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 are netError, commonError, loading and empty, matching the slots
        // used in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((BooleanLiveData) object, fieldId);
            case 2 :
                return onThirdLiveDataChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onFourthLiveDataChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(BooleanLiveData FirstLiveData, int fieldId) {
        // Field id 0 sets this live data's bit and asks for a rebind; other ids are ignored. The
        // three handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(BooleanLiveData SecondLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdLiveDataChanged(BooleanLiveData ThirdLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFourthLiveDataChanged(BooleanLiveData FourthLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared together under the lock, so changes made during the pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        BaseErrorViewModel viewModel = this.viewModel;
        int commonErrorVisibility = 0;
        int loadingVisibility = 0;
        int netErrorVisibility = 0;
        int emptyVisibility = 0;

        // Any of the six low bits leads into the model reads; each inner block then checks its own
        // live data bit plus the model and invalidation bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.netError
                BooleanLiveData viewModelNetError = ((viewModel != null) ? (viewModel.getNetError()) : (null));

                // Slot 0 follows the netError live data of the current model; with no model, null
                // is registered.
                updateLiveDataRegistration(0, viewModelNetError);

                // A null model, a null live data or a null value all count as false, giving GONE.
                boolean netErrorValue = ViewDataBinding.safeUnbox((viewModelNetError != null) ? (viewModelNetError.getValue()) : (null));
                if ((dirtyFlags & 0x31L) != 0) {
                    if (netErrorValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                netErrorVisibility = (netErrorValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.commonError
                BooleanLiveData viewModelCommonError = ((viewModel != null) ? (viewModel.getCommonError()) : (null));

                updateLiveDataRegistration(1, viewModelCommonError);

                boolean commonErrorValue = ViewDataBinding.safeUnbox((viewModelCommonError != null) ? (viewModelCommonError.getValue()) : (null));
                if ((dirtyFlags & 0x32L) != 0) {
                    if (commonErrorValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                commonErrorVisibility = (commonErrorValue) ? (View.VISIBLE) : (View.GONE);
            }
            // Example: only the loading live data changes, so bit 0x4 is set. Among the inner
            // masks only 0x34 matches, and only the progress child is updated.
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.loading
                BooleanLiveData viewModelLoading = ((viewModel != null) ? (viewModel.getLoading()) : (null));

                updateLiveDataRegistration(2, viewModelLoading);

                boolean loadingValue = ViewDataBinding.safeUnbox((viewModelLoading != null) ? (viewModelLoading.getValue()) : (null));
                if ((dirtyFlags & 0x34L) != 0) {
                    if (loadingValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                loadingVisibility = (loadingValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.empty
                BooleanLiveData viewModelEmpty = ((viewModel != null) ? (viewModel.getEmpty()) : (null));

                updateLiveDataRegistration(3, viewModelEmpty);

                boolean emptyValue = ViewDataBinding.safeUnbox((viewModelEmpty != null) ? (viewModelEmpty.getValue()) : (null));
                if ((dirtyFlags & 0x38L) != 0) {
                    if (emptyValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                emptyVisibility = (emptyValue) ? (View.VISIBLE) : (View.GONE);
            }
        }

        // Only on full invalidation: the empty child's tip and icon come from fixed resources, not
        // from the model.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setEmptyTip(getRoot().getResources().getString(R.string.no_card_execute_record_tip));
            this.mboundView1.setEmptyIcon(getDrawableFromResource(getRoot(), R.drawable.ic_empty_order));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The four visibilities are set independently, so more than one child can be visible
            // at once if several live data are true.
            this.mboundView1.setEmptyVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both error children get the same model and read their own live data from it.
            this.mboundView2.setViewModel(viewModel);
            this.mboundView3.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView2.setFrameVisibility(netErrorVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView3.setLayoutVisibility(commonErrorVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView4.setProgressVisibility(loadingVisibility);
        }
        // Children run last, so the values just pushed into them are applied in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
}
