/*
 * Checks the cookie migration. A Cookies file is written under app_hbs/Default in the app's data
 * directory, and transferCookies() is called on the manager's singleton. The bytes then found at
 * app_hw_webview/Default/Cookies must equal the original.
 */
package com.huawei.hisurf.webview;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * On upgrade, cookies kept only by the old engine are copied into the new engine's profile.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own, so the singleton is created with this run's data directory.
@Config(instrumentedPackages = {"com.huawei.hisurf.webview"})
public class DataTransferManagerTest {
    @Test
    public void copiesCookiesFromTheOldEngineDirectory() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The parent of the files directory is the app data directory, where both engine
        // directories sit beside files.
        File dataDir = context.getFilesDir().getParentFile();
        File oldDir = new File(dataDir, "app_hbs" + File.separator + "Default");
        // mkdirs creates both levels at once; its result is not checked, since a failure would
        // surface when the file is opened below.
        oldDir.mkdirs();
        byte[] cookies = "session=abc".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(new File(oldDir, "Cookies"))) {
            out.write(cookies);
        }

        DataTransferManager.getInstance(context).transferCookies();

        File copied = new File(dataDir, "app_hw_webview" + File.separator + "Default" + File.separator + "Cookies");
        // Comparing raw bytes, not text, proves the file was copied unchanged.
        assertArrayEquals(cookies, Files.readAllBytes(copied.toPath()));
    }
}
