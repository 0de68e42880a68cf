/*
 * Binds the network quality screen to an OperatorNetworkQualityViewModel and passes that model on
 * to four included bindings. The constructor pulls 19 view slots out of the inflated layout, hands
 * most of them to the parent class, keeps the rest in private fields and then invalidates
 * everything. Setting the model, or a change in any observed LiveData, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits, re-reads only the
 * LiveData whose bits are set, re-registers their observers and writes text, visibility, enabled
 * and click state. It then executes the included bindings in the same pass.
 */
package com.huawei.hiskytone.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.databinding.action.PreventRepeatAction;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

/**
 * NetworkQualityLayout对应的DataBinding类实现。
 */
public class NetworkQualityLayoutBindingImpl extends NetworkQualityLayoutBinding {

    /**
     * Shared, read-only table of included layouts, consumed by mapBindings in the public
     * constructor of every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array so that mapBindings can locate those
     * views by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 19 is the size of the bindings array; it must agree with the 19 given to mapBindings and
        // cover the highest slot used, 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The root in slot 0 includes two layouts, the app bar into slot 12 and the slave-limit
        // card into slot 13; the name, slot and layout arrays are paired by position.
        sIncludes.setIncludes(0, new String[] {"ui_title_appbar", "card_slave_limit_in_network_quality_sublayout"}
        , new int[] {12, 13}, new int[] {R.layout.ui_title_appbar,
                R.layout.card_slave_limit_in_network_quality_sublayout});
        // Inside the view in slot 2, the net list item layout is bound to slot 14.
        sIncludes.setIncludes(2, new String[] {"network_quality_net_list_item"}, new int[]
                {14}, new int[] {R.layout.network_quality_net_list_item});
        // Inside the view in slot 7, the signal status layout is bound to slot 15.
        sIncludes.setIncludes(7, new String[] {"network_quality_signal_status_layout"}, new int[]
                {15}, new int[] {R.layout.network_quality_signal_status_layout});
        sViewsWithIds = new SparseIntArray();
        // Views with these three ids land in slots 16, 17 and 18 and go straight to the parent
        // constructor.
        sViewsWithIds.put(R.id.line_above_signal_status, 16);
        sViewsWithIds.put(R.id.network_operator, 17);
        sViewsWithIds.put(R.id.manual_Switch_enter, 18);
    }

    /**
     * The private view fields below are written only by this class; each is taken from the
     * bindings array by slot in the constructor.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    /**
     * Slot 7, parent of the included signal status layout; used here only to clear its tag.
     */
    @NonNull
    private final RefreshLinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Slot 2, parent of the included net list item; used here only to clear its tag.
     */
    @NonNull
    private final RefreshLinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView8;
    /**
     * Slot 9: executeBindings sets its visibility from local field 0, its clickability from local
     * field 12 and its click action from the model, so it is shown and clickable only when both of
     * those booleans read true.
     */
    @NonNull
    private final RefreshLinearLayout refreshLayoutBottom;

    /**
     * Pending-change bits, guarded by this: local field n sets bit 1 << n (0x1 for field 0 up to
     * 0x1000 for field 12), 0x2000 marks a new model and 0x4000 a full invalidation. It starts at
     * -1, all bits set, and invalidateAll in the constructor replaces that with 0x4000.
     */
    private long mDirtyFlags = -1L;

