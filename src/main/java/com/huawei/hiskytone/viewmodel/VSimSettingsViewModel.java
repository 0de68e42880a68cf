/*
 * Holds the state of a VSim settings screen for data binding, including click and checked actions
 * and several boolean and text LiveData fields, all exposed through getters. The actions start
 * null and are supplied by an owner through setters. The boolean LiveData fields start as named
 * instances and can be swapped out whole, while the three text fields are final and only their
 * values can change. Two plain booleans are read once from VSimContext when the object is built
 * and never change afterwards.
 */
package com.huawei.hiskytone.viewmodel;

import android.view.View;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.context.VSimContext;

/**
 * VSim setting ViewModel.
 */
public class VSimSettingsViewModel extends BaseViewModel {
    /**
     * These actions stay null until their setters run, so a getter read earlier returns null.
     */
    protected ClickAction<View> primaryClickAction;
    protected CheckedAction primaryCheckedAction;
    protected ClickAction<View> secondaryClickAction;
    protected CheckedAction secondaryCheckedAction;
    protected ClickActionWrapper<Void> serverAbilityClick;
    protected ClickActionWrapper<Void> netConnectClick;
    protected ClickActionWrapper<Void> serverAbilityEnhanceClick;
    protected ClickActionWrapper<Void> netConnectEnhanceClick;
    /**
     * Each boolean field is created with its own name string; the setters below can replace these
     * instances entirely.
     */
    protected BooleanLiveData netConnectEnhance = new BooleanLiveData("netConnectEnhance");
    protected BooleanLiveData netConnectEnhanceClickable = new BooleanLiveData("netConnectEnhanceClickable");
    protected BooleanLiveData serverAbility = new BooleanLiveData("serverAbility");
    protected BooleanLiveData serverAbilityClickable = new BooleanLiveData("serverAbilityClickable");
    /**
     * Final, with no setters, so anything bound to these keeps the same instance and sees only
     * value changes.
     */
    protected final CharSequenceLiveData netConnectText = new CharSequenceLiveData();
    protected final CharSequenceLiveData serverAbilityText = new CharSequenceLiveData();
    protected final CharSequenceLiveData hintText = new CharSequenceLiveData();

    /**
     * Evaluated once per instance, at construction, from VSimContext.isChina(); later changes
     * there are not reflected.
     */
    private final boolean vsimEnabled = VSimContext.getInstance().isChina();
    /**
     * Likewise read once, from isVSimSupported(); protected so subclasses can read it directly.
     */
    protected final boolean vsimAvailable = VSimContext.getInstance().isVSimSupported();

    public boolean isVSimAvailable() {
        // Returns the value cached at construction, not a fresh lookup.
        return vsimAvailable;
    }

    public void setNetConnectEnhance(BooleanLiveData netConnectEnhance) {
        // Replaces the LiveData object itself, not its value; anything already holding the
        // previous instance keeps observing that one.
        this.netConnectEnhance = netConnectEnhance;
    }

    public void setNetConnectEnhanceClickable(BooleanLiveData netConnectEnhanceClickable) {
        this.netConnectEnhanceClickable = netConnectEnhanceClickable;
    }

    /**
     * Set netConnect click.
     *
     * @param netConnectClick The net connect click to set.
     */
    public void setNetConnectClick(ClickActionWrapper<Void> netConnectClick) {
        // Overwrites any earlier action; null is stored as given.
        this.netConnectClick = netConnectClick;
    }

    public void setNetConnectEnhanceClick(ClickActionWrapper<Void> netConnectEnhanceClick) {
        this.netConnectEnhanceClick = netConnectEnhanceClick;
    }

    /**
     * Set primaryClickAction.
     *
     * @param primaryClickAction primaryClickAction
     */
    public void setPrimaryClickAction(ClickAction<View> primaryClickAction) {
        this.primaryClickAction = primaryClickAction;
    }

    /**
     * Set primaryCheckedAction.
     *
     * @param primaryCheckedAction primaryCheckedAction.
     */
    public void setPrimaryCheckedAction(CheckedAction primaryCheckedAction) {
        this.primaryCheckedAction = primaryCheckedAction;
    }

