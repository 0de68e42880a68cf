package com.huawei.hms.network.networkkit.api;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import java.util.List;

/**
 * 反馈视图接口
 *
 */
public interface FeedbackView2 extends MvpView {
    /**
     * 刷新反馈问题列表
     *
     * @param fetchList 获取到的反馈问题列表
     * @param localList 本地的反馈问题列表
     */
    void refreshProblems(List<FeedBackResponse.ProblemEnity> fetchList, List<FeedBackResponse.ProblemEnity> localList);

    /**
     * 设置错误页面
     *
     * @param faqErrorCode 错误码
     */
    void setErrorView(FaqConstants.FaqErrorCode faqErrorCode);

    /**
     * 显示异常页面
     *
     * @param throwable 异常
     */
    void setThrowableView(Throwable throwable);

    /**
     * 显示错误吐司
     */
    void showErrorToast();

    /**
     * 删除本地数据
     */
    void deleteLocalData();
}
