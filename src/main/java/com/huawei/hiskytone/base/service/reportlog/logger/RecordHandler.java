/*
 * Collects the values of one named operation's records and turns them into a single log line. A
 * caller calls beginRecord, fills records with recordDetail, then calls commitRecord. The commit
 * writes operName|runningId|value1|value2..., with the values ordered by getIndex, and hands the
 * line to ReportLogMgr to save in the background. It then resets the records. The started flag
 * gates recordDetail and commitRecord. All three calls are synchronized on the handler, so
 * concurrent callers of one operation do not interleave.
 */
package com.huawei.hiskytone.base.service.reportlog.logger;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.reportlog.core.ReportLogMgr;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportServerType;
import com.huawei.hiskytone.base.service.reportlog.core.utils.RunningIdCreater;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 处理同一操作下多个IRecord的记录与提交.
 */
public class RecordHandler implements IRecordHandler {
    private String operName;
    /**
     * The values live in the record objects themselves; this handler sets and resets them, and
     * buildRecordString sorts this list in place, so the list must allow element replacement.
     */
    private List<? extends IRecord>records;
    /**
     * True from beginRecord until a successful commitRecord; recordDetail and commitRecord refuse
     * to act while it is false.
     */
    private volatile boolean started = false;
    private ReportServerType serverType;
    private ReportNetType netType;

    static {
        Logger.registerTag("RecordHandler", "reportlog");
    }

    public RecordHandler(final String operName, final List<? extends IRecord>records, final ReportServerType serverType,
            final ReportNetType netType){
        this.operName = operName;
        this.records = records;
        this.serverType = serverType;
        this.netType = netType;
    }

    public synchronized String getOperName(){
        return operName;
    }

    @Override
    public synchronized void beginRecord(){
        // A second beginRecord before a commit is ignored, so values already recorded survive.
        if(started){
            Logger.warn("RecordHandler","beginRecord " + operName + " failed,reason：beginRecord has been called. ");
            return;
        }
        resetRecords(records);
        started = true;
    }

    @Override
    public synchronized void recordDetail(IRecord detail, String val){
        if(!started){
            Logger.warn("RecordHandler","recordDetail:" + operName + "|" + detail + "=" + val
                    + " failed,reason：beginRecord has not been called. ");
            return;
        }

        if(records == null||records.isEmpty()){
            Logger.warn("RecordHandler","recordDetail failed,mRecords is null or empty.");
            return;
        }

        // Only records in this handler's list are accepted; a record belonging to another
        // operation is dropped with a warning instead of being set.
        if(!records.contains(detail)){
            Logger.warn("RecordHandler","saveRecord failed, record: " + detail + " is not operName, operName:" + operName);
            return;
        }
        detail.setValue(val);
    }

    @Override
    public synchronized boolean commitRecord(ReportNetType netType){
        if(TextUtils.isEmpty(operName)){
            Logger.warn("RecordHandler","commitRecord failed,mOperName is null. ");
            return false;

        }
        if(records == null||records.isEmpty()){
            Logger.warn("RecordHandler","commitRecord failed,mRecords is null or empty. please call:\"beginRecord\" first.");
            return false;
        }
        if(!started){
            Logger.warn("RecordHandler",String.format("commitRecord \"%s\" failed,reason：beginRecord has not been called. ",
                    operName));
            return false;
        }

        // With operName connect_ssid and records of index 2 and 1 holding b and a, the saved line
        // is connect_ssid|<18-char running id>|a|b.
        final StringBuffer sb = new StringBuffer();
        sb.append(operName)
                .append("|")
                .append(RunningIdCreater.createRunningId())
                .append("|");
        sb.append(buildRecordString(operName, records));
        ReportLogMgr.getInstance().saveLogsInBackground(serverType, sb.toString(), netType);

        // Clearing started after the hand-off forces a new beginRecord before the next
        // recordDetail or commit for this operation.
        resetRecords(records);
        started = false;

        return true;
    }


    /**
     * 将mRecords以Record.getIndex()的顺序排列，然后将mRecords中的值加入到sb中
     *
     * @return value1|value2|value3
     */
    private String buildRecordString(String operName, List<? extends IRecord> records){
        //根据Record的序号排序
        Collections.sort(records, new RecordComparator());
        final StringBuffer sb = new StringBuffer();
        final int size = records.size();
        IRecord record;
        String value;
        for(int i = 0; i < size; i++){
            record = records.get(i);
            value = record.getValue();
            // Null or empty values become empty strings, so an unset record keeps its slot: values
            // a, unset, c give a||c.
            if(TextUtils.isEmpty(value)){
                value = "";
            }

            sb.append(value);
            // The separator goes only between values; there is none after the last.
            if(i < size - 1){
                sb.append("|");
            }
        }

        return sb.toString();
    }

    /**
     * Orders records by ascending getIndex; this raw Comparator casts both arguments to IRecord.
     */
    static class RecordComparator implements Comparator, Serializable {
        private RecordComparator() {
        }

        @Override
        public int compare(Object arg0, Object arg1){
            IRecord ev1 = (IRecord) arg0;
            IRecord ev2 = (IRecord) arg1;

            return compareByIndex(ev1, ev2);
        }

        public int compareByIndex(IRecord first, IRecord second){
            // Negative when first has the lower index and zero for equal ones; Collections.sort is
            // stable, so records with equal indexes keep their list order.
            return first.getIndex() - second.getIndex();
        }

    }

    /**
     * Restores every record to its default via reset. It runs at begin and again after a commit.
     */
    private void resetRecords(List<? extends IRecord> records){
        for(IRecord record : records){
            record.reset();
        }
    }

}
