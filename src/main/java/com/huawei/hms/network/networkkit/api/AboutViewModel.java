/*
 * Holds the text shown on an about screen (names, contact details, links, device model, client
 * version) as data-binding properties. Each setter stores its value and then calls
 * notifyPropertyChanged with the matching BR id, so bound views re-read the @Bindable getter of
 * the same name. minWidth is the one value computed here instead of passed in. A caller fills the
 * fields through the setters, in any order, and calls refreshMinWidth when the screen width may
 * have changed.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.Bindable;

/**
 * 关于页面VM
 */
public class AboutViewModel extends ObservableViewModel {
    private static final String TAG = "AboutViewModel";
    private String serviceName;
    private String appName;
    private String serviceEmail;
    private String phoneNumber;
    /**
     * Only written by refreshMinWidth, so it stays 0 until that method runs once.
     */
    private int minWidth;
    private String companyName;
    private String privacyUrl;
    private String agreementUrl;
    private String deviceModel;
    private String clientVersion;
    private String hotline;
    private String website;

    /**
     * The value is not checked, so null or empty strings reach the bound views as given.
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
        notifyPropertyChanged(BR.serviceName);
    }

    public void setAppName(String appName) {
        this.appName = appName;
        notifyPropertyChanged(BR.appName);
    }

    public void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail;
        notifyPropertyChanged(BR.serviceEmail);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyPropertyChanged(BR.phoneNumber);
    }

    /**
     * Integer division: a width of 1080 gives 360 and 1000 gives 333. Notifying BR.minWidth makes
     * views bound to getMinWidth pick up the new value.
     */
    public void refreshMinWidth() {
        minWidth = ScreenUtils.getScreenWidth(true) / 3;
        notifyPropertyChanged(BR.minWidth);
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        notifyPropertyChanged(BR.deviceModel);
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        notifyPropertyChanged(BR.clientVersion);
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
        notifyPropertyChanged(BR.hotline);
    }

    public void setWebsite(String website) {
        this.website = website;
        notifyPropertyChanged(BR.website);
    }

    @Bindable
    public String getCompanyName() {
        return companyName;
    }

    @Bindable
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    @Bindable
    public String getAgreementUrl() {
        return agreementUrl;
    }

    @Bindable
    public String getServiceName() {
        return serviceName;
    }

    @Bindable
    public String getAppName() {
        return appName;
    }

    @Bindable
    public String getServiceEmail() {
        return serviceEmail;
    }

    @Bindable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Bindable
    public int getMinWidth() {
        return minWidth;
    }

    @Bindable
    public String getDeviceModel() {
        return deviceModel;
    }

    @Bindable
    public String getClientVersion() {
        return clientVersion;
    }

    @Bindable
    public String getHotline() {
        return hotline;
    }

    @Bindable
    public String getWebsite() {
        return website;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged(BR.companyName);
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
        notifyPropertyChanged(BR.privacyUrl);
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
        notifyPropertyChanged(BR.agreementUrl);
    }
}
