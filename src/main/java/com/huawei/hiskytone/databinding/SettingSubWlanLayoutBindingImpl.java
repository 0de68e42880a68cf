/*
 * Binds the WLAN settings section to a SettingWlanViewModel and a SettingWlanEventHandler. Setters
 * and view-model change callbacks only mark bits in mDirtyFlags and request a rebind;
 * executeBindings later reads those bits to decide which views to refresh. Bit 0x1 marks a
 * replaced view model, 0x2 a replaced handler, 0x4, 0x8 and 0x30 single view-model properties, and
 * 0x40 a full invalidation. The included title app bar is a child binding, and this binding
 * forwards its invalidation, pending state and execution to it. Every access to mDirtyFlags holds
 * the instance lock, so a setter that races with executeBindings does not lose its bit.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.R;

public class SettingSubWlanLayoutBindingImpl extends SettingSubWlanLayoutBinding  {

    /**
     * Ten binding slots: slot 0 holds the root and includes the title app bar layout into slot 6.
     * Slots 7 to 9 hold views that have ids but are never bound in executeBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            0, new String[]{"ui_title_appbar"}, new int[]{6}, new int[]{R.layout.ui_title_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtCardManager, 7);
        sViewsWithIds.put(R.id.wlan_connect_arrows, 8);
        sViewsWithIds.put(R.id.img_arrow_area, 9);
    }
    // views
    @Nullable
    private final com.huawei.hiskytone.databinding.UiTitleAppbarBinding titleAppbar;
    @NonNull
    private final android.widget.LinearLayout wlanLayout;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout connectLayout;
    // variables
    private OnClickListenerImpl handlerClickListener;
    private OnClickListenerImpl1 handlerClickListener1;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    public SettingSubWlanLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a ten-element array, indexed by the slots
        // registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingSubWlanLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable slot, index 0, which
        // setSettingWlanViewModel uses for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.wlanContainer.setTag(null);
        this.titleAppbar = (com.huawei.hiskytone.databinding.UiTitleAppbarBinding) bindings[6];
        // Registers the included app bar binding as a child of this one.
        setContainedBinding(this.titleAppbar);
        this.wlanLayout = (android.widget.LinearLayout) bindings[0];
        this.wlanLayout.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        this.connectLayout = (android.widget.LinearLayout) bindings[4];
        this.connectLayout.setTag(null);
        this.wlanTitle.setTag(null);
        this.wlanAction.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so every view gets a value even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone selects every block in executeBindings,
                // because each mask tested there includes 0x40.
                mDirtyFlags = 0x40L;
        }
        titleAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter whose rebind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable ids 1 (event handler) and 126 (view model) are accepted. Any other id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.SettingWlanEventHandler) variable);
        }
        else if (126 == variableId) {
            setSettingWlanViewModel((com.huawei.hiskytone.viewmodel.SettingWlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.SettingWlanEventHandler Handler) {
        // Bit 0x2 feeds only the listener block and the app bar handler block, so replacing the
        // handler never re-reads the view model.
        this.mEventHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSettingWlanViewModel(@Nullable com.huawei.hiskytone.viewmodel.SettingWlanViewModel ViewModel) {
        // Moves the observation in local slot 0 to the new model, so its property changes arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mSettingWlanViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so a new model recomputes the status text, the
            // visibility, the enabled state and the title color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.hiskytone.viewmodel.SettingWlanViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.huawei.hiskytone.viewmodel.SettingWlanViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties may have changed, so it is handled like a model
        // replacement, with bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized (this) {
                    // One property feeds two bindings, so both bits are set: 0x10 drives the
                    // connect layout's enabled state and 0x20 drives the title color. For example,
                    // 0x30 & 0x51 = 0x10 and 0x30 & 0x61 = 0x20 select those blocks, while 0x30 &
                    // 0x49 = 0 leaves the status text alone.
                    mDirtyFlags |= 0x30L;
            }
            return true;
        }
        // Unknown field ids leave the flags untouched and return false, so no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts at its default. With a null view model this gives the
        // not-connected text, GONE container and divider, a disabled connect layout and the
        // disabled title color.
        java.lang.String wlanStatusSettingwlanHasConnectWlanNotConnectAndroidStringWlanHasConnectWlanStatusSettingwlanNotConnectAndroidStringWlanNotConnect = null;
        com.huawei.hiskytone.ui.SettingWlanEventHandler Handler = mEventHandler;
        com.huawei.hiskytone.viewmodel.SettingWlanViewModel settingWlanVisibilityWlanTitleTextColorEmui_primaryDisable = mSettingWlanViewModel;
        int wlanTitleTextColor = 0;
        OnClickListenerImpl handlerHandlerClickListenerSetEventHandlerJavaLangObjectNullHandler = null;
        boolean wlanVisibility = false;
        OnClickListenerImpl1 handlerHandlerClickListener1SetEventHandlerJavaLangObjectNullHandler = null;
        boolean wlanStatus = false;
        boolean wlanVisibilityWlanTitleTextColorEmui_primaryDisableBooleanTrue = false;
        boolean wlanAddFooterVisibility = false;
        int wlanVisibilityViewVisible = 0;

        // A null handler leaves both listener locals null, so the setOnClickListener calls below
        // clear click handling. The two listener objects are created once and reused on later
        // rebinds.
        if ((dirtyFlags & 0x42L) != 0) {
                if (Handler != null) {
                    if (handlerClickListener == null) {
                        handlerClickListener = new OnClickListenerImpl();
                    }
                    handlerHandlerClickListenerSetEventHandlerJavaLangObjectNullHandler = handlerClickListener.setHandler(Handler);
                    if (handlerClickListener1 == null) {
                        handlerClickListener1 = new OnClickListenerImpl1();
                    }
                    handlerHandlerClickListener1SetEventHandlerJavaLangObjectNullHandler = handlerClickListener1.setHandler(Handler);
                }
        }
        // 0x7d is the union of the view-model masks 0x49, 0x51, 0x61 and 0x45, so all model reads
        // are skipped when only the handler changed.
        if ((dirtyFlags & 0x7dL) != 0) {


                if ((dirtyFlags & 0x49L) != 0) {


                        if (settingWlanVisibilityWlanTitleTextColorEmui_primaryDisable != null) {
                            // read viewModel.wlanStatus
                            wlanStatus = settingWlanVisibilityWlanTitleTextColorEmui_primaryDisable.isWlanStatus();
                        }
                        if((dirtyFlags & 0x49L) != 0) {
                            if(wlanStatus) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                    // Strings come from the wlanAction view's resources: wlanStatus true picks
                    // wlan_has_connect and false picks wlan_not_connect.
                    wlanStatusSettingwlanHasConnectWlanNotConnectAndroidStringWlanHasConnectWlanStatusSettingwlanNotConnectAndroidStringWlanNotConnect = ((wlanStatus) ? (wlanAction.getResources().getString(R.string.wlan_has_connect)) : (wlanAction.getResources().getString(R.string.wlan_not_connect)));
                }
                // The footer flag read here sets connectLayout's enabled state further down.
                if ((dirtyFlags & 0x51L) != 0) {
                        if (settingWlanVisibilityWlanTitleTextColorEmui_primaryDisable != null) {
                            // read viewModel.wlanAddFooterVisibility
                            wlanAddFooterVisibility = settingWlanVisibilityWlanTitleTextColorEmui_primaryDisable.isWlanAddFooterVisibility();
                        }
                }
                // Reads the same getter under the 0x20 path: true gives emui_primary and false
                // gives emui_primary_disable for the title text.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (settingWlanVisibilityWlanTitleTextColorEmui_primaryDisable != null) {
                            // read viewModel.wlanAddFooterVisibility
                            wlanVisibilityWlanTitleTextColorEmui_primaryDisableBooleanTrue = settingWlanVisibilityWlanTitleTextColorEmui_primaryDisable.isWlanAddFooterVisibility();
                        }
                        if((dirtyFlags & 0x61L) != 0) {
                            if(wlanVisibilityWlanTitleTextColorEmui_primaryDisableBooleanTrue) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                    //  read viewModel.wlanAddFooterVisibility ? @color/emui_primary : @color/emui_primary_disable
                    wlanTitleTextColor = (wlanVisibilityWlanTitleTextColorEmui_primaryDisableBooleanTrue)?(getColorFromResource(wlanTitle, R.color.emui_primary)):(getColorFromResource(wlanTitle, R.color.emui_primary_disable));
                }
                if ((dirtyFlags & 0x45L) != 0) {

                        if (settingWlanVisibilityWlanTitleTextColorEmui_primaryDisable != null) {
                            // read viewModel.wlanVisibility
                            wlanVisibility = settingWlanVisibilityWlanTitleTextColorEmui_primaryDisable.isWlanVisibility();
                        }
                        if((dirtyFlags & 0x45L) != 0) {
                            if(wlanVisibility) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }


                    // GONE rather than INVISIBLE, so the hidden container and divider take no
                    // layout space.
                    wlanVisibilityViewVisible = (wlanVisibility) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }

        if ((dirtyFlags & 0x42L) != 0) {

            this.wlanContainer.setOnClickListener(handlerHandlerClickListener1SetEventHandlerJavaLangObjectNullHandler);
            // The app bar receives the handler as is, including null.
            this.titleAppbar.setHandler(Handler);
            this.connectLayout.setOnClickListener(handlerHandlerClickListenerSetEventHandlerJavaLangObjectNullHandler);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.wlanContainer.setVisibility(wlanVisibilityViewVisible);
            this.divider.setVisibility(wlanVisibilityViewVisible);
        }
        // Only the full-invalidation bit sets the title, so the string is loaded once per
        // invalidateAll rather than on every change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.titleAppbar.setTitle(getRoot().getResources().getString(R.string.settings_wlan));
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.connectLayout.setEnabled(wlanAddFooterVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.wlanTitle.setTextColor(wlanTitleTextColor);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wlanAction, wlanStatusSettingwlanHasConnectWlanNotConnectAndroidStringWlanHasConnectWlanStatusSettingwlanNotConnectAndroidStringWlanNotConnect);
        }
        // Runs the included app bar's pending bindings after this layout's own, so the handler and
        // title set above take effect in the same pass.
        executeBindingsOn(titleAppbar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingWlanEventHandler value;
        /**
         * Returns this only when a handler is given, so the result can go straight to
         * setOnClickListener and becomes null for a null handler.
         */
        public OnClickListenerImpl setHandler(com.huawei.hiskytone.ui.SettingWlanEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Attached to connectLayout in executeBindings.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.onHotSpotMapClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.huawei.hiskytone.ui.SettingWlanEventHandler value;
        public OnClickListenerImpl1 setHandler(com.huawei.hiskytone.ui.SettingWlanEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Attached to wlanContainer in executeBindings.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.onJumpWlanDataClicked(arg0);
        }
    }
}
