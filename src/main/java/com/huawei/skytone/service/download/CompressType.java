/*
 * Maps a stored integer back to a compression type. valueOf(int) overloads the built-in
 * valueOf(String) and never throws: an unknown value such as 7 yields NO_COMPRESS instead of an
 * error.
 */
package com.huawei.skytone.service.download;

/**
 * 下载文件的压缩方式，按整数值存入配置
 */
public enum CompressType {
    /**
     * 不压缩
     */
    NO_COMPRESS(0);

    private final int value;

    CompressType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 按整数值取压缩方式，未知的值按不压缩处理
     *
     * @param value 存储的整数值
     * @return 压缩方式，不为空
     */
    public static CompressType valueOf(int value) {
        for (CompressType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NO_COMPRESS;
    }
}
