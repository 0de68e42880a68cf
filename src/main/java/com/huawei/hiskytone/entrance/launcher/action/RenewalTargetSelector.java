/*
 * Turns a rebuy-dialog launch request, carried as ProductLaunchArgs, into two results from
 * separate calls: a Behaviour record chosen by order type and renewal type, and a navigation
 * target chosen by renewal type alone. buildBehaviour splits on the order type into two private
 * builders. They share the same case groups but assign different behaviour codes and payload
 * fields. createTarget returns a HomeTarget, OrderParams, PayQueryParams or MainPageParams. The
 * nested RenewalType constants drive all three switches, and no state is kept between calls.
 */
package com.huawei.hiskytone.entrance.launcher.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.hms.network.networkkit.api.BehaviourParams;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.Behaviour;
import com.huawei.hms.network.networkkit.api.OrderInfo;
import com.huawei.hms.network.networkkit.api.ProductLaunchArgs;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.servicehub.model.anno.HubService;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.TargetSelectorGroup;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.OrderParams;

/**
 * Registered in the TargetSelector service group; a() decides whether this selector owns an action, and only
 * the rebuy dialog action matches.
 */
@HubService(group = TargetSelector.class)
public class RenewalTargetSelector implements TargetSelector<ProductLaunchArgs> {
    private static final String TAG_RENEWAL_TARGET_SELECTOR = "RenewalTargetSelector";

    @Override
    public boolean matches(String action) {
        // Exact, case-sensitive comparison against the literal; a null action returns false
        // because equals is called on the literal.
        return "com.huawei.skytone.ACTION_DLG_REBUY_VIEW".equals(action);
    }

    @Override
    public Class<ProductLaunchArgs> getArgumentsClass() {
        // Reports ProductLaunchArgs, the same type that buildBehaviour and createTarget take as
        // their extra data.
        return ProductLaunchArgs.class;
    }

    @Override
    public Behaviour buildBehaviour(@Nullable ProductLaunchArgs extraData, @NonNull EventHolder eventHolder) {
        // With no launch arguments there is nothing to describe, so null is returned and only a
        // warning is logged.
        if (extraData == null) {
            Logger2.warn(TAG_RENEWAL_TARGET_SELECTOR, "createBehaviorFromList extraData is null.");
            return null;
        }
        // Order type defaults to 0 when extraData.getOrderInfo() returns null, which sends the request down
        // the product branch.
        int orderTypeTemp = 0;
        OrderInfo orderInfo = extraData.getOrderInfo();
        if (orderInfo != null) {
            orderTypeTemp = orderInfo.getOrderType();
        }
        final int orderType = orderTypeTemp;
        int type = extraData.getType();
        Logger2.info(TAG_RENEWAL_TARGET_SELECTOR, "addBehaviourFrom orderType is" + orderType + " type = " + type);
        // Only an order type of exactly 3 takes the order branch; any other value, including the 0
        // default, takes the product branch. Example: order type 3 with type 62 yields behaviour
        // code 6, while order type 1 with type 62 yields code 9.
        if (3 == orderType) {
            return buildOrderBehavior(extraData, type);
        } else {
            return buildProductBehavior(extraData, type);
        }
    }

    /**
     * Builds the behaviour for order type 3. Renewal types 60 and 62 give code 6 with mcc, order
     * id, pid and coupon id, and types 64, 66, 68 and 70 give code 7 with mcc, pid and campaign
     * id. Any other type, such as 116, matches no case and yields a Behaviour with code -1 and
     * null data.
     */
    private Behaviour buildOrderBehavior(ProductLaunchArgs extraData, int type) {
        JSONObject data = null;
        int behaviourType = -1;
        switch (type) {
            case RenewalType.TYPE_ORDER_RENEWAL:
            case RenewalType.TYPE_COUPON_RENEWAL:
                behaviourType = 6;
                data = new BehaviourParams().setMcc(extraData.getMcc())
                        .setOrderId(extraData.getTargetOrderId())
                        .setPid(extraData.getTargetPid())
                        .setCouponId(extraData.getTargetCouponId())
                        .toJson();
                break;
            case RenewalType.TYPE_PRODUCT_RENEWAL_A:
            case RenewalType.TYPE_PRODUCT_RENEWAL_B:
            case RenewalType.TYPE_AUTH_RENEWAL:
            case RenewalType.TYPE_PRODUCT_RENEWAL_C:
                behaviourType = 7;
                data = new BehaviourParams().setMcc(extraData.getMcc())
                        .setPid(extraData.getTargetPid())
                        .setCampaignId(extraData.getCampaignID())
                        .toJson();
                break;
            default:
                break;
        }
        // A Behaviour object is returned even for an unmatched type, never null, so callers see
        // code -1 rather than a missing value.
        return new Behaviour(behaviourType, data);
    }


