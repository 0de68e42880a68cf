/*
 * Deep-link factory for page type "12". matches accepts only that page id, then create turns the
 * link's order id, type and refund flag into OrderQueryParams and picks the from value by a fixed
 * order of checks.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.ui.JumpConstants;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 订单详情分发页的跳转目标获取器：深度链接页面类型"12"打开订单详情分发页
 */
@HubService(group = TypedFactory.class)
public class OrderDetailDispatchTargetGetter implements TypedFactory<OrderQueryParams> {
    /**
     * 推送通知跳转时深度链接携带的type值
     */
    private static final String PUSH_NOTICE_TYPE = "pushNotice";

    /**
     * Handles only the page type "12".
     */
    @Override
    public boolean matches(String pageId, DeepLink deepLink) {
        return "12".equals(pageId);
    }

    /**
     * The order is looked up by the link's order id. A refund link ("forRefund" not 0) also passes
     * the service id; the others come from a push notice or an A2P message.
     */
    @Override
    public OrderQueryParams create(DeepLink deepLink, String pageId, ViewModelEx viewModel) {
        // The type is parsed with a default of 1, while the raw type string is still compared with
        // pushNotice below.
        OrderQueryParams params = new OrderQueryParams()
            .setOrderId(deepLink.getOrderId())
            .setType(StringUtils3.toIntOrDefault(deepLink.getType(), 1));
        // The refund check wins: a link with forRefund 1 and type pushNotice still goes out as a
        // refund, and only this branch sets the service id.
        if (StringUtils3.toIntOrDefault(deepLink.getForRefund(), 0) != 0) {
            return params.setFrom(JumpConstants.JUMP_FROM_REFUND).setShId(deepLink.getShId());
        }
        if (PUSH_NOTICE_TYPE.equalsIgnoreCase(deepLink.getType())) {
            return params.setFrom(JumpConstants.JUMP_FROM_PUSH_NOTICE);
        }
        // Any other link, including one with no type at all, is treated as A2P.
        return params.setFrom(JumpConstants.JUMP_FROM_A2P);
    }
}
