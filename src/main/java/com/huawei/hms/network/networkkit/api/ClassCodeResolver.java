/*
 * Maps seven exception classes to fixed codes 1001 to 1007, filled once in the constructor.
 * resolveCode looks up the exact class it is given and returns -1 when that class is not
 * registered.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolve the exception code by exception class.
 */
public class ClassCodeResolver implements ExceptionCodeResolver {
    /**
     * The map of class and code.
     */
    private final Map<Class<? extends BaseException>, Integer> classCodes = new HashMap<>();

    /**
     * Init Resolver active codes.
     */
    public ClassCodeResolver() {
        // No two classes share a code. Put order has no effect, because lookup goes through the
        // HashMap key and not the position.
        classCodes.put(ApiException3.class, 1001);
        classCodes.put(ApiException4.class, 1002);
        classCodes.put(VSimException.class, 1003);
        classCodes.put(NetworkException.class, 1005);
        classCodes.put(ServiceException2.class, 1004);
        classCodes.put(BaseServiceException.class, 1006);
        classCodes.put(ApiException7.class, 1007);
    }

    @Override
    public int resolveCode(@NonNull Class<? extends BaseException> clazz) {
        // Class keys match exactly, so a subclass of a registered exception resolves to -1 unless
        // it is put here itself; for example, a class extending NetworkException gets -1, not
        // 1005.
        Integer code = classCodes.get(clazz);
        return code == null ? -1 : code;
    }
}
