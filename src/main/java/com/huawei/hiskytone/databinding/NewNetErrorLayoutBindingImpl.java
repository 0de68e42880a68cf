/*
 * Binds a view model to a network-error panel. The root frame's visibility comes from a plain int
 * variable, the inner layout's visibility from a Boolean live data, and the error text from a
 * String live data, and a click action is attached to the root frame. Setters and live data
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits and touches only the views whose inputs changed. Text edited in errorText flows back into
 * the model's errorText live data through inverseBindingListener, so that text is two-way.
 */
package com.huawei.hiskytone.databinding;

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

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.BaseErrorViewModel;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

/**
 * new_net_error_layout对应的DataBinding类
 *
 */
public class NewNetErrorLayoutBindingImpl extends NewNetErrorLayoutBinding {

    /**
     * No included layouts, so mapBindings creates no child bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expression are placed at binding slots 3 and 4, so the
     * constructor can pick them out of the mapped array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_neterror, 3);
        sViewsWithIds.put(R.id.net_error_img, 4);
    }
    /**
     * Root view at slot 0; both its visibility and its click action are bound.
     */
    @NonNull
    private final FrameLayout mboundView0;
    // Writes the edited text back into the view model's error text
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        // Runs when errorText's text changes once the watcher is attached; if the model or its
        // errorText live data is null, the edit is dropped rather than stored.
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(errorText);
            // The field is read at call time, so an edit goes to whichever model is bound when it
            // happens, not the one bound when the listener was created.
            BaseErrorViewModel model = NewNetErrorLayoutBindingImpl.this.viewModel;
            // model.errorText
            AnyThreadMutableLiveData<String> modelErrorText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.errorText != null
            boolean modelErrorTextJavaLangObjectNull1 = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelErrorText = model.getErrorText();

                modelErrorTextJavaLangObjectNull1 = (modelErrorText) != (null);
                if (modelErrorTextJavaLangObjectNull1) {
                    // Once stored, this is the value that executeBindings reads back as
                    // modelErrorTextValue on the next pass covering bit 0x2.
                    modelErrorText.setValue(((String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 means the live data from getDisconnected changed, 0x2 the errorText live
     * data changed, 0x4 the view model was replaced, 0x8 the frame visibility was set, and 0x10
     * means full invalidation. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the views of root into a five-slot array (0 to 4) and hands it to the private
     * constructor.
     */
    public NewNetErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewNetErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved, matching the two live data registrations made in
        // executeBindings. Slot 2 holds the SetNetworkBtn, 1 the error TextView, 4 the ImageView
        // and 3 the ColumnLinearLayout.
        super(bindingComponent, root, 2
            , (SetNetworkBtn) bindings[2], (TextView) bindings[1], (ImageView) bindings[4]
            , (ColumnLinearLayout) bindings[3]);
        // Resets the tags on views that carry bindings once mapping has read them.
        this.layout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so every view gets its value even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds bits: 0x10 alone matches every mask in
                // executeBindings, so a full pass follows. It is also the only bit that attaches
                // the text watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and callbacks use when they add bits.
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
        // Id 13 routes to the view model and 118 to the frame visibility; any other id returns
        // false so callers know this layout has no such variable.
        if (13 == variableId) {
            setViewModel((BaseErrorViewModel) variable);
        }
        else if (118 == variableId) {
            // The cast unboxes an Integer, so a null variable for this id throws instead of being
            // stored.
            setFrameVisibility((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseErrorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls into masks 0x14, 0x15 and 0x16, so a new model refreshes the click
            // action, the inner layout visibility and the error text, but not the frame
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFrameVisibility(int FrameVisibility) {
        this.frameVisibility = FrameVisibility;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x18, so this setter touches nothing but the root frame's
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the live data from getDisconnected and 1 is the model's errorText,
        // matching the slots passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onEnableLiveDataChanged((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onTextLiveDataChanged((AnyThreadMutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onEnableLiveDataChanged(AnyThreadMutableLiveData<Boolean> EnableLiveData, int fieldId) {
        // Only field id 0 marks the binding dirty; returning true asks for a rebind, while false
        // leaves it alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTextLiveDataChanged(AnyThreadMutableLiveData<String> TextLiveData, int fieldId) {
        // Field id 0 sets bit 0x2 so the next pass rereads the error text; other ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes arriving while views are updated
        // set fresh bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals once, so the whole pass works from one model and one
        // visibility value.
        int frameVisibility = this.frameVisibility;
        // model
        BaseErrorViewModel model = this.viewModel;
        int enableLiveDataValueInt0Mint2Int8 = 0;
        // model != null
        boolean modelJavaLangObjectNull = false;
        ClickActionWrapper modelNetErrorClick = null;
        boolean enableLiveDataValue = false;
        AnyThreadMutableLiveData<Boolean> modelEnable = null;
        // model.errorText.value
        String modelErrorTextValue = null;
        // model.errorText
        AnyThreadMutableLiveData<String> modelErrorText = null;

        // Mask 0x17 covers every input read from the model; a change only to frame visibility
        // (0x8) skips all model reads.
        if ((dirtyFlags & 0x17L) != 0) {
            modelJavaLangObjectNull = (model) != (null);
            if ((dirtyFlags & 0x14L) != 0) {
                // With no model, null is passed on as the click action.
                modelNetErrorClick = ((modelJavaLangObjectNull) ? (model.getNetErrorClick()) : (null));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                modelEnable = ((modelJavaLangObjectNull) ? (model.getDisconnected()) : (null));

                // Points slot 0 at the live data of the current model, so later changes to it come
                // back through onFieldChange with local field 0; with no model, null is
                // registered.
                updateLiveDataRegistration(0, modelEnable);

                // safeUnbox turns a missing live data or a null value into false, which hides the
                // layout.
                enableLiveDataValue = ViewDataBinding.safeUnbox((modelEnable != null) ? (modelEnable.getValue()) : (null));

                if ((dirtyFlags & 0x15L) != 0) {
                    if (enableLiveDataValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Example: a true value gives VISIBLE, while false, a null value or a null model
                // gives GONE.
                enableLiveDataValueInt0Mint2Int8 = (enableLiveDataValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                // read model.errorText
                modelErrorText = ((modelJavaLangObjectNull) ? (model.getErrorText()) : (null));

                // Slot 1 follows the current model's errorText live data in the same way.
                updateLiveDataRegistration(1, modelErrorText);

                // read model.errorText.value
                modelErrorTextValue = ((modelErrorText != null) ? (modelErrorText.getValue()) : (null));
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Reached on full invalidation or after setFrameVisibility, since only bits 0x10 and
            // 0x8 are in this mask.
            this.mboundView0.setVisibility(frameVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // A null value, from a null model or an empty live data, is passed to setText as is.
            TextViewBindingAdapter.setText(this.errorText, modelErrorTextValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.layout.setVisibility(enableLiveDataValueInt0Mint2Int8);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The shared adapter receives null when there is no model.
            ViewBindingAdapter.setClickAction(this.mboundView0, modelNetErrorClick);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Attached only on full invalidation, because invalidateAll is the only place that
                // sets 0x10. Only the inverse listener is given; the before, on and after
                // callbacks are null.
                TextViewBindingAdapter.setTextWatcher(this.errorText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inverseBindingListener);
        }
    }
}
