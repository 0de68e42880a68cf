/*
 * Records one service method's name, return type token and ordered argument type tokens;
 * ServiceDesc keeps one per method name and returns it from get.
 */
package com.huawei.hive.schema;

import com.huawei.hive.codec.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a method desc.
 */
public class MethodDesc {
    /**
     * method Name
     */
    String methodName;

    /**
     * returnType
     */
    TypeToken returnType;

    /**
     * method args type
     */
    List<TypeToken> argsType;

    /**
     * The list is stored as passed, and the cast changes only its static type. A list from
     * Arrays.asList therefore stays fixed-size. Position i holds the type of argument i, and an
     * empty list means the method takes no arguments.
     */
    public MethodDesc(String methodName, TypeToken returnType, List<? extends TypeToken> argsType) {
        this.argsType = new ArrayList<>();
        this.methodName = methodName;
        this.returnType = returnType;
        this.argsType = (List<TypeToken>) argsType;
    }

    public List<TypeToken> getArgsType() {
        return this.argsType;
    }

    public String getMethodName() {
        return this.methodName;
    }

    public TypeToken getReturnType() {
        return this.returnType;
    }

    public void setArgsType(List<TypeToken> argsType) {
        this.argsType = argsType;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setReturnType(TypeToken returnType) {
        this.returnType = returnType;
    }
}
