/*
 * Drives a voucher list screen and its included error layout from a VoucherListViewModel. Observed
 * slots 0, 2, 3 and 4 hold the model's count, loading, content and empty LiveData, and slot 1 is
 * the included error binding. Each change ORs one bit into dirtyFlags, and executeBindings
 * refreshes only the views whose bit mask overlaps those bits. Boolean flags become View.VISIBLE
 * (0) when true and View.GONE (8) when false or null. The included binding shares invalidation,
 * pending checks and the lifecycle owner, receives the same view model, and is executed last.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.VoucherListViewModel;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshListView;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class CouponListBinding extends CardCouponListBinding {

    /**
     * Ten binding slots in all; the include entry for the root (index 0) puts the error group
     * layout in slot 7.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(10);

    static {
        includedLayouts.setIncludes(0, new String[]{"include_error_group_layout"},
                new int[]{7}, new int[]{R.layout.include_error_group_layout});
    }

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // These two views are found by id and land in slots 8 and 9, which the constructor hands
        // to the parent.
        viewIds.put(R.id.coupon_data_layout, 8);
        viewIds.put(R.id.card_coupon_order_list, 9);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final EmuiButton actionButton;

    @NonNull
    private final RelativeLayout relativeLayout;

    @NonNull
    private final EmuiAdvancedCardView cardView;
    @NonNull
    private final EmuiTextView titleText;

    private long dirtyFlags = -1L;

    public CouponListBinding(@Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    private CouponListBinding(
            final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 observed local fields, one per onFieldChange case, plus slots 2, 9, 8 and 7.
        // The columnLayout and errorGroup used below are not declared here, so they come from the
        // parent.
        super(bindingComponent, root, 5, (ColumnLinearLayout) bindings[2],
                (PullToRefreshListView) bindings[9], (RefreshLinearLayout) bindings[8],
                (IncludeErrorGroupBinding) bindings[7]);
        columnLayout.setTag(null);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        relativeLayout = (RelativeLayout) bindings[1];
        relativeLayout.setTag(null);
        actionButton = (EmuiButton) bindings[3];
        actionButton.setTag(null);
        cardView = (EmuiAdvancedCardView) bindings[4];
        cardView.setTag(null);
        imageView = (ImageView) bindings[5];
        imageView.setTag(null);
        titleText = (EmuiTextView) bindings[6];
        titleText.setTag(null);
        // Registers the included binding as a child of this one, so it rebinds together with it.
        setContainedBinding(errorGroup);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask in executeBindings, so a full invalidate refreshes
            // every view. The included binding is invalidated along with it.
            dirtyFlags = 64;
        }
        errorGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included error binding also counts as pending for this binding.
        if (errorGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
            final Object object,
            final int fieldId) {
        // The ids match the updateLiveDataRegistration slots: 0 count, 2 loading, 3 content, 4
        // empty, and 1 is the error group. Each handler reacts only to UiBindingIds._all by ORing
        // in bits 1, 2, 4, 8 or 16 and returning true.
        switch (localFieldId) {
            case 0:
                return onCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onErrorGroupChanged((IncludeErrorGroupBinding) object, fieldId);
            case 2:
                return onVisibleChanged((BooleanLiveData) object, fieldId);
            case 3:
                return onShowCouponChanged((BooleanLiveData) object, fieldId);
            case 4:
                return onEmptyStateChanged((BooleanLiveData) object, fieldId);
            default:
                break;
        }
        return false;
    }

    private boolean onCountChanged(MutableLiveData<Integer> viewModelCount, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorGroupChanged(IncludeErrorGroupBinding errorGroupObject, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(BooleanLiveData visibleChanged, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onShowCouponChanged(BooleanLiveData showCouponChanged, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyStateChanged(BooleanLiveData emptyStateChanged, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        int count;
        VoucherListViewModel vm;
        ClickActionWrapper clickActionWrapper;
        boolean visible;
        int contentFlagViewVis;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        vm = mViewModel;
        clickActionWrapper = null;
        count = 0;

        // Mask 125 holds every bit except 2. When only the error group reports a change, this
        // block is skipped and only executeBindingsOn runs.
        if ((dirty & 125) != 0) {
            // Mask 97 is count, view model and invalidate. Registration swaps the observed
            // LiveData for the current model's, and a missing value unboxes to 0.
            if ((dirty & 97) != 0) {
                LiveData countData = (vm != null) ? vm.getCount() : null;
                updateLiveDataRegistration(0, countData);
                count = safeUnbox((countData != null) ? (Integer) countData.getValue() : null);
            }

            // The default 0 is never applied, because the setter below uses the same mask 100 that
            // assigns it.
            int visibleFlag = 0;
            if ((dirty & 100) != 0) {
                LiveData loadingData = (vm != null) ? vm.getLoadingFlag() : null;
                updateLiveDataRegistration(2, loadingData);
                visible = safeUnbox((loadingData != null) ? (Boolean) loadingData.getValue() : null);
                if ((dirty & 100) != 0) {
                    dirty |= visible ? 4096 : 2048;
                }
                // Example: if the loading flag is false or null, safeUnbox gives false and this
                // yields 8, so columnLayout is hidden.
                visibleFlag = (!visible) ? 8 : 0;
            }
            int actionViewVisibility = 0;
            if ((dirty & 104) != 0) {
                LiveData contentData = (vm != null) ? vm.getContentFlag() : null;
                updateLiveDataRegistration(3, contentData);
                visible = safeUnbox((contentData != null) ? (Boolean) contentData.getValue() : null);
                if ((dirty & 104) != 0) {
                    dirty |= visible ? 1024 : 512;
                }
                actionViewVisibility = (!visible) ? 8 : 0;
            }
            // Mask 96 is only view model and invalidate, so the click action is re-read when the
            // model is replaced, not when any LiveData changes.
            if ((dirty & 96) != 0) {
                if (vm != null) {
                    clickActionWrapper = vm.getMoreAction2();
                }
            }

            if ((dirty & 112) != 0) {
                LiveData emptyData = (vm != null) ? vm.getEmptyFlag() : null;
                updateLiveDataRegistration(4, emptyData);
                visible = safeUnbox((emptyData != null) ? (Boolean) emptyData.getValue() : null);
                if ((dirty & 112) != 0) {
                    dirty |= visible ? 256 : 128;
                }
                // Empty flag true gives 0 and shows cardView; false gives 8 and hides it.
                contentFlagViewVis = (!visible) ? 8 : 0;
            } else {
                contentFlagViewVis = 0;
            }

            // Views are updated only after every value is computed, each under the same mask that
            // computed it.
            if ((dirty & 100) != 0) {
                columnLayout.setVisibility(visibleFlag);
            }
            if ((dirty & 104) != 0) {
                relativeLayout.setVisibility(actionViewVisibility);
            }

            if ((dirty & 96) != 0) {
                ViewBindingAdapter.setClickAction(actionButton, clickActionWrapper);
                // The included layout gets the same view model whenever this binding's model is
                // set or invalidated.
                errorGroup.setViewModel(vm);
            }
            if ((dirty & 112) != 0) {
                cardView.setVisibility(contentFlagViewVis);
            }
            if ((dirty & 97) != 0) {
                // The count is used as both margins; for example, count 16 sends 16 to the image's
                // start margin and to the title's end margin.
                ViewBindingAdapter.setLayoutMarginStart(imageView, count);
                ViewBindingAdapter.setLayoutMarginEnd(titleText, count);
            }
        }
        // Runs outside the mask check, so the included binding's own dirty state is flushed even
        // when only bit 2 was set.
        executeBindingsOn(errorGroup);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the included binding follows the same lifecycle
        // as this one.
        errorGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable VoucherListViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in masks 125, 97, 100, 104, 96 and 112, so a new model refreshes every
            // view.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        if (UiBindingIds.t1 == variableId) {
            setViewModel((VoucherListViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
