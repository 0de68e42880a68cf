/*
 * Static helpers for virtual SIM list cards. They check whether any travel order currently has a
 * selected available service, and turn minute counts and flux values into display text. They also
 * swap a coupon or order record for one built from the cached available service, and open the
 * order confirmation screen once an asynchronous available-service lookup finishes. No method
 * keeps state between calls; each reads the travel getter, the available-service memory cache or
 * the VSim singleton when it runs. fillCouponDetail hands the matched service to
 * chooseCouponDetail, and formatMinutesTime relies on formatTwoDigits for zero padding.
 */
package com.huawei.hiskytone.widget.vsimview;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ActivatedCoupon;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.memory.AvailableServiceMemoryCache;
import com.huawei.android.vsim.memory.AvailableServiceSelector;
import com.huawei.android.vsim.memory.TravelsAvailableGetter;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.contants.OrderType;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NumberUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;
import com.huawei.skytone.support.data.model.compose.TravelTrafficOrderInfo;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 卡片列表辅助类
 *
 */
public class ListCardHelper {
    private static final String TAG = "ListCardHelper";

    private static final List<ViewStatus> limitedStatuses = Arrays.asList(
            ViewStatus.SLAVE_LIMIT, ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT,
            ViewStatus.CHECKPAY_RETRY_LIMITED, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT,
            ViewStatus.CHECKPAY_LOADING_LIMIT, ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY,
            ViewStatus.SHOW_SPEED_ORDER_LOADING);

