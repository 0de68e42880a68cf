/*
 * Chainable holder for one entry of a version query reply: a name, a numeric version code, a
 * version type and a creation timestamp, each set through a setter that returns this.
 */
package com.huawei.hiskytone.privacy;

/**
 * query version return body data
 *
 */
public class VersionInfo {

    private String name;

    // 版本号
    private int code;

    // 版本类型
    private int type;

    // 创建时间
    private long timestamp;

    public VersionInfo setName(String name) {
        this.name = name;
        return this;
    }

    public VersionInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public VersionInfo setType(int type) {
        this.type = type;
        return this;
    }

    public VersionInfo setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public int getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
