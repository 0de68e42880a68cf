package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.welink.auth.opensdk.R;

import java.util.Locale;

public class WeLinkApiCommon {
    private static final String TAG = "WLApiCommon";

    /**
     * Throws even when called reflectively, so the class stays a holder of static methods.
     */
    private WeLinkApiCommon() {
        // 无法实例化
        throw new NetworkKitException4(getClass().getSimpleName() + " should not be instantiated");
    }

    /**
     * 获取intent中指定Extra，并匹配是否相同
     *
     * @param intent 要解析的 Intent 意图
     * @param expect Extra 类型的期望值
     * @return 如果 Intent 包含了 bundle key  且与预期值相同，返回 true
     */
    public static boolean hasTokenExtra(Intent intent, String expect) {
        if (intent == null) {
            return false;
        }
        String key = intent.getStringExtra("wl_token_key");
        // key is null-checked and used as the receiver, so a null expect simply fails.
        if (key != null && key.equals(expect)) {
            return true;
        }
        return false;
    }

    /**
     * 检查调用是否来源于微联打包的app
     *
     * @param context        context
     * @param appSignatures  包签名的数组
     * @param packageSigning true将判断app包签名是否合法
     * @return 通过签名匹配来验证是否成功
     * 成功返回true，失败返回false
     */
    public static boolean checkSignatures(Context context, Signature[] appSignatures,
                                          boolean packageSigning) {
        // Don't care signature of WeLink app package
        if (!packageSigning) {
            Logger2.d(TAG, "ignore welink app signature validation");
            return true;
        }

        //循环并验证签名是否合法
        for (Signature sign : appSignatures) {
            // The signature characters are lower-cased before comparison, so the stored resource
            // string must be lower case to match.
            if (sign.toCharsString().toLowerCase(Locale.getDefault()).equals(
                    context.getString(R.string.wl_app_signature))) {
                Logger2.d(TAG, "pass");
                return true;
            }
        }

        return false;
    }

    /**
     * 检查调用是否来源于微联app包
     *
     * @param context        used to retrieve package manager
     * @param packageName    包名称
     * @param packageSigning true将判断app包签名是否合法
     * @return if passed signature validation true will be returned else
     * return false
     */
    public static boolean checkPackageSignature(Context context, String packageName, boolean packageSigning) {
        if (!packageSigning) {
            Logger2.d(TAG, "ignore welink app signature validation");
            return true;
        }
        // 通过包名称获取相关联的包信息
        PackageInfo packageInfo = SafePackageManager.create(context).getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES);

        // A null package info fails the check.
        if (null == packageInfo) {
            return false;
        }
        // packageSigning is true here, so checkSignatures always runs its comparison loop.
        return checkSignatures(context, packageInfo.signatures, packageSigning);
    }
}