    /**
     * 判断当前是否正在请求产品服务
     *
     * @return 是否请求产品服务
     */
    public static boolean isLoadingProduct() {
        // Travel infos are fetched fresh on every call, so the answer reflects the getter's state
        // at that moment; an empty or null list means nothing is loading.
        List<ComposeTravelInfo> travelInfoList = TravelsAvailableGetter.getValidTravelInfos();
        if (ArrayUtils.isEmpty(travelInfoList)) {
            Logger.info(TAG, "isLoadingProduct travelInfoList is null.");
            return false;
        }
        // Walks travel info, then its order items, then each item's service data; a null or empty
        // entry at any level only skips that entry, so one bad travel does not hide a selected
        // service in another.
        for (ComposeTravelInfo travelInfo : travelInfoList) {
            if (travelInfo == null) {
                Logger.info(TAG, "isLoadingProduct travelInfo is null.");
                continue;
            }
            List<BaseExpandItem> orderInfoList = travelInfo.getOrderInfoList();
            if (ArrayUtils.isEmpty(orderInfoList)) {
                Logger.info(TAG, "isLoadingProduct orderInfoList is null.");
                continue;
            }
            for (BaseExpandItem item: orderInfoList) {
                if (item == null) {
                    Logger.info(TAG, "isLoadingProduct item is null.");
                    continue;
                }
                // Items are only examined if the cast yields a TravelTrafficOrderInfo; a null cast
                // result is skipped like a null item.
                TravelTrafficOrderInfo result = ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);
                if (result == null) {
                    Logger.info(TAG, "isLoadingProduct cast result is null.");
                    continue;
                }
                List<AvailableServiceData> dataList = result.getAvailableServiceDatas();
                if (ArrayUtils.isEmpty(dataList)) {
                    Logger.info(TAG, "isLoadingProduct dataList is null.");
                    continue;
                }
                // Returns on the first selected service found, so the order of travels and items
                // does not change the result.
                for (AvailableServiceData availableServiceData : dataList) {
                    if (availableServiceData.isSelected()) {
                        return true;
                    }
                }
            }
        }
        // Also reached when services exist but none is selected.
        return false;
    }

    /**
     * 将时长格式化为天、小时、分钟的显示文本
     * @param flux 时长
     * @return 时长显示文本
     */
    public static String formatMinutesTime(long flux) {
        // 转换为分钟
        int minutes = TimeCalculateUtils.toMinutes((int) flux);
        Logger.buildHeader(TAG, "formatMinutesTimeData minutes:" + minutes);
        // Splits the total into whole hours and leftover minutes; for example 90 minutes gives
        // hour 1 and minute 30, which the under-a-day branch renders as "01 <h> 30 <min>".
        long minute = minutes % 60;
        long hour = minutes / 60;
        Logger.buildHeader(TAG, "formatMinutesTimeData minute:" + minute + " hour:" + hour);
        String result = "";
        // Under an hour the minute count is printed without padding, so 45 becomes "45 <min>".
        if (minutes < 60) {
            // The plural string is picked by the count and trimmed so the number can be joined to
            // it with exactly one space.
            String minuteText = ResUtils.getQuantityString2(R.plurals.skytone_vsim_min
                    , NumberUtils.toInt(minute), "").trim();
            result = minutes + " " + minuteText;
        } else if (minutes >= 60) {
            // From 24 hours up only days and hours are shown and leftover minutes are dropped; for
            // example 1505 minutes gives hour 25, so day 1 and hourLeft 1, rendered "1 <day> 01
            // <h>".
            if (hour >= 24) {
                long hourLeft = hour % 24;
                // An exact multiple of a day shows days alone, so 1440 minutes becomes "1 <day>".
                if (hourLeft == 0) {
                    long day = hour / 24;
                    String dayText = ResUtils.getQuantityString2(R.plurals.skytone_vsim_day
                            , NumberUtils.toInt(day), "").trim();
                    result = day + " " + dayText;
                } else {
                    long day = hour / 24;
                    String dayText = ResUtils.getQuantityString2(R.plurals.skytone_vsim_day
                            , NumberUtils.toInt(day), "").trim();
                    String hourText = ResUtils.getQuantityString2(R.plurals.skytone_vsim_h
                            , NumberUtils.toInt(hourLeft), "").trim();
                    String dayAndHour = day + " " + dayText + " " + formatTwoDigits(hourLeft) + " " + hourText;
                    result = dayAndHour;
                }
            } else {
                String hourText = ResUtils.getQuantityString2(R.plurals.skytone_vsim_h
                        , NumberUtils.toInt(hour), "").trim();
                String minuteText = ResUtils.getQuantityString2(R.plurals.skytone_vsim_min
                        , NumberUtils.toInt(minute), "").trim();
                String hourDisplayBlock = formatTwoDigits(hour) + " " + hourText;
                String minuteDisplayBlock = formatTwoDigits(minute) + " " + minuteText;
                String hourAndMinute = hourDisplayBlock + " " + minuteDisplayBlock;
                result = hourAndMinute;
            }
        }
        return result;
    }

    /**
     * Pads to at least two digits, so 5 becomes "05" while 123 stays "123"; if the formatter
     * throws IllegalArgumentException, the plain number is returned instead.
     */
    private static String formatTwoDigits(long timeVal) {
        try {
            return new DecimalFormat("00").format(timeVal);
        } catch (IllegalArgumentException e) {
            return String.valueOf(timeVal);
        }
    }

    /**
     * 根据流量值计算页面显示流量大小
     * @param fluxData 流量值
     * @return 流量显示文本
     */
    public static String formatFluxData(long fluxData) {
        // The flux value is first converted to text and then split; index 0 and index 1 of the
        // split are joined with a space, so the split must return at least two parts.
        String flux = VsimUtils.getFluxData(fluxData);
        String[] fluxValues = VsimUtils.splitFluxData(flux);
        Logger.buildHeader(TAG, "formatFluxData fluxValues " + fluxValues[0]
                + fluxValues[1]);
        String fluxShow = fluxValues[0] + " " + fluxValues[1];
        return fluxShow;
    }

    /**
     * 根据缓存的可用服务设置couponDetail
     * @param couponDetailData 优惠券详情
     * @return 优惠券详情
     */
    public static RecordCouponDetailData fillCouponDetail(RecordCouponDetailData couponDetailData) {
        // A null record or an empty code cannot be matched to a service, so the input is returned
        // as is.
        if (couponDetailData == null || TextUtils.isEmpty(couponDetailData.getCouponCode())) {
            // 返回默认值
            return couponDetailData;
        }
        String couponCode = null;
        String orderCode = null;
        // Record type 1 sends the code to the selector as a coupon code; any other type sends it
        // as an order code, and the unused one stays null.
        if (couponDetailData.getRecordType() == 1) {
            couponCode = couponDetailData.getCouponCode();
        } else {
            orderCode = couponDetailData.getCouponCode();
        }
        // The cached value is cast without a check to a result holding AvailableServices; with no
        // cached value or no data, the record is returned unchanged rather than a fresh lookup
        // being made.
        CommonResult<AvailableServices> commonResult = (CommonResult<AvailableServices>) AvailableServiceMemoryCache
                .getInstance().getCachedValue();
        if (null == commonResult || null == commonResult.getData()) {
            Logger.info(TAG, "commonResult is null or result is null.");
            return couponDetailData;
        }
        // A null selection means no cached service matches the code, and the caller gets its own
        // record back.
        AvailableServiceData data =
                AvailableServiceSelector.selectForSlave(commonResult.getData(), couponCode, orderCode);
        if (data == null) {
            // 没有对应的服务，返回默认值
            return couponDetailData;
        }
        RecordCouponDetailData couponDetail = chooseCouponDetail(data, couponDetailData);
        return couponDetail;
    }

    /**
     * 判断优惠券类型
     * @param serviceData 服务数据
     * @param defCouponDetail 默认优惠券信息
     * @return 优惠券
     */
    private static RecordCouponDetailData chooseCouponDetail(
            AvailableServiceData serviceData, RecordCouponDetailData defCouponDetail) {
        if (serviceData == null) {
            return defCouponDetail;
        }
        // Starts from the given record, so any service type not handled below (not 1, 2, 3 or 4)
        // also returns it unchanged.
        RecordCouponDetailData couponDetailData = defCouponDetail;
        // Types 1 and 2 keep the given record; only types 4 and 3 get a new one built from the
        // service's activated coupon or order.
        if (serviceData.isOfType(2)
                || serviceData.isOfType(1)) {
            couponDetailData = defCouponDetail;
        } else if (serviceData.getType() == 4) {
            ActivatedCoupon activatedCoupon = serviceData.getActivatedCoupon();
            if (activatedCoupon == null) {

                // When the type says coupon but none is attached, the given record is returned
                // instead of building one from null.
                Logger.error(TAG, "the activatedCoupon is null.");
                return defCouponDetail;
            }
            couponDetailData = new RecordCouponDetailData(activatedCoupon);
        } else if (serviceData.getType() == 3) {
            ActivatedOrder activatedOrder = serviceData.getActivatedOrder();
            if (activatedOrder == null) {
                // The same fallback as the coupon case, for a type 3 service with no activated
                // order.
                Logger.error(TAG, "the activatedOrder is null.");
                return defCouponDetail;
            }
            couponDetailData = new RecordCouponDetailData(activatedOrder);
        }
        return couponDetailData;
    }

    /**
     * 跳转到订单确认页面
     */
    public static void jumpToOrderConfirm() {
        // The lookup runs asynchronously, tagged as coming from a purchase click; everything below
        // runs later in the consumer, so this method returns before any navigation happens.
        AvailableServiceManager.getInstance().getAvailableServiceData(
                GetAvailableServiceFromType.FROM_TYPE_AIDL_PURCHASE_CLICK.getValue())
                .addConsumer(new ConsumerEx<AvailableServiceData>() {
                    @Override
                    public void onResult2(Promise.Result<AvailableServiceData> result) {
                        // A null result or any non-zero code ends the flow with only a warning,
                        // and no page is opened.
                        if (result == null || result.getCode() != 0) {
                            Logger.warn(TAG, "jumpOrderConfirmActivity result is null.");
                            return;
                        }
                        AvailableServiceData data = result.getData();
                        String pid;
                        String campaignID = null;
                        // 如果无可用服务数据，pid从vsimInfo中获取
                        if (data == null) {
                            Logger.info(TAG, "jumpOrderConfirmActivity data is null.");
                            // VSim is initialised before its instance is read; the same call is
                            // repeated below because the other branch never reaches this one.
                            VSim.init();
                            VSimInfo vSimInfo = VSim.getInstance().getVSimInfo();
                            if (vSimInfo == null) {
                                Logger.warn(TAG, "vSimInfo is null.");
                                return;
                            }
                            // Without available-service data the product id comes from the slave
                            // info, and no campaign id is set.
                            SlaveInfo slave = vSimInfo.getSlaveInfo();
                            if (slave == null) {
                                Logger.warn(TAG, "slave is null");
                                return;
                            }
                            pid = slave.getPid();
                            // 如果可用服务数据不为空，pid从data中获取
                        } else {
                            Logger.info(TAG, "jumpOrderConfirmActivity data isn't null.");
                            // With data, the product id is read from the activated order's
                            // product; a missing order or product stops the jump.
                            ActivatedOrder order = data.getActivatedOrder();
                            if (order == null) {
                                Logger.warn(TAG, "jumpOrderConfirmActivity order is null.");
                                return;
                            }
                            Product product = order.getProduct();
                            if (product == null) {
                                Logger.warn(TAG, "jumpOrderConfirmActivity product is null.");
                                return;
                            }
                            pid = product.getId();
                            // campaignID从产品的优惠信息中获取
                            ProductDiscount discount = product.getDiscount();
                            // The campaign id is only filled when the product has a discount,
                            // otherwise the extra is null.
                            if (discount != null) {
                                campaignID = discount.getCampaignId();
                            }
                        }
                        // A product id is required by the confirmation page, so a null id from
                        // either branch stops here.
                        if (pid == null) {
                            Logger.warn(TAG, "jumpOrderConfirmActivity pid is null.");
                            return;
                        }
                        VSim.init();
                        // The same MCC is passed under both the mcc and importMcc keys.
                        String mcc = VSim.getInstance().getMcc();
                        Intent intent = new Intent();
                        intent.putExtra("pid", pid);
                        intent.putExtra("mcc", mcc);
                        intent.putExtra("importMcc", mcc);
                        intent.putExtra("from_where", "15");
                        intent.putExtra("campaignID", campaignID);
                        intent.putExtra("goto_detail", true);
                        intent.putExtra("count", 1);
                        intent.putExtra("orderType", OrderType.BOOK);
                        intent.putExtra("needStart", 1);
                        // The current activity serves as the launch context; if it is not valid,
                        // nothing is started and the event is only logged.
                        BaseActivity activity = BaseActivity.getCurrentActivity();
                        if (BaseActivity.isActivityValid(activity)) {
                            intent.setClass(activity, OrderConfirmActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Logger.buildHeader(TAG, "jumpOrderConfirmActivity, context is null.");
                        }
                    }
                });
    }
}
