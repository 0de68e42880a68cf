/*
 * Drives a settings screen of service cards from a SettingGlobalViewModel. Four Boolean LiveData
 * values from the model (global switch, vsim enabled, roaming switch and login state) decide which
 * cards, dividers and rows are visible, and five of the model's click actions are attached to
 * rows. setViewModel and the LiveData change callbacks each set a bit in dirtyFlags and request a
 * rebind. executeBindings then snapshots the bits, re-reads only the groups whose masks are hit,
 * re-registers the LiveData it reads in slots 0 to 3, and writes the matching views.
 * invalidateAll, called by the constructor, sets a bit inside every mask, which forces a full
 * first pass.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.viewmodel.SettingGlobalViewModel;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

/**
 * In dirtyFlags, 0x1, 0x2, 0x4 and 0x8 mark changes in the global switch, vsim, roaming switch and
 * login state LiveData, 0x10 a new view model and 0x20 invalidateAll. The initial -1 keeps
 * hasPendingBindings true until the first pass.
 */
public class ServiceCardsBinding extends SettingGlobalMobileBinding {

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EmuiAdvancedCardView cardArea;
    @NonNull
    private final FontWrapLinearLayout areaLayout;
    @NonNull
    private final View freeInternetDivider;
    @NonNull
    private final FontWrapLinearLayout freeInternetLayout;
    @NonNull
    private final EmuiAdvancedCardView enterpriseCard;
    @NonNull
    private final FontWrapLinearLayout valueAddLayout;
    @NonNull
    private final View valueAddDivider;
    @NonNull
    private final FontWrapLinearLayout serviceLayout;
    @NonNull
    private final EmuiTextView titleText;

