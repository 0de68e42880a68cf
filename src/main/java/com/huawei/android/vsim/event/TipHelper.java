package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.vsim.cache.AvailableOrdersCache;
import com.huawei.hiskytone.badge.BadgeHelper;
import com.huawei.hiskytone.base.common.sharedpreference.UpgradeManger;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.hotpoint.CashCouponHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.HotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.Loader;
import com.huawei.hiskytone.controller.impl.hotpoint.OrderHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.PackageCardHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.PresentCardHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.TrafficCouponHotPoint;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * 处理小红点逻辑
 */
public final class TipHelper extends Flow implements Dispatcher.Handler {
    private static final TipHelper INSTANCE = new TipHelper();

    private TipHelper() {
    }

    public static TipHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        // Only when VSim is enabled are the hot point events registered; event 17 (badge count) is
        // always registered, so the badge still updates with VSim off.
        if (VSimContext.getInstance().isVSimEnabled()) {
            dispatcher.registerHandler(81, this);
            dispatcher.registerHandler(13, this);
            dispatcher.registerHandler(11, this);
            dispatcher.registerHandler(117, this);
            dispatcher.registerHandler(133, this);
            dispatcher.registerHandler(134, this);
            dispatcher.registerHandler(91, this);
            dispatcher.registerHandler(145, this);
        }
        dispatcher.registerHandler(17, this);
    }

    @Override
    public void onEvent2(int event, Bundle bundle) {
        // A new instance of each hot point is made per event, and the async tasks below capture
        // these same instances.
        TrafficCouponHotPoint couponHotPoint = new TrafficCouponHotPoint();
        OrderHotPoint orderHotPoint = new OrderHotPoint();
        PackageCardHotPoint packageCardHotPoint = new PackageCardHotPoint();
        PresentCardHotPoint presentCardHotPoint = new PresentCardHotPoint();
        CashCouponHotPoint cashCouponHotPoint = new CashCouponHotPoint();
        Logger.info("TipHelper", "handle event " + event);
        switch (event) {
            case 11:
                couponHotPoint.updateUnReadObject(couponHotPoint.getStrategy());
                // Listeners of 14 and 15 are told only after the unread state is updated, so they
                // read the new state.
                Dispatcher.getInstance().notifyEvent(14, null);
                break;
            case 13:
                orderHotPoint.updateUnReadObject(orderHotPoint.getStrategy());
                packageCardHotPoint.updateUnReadBySelf(Loader.Strategy.ONLY_CACHE);
                Dispatcher.getInstance().notifyEvent(15, null);
                break;
            case 117:
                SafeBundle safeBundle = new SafeBundle(bundle);
                // A missing "isChanged" key counts as false, so nothing is refreshed unless the
                // sender set it to true.
                boolean isPushFinished = safeBundle.getBoolean("isChanged", false);
                if (isPushFinished) {
                    Logger.info("TipHelper", "handleEvent() : getWithoutCache()");
                    // The orders cache is refreshed before the coupon and package card dots are
                    // recomputed.
                    AvailableOrdersCache.getInstance().refresh();
                    // 流量券
                    couponHotPoint.updateUnReadObject(couponHotPoint.getStrategy());
                    // 计次套餐卡
                    packageCardHotPoint.updateUnReadBySelf(Loader.Strategy.ONLY_CACHE);
                    Dispatcher.getInstance().notifyEvent(14, null);
                }
                break;
            case 133:
                // This reads from bundle directly, so a null bundle throws here, unlike case 117
                // which wraps it in SafeBundle.
                String ids = bundle.getString("present_card_ids_key", "");
                if (!StringUtils.isEmpty7(ids)) {
                    Logger.info("TipHelper", "handleEvent: PRESENT_CARD has data");
                    try {
                        Type type = new TypeToken<Map<HotPoint, Set<String>>>() {
                        }.getType();
                        // The JSON maps each HotPoint to a set of id strings. Malformed JSON is
                        // logged and dropped, and event 14 is then not sent.
                        Map<HotPoint, Set<String>> points =
                                (Map<HotPoint, Set<String>>) JsonUtils.fromJsonMap(ids, type);
                        presentCardHotPoint.updateUnRead(points);
                        Dispatcher.getInstance().notifyEvent(14, null);
                    } catch (JsonSyntaxException e) {
                        Logger.error("TipHelper", "handleEvent: " + e.getMessage());
                    }
                } else {
                    // With no ids in the event, the unread state is rebuilt on a background
                    // thread, and 14 is sent only after that finishes.
                    Logger.info("TipHelper", "handleEvent: PRESENT_CARD updateUnReadBySelf");
                    // 异步获取数据
                    GlobalExecutor.getInstance4().submit(
                            new Runnable() {
                                @Override
                                public void run() {
                                    presentCardHotPoint.updateUnReadBySelf(presentCardHotPoint.getStrategyMap(), false);
                                    Dispatcher.getInstance().notifyEvent(14, null);
                                }
                            });
                }
                break;
            case 91:
            case 145:
                // The unread state is cleared at once on the calling thread, then rebuilt in the
                // background, so listeners may briefly see no dots.
                presentCardHotPoint.clearUnRead();
                cashCouponHotPoint.clearUnRead();
                GlobalExecutor.getInstance4().submit(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The second argument here is true, while the 133 path passes
                                // false.
                                presentCardHotPoint.updateUnReadBySelf(presentCardHotPoint.getStrategyMap(), true);
                                cashCouponHotPoint.updateUnReadBySelf(cashCouponHotPoint.getStrategy());
                                Dispatcher.getInstance().notifyEvent(14, null);
                            }
                        });
                break;
            case 134: {
                String cashCouponIds = bundle.getString("CASH_COUPON_ORDER_IDS", "");
                if (!StringUtils.isEmpty7(cashCouponIds)) {
                    Logger.info("TipHelper", "handleEvent: CASH_COUPON has data");
                    try {
                        Type type = new TypeToken<Set<String>>() {
                        }.getType();
                        // The JSON is a flat set of ids. On a parse error, dealDataFromNet is not
                        // called and event 14 is not sent.
                        Set<String> hotPoints = (Set<String>) JsonUtils.fromJsonSet(cashCouponIds, type);
                        cashCouponHotPoint.dealDataFromNet(hotPoints);
                        Dispatcher.getInstance().notifyEvent(14, null);
                    } catch (JsonSyntaxException e) {
                        Logger.error("TipHelper", "handleEvent: " + e.getMessage());
                    }
                } else {
                    Logger.info("TipHelper", "handleEvent: CASH_COUPON updateUnReadBySelf");
                    // 异步获取数据
                    GlobalExecutor.getInstance4().submit(
                            new Runnable() {
                                @Override
                                public void run() {
                                    cashCouponHotPoint.updateUnReadBySelf(cashCouponHotPoint.getStrategy());
                                    Dispatcher.getInstance().notifyEvent(14, null);
                                }
                            });
                }
                break;
            }
            case 81:
                checkNewOrderAndCoupon();
                break;
            case 17:
                // getInt returns 0 when the key is missing, and that 0 is passed to the badge. A
                // null bundle throws here.
                int unreadMsgNum = bundle.getInt("unReadMsgNumber");
                BadgeHelper.updateBadge(ContextUtils.getApplicationContext2(), unreadMsgNum);
                break;
            default:
                Logger.warn("TipHelper", "no event match " + event);
                break;
        }
    }

    // 升级后检查是否有新订单和新券
    private void checkNewOrderAndCoupon() {
        // Runs only after an upgrade whose saved previous version is below 80201100. A null info
        // or no upgrade means nothing is done.
        UpgradeManger.UpgradeInfo info = UpgradeManger.getUpgradeInfo();
        // 由旧版8.2.0.1以前升级时会有这种场景
        if (info == null || !info.getUpgraded()
                || info.getSavedApkVersion() >= 80201100) {
            return;
        }
        GlobalExecutor.getInstance4().submit(new Runnable() {
            @Override
            public void run() {
                OrderHotPoint orderHotPoint = new OrderHotPoint();
                // Only a hot point that is not showing is marked as read, with false, so dots that
                // are already visible stay as they are.
                if (!orderHotPoint.isShow()) {
                    Logger.info("TipHelper", "has no New Order.");
                    orderHotPoint.saveReadBySelf(false, orderHotPoint.getStrategy());
                }
                TrafficCouponHotPoint couponHotPoint = new TrafficCouponHotPoint();
                if (!couponHotPoint.isShow()) {
                    Logger.info("TipHelper", "has no New Coupon.");
                    couponHotPoint.saveReadBySelf(false, couponHotPoint.getStrategy());
                }
            }
        });
    }
}
