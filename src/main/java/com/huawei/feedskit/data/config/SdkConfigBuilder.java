/*
 * Collects the host's SDK settings through chained setters; build then pushes them out: the server
 * address, the service location, the guest user name, the OAID and the two tracking flags. The
 * setters only store values, so nothing takes effect until build runs. build can run again to push
 * new values.
 */
package com.huawei.feedskit.data.config;

import android.content.Context;

import com.huawei.feedskit.data.device.DeviceIdStore;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.identifier.AdIdentifierManager;
import com.huawei.feedskit.server.ServerAddressManager;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.report.EventBuilder;

/**
 * The SDK start's settings from the host. build() hands them to the parts that use them: the
 * server address, the report's service location, the guest id, the ad ids and their tracking
 * flags. The BI address, UP id and share app ids go to BiReporter and ShareManager from the SDK.
 */
public class SdkConfigBuilder {
    private Context context;
    private String packageName;
    private int logLevel;
    private String newsFeedServerAddr;
    private String serverLocation;
    private String appVersion;
    private String guestUserId;
    private String oaid;
    private String gaid;
    /**
     * Boxed so that an unset flag (null) can be told apart from false; build treats null as
     * limited.
     */
    private Boolean gmsTrackLimitedFlag;
    private Boolean hmsTrackLimitedFlag;
    private String biServerAddr;
    private String upId;
    private Boolean oaIdTracking;
    private String qqAppId;
    private String wxAppId;

    public SdkConfigBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public SdkConfigBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public SdkConfigBuilder setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public SdkConfigBuilder setNewsFeedServerAddr(String newsFeedServerAddr) {
        this.newsFeedServerAddr = newsFeedServerAddr;
        return this;
    }

    public SdkConfigBuilder setServerLocation(String serverLocation) {
        this.serverLocation = serverLocation;
        return this;
    }

    public SdkConfigBuilder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SdkConfigBuilder setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
        return this;
    }

    public SdkConfigBuilder setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public SdkConfigBuilder setGaid(String gaid) {
        this.gaid = gaid;
        return this;
    }

    public SdkConfigBuilder setGmsTrackLimitedFlag(Boolean gmsTrackLimitedFlag) {
        this.gmsTrackLimitedFlag = gmsTrackLimitedFlag;
        return this;
    }

    public SdkConfigBuilder setHmsTrackLimitedFlag(Boolean hmsTrackLimitedFlag) {
        this.hmsTrackLimitedFlag = hmsTrackLimitedFlag;
        return this;
    }

    public SdkConfigBuilder setBiServerAddr(String biServerAddr) {
        this.biServerAddr = biServerAddr;
        return this;
    }

    public SdkConfigBuilder setUpId(String upId) {
        this.upId = upId;
        return this;
    }

    public SdkConfigBuilder setOaIdTracking(Boolean oaIdTracking) {
        this.oaIdTracking = oaIdTracking;
        return this;
    }

    public SdkConfigBuilder setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public SdkConfigBuilder setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public void build() {
        // An empty address keeps whatever address is already set instead of clearing it.
        if (!StringUtils.isEmpty(newsFeedServerAddr)) {
            ServerAddressManager.getInstance().setServerAddress(newsFeedServerAddr);
        }
        new EventBuilder().setServiceLoc(serverLocation);
        // The guest id and the OAID are passed on even when null or empty, unlike the server
        // address.
        AccountUtil.setGuestUserName(guestUserId);
        AdIdentifierManager.getInstance().setOaid(oaid);
        // A flag counts as limited unless the host set exactly false, so both null and true mean
        // limited. Example: with hmsTrackLimitedFlag left null, hmsLimited is true, so OAID
        // tracking is switched off below.
        boolean hmsLimited = !Boolean.FALSE.equals(hmsTrackLimitedFlag);
        boolean gmsLimited = !Boolean.FALSE.equals(gmsTrackLimitedFlag);
        // Tracking is enabled only when the matching flag is not limited. The tracking switches
        // are therefore always the opposite of the flags saved in DeviceIdStore.
        AdIdentifierManager.getInstance().setOaidTrackingEnabled(!hmsLimited);
        AdIdentifierManager.getInstance().setGaidTrackingEnabled(!gmsLimited);
        DeviceIdStore.setHmsTrackLimitedFlag(hmsLimited);
        DeviceIdStore.setGmsTrackLimitedFlag(gmsLimited);
        // The log records only whether a BI address is set, not the address itself.
        FeedsLogger.info("SdkConfigBuilder", "SDK config for " + packageName + " " + appVersion + ", log level "
            + logLevel + ", BI address set: " + !StringUtils.isEmpty(biServerAddr));
    }
}
