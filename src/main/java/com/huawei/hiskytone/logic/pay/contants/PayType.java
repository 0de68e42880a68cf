package com.huawei.hiskytone.logic.pay.contants;

import android.content.Context;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

/**
 * 支付方式定义
 *
 */
public enum PayType {
    /**
     * 未知支付类型
     */
    UNKNOWNPAY(-1, "unknownPay", "unknownV1.0", -1),

    /**
     * 支付宝支付
     */
    ALIPAY(1, "AliPay", "1.0.1", 2),

    /**
     * 华为支付
     */
    HWPAY(2, "hmsPay", "2.5.3.303", 3) {
        // The three overrides return constants that equal the values passed to the constructor, so
        // the fields and the getters agree.
        @Override
        public int getPaySdkType() {
            return 3;
        }

        @Override
        public String getPaySdkVer() {
            return "2.5.3.303";
        }

        @Override
        public String getTypeValue() {
            return "hmsPay";
        }
    },

    /**
     * 微信支付
     */
    WEICHATPAY(3, "TenPay", "1.0.1", 2),

    /**
     * VISA支付类型，后台走华为支付流程
     */
    VISAPAY(4, "VISAPay", "2.5.3.303", 3) {
        // VISAPAY reports the same SDK type, version and type value as HWPAY, so only its typeId
        // of 4 tells the two apart.
        @Override
        public int getPaySdkType() {
            return 3;
        }

        @Override
        public String getPaySdkVer() {
            return "2.5.3.303";
        }

        @Override
        public String getTypeValue() {
            return "hmsPay";
        }
    },

    /**
     * 企业支付
     */
    ENTERPRISEPAY(5, "EnterprisePay", "unknownV1.0", -1),

    /**
     * 免费
     */
    FREEPAY(6, "FreePay", "unknownV1.0", -1),

    ;

    private static final String TAG = "PayType";

    /**
     * 表示支持华为支付的APK最小版本代码.
     */
    private static final int HMS_SUPPORT_PAY_MIN_VER = 20503300;
    /**
     * 表示支持华为万用支付的APK最小版本代码.
     */
    private static final int HMS_SUPPORT_WP_PAY_MIN_VER = 20602352;
    /**
     * Package checked by both support methods: first that it is installed, then that its version
     * code is not below a threshold.
     */
    private static final String HMS_PACKAGE = "com.huawei.hwid";

    /**
     * Unique across the constants, from -1 to 6. It is used as the parser registry key.
     */
    private int typeId;
    /**
     * Read through getTypeValue, which HWPAY and VISAPAY override with a constant.
     */
    private String typeValue;
    private String paySdkVer;
    private int paySdkType;

    PayType(int id, String value, String version, int payType) {
        this.typeId = id;
        this.typeValue = value;
        this.paySdkVer = version;
        this.paySdkType = payType;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public String getTypeValue() {
        return this.typeValue;
    }

    public String getPaySdkVer() {
        return this.paySdkVer;
    }

    public int getPaySdkType() {
        return this.paySdkType;
    }

    /**
     * inner interface for pay type value.
     *
     */
    interface PayTypeValue {
    }

    /**
     * inner interface for pay sdk version.
     *
     */
    interface PaySdkVer {
    }

    /**
     * inner interface for pay sdk type.
     *
     */
    interface PaySdkType {
    }

    /**
     * 判断当前设备上的HMS APK是否支持华为支付.
     * 
     * @return true表示支持华为支付; false不支持华为支付
     */
    public static boolean isHMSPay() {
        // The checks run in order: first a missing package, then a version code below 20503300.
        // Support is reported only when both checks pass.
        Context context = ContextUtils.getApplicationContext2();
        boolean isSupport = false;
        if (!PackageUtils.isPackageInstalled(context, HMS_PACKAGE)) {
            Logger.info(TAG, "HMS APK not exist! Use HWPay.");
        } else if (PackageUtils.getVersionCode(context, HMS_PACKAGE) < HMS_SUPPORT_PAY_MIN_VER) {
            Logger.info(TAG, "HMS APK ver too low and not support HMS pay. Use HWPay");
        } else {
            isSupport = true;
            Logger.info(TAG, "HMS APK exist and support HMS pay.");
        }
        return isSupport;
    }

    /**
     * 判断当前设备上的HMS APK是否支持华为万用支付.
     * 
     * @return true表示支持华为万用支付; false不支持华为万用支付
     */
    public static boolean isSupportVisaPay() {
        Context context = ContextUtils.getApplicationContext2();
        boolean isSupport = false;

        // Same steps as isHMSPay, but with the higher threshold of 20602352. A version code of
        // 20550000 therefore supports HMS pay but not Visa pay.
        if (!PackageUtils.isPackageInstalled(context, HMS_PACKAGE)) {
            Logger.info(TAG, "HMS APK not exist! not show Visa pay.");
        } else if (PackageUtils.getVersionCode(context, HMS_PACKAGE) < HMS_SUPPORT_WP_PAY_MIN_VER) {
            Logger.info(TAG, "HMS APK ver too low and not show Visa pay.");
        } else {
            isSupport = true;
            Logger.info(TAG, "show Visa pay.");
        }
        return isSupport;
    }
}
