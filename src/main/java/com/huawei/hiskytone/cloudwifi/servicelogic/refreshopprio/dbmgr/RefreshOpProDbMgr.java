/*
 * Applies a server-supplied operator priority list to a content-provider table, with one delete or
 * insert per entry.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio.dbmgr;

import android.content.ContentValues;
import android.net.Uri;

import com.huawei.hiskytone.base.service.serverinterface.been.OpPrio;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.skytone.framework.utils.ContentResolverUtils;

import java.util.List;

public abstract class RefreshOpProDbMgr {
    /**
     * Table URI under the shared provider authority; rows use the generic columns col1 to col5.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + FusionField.AUTHORITY + "/opprio");

    /**
     * 保存运营商优先级
     */
    public static boolean saveOpPrio(List<OpPrio> list) {
        // Returns false only for null or empty input; otherwise it returns true whatever each
        // insert or delete did.
        if (list == null || list.isEmpty()) {
            return false;
        }
        ContentValues contentValues = null;
        for (OpPrio aList : list) {
            // An entry with prio 0 deletes rows whose col1 and col3 match its rank and name as
            // text; e.g. rank 3 and name "x" delete where col1 = "3" and col3 = "x".
            if (aList.getPrio() == 0) { // 如果优先级为0，删除对应数据库中的值
                String rank = "" + aList.getRank();
                String name = "" + aList.getName();
                String[] sRankAndMan = new String[] {rank, name};

                String whereClause = "col1 = ? and col3 = ?";
                ContentResolverUtils.deleteRows(CONTENT_URI, whereClause, sRankAndMan);
                continue;
            }
            // Every other entry gets a fresh ContentValues and is inserted as a new row.
            contentValues = new ContentValues();
            contentValues.put("col1", aList.getRank());
            contentValues.put("col4", aList.getCost());
            contentValues.put("col3", aList.getName());
            contentValues.put("col5", aList.getPrio());
            contentValues.put("col2", aList.getCount());

            ContentResolverUtils.insertRow(CONTENT_URI, contentValues);
        }
        return true;
    }
}
