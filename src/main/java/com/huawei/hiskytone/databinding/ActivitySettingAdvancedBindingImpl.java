/*
 * Binds the advanced settings screen: it maps the inflated layout to views, keeps a view model and
 * an event handler, and pushes their values into two switches, a status text, row visibility and
 * click or check listeners. Setters and view-model field changes only set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the instance lock and
 * updates only the views whose bits are set. The included title bar binding is invalidated, given
 * the lifecycle owner and flushed together with this one.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class ActivitySettingAdvancedBindingImpl extends ActivitySettingAdvancedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Records that the view at binding index 1 contains the ui_title_appbar layout, whose own
        // binding is stored at index 9 of the 16-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {9},
            new int[] {R.layout.ui_title_appbar});
        // Views that have ids but no binding expressions are placed at indices 10 to 15, so the
        // superclass constructor can still receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.net_connect_pro_tv, 10);
        sViewsWithIds.put(R.id.net_connect_pro_sub_tv, 11);
        sViewsWithIds.put(R.id.server_upgrade_ability_tv, 12);
        sViewsWithIds.put(R.id.server_upgrade_ability_sub_tv, 13);
        sViewsWithIds.put(R.id.vsiminit_layout_item, 14);
        sViewsWithIds.put(R.id.vsiminit_layout_item_img, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included title bar: invalidation, the lifecycle owner, the handler, the title
     * and pending work are all forwarded to it.
     */
    @Nullable
    private final com.huawei.hiskytone.databinding.UiTitleAppbarBinding mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Receives the click listener that calls onVSimInitItemClicked.
     */
    @NonNull
    private final com.huawei.skytone.widget.column.RefreshLinearLayout mboundView7;
    // listeners
    private OnClickListenerImpl mClickListener;
    /**
     * Each listener wrapper is created on the first pass that has a non-null handler and reused
     * afterwards; later passes only swap the handler inside it.
     */
    private OnClickListenerImpl1 mClickListener1;
    private OnClickListenerImpl2 mClickListener2;
    private OnCheckedChangeListenerImpl mCheckedChangeListener;
    private OnCheckedChangeListenerImpl1 mCheckedChangeListener1;
    // runtime flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 16-slot array using sIncludes and sViewsWithIds;
     * the private constructor then casts each slot.
     */
    public ActivitySettingAdvancedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySettingAdvancedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, where slot 0 is the view model registered
        // in setViewModel. The views are passed by position and must match the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Switch) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.firstLayout.setTag(null);
        this.firstSwitch.setTag(null);
        this.secondLayout.setTag(null);
        this.secondSwitch.setTag(null);
        this.thirdTitle.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits of mDirtyFlags: 0x1 view model replaced, 0x2 event handler, 0x4 netEnhanceEnabled, 0x8
     * vSimEnabled, 0x10 serverAbilityEnabled, 0x20 statusText, 0x40 full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces rather than ORs the pending bits; every block in
                // executeBindings tests a mask containing 0x40, so the next pass refreshes every
                // view.
                mDirtyFlags = 0x40L;
        }
        mboundView9.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local bit is set or if the included title bar still has work of
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for any other id, so the caller
     * can tell that the variable was ignored. A value of the wrong type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.SettingAdvancedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler EventHandler) {
        // No observer is registered for the handler. Only bit 0x2 is set, so the listeners and the
        // title bar handler are rebuilt on the next pass.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.SettingAdvancedViewModel ViewModel) {
        // updateRegistration moves the observer on local field 0 from the old view model to the
        // new one, so later property changes arrive in onFieldChange; passing null only removes
        // the observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.SettingAdvancedViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view-model property id to its dirty bit. Returning true makes the framework schedule
     * a rebind, and unknown ids return false. Field 0 means the whole object changed and sets 0x1,
     * which every view-model mask includes, so all model-driven views refresh.
     */
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.SettingAdvancedViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // netEnhanceEnabled
        else if (fieldId == 173) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // vSimEnabled
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // serverAbilityEnabled
        else if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // statusText
        else if (fieldId == 157) {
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
        // Copies and clears the bits under the lock; a change that lands during this pass sets
        // fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model is null, leaving both switches
        // unchecked, both vSim rows GONE and the status text null.
        boolean serverAbilityEnabled = false;
        boolean vSimEnabled = false;
        int vSimEnabledAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        java.lang.CharSequence statusText = null;
        boolean netEnhanceEnabled = false;
        com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler eventHandler = mEventHandler;
        com.huawei.hiskytone.viewmodel.SettingAdvancedViewModel viewModel = mViewModel;
        OnClickListenerImpl eventHandlerOnClickBooleanBooleanAndroidViewViewOnClickListenerNullEventHandler = null;
        OnClickListenerImpl1 eventHandlerOnMinBarSwitchClickedAndroidViewViewOnClickListenerNullEventHandler = null;
        OnClickListenerImpl2 eventHandlerOnVSimInitItemClickedAndroidViewViewOnClickListenerNullEventHandler = null;
        OnCheckedChangeListenerImpl eventHandlerOnServerAbilitySwitchChangedAndroidWidgetCompoundButtonBooleanEventHandler = null;
        OnCheckedChangeListenerImpl1 eventHandlerOnNetEnhanceSwitchChangedAndroidWidgetCompoundButtonBooleanEventHandler = null;

        // 0x51 = 0x40 | 0x10 | 0x1, so serverAbilityEnabled is reread on a full refresh, on its
        // own change or on a new view model. The other masks follow the same pattern: 0x49 for
        // vSim, 0x61 for statusText, 0x45 for netEnhance and 0x42 for the handler.
        if ((dirtyFlags & 0x51L) != 0) {


                if (viewModel != null) {
                    // read viewModel.serverAbilityEnabled
                    serverAbilityEnabled = viewModel.getServerAbilityEnabled();
                }
        }
        // Example: if only vSimEnabled flips to false, dirtyFlags is 0x8, so only the 0x49 blocks
        // run and both vSim rows get GONE while the switches and the text stay untouched.
        if ((dirtyFlags & 0x49L) != 0) {


                if (viewModel != null) {
                    // read viewModel.vSimEnabled
                    vSimEnabled = viewModel.getVSimEnabled();
                }
            if((dirtyFlags & 0x49L) != 0) {
                if(vSimEnabled) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
                // read vSimEnabled ? View.VISIBLE : View.GONE
                vSimEnabledAndroidViewViewVISIBLEAndroidViewViewGONE = ((vSimEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.statusText
                    statusText = viewModel.getStatusText();
                }
        }
        if ((dirtyFlags & 0x45L) != 0) {


                if (viewModel != null) {
                    // read viewModel.netEnhanceEnabled
                    netEnhanceEnabled = viewModel.getNetEnhanceEnabled();
                }
        }
        // With a null handler these locals stay null, and the calls below then remove every click
        // and check listener.
        if ((dirtyFlags & 0x42L) != 0) {



                // This wrapper calls onUpdateSwitchClicked and is attached to secondLayout below.
                if (eventHandler != null) {
                    // read (EventHandler) && (eventHandler.onUpdateSwitchClicked(android.view.View))
                    eventHandlerOnClickBooleanBooleanAndroidViewViewOnClickListenerNullEventHandler = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setHandler(eventHandler));
                }
                if (eventHandler != null) {
                    // read (EventHandler) && (eventHandler.onMinBarSwitchClicked(android.view.View))
                    eventHandlerOnMinBarSwitchClickedAndroidViewViewOnClickListenerNullEventHandler = (((mClickListener1 == null) ? (mClickListener1 = new OnClickListenerImpl1()) : mClickListener1).setHandler(eventHandler));
                }
                if (eventHandler != null) {
                    // read (EventHandler) && (eventHandler.onVSimInitItemClicked(android.view.View))
                    eventHandlerOnVSimInitItemClickedAndroidViewViewOnClickListenerNullEventHandler = (((mClickListener2 == null) ? (mClickListener2 = new OnClickListenerImpl2()) : mClickListener2).setHandler(eventHandler));
                }
                if (eventHandler != null) {
                    // read (EventHandler) && (eventHandler.onServerAbilitySwitchChanged(android.widget.CompoundButton, boolean))
                    eventHandlerOnServerAbilitySwitchChangedAndroidWidgetCompoundButtonBooleanEventHandler = (((mCheckedChangeListener == null) ? (mCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mCheckedChangeListener).setHandler(eventHandler));
                }
                if (eventHandler != null) {
                    // read (EventHandler) && (eventHandler.onNetEnhanceSwitchChanged(android.widget.CompoundButton, boolean))
                    eventHandlerOnNetEnhanceSwitchChangedAndroidWidgetCompoundButtonBooleanEventHandler = (((mCheckedChangeListener1 == null) ? (mCheckedChangeListener1 = new OnCheckedChangeListenerImpl1()) : mCheckedChangeListener1).setHandler(eventHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {

            this.mboundView9.setHandler(eventHandler);
            this.mboundView7.setOnClickListener(eventHandlerOnVSimInitItemClickedAndroidViewViewOnClickListenerNullEventHandler);
            this.firstLayout.setOnClickListener(eventHandlerOnMinBarSwitchClickedAndroidViewViewOnClickListenerNullEventHandler);
            // With null as the attribute-change listener, setListeners installs the handler's
            // listener directly on firstSwitch. Later setChecked calls from the model also fire it
            // whenever they change the switch state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstSwitch, eventHandlerOnNetEnhanceSwitchChangedAndroidWidgetCompoundButtonBooleanEventHandler, null);
            this.secondLayout.setOnClickListener(eventHandlerOnClickBooleanBooleanAndroidViewViewOnClickListenerNullEventHandler);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondSwitch, eventHandlerOnServerAbilitySwitchChangedAndroidWidgetCompoundButtonBooleanEventHandler, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The title string is loaded only on a full refresh, since no variable affects it.
            this.mboundView9.setTitle(getRoot().getResources().getString(R.string.advanced_setup));
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // mboundView6 and secondLayout always share one visibility value.
            this.mboundView6.setVisibility(vSimEnabledAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.secondLayout.setVisibility(vSimEnabledAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The adapter calls setChecked only when the value differs from the switch's current
            // state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstSwitch, netEnhanceEnabled);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondSwitch, serverAbilityEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The adapter skips the update when the text content is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTitle, statusText);
        }
        // Flushes the included title bar binding in this same pass, so the handler and title set
        // above are applied now.
        executeBindingsOn(mboundView9);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler mHandler;
        /**
         * Returning null for a null handler lets the caller pass the result straight to a setter,
         * which then clears the listener.
         */
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        /**
         * onClick dereferences mHandler, which holds because this binding attaches the wrapper
         * only while its handler is non-null.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onUpdateSwitchClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onMinBarSwitchClicked; it is
     * attached to firstLayout.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler mHandler;
        public OnClickListenerImpl1 setHandler(com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onMinBarSwitchClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks on mboundView7 to onVSimInitItemClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler mHandler;
        public OnClickListenerImpl2 setHandler(com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mHandler.onVSimInitItemClicked(arg0); 
        }
    }
    /**
     * Forwards secondSwitch check changes, with the new state, to onServerAbilitySwitchChanged.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler mHandler;
        public OnCheckedChangeListenerImpl setHandler(com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.mHandler.onServerAbilitySwitchChanged(arg0,arg1); 
        }
    }
    /**
     * Forwards firstSwitch check changes, with the new state, to onNetEnhanceSwitchChanged.
     */
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler mHandler;
        public OnCheckedChangeListenerImpl1 setHandler(com.huawei.hiskytone.ui.SettingAdvancedActivityEventHandler value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.mHandler.onNetEnhanceSwitchChanged(arg0,arg1); 
        }
    }
}
