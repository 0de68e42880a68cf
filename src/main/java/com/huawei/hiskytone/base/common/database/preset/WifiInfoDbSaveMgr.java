/*
 * Key/value storage over the provider's "/i" URI, with col1 as the key and col2 as the value. A
 * static map shared by all instances sits in front of the provider. load serves from the map and
 * queries only on a miss; put and delete change the map first and then the provider. save removes
 * the given keys from both with one IN query.
 */
package com.huawei.hiskytone.base.common.database.preset;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.been.WifiInfoSaveInterface;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.skytone.framework.utils.ContentResolverUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation class of WifiInfoSaveInterface.
 */
public class WifiInfoDbSaveMgr implements WifiInfoSaveInterface {
    private static final Uri contentUri = Uri.parse("content://" + FusionField.AUTHORITY + "/i");
    private static String[] columns = {"col2"};
    private static Map<String, String> cache = new HashMap<>();

    /**
     * load.
     *
     * @param key keyword
     * @return result
     */
    @Override
    public String load(String key) {
        String value = "";
        // An empty cached string counts as a miss, so a key stored as "" or not found is queried
        // again on every load.
        if (!TextUtils.isEmpty(cache.get(key))) {
            value = cache.get(key);
        } else {
            Cursor cs = null;
            try {
                final String[] arguments = {key};
                cs = ContentResolverUtils.queryRows(contentUri, columns, "col1=?", arguments, null);
                if (cs != null && cs.getCount() > 0 && cs.moveToFirst()) {
                    // Only the first matching row's col2 is used.
                    value = cs.getString(0);
                }
            } finally {
                CloseUtils.closeCursor(cs);
            }
            cache.put(key, value);
        }
        return value;
    }

    /**
     * put value in db.
     *
     * @param key   keyword
     * @param value value
     */
    @Override
    public void put(String key, String value) {
        cache.put(key, value);
        ContentValues cv = new ContentValues();
        cv.put("col1", key);
        cv.put("col2", value);
        ContentResolverUtils.insertRow(contentUri, cv);
    }

    /**
     * delete data.
     *
     * @param key keyword
     */
    @Override
    public void delete(String key) {
        cache.remove(key);
        final String[] arguments = {key};
        ContentResolverUtils.deleteRows(contentUri, "col1=?", arguments);
    }

    /**
     * delete data.
     *
     * @param keys group of keyword
     */
    @Override
    public void save(String... keys) {
        if (keys == null || keys.length == 0) {
            return;
        }
        // Builds one placeholder per key: keys "a" and "b" give "?,?," and, after the trailing
        // comma is cut, "col1 in (?,?)".
        StringBuffer sb = new StringBuffer();
        for (String key : keys) {
            cache.remove(key);
            sb.append('?').append(',');
        }

        sb.setLength(sb.length() - 1);
        Logger.i("WifiInfoDBMgr",
            "deleteValueByKeys count:" + ContentResolverUtils.deleteRows(contentUri, "col1 in (" + sb.toString() + ")", keys));
    }
}
