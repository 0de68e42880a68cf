/*
 * Binds the remaining-time layout. The view model's counter info feeds the time counter and its
 * enabled flag feeds the action text. The event handler supplies counter and ads listeners, a
 * click forwarder for the action text, and the handler for the included title app bar. Setters and
 * view-model notifications OR bits into mDirtyFlags: 0x1 for the view model, 0x4 for the handler,
 * 0x8 and 0x10 for the counter-info and enabled fields, and 0x20 for a full invalidate.
 * executeBindings takes a copy of the mask, clears it, recomputes only the affected values, writes
 * them and then runs the app bar's bindings.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.AdsView;

public class WlanLeftTimeBindingImpl extends WlanLeftTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The app bar include goes to slot 4 of the 8-slot bindings array.
        sIncludes.setIncludes(0, new String[]{"ui_title_appbar"}, new int[]{4}, new int[]{R.layout.ui_title_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression get slots 5 to 7 so they still reach the base
        // constructor.
        sViewsWithIds.put(R.id.setting_wlanlefttime_scrollview, 5);
        sViewsWithIds.put(R.id.setting_wlanlefttime_ll1, 6);
        sViewsWithIds.put(R.id.remindingtime_desc1, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final UiTitleAppbarBinding mboundView4;
    // listeners
    private OnClickListenerImpl mHandlerListener;

    public WlanLeftTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WlanLeftTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read slots 1, 3, 7, 2, 6 and 5 in the order of the base constructor's
        // parameters, which differs from slot order.
        super(bindingComponent, root, 1
            , (com.huawei.hiskytone.widget.TimeCounterView) bindings[1]
            , (com.huawei.hiskytone.widget.AdsView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            );
        this.timeCounter.setTag(null);
        this.adsView.setTag(null);
        // The included app bar binding is kept privately and registered as a child, so
        // invalidation and pending checks reach it.
        this.mboundView4 = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in executeBindings, so a full pass runs every
                // branch, and the child is invalidated too.
                mDirtyFlags = 0x20L;
        }
        this.mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the app bar counts as pending here.
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setClickListener((com.huawei.hiskytone.widget.AdsView.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.WlanLeftTimeEventHandler) variable);
        }
        else if (169 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.WlanLeftTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable AdsView.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
    }
    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.WlanLeftTimeEventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.WlanLeftTimeViewModel ViewModel) {
        // Moves the slot-0 observer to the new view model, so its property changes arrive as
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.WlanLeftTimeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.WlanLeftTimeViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed, so the whole view model is marked dirty and
        // both the counter info and the enabled flag are read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 193) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.widget.TimeCounterView.CounterInfo viewModelCounterInfo = null;
        boolean viewModelEnabled = false;
        com.huawei.hiskytone.ui.WlanLeftTimeEventHandler eventHandler = this.eventHandler;
        com.huawei.hiskytone.viewmodel.WlanLeftTimeViewModel viewModel = this.viewModel;
        com.huawei.hiskytone.widget.AdsView.OnClickListener eventHandlerAdsClickListener = null;
        com.huawei.hiskytone.widget.TimeCounterView.CounterListener eventHandlerCounterListener = null;
        OnClickListenerImpl eventHandler1CallbackOne = null;

        // 0x24 is the handler bit 0x4 plus the invalidate bit 0x20. With a null handler all four
        // values stay null, so the counter, ads view, app bar and action text are given null.
        if ((dirtyFlags & 0x24L) != 0) {
            if (eventHandler != null) {
                // read eventHandler.adsClickListener
                eventHandlerAdsClickListener = eventHandler.adsClickListener;
                // read eventHandler.counterListener
                eventHandlerCounterListener = eventHandler.counterListener;
                // read eventHandler::onMarketClick
                eventHandler1CallbackOne = ((mHandlerListener == null) ? (mHandlerListener = new OnClickListenerImpl()) : mHandlerListener).setValue(eventHandler);
            }
        }
        // 0x39 is the union of 0x31 and 0x29. For example, field 193 sets 0x10: 0x10 & 0x31 is
        // non-zero, so enabled is read again, but 0x10 & 0x29 is 0, so the counter info is left as
        // it was.
        if ((dirtyFlags & 0x39L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.enabled
                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getEnabled();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    // read viewModel.counterInfo
                    viewModelCounterInfo = ((viewModel) != null) ? viewModel.getCounterInfo() : null;
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.timeCounter.setOnCounterListener(eventHandlerCounterListener);
            this.adsView.setOnClickListener(eventHandlerAdsClickListener);
            this.mboundView4.setEventHandler(eventHandler);
            this.actionText.setOnClickListener(eventHandler1CallbackOne);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.timeCounter.setCounterInfo(viewModelCounterInfo);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The title comes from a string resource and is written only on a full invalidate.
            this.mboundView4.setTitle(getRoot().getResources().getString(R.string.remainingtime_new_title));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.actionText.setEnabled(viewModelEnabled);
        }
        // Runs the app bar's pending bindings in the same pass, after its handler and title were
        // set.
        executeBindingsOn(this.mboundView4);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.WlanLeftTimeEventHandler value;
        /**
         * Returns this only for a non-null handler, so a null handler clears the click listener
         * instead of installing one that would dereference null.
         */
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.WlanLeftTimeEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMarketClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
