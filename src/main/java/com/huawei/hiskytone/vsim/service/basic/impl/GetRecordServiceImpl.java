/*
 * Queries present card order records from the server and wraps them in a CommonResult. The three
 * paged methods call queryPresentCardRecords with business type 3 and differ only in the sub type,
 * 13, 14 or 10. getPresentCardRecord instead looks up one order number with sub type 13. The paged
 * methods always get a non-null PresentCardRecords as data, which their log lines rely on when
 * calling getRecords and getCount.
 */
package com.huawei.hiskytone.vsim.service.basic.impl;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetOrderRecordsRsp;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.vsim.service.basic.interfaces.GetRecordService;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.support.data.model.PresentCardRecords;

import java.util.List;

/**
 * 订单查询对外提供接口。
 *
 */
public class GetRecordServiceImpl implements GetRecordService {
    private static final String TAG = "GetRecordServiceImpl";

    @Override
    @NonNull
    public CommonResult<PresentCardRecords> getExpiredPresentCardRecords(int page, int size) {
        Logger.info(TAG, "getAvailablePresentCardRecords start, Page:" + page + ",size:" + size);
        CommonResult<PresentCardRecords> commonResponseResult = queryPresentCardRecords(3, 13, page, size);
        Logger.info(TAG, "getAvailablePresentCardRecords end, Page:" + page + ",size:" + size +
                ",code:" + commonResponseResult.getCode() + " ,Records size:" + ArrayUtils
                .size(commonResponseResult.getData().getRecords()) +
                " total:" + commonResponseResult.getData().getCount());
        return commonResponseResult;
    }

    @Override
    @NonNull
    public CommonResult<PresentCardRecords> getUsedPresentCardRecords(int page, int size) {
        Logger.info(TAG, "getHistoryPresentCardRecords start, Page:" + page + ",size:" + size);
        CommonResult<PresentCardRecords> commonResponseResult = queryPresentCardRecords(3, 14, page, size);
        Logger.info(TAG, "getHistoryPresentCardRecords end, Page:" + page + ",size:" + size +
                ",code:" + commonResponseResult.getCode() + " ,Records size:" + ArrayUtils
                .size(commonResponseResult.getData().getRecords()) +
                " total:" + commonResponseResult.getData().getCount());
        return commonResponseResult;
    }

    /**
     * Unlike the two methods above, this one is not marked NonNull, though it uses the same helper
     * and so also always returns data.
     */
    @Override
    public CommonResult<PresentCardRecords> getPresentCardRecords(int page, int size) {
        Logger.info(TAG, "getAvailableCashPresentCardRecords start, Page:" + page + ",size:" + size);
        CommonResult<PresentCardRecords> commonResponseResult = queryPresentCardRecords(3, 10, page, size);
        Logger.info(TAG, "getAvailableCashPresentCardRecords end, Page:" + page + ",size:" + size +
                ",code:" + commonResponseResult.getCode() + " ,Records size:" + ArrayUtils
                .size(commonResponseResult.getData().getRecords()) +
                " total:" + commonResponseResult.getData().getCount());
        return commonResponseResult;
    }

    @Override
    public CommonResult<PresentCardRecord> getPresentCardRecord(String orderNo) {
        // An empty order number or a null response returns a result with no code and no data, so
        // callers must check getData() for null.
        if (StringUtils.isEmpty(orderNo)) {
            Logger.warn(TAG, "call: cardId is empty");
            return new CommonResult<>();
        }

        // Filters by orderNo, the last argument, with business type 3, sub type 13, page 1 and
        // size 100.
        GetOrderRecordsRsp orderRecordsRsp = ServerInterface.getInstance().getOrderRecords(null,
                3,
                13, 1, 100, null, orderNo);
        if (orderRecordsRsp == null) {
            Logger.warn(TAG, "call: orderRecordsRsp is null");
            return new CommonResult<>();
        }
        CommonResult<PresentCardRecord> commonResult = new CommonResult<>();
        commonResult.setCode(orderRecordsRsp.getCode());
        // The code is set before the list is checked, so an empty list still returns the server's
        // code with null data.
        List<PresentCardRecord> presentCardRecords = orderRecordsRsp.getPresentCardRecords();
        if (com.huawei.skytone.framework.utils.ArrayUtils.isEmpty(presentCardRecords)) {
            Logger.warn(TAG, "call: presentCardRecords is empty");
            return commonResult;
        }

        // Extra matches only get a debug log; the first record is the one returned.
        if (presentCardRecords.size() > 1) {
            Logger.debug(TAG, "call: size: " + presentCardRecords.size());
        }

        PresentCardRecord presentCardRecord = presentCardRecords.get(0);
        commonResult.setData(presentCardRecord);
        return commonResult;
    }

    /**
     * A null response gives an empty PresentCardRecords with the default code. Otherwise the
     * server code is stored, and records and total are copied even when the code is non-zero, so
     * callers should check getCode before trusting the data.
     */
    private CommonResult<PresentCardRecords> queryPresentCardRecords(int businessType, int subTypeId, int page, int size) {
        GetOrderRecordsRsp rsp = ServerInterface.getInstance()
                .getOrderRecords(null, businessType, subTypeId, page, size, null, null);
        CommonResult<PresentCardRecords> commonResponseResult = new CommonResult<>();
        if (rsp == null) {
            Logger.warn(TAG, "getPresentCardRecords- GetOrderRecordsRsp null");
            commonResponseResult.setData(new PresentCardRecords());
            return commonResponseResult;
        }
        commonResponseResult.setCode(rsp.getCode());
        PresentCardRecords presentCardRecords = new PresentCardRecords();
        presentCardRecords.setRecords(rsp.getPresentCardRecords());
        presentCardRecords.setCount(rsp.getTotal());
        commonResponseResult.setData(presentCardRecords);
        return commonResponseResult;
    }
}