    /**
     * Counterpart of buildOrderBehavior for every order type other than 3, with the same case
     * groups but different codes and fields. Types 60 and 62 give code 9 carrying only mcc and
     * campaign id, and the product and auth types give code 8 with mcc, pid and campaign id.
     * Unmatched types again give code -1 with null data.
     */
    private Behaviour buildProductBehavior(ProductLaunchArgs extraData, int type) {
        JSONObject data = null;
        int behaviourType = -1;
        switch (type) {
            case RenewalType.TYPE_ORDER_RENEWAL:
            case RenewalType.TYPE_COUPON_RENEWAL:
                behaviourType = 9;
                data = new BehaviourParams().setMcc(extraData.getMcc())
                        .setCampaignId(extraData.getCampaignID())
                        .toJson();
                break;
            case RenewalType.TYPE_PRODUCT_RENEWAL_A:
            case RenewalType.TYPE_PRODUCT_RENEWAL_B:
            case RenewalType.TYPE_AUTH_RENEWAL:
            case RenewalType.TYPE_PRODUCT_RENEWAL_C:
                behaviourType = 8;
                data = new BehaviourParams().setMcc(extraData.getMcc())
                        .setPid(extraData.getTargetPid())
                        .setCampaignId(extraData.getCampaignID())
                        .toJson();
                break;
            default:
                break;
        }
        return new Behaviour(behaviourType, data);
    }

    /**
     * Chooses the target from the renewal type only; the action, event holder and order info are
     * not consulted, and viewModelEx is used only to launch the auth flow for type 68. Returns
     * null when extraData is null or the type is not one of the seven RenewalType values.
     */
    @Override
    public Object createTarget(@NonNull String action, @Nullable ProductLaunchArgs extraData, @NonNull EventHolder eventHolder, @NonNull ViewModelEx viewModelEx) {
        if (extraData == null) {
            return null;
        }
        int type = extraData.getType();
        Logger2.info(TAG_RENEWAL_TARGET_SELECTOR, "getTarget->type:" + type);
        switch (type) {
            case RenewalType.TYPE_ORDER_RENEWAL:
                // Type 60 opens tab 504 and carries the full order context (type, coupon id, pid
                // and order id) into the HomeTarget, whereas type 62 below opens tab 105 with none
                // of these fields.
                return HomeTarget.create()
                        .setTab(504)
                        .setType(extraData.getType())
                        .setTargetCouponId(extraData.getTargetCouponId())
                        .setTargetPid(extraData.getTargetPid())
                        .setTargetOrderId(extraData.getTargetOrderId());
            case RenewalType.TYPE_COUPON_RENEWAL:
                return HomeTarget.create().setTab(105);
            case RenewalType.TYPE_PRODUCT_RENEWAL_A:
                // Type 64 goes straight to a single-count booking order for the target product,
                // using the same mcc as both mcc and import mcc and marking the source as "4".
                return new OrderParams()
                        .setCount(1)
                        .setOrderType(OrderType.BOOK)
                        .setMcc(extraData.getMcc())
                        .setPid(extraData.getTargetPid())
                        .setFromWhere("4")
                        .setImportMcc(extraData.getMcc())
                        .setChannel(extraData.getChannel())
                        .setCampaignId(extraData.getCampaignID())
                        .setGotoDetail(true)
                        .setNeedStart(extraData.getNeedStart())
                        .setBackToProductList(extraData.getBackToProductList());
            // Type 116 opens the pay query page marked as a daily-pay rebuy; neither behaviour
            // builder has a case for it, so its Behaviour has code -1 and null data.
            case RenewalType.TYPE_DAILY_PAY_REBUY:
                PayQueryParams params = new PayQueryParams();
                params.setFrom(PayAfterUseFrom.DAILY_PAY_REBUY.name());
                return params;
            case RenewalType.TYPE_PRODUCT_RENEWAL_B:
                // Types 66 and 70 both return a MainPageParams with no fields set, unlike type 68,
                // which sets the mcc when one is present.
                MainPageParams pageParams = new MainPageParams();
                return pageParams;
            case RenewalType.TYPE_PRODUCT_RENEWAL_C:
                MainPageParams pageParams2 = new MainPageParams();
                return pageParams2;

            case RenewalType.TYPE_AUTH_RENEWAL:
                // Authentication starts only when the arguments are flagged as try-out and the
                // auth service reports that this mcc needs it. The AuthResult is only logged, and
                // the target below is built whatever the outcome.
                if (extraData.isTryout() && UserAuthService.get().needAuth(extraData.getMcc())) {
                    AuthResult result = UserAuthService.get()
                            .startAuth(viewModelEx.launcher(), AccountAuthScene.RENEWAL_INUSING).get();
                    if (result != null) {
                        Logger2.debug(TAG_RENEWAL_TARGET_SELECTOR, "get authResult = " + result);
                    }
                }
                String mcc = extraData.getMcc();
                // A non-empty mcc opens the MainPageParams target for that region; an empty mcc falls back to
                // a bare HomeTarget target.
                if (!StringUtils3.isEmpty(mcc)) {
                    return new MainPageParams().setMcc(mcc);
                }
                return HomeTarget.create();
            default:
                break;
        }
        return null;
    }

    /**
     * Renewal type codes read from getType(). They drive the switches in both behaviour builders
     * and in createTarget, but TYPE_DAILY_PAY_REBUY appears only in createTarget.
     */
    private interface RenewalType {
        int TYPE_ORDER_RENEWAL = 60;
        int TYPE_COUPON_RENEWAL = 62;
        int TYPE_PRODUCT_RENEWAL_A = 64;
        int TYPE_PRODUCT_RENEWAL_B = 66;
        int TYPE_AUTH_RENEWAL = 68;
        int TYPE_PRODUCT_RENEWAL_C = 70;
        int TYPE_DAILY_PAY_REBUY = 116;
    }
}
