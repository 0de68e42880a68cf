/*
 * SERVICE_COUNTRIES is a read-only wrapper, so add or remove throws UnsupportedOperationException;
 * callers can only read it or test membership, e.g. contains("HK").
 */
package com.huawei.skytone.model.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 服务地区常量
 */
public final class ServiceCountryConstants {
    /**
     * 提供服务的地区国家码（港澳台）
     */
    public static final List<String> SERVICE_COUNTRIES = Collections.unmodifiableList(Arrays.asList("HK", "MO", "TW"));

    private ServiceCountryConstants() {
    }
}
