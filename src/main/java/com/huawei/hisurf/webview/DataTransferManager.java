/*
 * Moves permission settings, cookies and saved login data from older locations under the app data
 * directory into the app_hw_webview layout. Each migration is guarded by a boolean in the
 * WebViewProfilePrefsDefault preferences, so it runs at most once while that flag stays false.
 * getInstance must run first, because the private constructor fills the static directory and
 * preference fields that every method reads, including the static transferLoginData.
 * transferPermissions either moves matching keys between two preference files or parses a JSON
 * Preferences file on a background thread and passes its exceptions node to GeolocationPermissions
 * and PermissionsManager. transferCookies copies one Cookies file and then calls
 * transferLoginData.
 */
package com.huawei.hisurf.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.loader.PluginLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton whose state is all static and is written by the constructor when getInstance first
 * creates the instance.
 */
@Api
class DataTransferManager {
    /**
     * volatile so the unsynchronized first check in getInstance sees a fully constructed instance.
     */
    private static volatile DataTransferManager instance;
    /**
     * Source preferences whose keys starting with AwPermissions% or AwGeolocationPermissions% are
     * moved out by migratePermissionsPreferences.
     */
    private static SharedPreferences webViewPrefs;
    /**
     * Destination of moved permission keys; it also holds the one-shot flags
     * will_transfer_permissions_to_78 and will_transfer_data_to_78.
     */
    private static SharedPreferences profilePrefs;
    /**
     * Base directory for every migration path, e.g. <data>/app_hbs/Default/Preferences or
     * <data>/app_hw_webview/Default/Cookies.
     */
    private static String dataDirectory;

