/*
 * Encodes and decodes strings as UTF-8 Base64 without line wrapping, and is registered as the
 * BASE64 encoder by the behaviour log factory. The keys arguments are ignored.
 */
package com.huawei.hiskytone.statistics.behaviour;

import android.util.Base64;

import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.scaffold.log.encode.Encodable;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.nio.charset.StandardCharsets;

/**
 * Base64编解码实现
 */
public class Base64Encoder implements Encodable {

    @Override
    public String decode(String str, String... keys) {
        // Null or empty input returns an empty string and never reaches the decoder.
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        return new String(SafeBase64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    @Override
    public String encode(String str, String... keys) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        // Encodes without line breaks, matching the flag used by decode so the two round-trip.
        return SafeBase64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
