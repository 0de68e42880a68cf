/*
 * Turns vSIM usage data into display text and drives a few UI actions for the vSIM views.
 * Formatting helpers convert byte counts, second counts and billing-cycle remainders into
 * localized strings, and pick the connection-speed label from the view status and access
 * technology. Other methods read shared memory caches (available services, travel info, auth
 * state) to resolve an activated order, choose an auth tip or report whether a product is loading.
 * jumpOrderConfirm resolves a product id asynchronously before it launches the order page.
 * showUsedMoreThan24HTip builds a bubble popup and positions it under an anchor view.
 */
package com.huawei.hiskytone.widget.vsimview.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.TravelTrafficOrderInfo;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceSelector;
import com.huawei.hiskytone.repositories.memory.TravelsAvailableGetter;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.OverSeaTravelItem;
import com.huawei.hms.network.networkkit.api.VehicleRouteProvider;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.NumberUtils;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.SimplePopWindow;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.widget.emui.EmuiBubbleLayout;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.UserAuthState;

/**
 * Static-only helper with no instance state; all data comes from caches, services and arguments.
 */
public class VSimViewHelper {

    /**
     * TAG
     */
    private static final String TAG = "VSimViewHelper";

    /**
     * 秒每天
     */
    public static final long SECONDS_PER_DAY = 86400;

    /**
     * 25小时
     */
    public static final long SECONDS_25_HOURS = 90000;

    /**
     * 每小时秒数
     */
    public static final long SECONDS_PER_HOUR = 3600;

    /**
     * 每小时的分钟数
     */
    private static final long MINUTES_PER_HOUR = 60;

    /**
     * 每天的小时数
     */
    private static final long HOURS_PER_DAY = 24;

    /**
     * 每天的小时数
     */
    private static final int HOURS_PER_DAY_INT = 24;

    /**
     * 字符串空格
     */
    private static final String SPACE = " ";

    /**
     * 2G
     */
    private static final String NET_TYPE_2G = "2G";

    /**
     * "3G"
     */
    private static final String NET_TYPE_3G = "3G";

    /**
     * "4G"
     */
    private static final String NET_TYPE_4G = "4G";

    /**
     * 显示标准速度的受限状态列表
     */
    private static final List<ViewStatus> LIMITED_VIEW_STATUSES = Arrays.asList(ViewStatus.SLAVE_LIMIT,
            ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT, ViewStatus.CHECKPAY_RETRY_LIMITED,
            ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT, ViewStatus.CHECKPAY_LOADING_LIMIT,
            ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY, ViewStatus.SHOW_SPEED_ORDER_LOADING);

    /**
     * 格式化流量显示信息
     *
     * @param fluxData 流量值
     * @return 处理过后的流量数字、单位文本，带空格
     */
    public static String formatFlux(long fluxData) {
        // The byte count is converted to megabytes and then split by VsimUtils into a two-element
        // array: index 0 holds the number text and index 1 the unit text.
        String[] fluxValues = VsimUtils.formatFluxData(VsimUtils.bytesToMb(fluxData));
        Logger2.debug(TAG, "formatFluxData fluxValues " + fluxValues[0] + fluxValues[1]);
        // Number and unit are joined with a single space between them.
        return fluxValues[0] + SPACE + fluxValues[1];
    }