    /**
     * Only the first call's context is used, and later contexts are ignored. The lock is the
     * PluginLoader class object, so it is shared with any other code synchronizing on that class.
     */
    public static DataTransferManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginLoader.class) {
                if (instance == null) {
                    instance = new DataTransferManager(context);
                }
            }
        }
        return instance;
    }

    private DataTransferManager(Context context) {
        Context appContext = context.getApplicationContext();
        // If getFilesDir() is <data>/files, dataDirectory becomes <data>.
        dataDirectory = appContext.getFilesDir().getParent();
        webViewPrefs = appContext.getSharedPreferences("HwWebViewChromiumPrefs", Context.MODE_PRIVATE);
        profilePrefs = appContext.getSharedPreferences("WebViewProfilePrefsDefault", Context.MODE_PRIVATE);
    }

    public void transferPermissions() {
        Log.i("DataTransferManager", "transferPermissions permissions data");
        // Defaults to true, so with no stored flag the transfer runs. The flag is set to false at
        // the end of this block whichever branch ran.
        if (profilePrefs.getBoolean("will_transfer_permissions_to_78", true)) {
            String hwWebviewChromiumPrefsFile = 
                    dataDirectory + File.separator + "shared_prefs" + File.separator
                            + "HwWebViewChromiumPrefs.xml";
            // The presence of shared_prefs/HwWebViewChromiumPrefs.xml picks the source. If
            // present, keys are moved between preference files; if absent, the JSON Preferences
            // file is parsed.
            boolean shouldMigrateFromPrevVersion = new File(hwWebviewChromiumPrefsFile).exists();

            // the shared preferences file holds the 70 permissions; otherwise read the 63 profile file
            if (shouldMigrateFromPrevVersion) {
            migratePermissionsPreferences();
            } else {
                Log.i("DataTransferManager", "transferPermissions permissions data from 63 to 78");
                // Reading and parsing run on a new thread, so this method returns without waiting,
                // and the flag below is written before that thread finishes.
                new Thread() {
                    @Override
                    public final void run() {
                        super.run();
                        // Null when the file is missing or cannot be opened or read;
                        // transferPermissionsToLocal then logs and returns false.
                        String jsonPreference = readOldPreferenceFile();
                        transferPermissionsToLocal(jsonPreference);
                    }
                }.start();
            }
            // apply() persists asynchronously, but the in-memory value is false at once, so a
            // later call in the same process skips the block.
            profilePrefs.edit().putBoolean("will_transfer_permissions_to_78", false)
                .apply();
        }
    }

    /**
     * Copies each permission-prefixed key into profilePrefs and removes it from webViewPrefs; keys
     * with other prefixes are left in place.
     */
    public void migratePermissionsPreferences() {
        final SharedPreferences.Editor editor = webViewPrefs.edit();
        final SharedPreferences.Editor editNew = profilePrefs.edit();
        Log.i("DataTransferManager", "migratePermissionsPreferences 70 to 78");

        Map<String, ?> map = webViewPrefs.getAll();
        for (String itemKey : map.keySet()) {
            boolean isPermissions =
                    itemKey.startsWith("AwPermissions%")
                            || itemKey.startsWith("AwGeolocationPermissions%");
            if (isPermissions) {
                // The default false is used only if the key is no longer present when read.
                boolean value = webViewPrefs.getBoolean(itemKey,
                false);
                // Both editors call apply() for every key, so each copy and each removal is
                // committed separately.
                editNew.putBoolean(itemKey, value).apply();
                editor.remove(itemKey).apply();
            }
        }
    }

    /**
     * Returns false for null input or when a JSONException is caught. getJSONObject throws one
     * when profile, content_settings or exceptions is missing; otherwise the result is true.
     */
    public boolean transferPermissionsToLocal(String jsonPreference) {
        Log.i("DataTransferManager", "begin transfer permissions from 63 to 78");
        if (jsonPreference == null) {
            Log.e("DataTransferManager", "jsonPreference is null transferPermissionsToLocal failed.");
            return false;
        }
        boolean transferSuccess = true;
        try {
            // Expects the shape {"profile":{"content_settings":{"exceptions":{...}}}} and descends
            // one level per call.
            JSONObject jsonHead = new JSONObject(jsonPreference);
            JSONObject profileNode = jsonHead.getJSONObject("profile");
            JSONObject contentSettingsNode = profileNode.getJSONObject("content_settings");
            JSONObject exceptionsNode = contentSettingsNode.getJSONObject("exceptions");
            // Both consumers receive the same exceptions node, with geolocation entries handled
            // first.
            GeolocationPermissions.getInstance().transferGeolocation(exceptionsNode);
            PermissionsManager.getInstance().loadWebPermissions(exceptionsNode);
        } catch (JSONException e) {
            Log.e("DataTransferManager", "Occur JSONException transferPermissionsToLocal failed.");
            ThrowableExtension.printStackTrace(e);
            transferSuccess = false;
        }
        return transferSuccess;
    }

    /**
     * Returns the whole file as one string, or null when the file is missing or any open, decode
     * or read step fails.
     */
    public String readOldPreferenceFile() {
        String fileName = dataDirectory + File.separator + "app_hbs"
                + File.separator + "Default" + File.separator
                + "Preferences";

        String content = "";

        File preferenceFile = new File(fileName);
        if (!preferenceFile.exists()) {
            Log.e("DataTransferManager", "transfer permissions old preference file not exit.");
            return null;
        } else {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(preferenceFile);
            } catch (FileNotFoundException e) {
                Log.e("DataTransferManager", "transfer permissions FileNotFoundException.");
                ThrowableExtension.printStackTrace(e);
                return null;
            }

            InputStreamReader inputStreamReader = null;
            try {
                inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("DataTransferManager", "transfer permissions UnsupportedEncodingException.");
                ThrowableExtension.printStackTrace(e);
                return null;
            }

            BufferedReader reader = new BufferedReader(inputStreamReader);

            String str = null;
            try {
                // Only each line's length is logged, never its content.
                while ((str = reader.readLine()) != null) {
                    Log.i("DataTransferManager",
                            "transfer permissions preferences buffer read line length = "
                                    + str.length());
                    // readLine strips line terminators, so the lines are joined with no separator
                    // between them.
                    content += str;
                }
            } catch (IOException e) {
                Log.e("DataTransferManager", "transfer permissions bufferedReader IOException.");
                ThrowableExtension.printStackTrace(e);
                return null;
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("DataTransferManager",
                            "transfer permissions bufferedReader close IOException.");
                    ThrowableExtension.printStackTrace(e);
                }
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    Log.e("DataTransferManager",
                            "transfer permissions reader close IOException.");
                    ThrowableExtension.printStackTrace(e);
                }
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("DataTransferManager",
                            "transfer permissions fileInputStream close IOException.");
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

        return content;
    }

    /**
     * Runs only while will_transfer_data_to_78 is true, which is the default. After the copy
     * attempt and transferLoginData it clears the flag, even if the copy threw.
     */
    public void transferCookies() {
        // copy the cookies file into the new profile directory
        boolean shouldTransferCookies = profilePrefs.getBoolean(
                "will_transfer_data_to_78", true);

        if (shouldTransferCookies) {
            // The destination directory is created before copying because FileOutputStream cannot
            // create missing parent directories.
            String dir78 = dataDirectory + File.separator
                    + "app_hw_webview" + File.separator
                    + "Default";
            File file78 = new File(dir78);
            if (!file78.exists()) {
                file78.mkdirs();
            }

            InputStream in = null;
            FileOutputStream out = null;
            try {
                // Candidate sources are a Cookies file directly inside app_hw_webview, then
                // app_hbs/Default/Cookies, checked in that order.
                String cookiesFileNew = dataDirectory + File.separator
                        + "app_hw_webview";
                String cookiesFileOld = dataDirectory + File.separator
                        + "app_hbs" + File.separator
                        + "Default";
                File newFile = new File(cookiesFileNew);
                File oldFile = new File(cookiesFileOld);
                //先判断新的cookies文件是否存在，如果不存在，判断旧的cookies目录是否存在，
                // 如果新的cookies目录和旧的cookies目录都存在，则新的cookies目录中的cookies优先
                if (new File(newFile, "Cookies").exists()) {
                    in = new FileInputStream(cookiesFileNew + File.separator + "Cookies");
                    out = new FileOutputStream(dir78 + File.separator + "Cookies");
                } else if (oldFile.exists()) {
                    in = new FileInputStream(cookiesFileOld + File.separator + "Cookies");
                    // Only the app_hbs/Default directory is checked. If it exists without a
                    // Cookies file, the FileInputStream above throws before out is opened, and the
                    // catch below logs it.
                    out = new FileOutputStream(dir78 + File.separator + "Cookies");
                }

                // in stays null when neither source exists; nothing is then copied and no
                // destination file is created.
                if (in != null) {
                    // Copies in 1024-byte chunks and writes only the bytes each read returned, so
                    // a 2500-byte file is written as 1024, 1024 and 452 bytes until read returns
                    // -1.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                }
            } catch (Exception e) {
                // Failures are only logged. Execution continues to transferLoginData and to
                // clearing the flag.
                Log.e("DataTransferManager", e.toString());
            } finally {
                // Each stream is closed only if it was opened, and each close is guarded
                // separately.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            // Login data is moved inside the same flag guard, so it is attempted together with the
            // cookie copy.
            transferLoginData();
            SharedPreferences.Editor editor = profilePrefs.edit();
            editor.putBoolean("will_transfer_data_to_78", false);
            editor.apply();
        }
    }
    
    // migrate login data in Login Data file
    private static void transferLoginData() {
        // The destination is app_hw_webview/Login Data, one level above the Default directory used
        // for Cookies. This method reads the static dataDirectory, so an instance must already
        // exist.
        String loginDataDest78 = dataDirectory + File.separator
                + "app_hw_webview" + File.separator
                + "Login Data";

        File loginDataFile78 = new File(loginDataDest78);

        // An existing destination is never overwritten. The copy runs only when the destination is
        // absent and app_hbs/Default/Login Data exists.
        if (!loginDataFile78.exists()) {
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                String loginDataPathSrc = dataDirectory + File.separator
                        + "app_hbs" + File.separator
                        + "Default" + File.separator
                        + "Login Data";

                File loginDataFileSrc = new File(loginDataPathSrc);

                if (loginDataFileSrc.exists()) {
                    in = new FileInputStream(loginDataPathSrc);
                    out = new FileOutputStream(loginDataDest78);
                    int read;
                    byte[] buffer = new byte[1024];

                    // Uses the same 1024-byte chunked copy as the cookie transfer.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                }
            } catch (Exception e) {
                Log.e("DataTransferManager", e.toString());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        }
    }
}
