/*
 * Binds the user-info header of the My screen to a MyViewModel and a MyFragmentEventHandler. The
 * avatar URL, phone number, margin and visibility flags come from the view model, and two click
 * listeners forward taps to the handler. The view model is observed in slot 0, and each property
 * change id it reports becomes its own dirty bit, so executeBindings touches only the affected
 * views. Two included layouts receive the same handler, view model and lifecycle owner, and are
 * rebound after this binding.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MyFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.skytone.framework.widget.RoundCornerImageView;

/**
 * 具体的SettingLayoutBinding实现类
 *
 *
 */
public class SettingLayoutBindingImpl extends SettingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 6 hosts two included layouts, whose bindings are stored in slots 7 and
        // 8 of the 11-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(6, new String[] {"my_details_item_four", "my_details_bottom"},
                new int[] {7, 8}, new int[] {R.layout.my_details_item_four, R.layout.my_details_bottom});
        // Slots 9 and 10 hold the collapsing toolbar and the search icon, found by view id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_login, 9);
        sViewsWithIds.put(R.id.iv_search, 10);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final RelativeLayout relativeLayout;
    @NonNull
    private final LinearLayout linearLayout;
    @Nullable
    private final MyDetailsItemFourBinding includedItemFour;
    @Nullable
    private final MyDetailsBottomBinding includedBottom;
    // listeners
    private OnClickListenerImpl mOnClickListener;
    private OnClickListenerImpl1 mOnClickListener1;

    public SettingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: setViewModel registers the view model in slot 0.
        super(bindingComponent, root, 1
                , (CollapsingToolbarLayout) bindings[9]
                , (ImageView) bindings[10]
                , (RoundCornerImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                );
        this.avatarImage.setTag(null);
        this.loginText.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[6];
        this.linearLayout.setTag(null);
        this.includedItemFour = (MyDetailsItemFourBinding) bindings[7];
        setContainedBinding(this.includedItemFour);
        this.includedBottom = (MyDetailsBottomBinding) bindings[8];
        setContainedBinding(this.includedBottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so this bit alone makes the next pass
                // rebind all views.
                mDirtyFlags = 0x20L;
        }
        includedItemFour.invalidateAll();
        includedBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedItemFour.hasPendingBindings()) {
            return true;
        }
        if (includedBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setEventHandler((MyFragmentEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable MyFragmentEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x22, so a new handler just rewires the click listeners and
            // the handler of the includes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MyViewModel viewModel) {
        // Registers the new view model in observable slot 0 in place of any earlier one, so its
        // property changes come back through onFieldChange; a null view model just empties the
        // slot.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in masks 0x21, 0x25, 0x29 and 0x31, so a new view model reloads every value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so their observation follows this lifecycle.
        includedItemFour.setLifecycleOwner(lifecycleOwner);
        includedBottom.setLifecycleOwner(lifecycleOwner);
    }
    private boolean onChangeViewModel(MyViewModel ViewModel, int fieldId) {
        // Id 0 means the whole object changed and marks 0x1, like a new view model. The other ids
        // each mark one bit. 51 sets 0x4, which only the avatar mask 0x25 reads, and 137 sets 0x8,
        // which only the phone-number mask 0x29 reads. 33 sets 0x10, which only the
        // text-visibility mask 0x31 reads. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MyViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, so changes that arrive during the pass
        // schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeadIconUrl = null;
        com.huawei.hiskytone.ui.MyFragmentEventHandler eventHandler = this.eventHandler;
        java.lang.String viewModelMobile = null;
        int viewModelMarginEnd = 0;
        boolean viewModelShowInfoLayout = false;
        boolean viewModelShowPhone = false;
        com.huawei.hiskytone.viewmodel.MyViewModel viewModel = this.viewModel;
        OnClickListenerImpl eventHandlerUserInfoClick = null;
        OnClickListenerImpl1 eventHandlerInfoLayoutClick = null;
        int relativeLayoutVisibility = 0;
        int loginTextVisibility = 0;
        int nameTextVisibility = 0;
        int phoneTextVisibility = 0;

        // With a null handler both listener variables stay null, and the views below get a null
        // listener, which removes any earlier one.
        if ((dirtyFlags & 0x22L) != 0 && eventHandler != null) {
            if (mOnClickListener == null) {
                mOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns null when given null, so a stub is never attached without a handler
            // behind it.
            eventHandlerUserInfoClick = mOnClickListener.setValue(eventHandler);
            if (mOnClickListener1 == null) {
                mOnClickListener1 = new OnClickListenerImpl1();
            }
            eventHandlerInfoLayoutClick = mOnClickListener1.setValue(eventHandler);
        }
        if ((dirtyFlags & 0x3DL) != 0) {

                // Each fetch runs only on its own property bit, a new view model or full
                // invalidation.
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    viewModelHeadIconUrl = viewModel.getHeadIconUrl();
                }

                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    viewModelMobile = viewModel.getMobile();
                }

            // With a null view model the margin stays 0 and the info layout is GONE.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    viewModelMarginEnd = viewModel.getMarginEnd();
                    viewModelShowInfoLayout = viewModel.isShowInfoLayout();
                }
                if(viewModelShowInfoLayout) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                relativeLayoutVisibility = viewModelShowInfoLayout ? View.VISIBLE : View.GONE;
            }

            // If isShowPhone is true, login becomes INVISIBLE, name GONE and phone VISIBLE. If it
            // is false, login and name are VISIBLE and phone is INVISIBLE. A null view model
            // counts as false.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelShowPhone = viewModel.isShowPhone();
                }
                if(viewModelShowPhone) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                loginTextVisibility = viewModelShowPhone ? View.INVISIBLE : View.VISIBLE;
                nameTextVisibility = viewModelShowPhone ? View.GONE : View.VISIBLE;
                phoneTextVisibility = viewModelShowPhone ? View.VISIBLE : View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.avatarImage.setOnClickListener(eventHandlerUserInfoClick);
            this.loginText.setOnClickListener(eventHandlerUserInfoClick);
            this.nameText.setOnClickListener(eventHandlerUserInfoClick);
            this.phoneText.setOnClickListener(eventHandlerUserInfoClick);
            this.relativeLayout.setOnClickListener(eventHandlerInfoLayoutClick);
            this.includedItemFour.setEventHandler(eventHandler);
            this.includedBottom.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Runs when the avatar property changed, the view model changed or everything was
            // invalidated.
            DataBindingAdapters.setAvatarImage(this.avatarImage, viewModelHeadIconUrl);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.loginText.setVisibility(loginTextVisibility);
            this.nameText.setVisibility(nameTextVisibility);
            this.phoneText.setVisibility(phoneTextVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.phoneText, viewModelMobile);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            CommonBindingAdapters.setLayoutMarginEnd(this.relativeLayout, viewModelMarginEnd);
            this.relativeLayout.setVisibility(relativeLayoutVisibility);
            // The includes receive the view model only under mask 0x21, so a change to property
            // 51, 137 or 33 alone is not passed on to them from here.
            this.includedItemFour.setViewModel(viewModel);
            this.includedBottom.setViewModel(viewModel);
        }
        // Includes are bound last, after they have received the handler and view model above.
        executeBindingsOn(includedItemFour);
        executeBindingsOn(includedBottom);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.MyFragmentEventHandler value;
        /**
         * Stores the handler and returns this stub, or returns null when the handler is null, so
         * the caller attaches no listener.
         */
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.MyFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null handler before this stub was attached.
            this.value.onClickUserInfo(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.MyFragmentEventHandler value;
        /**
         * Same pattern as OnClickListenerImpl, but forwarding to onClickInfoLayout; it is attached
         * only to the info relative layout.
         */
        public OnClickListenerImpl1 setValue(com.huawei.hiskytone.ui.MyFragmentEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInfoLayout(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
