/*
 * Holds one permission for JS interface access, with its name and English and Chinese descriptions
 * read from the keys permission, enDesc and cnDesc; instances arrive as elements of the
 * permissions list in Policy.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * JS接口授权权限实体对象
 *
 */
@Keep
public class PolicyPermission {
    @SerializedName("permission")
    private String permission;

    @SerializedName("enDesc")
    private String enDesc;

    @SerializedName("cnDesc")
    private String cnDesc;

    public void setCnDesc(String cnDesc) {
        this.cnDesc = cnDesc;
    }

    public void setEnDesc(String enDesc) {
        this.enDesc = enDesc;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    public String getEnDesc() {
        return enDesc;
    }

    public String getCnDesc() {
        return cnDesc;
    }
}
