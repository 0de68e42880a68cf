/*
 * Fetches cash coupon records from the server for one status, sorts them and wraps them in a
 * CommonResult. Both public methods share getCashCouponRecords and differ only in the status value
 * they pass, 7 or 6. The result's data list is never null, so callers can read its size without a
 * null check.
 */
package com.huawei.hiskytone.vsim.service.basic.impl;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetCouponsRsp;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.vsim.service.basic.interfaces.GetCouponService;
import com.huawei.hiskytone.vsim.utils.CashCouponSort;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物券查询接口实现类。
 *
 */
public class GetCouponServiceImpl implements GetCouponService {
    private static final String TAG = "GetCouponServiceImpl";

    @Override
    @NonNull
    public CommonResult<List<CashCouponRecord>> getCashCouponsFromNet() {
        Logger.info(TAG, "getAvailableCashCouponRecords start");
        CommonResult<List<CashCouponRecord>> data = getCashCouponRecords(7);
        Logger.info(TAG, "getAvailableCashCouponRecords end ," + "code:" + data.getCode() + " ,Records size:" + ArrayUtils.size(data.getData()));
        return data;
    }

    @Override
    @NonNull
    public CommonResult<List<CashCouponRecord>> getCashCoupons() {
        Logger.info(TAG, "getHistoryCashCouponRecords start");
        CommonResult<List<CashCouponRecord>> data = getCashCouponRecords(6);
        Logger.info(TAG, "getHistoryCashCouponRecords end ," + "Records size:" + ArrayUtils.size(data.getData()));
        return data;
    }

    /**
     * Asks for page 1 with size 50 and makes no further page requests. Each of the three failure
     * cases returns an empty list: a null response leaves the code at CommonResult's default,
     * while a non-zero code or an empty coupon list keeps the server's code.
     */
    private CommonResult<List<CashCouponRecord>> getCashCouponRecords(int status) {
        CommonResult<List<CashCouponRecord>> commonResponseResult = new CommonResult<>();
        GetCouponsRsp rsp = ServerInterface.getInstance().getCoupons(status, 1, 50);
        if (rsp == null) {
            Logger.warn(TAG, "getCashCouponRecords- rsp null");
            commonResponseResult.setData(new ArrayList<>());
            return commonResponseResult;
        }
        int code = rsp.getCode();
        commonResponseResult.setCode(code);
        if (code != 0) {
            Logger.warn(TAG, "getCashCouponRecords- code is not success: " + code);
            commonResponseResult.setData(new ArrayList<>());
            return commonResponseResult;
        }
        List<CashCouponRecord> list = rsp.getCashCoupons();
        if (ArrayUtils.isEmpty(list)) {
            Logger.warn(TAG, "getCashCouponRecords- list null");
            commonResponseResult.setData(new ArrayList<>());
            return commonResponseResult;
        }
        // Sorts the server's list in place, passing the same status on to CashCouponSort, and
        // returns that same list as the data.
        CashCouponSort.sortCoupons(list, status);
        commonResponseResult.setData(list);
        return commonResponseResult;
    }
}
