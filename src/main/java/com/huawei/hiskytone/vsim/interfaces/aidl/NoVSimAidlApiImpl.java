/*
 * Supplies the switch-handler API for flavors declared without virtual SIM support. Identity
 * values come from the client config service or the IMEI service. UAT validity is delegated
 * through Hive routing. Privacy consent becomes a ReportAgreementTask run. Notification queries
 * answer with fixed values. isAvailableForStrategy reads the stored consent and sends it through
 * setAllowPrivacy.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl;

import com.huawei.hive.core.Hive;
import com.huawei.hiskytone.vsim.task.ReportAgreementTask;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.hms.network.networkkit.api.DeviceIdInfo;
import com.huawei.hms.network.networkkit.api.NullVSimAIDLApiImpl;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.TimedCredential;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.imei.ImeiService;
import com.huawei.skytone.uat.service.UatService;

/**
 * APIs service implement for {@link com.huawei.skytone.servicehub.model.anno.HubService}
 */
class NoVSimAidlApiImpl extends NullVSimAIDLApiImpl {
    private static final String LOG_TAG = "NoVSimAIDLApiImpl";

    @Override
    public String getDeviceId() {
        // The account id from the client config doubles as the device id.
        return ClientConfigService.get().getAccountId();
    }

    @Override
    public boolean isUatValid() {
        // Looks up the UAT service through Hive on every call rather than caching it.
        return Hive.INST.route(UatService.class).isUatValid();
    }

    @Override
    public boolean startSystemNotificationSetting() {
        return false;
    }

    @Override
    public boolean isSystemSkyToneNotifyEnable() {
        return true;
    }

    /**
     * Starts one of two ReportAgreementTask instances. When clear is set, the retry instance
     * starts with false whatever agree says; otherwise the plain instance reports agree. bgService
     * is only logged, and the result is always true.
     */
    public boolean setAllowPrivacy(boolean agree, boolean bgService, boolean clear) {
        Logger2.info(LOG_TAG, "setAllowPrivacy agree:" + agree + ", bgService:" + bgService
            + ", clearData:" + clear);
        if (clear) {
            ReportAgreementTask.getRetryInstance().start(false);
        } else {
            ReportAgreementTask.getInstance().start(agree);
        }
        return true;
    }

    @Override
    public boolean isAvailableForStrategy(String req, String resId, boolean isScene) {
        Logger2.info(LOG_TAG, "setAllowPrivacy agree:" + req + ", bgService:" + resId
            + ", clearData:" + isScene);
        // Reads the consent the user gave in the privacy dialog at call time.
        boolean allowPrivacy = PrivacyDialogManager.get().isAgreed();
        // isScene is passed as clear, so a scene request starts the retry task with false instead
        // of reporting the stored consent.
        setAllowPrivacy(allowPrivacy, true,
            isScene);
        return true;
    }

    /**
     * Chooses the credential by sign-in state. Signed-in users get their access token tagged "1".
     * Otherwise the IMEI credential's account id and session key are tagged "2". The result is
     * null when no IMEI credential exists.
     */
    @Override
    public DeviceIdInfo getDeviceIdInfo() {
        // 登陆走AccessToken
        if (ClientConfigService.get().isSignedIn()) {
            String accessToken = ClientConfigService.get().getAccessToken();
            return new DeviceIdInfo(accessToken, "1");
        }
        // 未登陆走IMEI加密信息
        TimedCredential timedCredential = ImeiService.get().getImeiData();
        // Without IMEI data there is no identity to send, so callers must handle a null result.
        if (timedCredential == null) {
            return null;
        }
        String accessToken = timedCredential.getAccountId();
        String sessionKey = timedCredential.getSessionKey();
        return new DeviceIdInfo(accessToken, "2", sessionKey);
    }
}
