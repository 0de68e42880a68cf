/*
 * Mutable holder whose setters return the same object so calls can be chained, for example
 * setStatus(-1) followed by setUid and setValue.
 */
package com.huawei.skytone.uat;

/**
 * 用户访问令牌（UAT）
 *
 * <p>
 * The result of a UAT query or of handling an invalid UAT: the result code (status), the uid of
 * the account the token belongs to and the token value itself.
 */
public class Uat {

    private int code;

    private String uid;

    private String value;

    public int getCode() {
        return code;
    }

    /**
     * 设置结果码
     *
     * @param code 结果码
     * @return 当前对象
     */
    public Uat setCode(int code) {
        this.code = code;
        return this;
    }

    /**
     * 设置状态，即结果码，-1 表示未取到 UAT
     *
     * @param status 状态
     * @return 当前对象
     */
    public Uat setStatus(int status) {
        // Writes the same field as setCode, so whichever of the two is called last wins.
        this.code = status;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public Uat setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getValue() {
        return value;
    }

    public Uat setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        // Only the code is printed; uid and the token value never appear in this string.
        return "Uat{code=" + code + '}';
    }
}
