package com.huawei.hiskytone.components.drag.schema;

/**
 * 通知UI行为
 */
public enum NotifyUIAction {
    /**
     * 进入下一个界面
     */
    GOTO_NEXT_VIEW,
    /**
     * 结束
     */
    FINISH,

    /**
     * 激活完成
     */
    ACTIVATE_VSIM_FINISH,
    /**
     * 检查失败结束本次激活
     */
    FINISH_CHECK_FAILED,
    /**
     * 显示升级提示对话框
     */
    SHOW_UPGRADE_TIP_DIALOG,
    /**
     * 网络已连接
     */
    NETWORK_IS_CONNECTED;
}
