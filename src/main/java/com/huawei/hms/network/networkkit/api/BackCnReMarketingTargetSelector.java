/*
 * Target selector for a single action string that turns product-list arguments into a statistics
 * behaviour and a navigation target. When the network is connected, it builds booking order
 * parameters that open the detail page. Otherwise it falls back to a home target carrying the same
 * product, channel and campaign.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.servicehub.model.anno.HubService;

import org.json.JSONObject;

@HubService(group = TargetSelector.class)
public class BackCnReMarketingTargetSelector implements TargetSelector<ProductListArguments> {
    private static final String TAG = "BackCnReMarketingTargetSelector";

    @Override
    public boolean matches(String turn) {
        return "com.huawei.skytone.ACTION_BACK_CN_REMARKETING_VIEW".equals(turn);
    }

    @Override
    public Class<ProductListArguments> getArgumentsClass() {
        return ProductListArguments.class;
    }

    @Override
    public Behaviour buildBehaviour(@Nullable ProductListArguments productListArguments,
        @NonNull EventHolder eventHolder) {
        // Null arguments make both methods return null rather than a default.
        if (productListArguments == null) {
            return null;
        }

        // The JSON holds only the product id, MCC and campaign id, and the behaviour code 30 is
        // fixed.
        JSONObject json =
                new BehaviourParams().setPid(productListArguments.getTargetPid())
                                .setMcc(productListArguments.getMcc())
                .setCampaignId(productListArguments.getCampaignID()).toJson();

        return new Behaviour(30, json);
    }

    @Override
    public Object createTarget(@NonNull String turn,
        @Nullable ProductListArguments productListArguments, @NonNull EventHolder eventHolder,
        @NonNull ViewModelEx EventViewModel) {
        if (productListArguments == null) {
            return null;
        }

        // Connectivity is checked at call time, so the same arguments can produce different
        // targets; the MCC fills both the MCC and the import MCC.
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            return new OrderParams()
                    .setCount(1)
                    .setOrderType(OrderType.BOOK)
                    .setMcc(productListArguments.getMcc())
                    .setPid(productListArguments.getTargetPid())
                    .setFromWhere("4")
                    .setImportMcc(productListArguments.getMcc())
                    .setChannel(productListArguments.getChannel())
                    .setCampaignId(productListArguments.getCampaignID())
                    .setGotoDetail(true)
                    .setBackToProductList(productListArguments.getBackToProductList());
        }

        // The offline fallback leaves out the MCC and fromWhere but keeps the channel, campaign,
        // product and back-to-list flag.
        return HomeTarget.create()
                .setType(109)
                .setCount(1)
                .setChannel(productListArguments.getChannel())
                .setCampaignId(productListArguments.getCampaignID())
                .setPid(productListArguments.getTargetPid())
                .setBackToProductList(productListArguments.getBackToProductList());
    }
}
