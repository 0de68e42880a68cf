/*
 * Holds the decoded billing reply filled by TrafficPriceRequest: the result code, session timing
 * values, the account, the server time and optional day-consume, day-present and present-slice
 * objects. isSuccess accepts either of two codes. Any field the parser skips keeps null or 0.
 */
package com.huawei.cloudwifi.logic.wifis.request.trafficprice;

import com.huawei.hiskytone.base.service.serverinterface.been.DayConsume;
import com.huawei.hiskytone.base.service.serverinterface.been.DayPresent;
import com.huawei.hiskytone.base.service.serverinterface.been.PresentTimeSlice;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.BaseAccount;

/**
 * 
 * <请求结果返回的包装>
 *  计费返回结果
 */
public class TrafficPriceResult {
    /**
     * Never empty when built by TrafficPriceRequest, because the parser returns null instead of a
     * result without a code.
     */
    private String resultCode; // 请求的状态码

    /**
     * sID, timeSlice, threshold, offset, timeUsed and timeLimit are set by the parser only for a
     * success code; otherwise they stay null or 0.
     */
    private String sID; // 平台记账号
    
    private int timeSlice; // 时长片

    private int threshold; // 时长片的剩余时长阈值

    private int offset; // 上报时长的时偏

    private int timeUsed; // 已使用时长

    private int timeLimit; // 上网时长限制

    private BaseAccount account; // 账户信息
    
    /**服务器返回的时间**/
    private long serversTime;
    
    /**
     * The three nested objects stay null when the reply lacks the matching JSON object, so callers
     * must null-check them.
     */
    private DayConsume dayConsume;
    
    private DayPresent dayPresent;
    
    private PresentTimeSlice presentTimeSlice;
    
    private int remainPrompt; // 剩余时长提醒阈值

    public DayConsume getDayConsume() {
        return dayConsume;
    }

    public void setDayConsume(DayConsume dayConsume) {
        this.dayConsume = dayConsume;
    }

    public void setTimeUsed(int timeUsed) {
        this.timeUsed = timeUsed;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
		return resultCode;
	}

    public void setSID(String sID) {
        this.sID = sID;
    }

    public String getSID() {
        return sID;
    }

    public void setTimeSlice(int timeSlice) {
        this.timeSlice = timeSlice;
    }

    public int getTimeSlice() {
        return timeSlice;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setAccount(BaseAccount account) {
        this.account = account;
    }

    public BaseAccount getAccount() {
        return account;
    }

    public boolean isSuccess() {
        // These are the same two success codes LogReportResult uses; a null code yields false.
        return "000000".equals(resultCode)
                || "000006".equals(resultCode);
    }

	public long getServersTime() {
		return serversTime;
	}

	/**
	 * Set from serversTime whatever the result code, and 0 when the key is absent.
	 */
	public void setServersTime(long serversTime) {
		this.serversTime = serversTime;
	}

    public DayPresent getDayPresent() {
        return dayPresent;
    }

    public void setDayPresent(DayPresent dayPresent) {
        this.dayPresent = dayPresent;
    }

    public int getRemainPrompt() {
        return remainPrompt;
    }

    public void setRemainPrompt(int remainPrompt) {
        this.remainPrompt = remainPrompt;
    }

    public PresentTimeSlice getPresentTimeSlice() {
        return this.presentTimeSlice;
    }
    
    public void setPresentTimeSlice(PresentTimeSlice slice) {
        this.presentTimeSlice = slice;
    }
}
