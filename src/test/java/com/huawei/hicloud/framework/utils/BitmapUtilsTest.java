/*
 * Saves a 1024 by 768 PNG of seeded random opaque pixels in a temporary folder and passes its path
 * to BitmapUtils.getImageBitmap with false. The thumbnail it returns must be at least 384 pixels
 * wide. NATIVE graphics mode makes the compress and the decode work on real image data.
 */
package com.huawei.hicloud.framework.utils;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Thumbnails of a picture file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void getImageBitmap_normalThumbnailOfLargePicture_isNotMicroSized() throws IOException {
        // Seed 7 fixes the pixel values, so every run writes the same file.
        Random random = new Random(7);
        int[] pixels = new int[1024 * 768];
        for (int i = 0; i < pixels.length; i++) {
            // The alpha byte is forced to 0xFF; the low 24 bits take a random colour from 0 to
            // 0xFFFFFF.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        File file = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 1024, 768, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap thumbnail = BitmapUtils.getImageBitmap(file.getPath(), false);

        // 384 of 1024 is three eighths of the source width; on failure the message gives the real
        // width.
        assertTrue("width " + thumbnail.getWidth(), thumbnail.getWidth() >= 384);
    }
}
