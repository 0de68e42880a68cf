/*
 * Reads and writes values in the private shared-preferences file "dnsbackup". The query code keeps
 * its cache there, keyed by domain name, alongside entries for a server IP and its time. Every
 * method fetches the preferences through the Application held by AppContext, so
 * AppContext.setApplication must first have been called with a non-null application. Writes use
 * commit, which writes synchronously and blocks the calling thread until the write finishes.
 */
package com.huawei.dnsbackup.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.dnsbackup.system.context.AppContext;

/**
 * class to store and fetch data from sharedpreference
 */
public final class SharePreferenceStorage implements SharePreferenceKey {
    private SharePreferenceStorage() {
    }

    /**
     * get ShareStorage instance
     * 
     * @return SharePreferenceStorage instance
     */
    public static synchronized SharePreferenceStorage getInstance() {
        // Lazy creation inside the synchronized method, so concurrent first calls still share one
        // instance.
        if (instance == null) {
            instance = new SharePreferenceStorage();
        }

        return instance;
    }

    /**
     * get sharedpreference data
     * 
     * @param key
     *            key of stored data
     * @return value
     */
    public String getValue(final String key) {
        String result = "";
        
        SharedPreferences sp = AppContext.getInstance().getApplication()
                .getSharedPreferences("dnsbackup", Context.MODE_PRIVATE);
        if (sp != null) {
            // A missing key yields the empty string, which callers read as no cached data.
            result = sp.getString(key, "");
        }
        return result;
    }

    /**
     * set sharedpreference data
     * 
     * @param key
     *            key of stored data
     * @param value
     *            value of key needed to be put into sharedpf
     */
    public void putValue(final String key, final String value) {
        SharedPreferences sp = AppContext.getInstance().getApplication()
                .getSharedPreferences("dnsbackup", Context.MODE_PRIVATE);
        if (sp != null) {
            // The edit holds a single key, so commit replaces any earlier value for that domain.
            sp.edit().putString(key, value).commit();
        }
    }

    public String getServerIp() {
        String result = "";
        SharedPreferences sp = AppContext.getInstance().getApplication()
                .getSharedPreferences("dnsbackup", Context.MODE_PRIVATE);
        if (sp != null) {
            // Returns the empty string when no server IP has been stored.
            result = sp.getString("server_ip", "");
        }
        return result;
    }

    public void setServerIp(final String serverip) {
        SharedPreferences sp = AppContext.getInstance().getApplication()
                .getSharedPreferences("dnsbackup", Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putString("server_ip", serverip).commit();
        }
    }

    public void setServerIpTime(final long time) {
        SharedPreferences sp = AppContext.getInstance().getApplication()
                .getSharedPreferences("dnsbackup", Context.MODE_PRIVATE);
        if (sp != null) {
            // Stored as a long, unlike the formatted time strings kept inside cache entries.
            sp.edit().putLong("server_ip_time", time).commit();
        }
    }

    private static SharePreferenceStorage instance = null;
}