    /**
     * Set secondaryCheckedAction.
     *
     * @param secondaryCheckedAction secondaryCheckedAction
     */
    public void setSecondaryCheckedAction(CheckedAction secondaryCheckedAction) {
        this.secondaryCheckedAction = secondaryCheckedAction;
    }

    /**
     * Set secondaryClickAction.
     *
     * @param secondaryClickAction secondaryClickAction.
     */
    public void setSecondaryClickAction(ClickAction<View> secondaryClickAction) {
        this.secondaryClickAction = secondaryClickAction;
    }

    /**
     * Set serverAbilityEnhanceClick.
     *
     * @param serverAbilityEnhanceClick serverAbilityEnhanceClick.
     */
    public void setServerAbilityEnhanceClick(ClickActionWrapper<Void> serverAbilityEnhanceClick) {
        this.serverAbilityEnhanceClick = serverAbilityEnhanceClick;
    }

    /**
     * Set serverAbilityClick.
     *
     * @param serverAbilityClick serverAbilityClick.
     */
    public void setServerAbilityClick(ClickActionWrapper<Void> serverAbilityClick) {
        this.serverAbilityClick = serverAbilityClick;
    }

    public void setServerAbility(BooleanLiveData serverAbility) {
        // Replaces the whole instance, as with the net-connect setters.
        this.serverAbility = serverAbility;
    }

    public void setServerAbilityClickable(BooleanLiveData serverAbilityClickable) {
        this.serverAbilityClickable = serverAbilityClickable;
    }

    /**
     * Get netConnectText
     *
     * @return netConnectText.
     */
    public CharSequenceLiveData getNetConnectText() {
        return netConnectText;
    }

    public BooleanLiveData getNetConnectEnhance() {
        // May return a different instance than before if a setter ran in between.
        return netConnectEnhance;
    }

    public BooleanLiveData getNetConnectEnhanceClickable() {
        return netConnectEnhanceClickable;
    }

    /**
     * Get serverAbilityText
     *
     * @return serverAbilityText.
     */
    public CharSequenceLiveData getServerAbilityText() {
        return serverAbilityText;
    }

    /**
     * Get netConnectClick
     *
     * @return netConnectClick.
     */
    public ClickActionWrapper<Void> getNetConnectClick() {
        return netConnectClick;
    }

    /**
     * Get netConnectEnhanceClick
     *
     * @return netConnectEnhanceClick.
     */
    public ClickActionWrapper<Void> getNetConnectEnhanceClick() {
        return netConnectEnhanceClick;
    }

    /**
     * Get primaryClickAction
     *
     * @return primaryClickAction.
     */
    public ClickAction<View> getPrimaryClickAction() {
        return primaryClickAction;
    }

    /**
     * Get primaryCheckedAction
     *
     * @return primaryCheckedAction.
     */
    public CheckedAction getPrimaryCheckedAction() {
        return primaryCheckedAction;
    }

    /**
     * Get secondaryCheckedAction
     *
     * @return secondaryCheckedAction.
     */
    public CheckedAction getSecondaryCheckedAction() {
        return secondaryCheckedAction;
    }

    /**
     * Get secondaryClickAction
     *
     * @return secondaryClickAction.
     */
    public ClickAction<View> getSecondaryClickAction() {
        return secondaryClickAction;
    }

    /**
     * Get serverAbilityEnhanceClick
     *
     * @return serverAbilityEnhanceClick.
     */
    public ClickActionWrapper<Void> getServerAbilityEnhanceClick() {
        return serverAbilityEnhanceClick;
    }

    /**
     * Get serverAbilityClick
     *
     * @return serverAbilityClick.
     */
    public ClickActionWrapper<Void> getServerAbilityClick() {
        return serverAbilityClick;
    }

    public BooleanLiveData getServerAbility() {
        // May return a different instance than before if setServerAbility ran in between.
        return serverAbility;
    }

    public BooleanLiveData getServerAbilityClickable() {
        return serverAbilityClickable;
    }

    /**
     * Get hintText
     *
     * @return hintText.
     */
    public CharSequenceLiveData getHintText() {
        // Final, so always the same instance for the life of the model.
        return hintText;
    }

    public boolean isVSimEnabled() {
        // Returns the value captured at construction from isChina(), not a fresh lookup.
        return vsimEnabled;
    }
}
