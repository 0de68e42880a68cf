/*
 * Stand-in for the quick-app engine SDK's bean AppInfo (com.huawei.fastengine.fastview.bean), outside code that no Maven
 * registry serves: one quick app as the engine describes it in JSON (package name under "pkgName").
 */
package com.huawei.fastengine.fastview.bean;

import com.alibaba.fastjson.JSONObject;

public class AppInfo {
    private String pkgName;

    public AppInfo() {
    }

    public AppInfo(JSONObject json) {
        this.pkgName = json == null ? null : json.getString("pkgName");
    }

    public String getPkgName() {
        return pkgName;
    }
}
