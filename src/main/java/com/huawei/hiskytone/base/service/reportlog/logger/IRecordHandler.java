package com.huawei.hiskytone.base.service.reportlog.logger;

import android.support.annotation.NonNull;

import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;

/**
 * 记录操作接口.<br/>
 * IRecord的处理类.请先调用{@link #beginRecord()};,然后再调用{@link #recordDetail(IRecord, String)}.最后调用{@link
 * #commitRecord(ReportNetType)}
 */
public interface IRecordHandler {
    /**
     * 开始记录操作的明细.该函数会将该操作携带的所有{@link IRecord}复位到默认值.
     */
    void beginRecord();

    /**
     * 需要在明细记录的地方调用该函数记录record的值.
     *
     * @param record 明细
     * @param val the value to save
     */
    void recordDetail(@NonNull IRecord record, @NonNull String val);

    /**
     * 需要在明细借宿的地方调用该函数.会将之前的记录进行上报.<br/>
     *
     * @param type 网络类型
     * @return 提交操作是否成功
     */
    boolean commitRecord(ReportNetType type);
}
