/*
 * Shared logic for views shown while a VSim is in use. It maps display statuses to tip texts,
 * decides whether a service record is still valid and covers the current MCC, builds that record
 * from available service data, and wires buttons and a payment-timeout dialog to the VSim helper
 * and pay-check calls. checkCurrentArea first asks CoverageManager for the area's coverage state
 * and only then runs getValidCode, which checks the time window before the coverage list. Each
 * instance holds its own helper, page tag and dialog.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.view.View;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.controller.impl.pay.CheckPayLogic;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.PayLogInfo;
import com.huawei.hiskytone.ui.AccelerateProducts;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewUsingHelper;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VSim默认使用界面显示适配器
 *
 */
public abstract class VSimUsingViewAdapter extends
        StatusViewAdapter<VSimUsingInfo> {

    private static final String TAG = "VSimUsingViewAdapter";

    /**
     * Returned by getValidCode when the order or coupon object that the source type needs is
     * absent; it has the same value as ValidateCode.CODE_ERROR_VALUE.
     */
    private static final int CODE_ERROR = -1;

    /**
     * Payment-timeout dialog. It is kept so a second call while it is showing does not open
     * another one, and so dismissDialog can close it.
     */
    private SimpleDialog2 mDialog = null;

    /**
     * Fixed tip text per status, read by getStatusText for the statuses it does not handle itself.
     * The strings are resolved once, when the adapter is created, and a status without an entry
     * yields null.
     */
    private final Map<ViewStatus, String> mStatusText = new HashMap<ViewStatus, String>() {
        {
            put(ViewStatus.OPENING, ResourceUtils.getString(
                    R.string.vsim_opening_new));
            put(ViewStatus.CLOSING, ResourceUtils.getString(
                    R.string.vsim_closing_restored_sim));
            put(ViewStatus.MASTER_REGISTERING, ResourceUtils.getString(
                    R.string.vsim_searchnet_search_master_registering));
            put(ViewStatus.MASTER_NORMAL, ResourceUtils.getString(
                    R.string.vsim_searchnet_search_slave_loading));
            put(ViewStatus.SLAVE_REGISTERING, ResourceUtils.getString(
                    R.string.vsim_searchnet_search_slave_registering));
            put(ViewStatus.CHECKPAY_LOADING_NORMAL, ResourceUtils.getString(
                    R.string.vsim_paying_tip));
        }
    };

    /**
     * Per-adapter helper that enables and closes the VSim; the retry, clear, close and
     * close-button paths all end in its onCloseClick.
     */
    private final VSimViewUsingHelper mHelper = new VSimViewUsingHelper();

    /**
     * Sent with each enable request; it stays null until setPageTag is called.
     */
    private String mPageTag;

    /**
     * 校验码定义
     *
     */
    public interface ValidateCode {
        /**
         * 默认值
         */
        int CODE_ERROR_VALUE = -1;

        /**
         * 当前MCC在VSim的支持范围内且该套餐已经生效
         */
        int CODE_VALID = 10000;

        /**
         * 当前MCC*不在*套餐支持范围内
         */
        int CODE_UNSUPPORTED = 10001;

        /**
         * 当前套餐*无效*,这里会报错，但是不一定是套餐额度到期
         */
        int CODE_EXPIRED = 10002;
    }

    public VSimUsingViewAdapter(ViewStatus ... statuses) {
        super(statuses);
    }

    /**
     * 判断当前服务信息是否有效
     *
     * @param info
     *            当前服务信息
     * @param mcc
     *            当前mcc
     * @return 签约信息有效程度
     */
    protected static int getValidCode(RecordCouponDetail info, String mcc) {
        // Picks the end time by source type: 4 reads the activated order, 2 reads the activation
        // coupon, and 1, 3 and 5 use the record's own validity window. Any other type leaves
        // validStatus false and so returns CODE_EXPIRED.
        int type = info.getSourceType();
        Logger2.info(TAG, "getAvailableValid type: " + type);

        // 验证是否在有效期内
        boolean validStatus = false;
        if (type == 4) {
            ActivatedOrder activatedOrder = info.getActivatedOrder();
            if (activatedOrder == null) {
                Logger2.warn(TAG, "getAvailableValid activatedOrder is null");
                return CODE_ERROR;
            }
            long endTime = DateUtils.parseTimestamp(activatedOrder.getEndTime());
            validStatus = isDataValid(endTime);
        } else if (type == 2) {
            ActivatedCoupon activatedCoupon = info.getActivationInfo();
            if (activatedCoupon == null) {
                Logger2.warn(TAG, "getAvailableValid activatedCoupon is null");
                return CODE_ERROR;
            }
            long endTime = DateUtils.parseTimestamp(activatedCoupon
                    .getEndTime());
            validStatus = isDataValid(endTime);
        } else if (type == 1 || type == 3 || type == 5) {
            validStatus = isUsableWithTime(info);
        }
        Logger2.info(TAG, "validStatus: " + validStatus);
        // Time is checked before coverage, so an expired record returns CODE_EXPIRED even when the
        // MCC lies outside its coverage.
        if (!validStatus) {
            return ValidateCode.CODE_EXPIRED;
        }
        boolean isEffectMcc = isMccSupported(info.getCoverage(), mcc);
        return (isEffectMcc ? ValidateCode.CODE_VALID : ValidateCode.CODE_UNSUPPORTED);
    }

    private static boolean isUsableWithTime(RecordCouponDetail serviceInfo) {
        // Only TIME_USABLE counts; a record that has not started yet is treated the same as an
        // expired one.
        int validStatus = getTimeState(serviceInfo);
        Logger2.info(TAG, "getUseAbleWithTime validStatus: " + validStatus);
        return validStatus == TimeState.TIME_USABLE;
    }

    private static int getTimeState(RecordCouponDetail serviceInfo) {
        // A null record is reported as expired rather than failing.
        if (serviceInfo == null) {
            return TimeState.TIME_EXPIRED;
        }
        // 当前时间
        final long systemTime = System.currentTimeMillis();

        // 套餐的开始时间戳
        final long startStamp = DateUtils.parseTimestamp(serviceInfo
                .getValidFrom());

        // 套餐的结束时间戳
        final long endStamp = DateUtils.parseTimestamp(serviceInfo.getValidTo());

        // For a one-day period only the end matters. Example: valid from 10:00 to 12:00, now 9:00,
        // gives TIME_USABLE here, while any other period length gives TIME_NOT_STARTED.
        if (serviceInfo.getValidDays() == 1) {
            // 周期为1时只判断结束时间
            if (systemTime < endStamp) {
                return TimeState.TIME_USABLE;
            } else {
                return TimeState.TIME_EXPIRED;
            }
        }

        // 在生效期内
        if (systemTime >= startStamp && systemTime < endStamp) {
            return TimeState.TIME_USABLE;
        }

        // 还未开始
        if (systemTime < startStamp) {
            return TimeState.TIME_NOT_STARTED;
        }

        // 超过结束时间,不可用
        return TimeState.TIME_EXPIRED;
    }

    private static boolean isDataValid(long endTime) {
        // 当前时间
        long currentTime = System.currentTimeMillis();
        Logger2.info(TAG, "isDataValid endTime: " + endTime
                + ", currentTime: "
                + currentTime);
        // Strict comparison: at the exact end millisecond the service is already invalid.
        return currentTime < endTime;
    }

    /**
     * 是否在VSim的服务范围
     *
     * @param coverages VSim支持的覆盖范围
     * @param mcc 当前MCC
     * @return 是否在范围内
     */
    public static boolean isMccSupported(List<Coverage> coverages, String mcc) {
        // Runs before the mcc check, so a missing coverage list means unsupported even when mcc is
        // empty.
        if (CollectionUtils.isCollectionEmpty(coverages)) {
            Logger2.info(TAG, "isSupportExe getCoverages() coverages is null.");
            return false;
        }
        // An empty mcc counts as supported, provided at least one coverage entry exists.
        if (StringUtils3.isEmpty(mcc)) {
            Logger2.debug(TAG, "isSupportExe mcc is null");
            return true;
        }
        // Returns true on the first country, in any coverage, whose isMccMatch accepts mcc;
        // coverages without countries and null country entries are skipped.
        for (Coverage coverage : coverages) {
            List<Coverage.CountryInfo> countries = coverage.getCountries();
            if (CollectionUtils.isCollectionEmpty(countries)) {
                continue;
            }
            for (Coverage.CountryInfo countryInfo : countries) {
                if ((countryInfo != null) && countryInfo.isMccMatch(mcc)) {
                    Logger2.debug(TAG, "isSupportExe true");
                    return true;
                }
            }
        }
        Logger2.info(TAG, "isSupportExe else return false");
        return false;
    }

    private void clearHelper(View view) {
        // Same effect as clearState and closeVSim: it asks the helper to close.
        mHelper.onCloseClick();
    }

    protected void clearState() {
        mHelper.onCloseClick();
    }

    protected String getLoadingText(ViewStatus status) {
        // SHOW_SPEED_ORDER_LOADING and CHECKPAY_LOADING_LIMIT have their own texts; every other
        // status, null included, falls back to the paying tip.
        return (status == ViewStatus.SHOW_SPEED_ORDER_LOADING
                ? ResourceUtils.getString(R.string.vsim_loading_text)
                : (status == ViewStatus.CHECKPAY_LOADING_LIMIT
                        ? ResourceUtils.getString(R.string.vsim_load_speed)
                        : ResourceUtils
                                .getString(R.string.vsim_paying_pay_tip)));
    }

    protected String getStatusText(ViewStatus status, VSimUsingInfo info) {
        String text;
        // Both loading statuses share one text without a card number; the enable count is only
        // logged.
        if (status == ViewStatus.LOADING_MASTER
                || status == ViewStatus.LOADING_SLAVE) {
            // 取消文案中的卡号
            text = ResourceUtils.getString(R.string.loading_sim_card_no_number);
            Logger2.info(TAG,
                    "getOpeningContent enableVSimTime: "
                            + info.getEnableVSimCount());
        } else if (status == ViewStatus.SLAVE_REGISTERING) {
            // The slave-registering text changes once the controller reports that registration has
            // run past two minutes.
            if (VSimController.getInstance().isRegisteAfterTwoMinutes()) {
                text = ResourceUtils.getString(
                        R.string.registe_after_two_minutes);
            } else {
                text = ResourceUtils.getString(
                        R.string.vsim_searchnet_search_slave_registering);
            }
        } else {
            // Any status missing from the map gives null, which callers receive as is.
            text = mStatusText.get(status);
        }
        return text;
    }

    protected void bindRetryButton(View view, int resource) {
        // Retry does not re-enable the VSim; it closes it through the helper.
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view,
                resource, EmuiButton.class), (v) -> {
                    clearHelper(v);
                });
    }

    protected void bindOpenButton(View view, int resource) {
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view,
                resource, EmuiButton.class), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click creates a new AccelerateProducts and requests its data with a null
                // argument.
                new AccelerateProducts().getAccelerateData(null);
            }
        });
    }

    protected void enableVSim(
            VSimViewUsingHelper.EnableVSimRequest request) {
        // The current page tag goes with the request, so setPageTag must run before the first
        // enable for the tag to be set.
        mHelper.enableVSim(request, mPageTag);
    }

    /**
     * 关闭VSim
     */
    protected void closeVSim() {
        mHelper.onCloseClick();
    }

    /**
     * 关闭按钮: a click closes the VSim.
     *
     * @param view view holding the button
     * @param resource id of the close button
     */
    protected void bindCloseButton(View view, int resource) {
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view,
                resource, EmuiButton.class), (v) -> closeVSim());
    }

    public void setPageTag(String page) {
        this.mPageTag = page;
    }

    protected void bindPayButton(View view, int resource) {
        // Does the same as the timeout dialog's retry button: it reruns the pay-status retry
        // check.
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view,
                resource, EmuiButton.class),
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        CheckPayLogic.checkPayStatusPayRetry();
                    }
                });
    }

    protected void dismissDialog() {
        // Does nothing if no dialog was ever created; the reference is kept after dismissal, so
        // later calls dismiss the same instance again.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    protected int checkCurrentArea(RecordCouponDetail activateService,
            String currentArea) {
        Logger2.debug(TAG, "currentAreaUsed mcc " + currentArea);
        // Coverage state takes precedence: OUT_OF_SERVICE returns CODE_UNSUPPORTED without looking
        // at the record's time, so this path never reports CODE_EXPIRED for such an area.
        Coverage.CoverageState coverageState = CoverageManager.get().getCoverageStateByCode(currentArea);

        if (coverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
            Logger2.debug(TAG, "coverageState OUT_OF_SERVICE");
            return ValidateCode.CODE_UNSUPPORTED;
        }

        int activatedValid = getValidCode(activateService, currentArea);

        Logger2.debug(TAG, "activatedValid " + activatedValid);
        return activatedValid;
    }

    protected RecordCouponDetail createServiceInfo(AvailableServiceData data) {
        RecordCouponDetail serviceInfo;
        // The source object depends on type: isOfType(2) uses package info, 4 uses order info, 3
        // uses product info, and every other type uses the purchase detail. A missing source
        // yields an empty RecordCouponDetail, so every branch returns an object rather than null.
        if (data.isOfType(2)) {
            if (data.getPackageInfo() == null) {
                Logger2.warn(TAG, "couponInfo is null.");
                serviceInfo = new RecordCouponDetail();
            } else {
                serviceInfo = new RecordCouponDetail(data.getPackageInfo());
            }
        } else if (data.getType() == 4) {
            if (data.getOrderInfo() == null) {
                Logger2.warn(TAG, "activatedCoupon is null.");
                serviceInfo = new RecordCouponDetail();
            } else {
                serviceInfo = new RecordCouponDetail(data.getOrderInfo());
            }
        } else if (data.getType() == 3) {
            ActivatedOrder activatedOrder = data.getProductInfo();
            if (activatedOrder == null) {
                Logger2.warn(TAG, "activatedOrder is null.");
                serviceInfo = new RecordCouponDetail();
            } else {
                serviceInfo = new RecordCouponDetail(activatedOrder);
            }
        } else {
            AvailableOrder availableOrder = data.getPurchaseDetail();
            if (availableOrder == null) {
                Logger2.warn(TAG, "availableOrder is null.");
                serviceInfo = new RecordCouponDetail();
            } else {
                serviceInfo = new RecordCouponDetail(availableOrder);
            }
        }
        return serviceInfo;
    }

    protected void showCheckPayTimeoutDialog() {
        Logger2.debug(TAG, "showCheckPayTimeoutDialog bein");
        // Returns early while a dialog is showing, so repeated timeouts show a single dialog; one
        // that is no longer showing is replaced by a new instance.
        if ((mDialog != null) && mDialog.isShowing()) {
            Logger2.info(TAG, "mDialog is no null");
            return;
        }

        mDialog = new SimpleDialog2();
        // Not cancelable, so the dialog closes only through retry or cancel.
        mDialog.setCancelable(false);
        mDialog.setPositiveText(ResourceUtils.getString(
                R.string.product_btn_retry));
        mDialog.setTitle(ResourceUtils.getString(
                R.string.vsim_paying_pay_retry_msg));
        mDialog.setNegativeText(ResourceUtils.getString(R.string.common_cancel));

        mDialog.setPositiveClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // The retry check runs before the base action decides whether to dismiss.
                CheckPayLogic.checkPayStatusPayRetry();
                return super.shouldDismiss();
            }
        });

        mDialog.setNegativeClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // Cancel first logs a confirm-pay event from the current pay info, then calls
                // OrderService checkPayStatus with 5 and null.
                PayConfirmLogger
                        .logConfirmPay(OrderPayLogic.getInstance().getPayInfo());

                OrderService.get().checkPayStatus(5, null);
                return super.shouldDismiss();
            }
        });

        // Shown on the activity that ActivityStack.getBaseActivity returns.
        mDialog.show2(ActivityStack.getBaseActivity());
        Logger2.debug(TAG, "showCheckPayTimeoutDialog end");
    }

    private static class PayConfirmLogger {

        private static void sendConfirmLog(PayInfo payInfo) {
            // A COMFIRM_PAY log is sent only when the pay info, its product type and its order are
            // all present; otherwise nothing is sent.
            if (payInfo != null) {
                ProductType productType = payInfo.getProductType();
                PayOrder payOrder = payInfo.getOrderInfo();
                if (productType != null && payOrder != null) {
                    NotifyHelper.getInstance()
                            .notifyPayLogChanged(new PayLogInfo(
                                    PayLogInfo.TYPE.COMFIRM_PAY,
                                    payOrder.getOrderId(), -1,
                                    productType.getTypeId()));
                }
            }
        }

        static void logConfirmPay(PayInfo payInfo) {
            sendConfirmLog(payInfo);
        }
    }

    /**
     * Results of getTimeState; isUsableWithTime treats only TIME_USABLE as valid.
     */
    private interface TimeState {
        /**
         * 套餐可用
         */
        int TIME_USABLE = 1;

        /**
         * 套餐尚未生效
         */
        int TIME_NOT_STARTED = 2;

        /**
         * 套餐已经过期
         */
        int TIME_EXPIRED = 3;
    }
}
