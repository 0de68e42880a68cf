package com.huawei.hms.network.networkkit.api;

import com.huawei.fastmessage.models.jump.JumpToQuickApp;

/**
 * 快应用跳转拦截
 *
 */
public interface QuickAppJumpHandler {
    /**
     * 判断是否能够处理该快应用跳转
     *
     * @param jumpToQuickApp 快应用跳转对象
     * @return 如果返回true，则表明能够进行拦截
     */
    boolean canHandle(JumpToQuickApp jumpToQuickApp);

    /**
     * 判断是否继续进行快应用跳转
     *
     * @param jumpToQuickApp 快应用跳转对象
     * @return 如果为true，则继续跳转
     */
    boolean canJump(JumpToQuickApp jumpToQuickApp);

    /**
     * 对于能够处理的快应用跳转进行拦截处理
     *
     * @param jumpToQuickApp 快应用跳转对象。
     */
    void jump(JumpToQuickApp jumpToQuickApp);
}
