/*
 * Binds a CommonStateViewModel's four BooleanLiveData flags to the visibility of a FrameLayout
 * error group and of three included layouts: a loading progress view, a card/coupon error view and
 * a load-failure view. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits, reads only the LiveData whose bits
 * are set, and updates only the views those bits affect. The same model is passed on to two of the
 * includes. Each pass ends by flushing the three included bindings, so their own pending bindings
 * run after this one.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;

public class IncludeExchangeRateErrorGroupLayoutBindingImpl extends IncludeExchangeRateErrorGroupLayoutBinding {

    /**
     * Describes the three layouts included under view index 0, the root FrameLayout; each include
     * tag maps to binding slot 1, 2 or 3 and to its layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is looked up by id; all four slots come from the root and its includes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"load_data_progress", "card_coupon_err_layout", "common_load_fail_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.load_data_progress, R.layout.card_coupon_err_layout, R.layout.common_load_fail_layout});
        sViewsWithIds = null;
    }

    public IncludeExchangeRateErrorGroupLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 4-slot array: slot 0 is the group's FrameLayout,
        // and slots 1 to 3 are the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeExchangeRateErrorGroupLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable fields, ids 0 to 6, that onFieldChange dispatches:
        // three included bindings and four model LiveData.
        super(bindingComponent, root, 7
            , (FrameLayout) bindings[0]
            , (CommonLoadFailLayoutBinding) bindings[3]
            , (LoadDataProgressBinding) bindings[1]
            , (CardCouponErrLayoutBinding) bindings[2]
            );
        // Clears the tag that mapBindings used to find this view.
        this.errorGroupLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit and is part of every mask in executeBindings, so
                // one pass recomputes all four visibilities and passes the model on again.
                // Included bindings are invalidated separately because they keep their own flags.
                mDirtyFlags = 0x100L;
        }
        progressLayout.invalidateAll();
        errorLayout.invalidateAll();
        loadFailLayoutLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this binding or any of its included bindings still has dirty
        // bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (loadFailLayoutLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 130 is the only variable id this binding accepts; any other id returns false, so the
        // caller can tell the variable does not belong here.
        if (130 == variableId) {
            setModel((CommonStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CommonStateViewModel Model) {
        // Only bit 0x80 is set here. The LiveData are re-read and re-registered in
        // executeBindings, so swapping models moves the observers to the new model's LiveData.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        loadFailLayoutLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map one-to-one to dirty bits: 0→0x1, 1→0x2, 2→0x4, 3→0x8, 4→0x10,
        // 5→0x20, 6→0x40. A true result tells the framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCardCouponErr((CardCouponErrLayoutBinding) object, fieldId);
            case 1 :
                return onChangeModelLoading((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeCommonLoadFail((CommonLoadFailLayoutBinding) object, fieldId);
            case 3 :
                return onChangeModelErrorVisibility((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeModelQueryList((BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeModelEmptyState((BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeLoadProgress((LoadDataProgressBinding) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeCardCouponErr(CardCouponErrLayoutBinding CardCouponErr, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // alone. Every handler below follows the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeModelLoading(BooleanLiveData ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeCommonLoadFail(CommonLoadFailLayoutBinding CommonLoadFail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeModelErrorVisibility(BooleanLiveData ModelErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeModelQueryList(BooleanLiveData ModelQueryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeModelEmptyState(BooleanLiveData ModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadProgress(LoadDataProgressBinding LoadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonStateViewModel model = mModel;
        int progressLayoutVisibility;
        int errorGroupVisibility;
        int errorLayoutVisibility;
        int loadFailLayoutVisibility;

        // 0x1ba is the union of the four LiveData bits, the model bit 0x80 and the full-refresh
        // bit 0x100. If only an included binding changed (0x1, 0x4 or 0x40), the pass skips
        // straight to flushing the includes.
        if ((dirtyFlags & 0x1baL) != 0) {

            // Example: a change to the loading LiveData sets 0x2, so only this block reads a
            // value. The other locals fall back to 0, but their setVisibility calls below are
            // guarded by the same masks and do not run.
            long loadingFlags = dirtyFlags & 0x182L;
            if (loadingFlags != 0) {
                    BooleanLiveData modelLoading = ((model != null) ? model.getLoading() : null);
                    // Re-registering on each pass keeps local field 1 observing the current
                    // model's LiveData; with a null model, null is registered in its place.
                    updateLiveDataRegistration(1, modelLoading);
                    // safeUnbox turns a null LiveData or a null value into false, so a missing
                    // model hides the progress view.
                    boolean modelLoadingValue = safeUnbox(modelLoading != null ? modelLoading.getValue() : null);
                if(loadingFlags != 0) {
                    dirtyFlags |= modelLoadingValue ? 0x1000L : 0x800L;
                }
                if(modelLoadingValue) {
                        progressLayoutVisibility = View.VISIBLE;
                }
                else {
                        progressLayoutVisibility = View.GONE;
                }
            }
            else {
                progressLayoutVisibility = 0;
            }

            long errorVisibilityFlags = dirtyFlags & 0x188L;
            if (errorVisibilityFlags != 0) {
                    BooleanLiveData modelErrorVisibility = ((model != null) ? model.getErrorVisibility() : null);
                    updateLiveDataRegistration(3, modelErrorVisibility);
                    boolean modelErrorVisibilityValue = safeUnbox(modelErrorVisibility != null ? modelErrorVisibility.getValue() : null);
                if(errorVisibilityFlags != 0) {
                    dirtyFlags |= modelErrorVisibilityValue ? 0x400L : 0x200L;
                }
                if(modelErrorVisibilityValue) {
                        errorLayoutVisibility = View.VISIBLE;
                }
                else {
                        errorLayoutVisibility = View.GONE;
                }
            }
            else {
                errorLayoutVisibility = 0;
            }

            long queryListFlags = dirtyFlags & 0x190L;
            if (queryListFlags != 0) {
                    BooleanLiveData modelQueryList = ((model != null) ? model.getQueryList() : null);
                    updateLiveDataRegistration(4, modelQueryList);
                    boolean modelQueryListValue = safeUnbox(modelQueryList != null ? modelQueryList.getValue() : null);
                if(queryListFlags != 0) {
                    dirtyFlags |= modelQueryListValue ? 0x10000L : 0x8000L;
                }
                // The logic is inverted here: a true queryList hides the whole error group, while
                // false, including null, shows it.
                if(modelQueryListValue) {
                        errorGroupVisibility = View.GONE;
                }
                else {
                        errorGroupVisibility = View.VISIBLE;
                }
            }
            else {
                errorGroupVisibility = 0;
            }

            // Empty state controls the load-failure include: true shows it, while false or null
            // hides it.
            long emptyStateFlags = dirtyFlags & 0x1a0L;
            if (emptyStateFlags != 0) {
                    BooleanLiveData modelEmptyState = ((model != null) ? model.getEmptyState() : null);
                    updateLiveDataRegistration(5, modelEmptyState);
                    boolean modelEmptyStateValue = safeUnbox(modelEmptyState != null ? modelEmptyState.getValue() : null);
                if(emptyStateFlags != 0) {
                    dirtyFlags |= modelEmptyStateValue ? 0x4000L : 0x2000L;
                }
                if(modelEmptyStateValue) {
                        loadFailLayoutVisibility = View.VISIBLE;
                }
                else {
                        loadFailLayoutVisibility = View.GONE;
                }
            }
            else {
                loadFailLayoutVisibility = 0;
            }
        }
        else {
            loadFailLayoutVisibility = 0;
            errorGroupVisibility = 0;
            errorLayoutVisibility = 0;
            progressLayoutVisibility = 0;
        }

        if ((dirtyFlags & 0x190L) != 0) {
            this.errorGroupLayout.setVisibility(errorGroupVisibility);
        }
        // The model is passed to the two includes only when it was replaced or everything was
        // invalidated, not on each LiveData change.
        if ((dirtyFlags & 0x180L) != 0) {
            this.loadFailLayoutLayout.setModel(model);
            this.errorLayout.setModel(model);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.loadFailLayoutLayout.setVisibility(loadFailLayoutVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.errorLayout.setVisibility(errorLayoutVisibility);
        }
        // Included bindings run after this binding's own view updates, so they see the model that
        // was just passed to them.
        executeBindingsOn(progressLayout);
        executeBindingsOn(errorLayout);
        executeBindingsOn(loadFailLayoutLayout);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x100 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
