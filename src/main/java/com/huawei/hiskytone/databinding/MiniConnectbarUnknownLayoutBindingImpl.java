/*
 * Binds the unknown-state connect bar layout to a visibility value, a close click handler and a
 * view model. Setters and observed view model changes each OR a bit into dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits, reads the view model only for the groups
 * that changed, and updates the button, root layout and message text. The view model decides
 * whether the button shows and supplies the message text.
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

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public class MiniConnectbarUnknownLayoutBindingImpl extends MiniConnectbarUnknownLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.unknown_title, 3);
    }

    /**
     * A single instance, kept and retargeted whenever the handler changes.
     */
    private OnClickListenerImpl closeVSimListener;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // Bits of the bindings that still have to be executed; -1 marks all of them
    private long dirtyFlags = -1L;

    public MiniConnectbarUnknownLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots: 0 root, 1 button, 2 message, 3 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private MiniConnectbarUnknownLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] values) {
        // 1 reserves one observable slot, used for the view model.
        super(bindingComponent, root, 1, (EmuiButton) values[1], (TextView) values[2], (TextView) values[3]);
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) values[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is included in every mask executeBindings tests, so this triggers a full
            // rebind.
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
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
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
        // Observes the view model in slot 0 so its property notifications arrive at onFieldChange.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        // Fields 186 and 111 each dirty one group, 0x8 and 0x10, so a change to one leaves the
        // other's views untouched. Field 0 dirties all view model bindings through 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 111) {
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
            // Clearing inside the lock keeps any bit set during this pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListenerImpl closeVSimClick = null;
        com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler eventHandler = mButtonListener;
        int visibility = mVisibility;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel vsimConnectBarVm = mVsimConnectBarVm;

        // With no handler the listener stays null, and the button gets a null click listener.
        if ((dirtyFlags & 0x22) != 0 && eventHandler != null) {
            OnClickListenerImpl closeVSimImpl;
            if (closeVSimListener == null) {
                closeVSimImpl = new OnClickListenerImpl();
                closeVSimListener = closeVSimImpl;
            } else {
                closeVSimImpl = closeVSimListener;
            }
            closeVSimClick = closeVSimImpl.setHandler(eventHandler);
        }

        java.lang.String serviceCountText;
        int vsimConnectBarVmShowTryoutBar;
        if ((dirtyFlags & 0x39) != 0) {
            // 0x29 groups a new view model, field 186 and the catch-all bit. Example: a change to
            // field 111 gives 0x10. That misses 0x29, so the button visibility is not recomputed,
            // but it hits 0x31, so the text is reloaded.
            if ((dirtyFlags & 0x29) != 0) {
                boolean showTryoutBar;
                // No view model means the tryout bar is treated as not shown.
                if (vsimConnectBarVm != null) {
                    showTryoutBar = vsimConnectBarVm.isShowTryoutBar();
                } else {
                    showTryoutBar = false;
                }
                if((dirtyFlags & 0x29) != 0) {
                    if(showTryoutBar) {
                            dirtyFlags |= 0x80;
                    }
                    else {
                            dirtyFlags |= 0x40;
                    }
                }
                // Shown maps to VISIBLE (0), otherwise GONE (8); the result drives the button's
                // visibility.
                if(showTryoutBar) {
                        vsimConnectBarVmShowTryoutBar = 0;
                }
                else {
                        vsimConnectBarVmShowTryoutBar = 8;
                }
            } else {
                vsimConnectBarVmShowTryoutBar = 0;
            }
            // Text is read only when 0x31 matches; a missing view model sets the message to null.
            if ((dirtyFlags & 0x31) != 0 && vsimConnectBarVm != null) {
                serviceCountText = vsimConnectBarVm.getServiceCountText();
            } else {
                serviceCountText = null;
            }
        } else {
            vsimConnectBarVmShowTryoutBar = 0;
            serviceCountText = null;
        }

        if ((dirtyFlags & 0x22) != 0) {
            this.button.setOnClickListener(closeVSimClick);
        }
        if ((dirtyFlags & 0x29) != 0) {
            this.button.setVisibility(vsimConnectBarVmShowTryoutBar);
        }
        if ((dirtyFlags & 0x24) != 0) {
            // Root visibility comes straight from setVisibility and is applied for bit 0x4 or the
            // catch-all.
            this.rootLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x31) != 0) {
            TextViewBindingAdapter.setText(this.messageText, serviceCountText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value;
        /**
         * Returns null for a null handler, so no listener object is attached without a target.
         */
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseVSimClicked(arg0);
        }
    }

}
