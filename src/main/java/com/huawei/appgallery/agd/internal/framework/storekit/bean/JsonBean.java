/*
 * Gives request beans one JSON path: toJson hands this object, at its runtime subclass, to
 * GsonUtils.instance().toJson. The static helpers pass lists, arrays and maps to the same
 * instance.
 */
package com.huawei.appgallery.agd.internal.framework.storekit.bean;

import com.huawei.hicloud.base.utils.GsonUtils;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/**
 * A bean that a store request sends as JSON (through the built Gson helper).
 */
public abstract class JsonBean {
    public String toJson() {
        return GsonUtils.instance().toJson(this);
    }

    public static String listToJson(List<?> list) {
        return GsonUtils.instance().toJson(list);
    }

    public static String arrayToJson(Array array) {
        return GsonUtils.instance().toJson(array);
    }

    public static String mapToJson(Map<String, ?> map) {
        return GsonUtils.instance().toJson(map);
    }
}
