/*
 * Reads the stored "faq_normal_config" value from the "r_config" store and decrypts it with
 * AES-GCM.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.phoneservice.feedbackcommon.utils.encrypt.EncryptKeyProvider;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;

public class FaqConfigReader {
    public static String readFaqConfig(Context context) {
        // The key is fetched first because the decrypt call needs it.
        String key = EncryptKeyProvider.getKey(context);
        return AesGcm.decrypt(LocalConfigStore.getString(context, "r_config", "faq_normal_config"),
                key);
    }
}
