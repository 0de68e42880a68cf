/*
 * View side of the FAQ screen: the code driving it toggles loading, shows counts, errors, the
 * list, messages and the title.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;

import java.util.List;

public interface FaqView extends FeedbackBeanProvider {
    void setLoading(boolean loading);

    void showCount(int count);

    void showError(FaqConstants.FaqErrorCode faqErrorCode);

    void showList(List<RegionNode> list);

    void showMessage(String message);

    void showTitle(String title);
}
