/*
 * Singleton that makes token handling depend on the app's own signing certificate. initSoToken and
 * refreshToken check the signature, derive a session token from the current time, and reload the
 * cached tokens through TokenCacheManager. setBusinessToken decrypts a token of type 3 or 4 with a
 * key from SafeService and caches it. setVSimToken checks a vendor token against the cached type 3
 * and 4 tokens before caching a hash for type 5 or 6, so business tokens must be in the cache
 * first. Results are int codes: 0 for success, -1, 2, 3 or 4.
 */
package com.huawei.hiskytone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.hms.network.networkkit.api.ByteCodec;
import com.huawei.hms.network.networkkit.api.SafePackageManager;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CipherUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.safe.services.SafeService;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * NativeInterface
 *
 */
public final class NativeInterface {
    /**
     * Type codes that also serve as keys in the TokenCacheManager map.
     */
    public static final int TOKEN_TYPE_BUSINESS = 3;
    public static final int TOKEN_TYPE_BUSINESS_ALT = 4;
    public static final int TOKEN_TYPE_VSIM = 5;
    public static final int TOKEN_TYPE_VSIM_ALT = 6;

    private static final String TAG = "NativeInterface";
    private static final int RESULT_OK = 0;

    private static final int RESULT_INVALID_PARAM = 2;
    private static final int RESULT_SAVE_FAILED = 3;
    private static final int RESULT_SIGN_MISMATCH = 4;
    private static final String EXPECTED_SIGNATURE_HASH
        = "D4F2793AD61446B94633CAE37FE18F06319060EF342DAF06FBFE88C950AE100B";
    private static final NativeInterface INSTANCE = new NativeInterface();
    private static final String TOKEN_SIGN_KEY = "token_sign_key";
    private static final String TOKEN_VALUE_KEY = "token_value";
    /**
     * Null until initSoToken or refreshToken succeeds. Once set, it makes initSoToken return 0 at
     * once.
     */
    private String sessionToken;

    private NativeInterface() {
    }

    /**
     * Passes when any one of the app's signatures matches. Each signature's character form is
     * lowercased, hashed with SHA-256, encoded by ByteCodec, and compared with
     * EXPECTED_SIGNATURE_HASH ignoring case.
     */
    private boolean checkSignature(Context context) {
        if (context == null) {
            Logger2.error(TAG, "initSoToken end f1 so e: context is empty");
            return false;
        }
        // While the user is still locked, the check fails. initSoToken then returns -1 and
        // refreshToken does nothing until a later call after unlock.
        boolean unlock = SysUtils.isUserUnlocked();
        if (!unlock) {
            Logger2.info(TAG, "checkSoValid userLocked.");
            return false;
        }
        SafePackageManager safeManager = SafePackageManager.create(context);
        PackageInfo packageInfo = safeManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (packageInfo == null) {
            return false;
        }
        Signature[] signs = packageInfo.signatures;
        for (Signature sign : signs) {
            String digest = sign.toCharsString();
            byte[] signHash = StringUtils3.sha256OfString(digest.toLowerCase(Locale.getDefault()));
            String checkSign = ByteCodec.encodeString(signHash);
            if (EXPECTED_SIGNATURE_HASH.equalsIgnoreCase(checkSign)) {
                Logger2.info(TAG, "signature is match");
                return true;
            }
        }
        Logger2.error(TAG, "signature is not match");
        return false;
    }

    public static NativeInterface getInstance() {
        return INSTANCE;
    }

    /**
     * 校验签名并初始化会话Token, 随后加载缓存的Token
     *
     * @param context SO加密验签所需要的context
     * @return BusinessReturn 0 is successful
     */
    public int initSoToken(Context context) {
        // Later calls skip both the signature check and the token reload. refreshToken is the path
        // that redoes them.
        if (!TextUtils.isEmpty(sessionToken)) {
            Logger2.info(TAG, "checkSoValid begin f1 ok a.");
            return RESULT_OK;
        }
        if (!checkSignature(context)) {
            Logger2.warn(TAG, "check signature failed");
            return -1;
        }

        // 以当前时间为种子
        String seed = "000" + System.currentTimeMillis();
        String bssToken;

        try {
            // The seed is "000" followed by the current time in milliseconds. For example, 12345
            // ms gives "00012345", so the session token changes from call to call.
            byte[] srcToken = StringUtils3.sha256OfString(seed);
            bssToken = ByteCodec.encodeString(srcToken);
            // If loadTokens throws one of the caught exceptions, sessionToken has already been
            // set. The call returns -1, but the next call returns 0 at once.
            sessionToken = new String(Base64.decode(bssToken, 0), StandardCharsets.UTF_8);
            TokenCacheManager.getInstance().loadTokens();
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            Logger2.error(TAG, "checkSoValid end f1  Exception:" + e.getMessage());
            return -1;
        }
        return RESULT_OK;
    }

