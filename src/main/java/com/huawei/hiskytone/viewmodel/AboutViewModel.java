/*
 * Holds the about-screen state for data binding. Plain fields with getters and setters cover the
 * device id, serial, version, license text, icon and click actions, and two one-shot events carry
 * messages and dialog requests. The plain setters only assign, so bound views see those values
 * only if they are set before binding. The six @Bindable properties at the end call notifyChange()
 * on every set so that bound views refresh. The vsim flag is fixed once per instance from the
 * context's isChina result.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.context.VSimContext;

public class AboutViewModel extends BaseViewModel {
    private static final String TAG = "AboutViewModel";

    /**
     * One-shot event carrying message strings; setMessageEvent swaps the instance, and observers
     * of the old instance then get nothing new.
     */
    protected SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();

    /**
     * Payload-less event fired with call() to request the dialog.
     */
    protected SingleLiveEvent<Void> dialogEvent = new SingleLiveEvent<>();

    /**
     * Action fields are null until a subclass or caller assigns them, and bindings that read them
     * earlier get null.
     */
    protected ClickActionWrapper<Void> copyDeviceIdAction;

    protected ClickActionWrapper<Void> copySerialNumberAction;

    protected String deviceId;

    protected String serialNumber;

    protected String productName;

    protected String versionName;

    /**
     * buildLicenseText in the subclass only returns text, so it appears here only after being
     * passed to setLicenseText.
     */
    protected CharSequence licenseText;

    protected CharSequence summaryText;

    protected ClickActionWrapper<Void> contactAction;

    protected ClickActionWrapper<Void> openAgreementAction;

    protected ClickActionWrapper<Void> showDialogAction;

    protected int iconResId;

    /**
     * The version name possibly followed by "/" and a phone number, kept apart from versionName.
     */
    protected String versionInfo;

    /**
     * Set during field initialization, before any constructor body runs, so subclass constructors
     * already see it.
     */
    private final boolean vsimSupported = VSimContext.getInstance().isChina();

    public void setLicenseText(CharSequence licenseText) {
        this.licenseText = licenseText;
    }

    public void setMessageEvent(SingleLiveEvent<String> messageEvent) {
        this.messageEvent = messageEvent;
    }

    public void setSummaryText(CharSequence summaryText) {
        this.summaryText = summaryText;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setContactAction(ClickActionWrapper<Void> contactAction) {
        this.contactAction = contactAction;
    }

    public void setCopyDeviceIdAction(ClickActionWrapper<Void> copyDeviceIdAction) {
        this.copyDeviceIdAction = copyDeviceIdAction;
    }

    public void setOpenAgreementAction(ClickActionWrapper<Void> openAgreementAction) {
        this.openAgreementAction = openAgreementAction;
    }

    public void setCopySerialNumberAction(ClickActionWrapper<Void> copySerialNumberAction) {
        this.copySerialNumberAction = copySerialNumberAction;
    }

    public void setShowDialogAction(ClickActionWrapper<Void> showDialogAction) {
        this.showDialogAction = showDialogAction;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setDialogEvent(SingleLiveEvent<Void> dialogEvent) {
        this.dialogEvent = dialogEvent;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public CharSequence getLicenseText() {
        return licenseText;
    }

    public SingleLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public CharSequence getSummaryText() {
        return summaryText;
    }

    public String getProductName() {
        return productName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ClickActionWrapper<Void> getContactAction() {
        return contactAction;
    }

    public ClickActionWrapper<Void> getCopyDeviceIdAction() {
        return copyDeviceIdAction;
    }

    public ClickActionWrapper<Void> getOpenAgreementAction() {
        return openAgreementAction;
    }

    public ClickActionWrapper<Void> getCopySerialNumberAction() {
        return copySerialNumberAction;
    }

    public ClickActionWrapper<Void> getShowDialogAction() {
        return showDialogAction;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public SingleLiveEvent<Void> getDialogEvent() {
        return dialogEvent;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean getVsimSupported() {
        return vsimSupported;
    }

    /**
     * The bindable properties below are separate from the plain fields above; for example,
     * appVersion and versionName hold independent values.
     */
    private String appVersion;

    @Bindable
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        // Fires after the assignment so observers read the new value, and it fires even when the
        // value is unchanged.
        notifyChange();
    }
    private String deviceInfo;

    @Bindable
    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        notifyChange();
    }
    private String romVersion;

    @Bindable
    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
        notifyChange();
    }
    private String versionText;

    @Bindable
    public String getVersionText() {
        return versionText;
    }

    public void setVersionText(String versionText) {
        this.versionText = versionText;
        notifyChange();
    }
    private boolean updateAvailable;

    @Bindable
    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
        // Same pattern for the update flag: assign first, then notify.
        notifyChange();
    }
    private String hotline;

    @Bindable
    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
        notifyChange();
    }
}
