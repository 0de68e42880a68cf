/*
 * Serves as the order factory for SKU types "1" and "2". It turns a deep link into OrderParams for
 * a single booking. The link's status selects the fromWhere source code, and the remaining fields
 * are copied from the link or fixed.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 订单策略
 *
 */
@HubService(group = TypedFactory.class)
public class OrderProvider implements TypedFactory<OrderParams> {

    @Override
    public boolean matches(String skuType, DeepLink link) {
        // Only the SKU type decides the match; the deep link argument is ignored.
        return "1".equals(skuType) || "2".equals(skuType);
    }

    @Override
    public OrderParams create(DeepLink link, String scenarioTypeId, ViewModelEx viewModel) {
        // isStatusFour is tested first, so when both status checks pass, "wechat_subscri" wins
        // over "13". "7" is used when neither check passes.
        String fromWhere;
        if (StatusCheckUtils.isStatusFour(link)) {
            fromWhere = "wechat_subscri";
        } else if (StatusCheckUtils.isAllowedStatus(link)) {
            fromWhere = "13";
        } else {
            fromWhere = "7";
        }
        // Count is fixed at 1, import MCC at "000" and comp page at 0. scenarioTypeId becomes the
        // evaid. Every other field comes from link, so link must be non-null.
        return new OrderParams()
                .setFromWhere(fromWhere)
                .setCount(1)
                .setOrderType(OrderType.BOOK)
                .setProductType(ProductType.TYPE_PRODUCT)
                .setMcc(link.getMcc())
                .setImportMcc("000")
                .setCompPage(0)
                .setWotaskId(link.getLinkWoTaskId())
                .setPid(link.getPid())
                .setPageType(link.getActivityType())
                .setEvaid(scenarioTypeId)
                .setChannel(link.getCampaignChannel())
                .setCampaignId(link.getCampaignId());
    }
}
