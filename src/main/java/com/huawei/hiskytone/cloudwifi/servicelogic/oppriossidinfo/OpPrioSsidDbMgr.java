/*
 * Reads operator SSID priority rows from the op view content provider and turns them into
 * OpPrioSsidInfo objects sorted by limit. A query is made only for mcc "460". Any other mcc
 * (including null), a null cursor or an empty table gives null rather than an empty list.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo;

import android.database.Cursor;

import com.huawei.hiskytone.base.common.database.preset.views.opviewcn.OpViewCnConstances;
import com.huawei.hiskytone.base.service.serverinterface.been.OpPrioSsidInfo;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.skytone.framework.utils.ContentResolverUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 外部ssid db数据访问管理类
 */
public abstract class OpPrioSsidDbMgr {
    /**
     * Projection passed to the query; the same six names are read back by name in
     * queryOpPrioSsidList.
     */
    private static String[] columns;

    static {
        columns = new String[6];
        columns[0] = "col1";
        columns[1] = "col7";
        columns[2] = "col6";
        columns[3] = "col2";
        columns[4] = "col4";
        columns[5] = "col3";
    }

    /**
     * 从op_view表中获取外部运营商信息列表
     *
     * @param mcc sim卡国家码
     * @return 运营商信息列表
     */
    public static List<OpPrioSsidInfo> queryOpPrioSsidList(String mcc) {
        List<OpPrioSsidInfo> result = null;
        if (!"460".equals(mcc)) {
            Logger.i("OpPrioSsidDbMgr", "Not in CN. Return null!");
        } else {
            Cursor cursor = null;
            try {
                cursor = ContentResolverUtils
                        .queryRows(OpViewCnConstances.CONTENT_URI, columns, null, null, "col7 asc");
                if (cursor != null && cursor.getCount() > 0) {
                    result = new ArrayList<OpPrioSsidInfo>();
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        OpPrioSsidInfo optInfo = new OpPrioSsidInfo();
                        // Column mapping: col3 to rank, col1 to level, col2 to ssid, col7 to
                        // limit, col6 to tag, col4 to priority.
                        optInfo.setRank(cursor.getInt(cursor.getColumnIndex("col3")));
                        optInfo.setLevel(cursor.getInt(cursor.getColumnIndex("col1")));
                        optInfo.setSsid(cursor.getString(cursor.getColumnIndex("col2")));
                        // col7 is read as text and parsed, so a value that does not parse becomes
                        // limit 0.
                        optInfo.setLimit(parsePrio(cursor.getString(cursor.getColumnIndex("col7"))));
                        optInfo.setTag(cursor.getString(cursor.getColumnIndex("col6")));
                        optInfo.setPriority(cursor.getInt(cursor.getColumnIndex("col4")));
                        result.add(optInfo);
                        cursor.moveToNext();
                    }
                    Collections.sort(result, new OpPrioSsidInfoByPrio());
                }
            } finally {
                // Runs even if reading a row throws, so the cursor is closed on every path.
                CloseUtils.close(cursor);
            }
        }
        return result;
    }

    /**
     * Parses a decimal integer. Null, non-numeric input such as "abc", or an out-of-range value
     * such as "99999999999" logs a warning and returns 0.
     */
    private static int parsePrio(String prio) {
        int result = 0;
        try {
            result = Integer.parseInt(prio);
        } catch (NumberFormatException e) {
            Logger.w("OpPrioSsidDbMgr", "get prio exception, prio:" + prio);
        }
        return result;
    }
}
