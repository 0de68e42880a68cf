/*
 * Connects a tryout layout's root, button and title to an event handler, an int status and a view
 * model. Setters and observed view-model changes mark bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears the bits and updates only the matching views: the button's
 * click listener, the root's visibility from status, and the title text from the view model's
 * tryout title. Bit 0x10 is a full refresh and is included in every mask.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.R;

public class MiniConnectbarUseTryoutLayoutBindingImpl extends MiniConnectbarUseTryoutLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The content text is located by its id and placed at index 3, which the constructor
        // passes as ContentText; unlike the title, it gets no text binding here.
        sViewsWithIds.put(R.id.out_coverage_content, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mButtonClickListener;

    public MiniConnectbarUseTryoutLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 to 3: root, button, title and the id-found content text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarUseTryoutLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 goes to ContentText and index 2 to TitleText, so the two text views are not in
        // array order.
        super(bindingComponent, root, 1
            , (com.huawei.skytone.widget.emui.EmuiButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the views read from tagged slots get their tags cleared; the content text at index
        // 3 is not touched here.
        this.mActionButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mTitleText.setTag(null);
        setRootTag(root);
        // Starting with only the full-refresh bit makes the first pass set the listener, the
        // visibility and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler) variable);
        }
        else if (72 == variableId) {
            // Variable id 72 feeds setStatus here, and the unboxed value ends up as the root's
            // visibility.
            setStatus((java.lang.Integer) variable);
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
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStatus(int Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel ViewModel) {
        // Slot 0 is the only observed field, as the 1 passed to the base constructor allows; the
        // view model's property changes come back through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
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
            // Copying and resetting under the lock keeps changes made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler eventHandler = this.mEventHandler;
        java.lang.String tryoutTitle = null;
        int status = this.mStatus;
        OnClickListenerImpl eventHandlerOnTryoutBuyClickedAndroidViewViewJavaLangObjectNullOnClickListenerImpl = null;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = this.mViewModel;


        // When the handler is null the listener local stays null, so the button is left without a
        // click listener.
        if ((dirtyFlags & 0x12L) != 0) {



                if (eventHandler != null) {
                    // read eventHandler::onTryoutBuyClicked
                    eventHandlerOnTryoutBuyClickedAndroidViewViewJavaLangObjectNullOnClickListenerImpl = (((mButtonClickListener == null) ? (mButtonClickListener = new OnClickListenerImpl()) : mButtonClickListener).setHandler(eventHandler));
                }
        }
        // Example: a view-model notification with field id 54 gives dirtyFlags 0x8. Since 0x8 &
        // 0x19 is 8, the title is re-read, while 0x8 & 0x12 and 0x8 & 0x14 are 0, so the listener
        // and the visibility are untouched.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tryoutTitle
                    tryoutTitle = viewModel.getTryoutTitle();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mActionButton.setOnClickListener(eventHandlerOnTryoutBuyClickedAndroidViewViewJavaLangObjectNullOnClickListenerImpl);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The status int is used directly as a View visibility value.
            this.mboundView0.setVisibility(status);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, tryoutTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of forwarded clicks; it is replaced on each pass where the handler bit is set,
         * while the listener object itself is reused.
         */
        private com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value;
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onTryoutBuyClicked; the listener is only attached when a non-null
            // handler was set, because setHandler returns null otherwise.
            this.value.onTryoutBuyClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): status
        flag 3 (0x8L): tryoutTitle
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
