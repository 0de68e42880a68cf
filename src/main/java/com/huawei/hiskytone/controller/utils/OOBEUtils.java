/*
 * Tracks the privacy-policy status that the device's setup wizard writes to a system setting, and
 * copies a wizard agreement into the app's user-agreement switch. init runs once: if setup is
 * finished it reads the status into oobeStatus and syncs, then it registers two main-thread
 * observers, one on the policy-status setting and one on Global DEVICE_PROVISIONED, and both call
 * onPolicyChanged to read and sync again. oobeStatus is volatile because init and the observer
 * callbacks both write it. isOobe is a separate check that needs no init.
 */
package com.huawei.hiskytone.controller.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开机向导相关
 *
 */
public class OOBEUtils {
    /**
     * 日志标记
     */
    private static final String TAG = "OOBEUtils";

    /**
     * 开机向导状态 KEY
     */
    private static final String POLICY_STATUS_KEY = "skytone.policy.status";

    /**
     * 开机向导同意记录
     */
    private static final String AGREEMENT_RECORD_KEY = "skytone_agreement_record";

    /**
     * 开机向导状态
     */
    private static volatile int oobeStatus = -1;

    /**
     * 初始化成功标识
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 判断用户是否同意开机向导隐私协议
     *
     * @return true: 已同意 false: 未同意
     */
    private static boolean isAgreeOobePolicy() {
        // Both conditions must hold: SysUtils.isOobePolicyAvailable() must be true, and oobeStatus
        // must be 1 (agreed) or -2 (default).
        boolean systemAgreed = SysUtils.isOobePolicyAvailable();
        if (!systemAgreed) {
            Logger.i(TAG, "agreeOOBEPolicy agree: " + false);
            return false;
        } else {
            // A status of -1 (never read, for example while setup is still running) or 0
            // (rejected) counts as not agreed.
            boolean agree = (oobeStatus == OobeStatus.STATUS_AGREED) || (oobeStatus == OobeStatus.STATUS_DEFAULT);
            Logger.i(TAG, "agreeOOBEPolicy agree:" + agree + " ,oobeStatus:" + oobeStatus);
            return agree;
        }
    }

    /**
     * 初始化OOBE相关
     *
     * @param context Application Context
     */
    public static void init(Context context) {
        if (context == null) {
            Logger.i(TAG, "init fail, context is null.");
            return;
        }
        if (initialized.get()) {
            Logger.i(TAG, "has init.");
            return;
        }

        final ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            Logger.i(TAG, "init fail, ContentResolver is null.");
            return;
        }

        // 设备已完成开机向导时才读取状态并同步隐私协议
        if (isDeviceProvisioned(resolver)) {
            // If the setting is absent, this reads -2, which isAgreeOobePolicy treats as
            // agreement.
            oobeStatus = Settings.System.getInt(resolver, POLICY_STATUS_KEY, OobeStatus.STATUS_DEFAULT);
            syncPrivacyAgreement(resolver);
        } else {
            // oobeStatus stays at -1 until the provisioning observer fires and refreshOobePolicy
            // reads it.
            Logger.i(TAG, "init fail, Device Provision running ");
        }
        // The flag is set before the observers are registered, so a later init call returns early
        // even if a null Uri below stops registration.
        initialized.set(true);

