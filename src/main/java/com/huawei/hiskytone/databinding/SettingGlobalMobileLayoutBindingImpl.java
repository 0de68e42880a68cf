/*
 * Binds the global mobile settings screen to a SettingGlobalViewModel. Three Boolean LiveData
 * values from the view model switch groups of rows and dividers between VISIBLE and GONE, and four
 * click actions from the view model are attached to rows. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates just the views whose bits are set. An included title app bar gets the
 * handler, view model, a fixed title and the lifecycle owner, and is rebound at the end of each
 * pass.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.SettingGlobalViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

/**
 * 具体的SettingGlobalMobileLayoutBinding实现类
 *
 *
 */
public class SettingGlobalMobileLayoutBindingImpl extends SettingGlobalMobileLayoutBinding {

    /**
     * Describes the one include: the view in slot 1 hosts the title app bar layout, whose binding
     * is stored in slot 11 of the 20-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 to 19 of the bindings array, the slots from which the constructor
     * reads the four arrows and four texts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[] {"ui_title_appbar"}, new int[] {11},
                new int[] {R.layout.ui_title_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_arrow_area, 12);
        sViewsWithIds.put(R.id.txt_area, 13);
        sViewsWithIds.put(R.id.img_free_internet, 14);
        sViewsWithIds.put(R.id.txt_free_internet, 15);
        sViewsWithIds.put(R.id.img_arrow_enterprise, 16);
        sViewsWithIds.put(R.id.txt_enterprise, 17);
        sViewsWithIds.put(R.id.img_value_add_services, 18);
        sViewsWithIds.put(R.id.txt_value_add_services, 19);
    }
    // views
    @NonNull
    private final LinearLayout layoutTop;
    @NonNull
    private final LinearLayout layoutBottom;
    @Nullable
    private final UiTitleAppbarBinding includedTitleAppbar;
    @NonNull
    private final View dividerTop;
    @NonNull
    private final View dividerMiddle;
    @NonNull
    private final RefreshLinearLayout refreshTop;
    @NonNull
    private final RefreshLinearLayout refreshBottom;
    @NonNull
    private final View dividerBottom;
    @NonNull
    private final LinearLayout layoutEnterprise;

    /**
     * mapBindings walks the inflated root once and fills a 20-element array, which the private
     * constructor then unpacks by index.
     */
    public SettingGlobalMobileLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SettingGlobalMobileLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots; executeBindings registers the three LiveData in
        // slots 0, 1 and 2.
        super(bindingComponent, root, 3
                , (ImageView) bindings[12]
                , (ImageView) bindings[16]
                , (ImageView) bindings[14]
                , (ImageView) bindings[18]
                , (RefreshLinearLayout) bindings[4]
                , (RefreshLinearLayout) bindings[2]
                , (RefreshLinearLayout) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[19]
                );
        this.layoutTop = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been read from the array, because
        // mapBindings used it only to locate the view.
        this.layoutTop.setTag(null);
        this.layoutBottom = (LinearLayout) bindings[1];
        this.layoutBottom.setTag(null);
        this.includedTitleAppbar = (UiTitleAppbarBinding) bindings[11];
        // Registers the title app bar as a child binding; hasPendingBindings and executeBindings
        // below also consult it directly.
        setContainedBinding(this.includedTitleAppbar);
        this.dividerTop = (View) bindings[3];
        this.dividerTop.setTag(null);
        this.dividerMiddle = (View) bindings[5];
        this.dividerMiddle.setTag(null);
        this.refreshTop = (RefreshLinearLayout) bindings[6];
        this.refreshTop.setTag(null);
        this.refreshBottom = (RefreshLinearLayout) bindings[7];
        this.refreshBottom.setTag(null);
        this.dividerBottom = (View) bindings[8];
        this.dividerBottom.setTag(null);
        this.layoutEnterprise = (LinearLayout) bindings[9];
        this.layoutEnterprise.setTag(null);
        this.firstRefreshLayout.setTag(null);
        this.secondRefreshLayout.setTag(null);
        this.thirdRefreshLayout.setTag(null);
        // Tags the root with this binding, then invalidateAll marks it dirty so the first pass
        // binds every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit and is part of every mask in executeBindings, so
                // this single bit makes the next pass recompute all values and also set the title.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        includedTitleAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so a caller waiting for settled
        // views also waits for the title bar.
        if (includedTitleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes generic variable ids: 2 goes to setEventHandler and 130 goes to setViewModel. Any
        // other id returns false, so the caller knows the variable was not taken.
        boolean variableSet = true;
        if (2 == variableId) {
            setEventHandler((BaseEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((SettingGlobalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable BaseEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x8 is only selected by mask 0x28 in executeBindings, so a new handler reaches
            // the title bar without recomputing visibility or click actions.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SettingGlobalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x30, 0x31, 0x32 and 0x34, so a new view model refetches the
            // click actions and re-reads and re-registers all three LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData observation follows the same lifecycle.
        includedTitleAppbar.setLifecycleOwner(lifecycleOwner);
    }
    private boolean onChangeViewModelFirstLiveData(MutableLiveData<Boolean> ViewModelFirstLiveData, int fieldId) {
        // Field id 0 is what an observed LiveData reports when its value changes. Any other id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondLiveData(MutableLiveData<Boolean> ViewModelSecondLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdLiveData(MutableLiveData<Boolean> ViewModelThirdLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so slots 0, 1 and 2 map to
        // dirty bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelThirdLiveData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowThirdLayout = 0;
        int viewModelShowSecondLayout = 0;
        com.huawei.hicloud.databinding.action.PreventRepeatAction viewModelEnterprisePayOnClick = null;
        com.huawei.hicloud.databinding.action.PreventRepeatAction viewModelOnClickValueAdd = null;
        int viewModelShowFirstLayout = 0;
        com.huawei.hicloud.databinding.action.PreventRepeatAction viewModelOnSwitchFree = null;
        com.huawei.hicloud.databinding.action.PreventRepeatAction viewModelOnSwitchLocal = null;
        BaseEventHandler eventHandler = this.eventHandler;
        SettingGlobalViewModel viewModel = this.viewModel;

        // 0x37 is the union of every bit that needs values from the view model; when only the
        // handler bit 0x8 is set, this whole block is skipped.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {

                // With a null view model the four actions stay null and are passed on as null to
                // the click adapter.
                if (viewModel != null) {
                    viewModelEnterprisePayOnClick = viewModel.getEnterprisePayOnClick();
                    viewModelOnClickValueAdd = viewModel.getOnClickValueAdd();
                    viewModelOnSwitchFree = viewModel.getOnSwitchFree();
                    viewModelOnSwitchLocal = viewModel.getOnSwitchLocal();
                }

            }
            // Entered on the first LiveData's bit 0x1, a new view model (0x10) or full
            // invalidation (0x20). For example, the LiveData posts true and onFieldChange sets
            // 0x1. This block then yields VISIBLE, while the click-action block under 0x30 is
            // skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                MutableLiveData<Boolean> viewModelFirstLiveData =
                        viewModel != null ? viewModel.getShowFirstLayout() : null;
                // Moves slot 0's observer to the current LiveData, so after a view model change
                // the old LiveData no longer triggers rebinds; a null LiveData just empties the
                // slot.
                updateLiveDataRegistration(0, viewModelFirstLiveData);

                // safeUnbox turns a missing view model, a missing LiveData or a null value into
                // false, so these rows default to GONE.
                boolean showFirstLayout = ViewDataBinding.safeUnbox(
                        viewModelFirstLiveData != null ? viewModelFirstLiveData.getValue() : null);
                if(showFirstLayout) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                viewModelShowFirstLayout = showFirstLayout ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<Boolean> viewModelSecondLiveData =
                        viewModel != null ? viewModel.getShowSecondLayout() : null;
                // Same pattern for slot 1 and bit 0x2.
                updateLiveDataRegistration(1, viewModelSecondLiveData);

                boolean showSecondLayout = ViewDataBinding.safeUnbox(
                        viewModelSecondLiveData != null ? viewModelSecondLiveData.getValue() : null);
                if(showSecondLayout) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                viewModelShowSecondLayout = showSecondLayout ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<Boolean> viewModelThirdLiveData =
                        viewModel != null ? viewModel.getShowThirdLayout() : null;
                // Same pattern for slot 2 and bit 0x4.
                updateLiveDataRegistration(2, viewModelThirdLiveData);

                boolean showThirdLayout = ViewDataBinding.safeUnbox(
                        viewModelThirdLiveData != null ? viewModelThirdLiveData.getValue() : null);
                if(showThirdLayout) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                viewModelShowThirdLayout = showThirdLayout ? View.VISIBLE : View.GONE;
            }
        }
        // Mask 0x28 means either the handler bit or full invalidation.
        if ((dirtyFlags & 0x28L) != 0) {

            this.includedTitleAppbar.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The title is a fixed resource string, so it is only set on full invalidation.
            this.includedTitleAppbar.setTitle(getRoot().getResources().getString(R.string.my_fragment_internet_service));
        }
        // Runs on a new view model or full invalidation. The actions fetched above go to the
        // bottom refresh row and to the three refresh rows held by the base class.
        if ((dirtyFlags & 0x30L) != 0) {

            this.includedTitleAppbar.setViewModel(viewModel);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.refreshBottom, viewModelEnterprisePayOnClick);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.firstRefreshLayout, viewModelOnSwitchFree);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.secondRefreshLayout, viewModelOnSwitchLocal);
            com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter.setClickAction(this.thirdRefreshLayout, viewModelOnClickValueAdd);
        }
        // The third LiveData drives the top divider and the first refresh row.
        if ((dirtyFlags & 0x34L) != 0) {

            this.dividerTop.setVisibility(viewModelShowThirdLayout);
            this.firstRefreshLayout.setVisibility(viewModelShowThirdLayout);
        }
        // The first LiveData drives the middle divider and the top and bottom refresh rows.
        if ((dirtyFlags & 0x31L) != 0) {

            this.dividerMiddle.setVisibility(viewModelShowFirstLayout);
            this.refreshTop.setVisibility(viewModelShowFirstLayout);
            this.refreshBottom.setVisibility(viewModelShowFirstLayout);
        }
        // The second LiveData drives the bottom divider, the enterprise layout and the second and
        // third refresh rows.
        if ((dirtyFlags & 0x32L) != 0) {

            this.dividerBottom.setVisibility(viewModelShowSecondLayout);
            this.layoutEnterprise.setVisibility(viewModelShowSecondLayout);
            this.secondRefreshLayout.setVisibility(viewModelShowSecondLayout);
            this.thirdRefreshLayout.setVisibility(viewModelShowSecondLayout);
        }
        // The include is bound last, after it has received the new handler, view model and title
        // above.
        executeBindingsOn(includedTitleAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
