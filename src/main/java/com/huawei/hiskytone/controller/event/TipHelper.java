package com.huawei.hiskytone.controller.event;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.huawei.hiskytone.base.common.sharedpreference.UpgradeManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.hotpoint.BaseHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.CashCouponHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.HotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.Loader;
import com.huawei.hiskytone.controller.impl.hotpoint.OrderHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.PackageCardHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.PresentCardHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.TrafficCouponHotPoint;
import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.BadgeHelper;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.JsonParseFailure;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * tips展示
 *
 */
public final class TipHelper extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "TipHelper";

    private static final TipHelper INSTANCE = new TipHelper();

    /**
     * Version codes below this value count as older installs in the upgrade check.
     */
    private static final int MIN_VERSION = 80201100;

    private TipHelper() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static TipHelper getInstance() {
        return INSTANCE;
    }

    private static void updatePresentCards(final PresentCardHotPoint presentCardHotPoint) {
        presentCardHotPoint.updateUnReadBySelf(presentCardHotPoint.getStrategies(), false);
        EventDispatcher.getInstance().notifyEvent(14, null);
    }

    private void checkNewOrderAndCoupon() {
        UpgradeManager.UpgradeResult upgradeResult = UpgradeManager.getState();
        // 升级且版本号小于指定版本时处理
        if (upgradeResult == null || !(upgradeResult.isUpgraded() && upgradeResult.getSavedVersion() < MIN_VERSION)) {
            return;
        }

        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // 新订单
                final OrderHotPoint orderHotPoint = new OrderHotPoint();
                // When nothing new is shown, the current state is saved as read, so items from
                // before the upgrade do not raise a tip.
                if (!orderHotPoint.isShow()) {
                    Logger2.info(TAG, "has no New Order.");
                    orderHotPoint.saveReadBySelf(false, orderHotPoint.getStrategy());
                }
                // 新代金券
                TrafficCouponHotPoint trafficCouponHotPoint = new TrafficCouponHotPoint();
                if (!trafficCouponHotPoint.isShow()) {
                    Logger2.info(TAG, "has no New Coupon.");
                    trafficCouponHotPoint.saveReadBySelf(false, trafficCouponHotPoint.getStrategy());
                }
            }
        });
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        // Every event except 17 is registered only when VSIM is supported at registration time;
        // support detected later does not add them.
        if (VSimContext.getInstance().isVSimSupported()) {
            dispatcher.registerHandler(81, this);
            dispatcher.registerHandler(13, this);
            dispatcher.registerHandler(11, this);
            dispatcher.registerHandler(117, this);
            dispatcher.registerHandler(133, this);
            dispatcher.registerHandler(134, this);
            dispatcher.registerHandler(91, this);
            dispatcher.registerHandler(145, this);
        }
        // 任何时候都注册
        dispatcher.registerHandler(17, this);
    }

    @Override
    public void onEvent(int event, Bundle param) {
        // New hot point objects are created for every event, so any state they hold does not
        // outlast this call except through their own caches.
        final TrafficCouponHotPoint trafficCouponHotPoint = new TrafficCouponHotPoint();
        final OrderHotPoint orderHotPoint = new OrderHotPoint();
        final BaseHotPoint packageCardHotPoint = new PackageCardHotPoint();
        final PresentCardHotPoint presentCardHotPoint = new PresentCardHotPoint();
        final CashCouponHotPoint cashCouponHotPoint = new CashCouponHotPoint();

        Logger2.info(TAG, "handle event " + event);
        switch (event) {
            case 91:
            case 145:
                // 清除礼品卡内存缓存
                presentCardHotPoint.clearCache();
                cashCouponHotPoint.clearCache();

                GlobalExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        presentCardHotPoint.updateUnReadBySelf(presentCardHotPoint.getStrategies(), true);
                        cashCouponHotPoint.refreshUnRead(cashCouponHotPoint.getStrategy());
                        EventDispatcher.getInstance().notifyEvent(14, null);
                    }
                });
                break;
            case 134:
                // This assumes param is not null for events 133, 134, 17 and 117; a null bundle
                // throws here.
                String strOrderIds = param.getString("CASH_COUPON_ORDER_IDS", "");
                // A non-empty payload is parsed as a JSON set of IDs; an empty one triggers a full
                // refresh in the background.
                if (!StringUtils3.isEmpty(strOrderIds)) {
                    Logger2.info(TAG, "handleEvent: CASH_COUPON has data");
                    try {
                        Type setType = new TypeToken<Set<String>>() { }.getType();
                        Set<String> cashCouponIds = JsonUtils.fromJson(strOrderIds, setType);
                        cashCouponHotPoint.addUnReadIds(cashCouponIds);
                        EventDispatcher.getInstance().notifyEvent(14, null);
                    } catch (JsonParseFailure exception) {
                        Logger2.error(TAG, "handleEvent: " + exception.getMessage());
                    }
                } else {
                    Logger2.info(TAG, "handleEvent: CASH_COUPON updateUnReadBySelf");
                    GlobalExecutor.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            cashCouponHotPoint.refreshUnRead(cashCouponHotPoint.getStrategy());
                            EventDispatcher.getInstance().notifyEvent(14, null);
                        }
                    });
                }
                break;

            case 133:
                String txt = param.getString("present_card_ids_key", "");
                if (!StringUtils3.isEmpty(txt)) {
                    Logger2.info(TAG, "handleEvent: PRESENT_CARD has data");

                    try {
                        // Keys are parsed as HotPoint, so the JSON keys must map onto that type.
                        Type mapType = new TypeToken<Map<HotPoint, Set<String>>>() { }.getType();
                        Map<HotPoint, Set<String>> presentCardIds = JsonUtils.parseMap(txt, mapType);
                        presentCardHotPoint.addUnReadIds(presentCardIds);
                        EventDispatcher.getInstance().notifyEvent(14, null);
                    } catch (JsonParseFailure exception) {
                        Logger2.error(TAG, "handleEvent: " + exception.getMessage());
                    }
                } else {
                    Logger2.info(TAG, "handleEvent: PRESENT_CARD updateUnReadBySelf");
                    GlobalExecutor.getInstance().submit(() -> updatePresentCards(presentCardHotPoint));
                }
                break;

            case 17:
                // A missing key gives 0.
                int unReadMsgNumber = param.getInt("unReadMsgNumber");
                BadgeHelper.setBadge(ApplicationContextHolder.getContext(), unReadMsgNumber);
                break;
            case 13:
                orderHotPoint.refreshUnRead(orderHotPoint.getStrategy());
                // Package cards are read from cache only, so no network load happens on this path.
                packageCardHotPoint.refreshUnRead(Loader.Strategy.ONLY_CACHE);
                EventDispatcher.getInstance().notifyEvent(15, null);
                break;
            case 11:
                trafficCouponHotPoint.refreshUnRead(trafficCouponHotPoint.getStrategy());
                EventDispatcher.getInstance().notifyEvent(14, null);
                break;
            case 81:
                checkNewOrderAndCoupon();
                break;
            case 117:
                // Orders and coupons are reloaded only when the bundle says something changed.
                if (new BundleRequest(param).getBoolean("isChanged", false)) {
                    Logger2.info(TAG, "handleEvent() : getWithoutCache()");
                    AvailableOrdersCache.getInstance().fetchAsync();
                    trafficCouponHotPoint.refreshUnRead(trafficCouponHotPoint.getStrategy());
                    packageCardHotPoint.refreshUnRead(Loader.Strategy.ONLY_CACHE);
                    EventDispatcher.getInstance().notifyEvent(14, null);
                }
                break;
            default:
                Logger2.warn(TAG, "no event match " + event);
                break;
        }
    }
}
