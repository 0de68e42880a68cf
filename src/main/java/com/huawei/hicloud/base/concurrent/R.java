package com.huawei.hicloud.base.concurrent;

public final class R {
    private R() {
    }
}
