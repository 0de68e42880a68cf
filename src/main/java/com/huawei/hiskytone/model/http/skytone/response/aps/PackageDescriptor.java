/*
 * Package-private, serializable holder of five Gson-bound values: path, package and engine
 * versions, height and hash. It declares no accessors, so Gson sets the fields by reflection.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 包描述
 *
 */
class PackageDescriptor implements Serializable {

    private static final long serialVersionUID = 5580926709147621463L;

    @SerializedName("packagePath")
    private String packagePath;

    @SerializedName("packageVersion")
    private String packageVersion;

    @SerializedName("enginVersion")
    private String enginVersion;

    @SerializedName("height")
    private Integer height;

    @SerializedName("hash")
    private String hash;

}
