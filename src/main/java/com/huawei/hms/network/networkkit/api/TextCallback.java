package com.huawei.hms.network.networkkit.api;

/**
 * 文本回调接口
 */
public interface TextCallback extends FeedbackBeanProvider {

    /**
     * text 回调
     *
     * @param s text文本
     */
    void onText(String s);
}
