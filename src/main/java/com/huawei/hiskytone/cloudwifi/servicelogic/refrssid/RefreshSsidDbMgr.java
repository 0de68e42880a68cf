/*
 * Reads and writes SSID entries in the ssid content-provider table. saveSsidDetails applies server
 * entries as deletes or inserts, and querySsids returns the col1 values stored for a priority and
 * SSID pair.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refrssid;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.hiskytone.base.service.serverinterface.been.SsIDDetail;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.skytone.framework.utils.ContentResolverUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ssid ＤＢ管理类
 * 
 */
public abstract class RefreshSsidDbMgr
{
    private static final Uri uri = Uri.parse("content://" + FusionField.AUTHORITY + "/ssid");

    /**
     * Only col1 is read, so querySsids can look up its column index by that name.
     */
    private static String[] projection = new String[]
    { "col1" };

    /**
     * 保存ＳＳＩＤ信息
     * 
     * @return 操作是否成功
     */
    public static boolean saveSsidDetails(List<SsIDDetail> ssidList)
    {
        // Null or empty input writes nothing and returns false; otherwise true is returned
        // regardless of the result for each row.
        if (ssidList == null || ssidList.isEmpty())
        {
            return false;
        }
        for (SsIDDetail det : ssidList)
        {
            // Type 0 deletes rows matching priority (col4), SSID (col3) and key (col1); any other
            // type inserts all five columns, with the type itself in col5.
            if (det.getType() == 0)
            {
                ContentResolverUtils.deleteRows(uri,
                        "col4 = ? and col3 = ? and col1 = ?",
                        new String[]
                        { det.getPriority() + "", det.getSsid(), det.getSsidKey() });
            }
            else
            {
                ContentValues values = new ContentValues();
                values.put("col1", det.getSsidKey());
                values.put("col2", det.getCount());
                values.put("col3", det.getSsid());
                values.put("col4", det.getPriority());
                values.put("col5", det.getType());
                ContentResolverUtils.insertRow(uri, values);
            }
        }
        return true;
    }

    public static List<String> querySsids(int priority, String ssid)
    {
        Cursor cursor = null;
        try
        {
            // Example: priority 2 and ssid "abc" become the selection args {"2", "abc"}, matched
            // against col4 and col3.
            cursor = ContentResolverUtils.queryRows(uri, projection, "col4 = ? and col3= ?",
                    new String[]
                    { priority + "", ssid }, null);
            if (cursor != null && cursor.getCount() > 0)
            {
                List<String> results = new ArrayList<String>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    results.add(cursor.getString(cursor.getColumnIndex("col1")));
                    cursor.moveToNext();
                }
                return results;
            }
        }
        finally
        {
            CloseUtils.close(cursor);
        }

        // Reached when the cursor is null or has no rows, so callers get null rather than an empty
        // list; the finally block closes the cursor on both paths.
        return null;
    }
}
