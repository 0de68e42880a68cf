/*
 * Applies a server region list to the oversea content-provider table: an entry with code 0 deletes
 * its row, and any other code inserts one.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn.dbmgr;

import android.content.ContentValues;
import android.net.Uri;

import com.huawei.hiskytone.base.service.serverinterface.been.OverseaRegn;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.skytone.framework.utils.ContentResolverUtils;

import java.util.List;

/**
 * 运营关注国家ＤＢ管理类
 * 
 */
public abstract class RefreshOvsRegnDbMgr
{
    private static final Uri uri = Uri.parse("content://" + FusionField.AUTHORITY + "/oversea");

    /**
     * 保存运营国家信息
     * 
     * @return 操作是否成功
     */
    public static boolean saveOvsRegns(List<OverseaRegn> regns)
    {
        // Null or empty input writes nothing and returns false; otherwise true is returned
        // whatever each delete or insert did.
        if (regns == null || regns.isEmpty())
        {
            return false;
        }
        for (OverseaRegn reg : regns)
        {
            // parseResult stores 0 when an entry has no status, so such entries become deletions
            // matched on country (col1) and region (col2).
            if (reg.getCode() == 0)
            {
                ContentResolverUtils.deleteRows(uri,
                        "col1 = ? and col2 = ?",
                        new String[]
                        { reg.getCountry() + "", reg.getRegion() + "" });
            }
            else
            {
                ContentValues values = new ContentValues();
                values.put("col1", reg.getCountry());
                values.put("col2", reg.getRegion());
                values.put("col3", reg.getCode());
                ContentResolverUtils.insertRow(uri, values);
            }
        }

        return true;
    }
}
