package com.huawei.hiskytone.components.drag.schema;

/**
 * 依赖系统信息
 */
public class DepInfo implements Comparable {
    /**
     * Fields left unset stay 0, so a DepInfo built with the no-argument constructor equals new
     * DepInfo(0, 0, 0).
     */
    private int major;
    private int minor;
    private int patch;
    /**
     * 重写compareTo方法
     * @param other
     *            DepInfo
     * @return int
     */
    @Override
    public int compareTo(Object other) {
        // Any argument that is not a DepInfo throws ClassCastException, and null throws
        // NullPointerException.
        return compareVersion((DepInfo) other);
    }

    public DepInfo() {

    }

    /**
     * 构造器
     *
     * @param major 主版本号
     * @param minor 次版本号
     * @param patch 补丁版本号
     */
    public DepInfo(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * 获取主版本号
     *
     * @return 主版本号
     */
    public int getMajor() {
        return major;
    }

    /**
     * 设置主版本号
     *
     * @param major 主版本号
     */
    public void setMajor(int major) {
        this.major = major;
    }

    /**
     * 获取次版本号
     *
     * @return 次版本号
     */
    public int getMinor() {
        return minor;
    }

    /**
     * 设置次版本号
     *
     * @param minor 次版本号
     */
    public void setMinor(int minor) {
        this.minor = minor;
    }

    /**
     * 获取补丁版本号
     *
     * @return 补丁版本号
     */
    public int getPatch() {
        return patch;
    }

    /**
     * 设置补丁版本号
     *
     * @param patch 补丁版本号
     */
    public void setPatch(int patch) {
        this.patch = patch;
    }

    /**
     * 版本比较
     * <p>
     * <ul>
     * <li> 小于0：此版本 < 比较版本, 比较版本高
     * <li> 等于0：此版本 = 比较版本
     * <li> 大于0：此版本 > 比较版本, 此版本高
     * </ul>
     * @param otherVersion 被比较的版本
     * @return int 与被比较版本的高低
     */
    public int compareVersion(DepInfo otherVersion) {
        int major1 = (otherVersion.getMajor() - major) / 100;
        int minor1 = (otherVersion.getMinor() - minor) / 100;
        int patch1 = (otherVersion.getPatch() - patch) / 100;
        if (major1 == 0 && minor1 == 0 && patch1 == 0) {
            return 0;
        } else {
            if (major1 < 0 || minor1 < 0 || patch1 < 0) {
                return 1;
            }
            if (major1 > 0 || minor1 > 0) {
                return -1;
            }
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DepInfo) {
            DepInfo otherDepInfo = (DepInfo) obj;
            // Equal only when all three parts match, which keeps equals in line with hashCode.
            if (otherDepInfo.getMajor() == major && otherDepInfo.getMinor() == minor && otherDepInfo.getPatch() == patch) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes major, minor and patch in order, so 1.2.3 and 3.2.1 usually hash differently;
        // equal objects always hash the same.
        int result = 17;
        result = 31 * result + major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }
}
