/*
 * Binds a network error view to an EnterprisePayViewModel and an errorCode. errorCode sets the
 * root's visibility. A retry enabled LiveData toggles the retry button and the root's
 * clickability. An error message LiveData fills messageText. Text typed into messageText flows
 * back into that same LiveData through an inverse listener. Setters and LiveData callbacks set
 * dirty bits under the lock, and executeBindings recomputes only the outputs whose bits are set.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

/**
 * Binding for the network error view with its retry button and two-way bound message text.
 */
public class NetErrorBtnBinding extends NewNetErrorBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    /**
     * v_neterror and net_error_img are located by id at slots 3 and 4 of the mapped array. Slots 0
     * to 2 are the views the constructor takes as root, message text and retry button.
     */
    @Nullable
    private static final SparseIntArray viewIds;

    // Writes text typed into the message view back to the view model.
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        // Runs whenever messageText's text changes; with no view model or no error message
        // LiveData the text is dropped. Setting the LiveData raises bit 0x2, and the next pass
        // writes the same text back, which TextViewBindingAdapter.setText skips when nothing
        // changed.
        @Override
        public void onChange() {
            String cardTokenBind = TextViewBindingAdapter.getTextString(NetErrorBtnBinding.this.messageText);
            EnterprisePayViewModel viewModel = NetErrorBtnBinding.this.viewModel;
            boolean enterprisePayViewModelJavaLangObjectNull = viewModel != null;
            if (enterprisePayViewModelJavaLangObjectNull) {
                AnyThreadMutableLiveData<String> cardToken = viewModel.getErrorMessage();
                boolean cardTokenJavaLangObjectNull = cardToken != null;
                if (cardTokenJavaLangObjectNull) {
                    cardToken.setValue(cardTokenBind);
                }
            }
        }
    };
    /**
     * 0x1 retry enabled LiveData, 0x2 error message LiveData, 0x4 view model, 0x8 error code, 0x10
     * full invalidate; guarded by synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.v_neterror, 3);
        viewIds.put(R.id.net_error_img, 4);
    }

    public NetErrorBtnBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includedLayouts, viewIds));
    }

    /**
     * Sets its bit only for UiBindingIds._all; other field ids are ignored and return false.
     */
    private boolean onTextChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int onLoad) {
        if (onLoad == UiBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(AnyThreadMutableLiveData<Boolean> anyThreadMutableLiveData, int onLoad) {
        if (onLoad == UiBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String error;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int i = 0;
        ClickActionWrapper netErrorAction;
        boolean clickable;
        EnterprisePayViewModel viewModel = this.viewModel;
        int errorCode = this.errorCode;
        // 23 is 0x10|0x4|0x2|0x1. Mask 20 covers view model or invalidate, 21 adds retry enabled,
        // 22 adds error message, and 24 is errorCode or invalidate.
        if ((dirtyFlags & 23) != 0) {
            // The click action is read only when the view model changed or everything was
            // invalidated, not on LiveData changes.
            netErrorAction = (!((dirtyFlags & 20) == 0 || viewModel == null)) ? viewModel.getNetErrorAction() : null;
            if ((dirtyFlags & 21) != 0) {
                LiveData retryEnabled = null;
                if (viewModel != null) {
                    retryEnabled = viewModel.getRetryEnabled();
                }
                updateLiveDataRegistration(0, retryEnabled);
                boolean retryEnabledValue = ViewDataBinding.safeUnbox(retryEnabled != null ? (Boolean) retryEnabled.getValue() : null);
                if ((dirtyFlags & 21) != 0) {
                    if (retryEnabledValue) {
                        dirtyFlags |= 0x40l;
                    } else {
                        dirtyFlags |= 0x20l;
                    }
                }
                // Example: retry enabled true shows the button (0) and makes the root not
                // clickable; false or null hides the button (8) and makes the root clickable.
                i = retryEnabledValue ? 0 : 8;
                clickable = ViewDataBinding.safeUnbox(Boolean.valueOf(!retryEnabledValue));
            } else {
                clickable = false;
            }
            if ((dirtyFlags & 22) != 0) {
                AnyThreadMutableLiveData<String> errorMessage = null;
                if (viewModel != null) {
                    errorMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(1, errorMessage);
                error = errorMessage != null ? errorMessage.getValue() : null;
            } else {
                error = null;
            }
        } else {
            clickable = false;
            error = null;
            netErrorAction = null;
        }
        if ((dirtyFlags & 21) != 0) {
            this.retryButton.setVisibility(i);
            this.rootLayout.setClickable(clickable);
        }
        if ((dirtyFlags & 20) != 0) {
            ViewBindingAdapter.setClickAction(this.rootLayout, netErrorAction);
        }
        if ((dirtyFlags & 24) != 0) {
            // errorCode goes straight to setVisibility, so it must be a View visibility constant:
            // 0, 4 or 8.
            this.rootLayout.setVisibility(errorCode);
        }
        if ((dirtyFlags & 22) != 0) {
            TextViewBindingAdapter.setText(this.messageText, error);
        }
        // Attached only on a full invalidate (0x10), so the watcher is installed once per
        // invalidateAll rather than on every pass.
        if ((dirtyFlags & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.messageText, null, null, null, this.textWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own flags count.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable EnterprisePayViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((AnyThreadMutableLiveData) object, fieldId);
            case 1:
                return onTextChanged((AnyThreadMutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        if (UiBindingIds.c0 == variableId) {
            setViewModel((EnterprisePayViewModel) object);
            return true;
        } else if (UiBindingIds.w1 != variableId) {
            return false;
        } else {
            // object must be a non-null Integer; null throws NullPointerException on unboxing.
            setErrorCode(((Integer) object).intValue());
            return true;
        }
    }

    private NetErrorBtnBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The two local fields match the two LiveData ids handled in onFieldChange.
        super(dataBindingComponent, view, 2, (SetNetworkBtn) objArr[2], (TextView) objArr[1], (ImageView) objArr[4], (ScreenPercentRelativeLayout) objArr[3]);
        this.dirtyFlags = -1;
        this.retryButton.setTag(null);
        this.rootLayout = (FrameLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
