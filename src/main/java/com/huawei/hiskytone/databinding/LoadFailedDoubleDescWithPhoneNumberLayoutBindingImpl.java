/*
 * Binds an error view model, a click handler and a root visibility to an error screen that nests a
 * title app bar binding. Setters and model notifications only record dirty bits and request a
 * rebind. executeBindings snapshots and clears the bits, re-reads a model flag only when that
 * flag's mask matches, derives view visibilities from the flags, and then applies them. The nested
 * app bar is invalidated, queried for pending work, given the lifecycle owner and executed
 * together with this binding.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;

public class LoadFailedDoubleDescWithPhoneNumberLayoutBindingImpl extends LoadFailedDoubleDescWithPhoneNumberLayoutBinding {
    /**
     * Reserves eleven binding slots; the app bar layout is included inside slot 0 and its binding
     * lands in slot 7.
     */
    @Nullable
    private static final IncludedLayouts includes = new IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Cached click adapters are created on first use and reused across passes by swapping in the
     * current handler.
     */
    private OnClickListenerImpl1 mHandlerOnRetryClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHandlerOnDetailClickAndroidViewViewOnClickListener;
    /**
     * Bit layout: 1 model replaced, 2 app bar changed, 4 handler, 8 visibility, 16/32/64/128/256
     * single model fields, 512 full refresh. All bits are set until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView6;

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ErrorEventHandler value;

        /**
         * Returns null for a null handler, so a view bound with no handler gets no listener.
         */
        public OnClickListenerImpl setValue(ErrorEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onDetailClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ErrorEventHandler value;

        public OnClickListenerImpl1 setValue(ErrorEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the retry callback of the handler stored by the latest
            // setValue.
            this.value.onRetryClick(arg0);
        }
    }

    static {
        includes.setIncludes(0, new String[]{"ui_title_appbar"}, new int[]{7}, new int[]{R.layout.ui_title_appbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.v_product_scrollview, 8);
        viewIdMap.put(R.id.warning_logo, 9);
        viewIdMap.put(R.id.common_fail_chat_name, 10);
    }

    public LoadFailedDoubleDescWithPhoneNumberLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private LoadFailedDoubleDescWithPhoneNumberLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10, 5, 3 and 2 become chatName, retryText, hintText and messageText; slot 4 is the
        // phone row, 7 the app bar, 8 the scroll view and 9 the logo. Observable slot 0 is the
        // model and slot 1 the app bar.
        super(bindingComponent, root, 2, (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[4], (UiTitleAppbarBinding) bindings[7], (ScrollView) bindings[8], (ImageView) bindings[9]);
        this.retryText.setTag(null);
        this.hintText.setTag(null);
        this.messageText.setTag(null);
        this.phoneLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 512 is in every mask below, so a full refresh recomputes and re-applies
            // everything; the app bar is invalidated on its own.
            this.mDirtyFlags = 512;
        }
        this.layoutUiTitleAppbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested app bar counts as pending here, because executeBindings also
        // runs it.
        if (this.layoutUiTitleAppbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 13, 2 and 118 select the model, handler and visibility; any other id
        // returns false.
        if (13 == variableId) {
            setModel((ErrorViewModel) variable);
        } else if (2 == variableId) {
            setHandler((ErrorEventHandler) variable);
        } else if (118 != variableId) {
            return false;
        } else {
            setVisibility(((Integer) variable).intValue());
        }
        return true;
    }

    @Override
    public void setModel(@Nullable ErrorViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ErrorEventHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setVisibility(int visibility) {
        this.mVisibility = visibility;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the app bar binding uses the same lifecycle.
        this.layoutUiTitleAppbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onModelChanged((ErrorViewModel) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onLayoutUiTitleAppbarInclude((UiTitleAppbarBinding) object, fieldId);
    }

    private boolean onModelChanged(ErrorViewModel model, int fieldId) {
        // Each known field id raises the one bit that reruns its read: 128 sets 16, 175 sets 32,
        // 184 sets 64, 47 sets 128 and 31 sets 256. Id 0 marks the whole model (bit 1), and
        // unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 128) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 175) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 31) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    private boolean onLayoutUiTitleAppbarInclude(UiTitleAppbarBinding LayoutUiTitleAppbarInclude, int fieldId) {
        // Only a whole-object notification (field id 0) from the app bar is recorded, as bit 2.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ErrorViewModel model = this.mModel;
        ErrorEventHandler handler = this.mHandler;
        int visibility = this.mVisibility;
        int loadingVisibility = 0;
        int enabledVisibility;
        String message;
        int showRetryVisibility;
        int titleVisibility;
        // Mask 0x3f1 is every bit feeding a model-derived value. When none is set, all derived
        // values stay at 0 and the views they feed are left untouched.
        if ((0x3f1L & dirtyFlags) != 0) {
            // 0x281 is 512|128|1, so isEnabled is re-read on a full refresh, a model swap or field
            // id 47. A false result or a null model yields GONE (8) for the phone row, and true
            // yields VISIBLE (0).
            long enabledDirty = dirtyFlags & 0x281L;
            showRetryVisibility = 8;
            if (enabledDirty != 0) {
                boolean enabled;
                if (model != null) {
                    enabled = model.isEnabled();
                } else {
                    enabled = false;
                }
                if (enabledDirty != 0) {
                    dirtyFlags |= enabled ? 8192L : 4096L;
                }
                if (!enabled) {
                    enabledVisibility = 8;
                } else {
                    enabledVisibility = 0;
                }
            } else {
                enabledVisibility = 0;
            }
            // 0x211 is 512|16|1, so isVisible is re-read for field id 128; false hides the app bar
            // with GONE.
            long titleDirty = dirtyFlags & 0x211L;
            if (titleDirty != 0) {
                boolean visible;
                if (model != null) {
                    visible = model.isVisible();
                } else {
                    visible = false;
                }
                if (titleDirty != 0) {
                    dirtyFlags |= visible ? 2048L : 1024L;
                }
                if (!visible) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                titleVisibility = 0;
            }
            // 0x241 is 512|64|1, tied to field id 184. showRetryVisibility starts at GONE and
            // becomes VISIBLE only when isShowRetry is true.
            long showRetryDirty = dirtyFlags & 0x241L;
            if (showRetryDirty != 0) {
                boolean showRetry;
                if (model != null) {
                    showRetry = model.isShowRetry();
                } else {
                    showRetry = false;
                }
                if (showRetryDirty != 0) {
                    dirtyFlags |= showRetry ? 131072L : 65536L;
                }
                if (showRetry) {
                    showRetryVisibility = 0;
                }
            } else {
                showRetryVisibility = 0;
            }
            // 0x301 is 512|256|1, tied to field id 31. A false isLoading makes mboundView6
            // INVISIBLE (4), so it keeps its space, while true leaves it VISIBLE.
            long loadingDirty = dirtyFlags & 0x301L;
            if (loadingDirty != 0) {
                boolean loading;
                if (model != null) {
                    loading = model.isLoading();
                } else {
                    loading = false;
                }
                if (loadingDirty != 0) {
                    dirtyFlags |= loading ? 32768L : 16384L;
                }
                if (!loading) {
                    loadingVisibility = 4;
                }
            }
            // 0x221 is 512|32|1, so the message is read only on a full refresh, a model swap or
            // field id 175. A null model yields null text.
            message = (dirtyFlags & 0x221L) != 0 && model != null ? model.getMessage() : null;
        } else {
            message = null;
            enabledVisibility = 0;
            showRetryVisibility = 0;
            titleVisibility = 0;
            loadingVisibility = 0;
        }
        // 0x204 covers handler changes and full refresh. After setHandler(h), dirtyFlags is 4 and
        // both listeners are rebuilt around h. After setHandler(null), both are null and the views
        // lose their listeners.
        long handlerDirty = dirtyFlags & 0x204L;
        OnClickListenerImpl1 retryListener;
        OnClickListenerImpl detailListener;
        if (handlerDirty != 0 && handler != null) {
            OnClickListenerImpl value = this.mHandlerOnDetailClickAndroidViewViewOnClickListener;
            if (value == null) {
                value = new OnClickListenerImpl();
                this.mHandlerOnDetailClickAndroidViewViewOnClickListener = value;
            }
            detailListener = value.setValue(handler);
            OnClickListenerImpl1 value1 = this.mHandlerOnRetryClickAndroidViewViewOnClickListener;
            if (value1 == null) {
                value1 = new OnClickListenerImpl1();
                this.mHandlerOnRetryClickAndroidViewViewOnClickListener = value1;
            }
            retryListener = value1.setValue(handler);
        } else {
            retryListener = null;
            detailListener = null;
        }
        long visibilityDirty = dirtyFlags & 0x208L;
        if (handlerDirty != 0) {
            // The retry callback goes to retryText, while the detail callback is attached to the
            // inner row mboundView1.
            this.retryText.setOnClickListener(retryListener);
            this.mboundView1.setOnClickListener(detailListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.hintText.setVisibility(showRetryVisibility);
        }
        if ((0x221L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.phoneLayout.setVisibility(enabledVisibility);
        }
        if ((0x211L & dirtyFlags) != 0) {
            this.layoutUiTitleAppbarInclude.setVisibility(titleVisibility);
        }
        if (visibilityDirty != 0) {
            // The root takes the raw value from setVisibility, with nothing derived.
            this.mboundView0.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.mboundView6.setVisibility(loadingVisibility);
        }
        // Runs the app bar's pending bindings after this binding's own views are updated.
        executeBindingsOn(this.layoutUiTitleAppbarInclude);
    }
}
