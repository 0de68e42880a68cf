package com.huawei.hiskytone.context;

import android.content.Context;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SystemPropertyHelper;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.AppInstallUtils;

/**
 * 上下文信息
 *
 */
public final class VSimContext {
    public static final String PACKAGE_NAME = "com.huawei.skytone";
    private static final String TAG = "VSimContext";
    private static final VSimContext INSTANCE = new VSimContext();
    private final ServerType serverType;
    private final String versionName;
    private final Region region;
    private final boolean show5gMobileType;
    private String cachedDeviceId;
    private boolean vsimSupported;
    private String brandCustFlag;

    private VSimContext() {
        // Always 0, and ServerType.get maps 0 to ONLINE, so isOnline() holds for every build of
        // this class.
        this.serverType = ServerType.get(0);
        this.versionName = PackageUtils2.getAppVersionName();
        // A fresh RegionMap is built each time, and its default is always CHINA, so isChina() is
        // true and isSoutheastAsia() false for this instance.
        RegionMap regionMap = new RegionMap();
        this.region = regionMap.getDefaultRegion();
        // The flag defaults to true when the system property is absent.
        this.show5gMobileType = SystemPropertyHelper.getBooleanProperty("hw_mc.systemui.show_5g_moblie_type", true);
        Logger2.info(TAG, "VSimContext: Region=" + this.region);
    }

    public static VSimContext getInstance() {
        return INSTANCE;
    }

    /**
     * vsimSupported stays false until init runs, so listeners that check isVSimSupported() earlier
     * see no support.
     */
    private void checkVSimSupport(Context context) {
        Logger2.info(TAG, "BuildConfig Support VSIM: true, VersionName:" + this.versionName);
        this.vsimSupported = ApInterface.getInstance()
                .isSupportVSim() && PackageUtils2.isPackageInstalled(context, PACKAGE_NAME) &&
            PackageUtils2.isSystemApp(context, PACKAGE_NAME);
    }

    /**
     * 获取设备标识ID
     */
    public String getDeviceId() {
        // An empty or null cached value is fetched again on every call, so a device ID lookup that
        // keeps failing is retried each time.
        if (StringUtils3.isEmpty(cachedDeviceId)) {
            cachedDeviceId = AppInstallUtils.getProcessName();
        }
        return cachedDeviceId;
    }

    public Region getRegion() {
        return region;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * VSim服务初始化方法
     */
    public void init(Context context) {
        checkVSimSupport(context);
        // This overwrites any ID cached by an earlier getDeviceId call.
        cachedDeviceId = AppInstallUtils.getProcessName();
    }

    public boolean isChina() {
        return region == Region.CHINA;
    }

    public boolean isOnline() {
        return serverType == ServerType.ONLINE;
    }

    public boolean isSoutheastAsia() {
        return region == Region.SOUTHEAST_ASIA;
    }

    public boolean isShow5gMobileType() {
        return this.show5gMobileType;
    }

    public boolean isVSimSupported() {
        return vsimSupported;
    }

    /**
     * The same as isVSimSupported(): the device has the VSim service.
     */
    public boolean isVSimEnabled() {
        return isVSimSupported();
    }

    /**
     * The same as isVSimSupported(): the device has the VSim service.
     */
    public boolean isVSimOn() {
        return isVSimSupported();
    }

    /**
     * The same as isVSimSupported(): the device has the VSim service.
     */
    public boolean isSupportVSim() {
        return isVSimSupported();
    }

    /**
     * The same as isVSimSupported(): the device has the VSim service.
     */
    public boolean isVSim() {
        return isVSimSupported();
    }

    /**
     * The same as isVSimSupported(): the device has the VSim service.
     */
    public boolean isVSimEnvironment() {
        return isVSimSupported();
    }

    /**
     * The same as getVersionName().
     */
    public String getVersion() {
        return getVersionName();
    }

    /**
     * Whether the VSim service app (PACKAGE_NAME) is installed.
     */
    public boolean isServerApkExist() {
        Context context = ApplicationContextHolder.getContext();
        return context != null && PackageUtils2.isPackageInstalled(context, PACKAGE_NAME);
    }

    /**
     * Whether this code runs inside the VSim service app (PACKAGE_NAME) rather than this app.
     */
    public boolean isSkytone() {
        Context context = ApplicationContextHolder.getContext();
        return context != null && PACKAGE_NAME.equals(context.getPackageName());
    }

    public String getBrandCustFlag() {
        // The raw property text is cached and then mapped to "1" or "0"; any value other than
        // exactly "true" gives "0".
        if (StringUtils3.isEmpty(brandCustFlag)) {
            this.brandCustFlag = SystemPropertyHelper.getProperty("hw_sc.product.useBrandCust", "false");
            return "true".equals(this.brandCustFlag) ? "1" : "0";
        }
        return "true".equals(this.brandCustFlag) ? "1" : "0";
    }

    /**
     * 服务器类型
     *
     */
    public enum ServerType {
        ONLINE(0), TEST(1), DEV(2), SAFE_TEST(3);

        private final int value;

        ServerType(int value) {
            this.value = value;
        }

        /**
         * Unknown values fall back to ONLINE instead of returning null.
         */
        static ServerType get(int value) {
            for (ServerType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return ONLINE;
        }
    }
}
