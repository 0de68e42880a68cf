/*
 * Stores one session record of thirteen fields and converts it to and from a single text row for
 * database storage. objectToDbStr joins the fields with "!" in a fixed column order: sID, tID,
 * reqID, offset, duration, serverTime, usedFlow, doubtFlow, wID, wType, aType, ssID, op.
 * dbStrToObj splits a row and reads the columns back by the same indexes, so the two methods must
 * change together. The getters and setters only store and return the fields.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.skytone.framework.ability.log.Logger;

public class ExpSessionInfo implements INonObfuscateable, ObjcetDbSaveInterface {
    private static final String TAG = "ExpSI";

    /**
     * Used to join the columns and, as a regular expression, to split them. "!" has no special
     * meaning in a regex, so the split is literal, but a string field that itself contains "!"
     * gives more than 13 parts and the row is rejected on reading.
     */
    private static final String COLUMN_SPLIT = "!";
    /**
     * Must equal the number of columns objectToDbStr writes; dbStrToObj accepts only rows that
     * split into exactly this many parts.
     */
    private static final int FIELD_NUM = 13;
    private String sID;
    private String tID;
    private int op;
    private String ssID;
    private int aType;
    private int offset;
    private int duration;
    private long serverTime;
    private long usedFlow;
    private long doubtFlow;
    private int wType;
    private String wID;
    private String reqID;

    public String getSID() {
        return sID;
    }

    public void setSID(String sID) {
        this.sID = sID;
    }

    public String getTID() {
        return tID;
    }

    public void setTID(String tID) {
        this.tID = tID;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getUsedFlow() {
        return usedFlow;
    }

    public void setUsedFlow(long usedFlow) {
        this.usedFlow = usedFlow;
    }

    public long getDoubtFlow() {
        return doubtFlow;
    }

    public void setDoubtFlow(long doubtFlow) {
        this.doubtFlow = doubtFlow;
    }

    public String getWID() {
        return wID;
    }

    public void setWID(String wID) {
        this.wID = wID;
    }

    public int getWType() {
        return wType;
    }

    public void setWType(int wType) {
        this.wType = wType;
    }

    public String getSsID() {
        return ssID;
    }

    public void setSsID(String ssID) {
        this.ssID = ssID;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }

    public int getAType() {
        return aType;
    }

    public void setAType(int aType) {
        this.aType = aType;
    }

    public String objectToDbStr() {
        // Example: sID "a", tID "b", reqID "r", offset 1, duration 2, serverTime 3, usedFlow 4,
        // doubtFlow 5, wID "w", wType 6, aType 7, ssID "s", op 8 gives
        // "a!b!r!1!2!3!4!5!w!6!7!s!8". A null string field is appended as the text "null" and is
        // read back as that text.
        StringBuffer sb = new StringBuffer();
        sb.append(sID).append(COLUMN_SPLIT);
        sb.append(tID).append(COLUMN_SPLIT);
        sb.append(reqID).append(COLUMN_SPLIT);
        sb.append(offset).append(COLUMN_SPLIT);
        sb.append(duration).append(COLUMN_SPLIT);
        sb.append(serverTime).append(COLUMN_SPLIT);
        sb.append(usedFlow).append(COLUMN_SPLIT);
        sb.append(doubtFlow).append(COLUMN_SPLIT);
        sb.append(wID).append(COLUMN_SPLIT);
        sb.append(wType).append(COLUMN_SPLIT);
        sb.append(aType).append(COLUMN_SPLIT);
        sb.append(ssID).append(COLUMN_SPLIT);
        // op is written last with no separator after it, so the row never ends in an empty column
        // that split would drop.
        sb.append(op);
        return sb.toString();
    }

    public boolean dbStrToObj(String dbStr) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(dbStr)) {
                Logger.w(TAG, "str is nul");
            } else {
                String[] strArray = dbStr.split(COLUMN_SPLIT);
                if (strArray.length == FIELD_NUM) {
                    sID = strArray[0];
                    tID = strArray[1];
                    reqID = strArray[2];
                    // Fields are assigned in column order, so a NumberFormatException here or in a
                    // later column leaves the earlier fields already overwritten while the method
                    // returns false.
                    offset = Integer.parseInt(strArray[3]);
                    duration = Integer.parseInt(strArray[4]);
                    serverTime = Long.parseLong(strArray[5]);
                    usedFlow = Long.parseLong(strArray[6]);
                    doubtFlow = Long.parseLong(strArray[7]);
                    wID = strArray[8];
                    wType = Integer.parseInt(strArray[9]);
                    aType = Integer.parseInt(strArray[10]);
                    ssID = strArray[11];
                    op = Integer.parseInt(strArray[12]);
                    Logger.d(TAG, "exception seesion info, id:" + sID
                            + " duration:" + duration);
                    result = true;
                } else {
                    Logger.w(TAG, "str not mat");
                }
            }
        } catch (NumberFormatException e) {
            Logger.w(TAG, "dbStrToObj err");
        }
        return result;
    }

}
