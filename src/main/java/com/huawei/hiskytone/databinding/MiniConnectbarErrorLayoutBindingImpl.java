/*
 * Binds the error mini connect bar. actionButton's click goes to the event handler's
 * onCloseVSimClicked. descText shows the view model's desc and is visible only when
 * isShowInfoTip() is true. titleText shows getPreloadDesc(), and the root follows the int
 * visibility. Setters and view-model field callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings consumes those bits and updates only the views whose inputs changed.
 * With no id table, all four views are found by tag, and the constructor's invalidateAll makes the
 * first pass write everything.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class MiniConnectbarErrorLayoutBindingImpl extends MiniConnectbarErrorLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private OnClickListenerImpl onClickListener;
    /**
     * Bits: 0x1 view model, 0x2 event handler, 0x4 visibility, 0x8 field 191, 0x10 field 92, 0x20
     * field 195, 0x40 full invalidate. 0x80 and 0x100 are set only on the local copy during
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MiniConnectbarErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MiniConnectbarErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes actionButton, bindings[3] descText and bindings[2] titleText; index
        // 0 is the root.
        super(bindingComponent, root, 1
            , (EmuiButton) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.descText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every mask checked in executeBindings.
                mDirtyFlags = 0x40L;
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
        // Ids 1, 72 and 126 match the ids each setter passes to notifyPropertyChanged; any other
        // id returns false.
        if (1 == variableId) {
            setEventHandler((MiniVSimConnectBarEventHandler) variable);
        }
        else if (72 == variableId) {
            setVisibility((Integer) variable);
        }
        else if (126 == variableId) {
            setViewModel((MiniVSimConnectBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable MiniVSimConnectBarEventHandler EventHandler) {
        // The handler is not registered for observation, so changes inside it trigger no rebind;
        // only calling this setter does.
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
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel ViewModel) {
        // Slot 0 now observes the new view model, so its field changes reach onChangeViewModel.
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
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each view-model field id maps to one bit and one view property: 191 (0x8) to titleText's
     * text, 92 (0x10) to descText's text, and 195 (0x20) to descText's visibility. Field 0 counts
     * as a whole view-model change.
     */
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so a setter running meanwhile marks bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDesc = null;
        com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler eventHandler = this.eventHandler;
        int VisibilityViewModelShowInfoTipViewVisibleViewGone = 0;
        int Visibility = this.visibility;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = this.viewModel;
        boolean viewModelShowInfoTip = false;
        java.lang.String viewModelPreloadDesc = null;
        android.view.View.OnClickListener eventHandlerOnCloseVSimClickedAndroidViewViewOnClickListener = null;

        // 0x42 = 0x2 | 0x40: the listener is recomputed only when the handler changes or on a full
        // pass.
        if ((dirtyFlags & 0x42L) != 0) {

                // One OnClickListenerImpl is created lazily and reused, with only its handler
                // replaced. With a null handler the local listener stays null, so
                // setOnClickListener clears the button's listener.
                if (eventHandler != null) {
                    // read eventHandler::onCloseVSimClicked
                    eventHandlerOnCloseVSimClickedAndroidViewViewOnClickListener = (((onClickListener == null) ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setHandler(eventHandler));
                }
        }
        // 0x79 gathers every bit that can change a view-model read: 0x1, 0x8, 0x10, 0x20 and 0x40.
        if ((dirtyFlags & 0x79L) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read viewModel.desc
                    viewModelDesc = viewModel.getDesc();
                }
            }
            // 0x61 = 0x1 | 0x20 | 0x40. Example: a field 195 change gives dirtyFlags 0x20, so only
            // isShowInfoTip() is read and descText is shown or hidden. Its text and titleText are
            // left alone.
            if ((dirtyFlags & 0x61L) != 0) {

                // With no view model the flag stays false and descText becomes GONE.
                if (viewModel != null) {
                    // read viewModel.showInfoTip
                    viewModelShowInfoTip = viewModel.isShowInfoTip();
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelShowInfoTip) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.showInfoTip ? View.VISIBLE : View.GONE
                VisibilityViewModelShowInfoTipViewVisibleViewGone = ((viewModelShowInfoTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x49 = 0x1 | 0x8 | 0x40.
            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    // read viewModel.preloadDesc
                    viewModelPreloadDesc = viewModel.getPreloadDesc();
                }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.actionButton.setOnClickListener(eventHandlerOnCloseVSimClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.descText, viewModelDesc);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.descText.setVisibility(VisibilityViewModelShowInfoTipViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelPreloadDesc);
        }
        // 0x44 = 0x4 | 0x40; the int goes straight to the root's setVisibility.
        if ((dirtyFlags & 0x44L) != 0) {

            this.rootLayout.setVisibility(Visibility);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on each setHandler call, while the listener instance itself is shared across
         * binds.
         */
        private MiniVSimConnectBarEventHandler handler;
        /**
         * Returns null for a null handler, so the caller installs no listener.
         */
        public OnClickListenerImpl setHandler(MiniVSimConnectBarEventHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Uses whichever handler the last setHandler call stored, since the instance is
            // reused.
            this.handler.onCloseVSimClicked(arg0);
        }
    }

}