    /**
     * 格式化时长显示信息
     *
     * @param timeData 时长值秒
     * @return 格式化后的时长文本
     */
    public static String formatMinutesTime(long timeData) {
        // The seconds value is narrowed to int before conversion, so only values within int range
        // convert as given.
        int minutes = TimeCalculateUtils.minutesFromSeconds((int) timeData);
        Logger2.debug(TAG, "formatMinutesTimeData minutes:" + minutes);
        // Splits the minute count into whole hours and leftover minutes; for example, 90 minutes
        // gives hour 1 and minute 30.
        long minute = minutes % MINUTES_PER_HOUR;
        long hour = minutes / MINUTES_PER_HOUR;
        Logger2.debug(TAG, "formatMinutesTimeData minute:" + minute + " hour:" + hour);
        String timeText = "";
        // Under an hour only the minute plural is shown, so 45 minutes yields the vsim_min text
        // for 45, and 0 minutes yields it for 0.
        if (minutes < MINUTES_PER_HOUR) {
            timeText = ResourceUtils.getQuantityString(R.plurals.vsim_min,
                    NumberUtils.toInt(minute), NumberUtils.toInt(minute));
        } else if (minutes >= MINUTES_PER_HOUR) {
            // Days appear only when hours exceed 24. Exactly 24 hours (1440 to 1499 minutes) stays
            // in the hour branch, so 1450 minutes shows 24 h and 10 min.
            if (hour > HOURS_PER_DAY) {
                long hour1 = hour % HOURS_PER_DAY;
                // Leftover minutes are dropped once days are shown, and exact day multiples show
                // days alone: 2880 minutes gives hour 48 and hour1 0, so only 2 days.
                if (hour1 == 0) {
                    long day = hour / HOURS_PER_DAY;
                    timeText = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day,
                            NumberUtils.toInt(day), NumberUtils.toInt(day));
                } else {
                    // Otherwise days and the remaining hours are combined; 1500 minutes gives hour
                    // 25, day 1 and hour1 1, joined by the vsim_time_two pattern.
                    long day = hour / HOURS_PER_DAY;
                    String dayText = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day,
                            NumberUtils.toInt(day), NumberUtils.toInt(day));
                    String hourText = ResourceUtils.getQuantityString(R.plurals.vsim_h,
                            NumberUtils.toInt(hour1), NumberUtils.toInt(hour1));
                    timeText = ResourceUtils.getString(R.string.vsim_time_two, dayText, hourText);

                }
            } else {
                // With 1 to 24 hours, hours are shown and minutes are appended only when non-zero,
                // so 120 minutes gives just 2 h.
                timeText = ResourceUtils.getQuantityString(R.plurals.vsim_h,
                        NumberUtils.toInt(hour), NumberUtils.toInt(hour));
                if (minute > 0) {
                    String minText = ResourceUtils.getQuantityString(R.plurals.vsim_min,
                            NumberUtils.toInt(minute), NumberUtils.toInt(minute));
                    timeText = ResourceUtils.getString(R.string.vsim_time_two, timeText, minText);
                }
            }
        }
        return timeText;
    }

    /**
     * 格式化两位整数
     *
     * @param num 数字
     * @return 格式化后的文本
     */
    private static String formatTwoDigits(long num) {
        // Pads to at least two digits, so 7 becomes "07" while 123 stays "123"; if formatting
        // rejects the value, the plain number text is returned.
        try {
            return new DecimalFormat("00").format(num);
        } catch (IllegalArgumentException ignore) {
            return String.valueOf(num);
        }
    }

    /**
     * 获取当前的实名状态
     *
     * @return int 实名提示的id
     */
    public static int getUserAuthTipId() {
        // Default tip, used when no auth state is cached or when the user has no record.
        int realUserStringId = R.string.userauth_before_use;
        UserAuthState authState = UserAuthStateMemoryCache.getInstance().getCached();
        if (authState == null) {
            return realUserStringId;
        }
        int userAuthStatus = authState.getAuthState();
        boolean hasRecord = authState.isHasRecord();
        // Auth state 1 takes precedence over the record flag and selects the review-state tip.
        if (userAuthStatus == 1) {
            return R.string.userauth_realname_review_state;
        }
        // Any other state with an existing record selects the invalid-state tip.
        if (hasRecord) {
            realUserStringId = R.string.userauth_realname_invalid_state;
        }
        return realUserStringId;
    }

    /**
     * 获取最新激活订单
     *
     * @param result 激活订单预处理类
     * @return 更新后的激活订单预处理类
     */
    public static RecordCouponDetail resolveActivatedResult(RecordCouponDetail result) {
        // Input without a product name, including null input, is returned unchanged.
        if (result != null && !TextUtils.isEmpty(result.getProductName())) {
            String productId = null;
            String campaignId = null;
            // The product name field carries one of two ids. Source type 1 treats it as a product
            // id and any other type as a campaign id; the other id stays null for the cache
            // lookup.
            if (result.getSourceType() == 1) {
                productId = result.getProductName();
            } else {
                campaignId = result.getProductName();
            }
            CommonResult<AvailableServices> commonResult = AvailableServiceMemoryCache.getInstance().getCached();
            // With nothing cached, the input is returned as is rather than rebuilt.
            if (commonResult == null || commonResult.getData() == null) {
                Logger2.info(TAG, "commonResult is null or result is null.");
                return result;
            }
            AvailableServiceData data = AvailableServiceSelector.selectByIds(commonResult.getData(), productId,
                    campaignId);
            if (data == null) {
                return result;
            }
            // A matching cached service may replace the input with a detail built from its order
            // or coupon data.
            return pickActivatedResult(data, result);
        }
        return result;
    }

    /**
     * 根据可用服务的类型生成对应的激活订单预处理类
     *
     * @param data   可用服务
     * @param result 原激活订单预处理类
     * @return 更新后的激活订单预处理类
     */
    private static RecordCouponDetail pickActivatedResult(AvailableServiceData data, RecordCouponDetail result) {
        if (data == null) {
            return result;
        }
        // Services matching type 1 or 2 keep the caller's detail; these checks run before the
        // getType comparisons.
        if (data.isOfType(2) || data.isOfType(1)) {
            return result;
        }
        // Type 4 rebuilds the detail from the coupon held in the order info; a missing coupon
        // keeps the original.
        if (data.getType() == 4) {
            ActivatedCoupon activatedCoupon = data.getOrderInfo();
            if (activatedCoupon == null) {
                Logger2.error(TAG, "the activatedCoupon is null.");
                return result;
            }
            return new RecordCouponDetail(activatedCoupon);
        } else if (data.getType() == 3) {
            ActivatedOrder activatedOrder = data.getProductInfo();
            if (activatedOrder == null) {
                Logger2.error(TAG, "the activatedOrder is null.");
                return result;
            }
            return new RecordCouponDetail(activatedOrder);
        }
        return result;
    }

    /**
     * 获取连接速度显示文本，受限状态显示标准速度，2G/3G显示本地速度，其余显示高速
     *
     * @param accessTec 接入的网络类型
     * @param info      用户权益信息
     * @return 连接速度的文本
     */
    public static String getConnectSpeedText(String accessTec, VSimUsingInfo info) {
        // Limited statuses override the access technology, so a 4G connection in SLAVE_LIMIT still
        // shows standard speed. info must be non-null because its status is read first.
        if (LIMITED_VIEW_STATUSES.contains(info.getStatus())) {
            return ResourceUtils.getString(R.string.vsim_connect_standard_speed);
        }
        String connectSpeedText = ResourceUtils.getString(R.string.vsim_connect_high_speed);
        // Only the exact strings "2G" and "3G" select local speed; "4G", null or any other value
        // falls through to high speed.
        if (NET_TYPE_2G.equals(accessTec) || NET_TYPE_3G.equals(accessTec)) {
            connectSpeedText = ResourceUtils.getString(R.string.vsim_connect_local_speed);
        }
        Logger2.debug(TAG, "netType:" + connectSpeedText);
        return connectSpeedText;
    }

    /**
     * 获取已使用时长文本
     *
     * @param cycle    结算周期
     * @param timeLeft 剩余时长
     * @return 已使用时长的文本
     */
    public static String getUsedTimeText(long cycle, long timeLeft) {
        Logger2.info(TAG, "getUsedTime, cycle: " + cycle + ", left: " + timeLeft);
        // Used time is the part of the current cycle already consumed: the cycle minus the
        // remainder of the time left. With cycle 86400 and 90000 left, the remainder is 3600, so
        // 82800 seconds are used.
        long remainder = timeLeft % cycle;
        // A non-zero exact multiple of the cycle is treated as a fresh cycle, so zero used time is
        // shown. A timeLeft of 0 instead gives remainder 0 and shows the full cycle.
        if (timeLeft != 0 && remainder == 0) {
            return formatMinutesTime(0);
        }
        return formatMinutesTime(cycle - remainder);
    }

    /**
     * 缓存的行程中是否有用户正在使用的产品
     *
     * @return 是否有正在使用的产品
     */
    private static boolean isLoadingProduct() {
        // Walks the cached travel info, then each travel's order items, then each order's service
        // data. Null or empty levels are skipped, and it returns true at the first service the
        // user is using.
        List<ComposeTravelInfo> travelInfoList = TravelsAvailableGetter.getFromCache();
        if (CollectionUtils.isCollectionEmpty(travelInfoList)) {
            Logger2.info(TAG, "isLoadingProduct travelInfoList is null.");
            return false;
        }
        for (ComposeTravelInfo travelInfo : travelInfoList) {
            if (travelInfo == null) {
                Logger2.info(TAG, "isLoadingProduct travelInfo is null.");
                continue;
            }
            List<BaseExpandItem> orderInfoList = travelInfo.getOrderInfoList();
            if (CollectionUtils.isCollectionEmpty(orderInfoList)) {
                Logger2.info(TAG, "isLoadingProduct orderInfoList is null.");
                continue;
            }
            for (BaseExpandItem baseInfo : orderInfoList) {
                if (baseInfo == null) {
                    Logger2.info(TAG, "isLoadingProduct item is null.");
                    continue;
                }
                // Items for which the cast to TravelTrafficOrderInfo yields null are skipped.
                TravelTrafficOrderInfo orderInfo = ClassCastUtils.cast(baseInfo, TravelTrafficOrderInfo.class);
                if (orderInfo == null) {
                    Logger2.info(TAG, "isLoadingProduct cast result is null.");
                    continue;
                }
                List<AvailableServiceData> dataList = orderInfo.getAvailableServiceDatas();
                if (CollectionUtils.isCollectionEmpty(dataList)) {
                    Logger2.info(TAG, "isLoadingProduct dataList is null.");
                    continue;
                }
                for (AvailableServiceData serviceData : dataList) {
                    if (serviceData.isUserUsing()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 海外行程中是否有预加载或用户正在使用的产品
     *
     * @return 是否有预加载或正在使用的产品
     */
    private static boolean isLoadingOverSeaProduct() {
        // Routes are derived from the cached services. The first non-null item that is preloading,
        // or whose service is in use, returns true.
        AvailableServices availableServices = AvailableServiceMemoryCache.getInstance().getCachedServices();
        List<OverSeaTravelItem> overSeaItems = VehicleRouteProvider.get().queryRoutes(availableServices);
        if (CollectionUtils.isCollectionEmpty(overSeaItems)) {
            Logger2.info(TAG, "isLoadingOverSeaProduct list is null.");
            return false;
        }
        for (OverSeaTravelItem overSeaTravelItem : overSeaItems) {
            if (overSeaTravelItem == null) {
                Logger2.info(TAG, "isLoadingOverSeaProduct overSeaTravelItem is null.");
                continue;
            }
            // A preloading item counts as loading before its service data is examined, even when
            // that data is null.
            if (overSeaTravelItem.isPreload()) {
                Logger2.info(TAG, "isLoadingOverSeaProduct isPreload.");
                return true;
            }
            AvailableServiceData data = overSeaTravelItem.getAvailableServiceData();
            if (data == null) {
                Logger2.info(TAG, "isLoadingOverSeaProduct availableServiceData is null.");
                continue;
            }
            if (!data.isUserUsing()) {
                continue;
            }
            Logger2.info(TAG, "isLoadingOverSeaProduct isUserUsing.");
            return true;
        }
        return false;
    }

    /**
     * 判断是否有loading状态的产品
     *
     * @return 是否有loading状态的产品
     */
    public static boolean isLoading() {
        // In-China contexts check the cached travel orders; otherwise the overseas routes built
        // from cached services are checked.
        if (VSimContext.getInstance().isChina()) {
            return isLoadingProduct();
        } else {
            return isLoadingOverSeaProduct();
        }
    }

    /**
     * 判断剩余时长是否超过24H
     *
     * @param cycle    结算周期
     * @param timeLeft 剩余时长
     * @return 判断结果
     */
    public static boolean isMoreThan24H(long cycle, long timeLeft) {
        Logger2.info(TAG, "isMoreThen24H, cycle: " + cycle + ", left: " + timeLeft);
        // Uses the same cycle remainder as getUsedTimeText but compares the used part against 1440
        // minutes. A non-zero exact multiple returns false; with cycle 90000 and 100 left, 89900
        // seconds count as used, which is above 24 hours.
        long remainder = timeLeft % cycle;
        if (timeLeft != 0 && remainder == 0) {
            return false;
        }
        long mins = cycle - remainder;
        int minutes = TimeCalculateUtils.minutesFromSeconds((int) mins);
        Logger2.debug(TAG, "isMoreThen24H minutes:" + minutes);
        // The comparison is strict, so exactly 1440 minutes is not more than 24 hours.
        return minutes > HOURS_PER_DAY * MINUTES_PER_HOUR;
    }

    /**
     * 跳转到下单确认页
     *
     * @param compPage 传给下单确认页的参数
     */
    public static void jumpOrderConfirm(String compPage) {
        // Requests the current service with the purchase-click source. The jump happens only
        // inside the callback, after the lookup completes.
        AvailableServiceManager.getInstance()
                .getCurrentService(GetAvailableServiceFromType.FROM_TYPE_AIDL_PURCHASE_CLICK.getValue())
                .subscribe(new MainThreadCallback<AvailableServiceData>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<AvailableServiceData> result) {
                        // A null result or any non-zero code ends the flow without launching.
                        if (result == null || result.getCode() != 0) {
                            Logger2.warn(TAG, "jumpOrderConfirmActivity result is null.");
                            return;
                        }
                        String campaignId = null;
                        String productId;
                        AvailableServiceData data = result.getResult();
                        // Without service data, the pid comes from the vSIM subscription's profile
                        // and no campaign id is sent.
                        if (data == null) {
                            Logger2.info(TAG, "jumpOrderConfirmActivity data is null.");
                            VsimSubscription vsimSubscription = VSimManager2.getApi().getVsimSubscription();
                            if (vsimSubscription == null) {
                                Logger2.warn(TAG, "vSimInfo is null.");
                                return;
                            }
                            VsimProfile slave = vsimSubscription.getVsimProfile();
                            if (slave == null) {
                                Logger2.warn(TAG, "slave is null");
                                return;
                            }
                            productId = slave.getPid();
                        } else {
                            Logger2.info(TAG, "jumpOrderConfirmActivity data isn't null.");
                            // With service data, the pid comes from the activated product, and the
                            // campaign id comes from its discount when one exists.
                            ActivatedOrder activatedOrder = data.getProductInfo();
                            Product2 activatedProduct = activatedOrder == null ? null : activatedOrder.getProduct();
                            if (activatedProduct == null) {
                                Logger2.warn(TAG, "jumpOrderConfirmActivity product is null.");
                                return;
                            }
                            productId = activatedProduct.getProductId();
                            final ProductDiscount discount = activatedProduct.getDiscount();
                            if (discount != null) {
                                campaignId = discount.getCampaignId();
                            }
                        }
                        // A pid of null from either source stops the jump. The mcc from ClientInfoProvider is
                        // used as both the a0 and X parameter.
                        if (productId == null) {
                            Logger2.warn(TAG, "jumpOrderConfirmActivity pid is null.");
                            return;
                        }
                        String mcc = ClientInfoProvider.get().getAppVersion();
                        // Launches from the base activity a single-count BOOK order with
                        // gotoDetail and needStart set, fromWhere "15", and compPage passed as the
                        // current page child.
                        Launcher.of(ActivityStack.getBaseActivity())
                                .target(new OrderParams()
                                        .setPid(productId)
                                        .setMcc(mcc)
                                        .setImportMcc(mcc)
                                        .setFromWhere("15")
                                        .setCampaignId(campaignId)
                                        .setGotoDetail(true)
                                        .setCount((Integer) 1)
                                        .setOrderType(OrderType.BOOK)
                                        .setNeedStart((Integer) 1)
                                        .setCurrentPageChild(compPage))
                                .launch();
                    }
                });
    }

    /**
     * 超过24h的弹窗
     *
     * @param anchor   为显示的目标view
     * @param isUseNew 是否是新的样式
     * @return SimplePopWindow
     */
    public static SimplePopWindow showUsedMoreThan24HTip(View anchor, boolean isUseNew) {
        // The layout root is cast to EmuiBubbleLayout, so the popup layout must have that view as
        // its root.
        EmuiBubbleLayout contentView = (EmuiBubbleLayout) ViewUtils2.inflateView(R.layout.popwindow_used_more_24h_tip);
        TextView view = ViewUtils2.findViewOfType(contentView, R.id.pay_after_use_pop_window_text, TextView.class);
        if (view != null) {
            // Caps the tip text at the screen width minus a fixed margin dimension so the bubble
            // fits on screen.
            view.setMaxWidth(ScreenUtils.getScreenWidth(true)
                    - ResourceUtils.getDimensionPixelSize(R.dimen.hotpot_pop_width_minus_value));
        }
        // The tip string is formatted with 24 as its hour argument.
        ViewUtils2.setTextSequence(view,
                ResourceUtils.getString(R.string.pay_after_use_more_24h_tip, HOURS_PER_DAY_INT));
        if (isUseNew) {
            // The new style moves the bubble arrow to the edge-margin position.
            contentView.setArrowPosition(ResourceUtils.getDimensionPixelSize(R.dimen.hotpot_pop_margin_edge));
        }
        // The popup shows below the anchor with a 4 dp offset, takes focus and touches, and reacts
        // to touches outside it.
        SimplePopWindow popWindow = new SimplePopWindow()
                .setAnchor(SimplePopWindow.Anchor.BELOW)
                .setContentView(contentView)
                .setFocusable(true)
                .setTouchable(true)
                .setBelowOffset(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp))
                .setOutsideTouchable(true);
        int[] anchorLocationInRoot = new int[2];
        // The anchor's x position in its window feeds the old-style horizontal offset below.
        anchor.getLocationInWindow(anchorLocationInRoot);
        int screenWidth = ScreenUtils.getScreenWidth(true);
        // Right-to-left layouts use direction 1 and a fixed RTL edge offset; the anchor position
        // is not used in that case.
        if (FrameworkUtils.isRtl()) {
            popWindow.setLayoutDirection(1);
            popWindow.setLtrOffsetX(
                    ResourceUtils.getDimensionPixelSize(R.dimen.hotpot_pop_margin_edge_rtl));
        } else {
            popWindow.setLayoutDirection(2);
            // Left-to-right layouts use a fixed 32 dp offset in the new style. The old style
            // measures from the anchor's left edge to the screen's right edge, minus the margin:
            // width 1080, anchor x 900 and margin 24 give 156.
            popWindow.setRtlOffsetX(isUseNew
                    ? ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_32_dp)
                    : (screenWidth - anchorLocationInRoot[0]
                    - ResourceUtils.getDimensionPixelSize(R.dimen.hotpot_pop_margin_edge)));
        }
        // The popup is shown only after anchor, offsets and direction are set, and it is returned
        // so the caller can dismiss it.
        popWindow.show3(anchor);
        return popWindow;
    }

}
