/*
 * Binds the about screen to an AboutViewModel and an AboutActivityEventHandler, and embeds a
 * title-bar binding included inside the LinearLayout in slot 1. Setters and view-model property
 * changes set bits in mDirtyFlags under lock and request a rebind. executeBindings snapshots and
 * clears the bits, calls only the view-model getters whose bits are set, writes their text into
 * the matching TextViews, wires five click listeners when the handler changes, and then runs the
 * included binding. Invalidation, pending-binding checks and the lifecycle owner are all passed
 * through to the included binding.
 */
package com.huawei.hiskytone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class UiAboutshowBindingImpl extends UiAboutshowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 binding slots; the layout in slot 1 includes ui_title_appbar, whose binding lands in
        // slot 13. Slots 14 to 24 come from the ids below, slot 0 is the root, and the rest are
        // found through binding tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {13},
            new int[] {R.layout.ui_title_appbar});
        // hwfans_name, in slot 21, becomes the idText field, and serverapkver, in slot 24, becomes
        // numberContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_logo_linearlayout, 14);
        sViewsWithIds.put(R.id.call_logo, 15);
        sViewsWithIds.put(R.id.about_call_show_textView, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.about_wechat_main, 18);
        sViewsWithIds.put(R.id.weixin_name, 19);
        sViewsWithIds.put(R.id.about_hwfans_main, 20);
        sViewsWithIds.put(R.id.hwfans_name, 21);
        sViewsWithIds.put(R.id.about_imei_main, 22);
        sViewsWithIds.put(R.id.about_sn_main, 23);
        sViewsWithIds.put(R.id.serverapkver, 24);
    }
    // views
    @NonNull
    private final TextView mboundView10;
    /**
     * Binding of the included title bar; executeBindings gives it a title string and the event
     * handler.
     */
    @Nullable
    private final UiTitleAppbarBinding mboundView13;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Five listener objects, one per handler method, each created on the first bind with a
     * non-null handler and reused afterwards.
     */
    private OnClickListenerImpl mEventHandlerOnHwFansClickViewOnClickListener;
    private OnClickListenerImpl1 mEventHandlerOnOpenSourceClickViewOnClickListener;
    private OnClickListenerImpl2 mEventHandlerOnCopyNumberClickViewOnClickListener;
    private OnClickListenerImpl3 mEventHandlerOnCopyIdClickViewOnClickListener;
    private OnClickListenerImpl4 mEventHandlerOnWeixinClickViewOnClickListener;

    public UiAboutshowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private UiAboutshowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the view model is observed.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[3]
            );
        this.aboutMainLayout.setTag(null);
        this.copyrightText.setTag(null);
        this.idContainer.setTag(null);
        this.introduceContainer.setTag(null);
        this.introduceText.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[13];
        // Marks the included binding as contained by this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView13);
        this.numberText.setTag(null);
        this.openSourceContainer.setTag(null);
        this.openSourceText.setTag(null);
        this.serverversion.setTag(null);
        this.versionText.setTag(null);
        this.wxOfficialContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x100, which every mask in executeBindings contains, so all text,
                // listeners and the one-time title setup are applied. The included binding is
                // invalidated separately because these bits do not cover its views.
                mDirtyFlags = 0x100L;
        }
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it at the
        // end.
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 130 are the only variables of this layout; any other id returns false.
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.AboutActivityEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.AboutActivityEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 is tested only by mask 0x102, so a new handler rewires the listeners and the
            // title bar's handler without re-reading any view-model text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.AboutViewModel ViewModel) {
        // Registers the model as observed field 0 so its property changes reach onFieldChange; bit
        // 0x1 is in every view-model mask, so replacing the model refreshes all six texts.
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
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes with the same lifecycle owner.
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.AboutViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.AboutViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while the views are being updated survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.hiskytone.ui.AboutActivityEventHandler eventHandler = mEventHandler;
        // Every text value starts as null, so with no view model each dirty TextView is handed
        // null text.
        java.lang.CharSequence viewModelStatement = null;
        java.lang.String viewModelVersionText = null;
        java.lang.String viewModelRomVersion = null;
        java.lang.String viewModelAppVersion = null;
        java.lang.String viewModelDescription = null;
        java.lang.CharSequence viewModelDeviceInfo = null;
        OnClickListenerImpl eventHandlerOnHwFansClickViewOnClickListener = null;
        com.huawei.hiskytone.viewmodel.AboutViewModel viewModel = mViewModel;
        OnClickListenerImpl1 eventHandlerOnOpenSourceClickViewOnClickListener = null;
        OnClickListenerImpl2 eventHandlerOnCopyNumberClickViewOnClickListener = null;
        OnClickListenerImpl3 eventHandlerOnCopyIdClickViewOnClickListener = null;
        OnClickListenerImpl4 eventHandlerOnWeixinClickViewOnClickListener = null;



        // 0x1fd is every bit except 0x2, so a change of only the event handler skips all getter
        // calls. Example: property 93 alone gives 0x20; only the 0x121 test passes, so only
        // getVersionText is called and only numberText is updated.
        if ((dirtyFlags & 0x1fdL) != 0) {
                if ((dirtyFlags & 0x105L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.appVersion
                        viewModelAppVersion = viewModel.getAppVersion();
                    }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.statement
                        viewModelStatement = viewModel.getStatement();
                    }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.romVersion
                        viewModelRomVersion = viewModel.getRomVersion();
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.versionText
                        viewModelVersionText = viewModel.getVersionText();
                    }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deviceInfo
                        viewModelDeviceInfo = viewModel.getDeviceInfo();
                    }
                }
        }
        // All five listeners are refreshed together from the one handler; with a null handler each
        // stays null and its view is given a null listener.
        if ((dirtyFlags & 0x102L) != 0) {

            if (eventHandler != null) {
                // read eventHandler::onHwFansClick
                eventHandlerOnHwFansClickViewOnClickListener = (mEventHandlerOnHwFansClickViewOnClickListener == null) ? (mEventHandlerOnHwFansClickViewOnClickListener = new OnClickListenerImpl()) : mEventHandlerOnHwFansClickViewOnClickListener;
                eventHandlerOnHwFansClickViewOnClickListener = eventHandlerOnHwFansClickViewOnClickListener.setValue(eventHandler);
                // read eventHandler::onOpenSourceClick
                eventHandlerOnOpenSourceClickViewOnClickListener = (mEventHandlerOnOpenSourceClickViewOnClickListener == null) ? (mEventHandlerOnOpenSourceClickViewOnClickListener = new OnClickListenerImpl1()) : mEventHandlerOnOpenSourceClickViewOnClickListener;
                eventHandlerOnOpenSourceClickViewOnClickListener = eventHandlerOnOpenSourceClickViewOnClickListener.setValue(eventHandler);
                // read eventHandler::onCopyNumberClick
                eventHandlerOnCopyNumberClickViewOnClickListener = (mEventHandlerOnCopyNumberClickViewOnClickListener == null) ? (mEventHandlerOnCopyNumberClickViewOnClickListener = new OnClickListenerImpl2()) : mEventHandlerOnCopyNumberClickViewOnClickListener;
                eventHandlerOnCopyNumberClickViewOnClickListener = eventHandlerOnCopyNumberClickViewOnClickListener.setValue(eventHandler);
                // read eventHandler::onCopyIdClick
                eventHandlerOnCopyIdClickViewOnClickListener = (mEventHandlerOnCopyIdClickViewOnClickListener == null) ? (mEventHandlerOnCopyIdClickViewOnClickListener = new OnClickListenerImpl3()) : mEventHandlerOnCopyIdClickViewOnClickListener;
                eventHandlerOnCopyIdClickViewOnClickListener = eventHandlerOnCopyIdClickViewOnClickListener.setValue(eventHandler);
                // read eventHandler::onWeixinClick
                eventHandlerOnWeixinClickViewOnClickListener = (mEventHandlerOnWeixinClickViewOnClickListener == null) ? (mEventHandlerOnWeixinClickViewOnClickListener = new OnClickListenerImpl4()) : mEventHandlerOnWeixinClickViewOnClickListener;
                eventHandlerOnWeixinClickViewOnClickListener = eventHandlerOnWeixinClickViewOnClickListener.setValue(eventHandler);
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyrightText, viewModelStatement);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Applied only on a full invalidation (0x100), since neither setting depends on a
            // variable; LinkMovementMethod makes links in the statement text respond to taps.
            this.copyrightText.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
            this.mboundView13.setTitle(getRoot().getResources().getString(R.string.setting_about_text));
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // Go by this wiring rather than the field names: idContainer calls onHwFansClick,
            // introduceContainer onCopyIdClick, the TextView in slot 10 onOpenSourceClick,
            // openSourceContainer onCopyNumberClick and wxOfficialContainer onWeixinClick.
            this.idContainer.setOnClickListener(eventHandlerOnHwFansClickViewOnClickListener);
            this.introduceContainer.setOnClickListener(eventHandlerOnCopyIdClickViewOnClickListener);
            this.mboundView10.setOnClickListener(eventHandlerOnOpenSourceClickViewOnClickListener);
            // The included title bar receives the same handler, which may be null.
            this.mboundView13.setEventHandler(eventHandler);
            this.openSourceContainer.setOnClickListener(eventHandlerOnCopyNumberClickViewOnClickListener);
            this.wxOfficialContainer.setOnClickListener(eventHandlerOnWeixinClickViewOnClickListener);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // Text targets likewise follow the binding rather than the field names: introduceText
            // shows deviceInfo, numberText versionText, openSourceText romVersion and
            // serverversion description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introduceText, viewModelDeviceInfo);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, viewModelVersionText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openSourceText, viewModelRomVersion);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverversion, viewModelDescription);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewModelAppVersion);
        }
        // Runs after this binding's own updates, so the include applies the title and handler set
        // above in the same pass.
        executeBindingsOn(mboundView13);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler forwarded to on click; replaced on each rebind with bit 0x2 or 0x100 set.
         */
        private com.huawei.hiskytone.ui.AboutActivityEventHandler value;
        public OnClickListenerImpl setValue(com.huawei.hiskytone.ui.AboutActivityEventHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener and so clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onHwFansClick; this instance is attached to idContainer.
            this.value.onHwFansClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl, attached to the TextView in slot 10.
         */
        private com.huawei.hiskytone.ui.AboutActivityEventHandler value;
        public OnClickListenerImpl1 setValue(com.huawei.hiskytone.ui.AboutActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onOpenSourceClick of the current handler.
            this.value.onOpenSourceClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Same pattern, attached to openSourceContainer.
         */
        private com.huawei.hiskytone.ui.AboutActivityEventHandler value;
        public OnClickListenerImpl2 setValue(com.huawei.hiskytone.ui.AboutActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onCopyNumberClick of the current handler.
            this.value.onCopyNumberClick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * Same pattern, attached to introduceContainer.
         */
        private com.huawei.hiskytone.ui.AboutActivityEventHandler value;
        public OnClickListenerImpl3 setValue(com.huawei.hiskytone.ui.AboutActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onCopyIdClick of the current handler.
            this.value.onCopyIdClick(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        /**
         * Same pattern, attached to wxOfficialContainer.
         */
        private com.huawei.hiskytone.ui.AboutActivityEventHandler value;
        public OnClickListenerImpl4 setValue(com.huawei.hiskytone.ui.AboutActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onWeixinClick of the current handler.
            this.value.onWeixinClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
