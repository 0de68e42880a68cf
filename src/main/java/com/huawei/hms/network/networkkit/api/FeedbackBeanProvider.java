/*
 * A FeedbackView that also supplies the FeedbackBean to use.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.phoneservice.feedback.entity.FeedbackBean;

public interface FeedbackBeanProvider extends FeedbackView {
   FeedbackBean getFeedbackBean();
}
