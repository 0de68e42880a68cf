/*
 * Payment methods, each holding a numeric id, a name string, an SDK version string and an SDK type
 * code taken from the nested constant interfaces. HWPAY and VISAPAY override three getters with
 * constant bodies, so VISAPAY.getTypeValue() returns the hmsPay name rather than the VISAPay name
 * given to its constructor. The static helpers read the installed version code of com.huawei.hwid
 * and compare it with three thresholds: one for HMS pay, one for coupon support and one for Visa
 * pay. A missing package counts as unsupported in every helper.
 */
package com.huawei.hiskytone.constants;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * PayType 支付方式
 */
public enum PayType {
    // 未知支付方式
    UNKNOWNPAY(-1, PayTypeNames.unknownPayValue, PayVersions.unknownVersion, PaySdkTypes.sdkTypeNone),

    /**
     * Id 1, with SDK type 2 and the aliPay version string.
     */
    ALIPAY(1, PayTypeNames.aliPayValue, PayVersions.aliPayVersion, PaySdkTypes.sdkTypeTwo),

    /**
     * These overrides return the same values as the constructor arguments, so HWPAY's getters give
     * the same results as the base getters would.
     */
    HWPAY(2, PayTypeNames.hmsPayValue, PayVersions.hmsPayVersion, PaySdkTypes.sdkTypeThree) {
        @Override
        public int getPaySdkType() {
            return PaySdkTypes.sdkTypeThree;
        }

        @Override
        public String getPaySdkVer() {
            return PayVersions.hmsPayVersion;
        }

        @Override
        public String getTypeValue() {
            return PayTypeNames.hmsPayValue;
        }
    },

    /**
     * Uses the aliPay version string and SDK type 2, like ALIPAY, but with its own name and id 3.
     */
    WEICHATPAY(3, PayTypeNames.tenPayValue, PayVersions.aliPayVersion, PaySdkTypes.sdkTypeTwo),

    /**
     * The overrides replace the constructor's VISAPay name with the hmsPay name; the SDK type and
     * version match the constructor arguments.
     */
    VISAPAY(4, PayTypeNames.visaPayValue, PayVersions.hmsPayVersion, PaySdkTypes.sdkTypeThree) {
        @Override
        public int getPaySdkType() {
            return PaySdkTypes.sdkTypeThree;
        }

        @Override
        public String getPaySdkVer() {
            return PayVersions.hmsPayVersion;
        }

        @Override
        public String getTypeValue() {
            return PayTypeNames.hmsPayValue;
        }
    },

    // 企业支付
    ENTERPRISEPAY(5, PayTypeNames.enterprisePayValue, PayVersions.unknownVersion, PaySdkTypes.sdkTypeNone),
    // 免费支付
    FREEPAY(6, PayTypeNames.freePayValue, PayVersions.unknownVersion, PaySdkTypes.sdkTypeNone),
    // 华为银联支付
    HUAWEI_UNIONPAY(8, PayTypeNames.huaweiUnionPayValue, PayVersions.unknownVersion, PaySdkTypes.sdkTypeNone);


    /**
     * Version codes below this make isHMSPay return false.
     */
    private static final int HMS_SUPPORT_PAY_MIN_VER = 20503300;

    // 支持获取卡券的HMS最低版本号
    private static final int HMS_SUPPORT_COUPON_LOW_VERSION = 50005000;

    // VISA特约商户支付中台支持的版本
    // 20602352----HMS版本是2.6.0.352
    private static final int HMS_SUPPORT_WP_PAY_MIN_VER = 20602352;

    /**
     * Package whose install state and version code all three static helpers check.
     */
    private static final String HMS_PACKAGE = "com.huawei.hwid";

    private static final String TAG = "PayType";

    private final int typeId;

    private final String typeValue;

    private final String paySdkVer;

    private final int paySdkType;

