package com.huawei.hiskytone.components.drag.schema;

import android.text.TextUtils;

import java.util.Arrays;

public class ApkInfo {
    private String pkgName; // 控件pkgName
    private String file; // 文件
    private int version; // 版本编码
    private String label; // label
    private String[] from; // 来源
    private DepInfo depInfo; // 依赖系统信息
    private ActionEnum action; // 需要升级时弹框类型

    /**
     * 获取文件
     *
     * @return 文件
     */
    public String getFile() {
        return file;
    }

    /**
     * 设置文件
     *
     * @param file 文件
     */
    public void setFile(String file) {
        this.file = file;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public int getVersion() {
        return version;
    }

    /**
     * 设置版本号
     *
     * @param version 版本号
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 获取label
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 设置label
     *
     * @param label label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 获取来源
     *
     * @return 来源
     */
    public String[] getFrom() {
        if (from != null) {
            // Returns a copy, so callers cannot change the stored array; never returns null, an
            // unset list gives an empty array.
            return from.clone();
        }
        return new String[0];
    }

    /**
     * 设置来源
     *
     * @param from 来源
     */
    public void setFrom(String[] from) {
        // Stores a copy of the caller's array, and null is kept as an empty array so the getter
        // and toString never see null.
        if (from != null) {
            this.from = from.clone();
        } else {
            this.from = new String[0];
        }
    }

    /**
     * 获取系统依赖信息
     *
     * @return 系统依赖信息
     */
    public DepInfo getDepInfo() {
        return depInfo;
    }

    /**
     * 设置系统依赖信息
     *
     * @param depInfo 系统依赖信息
     */
    public void setDepInfo(DepInfo depInfo) {
        this.depInfo = depInfo;
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public String getPkgName() {
        return pkgName;
    }

    /**
     * 设置包名
     *
     * @param pkgName 包名
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * 是否比之前升级包高
     *
     * @param other 需要和此升级包对比高低版本的包
     * @return true:比other高, false:不比other高
     */
    public boolean isNewerThan(ApkInfo other) {
        // Compares only the integer version code; an equal code counts as not newer. A null other
        // throws NullPointerException.
        return version > other.getVersion();
    }

    @Override
    public String toString() {
        // The label is not part of this text; from is shown through Arrays.toString, so a null
        // array prints as "null".
        return "ApkInfo{"
            + "pkgName='" + pkgName + '\''
            + ", file='" + file + '\''
            + ", ver=" + version
            + ", from=" + Arrays.toString(from)
            + ", depInfo=" + depInfo
            + ", action=" + action
            + '}';
    }

    public boolean matchesPkgName(String pkgName) {
        // A null or empty name on either side never matches, even when both are empty.
        return !TextUtils.isEmpty(this.pkgName) && !TextUtils.isEmpty(pkgName) &&
                this.pkgName.equals(pkgName);
    }
}
