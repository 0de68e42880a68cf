/*
 * Adds a per-user login cache and a busy guard on top of RoamingsImpl. The constructor prepares a
 * wificache directory under the app files dir, initializes the native engine and prunes old cache
 * files. After that, login, logoff and StartProbeNetwork build a cache path from the short MD5 of
 * the user name plus ".txt" and write or read it through the inherited native calls. Each guarded
 * action sets isLock while it runs and returns runStatus if it is called while another is in
 * progress. Failing native results below 1000 trigger a fresh initialize, while cache errors are
 * mapped into the 1000-plus and 10000-plus ranges and leave the engine as it is.
 */
package com.zennora.newbridgenet.wispr.impl;

import android.content.Context;

import com.zennora.newbridgenet.wispr.FileUtil;
import com.zennora.newbridgenet.wispr.LogUtil;
import com.zennora.newbridgenet.wispr.MD5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AuthWiFi extends RoamingsImpl {
    private String cacheFileDir;
    /**
     * Passed as maxValidTime to ReadLoginResult; 4 * 3600 gives 14400 until setCacheValidTime
     * replaces it.
     */
    private int maxValidTime = 4 * 3600;
    /**
     * Age limit handed to FileUtil.deletefile when the constructor prunes the cache directory.
     */
    private int historyFileMaxValidDay = 2;
    private boolean isLock = false;
    /**
     * Returned unchanged, -20, by every guarded method while isLock is set, so callers must tell
     * it apart from native and cache codes.
     */
    private int runStatus = -20;
    private Context mContext;
    private String cacheFileName;
    private String cacheFile;

    public AuthWiFi(Context context) {
        super(context);
        mContext = context;
        cacheFileDir = mContext.getFilesDir() + "/wificache/";
        LogUtil.e("mkdir", cacheFileDir);
        File file = new File(cacheFileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Only the suffix; the full name is cacheFileDir + short MD5 of the user + ".txt", so a
        // hash h gives .../wificache/h.txt.
        cacheFileName = ".txt";
        // Brings the native engine up here because the RoamingsImpl constructor leaves it
        // uninitialized, and every inherited call checks that flag.
        initialize();
        deleteHistoryFile(cacheFileDir, historyFileMaxValidDay);
    }

    public String getKey(String Uid) {
        return super.getSecureKey(Uid);
    }

    public int Release() {
        if (isLock) {
            return runStatus;
        }
        int status = super.release();
        return status;
    }


    @Override
    public int login(String userName, String password, String domain) {
        if (isLock) {
            return runStatus;
        }
        isLock = true;

        int status = super.login(userName, password, domain);
        LogUtil.e("AuthWiFi", "login status " + status);
        // A cache write is tried only on native status 1; rv -7 is what WriteLoginResult returns
        // when the engine is not initialized, so it maps to 1007.
        if (status == 1) {
            String md5text = MD5.getShortMD5Code(userName);
            cacheFile = cacheFileDir + md5text + cacheFileName;
            int rv = super.WriteLoginResult(cacheFile);
            LogUtil.e("AuthWiFi", "write cache " + rv + "  " + cacheFile);
            // Map cache write results to status codes
            if (rv == 0) {
                status = 1;
            } else if (rv == -1) {
                status = 1001;
            } else if (rv == -2) {
                status = 1002;
            } else if (rv == -3) {
                status = 1003;
            } else if (rv == -7) {
                status = 1007;
            } else {
                status = 10000;
            }
        }

        // Reinitializes on native errors such as -1 (engine not initialized) but not on 0, 1 or
        // the 1000-plus cache codes, so a failed cache write keeps the live session.
        if ((status != 0) && (status != 1) && (status < 1000)) {
            super.initialize();
        }
        isLock = false;
        return status;
    }

    public int logoff(String userName) {
        if (isLock) {
            return runStatus;
        }
        isLock = true;
        String md5text = MD5.getShortMD5Code(userName);
        cacheFile = cacheFileDir + md5text + cacheFileName;
        // The read result is only logged; logoff goes ahead whether the cache is missing, stale or
        // unreadable.
        if (isExist(cacheFile)) {
            int rv = super.ReadLoginResult(cacheFile, md5text, maxValidTime);
            LogUtil.e("AuthWiFi", "Read cache " + rv + "  " + md5text);
        }
        int status = super.logoff();

        // Any nonzero logoff result, including -1 from an uninitialized engine, resets the engine.
        if (status != 0) {
            super.initialize();
        }
        isLock = false;
        return status;
    }

    @Override
    public int update(int arg0, int arg1, int arg2) {
        if (isLock) {
            return runStatus;
        }
        isLock = true;
        int status = super.update(arg0, arg1, arg2);

        isLock = false;
        return status;
    }

    public void setCacheValidTime(int time) {
        maxValidTime = time;
    }

    public int StartProbeNetwork(String wispruser, String url, String proxy) {
        if (isLock) {
            return runStatus;
        }
        isLock = true;
        // The url argument fills the first parameter of the inherited call; wispruser is used only
        // to locate the cache file.
        int status = super.StartProbeNetwork(url, proxy);
        if (status == 1) {
            String md5text = MD5.getShortMD5Code(wispruser);
            cacheFile = cacheFileDir + md5text + cacheFileName;
            if (isExist(cacheFile)) {
                int rv = super.ReadLoginResult(cacheFile, md5text,
                        maxValidTime);
                LogUtil.e("AuthWiFi", "Read cache " + rv + "  " + md5text);
                // Map cache read results to status codes
                if (rv == 0) {
                    status = 1;
                } else if (rv == -1) {
                    status = 1001;
                } else if (rv == -2) {
                    status = 1002;
                } else if (rv == -3) {
                    status = 1003;
                } else if (rv == -4) {
                    status = 1004;
                } else {
                    status = 10000;
                }
            } else {
                // A successful probe with no cache file becomes 10011, which is above 1000 and so
                // does not reinitialize; a -7 from an uninitialized ReadLoginResult falls into the
                // 10000 catch-all above.
                status = 10011;
            }
        }

        // Unlike login, status 0 here also reinitializes, since only 1 counts as success.
        if ((status != 1) && (status < 1000)) {
            super.initialize();
        }
        isLock = false;
        return status;
    }

    private boolean deleteFile(String filepath) {
        File file = new File(filepath);
        if (file.exists()) {
            LogUtil.e("deleteLoginResult", "deleteLoginResult" + filepath);
            return file.delete();
        } else {
            LogUtil.e("deleteLoginResult", "no cache file" + filepath);
            return false;
        }
    }

    private boolean isExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    private void deleteHistoryFile(String path, int validDay) {
        // FileNotFoundException is caught first because it is a subclass of IOException; both are
        // printed and swallowed so construction continues.
        try {
            FileUtil.deletefile(path, validDay);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
