package com.huawei.hicloud.secure;

/**
 * 安全包 R 文件
 */
public final class R {
    private R() {
    }
}
