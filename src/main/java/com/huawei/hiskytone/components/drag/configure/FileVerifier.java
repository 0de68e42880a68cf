/*
 * Holds an RSA public key as the MODULUS and PUBLIC_EXPONENT constants and rebuilds it on each
 * call through KeyFactory. verifyFileSignature works on a file path with a signature supplied by
 * the caller, verifyConfigResource on the raw resource upd_cfg with the embedded CFG_SIGN. Each
 * passes the bytes FileSHA256 returns for the content, the signature and the key to RSASign.ˋ and
 * returns its result. Key-building failures are logged and turn into false.
 */
package com.huawei.hiskytone.components.drag.configure;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hiskytone.R;
import com.huawei.secure.android.common.encrypt.hash.FileSHA256;
import com.huawei.secure.android.common.encrypt.rsa.RSASign;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

public class FileVerifier {

    public static final BigInteger MODULUS;
    /**
     * Set together with MODULUS in the static initializer below.
     */
    public static final BigInteger PUBLIC_EXPONENT;

    private static final String TAG = "FileVerifier";

    private static final String CFG_SIGN =
            "OE88qY4F3areV1UCvkKVZAEFLamm43408RfTAXQ/WIe6b6e0eGxuHMB2tTHdAMdZBYp0pzQrPv+o+H1uTzDlqy652FmgeS1wwd1tTW6eBKddPrK76wQMEJVUFCL14PJQeZiPlvvCi57D79LSsz0weKz77fSiya1aZyv1VhsHNnFzGwPSTA4ekL1/NUEBGZAVaVX+TKPTd7Pm7mEbY7qf3kHKftKnTepi0t+y0SSX6oX1m54P0shfxRDd4agy1GwkkvJ1ylZr0VWEDUicfADIm60ZSX0JANsKP37vEM3BfN24lUW7tmObTp78Q4d3qgSVySu2V9kPoD83mQzkmAMNcw==";

    static {
        MODULUS = new BigInteger(
                "19880991931800609077522371102995424205735542646603818223585945850034311799569451764963923685532397721941341986944246666557264065624225680185511680067135747193758700891136122194110688022191961173905147092977920526561991960495470292928776045646857191081597594352760436147218440197709737816538231748207119398545576200951306679434961055072817517894883691737041113555002189764202449663243383120064336558168282388076024283224530480712915268634674411579264437043692258042534759445172382052887133993683130651382717969799954457880398435409604366725863392967370912964455449038750604322001900327775755144228716078284084007042909");

        PUBLIC_EXPONENT = new BigInteger("65537");
    }

    /**
     * A fresh KeyFactory and key are made per call with nothing cached, so each verification
     * repeats this work; both declared exceptions come from KeyFactory and are handled by the
     * callers.
     */
    private static RSAPublicKey getPublicKey()
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(MODULUS, PUBLIC_EXPONENT);

        return (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
    }

    /**
     * Verify a file's signature.
     *
     * @param file The file to verify.
     * @param filesign The signature of the file.
     * @return true if file is verified.
     */
    public static boolean verifyFileSignature(String file, String filesign) {
        // Only the two key exceptions are caught here; each is logged and the method falls through
        // to return false.
        try {
            File targetFile = new File(file);
            RSAPublicKey rsaPublicKey = getPublicKey();
            byte[] sha256 = FileSHA256.ॱ(targetFile);
            return RSASign.ˋ(sha256, filesign, rsaPublicKey);
        } catch (InvalidKeySpecException e) {
            Logger.error(TAG, "" + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Logger.error(TAG, "" + e.getMessage());
        }
        return false;
    }

    public static boolean verifyConfigResource() {
        // The stream is opened before the try so the finally block closes it whatever the outcome,
        // including a false result or a caught exception.
        InputStream cfg = ContextUtils.getApplicationContext2().getResources()
                .openRawResource(R.raw.upd_cfg);

        try {
            RSAPublicKey rsaPublicKey = getPublicKey();
            byte[] shaConfig = FileSHA256.ˏ(cfg);
            // The signature here is the CFG_SIGN constant rather than a parameter, which ties this
            // check to the one bundled resource.
            return RSASign.ˋ(shaConfig, CFG_SIGN, rsaPublicKey);
        } catch (InvalidKeySpecException e) {
            Logger.error(TAG, "" + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Logger.error(TAG, "" + e.getMessage());
        } finally {
            CloseUtils.close(cfg);
        }
        return false;
    }
}
