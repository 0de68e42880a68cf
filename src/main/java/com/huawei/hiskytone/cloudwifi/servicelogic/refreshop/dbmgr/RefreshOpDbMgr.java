/*
 * Applies the operator list from a refresh to the op table of the app's content provider, deleting
 * or inserting one row per operator in list order.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshop.dbmgr;

import android.content.ContentValues;
import android.net.Uri;

import com.huawei.hiskytone.base.service.serverinterface.been.Operator;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.skytone.framework.utils.ContentResolverUtils;

import java.util.List;

/**
 * operator manager dao
 */
public abstract class RefreshOpDbMgr {
    private static final Uri opUri = Uri.parse("content://" + FusionField.AUTHORITY + "/op");
    /**
     * Returns true whenever the list is non-empty, whatever each delete or insert does; a null or
     * empty list returns false and touches nothing.
     */
    public static boolean saveOperators(List<Operator> operators) {

        boolean result = false;
        if(operators != null && !operators.isEmpty()) {
            for(Operator op : operators) {

                // A zero flag value, parsed from the server's status field, removes every row
                // whose col1 equals the operator's priority; e.g. priority 4 deletes rows with
                // col1 = "4".
                if(op.getFlags()==0) {
                    String[] selectionArgs = new String[]{"" + op.getPriority()};
                    ContentResolverUtils.deleteRows(opUri, "col1 = ?", selectionArgs);
                } else {

                    // Any other flag value inserts a new row whose col1 holds the priority, the
                    // same column the delete branch matches on.
                    ContentValues values = new ContentValues();
                    values.put("col5", op.getStatus());
                    values.put("col6", op.getOpType());
                    values.put("col7", op.getLevel());
                    values.put("col1", op.getPriority());
                    values.put("col2", op.getResource().getKey());
                    values.put("col4", op.getDuration());
                    values.put("col8", op.getFlags());
                    values.put("col3", op.getSsidCount());

                    ContentResolverUtils.insertRow(opUri, values);
                }
            }

            result = true;
        }

        return result;
    }
}
