package com.huawei.hiskytone.base.common.util;

import android.text.TextUtils;

import com.huawei.cloudwifi.a.NativeInterface;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 提供加密和解密的工具方法.
 */
public abstract class EncryptUtils {
    /**
     * 加密
     *
     * @param data 被加密数据
     * @return 加密结果
     */
    public static String encrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        String encryptData = NativeInterface.getInstance().encryptData(data);
        // Native output is expected to begin with '0' plus one more marker character; otherwise
        // the result is null.
        return removeZeroPrefix(encryptData);
    }

    /**
     * 加密，增加keyId，解密时使用对应的keyId进行解密
     *
     * @param data  被加密数据
     * @param keyId 密钥ID
     * @return 加密结果
     */
    public static String encryptWithKey(String data, String keyId) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        // No prefix stripping here, unlike encrypt; the native result is returned unchanged.
        return NativeInterface.getInstance().encryptDataWithKey(data, keyId);
    }

    /**
     * 解密
     *
     * @param data 被解密数据
     * @return 解密结果
     */
    public static String decrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        // Returns null when the native result lacks the leading '0' status marker.
        return removeZeroPrefix(NativeInterface.getInstance().decryptData(data));
    }

    /**
     * 解密，使用加密时对应的keyId
     *
     * @param data  被解密数据
     * @param keyId 密钥ID
     * @return 解密结果
     */
    public static String decryptWithKey(String data, String keyId) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        // As in encryptWithKey, the native result is returned unchanged.
        return NativeInterface.getInstance().decryptDataWithKey(data, keyId);
    }

    private static String removeZeroPrefix(String data) {
        if (data != null && data.length() >= 2 && data.charAt(0) == '0') {
            // Two leading characters are dropped: "0Xabc" becomes "abc", and "0X" becomes "".
            data = data.substring(2);
        } else {
            // 失败: 结果应以'0'开头, 去掉前两位后为实际数据
            data = null;
        }

        return data;
    }

    /**
     * UTF8编码
     *
     * @param str 编码前URL字符
     * @return 被编码后URL字符
     */
    public static String urlEncode(String str) {
        // Empty or null input, or an encoding failure, gives "" and not null.
        String enStr = "";
        if (!TextUtils.isEmpty(str)) {
            try {
                enStr = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                Logger.error("EncryptUtils", "ec expt:" + ex.getMessage());
            }
        }
        return enStr;
    }

    /**
     * The SHA-256 digest of the string's UTF-8 bytes.
     */
    public static byte[] digest(String data) {
        return com.huawei.hms.network.networkkit.api.StringUtils3.sha256OfString(data);
    }

    /**
     * The bytes as a hex string.
     */
    public static String bytesToString(byte[] data) {
        return com.huawei.hms.network.networkkit.api.ByteCodec.encodeString(data);
    }
}
