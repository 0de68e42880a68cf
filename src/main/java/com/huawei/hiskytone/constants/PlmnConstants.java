package com.huawei.hiskytone.constants;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 网络相关常量
 */

public class PlmnConstants {
    /**
     * 默认plmn
     */
    public static final String DEFAULT_PLMN = "000";

    /**
     * mcc=454 plmn
     */
    public static final Set<String> PLMN_454 =
        Stream.of("454").sorted().collect(Collectors.toCollection(LinkedHashSet::new));

    /**
     * mcc 为454 和455 的plmn
     */
    public static final Set<String> PLMN_454_455 =
        Stream.of("454", "455").sorted().collect(Collectors.toCollection(LinkedHashSet::new));

    /**
     * mcc 为454 和 460 的plmn
     */
    public static final Set<String> PLMN_454_460 = Stream.of("454", "460").sorted().collect(Collectors.toCollection(
        LinkedHashSet::new));
}
