/*
 * Tests where InvoiceHelper.getSavePath saves a downloaded invoice, based on its two arguments and
 * the state of the media volumes. setUp adds two external volumes, creates their media folders and
 * marks them all mounted. The expected paths are built from the canonical path of the first
 * volume; the second test marks that volume read-only and expects the second one.
 */
package com.huawei.hiskytone.logic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import com.huawei.hiskytone.constants.FileDirs;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Where a downloaded invoice is kept: a PDF invoice in the app's pdf folder, an invoice image in the
 * invoice folder of the first writable media volume, other pictures in its photo folder.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHelperTest {
    private String mediaDir;

    /**
     * The context holder is set up before any volume exists.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
        // Two volumes, so there is a second one to fall back to when the first is read-only.
        ShadowEnvironment.addExternalDir("sdcard0");
        ShadowEnvironment.addExternalDir("sdcard1");
        File[] dirs = app.getExternalMediaDirs();
        for (File dir : dirs) {
            // The folders are created and marked mounted, so each volume counts as writable.
            dir.mkdirs();
            ShadowEnvironment.setExternalStorageState(dir, Environment.MEDIA_MOUNTED);
        }
        mediaDir = dirs[0].getCanonicalPath();
    }

    @Test
    public void invoiceFilesGoToThePdfOrInvoiceFolderAndPicturesToPhoto() {
        // Second argument 1 gives the pdf folder constant whatever the first argument; with 0, the
        // first argument picks the invoice folder (0) or the photo folder (1).
        assertEquals(FileDirs.PDF_DIR, InvoiceHelper.getSavePath(0, 1));
        assertEquals(mediaDir + File.separator + "invoice", InvoiceHelper.getSavePath(0, 0));
        assertEquals(mediaDir + File.separator + "photo", InvoiceHelper.getSavePath(1, 0));
    }

    @Test
    public void aReadOnlyVolumeIsSkipped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File[] dirs = app.getExternalMediaDirs();
        // Only the first volume is made read-only; the second stays mounted from setUp.
        ShadowEnvironment.setExternalStorageState(dirs[0], Environment.MEDIA_MOUNTED_READ_ONLY);
        String expected = dirs.length > 1 ? dirs[1].getCanonicalPath() : null;
        assertEquals(expected + File.separator + "photo", InvoiceHelper.getSavePath(1, 0));
    }
}
