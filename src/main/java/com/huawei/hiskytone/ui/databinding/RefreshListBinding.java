/*
 * Binds a CashCardCouponSelectViewModel onto a refreshable list screen. The title LiveData goes to
 * the app bar, one Boolean LiveData shows or hides the content layout, and another enables
 * load-more on the refresh layout. The view model's click action and refresh listener go to the
 * confirm button and the refresh layout. An included error-group binding receives the same view
 * model and lifecycle owner, and its pending bindings run at the end of each pass here. Setters
 * and LiveData callbacks set bits in dirtyFlags, and executeBindings reads and clears them under
 * the lock and updates only the matching views.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CashCardCouponSelectViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.AppbarBindingAdapters;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

public class RefreshListBinding extends CashCardCouponSelectBinding {
    @Nullable
    private static final IncludedLayouts includes = new IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    // Dirty bits: 0x1 title, 0x2 content visibility, 0x4 load more, 0x8 error group, 0x10 view model, 0x20 all.
    private long dirtyFlags;
    
    static {
        // The root at index 0 contains one include, the error group layout, whose binding lands at
        // array index 5; rv_list is looked up by id into index 6.
        includes.setIncludes(0, new String[] { "include_error_group_layout" }, new int[] { 5 }, new int[] { R.layout.include_error_group_layout });
        (viewIdMap = new SparseIntArray()).put(R.id.rv_list, 6);
    }
    
    public RefreshListBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // 7 entries are mapped: 0 root, 1 app bar, 2 content layout, 3 refresh layout, 4 confirm
        // button, 5 included error group binding, 6 recycler view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, RefreshListBinding.includes, RefreshListBinding.viewIdMap));
    }
    
    private RefreshListBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 4 reserves local field ids 0 to 3, which match the cases in onFieldChange.
        super(dataBindingComponent, view, 4, (EmuiButton)array[4], (LinearLayout)array[2], (TwinklingRefreshLayout)array[3], (EmuiRecyclerView)array[6], (EmuiAppbar)array[1], (IncludeErrorGroupBinding)array[5]);
        this.dirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);
        (this.rootLayout = (LinearLayout)array[0]).setTag(null);
        this.refreshLayout.setTag(null);
        this.appBar.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding
        // and it is executed from executeBindings.
        this.setContainedBinding(this.contentStateBinding);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * Handles local field 3, the included error group, and marks bit 0x8 on a BR._all change. No
     * mask in executeBindings contains 0x8, so such a change alone updates none of this binding's
     * own views and only reaches executeBindingsOn for the included binding.
     */
    private boolean onErrorGroupChanged(final IncludeErrorGroupBinding includeErrorGroupBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles local field 2, the load-more LiveData, and marks bit 0x4.
     */
    private boolean onLoadMoreChanged(final BooleanLiveData booleanLiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles local field 0, the title LiveData, and marks bit 0x1.
     */
    private boolean onTitleChanged(final MutableLiveData<String> mutableLiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles local field 1, the content-data LiveData, and marks bit 0x2.
     */
    private boolean onVisibilityChanged(final BooleanLiveData booleanLiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset together, so updates made during this pass schedule a new
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CashCardCouponSelectViewModel viewModel = this.viewModel;
        ClickActionWrapper<Void> clickActionWrapper = null;
        String value = null;
        RefreshListenerAdapter refreshListener = null;
        boolean booleanValue = false;
        int visibility = 0;
        // 0x37 joins the title, content, load-more, view model and all bits; any of them needs
        // values from the view model.
        if ((dirtyFlags & 0x37L) != 0x0L) {
            // 0x30 is the view model bit or the all bit. The click action and refresh listener are
            // re-fetched only then, and both stay null for a null view model.
            if ((dirtyFlags & 0x30L) != 0x0L && viewModel != null) {
                clickActionWrapper = viewModel.getClickAction();
                refreshListener = viewModel.getRefreshListener();
            }
            if ((dirtyFlags & 0x31L) != 0x0L) {
                LiveData title;
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                else {
                    title = null;
                }
                // Slot 0 now observes this title LiveData and routes its changes to
                // onTitleChanged; null removes the observation and leaves the title null.
                this.updateLiveDataRegistration(0, title);
                if (title != null) {
                    value = (String)title.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0x0L) {
                LiveData contentVisible = null;
                if (viewModel != null) {
                    contentVisible = viewModel.getContentData();
                }
                this.updateLiveDataRegistration(1, contentVisible);
                // safeUnbox turns a null LiveData or a null value into false. The content is
                // therefore hidden (8, GONE) unless the value is true (0, VISIBLE).
                if (ViewDataBinding.safeUnbox((contentVisible != null) ? (Boolean)contentVisible.getValue() : null)) {
                    dirtyFlags |= 0x80L;
                    visibility = 0;
                }
                else {
                    dirtyFlags |= 0x40L;
                    visibility = 8;
                }
            }
            if ((dirtyFlags & 0x34L) != 0x0L) {
                LiveData loadMoreLiveData = null;
                if (viewModel != null) {
                    loadMoreLiveData = viewModel.getLoadMoreLiveData();
                }
                this.updateLiveDataRegistration(2, loadMoreLiveData);
                // A missing LiveData or value also yields false here, which disables load-more.
                booleanValue = ViewDataBinding.safeUnbox((loadMoreLiveData != null) ? (Boolean)loadMoreLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            ViewBindingAdapter.setClickAction(this.confirmButton, clickActionWrapper);
            this.refreshLayout.setOnRefreshListener(refreshListener);
            // The included binding is given the same view model, so both bindings read the same
            // state.
            this.contentStateBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            this.contentLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            this.refreshLayout.setEnableLoadmore(booleanValue);
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            AppbarBindingAdapters.bindTitle(this.appBar, value);
        }
        // Runs the included binding's own pending updates on every pass, after it has received the
        // view model above.
        ViewDataBinding.executeBindingsOn(this.contentStateBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if either this binding or the included one has dirty bits.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.contentStateBinding.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The all bit 0x20 is in every mask used. The included binding is invalidated as well,
            // so both refresh fully.
            this.dirtyFlags = 32L;
        }
        this.contentStateBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 3: {
                return this.onErrorGroupChanged((IncludeErrorGroupBinding)object, fieldId);
            }
            case 2: {
                return this.onLoadMoreChanged((BooleanLiveData)object, fieldId);
            }
            case 1: {
                return this.onVisibilityChanged((BooleanLiveData)object, fieldId);
            }
            case 0: {
                return this.onTitleChanged((MutableLiveData<String>)object, fieldId);
            }
        }
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included binding's LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentStateBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel != variableId) {
            return false;
        }
        this.setViewModel((CashCardCouponSelectViewModel)variable);
        return true;
    }
    
    @Override
    public void setViewModel(@Nullable final CashCardCouponSelectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in every view-model mask, so the next pass re-reads all four values and
            // re-registers the three LiveData.
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
