package com.huawei.hiskytone.vsim.service.basic.interfaces;

import com.huawei.android.vsim.model.CommonResult;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.support.data.model.PresentCardRecords;

/**
 * 订单(赠送卡)记录服务
 *
 */
public interface GetRecordService {
    /**
     * 已过期的卡记录
     *
     * @param page 页码
     * @param size 每页条数
     * @return 结果码与记录
     */
    CommonResult<PresentCardRecords> getExpiredPresentCardRecords(int page, int size);

    /**
     * 已用完的卡记录
     *
     * @param page 页码
     * @param size 每页条数
     * @return 结果码与记录
     */
    CommonResult<PresentCardRecords> getUsedPresentCardRecords(int page, int size);

    /**
     * 可用的卡记录
     *
     * @param page 页码
     * @param size 每页条数
     * @return 结果码与记录
     */
    CommonResult<PresentCardRecords> getPresentCardRecords(int page, int size);

    /**
     * 按订单号查询一张卡
     *
     * @param orderNo 订单号
     * @return 结果码与记录
     */
    CommonResult<PresentCardRecord> getPresentCardRecord(String orderNo);
}
