package com.huawei.hiskytone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.hms.network.networkkit.api.mz1;
import com.huawei.hms.network.networkkit.api.nf2;
import com.huawei.hms.network.networkkit.api.pl0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CryptoUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.safe.services.SafeService;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Get and manage session, business and VSim tokens
 */
public final class NativeTokenManager {
    /**
     * Holds a process-wide session token and stores business and VSim tokens through
     * TokenCacheManager.
     */
    private static final String LOG_TAG = "NativeInterface";

    private static final int CODE_OK = 0;

    /**
     * Token type, 3 for business token sign
     */
    public static final int TYPE_BUSINESS_SIGN = 3;

    /**
     * Token type, 4 for business token
     */
    public static final int TYPE_BUSINESS_VALUE = 4;

    /**
     * Token type, 5 for business Vsimtoken sign
     */
    public static final int TYPE_VSIM_SIGN = 5;

    /**
     * Token type, 6 for business Vsimtoken
     */
    public static final int TYPE_VSIM_VALUE = 6;

    private static final String TOKEN_SIGN_KEY_NAME = "token_sign_key";
    private static final String TOKEN_VALUE_NAME = "token_value";

    private static final int ERR_NULL_TOKEN = 2;
    private static final int ERR_SAVE_FAILED = 3;
    private static final int ERR_SIGN_MISMATCH = 4;

    // checks the app's signing certificate against the expected digest
    private boolean verifySignature(Context context) {
        PackageInfo packageInfo;
        // Fails closed: a null context, a locked user, a missing package info or no matching
        // certificate all return false.
        if (null == context) {
            Logger.error(LOG_TAG, "initSoToken end f1 so e: context is empty");
            return false;
        }

        if (!SysUtils.isUserUnlocked()) {
            Logger.info(LOG_TAG, "checkSoValid userLocked.");
            return false;
        } else {
            // Flag 64 is PackageManager.GET_SIGNATURES, needed so packageInfo.signatures is
            // filled.
            packageInfo = mz1.e(context).c(context.getPackageName(), 64);
        }

        if (null == packageInfo) {
            return false;
        }

        Signature[] signatures = packageInfo.signatures;
        // Any one matching certificate is enough to accept the app.
        for (Signature signature : signatures) {
            String appSignatureHash = pl0.b(nf2.n(signature.toCharsString()
                    .toLowerCase(Locale.getDefault())));
            // compare the signature digest
            if (SIGNATURE_HASH.equalsIgnoreCase(appSignatureHash)) {
                Logger.info(LOG_TAG, "signature is match");
                return true;
            }
        }
        Logger.error(LOG_TAG, "signature is not match");
        return false;
    }

    private static final NativeTokenManager instance = new NativeTokenManager();

    private String sessionToken;

    private static final String SIGNATURE_HASH = "D4F2793AD61446B94633CAE37FE18F06319060EF342DAF06FBFE88C950AE100B";

    private NativeTokenManager() {
    }

    /**
     * Get the singleton instance of NativeTokenManager
     *
     * @return the singleton instance
     */
    public static NativeTokenManager getInstance() {
        return instance;
    }

    /**
     * set session token
     *
     * @param context Context
     * @return result code, 0 successful
     */
    public int initSoToken(Context context) {
        // Once a session token is set, later calls return success without re-checking the
        // signature or reloading keys.
        if (!TextUtils.isEmpty(sessionToken)) {
            Logger.info(LOG_TAG, "checkSoValid begin f1 ok a.");
            return CODE_OK;
        }

        if (!verifySignature(context)) {
            Logger.warn(LOG_TAG, "check signature failed");
            return -1;
        }

        try {
            // The token is derived from the current time, so every new session gets a different
            // value.
            String tokenStr = "000" + System.currentTimeMillis();
            sessionToken = new String(
                    Base64.decode(pl0.b(nf2.n(tokenStr)), 0),
                    StandardCharsets.UTF_8);
            // refresh memory key after set session token
            TokenCacheManager.getInstance().loadKeys();
        } catch (NumberFormatException | IndexOutOfBoundsException exception) {
            Logger.error(LOG_TAG, "checkSoValid end f1  Exception:" + exception.getMessage());
            return -1;
        }
        return 0;
    }