    // values
    private long dirtyFlags = -1;

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Views with no binding expression are found by id and placed in slots 12 to 19 of the
     * bindings array; slots 0 to 11 come from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // view ids
        viewIdMap.put(R.id.txt_area, 12);
        viewIdMap.put(R.id.img_arrow_area, 13);
        viewIdMap.put(R.id.txt_free_internet, 14);
        viewIdMap.put(R.id.img_free_internet, 15);
        viewIdMap.put(R.id.txt_enterprise, 16);
        viewIdMap.put(R.id.img_arrow_enterprise, 17);
        viewIdMap.put(R.id.txt_value_add_services, 18);
        viewIdMap.put(R.id.img_value_add_services, 19);
    }

    public ServiceCardsBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 20 is the total slot count, 0 to 19, covering both the tagged views and the id-mapped
        // views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; a true
        // result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onLiveData0Changed((BooleanLiveData) object, fieldId);
            case 1 :
                return onLiveData1Changed((BooleanLiveData) object, fieldId);
            case 2 :
                return onLiveData2Changed((BooleanLiveData) object, fieldId);
            case 3 :
                return onLiveData3Changed((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is the global switch. Only a change reported with field id ChinaUiBindingIds._all
     * marks 0x1 and returns true to request a rebind; other ids return false.
     */
    private boolean onLiveData0Changed(BooleanLiveData liveData, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                dirtyFlags|= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the vsim LiveData; only an _all change sets 0x2, which reaches the 0x32 group
     * in executeBindings.
     */
    private boolean onLiveData1Changed(BooleanLiveData liveData, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                dirtyFlags|= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the roaming switch LiveData; an _all change sets 0x4 for the 0x34 group.
     */
    private boolean onLiveData2Changed(BooleanLiveData liveData, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                dirtyFlags|= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the login state LiveData; an _all change sets 0x8, which feeds both the 0x38
     * service row and the combined 0x39 group.
     */
    private boolean onLiveData3Changed(BooleanLiveData liveData, int fieldId) {
        if (fieldId == ChinaUiBindingIds._all) {
            synchronized (this) {
                dirtyFlags|= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingGlobalViewModel viewModel) {
        // The model is stored before 0x10 is set. That bit lies inside every mask, so the next
        // pass re-reads all LiveData and click actions from the new model, or clears them when it
        // is null.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10;
        }
        // Lets listeners on this binding's viewModel property learn that a new model was set.
        notifyPropertyChanged(ChinaUiBindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Only the id ChinaUiBindingIds.viewModel is accepted. Any other id returns false and leaves
     * the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (ChinaUiBindingIds.viewModel == variableId) {
            setViewModel((SettingGlobalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits together under the lock; a change arriving mid-pass sets new
        // bits and schedules another pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaration
        SettingGlobalViewModel viewModel = this.viewModel;
        ClickActionWrapper<Void> areaClickAction = null;
        ClickActionWrapper<Void> valueAddClickAction = null;
        ClickActionWrapper<Void> serviceClickAction = null;
        ClickActionWrapper<Void> firstContainerClickAction = null;
        ClickActionWrapper<Void> secondContainerClickAction = null;
        LiveData<Boolean> viewModelCheckGlobalSwitchLiveData = null;
        LiveData<Boolean> viewModelCheckLoginStateLiveData = null;
        LiveData<Boolean> viewModelCheckVsimLiveData = null;
        LiveData<Boolean> viewModelCheckRoamingSwitchLiveData = null;
        Boolean globalSwitchValue = null;
        Boolean loginStateValue = null;
        boolean globalSwitch = false;
        boolean loginState = false;
        boolean vsim = false;
        boolean roamingSwitch = false;
        boolean anyEnabled = false;
        boolean allEnabled = false;
        int valueAddVisibility = 0;
        int serviceVisibility = 0;
        int vsimVisibility = 0;
        int roamingVisibility = 0;
        int enterpriseVisibility = 0;
        int dividerVisibility = 0;
        if ((dirtyFlags & 0x3fL) != 0) {
            // Click actions come from the model object alone, not from LiveData values, so they
            // are read only when the model is new or all bindings are invalidated.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                valueAddClickAction = viewModel.getHelpAction();
                areaClickAction = viewModel.getLogoutAction();
                firstContainerClickAction = viewModel.getLoginAction();
                serviceClickAction = viewModel.getDetailAction();
                secondContainerClickAction = viewModel.getVsimSettingAction();
            }
            // A change in either the global switch or the login state re-reads both, because the
            // combined visibilities below need both values. For example, with only 0x8 set, 0x8 &
            // 0x39 is nonzero, so globalSwitch is read again too.
            if ((dirtyFlags & 0x39L) != 0) {
                if (viewModel != null) {
                    viewModelCheckGlobalSwitchLiveData = viewModel.getGlobalSwitch();
                    viewModelCheckLoginStateLiveData = viewModel.getLoginState();
                }

                // With no view model both LiveData are null, and passing null removes any earlier
                // registration held in that slot.
                updateLiveDataRegistration(0, viewModelCheckGlobalSwitchLiveData);
                updateLiveDataRegistration(3, viewModelCheckLoginStateLiveData);

                if (viewModelCheckGlobalSwitchLiveData != null) {
                    globalSwitchValue = viewModelCheckGlobalSwitchLiveData.getValue();
                }
                if (viewModelCheckLoginStateLiveData != null) {
                    loginStateValue = viewModelCheckLoginStateLiveData.getValue();
                }

                // safeUnbox turns a null value, including the null left by a missing LiveData,
                // into false, so unset values hide their views.
                globalSwitch = ViewDataBinding.safeUnbox(globalSwitchValue);
                loginState = ViewDataBinding.safeUnbox(loginStateValue);
                if ((dirtyFlags & 0x39L) != 0) {
                    if(globalSwitch) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                    if(loginState) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if(globalSwitch) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                    // With globalSwitch true, valueAddLayout becomes VISIBLE; when it is false or
                    // unset, the layout is GONE and frees its space.
                    valueAddVisibility = (globalSwitch) ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if(loginState) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                    // serviceLayout follows login state alone and is recomputed when 0x8, 0x10 or
                    // 0x20 is set.
                    serviceVisibility = (loginState) ? View.VISIBLE : View.GONE;
                }
            }
            // The vsim group runs on its own mask 0x32: its LiveData bit, a new model, or
            // invalidateAll.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelCheckVsimLiveData = viewModel.getVsimEnabled();
                }

                updateLiveDataRegistration(1, viewModelCheckVsimLiveData);

                vsim = ViewDataBinding.safeUnbox(viewModelCheckVsimLiveData != null ? viewModelCheckVsimLiveData.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if(vsim) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                vsimVisibility = (vsim) ? View.VISIBLE : View.GONE;
            }
            // The roaming switch group runs under mask 0x34, registered in slot 2; its value
            // governs freeInternetDivider and firstContainer.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelCheckRoamingSwitchLiveData = viewModel.getRoamingSwitch();
                }

                updateLiveDataRegistration(2, viewModelCheckRoamingSwitchLiveData);

                roamingSwitch = ViewDataBinding.safeUnbox(viewModelCheckRoamingSwitchLiveData != null ? viewModelCheckRoamingSwitchLiveData.getValue() : null);
                if ((dirtyFlags & 0x34L) != 0) {
                    if(roamingSwitch) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                roamingVisibility = (roamingSwitch) ? View.VISIBLE : View.GONE;
            }
        }
        // This block runs under the same mask 0x39 as the read above, so globalSwitch and
        // loginState are fresh here. Example: global true and login false give anyEnabled true and
        // allEnabled false, so freeInternetLayout and enterpriseCard show while valueAddDivider is
        // GONE.
        if ((dirtyFlags & 0x39L) != 0) {
            // one of the two switches on shows the cards, both on show the divider
            anyEnabled = loginState || globalSwitch;
            allEnabled = globalSwitch && loginState;
            if ((dirtyFlags & 0x39L) != 0) {
                if(anyEnabled) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x39L) != 0) {
                if(allEnabled) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            enterpriseVisibility = (anyEnabled) ? View.VISIBLE : View.GONE;
            dividerVisibility = (allEnabled) ? View.VISIBLE : View.GONE;
        }
        // cardArea, titleText and secondContainer appear and disappear together with the vsim
        // value.
        if ((dirtyFlags & 0x32L) != 0) {
                this.cardArea.setVisibility(vsimVisibility);
                this.titleText.setVisibility(vsimVisibility);
                this.secondContainer.setVisibility(vsimVisibility);
            }
        // With a null model, null is passed as the action for all five rows.
        if ((dirtyFlags & 0x30L) != 0) {
                ViewBindingAdapter.setClickAction(this.areaLayout, areaClickAction);
                ViewBindingAdapter.setClickAction(this.valueAddLayout, valueAddClickAction);
                ViewBindingAdapter.setClickAction(this.serviceLayout, serviceClickAction);
                ViewBindingAdapter.setClickAction(this.firstContainer, firstContainerClickAction);
                ViewBindingAdapter.setClickAction(this.secondContainer, secondContainerClickAction);
            }
        if ((dirtyFlags & 0x34L) != 0) {
                this.freeInternetDivider.setVisibility(roamingVisibility);
                this.firstContainer.setVisibility(roamingVisibility);
            }
        if ((dirtyFlags & 0x39L) != 0) {
                this.freeInternetLayout.setVisibility(enterpriseVisibility);
                this.enterpriseCard.setVisibility(enterpriseVisibility);
                this.valueAddDivider.setVisibility(dividerVisibility);
        }
        // valueAddLayout depends on globalSwitch only, while valueAddDivider above needs both
        // switches.
        if ((dirtyFlags & 0x31L) != 0) {
                this.valueAddLayout.setVisibility(valueAddVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                this.serviceLayout.setVisibility(serviceVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 lies inside every mask executeBindings
                // uses, so one full pass rewrites all views and registrations.
                dirtyFlags = 0x20;
        }
        requestRebind();
    }
    private ServiceCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 observed LiveData slots and the ten views the base class holds: ImageViews from
        // slots 13, 17, 15 and 19, FontWrapLinearLayouts from slots 3 and 1, and TextViews from
        // slots 12, 16, 14 and 18.
        super(bindingComponent, root, 4
            , (ImageView) bindings[13]
            , (ImageView) bindings[17]
            , (ImageView) bindings[15]
            , (ImageView) bindings[19]
            , (FontWrapLinearLayout) bindings[3]
            , (FontWrapLinearLayout) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardArea = (EmuiAdvancedCardView) bindings[10];
        this.cardArea.setTag(null);
        this.areaLayout = (FontWrapLinearLayout) bindings[11];
        this.areaLayout.setTag(null);
        this.freeInternetDivider = (View) bindings[2];
        this.freeInternetDivider.setTag(null);
        this.freeInternetLayout = (FontWrapLinearLayout) bindings[4];
        this.freeInternetLayout.setTag(null);
        this.enterpriseCard = (EmuiAdvancedCardView) bindings[5];
        this.enterpriseCard.setTag(null);
        this.valueAddLayout = (FontWrapLinearLayout) bindings[6];
        this.valueAddLayout.setTag(null);
        this.valueAddDivider = (View) bindings[7];
        this.valueAddDivider.setTag(null);
        this.serviceLayout = (FontWrapLinearLayout) bindings[8];
        this.serviceLayout.setTag(null);
        this.titleText = (EmuiTextView) bindings[9];
        this.titleText.setTag(null);
        // firstContainer and secondContainer belong to the base class and are not assigned here;
        // only their tags are cleared.
        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        setRootTag(root);
        // Queues the first full pass; until a view model is set, that pass hides every
        // switch-driven view and passes null click actions.
        invalidateAll();
    }
}
