package com.huawei.hms.network.networkkit.api;

/**
 *
 * Mvp接口<br>
 */
public interface MvpView {
}
