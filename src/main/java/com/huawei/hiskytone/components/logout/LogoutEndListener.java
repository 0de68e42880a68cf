package com.huawei.hiskytone.components.logout;

/**
 * 退出结束监听接口。
 */
public interface LogoutEndListener {
    /**
     * 退出结束回调。
     *
     * @param result 所有待退出的服务是否都退出成功
     */
    void onLogoutEnd(boolean result);
}