        ContentObserver updateObserver;
        // 监听开机向导隐私协议状态
        Uri infoPrivacyFlag = Settings.System.getUriFor(POLICY_STATUS_KEY);
        if (infoPrivacyFlag == null) {
            Logger.i(TAG, "init fail,skytone.policy.status Uri is null.");
            return;
        }
        // A Handler on the main looper delivers onChange on the main thread.
        updateObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                Logger.i(TAG, "onChange (skytone.policy.status)");
                onPolicyChanged(resolver);
            }
        };
        // The false argument limits notifications to this exact Uri and not its descendants.
        resolver.registerContentObserver(infoPrivacyFlag, false, updateObserver);

        // 监听系统开机向导状态
        Uri deviceProvisionedFlag = android.provider.Settings.Global.getUriFor(android.provider.Settings.Global.DEVICE_PROVISIONED);
        if (deviceProvisionedFlag == null) {
            Logger.i(TAG, "init fail,device_provisioned Uri is null.");
            return;
        }
        // Reusing the variable does not unregister the first observer, because the resolver
        // already holds it.
        updateObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                Logger.i(TAG, "onChange (device provisioned)");
                onPolicyChanged(resolver);
            }
        };
        // This observer catches the end of setup, so a status written during setup is read once
        // provisioning flips to 1.
        resolver.registerContentObserver(deviceProvisionedFlag, false, updateObserver);
        Logger.i(TAG, "init success, OOBE Status:" + oobeStatus);
    }

    /**
     * 获取当前设备是否已完成开机向导
     *
     * @return true 已完成
     */
    private static boolean isDeviceProvisioned(ContentResolver resolver) {
        // A missing value reads as 0 (not provisioned), and only exactly 1 counts as finished.
        int deviceProvisioned = Settings.Global.getInt(resolver, Settings.Global.DEVICE_PROVISIONED, 0);
        Logger.i(TAG, "deviceProvisioned:" + deviceProvisioned);
        return deviceProvisioned == 1;
    }

    /**
     * 判断是否处于开机向导状态
     *
     * @param mContext 应用上下文
     * @return Oobe返回true
     */
    public static boolean isOobe(Context mContext) {
        if (mContext == null) {
            Logger.e(TAG, "isOOBE(),context is null");
            return false;
        }

        // A value of 0 means setup has not finished.
        int deviceProvisioned = Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0);
        boolean isOobe = deviceProvisioned == 0;
        SafeIntent intent = new com.huawei.skytone.framework.secure.SafeIntent();
        intent.setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .addCategory(Intent.CATEGORY_HOME)
                .setPackage("com.huawei.hwstartupguide");
        // Lists the HOME activities in the startup-guide package, to check that the wizard is
        // actually installed.
        List<ResolveInfo> list = mContext.getPackageManager().queryIntentActivities(intent, 0);

        // Both parts must hold. For example, device_provisioned 0 with no matching activity still
        // gives false.
        isOobe = isOobe && list != null && list.size() > 0;
        return isOobe;
    }

    private static void refreshOobePolicy(ContentResolver resolver) {
        // Changes that arrive during setup are ignored and oobeStatus keeps its last value. The
        // provisioning observer triggers the read later.
        if (!isDeviceProvisioned(resolver)) {
            Logger.i(TAG, "OOBE policy changed, Device Provision running ");
            return;
        }

        oobeStatus = Settings.System.getInt(resolver, POLICY_STATUS_KEY, OobeStatus.STATUS_DEFAULT);
        Logger.i(TAG, "OOBE policy changed, Status:" + oobeStatus);

        // 同步开机向导的隐私协议同意状态
        syncPrivacyAgreement(resolver);
    }


    /**
     * 开机向导有同意记录且已同意隐私声明，而应用尚未同意时，同意应用的隐私声明
     *
     * @param resolver ContentResolver
     */
    private static void syncPrivacyAgreement(ContentResolver resolver) {
        // The content of the record is only checked for emptiness. Without a record, nothing is
        // synced.
        String oobeAgreementRecord = Settings.System.getString(resolver, AGREEMENT_RECORD_KEY);
        Logger.i(TAG, "oobeAgreementRecord: " + oobeAgreementRecord);
        if (StringUtils3.isEmpty(oobeAgreementRecord)) {
            // 开机向导未记录，不能同步隐私协议状态
            return;
        }
        boolean isAgreeOobePolicy = isAgreeOobePolicy();
        boolean isAgreePrivacy = PrivacyDialogManager.get().isAgreed();
        Logger.i(TAG, "isAgreeOOBE: " + isAgreeOobePolicy + ", isPrivacyAgreed: " + isAgreePrivacy);
        // The switch is only ever turned on here. An app that has already agreed is left
        // untouched.
        if (isAgreeOobePolicy && !isAgreePrivacy) {
            SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        }
    }

    /**
     * 回调方法
     */
    static void onPolicyChanged(ContentResolver resolver) {
        refreshOobePolicy(resolver);
    }

    /**
     * -1 (STATUS_NOT_SET) is also the value oobeStatus holds before any read.
     */
    private interface OobeStatus {
        int STATUS_NOT_SET = -1;  // 未设置
        int STATUS_DEFAULT = -2;  // 默认状态，视为同意
        int STATUS_REJECTED = 0;
        int STATUS_AGREED = 1;    // 同意
    }
}
