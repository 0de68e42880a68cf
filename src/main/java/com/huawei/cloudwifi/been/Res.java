/*
 * Plain mutable bean for one language resource entry, with no validation or defaults beyond null
 * and 0.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * One language resource of a {@link LangRes}: its key, type and value.
 */
public class Res implements INonObfuscateable {
    private String resKey;

    private int resType;

    private String resValue;

    public String getResKey() {
        return resKey;
    }

    public void setResKey(String resKey) {
        this.resKey = resKey;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public String getResValue() {
        return resValue;
    }

    public void setResValue(String resValue) {
        this.resValue = resValue;
    }

    @Override
    public String toString() {
        // Prints all three fields, with null fields appearing as the word null. For example, key
        // "title", type 1 and no value give "resKey:title resType:1 resValue:null".
        return "resKey:" + resKey + " resType:" + resType + " resValue:" + resValue;
    }
}
