/*
 * Holds one configuration entry for a plugin package, read by the version checks. The package name
 * and version code drive the comparison, from lists the version rules, and depInfo holds the
 * dependency triple. The from array is copied on both set and get, so callers cannot change the
 * stored rules, and getFrom never returns null.
 */
package com.huawei.hiskytone.drag.schema;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.Point3D;

import java.util.Arrays;

/**
 * APP信息，包括：包名、版本号、升级规则、依赖信息、文件路径、额外信息、操作
 *
 */
public class ApkInfo {
    private String packageName;
    private int versionCode;
    private String extraInfo;
    /**
     * Null until setFrom is called. While it is null, toString prints it as null and getFrom
     * returns an empty array.
     */
    private String[] from;
    private String filePath;
    private Point3D depInfo;
    private ActionEnum action;

    public ApkInfo() {
    }

    /**
     * 构造方法
     * @param packageName 包名
     * @param action 操作
     */
    public ApkInfo(String packageName, ActionEnum action) {
        this.packageName = packageName;
        this.action = action;
    }

    public ActionEnum getAction() {
        return action;
    }

    public Point3D getDepInfo() {
        return depInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public String[] getFrom() {
        if (from != null) {
            return from.clone();
        }
        return new String[0];
    }

    public String getPackageName() {
        return packageName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * method to compare package
     * @param pkgToCompare 被比较包名
     * @return true 当相等时
     */
    public boolean isSamePackage(String pkgToCompare) {
        // An empty or null name on either side gives false, so two unnamed entries are never the
        // same package.
        return !TextUtils.isEmpty(this.packageName) && !TextUtils.isEmpty(pkgToCompare)
            && this.packageName.equals(pkgToCompare);
    }

    public void setAction(ActionEnum action) {
        this.action = action;
    }

    public void setDepInfo(Point3D depInfo) {
        this.depInfo = depInfo;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFrom(String[] from) {
        // A null argument stores an empty array rather than null.
        if (from != null) {
            this.from = from.clone();
        } else {
            this.from = new String[0];
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * 是不是新版本
     *
     * @param other 比较对象
     * @return true是新版本
     */
    public boolean isNewerThan(ApkInfo other) {
        // The comparison is strictly greater: 101 against 100 gives true, and 100 against 100
        // gives false. A null other throws NullPointerException.
        return this.versionCode > other.getVersionCode();
    }

    @Override
    public String toString() {
        return "ApkInfo{" + "pkgName='" + packageName + "', file='" + filePath + "', ver=" + versionCode + ", from="
            + Arrays.toString(from) + ", depInfo=" + depInfo + ", action=" + action + '}';
    }
}
