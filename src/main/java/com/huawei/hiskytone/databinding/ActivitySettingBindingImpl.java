/*
 * Binds the settings screen layout to a SettingViewModel and a SettingActivityEventHandler. The
 * constructor captures the views from a 30-slot array. After that, the setters and any observed
 * view model property change OR a bit into mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits, reads only the view model getters whose bits are set, and turns the
 * booleans into VISIBLE/GONE values and checked states. It then pushes those values and the click
 * and check listeners onto the views. An included title bar binding is invalidated, given the
 * lifecycle owner and handler, and executed together with this one. Bit 0x80 is part of every mask
 * tested, so invalidateAll reapplies everything.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Slot 1 of the bindings array (contentLayout) includes ui_title_appbar, and that layout's own
     * binding is stored in slot 17.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(1, 
            new String[] {"ui_title_appbar"},
            new int[] {17},
            new int[] {R.layout.ui_title_appbar});
        // Views that have ids but no expressions go to slots 18 to 29, so the constructor can hand
        // them to the superclass. Slots 0 to 16 are the views the constructor casts and whose tags
        // it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accept_notify_tv, 18);
        sViewsWithIds.put(R.id.accept_notify_sub_tv, 19);
        sViewsWithIds.put(R.id.notify_travel_helper_tv, 20);
        sViewsWithIds.put(R.id.notify_travel_helper_sub_tv, 21);
        sViewsWithIds.put(R.id.third_party_server, 22);
        sViewsWithIds.put(R.id.third_party_server_img, 23);
        sViewsWithIds.put(R.id.txt_third_party_server, 24);
        sViewsWithIds.put(R.id.advanced_setting, 25);
        sViewsWithIds.put(R.id.advanced_setting_img, 26);
        sViewsWithIds.put(R.id.txt_value_add_services, 27);
        sViewsWithIds.put(R.id.update_des, 28);
        sViewsWithIds.put(R.id.logout, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final com.huawei.skytone.widget.column.RefreshLinearLayout logoutRefreshLayout;
    /**
     * Child binding for the title bar. invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings each forward to it, and executeBindings also passes it the handler and the
     * title string.
     */
    @Nullable
    private final com.huawei.hiskytone.databinding.UiTitleAppbarBinding titleAppbarBinding;
    @NonNull
    private final com.huawei.skytone.widget.column.RefreshLinearLayout settingRefreshLayout;
    @NonNull
    private final android.widget.ImageView advancedSettingImage;
    @NonNull
    private final android.widget.ImageView thirdPartyServerImage;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiProgressBar progressBar;
    @NonNull
    private final com.huawei.skytone.widget.column.RefreshLinearLayout travelHelperRefreshLayout;
    @NonNull
    private final com.huawei.skytone.widget.emui.EmuiButton logoutButton;
    @NonNull
    private final android.widget.TextView updateDesText;
    @NonNull
    private final android.view.View dividerView;
    @NonNull
    private final com.huawei.skytone.widget.column.RefreshLinearLayout advancedRefreshLayout;
    @NonNull
    private final android.view.View bottomDividerView;
    // listeners
    private ActivitySettingBindingImpl.OnClickListenerImpl accountClickListener;
    /**
     * Each adapter is created on first use in executeBindings and reused on later rebinds, with
     * only its handler swapped. Go by the adapter class, not the field name, to see which handler
     * method it calls.
     */
    private ActivitySettingBindingImpl.OnCheckedChangeListenerImpl notifyCheckedListener;
    private ActivitySettingBindingImpl.OnClickListenerImpl3 clickListener3;
    private ActivitySettingBindingImpl.OnClickListenerImpl2 clickListener2;
    private ActivitySettingBindingImpl.OnClickListenerImpl1 clickListener1;
    private ActivitySettingBindingImpl.OnCheckedChangeListenerImpl1 checkedChangeListener1;
    private ActivitySettingBindingImpl.OnClickListenerImpl5 clickListener5;
    /**
     * Holds OnClickListenerImpl6, which forwards to onAdvancedClick and is attached to
     * logoutRefreshLayout.
     */
    private ActivitySettingBindingImpl.OnClickListenerImpl6 logoutClickListener;
    private ActivitySettingBindingImpl.OnClickListenerImpl4 clickListener4;
    /**
     * Bit meanings, as read from the masks in executeBindings: 0x1 is the view model object (or
     * all of its properties), 0x2 the event handler, 0x4 vsimAvailable, 0x8 receiveNotifyTurnOn,
     * 0x10 travelHelperTurnOn, 0x20 appUpdateAvailable, 0x40 alertEnabled and 0x80 a full refresh.
     * The initial -1L sets every bit until invalidateAll in the constructor replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 30-entry array, using sIncludes for the
        // included title bar and sViewsWithIds for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only slot 0 is used, and setViewModel
        // registers the view model there. The superclass receives the views it exposes as public
        // fields, taken by slot index.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (com.huawei.skytone.widget.column.ColumnLinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Switch) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        // Each captured view's tag is reset to null because the tag was only needed for
        // mapBindings to find the slot.
        this.advancedRefreshLayout = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[8];
        this.advancedRefreshLayout.setTag(null);
        this.bottomDividerView = (android.view.View) bindings[9];
        this.bottomDividerView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.logoutRefreshLayout = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[10];
        this.logoutRefreshLayout.setTag(null);
        // These four views are superclass fields that super() already assigned from slots 3, 4, 6
        // and 7, so only their tags are cleared here.
        this.mNetConnectLayout.setTag(null);
        this.mNetConnectSwitch.setTag(null);
        this.mServerUpgradeLayout.setTag(null);
        this.mVsimInitSwitch.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleAppbarBinding = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[17];
        setContainedBinding(this.titleAppbarBinding);
        this.settingRefreshLayout = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[11];
        this.settingRefreshLayout.setTag(null);
        this.advancedSettingImage = (android.widget.ImageView) bindings[12];
        this.advancedSettingImage.setTag(null);
        this.thirdPartyServerImage = (android.widget.ImageView) bindings[13];
        this.thirdPartyServerImage.setTag(null);
        this.progressBar = (com.huawei.skytone.widget.emui.EmuiProgressBar) bindings[14];
        this.progressBar.setTag(null);
        this.travelHelperRefreshLayout = (com.huawei.skytone.widget.column.RefreshLinearLayout) bindings[15];
        this.travelHelperRefreshLayout.setTag(null);
        this.logoutButton = (com.huawei.skytone.widget.emui.EmuiButton) bindings[16];
        this.logoutButton.setTag(null);
        this.updateDesText = (android.widget.TextView) bindings[2];
        this.updateDesText.setTag(null);
        this.dividerView = (android.view.View) bindings[5];
        this.dividerView.setTag(null);
        // setRootTag associates the root with this binding. invalidateAll then schedules the first
        // bind with the full-refresh bit.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x80 is included in every block's mask, so no
                // other bit needs to survive.
                mDirtyFlags = 0x80L;
        }
        // The child is invalidated as well so that its own views are reapplied in the same cycle.
        titleAppbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags against concurrent writers. Work is still pending while the
        // title bar binding has unapplied changes, even when this binding's own bits are zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 130 are the ids the two setters announce through notifyPropertyChanged. Any
        // other id returns false to tell the caller this layout has no such variable.
        if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.SettingActivityEventHandler) variable);
        }
        else if (130 == variableId) {
            setViewModel((com.huawei.hiskytone.viewmodel.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.SettingActivityEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Only 0x2 is set, so the next pass rewires the listeners and the title bar's handler
            // but skips every view model read.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.SettingViewModel ViewModel) {
        // updateRegistration(0, ...) stops observing any previous view model and starts observing
        // this one in local slot 0, so its property changes reach onFieldChange with localFieldId
        // 0. Bit 0x1 appears in every view model mask, so a new view model refreshes all the
        // values derived from it.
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
        // The included binding needs the same lifecycle owner to observe lifecycle-aware data on
        // its own.
        titleAppbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the only observed field, so any other slot reports no change and no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.SettingViewModel) object, fieldId);
        }
        return false;
    }
    // Maps the changed view model property id to its dirty flag
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.SettingViewModel ViewModel, int fieldId) {
        // Field id 0 is the all-properties notification, so it sets 0x1, which every view model
        // block tests. Each specific id sets a single bit: for example, a change with id 62 sets
        // 0x4 and the next pass refreshes only the vsimAvailable visibilities. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Changes to properties this layout does not read are ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. Bits set by changes that arrive while
        // the views are being updated then survive and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler and view model are read once into locals, so every view in this pass sees
        // the same pair.
        com.huawei.hiskytone.ui.SettingActivityEventHandler eventHandler = mEventHandler;
        int eventHandlerThirdPartyServerViewGONEViewVISIBLE = 0;
        int eventHandlerThirdPartyServerViewVISIBLEViewGONE = 0;
        com.huawei.hiskytone.viewmodel.SettingViewModel viewModel = mViewModel;
        // These defaults apply when the view model is null: both switches are bound unchecked and
        // each visibility takes its false branch.
        boolean eventHandlerReceiveNotifyTurnOn = false;
        boolean eventHandlerTravelHelperTurnOn = false;
        int eventHandlerSettingRefreshLayoutVSIMAvailableViewVISIBLEViewGONE = 0;
        int eventHandlerVSIMAvailableViewVISIBLEViewGONE = 0;
        ActivitySettingBindingImpl.OnClickListenerImpl eventHandlerOnValueAddServicesClickAndroidViewViewOnClickListener = null;
        ActivitySettingBindingImpl.OnCheckedChangeListenerImpl eventHandlerOnNotifySwitchCheckedChangedAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        int eventHandlerNotifyUpdateImageViewNotifyUpdateImageView = 0;
        ActivitySettingBindingImpl.OnClickListenerImpl1 eventHandlerOnAboutClickAndroidViewViewOnClickListener = null;
        ActivitySettingBindingImpl.OnCheckedChangeListenerImpl1 eventHandlerOnTravelHelperSwitchChangedAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        ActivitySettingBindingImpl.OnClickListenerImpl2 eventHandlerOnMinBarToggleClickAndroidViewViewOnClickListener = null;
        ActivitySettingBindingImpl.OnClickListenerImpl3 eventHandlerOnUpdateClickAndroidViewViewOnClickListener = null;
        ActivitySettingBindingImpl.OnClickListenerImpl4 eventHandlerOnMinBarAltToggleClickAndroidViewViewOnClickListener = null;
        ActivitySettingBindingImpl.OnClickListenerImpl5 eventHandlerOnLogoutClickAndroidViewViewOnClickListener = null;
        ActivitySettingBindingImpl.OnClickListenerImpl6 eventHandlerOnAdvancedClickAndroidViewViewOnClickListener = null;

        // A handler change (0x2) or a full refresh (0x80) rebuilds the listeners. With a null
        // handler every listener local stays null, so the later setOnClickListener and
        // setListeners calls clear the views' listeners.
        if ((dirtyFlags & 0x82L) != 0) {


                if (eventHandler != null) {
                    // read eventHandler::onValueAddServicesClick(android.view.View)
                    eventHandlerOnValueAddServicesClickAndroidViewViewOnClickListener = (((accountClickListener == null) ? (accountClickListener = new ActivitySettingBindingImpl.OnClickListenerImpl()) : accountClickListener).setHandler(eventHandler));
                    // read eventHandler::onNotifySwitchCheckedChanged(android.widget.CompoundButton, boolean)
                    eventHandlerOnNotifySwitchCheckedChangedAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonOnCheckedChangeListener = (((notifyCheckedListener == null) ? (notifyCheckedListener = new ActivitySettingBindingImpl.OnCheckedChangeListenerImpl()) : notifyCheckedListener).setHandler(eventHandler));
                    // read eventHandler::onAboutClick(android.view.View)
                    eventHandlerOnAboutClickAndroidViewViewOnClickListener = (((clickListener1 == null) ? (clickListener1 = new ActivitySettingBindingImpl.OnClickListenerImpl1()) : clickListener1).setHandler(eventHandler));
                    // read eventHandler::onTravelHelperSwitchChanged(android.widget.CompoundButton, boolean)
                    eventHandlerOnTravelHelperSwitchChangedAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonOnCheckedChangeListener = (((checkedChangeListener1 == null) ? (checkedChangeListener1 = new ActivitySettingBindingImpl.OnCheckedChangeListenerImpl1()) : checkedChangeListener1).setHandler(eventHandler));
                    // read eventHandler::onMinBarToggleClick(android.view.View)
                    eventHandlerOnMinBarToggleClickAndroidViewViewOnClickListener = (((clickListener2 == null) ? (clickListener2 = new ActivitySettingBindingImpl.OnClickListenerImpl2()) : clickListener2).setHandler(eventHandler));
                    // read eventHandler::onUpdateClick(android.view.View)
                    eventHandlerOnUpdateClickAndroidViewViewOnClickListener = (((clickListener3 == null) ? (clickListener3 = new ActivitySettingBindingImpl.OnClickListenerImpl3()) : clickListener3).setHandler(eventHandler));
                    // read eventHandler::onMinBarAltToggleClick(android.view.View)
                    eventHandlerOnMinBarAltToggleClickAndroidViewViewOnClickListener = (((clickListener4 == null) ? (clickListener4 = new ActivitySettingBindingImpl.OnClickListenerImpl4()) : clickListener4).setHandler(eventHandler));
                    // read eventHandler::onLogoutClick(android.view.View)
                    eventHandlerOnLogoutClickAndroidViewViewOnClickListener = (((clickListener5 == null) ? (clickListener5 = new ActivitySettingBindingImpl.OnClickListenerImpl5()) : clickListener5).setHandler(eventHandler));
                    // read eventHandler::onAdvancedClick(android.view.View)
                    eventHandlerOnAdvancedClickAndroidViewViewOnClickListener = (((logoutClickListener == null) ? (logoutClickListener = new ActivitySettingBindingImpl.OnClickListenerImpl6()) : logoutClickListener).setHandler(eventHandler));
            }
        }
        // 0xfd covers every bit except 0x2, so a change to the handler alone skips all view model
        // reads.
        if ((dirtyFlags & 0xfdL) != 0) {


                // Example: alertEnabled true makes progressBar GONE and thirdPartyServerImage
                // VISIBLE, and false swaps them. Exactly one of the two views is shown.
                if ((dirtyFlags & 0xc1L) != 0) {
                        // read viewModel.alertEnabled
                        boolean viewModelAlertEnabled = false;
                    if (viewModel != null) {
                        // read viewModel.alertEnabled
                        viewModelAlertEnabled = viewModel.getAlertEnabled();
                    }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelAlertEnabled) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read viewModel.alertEnabled ? View.GONE : View.VISIBLE
                        eventHandlerThirdPartyServerViewGONEViewVISIBLE = ((viewModelAlertEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.alertEnabled ? View.VISIBLE : View.GONE
                        eventHandlerThirdPartyServerViewVISIBLEViewGONE = ((viewModelAlertEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }

                // Example: vsimAvailable true makes dividerView, logoutRefreshLayout,
                // mNetConnectLayout and updateDesText VISIBLE and makes advancedRefreshLayout and
                // bottomDividerView GONE. False swaps the two groups.
                if ((dirtyFlags & 0x85L) != 0) {
                        // read viewModel.vsimAvailable
                        boolean viewModelVsimAvailable = false;
                    if (viewModel != null) {
                        // read viewModel.vsimAvailable
                        viewModelVsimAvailable = viewModel.getVsimAvailable();
                    }
                    if((dirtyFlags & 0x85L) != 0) {
                        if(viewModelVsimAvailable) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewModel.vsimAvailable ? View.GONE : View.VISIBLE
                        eventHandlerSettingRefreshLayoutVSIMAvailableViewVISIBLEViewGONE = ((viewModelVsimAvailable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.vsimAvailable ? View.VISIBLE : View.GONE
                        eventHandlerVSIMAvailableViewVISIBLEViewGONE = ((viewModelVsimAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }

                // appUpdateAvailable true shows advancedSettingImage. False, or a null view model,
                // hides it.
                if ((dirtyFlags & 0xa1L) != 0) {
                        // read viewModel.appUpdateAvailable
                        boolean viewModelAppUpdateAvailable = false;
                    if (viewModel != null) {
                        // read viewModel.appUpdateAvailable
                        viewModelAppUpdateAvailable = viewModel.getAppUpdateAvailable();
                    }
                    if((dirtyFlags & 0xa1L) != 0) {
                        if(viewModelAppUpdateAvailable) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read viewModel.appUpdateAvailable ? View.VISIBLE : View.GONE
                        eventHandlerNotifyUpdateImageViewNotifyUpdateImageView = ((viewModelAppUpdateAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // This block runs on a travelHelperTurnOn change, a new view model or a full
                // refresh. The value becomes mVsimInitSwitch's checked state.
                if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.travelHelperTurnOn
                        eventHandlerTravelHelperTurnOn = viewModel.getTravelHelperTurnOn();
                    }
                }
                // This block runs on a receiveNotifyTurnOn change, a new view model or a full
                // refresh. The value becomes mNetConnectSwitch's checked state.
                if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiveNotifyTurnOn
                        eventHandlerReceiveNotifyTurnOn = viewModel.getReceiveNotifyTurnOn();
                    }
                }
        }
            if ((dirtyFlags & 0x82L) != 0) {

                // Click wiring follows the adapter classes. logoutRefreshLayout gets
                // onAdvancedClick, settingRefreshLayout onUpdateClick, travelHelperRefreshLayout
                // onAboutClick, logoutButton onLogoutClick, mNetConnectLayout
                // onMinBarAltToggleClick, mServerUpgradeLayout onMinBarToggleClick and
                // advancedRefreshLayout onValueAddServicesClick.
                this.logoutRefreshLayout.setOnClickListener(eventHandlerOnAdvancedClickAndroidViewViewOnClickListener);
                this.titleAppbarBinding.setEventHandler(eventHandler);
                this.settingRefreshLayout.setOnClickListener(eventHandlerOnUpdateClickAndroidViewViewOnClickListener);
                this.travelHelperRefreshLayout.setOnClickListener(eventHandlerOnAboutClickAndroidViewViewOnClickListener);
                this.logoutButton.setOnClickListener(eventHandlerOnLogoutClickAndroidViewViewOnClickListener);
                this.mNetConnectLayout.setOnClickListener(eventHandlerOnMinBarAltToggleClickAndroidViewViewOnClickListener);
                // Passing a null InverseBindingListener attaches only the handler's check
                // listener. The switch state flows one way, from the view model to the view, and
                // this binding writes nothing back.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mNetConnectSwitch, eventHandlerOnNotifySwitchCheckedChangedAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener) null);
                this.mServerUpgradeLayout.setOnClickListener(eventHandlerOnMinBarToggleClickAndroidViewViewOnClickListener);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mVsimInitSwitch, eventHandlerOnTravelHelperSwitchChangedAndroidWidgetCompoundButtonAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener) null);
                this.advancedRefreshLayout.setOnClickListener(eventHandlerOnValueAddServicesClickAndroidViewViewOnClickListener);
            }
            // Both values come from the same vsimAvailable read, so the two view groups always
            // show opposite states.
            if ((dirtyFlags & 0x85L) != 0) {

                this.advancedRefreshLayout.setVisibility(eventHandlerSettingRefreshLayoutVSIMAvailableViewVISIBLEViewGONE);
                this.bottomDividerView.setVisibility(eventHandlerSettingRefreshLayoutVSIMAvailableViewVISIBLEViewGONE);
                this.dividerView.setVisibility(eventHandlerVSIMAvailableViewVISIBLEViewGONE);
                this.logoutRefreshLayout.setVisibility(eventHandlerVSIMAvailableViewVISIBLEViewGONE);
                this.mNetConnectLayout.setVisibility(eventHandlerVSIMAvailableViewVISIBLEViewGONE);
                this.updateDesText.setVisibility(eventHandlerVSIMAvailableViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x80L) != 0) {

                // The title depends on no variable, so it is set only on a full refresh, using
                // resources from the root view.
                this.titleAppbarBinding.setTitle(getRoot().getResources().getString(R.string.mine_setting_str));
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                this.advancedSettingImage.setVisibility(eventHandlerNotifyUpdateImageViewNotifyUpdateImageView);
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                this.progressBar.setVisibility(eventHandlerThirdPartyServerViewGONEViewVISIBLE);
                this.thirdPartyServerImage.setVisibility(eventHandlerThirdPartyServerViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x89L) != 0) {

                // The checked state is reapplied from the latest view model value whenever bit
                // 0x8, 0x1 or 0x80 was set.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mNetConnectSwitch, eventHandlerReceiveNotifyTurnOn);
            }
            if ((dirtyFlags & 0x91L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mVsimInitSwitch, eventHandlerTravelHelperTurnOn);
            }
        // This runs the title bar's pending work after its title and handler were set above, so it
        // shows them in the same pass.
        executeBindingsOn(titleAppbarBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingActivityEventHandler value;
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.SettingActivityEventHandler value) {
            this.value = value;
            // A null handler yields null, so the caller's listener local stays null and the view's
            // listener is cleared. A non-null handler returns this same cached adapter.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click unchanged to the handler set by the latest setHandler call.
            // advancedRefreshLayout uses this adapter.
            this.value.onValueAddServicesClick(view); 
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.huawei.hiskytone.ui.SettingActivityEventHandler value;
        public OnCheckedChangeListenerImpl setHandler(com.huawei.hiskytone.ui.SettingActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
            // Attached to mNetConnectSwitch. It passes the button and its new checked state
            // through to the handler.
            this.value.onNotifySwitchCheckedChanged(button, isChecked); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingActivityEventHandler value;
        public OnClickListenerImpl1 setHandler(com.huawei.hiskytone.ui.SettingActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to travelHelperRefreshLayout.
            this.value.onAboutClick(view); 
        }
    }
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.huawei.hiskytone.ui.SettingActivityEventHandler value;
        public OnCheckedChangeListenerImpl1 setHandler(com.huawei.hiskytone.ui.SettingActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
            // Attached to mVsimInitSwitch. It passes the button and its new checked state through
            // to the handler.
            this.value.onTravelHelperSwitchChanged(button, isChecked); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingActivityEventHandler value;
        public OnClickListenerImpl2 setHandler(com.huawei.hiskytone.ui.SettingActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to mServerUpgradeLayout.
            this.value.onMinBarToggleClick(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingActivityEventHandler value;
        public OnClickListenerImpl3 setHandler(com.huawei.hiskytone.ui.SettingActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to settingRefreshLayout.
            this.value.onUpdateClick(view); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingActivityEventHandler value;
        public OnClickListenerImpl4 setHandler(com.huawei.hiskytone.ui.SettingActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to mNetConnectLayout.
            this.value.onMinBarAltToggleClick(view); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingActivityEventHandler value;
        public OnClickListenerImpl5 setHandler(com.huawei.hiskytone.ui.SettingActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to logoutButton.
            this.value.onLogoutClick(view); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingActivityEventHandler value;
        public OnClickListenerImpl6 setHandler(com.huawei.hiskytone.ui.SettingActivityEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to logoutRefreshLayout.
            this.value.onAdvancedClick(view); 
        }
    }

}