    public NetworkQualityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Resolves all 19 slots from the inflated root using the include table and the id table,
        // then hands the filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes,
                sViewsWithIds));
    }

    private NetworkQualityLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 13 is the number of observed local fields, one for each case 0 to 12 in onFieldChange.
        // The casts fix which slot each parent field receives, so these slot numbers must match
        // the include and id tables above.
        super(bindingComponent, root, 13
                , (TextView) bindings[5]
                , (View) bindings[16]
                , (ImageView) bindings[18]
                , (CardSlaveLimitInNetworkQualitySublayoutBinding) bindings[13]
                , (NetworkQualitySignalStatusLayoutBinding) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (View) bindings[3]
                , (NetworkQualityNetListItemBinding) bindings[14]
                , (UiTitleAppbarBinding) bindings[12]
                , (ScrollView) bindings[1]
        );
        // Once mapBindings has filled the array, the binding tags on these views are no longer
        // needed, so they are cleared.
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView10 = (TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView11 = (TextView) bindings[11];
        mboundView11.setTag(null);
        mboundView2 = (RefreshLinearLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView6 = (LinearLayout) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (RefreshLinearLayout) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (View) bindings[8];
        mboundView8.setTag(null);
        refreshLayoutBottom = (RefreshLinearLayout) bindings[9];
        refreshLayoutBottom.setTag(null);
        labelText.setTag(null);
        footerDivider.setTag(null);
        titleText.setTag(null);
        scrollView.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits; every mask tested in executeBindings contains
            // 0x4000, so the next pass rewrites every bound view, including the app bar title that
            // only this bit sets.
            mDirtyFlags = 0x4000L;
        }
        // The included bindings are invalidated as well, so their whole state is refreshed along
        // with this one.
        titleAppbarBinding.invalidateAll();
        cardSlaveLimitBinding.invalidateAll();
        netListItemBinding.invalidateAll();
        signalStatusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the local bits are read under the lock; the included bindings are then asked in
            // turn, and the first one with pending work makes this method return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleAppbarBinding.hasPendingBindings()) {
            return true;
        }
        if (cardSlaveLimitBinding.hasPendingBindings()) {
            return true;
        }
        if (netListItemBinding.hasPendingBindings()) {
            return true;
        }
        if (signalStatusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 130 is accepted and is routed to setOperatorViewModel; any other id
        // returns false to tell the caller nothing was set. A value of any other type fails the
        // cast with ClassCastException.
        if (130 == variableId) {
            setOperatorViewModel((OperatorNetworkQualityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOperatorViewModel(@Nullable OperatorNetworkQualityViewModel OperatorViewModel) {
        // The field is written before the lock is taken; executeBindings copies it into a local at
        // the start of its pass.
        this.operatorViewModel = OperatorViewModel;
        synchronized(this) {
            // Every mask in executeBindings except the title's contains 0x2000, so a new model, or
            // null, causes all LiveData to be re-read and their observers to be moved to it.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to all four included bindings, because LiveData registered through
        // updateLiveDataRegistration only delivers updates once a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        titleAppbarBinding.setLifecycleOwner(lifecycleOwner);
        cardSlaveLimitBinding.setLifecycleOwner(lifecycleOwner);
        netListItemBinding.setLifecycleOwner(lifecycleOwner);
        signalStatusBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id tells which registered observable changed, and each case casts to the
        // type stored in that slot. A handler returns true only for fieldId 0, the whole-value
        // change, and sets that slot's bit; any other fieldId, or an unknown local id, returns
        // false, which the base class treats as no change.
        switch (localFieldId) {
            case 0 :
                return onVisibilityFlagChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onEnabledFlagChanged((BooleanLiveData) object, fieldId);
            // Ids 2, 3, 8 and 9 carry included bindings; their bits 0x4, 0x8, 0x100 and 0x200
            // appear in no mask in executeBindings, so they only keep hasPendingBindings true
            // until the next pass clears them.
            case 2 :
                return onNetListItemChanged((NetworkQualityNetListItemBinding) object, fieldId);
            case 3 :
                return onTitleAppbarChanged((UiTitleAppbarBinding) object, fieldId);
            case 4 :
                return onSlaveLimitFlagChanged((BooleanLiveData) object, fieldId);
            case 5 :
                return onBackgroundChanged((AnyThreadMutableLiveData<Drawable>) object, fieldId);
            case 6 :
                return onValueTextChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 7 :
                return onTitleChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 8 :
                return onSublayoutChanged((CardSlaveLimitInNetworkQualitySublayoutBinding) object,
                        fieldId);
            case 9 :
                return onSignalStatusChanged((NetworkQualitySignalStatusLayoutBinding) object, fieldId);
            case 10 :
                return onOperatorFlagChanged((BooleanLiveData) object, fieldId);
            case 11 :
                return onTrafficFlagChanged((BooleanLiveData) object, fieldId);
            case 12 :
                return onSwitchFlagChanged((BooleanLiveData) object, fieldId);
            default :
        }
        return false;
    }

    /**
     * Local field 0 holds the LiveData from getExtraFlag; its bit 0x1 drives the 0x6001 block in
     * executeBindings.
     */
    private boolean onVisibilityFlagChanged(BooleanLiveData visibilityFlag, int fieldId) {
        switch (fieldId) {
            case 0 :
                // ORing keeps bits that are already pending, and the lock pairs with the
                // snapshot-and-clear in executeBindings so that no bit is lost between them.
                synchronized(this) {
                mDirtyFlags |= 0x1;
                }
                return true;
            default :
        }
        return false;
    }

    /**
     * Local field 1 holds the LiveData from getWeakNetVisible; bit 0x2 drives the 0x6002 block.
     */
    private boolean onEnabledFlagChanged(BooleanLiveData enabledFlag, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x2;
                }
                return true;
            default :
        }
        return false;
    }

    private boolean onNetListItemChanged(NetworkQualityNetListItemBinding netListItem, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x4;
                }
                return true;
            default :
        }
        return false;
    }

    private boolean onTitleAppbarChanged(UiTitleAppbarBinding titleAppbar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x8;
                }
                return true;
            default :
        }
        return false;
    }

    /**
     * Local field 4 holds the LiveData from getNetInfoReady; bit 0x10 drives scrollView
     * visibility.
     */
    private boolean onSlaveLimitFlagChanged(BooleanLiveData slaveLimitFlag, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x10;
                }
                return true;
            default :
        }
        return false;
    }

    /**
     * Local field 5 holds the Drawable LiveData from getNetworkIcon; bit 0x20 drives the
     * footerDivider background.
     */
    private boolean onBackgroundChanged(AnyThreadMutableLiveData<Drawable> background, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x20;
                }
                return true;
            default :
        }
        return false;
    }

    /**
     * Local field 6 holds the LiveData from getNetworkQualityText; bit 0x40 drives the labelText
     * text.
     */
    private boolean onValueTextChanged(AnyThreadMutableLiveData<String> valueText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x40;
                }
                return true;
            default :
        }
        return false;
    }

    /**
     * Local field 7 holds the LiveData from getWeakNetInfoText; bit 0x80 drives the titleText
     * text.
     */
    private boolean onTitleChanged(AnyThreadMutableLiveData<String> title, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x80;
                }
                return true;
            default :
        }
        return false;
    }

    private boolean onSublayoutChanged(CardSlaveLimitInNetworkQualitySublayoutBinding sublayout,
            int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x100;
                }
                return true;
            default :
        }
        return false;
    }

    private boolean onSignalStatusChanged(NetworkQualitySignalStatusLayoutBinding signalStatus,
            int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x200;
                }
                return true;
            default :
        }
        return false;
    }

    /**
     * Local field 10 holds the LiveData from getSignalValid; bit 0x400 drives mboundView6
     * visibility.
     */
    private boolean onOperatorFlagChanged(BooleanLiveData operatorFlag, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x400;
                }
                return true;
            default :
        }
        return false;
    }

    /**
     * Local field 11 holds the LiveData from getChargeBarVisible; bit 0x800 drives the visibility
     * of the slave-limit card root.
     */
    private boolean onTrafficFlagChanged(BooleanLiveData trafficFlag, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x800;
                }
                return true;
            default :
        }
        return false;
    }

    /**
     * Local field 12 holds the LiveData from getStatusVisible; bit 0x1000 drives the enabled and
     * clickable state in the 0x7000 block.
     */
    private boolean onSwitchFlagChanged(BooleanLiveData switchFlag, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                mDirtyFlags |= 0x1000;
                }
                return true;
            default :
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change that arrives during this pass
        // sets a fresh bit and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in when the model or a LiveData is null; each value reaches a view
        // only under the same mask that computed it.
        String networkQualityTextLivenullValue = null;
        int operatorFlagGetValueViewVISIBLEViewGONE = 0;
        int extraFlagGetValueViewVISIBLEViewGONE = 0;
        boolean switchFlagBooleanLiveDataGetValueGetValue = false;
        int netInfoReadyGetValueViewVISIBLEViewGONE = 0;
        int trafficFlagGetValueViewVISIBLEViewGONE = 0;
        Drawable backgroundLivenullValue = null;
        boolean weakNetVisibleBooleanLiveDataGetValueGetValue = false;
        OperatorNetworkQualityViewModel operatorViewModel = this.operatorViewModel;
        int weakNetVisibleGetValueViewVISIBLEViewGONE = 0;
        String weakNetInTitleLivenullValue = null;
        BooleanLiveData operatorFlagBooleanLiveDataGetValueGetValue1 = null;
        BooleanLiveData extraFlagBooleanLiveData = null;
        AnyThreadMutableLiveData<String> weakNetInTitleLiveopView = null;
        PreventRepeatAction operatorViewModelActionUpgradeNetwork = null;
        AnyThreadMutableLiveData<String> networkQualityTextLiveopView = null;
        BooleanLiveData weakNetVisibleBooleanLiveDataGetValueGetValue1 = null;
        AnyThreadMutableLiveData<Drawable> backgroundLiveopView = null;
        BooleanLiveData netInfoReadyBooleanLiveDataGetValueGetValue1 = null;
        BooleanLiveData switchFlagBooleanLiveDataGetValueGetValue1 = null;
        BooleanLiveData chargeBarVisibleBooleanLiveDataGetValueGetValue = null;

        // 0x7cf3 is the union of every mask below; bits 0x4, 0x8, 0x100 and 0x200 are absent, so a
        // pass caused only by them skips all reads and writes and just executes the included
        // bindings.
        if ((dirtyFlags & 0x7cf3L) != 0) {

            // Runs on invalidation, a new model or a change in local field 0. Example: an extra
            // flag holding true gives View.VISIBLE; a null model or a null value makes safeUnbox
            // return false, which gives View.GONE.
            if ((dirtyFlags & 0x6001L) != 0) {

                    // read operatorViewModel.getExtraFlag()
                    if (operatorViewModel != null) {
                        extraFlagBooleanLiveData = operatorViewModel.getExtraFlag();
                    }
                    // Registering under id 0 routes later changes of this LiveData to
                    // onFieldChange case 0; registering null drops the observer held in that slot,
                    // so a null model stops these updates.
                    updateLiveDataRegistration(0, extraFlagBooleanLiveData);

                    // read safeUnbox(operatorViewModel.getExtraFlag().getValue())
                    boolean extraFlagValue = ViewDataBinding.safeUnbox(extraFlagBooleanLiveData != null ? extraFlagBooleanLiveData.getValue() : null);
                if((dirtyFlags & 0x6001L) != 0) {
                    if(extraFlagValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read safeUnbox(operatorViewModel.getExtraFlag().getValue()) ? View.VISIBLE : View.GONE
                    extraFlagGetValueViewVISIBLEViewGONE = extraFlagValue ? View.VISIBLE : View.GONE;
            }

            // Same pattern for local field 1; the value is kept both as a boolean, for the enabled
            // state of labelText, and as VISIBLE or GONE, for titleText.
            if ((dirtyFlags & 0x6002L) != 0) {

                    // read operatorViewModel.getWeakNetVisible()
                    if (operatorViewModel != null) {
                        weakNetVisibleBooleanLiveDataGetValueGetValue1 = operatorViewModel.getWeakNetVisible();
                    }
                    updateLiveDataRegistration(1, weakNetVisibleBooleanLiveDataGetValueGetValue1);

                    // read safeUnbox(operatorViewModel.getWeakNetVisible().getValue())
                    weakNetVisibleBooleanLiveDataGetValueGetValue = ViewDataBinding.safeUnbox(weakNetVisibleBooleanLiveDataGetValueGetValue1 != null ? weakNetVisibleBooleanLiveDataGetValueGetValue1.getValue() : null);
                if((dirtyFlags & 0x6002L) != 0) {
                    if(weakNetVisibleBooleanLiveDataGetValueGetValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read safeUnbox(operatorViewModel.getWeakNetVisible().getValue()) ? View.VISIBLE : View.GONE
                    weakNetVisibleGetValueViewVISIBLEViewGONE = weakNetVisibleBooleanLiveDataGetValueGetValue ? View.VISIBLE : View.GONE;
            }

            // For local field 4, scrollView stays GONE until this flag reads true.
            if ((dirtyFlags & 0x6010L) != 0) {

                    // read operatorViewModel.getNetInfoReady()
                    if (operatorViewModel != null) {
                        netInfoReadyBooleanLiveDataGetValueGetValue1 = operatorViewModel.getNetInfoReady();
                    }
                    updateLiveDataRegistration(4, netInfoReadyBooleanLiveDataGetValueGetValue1);

                    // read safeUnbox(operatorViewModel.getNetInfoReady().getValue())
                    boolean netInfoReadyBooleanLiveDataGetValueGetValue = ViewDataBinding.safeUnbox(netInfoReadyBooleanLiveDataGetValueGetValue1 != null ? netInfoReadyBooleanLiveDataGetValueGetValue1.getValue() : null);
                if((dirtyFlags & 0x6010L) != 0) {
                    if(netInfoReadyBooleanLiveDataGetValueGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read safeUnbox(operatorViewModel.getNetInfoReady().getValue()) ? View.VISIBLE : View.GONE
                    netInfoReadyGetValueViewVISIBLEViewGONE = netInfoReadyBooleanLiveDataGetValueGetValue ? View.VISIBLE : View.GONE;
            }

            // For local field 5, a null model or a null value gives footerDivider a null
            // background.
            if ((dirtyFlags & 0x6020L) != 0) {

                    // read operatorViewModel.getNetworkIcon()
                    if (operatorViewModel != null) {
                        backgroundLiveopView = operatorViewModel.getNetworkIcon();
                    }
                    updateLiveDataRegistration(5, backgroundLiveopView);

                    // read operatorViewModel.getNetworkIcon().getValue()
                    backgroundLivenullValue = backgroundLiveopView != null ? backgroundLiveopView.getValue() : null;
            }

            // For local field 6, the string value becomes the text of labelText, or null if it is
            // missing.
            if ((dirtyFlags & 0x6040L) != 0) {

                    // read operatorViewModel.getNetworkQualityText()
                    if (operatorViewModel != null) {
                        networkQualityTextLiveopView = operatorViewModel.getNetworkQualityText();
                    }
                    updateLiveDataRegistration(6, networkQualityTextLiveopView);

                    // read operatorViewModel.getNetworkQualityText().getValue()
                    networkQualityTextLivenullValue = networkQualityTextLiveopView != null ? networkQualityTextLiveopView.getValue() : null;
            }

            // For local field 7, the string value becomes the text of titleText.
            if ((dirtyFlags & 0x6080L) != 0) {

                    // read operatorViewModel.getWeakNetInfoText()
                    if (operatorViewModel != null) {
                        weakNetInTitleLiveopView = operatorViewModel.getWeakNetInfoText();
                    }
                    updateLiveDataRegistration(7, weakNetInTitleLiveopView);

                    // read operatorViewModel.getWeakNetInfoText().getValue()
                    weakNetInTitleLivenullValue = weakNetInTitleLiveopView != null ? weakNetInTitleLiveopView.getValue() : null;
            }

            // For local field 10, this flag shows or hides mboundView6.
            if ((dirtyFlags & 0x6400L) != 0) {

                    // read operatorViewModel.getSignalValid()
                    if (operatorViewModel != null) {
                        operatorFlagBooleanLiveDataGetValueGetValue1 = operatorViewModel.getSignalValid();
                    }
                    updateLiveDataRegistration(10, operatorFlagBooleanLiveDataGetValueGetValue1);

                    // read safeUnbox(operatorViewModel.getSignalValid().getValue())
                    boolean operatorFlagBooleanLiveDataGetValueGetValue = ViewDataBinding.safeUnbox(operatorFlagBooleanLiveDataGetValueGetValue1 != null ? operatorFlagBooleanLiveDataGetValueGetValue1.getValue() : null);
                if((dirtyFlags & 0x6400L) != 0) {
                    if(operatorFlagBooleanLiveDataGetValueGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read safeUnbox(operatorViewModel.getSignalValid().getValue()) ? View.VISIBLE : View.GONE
                    operatorFlagGetValueViewVISIBLEViewGONE = operatorFlagBooleanLiveDataGetValueGetValue ? View.VISIBLE : View.GONE;
            }

            // For local field 11, this flag shows or hides the root view of the included
            // slave-limit card.
            if ((dirtyFlags & 0x6800L) != 0) {

                    // read operatorViewModel.getChargeBarVisible()
                    if (operatorViewModel != null) {
                        chargeBarVisibleBooleanLiveDataGetValueGetValue = operatorViewModel.getChargeBarVisible();
                    }
                    updateLiveDataRegistration(11, chargeBarVisibleBooleanLiveDataGetValueGetValue);

                    // read safeUnbox(operatorViewModel.getChargeBarVisible().getValue())
                    boolean chargeBarVisibleValue = ViewDataBinding.safeUnbox(chargeBarVisibleBooleanLiveDataGetValueGetValue != null ? chargeBarVisibleBooleanLiveDataGetValueGetValue.getValue() : null);
                if((dirtyFlags & 0x6800L) != 0) {
                    if(chargeBarVisibleValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read safeUnbox(operatorViewModel.getChargeBarVisible().getValue()) ? View.VISIBLE : View.GONE
                    trafficFlagGetValueViewVISIBLEViewGONE = chargeBarVisibleValue ? View.VISIBLE : View.GONE;
            }

            // Mask 0x7000 adds bit 0x1000 of local field 12; no visibility is derived here, only
            // the raw boolean.
            if ((dirtyFlags & 0x7000L) != 0) {

                    // read operatorViewModel.getStatusVisible()
                    if (operatorViewModel != null) {
                        switchFlagBooleanLiveDataGetValueGetValue1 = operatorViewModel.getStatusVisible();
                    }
                    updateLiveDataRegistration(12, switchFlagBooleanLiveDataGetValueGetValue1);

                    // read safeUnbox(operatorViewModel.getStatusVisible().getValue())
                    switchFlagBooleanLiveDataGetValueGetValue = ViewDataBinding.safeUnbox(switchFlagBooleanLiveDataGetValueGetValue1 != null ? switchFlagBooleanLiveDataGetValueGetValue1.getValue() : null);
            }

            // The click action is not LiveData and no observer tracks it, so it is re-read only on
            // invalidation or when the model changes.
            if ((dirtyFlags & 0x6000L) != 0) {

                    // read operatorViewModel.actionUpgradeNetwork()
                    if (operatorViewModel != null) {
                        operatorViewModelActionUpgradeNetwork = operatorViewModel.actionUpgradeNetwork();
                    }
            }
        }

        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, weakNetInTitleLivenullValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // labelText's enabled state follows the same weak-net boolean that shows or hides
            // titleText.
            this.labelText.setEnabled(weakNetVisibleBooleanLiveDataGetValueGetValue);
            this.titleText.setVisibility(weakNetVisibleGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // With the status flag false, both text views are disabled and refreshLayoutBottom
            // does not accept clicks.
            this.mboundView10.setEnabled(switchFlagBooleanLiveDataGetValueGetValue);
            this.mboundView11.setEnabled(switchFlagBooleanLiveDataGetValueGetValue);
            this.refreshLayoutBottom.setClickable(switchFlagBooleanLiveDataGetValueGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.mboundView6.setVisibility(operatorFlagGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // mboundView8 and refreshLayoutBottom are shown or hidden together by the extra flag.
            this.mboundView8.setVisibility(extraFlagGetValueViewVISIBLEViewGONE);
            this.refreshLayoutBottom.setVisibility(extraFlagGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            ViewBindingAdapter.setClickAction(this.refreshLayoutBottom, operatorViewModelActionUpgradeNetwork);
            // Handing the model to an included binding only schedules its work;
            // netListItemBinding's setViewModel, for one, sets its bit 0x10 and requests a rebind,
            // and the executeBindingsOn calls at the end apply it in this pass.
            this.cardSlaveLimitBinding.setViewModel(operatorViewModel);
            this.signalStatusBinding.setViewModel(operatorViewModel);
            this.netListItemBinding.setViewModel(operatorViewModel);
            this.titleAppbarBinding.setViewModel(operatorViewModel);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.cardSlaveLimitBinding.getRoot().setVisibility(trafficFlagGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, networkQualityTextLivenullValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.footerDivider, backgroundLivenullValue);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // Only a full invalidation writes the app bar title, read from string resources,
            // because nothing observed here can change it.
            this.titleAppbarBinding.setText(getRoot().getResources().getString(R.string.network_quality_title));
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.scrollView.setVisibility(netInfoReadyGetValueViewVISIBLEViewGONE);
        }
        // Included bindings run after this binding's own writes, so they see the model handed to
        // them above.
        executeBindingsOn(titleAppbarBinding);
        executeBindingsOn(cardSlaveLimitBinding);
        executeBindingsOn(netListItemBinding);
        executeBindingsOn(signalStatusBinding);
    }

}
