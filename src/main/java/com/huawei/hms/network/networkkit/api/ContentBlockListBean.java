/*
 * Holds a list of strings that Gson fills from the JSON key hkidContentBlockList. The bean is
 * Serializable, so it can also be stored or passed in Java's serialized form.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 内容屏蔽列表数据
 */
public class ContentBlockListBean implements Serializable {
    private static final long serialVersionUID = -254974481822267542L;

    @SerializedName("hkidContentBlockList")
    private List<String> hkidContentBlockList;

    /**
     * Returns the stored list itself; it stays null when the JSON lacked the key.
     */
    public List<String> getHkidContentBlockList() {
        return hkidContentBlockList;
    }

    public void setHkidContentBlockList(List<String> hkidContentBlockList) {
        this.hkidContentBlockList = hkidContentBlockList;
    }

}