    /**
     * Drops the cached token of typeCode from memory and from the key file. Returns 0 or -1.
     */
    public int checkBusinessToken(int typeCode) {
        // Returns success only if the remaining map was persisted. Removing the last token deletes
        // the key file.
        if (TokenCacheManager.getInstance().removeToken(typeCode)) {
            return RESULT_OK;
        }
        return -1;
    }

    public String getSignKey() {
        // Returns the key kept by SafeService under the name TOKEN_SIGN_KEY. setBusinessToken
        // decrypts incoming business tokens with it.
        return SafeService.get().getDecryptAesGcm(TOKEN_SIGN_KEY, TOKEN_VALUE_KEY);
    }

    /**
     * 根据typeCode 获取密钥
     *
     * @param typeCode typeCode
     * @return key 密钥
     */
    public String getTokenValue(int typeCode) {
        return TokenCacheManager.getInstance().getToken(typeCode);
    }

    /**
     * Does the same work as initSoToken without the early return, so it always rechecks the
     * signature and reloads the cache. It reports nothing to the caller.
     */
    public void refreshToken(Context context) {
        if (!checkSignature(context)) {
            Logger2.warn(TAG, "check signature failed");
            return;
        }

        // 以当前时间为种子
        String seed = "000" + System.currentTimeMillis();
        byte[] srcToken = StringUtils3.sha256OfString(seed);

        String bssToken = ByteCodec.encodeString(srcToken);
        sessionToken = new String(Base64.decode(bssToken, 0), StandardCharsets.UTF_8);
        TokenCacheManager.getInstance().loadTokens();
    }

    public int setBusinessToken(String token, int typeCode) {
        if (token == null) {
            Logger2.error(TAG, "setBusinessToken bussinessToken is null");
            return RESULT_INVALID_PARAM;
        }
        String base64Str = token;
        // Only types 3 and 4 are stored. Any other type is logged and still returns 0 with nothing
        // stored.
        if (typeCode == TOKEN_TYPE_BUSINESS || typeCode == TOKEN_TYPE_BUSINESS_ALT) {
            String saveStr = CipherUtils.decrypt(base64Str, getSignKey());
            if (!TokenCacheManager.getInstance().putToken(typeCode, saveStr)) {
                return RESULT_SAVE_FAILED;
            }
        } else {
            Logger2.debug(TAG, "suppose not to this branch");
        }
        return RESULT_OK;
    }

    /**
     * 获取厂商Token和sign, 存储为key, 如果typeCode不在[5,6], 认为不支持, 返回错误
     *
     * @param vendorToken credential
     * @param sign signature for the credential
     * @param typeCode typecode
     * @return 0 is successful
     */
    public int setVSimToken(String vendorToken, String sign, int typeCode) {
        int ret = RESULT_OK;
        if (vendorToken == null) {
            Logger2.error(TAG, "setVSimToken bussinessToken is null");
            return RESULT_INVALID_PARAM;
        }
        if (sign == null) {
            Logger2.error(TAG, "setVSimToken sign is null");
            return RESULT_INVALID_PARAM;
        }
        // Steps: the vendor token is decrypted with the cached type-4 token to give keyByte.
        // keyByte is used to sign the cached type-3 token, and the result must equal sign,
        // ignoring case. The cache then receives the hex SHA-256 of keyByte, not keyByte itself.
        if (typeCode == TOKEN_TYPE_VSIM || typeCode == TOKEN_TYPE_VSIM_ALT) {
            byte[] vendorTokenByte = ByteCodec.decodeToBytes(vendorToken);
            // Reads the type 3 and 4 tokens from memory only, so they must have come from
            // setBusinessToken or loadTokens earlier.
            String tokenStr = getTokenValue(TOKEN_TYPE_BUSINESS_ALT);
            byte[] tokenByte = ByteCodec.decodeToBytes(tokenStr);
            byte[] keyByte = CipherUtils.decryptBytes(vendorTokenByte, tokenByte);
            String cinfering = getTokenValue(TOKEN_TYPE_BUSINESS);
            byte[] cinferingByte = ByteCodec.decodeToBytes(cinfering);
            String signStr = CipherUtils.sign(keyByte, cinferingByte);
            if (!sign.equalsIgnoreCase(signStr)) {
                return RESULT_SIGN_MISMATCH;
            }
            byte[] hashKeyByte = StringUtils3.sha256OfBytes(keyByte);
            String saveStr = StringUtils3.bytesToHex(hashKeyByte);
            Logger2.debug(TAG, "saveStr is empty: " + StringUtils3.isEmpty(saveStr));
            if (!TokenCacheManager.getInstance().putToken(typeCode, saveStr)) {
                return RESULT_SAVE_FAILED;
            }
        } else {
            // A type other than 5 or 6 gives 2, the same code as a null argument.
            Logger2.error(TAG, "setVSimToken unsupport tokentype: " + typeCode);
            ret = RESULT_INVALID_PARAM;
        }
        return ret;
    }
}
