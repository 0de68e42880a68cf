/*
 * Holds a registry from each EncodeType to an Encodable, reached through one lazily created
 * instance. Callers register encoders with registeEncoder and look them up with getEncoder.
 */
package com.huawei.skytone.scaffold.log.encode;

import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;

import java.util.HashMap;
import java.util.Map;

public class EncodeFactory {

    /**
     * The map is static, so all instances share it. A type with no registered encoder gives null,
     * and registering a type again replaces its earlier encoder.
     */
    private static final Map<EncodeType, Encodable> ENCODE_MAP = new HashMap<>(8);

    private static class SingletonHolder {
        private static final EncodeFactory INSTANCE = new EncodeFactory();
    }

    public static EncodeFactory getInstance() {
        return EncodeFactory.SingletonHolder.INSTANCE;
    }

    public Encodable getEncoder(EncodeType type) {
        return ENCODE_MAP.get(type);
    }

    public void registeEncoder(EncodeType type, Encodable encoder) {
        ENCODE_MAP.put(type, encoder);
    }

}
