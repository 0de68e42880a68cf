/*
 * Describes one listener argument of a service method: the method it belongs to, its position in
 * that method's argument list, and the argument types of the listener's own methods. ServiceDesc
 * files these by method name and then by index.
 */
package com.huawei.hive.schema;

import com.huawei.hive.codec.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a CallbackDesc class.
 */
public class CallbackDesc {
    private String methodName;

    /**
     * Keyed by the listener method name; calling registerMethod again with the same name replaces
     * the earlier list.
     */
    private Map<String, List<TypeToken>> argsType = new HashMap<>();

    /**
     * index matches the listener's position in the owning MethodDesc argument list, e.g. 1 for the
     * second argument.
     */
    public CallbackDesc(int index, String methodName) {
        this.index = index;
        this.methodName = methodName;
    }

    private int index;

    public Map<String, List<TypeToken>> getArgsType() {
        return this.argsType;
    }

    public int getIndex() {
        return this.index;
    }

    public String getMethodName() {
        return this.methodName;
    }

    public void registerMethod(String method, List<TypeToken> argTypes) {
        this.argsType.put(method, argTypes);
    }

    public void setArgsType(Map<String, List<TypeToken>> argsType) {
        this.argsType = argsType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
