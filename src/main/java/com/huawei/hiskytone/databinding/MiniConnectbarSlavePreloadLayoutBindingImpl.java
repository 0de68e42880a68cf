/*
 * Binds the slave preload connect bar layout to a view model, a click handler and a visibility
 * value. Each setter stores its input, ORs a bit into dirtyFlags and requests a rebind. The view
 * model is also observed, so its property changes set further bits through onFieldChange.
 * executeBindings then snapshots and clears the bits, derives values only for the groups that
 * changed, and writes them into the views. The two click listener objects are created once and
 * retargeted at whatever handler is current.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class MiniConnectbarSlavePreloadLayoutBindingImpl extends MiniConnectbarSlavePreloadLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps two layout ids to slots 6 and 7 of the view array that mapBindings fills; the
     * constructor casts those slots to layout and titleText.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.mini_connect_bar_slave_preload_icon, 6);
        viewIds.put(R.id.out_coverage_title, 7);
    }

    /**
     * Created on first need and reused afterwards; executeBindings only swaps the handler they
     * forward to.
     */
    private OnClickListenerImpl showTipListener;
    private OnClickListenerImpl1 closeVSimListener;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout statusLayout;
    @NonNull
    private final android.widget.ImageView tipIcon;
    @NonNull
    private final android.widget.TextView subtitleText;

    // Bits of the bindings that still have to be executed; -1 marks all of them
    private long dirtyFlags = -1L;

    /**
     * 8 is the number of view slots collected from the layout and handed to the private
     * constructor.
     */
    public MiniConnectbarSlavePreloadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private MiniConnectbarSlavePreloadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] values) {
        // Slot order matters: 0 root, 1 status layout, 2 button, 3 tip icon, 4 message, 5
        // subtitle, 6 frame layout, 7 title. The 1 reserves the single observable slot, used by
        // the view model.
        super(bindingComponent, root, 1, (EmuiButton) values[2], (FrameLayout) values[6], (TextView) values[4], (TextView) values[7]);
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) values[0];
        this.rootLayout.setTag(null);
        this.statusLayout = (RelativeLayout) values[1];
        this.statusLayout.setTag(null);
        this.tipIcon = (ImageView) values[3];
        this.tipIcon.setTag(null);
        this.subtitleText = (TextView) values[5];
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the catch-all bit: every mask tested in executeBindings includes it, so this
            // value makes all bindings run.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Ids 1, 72 and 126 are the ids the setters pass to notifyPropertyChanged; any other id is
        // not handled and false is returned.
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler) variable);
        }
        else if (72 == variableId) {
            setVisibility((int) variable);
        }
        else if (126 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel) variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public void setEventHandler(@Nullable MiniVSimConnectBarEventHandler EventHandler) {
        this.mButtonListener = EventHandler;
        synchronized(this) {
            // The lock keeps this update atomic against executeBindings reading and clearing the
            // flags.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel) {
        // Moves the observer in slot 0 to the new view model so its property changes reach
        // onFieldChange; null stops observing.
        updateRegistration(0, viewModel);
        this.mVsimConnectBarVm = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot is reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        // Field 0 dirties everything tied to the view model through 0x1, while fields 68 and 85
        // dirty only their own groups, 0x8 and 0x10. Returning true makes the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while this method runs are kept for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int statusVisibility = 0;
        OnClickListenerImpl showTipClick = null;
        OnClickListenerImpl1 closeVSimClick = null;
        com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler eventHandler = mButtonListener;
        int visibility = mVisibility;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel vsimConnectBarVm = mVsimConnectBarVm;

        // Listeners are rebuilt only for the handler bit or the catch-all. With a null handler
        // both click values stay null, and the views below get null listeners.
        if ((dirtyFlags & 0x22) != 0 && eventHandler != null) {
            OnClickListenerImpl showTipImpl;
            if (showTipListener == null) {
                showTipImpl = new OnClickListenerImpl();
                showTipListener = showTipImpl;
            } else {
                showTipImpl = showTipListener;
            }
            showTipClick = showTipImpl.setHandler(eventHandler);
            OnClickListenerImpl1 closeVSimImpl;
            if (closeVSimListener == null) {
                closeVSimImpl = new OnClickListenerImpl1();
                closeVSimListener = closeVSimImpl;
            } else {
                closeVSimImpl = closeVSimListener;
            }
            closeVSimClick = closeVSimImpl.setHandler(eventHandler);
        }

        java.lang.String messageA;
        int subtitleVisibility;
        if ((dirtyFlags & 0x39) != 0) {
            // 0x29 covers a new view model, field 68 and the catch-all. Example: only field 68
            // changed, so dirtyFlags is 0x8. 0x8 & 0x29 is nonzero, so isSpecialCard is read
            // again, while 0x8 & 0x31 is zero, so the message text is left alone.
            if ((dirtyFlags & 0x29) != 0) {
                boolean specialCard;
                if (vsimConnectBarVm != null) {
                    specialCard = vsimConnectBarVm.isSpecialCard();
                } else {
                    specialCard = false;
                }
                if((dirtyFlags & 0x29) != 0) {
                    if(specialCard) {
                            dirtyFlags |= 0x80 | 0x200;
                    }
                    else {
                            dirtyFlags |= 0x40 | 0x100;
                    }
                }
                // A special card hides the status layout (GONE, 8) and shows the subtitle
                // (VISIBLE, 0); otherwise the reverse. A missing view model counts as not special.
                if(specialCard) {
                        statusVisibility = 8;
                }
                else {
                        statusVisibility = 0;
                }
                subtitleVisibility = specialCard ? 0 : 8;
            } else {
                statusVisibility = 0;
                subtitleVisibility = 0;
            }
            // 0x31 covers a new view model, field 85 and the catch-all; with no view model the
            // text becomes null.
            if ((dirtyFlags & 0x31) != 0 && vsimConnectBarVm != null) {
                messageA = vsimConnectBarVm.getSlavePreloadText();
            } else {
                messageA = null;
            }
        } else {
            subtitleVisibility = 0;
            messageA = null;
        }

        if ((dirtyFlags & 0x22) != 0) {
            this.button.setOnClickListener(closeVSimClick);
            this.tipIcon.setOnClickListener(showTipClick);
        }
        // Applied only when bit 0x4 from setVisibility or the catch-all is set.
        if ((dirtyFlags & 0x24) != 0) {
            this.rootLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x29) != 0) {
            this.statusLayout.setVisibility(statusVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x31) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageA);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value;
        /**
         * Returns null for a null handler, so the view gets no listener instead of one with
         * nothing to call.
         */
        public OnClickListenerImpl1 setHandler(com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseVSimClicked(arg0);
        }
    }

    /**
     * Same pattern as the close listener, but forwards tip icon clicks to onShowTipClicked.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value;
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowTipClicked(arg0);
        }
    }

}