    /**
     * clear stored token
     *
     * @param tokenType int
     * @return int
     */
    public int clearToken(int tokenType) {
        // Returns -1 when the updated cache cannot be saved. Removing the last token deletes the
        // key file.
        return TokenCacheManager.getInstance().removeToken(tokenType) ? CODE_OK : -1;
    }

    /**
     * get decrypted token
     *
     * @return String
     */
    public String getDecryptedToken() {
        return SafeService.get().getDecryptAesGcm(TOKEN_SIGN_KEY_NAME, TOKEN_VALUE_NAME);
    }

    /**
     * get stored token
     *
     * @param tokenType int
     * @return String
     */
    public String getStoredToken(int tokenType) {
        return TokenCacheManager.getInstance().getToken(tokenType);
    }

    /**
     * refresh the session token after verifying the signature
     *
     * @param context Context
     */
    public void refreshSession(Context context) {
        // Unlike initSoToken, always regenerates the token, even when one already exists.
        if (!verifySignature(context)) {
            Logger.warn(LOG_TAG, "check signature failed");
            return;
        }

        String tokenStr = "000" + System.currentTimeMillis();
        sessionToken = new String(
                Base64.decode(pl0.b(nf2.n(tokenStr)), 0),
                StandardCharsets.UTF_8);
        TokenCacheManager.getInstance().loadKeys();
    }

    /**
     * set business token
     *
     * @param bussinessToken String
     * @param tokenType int
     * @return int
     */
    public int setBusinessToken(String bussinessToken, int tokenType) {
        boolean result;
        if (null == bussinessToken) {
            Logger.error(LOG_TAG, "setBusinessToken bussinessToken is null");
            return ERR_NULL_TOKEN;
        }
        // Only types 3 and 4 are stored; other types are ignored yet still report success.
        if (tokenType == TYPE_BUSINESS_SIGN || tokenType == TYPE_BUSINESS_VALUE) {
            String bussinessTokenStr = CryptoUtils.decrypt(bussinessToken, getDecryptedToken());

            // set business token
            result = TokenCacheManager.getInstance().putToken(tokenType, bussinessTokenStr);
            if (!result) {
                return ERR_SAVE_FAILED;
            }
        } else {
            Logger.debug(LOG_TAG, "suppose not to this branch");
            return CODE_OK;
        }
        return CODE_OK;
    }

    /**
     * set VSim token
     *
     * @param vsimToken String
     * @param sign String
     * @param tokenType int
     * @return int
     */
    public int setVSimToken(String vsimToken, String sign, int tokenType) {
        if (null == vsimToken) {
            Logger.error(LOG_TAG, "setVSimToken bussinessToken is null");
            return ERR_NULL_TOKEN;
        }
        if (null == sign) {
            Logger.error(LOG_TAG, "setVSimToken sign is null");
            return ERR_NULL_TOKEN;
        }

        // An unsupported type returns ERR_NULL_TOKEN rather than a distinct code.
        if (tokenType != TYPE_VSIM_VALUE && tokenType != TYPE_VSIM_SIGN) {
            Logger.error(LOG_TAG, "setVSimToken unsupport tokentype: " + tokenType);
            return ERR_NULL_TOKEN;
        }

        // decrypt with the stored business token
        byte[] plainText = CryptoUtils.decryptBytes(pl0.c(vsimToken),
                pl0.c(getStoredToken(TYPE_BUSINESS_VALUE)));

        // 验证签名信息
        String signStr = CryptoUtils.calculateSign(plainText, pl0.c(getStoredToken(TYPE_BUSINESS_SIGN)));
        // A mismatched sign stops here, so nothing is written to the cache or to key.dat.
        if (!sign.equalsIgnoreCase(signStr)) {
            return ERR_SIGN_MISMATCH;
        }

        // 完成签名验证后，明文token传输保存，存储时对token进行再次加密
        String saveStr = nf2.c(nf2.o(plainText));
        Logger.debug(LOG_TAG, "saveStr is empty: " + nf2.r(saveStr));
        // set VSim token by TokenCacheManager
        boolean result = TokenCacheManager
                .getInstance()
                .putToken(tokenType, saveStr);
        if (!result) {
            return ERR_SAVE_FAILED;
        }

        return CODE_OK;
    }
}
