/*
 * Records WiFi log lines in a local store and uploads them in batches. A single shared instance
 * prefixes each saved line with a session key. The key is taken from the current session id when
 * it is empty, or set by the caller. Uploading runs on the global executor. It sends the batch
 * read from the store, deletes those entries only after a successful response, then reads the next
 * batch. It stops when nothing is left, a request fails or WiFi drops.
 */
package com.huawei.cloudwifi.logic.wifis.task.log;

import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.data.WifiLogDbMgr;
import com.huawei.cloudwifi.logic.wifis.request.logreport.LogReportRequest;
import com.huawei.cloudwifi.logic.wifis.request.logreport.LogReportResult;
import com.huawei.cloudwifi.util.ConnectivityAdmin;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LogTask {
    /**
     * Eagerly created shared instance; every caller goes through getInstance.
     */
    private static LogTask instance = new LogTask();

    /**
     * Guards uploads only: saveLog, setKey and clearMaxLogs lock the instance instead, so saving
     * can run while an upload is in progress.
     */
    private final byte[] lock = new byte[0];

    /**
     * Empty until saveLog or setKey fills it; saveLog treats empty and null alike.
     */
    private String key = "";

    public static LogTask getInstance() {
        return instance;
    }

    /**
     * Stored text is the key in brackets followed by the data, e.g. key "abc" and data "x" give
     * "[abc]x"; the same key is also passed separately to insertLog.
     */
    public synchronized void saveLog(String type, String data) {
        if (TextUtils.isEmpty(key)) {
            key = WifiInfoMgr.getSessionId();
        }
        Logger.info("LogTask", "save log");
        WifiLogDbMgr.insertLog(key, type, "[" + key + "]" + data);
    }

    public synchronized void setKey(String key) {
        Logger.info("LogTask", "set key");
        this.key = key;
    }

    public synchronized void clearMaxLogs() {
        Logger.info("LogTask", "clearMaxLogs");
        WifiLogDbMgr.trimLogs();
    }

    /**
     * Returns at once without scheduling anything when WiFi is not connected; the check is
     * repeated before every batch because the task runs later on another thread.
     */
    public void uploadLogs() {
        if (!ConnectivityAdmin.getInstance().isWifiConnected()) {
            Logger.info("LogTask", "upload log not wifi");
            return;
        }

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // Keeps two scheduled uploads from reading and deleting the same batch at once.
                synchronized (lock) {
                    Logger.info("LogTask", "upload log begin");
                    List<String> logs = new ArrayList<String>(12);
                    // readLogs fills the list passed in and returns the keys that deleteLogs later
                    // takes to remove exactly those entries.
                    String[] keys = WifiLogDbMgr.readLogs(logs);
                    if (logs.isEmpty()) {
                        Logger.info("LogTask", "no log");
                        return;
                    }

                    while (!logs.isEmpty()) {
                        if (!ConnectivityAdmin.getInstance().isWifiConnected()) {
                            Logger.info("LogTask", "upload log not wifi");
                            return;
                        }
                        LogReportRequest request = new LogReportRequest(logs);
                        LogReportResult result = request.execute();
                        // A null result counts as failure, so the entries stay in the store for a
                        // later upload.
                        boolean res = result != null && result.isSuccess();
                        if (res) {
                            Logger.info("LogTask", "upload log ok");
                            // Deleting before re-reading means the next readLogs returns the
                            // following batch instead of the one just sent.
                            WifiLogDbMgr.deleteLogs(keys);
                            logs.clear();
                            keys = WifiLogDbMgr.readLogs(logs);
                        } else {
                            // Stops on the first failed batch, without retrying, and skips the
                            // final "end" log.
                            return;
                        }
                    }
                }
                Logger.info("LogTask", "upload log end");
            }

        };
        GlobalExecutor.getInstance().execute(runnable);
    }
}
