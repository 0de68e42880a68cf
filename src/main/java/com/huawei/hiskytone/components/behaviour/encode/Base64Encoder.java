/*
 * Encodes a string as Base64 of its UTF-8 bytes with no line breaks, for use wherever an Encodable
 * is expected; any extra arguments are ignored.
 */
package com.huawei.hiskytone.components.behaviour.encode;

import android.util.Base64;

import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.scaffold.log.encode.Encodable;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.nio.charset.Charset;

/**
 * Base64编码
 *
 */
public class Base64Encoder implements Encodable {
    @Override
    public String encode(final String value, final String... argv) {
        // A null or empty value yields an empty string instead of an encoding.
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        return SafeBase64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
