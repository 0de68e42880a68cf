/*
 * Builds serial numbers for committed records. Each number is a 14-digit yyyyMMddHHmmss timestamp
 * followed by a four-digit counter. The counter is kept in the ReportLogSPMgr shared preferences
 * under running_id_tag.
 */
package com.huawei.hiskytone.base.service.reportlog.core.utils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class RunningIdCreater {

    /**
     * 生成流水号
     *
     * @return 当前时间(年月日时分秒) + 4位序号
     */
    public static String createRunningId() {
        final long currentTime = System.currentTimeMillis();
        // java.sql.Date extends java.util.Date, so SimpleDateFormat formats it; Locale.US keeps
        // the digits ASCII.
        String program = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(
                new Date(currentTime));

        // An absent counter reads as -1, so the first id ends in 0000. A stored 9999 gives 10000,
        // which wraps to 0 and is written back as 0000.
        final int runningId = loadRunningId();
        int nextId = runningId + 1;

        // 序号超过9999时归零
        if (nextId > 9999) {
            nextId = 0;
        }

        saveRunningId(nextId);

        // The counter is padded to four digits, e.g. 7 becomes 0007, so every id has a fixed
        // 18-character length.
        String formatRunningId = String.format(Locale.ENGLISH, "%04d", nextId);
        program += formatRunningId;
        Logger.info("ReportLogUtils", "value: " + program);
        return program;
    }

    private static void saveRunningId(int value) {
        final BaseSpManager spManager = new BaseSpManager("ReportLogSPMgr");
        spManager.putInt("running_id_tag", value);
    }

    /**
     * get current running id
     * @return currentId
     */
    public static int loadRunningId() {
        final BaseSpManager spManager = new BaseSpManager("ReportLogSPMgr");
        return spManager.getInt("running_id_tag", -1);
    }
}
