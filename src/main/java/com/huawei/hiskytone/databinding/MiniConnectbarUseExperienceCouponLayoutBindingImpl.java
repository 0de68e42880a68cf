/*
 * Binds a small connect-bar layout to an event handler, an int visibility and a view model. The
 * layout has a root RelativeLayout, a button, an image and text views. Each setter records a bit
 * in mDirtyFlags and asks for a rebind, and observed view-model changes arrive through
 * onFieldChange and set bits the same way. executeBindings then takes and clears the bits and
 * touches only the matching views: click listeners for the handler bit, root visibility for the
 * visibility bit, and the primary text for the view-model or coupon-text bits. Bit 0x10 stands for
 * a full refresh and is in every mask, so invalidateAll reapplies everything.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.R;

public class MiniConnectbarUseExperienceCouponLayoutBindingImpl extends MiniConnectbarUseExperienceCouponLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with id out_coverage_title is found by its id rather than by a binding tag and
        // lands at index 4 of the bindings array, which is passed to the base class as its third
        // TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.out_coverage_title, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    // variables
    private OnClickListenerImpl mImageClickListener;
    private OnClickListenerImpl1 mButtonClickListener;

    public MiniConnectbarUseExperienceCouponLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, indexes 0 to 4, from the root's view tree; the
        // private constructor below reads each slot by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarUseExperienceCouponLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single registration slot 0
        // used by setViewModel.
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags of the views taken from the array are reset to null here; the id-found view at
        // index 4 is not touched.
        this.button.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.primaryText.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit, so the first executeBindings pass applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags: 0x10 alone satisfies all three masks in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than these three returns false, telling the caller that this layout does
        // not use that variable.
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler) variable);
        }
        else if (72 == variableId) {
            // The Integer is unboxed to reach the int setter.
            setVisibility((java.lang.Integer) variable);
        }
        else if (126 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVisibility(int Visibility) {
        this.visibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel ViewModel) {
        // Registers the view model in local field slot 0, so that its property changes come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as setViewModel, so the whole view model is treated as new;
        // field id 199 sets only the bit the flag mapping names couponText. Any other field id
        // returns false, so nothing is reported as changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 199) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs while the views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler eventHandler = this.eventHandler;
        java.lang.String couponText = null;
        int visibility = this.visibility;
        OnClickListenerImpl imageClickListenerJavaLangObjectNullOnClickListenerImpl = null;
        OnClickListenerImpl1 buttonClickListenerJavaLangObjectNullOnClickListenerImpl2 = null;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = this.viewModel;


        // Mask 0x12 is the event-handler bit plus full refresh. With a null handler both listener
        // locals stay null, and the views below receive null listeners, which removes their click
        // handling.
        if ((dirtyFlags & 0x12L) != 0) {



                // Each listener object is created once and cached, then reused with the current
                // handler on later passes.
                if (eventHandler != null) {
                    // read eventHandler::onShowUseExperienceCouponTipClicked
                    imageClickListenerJavaLangObjectNullOnClickListenerImpl = (((mImageClickListener == null) ? (mImageClickListener = new OnClickListenerImpl()) : mImageClickListener).setHandler(eventHandler));


                    // read eventHandler::onCloseVSimClicked
                    buttonClickListenerJavaLangObjectNullOnClickListenerImpl2 = (((mButtonClickListener == null) ? (mButtonClickListener = new OnClickListenerImpl1()) : mButtonClickListener).setHandler(eventHandler));
                }
        }
        // Mask 0x19 combines the view-model, coupon-text and full-refresh bits, so either a new
        // view model or a coupon-text change re-reads the text; with no view model the text is set
        // to null.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.couponText
                    couponText = viewModel.getCouponText();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.button.setOnClickListener(buttonClickListenerJavaLangObjectNullOnClickListenerImpl2);
            this.mboundView2.setOnClickListener(imageClickListenerJavaLangObjectNullOnClickListenerImpl);
        }
        // Example: after only setVisibility, dirtyFlags is 0x4. Both 0x4 & 0x12 and 0x4 & 0x19 are
        // 0, while 0x4 & 0x14 is 4, so only the root's visibility changes.
        if ((dirtyFlags & 0x14L) != 0) {

            // The int goes straight to View.setVisibility, so it is expected to be View.VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, couponText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler that clicks are forwarded to; the binding keeps one instance and swaps
         * the handler in on each pass.
         */
        private com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value;
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener and so clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's coupon-tip callback.
            this.value.onShowUseExperienceCouponTipClicked(arg0);
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards to onCloseVSimClicked; this one
     * is attached to the button, and the other to the image.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value;
        public OnClickListenerImpl1 setHandler(com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseVSimClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): visibility
        flag 3 (0x8L): couponText
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