    /**
     * HWPAY and VISAPAY still store these arguments, but their overridden getters do not read the
     * fields.
     */
    PayType(int typeId, String typeValue, String paySdkVer, int paySdkType) {
        this.typeId = typeId;
        this.typeValue = typeValue;
        this.paySdkVer = paySdkVer;
        this.paySdkType = paySdkType;
    }

    /**
     * 判断是否使用HMS支付
     *
     * @return 结果， true表示使用HMS支付
     */
    public static boolean isHMSPay() {
        Context context = ApplicationContextHolder.getContext();
        // The install check comes first, so getVersionCode is only consulted for an installed
        // package.
        if (!PackageUtils2.isPackageInstalled(context, HMS_PACKAGE)) {
            Logger2.info(TAG, "HMS APK not exist! Use HWPay.");
            return false;
        }
        // Strict less-than: a version code of 20503299 returns false, while 20503300 passes.
        if (PackageUtils2.getVersionCode(context, HMS_PACKAGE) < HMS_SUPPORT_PAY_MIN_VER) {
            Logger2.info(TAG, "HMS APK ver too low and not support HMS pay. Use HWPay");
            return false;
        }
        Logger2.info(TAG, "HMS APK exist and support HMS pay.");
        return true;
    }

    /**
     * 判断HMS是否未安装或版本过低
     *
     * @return 结果， true表示HMS未安装或版本过低
     */
    public static boolean isLowHMSVersion() {
        // Uses a higher threshold than isHMSPay, so a version code such as 30000000 supports HMS
        // pay yet still counts as low here.
        boolean isLowHMSVersion = false;
        Context context = ApplicationContextHolder.getContext();
        if (!PackageUtils2.isPackageInstalled(context, HMS_PACKAGE)) {
            Logger2.info(TAG, "HMS APK not exist! Use HWPay.");
            isLowHMSVersion = true;
        } else if (PackageUtils2.getVersionCode(context, HMS_PACKAGE) < HMS_SUPPORT_COUPON_LOW_VERSION) {
            isLowHMSVersion = true;
        }
        return isLowHMSVersion;
    }

    /**
     * 判断HMS版本是否支持VISA支付
     *
     * @return 是否支持Visa支付中台支付
     */
    public static boolean isSupportVisaPay() {
        Context context = ApplicationContextHolder.getContext();
        // Same structure as isHMSPay but with the Visa threshold: for example, 20602351 returns
        // false and 20602352 returns true.
        if (!PackageUtils2.isPackageInstalled(context, HMS_PACKAGE)) {
            Logger2.info(TAG, "HMS APK not exist! not show Visa pay.");
            return false;
        } else if (PackageUtils2.getVersionCode(context, HMS_PACKAGE) < HMS_SUPPORT_WP_PAY_MIN_VER) {
            Logger2.info(TAG, "HMS APK ver too low and not show Visa pay.");
            return false;
        } else {
            Logger2.info(TAG, "show Visa pay.");
            return true;
        }
    }

    /**
     * Base getters that HWPAY and VISAPAY override.
     */
    public int getPaySdkType() {
        return paySdkType;
    }

    public String getPaySdkVer() {
        return paySdkVer;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeValue() {
        return typeValue;
    }

    /**
     * Interface fields are implicitly public static final, so these act as shared constants for
     * the enum constructors.
     */
    interface PayTypeNames {
        String aliPayValue = "AliPay";

        String tenPayValue = "TenPay";

        String hmsPayValue = "hmsPay";

        String unknownPayValue = "unknownPay";

        String visaPayValue = "VISAPay";

        String enterprisePayValue = "EnterprisePay";

        String freePayValue = "FreePay";

        String huaweiUnionPayValue = "HuaweiUnionPay";
    }

    interface PayVersions {
        String aliPayVersion = "1.0.1";

        String hmsPayVersion = "2.5.3.303";

        String unknownVersion = "unknownV1.0";
    }

    /**
     * -1 marks payment types that have no payment SDK.
     */
    interface PaySdkTypes {
        int sdkTypeTwo = 2;

        int sdkTypeThree = 3;

        int sdkTypeNone = -1;
    }
}
