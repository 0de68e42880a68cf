/*
 * Shows or hides login, progress, empty, error and load-fail views inside a container, driven by
 * BooleanLiveData flags of a CommonStateViewModel. Setting the model, invalidating, or a change in
 * an observed live data sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes the bits atomically, re-reads only the flags whose bit or the model/invalidate bits are
 * set, re-registers their observers and pushes VISIBLE (0) or GONE (8). The four included bindings
 * get the lifecycle owner, invalidation and pending checks from this parent, and are executed
 * after it.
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
import com.huawei.hiskytone.widget.AccountLoginView;

public class IncludeErrorGroupLayoutBindingImpl extends IncludeErrorGroupLayoutBinding {
    /**
     * Six slots: 0 is the root FrameLayout, 1 the login view, 2 to 5 the included layouts set up
     * below.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 1 to 512 mark local fields 0 to 9 as changed, 1024 a new model, 2048 a full
     * invalidation; read and written only under this object's monitor.
     */
    private long mDirtyFlags;

    static {
        // Includes live under view 0. Names, slot indexes and layout ids match by position, so
        // load_data_progress fills slot 2 and card_coupon_empty_layout fills slot 5.
        includedLayouts.setIncludes(0,
                new String[]{"load_data_progress", "card_coupon_err_layout", "card_coupon_load_fail_layout",
                "card_coupon_empty_layout"}, new int[]{2, 3, 4, 5},
                new int[]{R.layout.load_data_progress, R.layout.card_coupon_err_layout,
                R.layout.card_coupon_load_fail_layout, R.layout.card_coupon_empty_layout});
    }

    public IncludeErrorGroupLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree and returns the six slot objects that the
        // private constructor casts.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, includedLayouts, sViewsWithIds));
    }

    private IncludeErrorGroupLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Ten local fields are reserved, one per id handled in onFieldChange. The slot casts must
        // follow the include order above.
        super(dataBindingComponent, view, 10, (CardCouponEmptyLayoutBinding) objArr[5], (FrameLayout) objArr[0], (CardCouponLoadFailLayoutBinding) objArr[4], (LoadDataProgressBinding) objArr[2], (CardCouponErrLayoutBinding) objArr[3], (AccountLoginView) objArr[1]);
        this.mDirtyFlags = -1;
        // Clears the tags mapBindings relied on, then tags the root so the binding can be found
        // from the view.
        this.container.setTag(null);
        this.loginView.setTag(null);
        setRootTag(view);
        // Starts fully dirty, so the first executeBindings sets every visibility and passes the
        // model on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 2048 alone satisfies every mask in executeBindings
            // and everything is recomputed anyway.
            this.mDirtyFlags = 2048;
        }
        this.progressBinding.invalidateAll();
        this.errorBinding.invalidateAll();
        this.loadFailBinding.invalidateAll();
        this.emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        if (this.errorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.loadFailBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 130, the id notified in setModel, is accepted. Any other id returns
        // false so the caller knows it was not handled.
        if (130 != variableId) {
            return false;
        }
        setModel((CommonStateViewModel) value);
        return true;
    }

    @Override
    public void setModel(@Nullable CommonStateViewModel commonStateViewModel) {
        // The model is stored before bit 1024 is set, so executeBindings, which reads mModel after
        // taking the flags, sees the new value. A null model is allowed and makes every flag read
        // as false.
        this.mModel = commonStateViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Propagated to each included binding so their LiveData observers follow the same
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
        this.errorBinding.setLifecycleOwner(lifecycleOwner);
        this.loadFailBinding.setLifecycleOwner(lifecycleOwner);
        this.emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2, 3, 5, 7 and 8 are the ones passed to updateLiveDataRegistration in
        // executeBindings (showLogin, showLoading, showEmpty, showError, hidden, showLoadFail),
        // and 1, 4, 6, 9 are the included bindings. Each handler maps id n to bit 1 << n, and
        // returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((BooleanLiveData) object, fieldId);
            case 1:
                return onErrBindingChanged((CardCouponErrLayoutBinding) object, fieldId);
            case 2:
                return onErrorChanged((BooleanLiveData) object, fieldId);
            case 3:
                return onEmptyChanged((BooleanLiveData) object, fieldId);
            case 4:
                return onLoadFailBindingChanged((CardCouponLoadFailLayoutBinding) object, fieldId);
            case 5:
                return onLoadFailChanged((BooleanLiveData) object, fieldId);
            case 6:
                return onEmptyBindingChanged((CardCouponEmptyLayoutBinding) object, fieldId);
            case 7:
                return onLoginShownChanged((BooleanLiveData) object, fieldId);
            case 8:
                return onBusyChanged((BooleanLiveData) object, fieldId);
            case 9:
                return onProgressBindingChanged((LoadDataProgressBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles local field 0, the showLogin registration; bit 1 is what mask 3073 in
     * executeBindings tests.
     */
    private boolean onLoadingChanged(BooleanLiveData booleanLiveData, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the binding dirty; any other
        // property id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 appears in no mask in executeBindings, so this only leads to a pass where the included
     * bindings are executed. The same holds for bits 16, 64 and 512.
     */
    private boolean onErrBindingChanged(CardCouponErrLayoutBinding cardCouponErrLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onErrorChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onEmptyChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onLoadFailBindingChanged(CardCouponLoadFailLayoutBinding cardCouponLoadFailLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onLoadFailChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onEmptyBindingChanged(CardCouponEmptyLayoutBinding cardCouponEmptyLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onLoginShownChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onBusyChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onProgressBindingChanged(LoadDataProgressBinding loadDataProgressBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        BooleanLiveData booleanLiveData;
        boolean safeUnbox;
        boolean safeUnbox2;
        BooleanLiveData liveData;
        int i;
        BooleanLiveData liveData2;
        BooleanLiveData liveData3;
        int progressVisibility;
        boolean safeUnbox3;
        BooleanLiveData liveData4;
        boolean safeUnbox4;
        BooleanLiveData liveData5;
        int errorVisibility;
        int emptyVisibility;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommonStateViewModel commonStateViewModel = this.mModel;
        int containerVisibility = 0;
        int loadFailVisibility = 0;
        // 3501 is 1024 + 2048 + 1 + 4 + 8 + 32 + 128 + 256, the model, invalidate and six observed
        // live-data bits. If none is set, nothing is recomputed.
        if ((j & 3501) != 0) {
            // 3073 = 3072 + 1: login visibility is recomputed on a new model, a full invalidation
            // or a change of field 0.
            if ((j & 3073) != 0) {
                if (commonStateViewModel != null) {
                    liveData3 = commonStateViewModel.getShowLogin();
                } else {
                    liveData3 = null;
                }
                // Re-registers the observer for field 0, replacing any observer on a previous
                // model's live data. With a null model the registration is cleared.
                updateLiveDataRegistration(0, liveData3);
                // safeUnbox turns a null live data or null value into false, so a missing model
                // hides the login view. A true value gives 0 (VISIBLE).
                safeUnbox = ViewDataBinding.safeUnbox(liveData3 != null ? liveData3.getValue() : null);
                if ((j & 3073) != 0) {
                    j = safeUnbox ? j | 2097152 : j | 1048576;
                }
                i = safeUnbox ? 0 : 8;
            } else {
                i = 0;
            }
            // Same pattern for showLoading under field 2 (bit 4), giving the progress visibility.
            if ((j & 3076) != 0) {
                if (commonStateViewModel != null) {
                    liveData4 = commonStateViewModel.getShowLoading();
                } else {
                    liveData4 = null;
                }
                updateLiveDataRegistration(2, liveData4);
                safeUnbox4 = ViewDataBinding.safeUnbox(liveData4 != null ? liveData4.getValue() : null);
                if ((j & 3076) != 0) {
                    j = safeUnbox4 ? j | 131072 : j | 65536;
                }
                progressVisibility = safeUnbox4 ? 0 : 8;
            } else {
                progressVisibility = 0;
            }
            // showEmpty under field 3 (bit 8), giving the empty visibility.
            if ((j & 3080) != 0) {
                if (commonStateViewModel != null) {
                    liveData5 = commonStateViewModel.getShowEmpty();
                } else {
                    liveData5 = null;
                }
                updateLiveDataRegistration(3, liveData5);
                safeUnbox3 = ViewDataBinding.safeUnbox(liveData5 != null ? liveData5.getValue() : null);
                if ((j & 3080) != 0) {
                    j = safeUnbox3 ? j | 8192 : j | 4096;
                }
                emptyVisibility = safeUnbox3 ? 0 : 8;
            } else {
                emptyVisibility = 0;
            }
            // showError under field 5 (bit 32), giving the error visibility.
            if ((j & 3104) != 0) {
                if (commonStateViewModel != null) {
                    liveData2 = commonStateViewModel.getShowError();
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(5, liveData2);
                safeUnbox2 = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
                if ((j & 3104) != 0) {
                    j = safeUnbox2 ? j | 32768 : j | 16384;
                }
                errorVisibility = safeUnbox2 ? 0 : 8;
            } else {
                errorVisibility = 0;
            }
            // The hidden flag is inverted: true gives 8 (GONE) for the whole container, while
            // false or a null model leaves it 0, so the container stays visible.
            if ((j & 3200) != 0) {
                if (commonStateViewModel != null) {
                    booleanLiveData = commonStateViewModel.getHidden();
                } else {
                    booleanLiveData = null;
                }
                updateLiveDataRegistration(7, booleanLiveData);
                boolean safeUnbox5 = ViewDataBinding.safeUnbox(booleanLiveData != null ? booleanLiveData.getValue() : null);
                if ((j & 3200) != 0) {
                    j = safeUnbox5 ? j | 8388608 : j | 4194304;
                }
                containerVisibility = safeUnbox5 ? 8 : 0;
            }
            // showLoadFail under field 8 (bit 256). loadFailVisibility starts at 0 and becomes 8
            // only when the flag is false.
            if ((j & 3328) != 0) {
                if (commonStateViewModel != null) {
                    liveData = commonStateViewModel.getShowLoadFail();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                boolean safeUnbox6 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((j & 3328) != 0) {
                    j = safeUnbox6 ? j | 524288 : j | 262144;
                }
                if (!safeUnbox6) {
                    loadFailVisibility = 8;
                }
            }
        } else {
            // These defaults are never applied, because each setVisibility below is gated by the
            // same mask that would have computed its value.
            i = 0;
            progressVisibility = 0;
            emptyVisibility = 0;
            errorVisibility = 0;
        }
        // The model reaches the empty, load-fail and error bindings only on bit 1024 or 2048, not
        // on live-data changes. The progress binding gets no model here.
        if ((3072 & j) != 0) {
            this.emptyBinding.setModel(commonStateViewModel);
            this.loadFailBinding.setModel(commonStateViewModel);
            this.errorBinding.setModel(commonStateViewModel);
        }
        // Each visibility is pushed only when its own mask matched. For example, a change of
        // showEmpty alone gives j = 8, so only the empty binding is updated, from the fresh
        // showEmpty value.
        if ((j & 3080) != 0) {
            this.emptyBinding.setVisibility(emptyVisibility);
        }
        if ((j & 3200) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        if ((j & 3328) != 0) {
            this.loadFailBinding.setVisibility(loadFailVisibility);
        }
        if ((j & 3076) != 0) {
            this.progressBinding.setVisibility(progressVisibility);
        }
        if ((j & 3104) != 0) {
            this.errorBinding.setVisibility(errorVisibility);
        }
        if ((j & 3073) != 0) {
            this.loginView.setVisibility(i);
        }
        // Included bindings run after this parent, so they see the model and visibility just set.
        executeBindingsOn(this.progressBinding);
        executeBindingsOn(this.errorBinding);
        executeBindingsOn(this.loadFailBinding);
        executeBindingsOn(this.emptyBinding);
    }
}
