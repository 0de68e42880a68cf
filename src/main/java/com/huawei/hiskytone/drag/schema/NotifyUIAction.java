package com.huawei.hiskytone.drag.schema;

/**
 * 通知UI层进行相关操作<br/>
 *
 */
public enum NotifyUIAction {
    /** 跳转到下一个界面 */
    GOTO_NEXT_VIEW,
    /** 结束界面 */
    FINISH,
    /** 开户完成 */
    ACTIVATE_VSIM_FINISH,
    /** 检查失败，结束 */
    FINISH_CHECK_FAILED,
    /** 通知UI层弹升级提示框 */
    SHOW_UPGRADE_TIP_DIALOG
}
