/*
 * Checks RSA signatures with one fixed public key built from PUBLIC_MODULUS and PUBLIC_EXPONENT.
 * verifyResourceSignature checks a raw resource against VERIFY_ALIAS, and verifyFileSignature
 * checks a file on disk against a signature the caller passes in. Both build a fresh key on each
 * call. When key building fails, both return false instead of throwing those two checked
 * exceptions.
 */
package com.huawei.hiskytone.drag.configure;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hms.network.networkkit.api.LegacyViewStateService;
import com.huawei.secure.android.common.encrypt.rsa.b;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

/**
 * 文件校验工具类<br/>
 *
 */
public class FileVerifier {
    private static final String LOG_TAG = "FileVerifier";

    // 公钥内容
    public static final BigInteger PUBLIC_MODULUS = new BigInteger(
        "19880991931800609077522371102995424205735542646603818223585945850034311799569451764963923685532397721941341986944246666557264065624225680185511680067135747193758700891136122194110688022191961173905147092977920526561991960495470292928776045646857191081597594352760436147218440197709737816538231748207119398545576200951306679434961055072817517894883691737041113555002189764202449663243383120064336558168282388076024283224530480712915268634674411579264437043692258042534759445172382052887133993683130651382717969799954457880398435409604366725863392967370912964455449038750604322001900327775755144228716078284084007042909");
    public static final BigInteger PUBLIC_EXPONENT = new BigInteger("65537");
    /**
     * Read once at class initialization, so the value is fixed for the life of the class.
     */
    private static final String VERIFY_ALIAS = LegacyViewStateService.get().getMessage();

    /**
     * The key parts are fixed, so the only failures are a missing RSA provider or a rejected key
     * spec, and both are passed to the caller.
     */
    private static RSAPublicKey buildPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(PUBLIC_MODULUS, PUBLIC_EXPONENT);
        return (RSAPublicKey) factory.generatePublic(publicKeySpec);
    }

    /**
     * 验证资源文件的签名是否有效
     *
     * @return 签名是否有效
     */
    public static boolean verifyResourceSignature() {
        boolean result = false;
        // The raw resource id comes from LegacyViewStateService. The stream is opened before the
        // try so that it can be closed in finally whatever the outcome.
        InputStream content = ApplicationContextHolder.getContext().getResources()
            .openRawResource(LegacyViewStateService.get().getRetryCount());
        try {
            RSAPublicKey publicKey = buildPublicKey();
            // result stays false unless this call completes and reports a match, so any caught key
            // error reads as a failed check.
            result = b.o(
                com.huawei.secure.android.common.encrypt.hash.a.e(content), VERIFY_ALIAS, publicKey);
        } catch (InvalidKeySpecException e) {
            Logger2.error(LOG_TAG, e.getMessage() + "");
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(LOG_TAG, e.getMessage() + "");
        } finally {
            CloseUtils.close(content);
        }
        return result;
    }

    /**
     * 校验文件签名
     *
     * @param filePath 文件路径
     *
     * @param signature 签名值
     * @return true: 签名校验通过 false：签名校验失败
     */
    public static boolean verifyFileSignature(String filePath, String signature) {
        boolean result = false;
        try {
            // No stream is opened here, so there is nothing to close. Unchecked exceptions from
            // the calls below are not caught and reach the caller.
            File file = new File(filePath);
            RSAPublicKey publicKey = buildPublicKey();
            result = b.o(
                com.huawei.secure.android.common.encrypt.hash.a.c(file), signature, publicKey);
        } catch (InvalidKeySpecException e) {
            Logger2.error(LOG_TAG, e.getMessage() + "");
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(LOG_TAG, e.getMessage() + "");
        }
        return result;
    }

}
