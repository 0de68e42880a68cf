/*
 * View contract for a feedback screen. Its presenter arrives as a ListItemHolder through
 * setPresenter and then drives the view: a loading state, one or many problem entries, a boolean
 * result, or a failure given as an error code or a Throwable.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import java.util.List;

public interface FaqFeedbackView extends MvpView {
    void setErrorView(FaqConstants.FaqErrorCode faqErrorCode);

    void setPresenter(ListItemHolder listItemHolder);

    void setThrowableView(Throwable th);

    void showLoading();

    void showProblem(FeedBackResponse.ProblemEnity problemEnity);

    void showProblems(List<FeedBackResponse.ProblemEnity> list);

    void showResult(boolean z, ListItemHolder listItemHolder);
}
