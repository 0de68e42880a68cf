/*
 * Gives FaqImageUtil random-noise bitmaps, which compress poorly. It checks that quality
 * compression still returns bytes when the result stays above 32 KiB, and that a large image is
 * scaled down.
 */
package com.huawei.phoneservice.faq.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaqImageUtilTest {
    private static Bitmap noise(int width, int height) {
        // The fixed seed 7 produces the same pixels, and so the same compressed size, on every
        // run.
        Random random = new Random(7);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced to fully opaque and only the 24 colour bits are random.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void compressImageQuailty_imageStillLargeAtLowestQuality_returnsData() {
        byte[] data = FaqImageUtil.compressImageQuailty(noise(600, 600));

        // Noise keeps the output above 32 * 1024 bytes even at the lowest quality, and the method
        // still returns it.
        assertTrue(data.length > 32 * 1024);
    }

    @Test
    public void compressScale_largeImage_isDownscaled() {
        Bitmap scaled = FaqImageUtil.compressScale(noise(800, 400));

        // An 800 by 400 input comes back 200 wide, a quarter of its width.
        assertEquals(200, scaled.getWidth());
    }
}
