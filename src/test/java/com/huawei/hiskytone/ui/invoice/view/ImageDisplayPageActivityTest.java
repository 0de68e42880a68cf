/*
 * Two Robolectric tests drive the full-screen image viewer through the process-wide BitmapCache
 * singleton. The first gets the cached bytes from the event handler's click on an ImageView that
 * has no drawable set. It then checks the started intent and the viewer's drawable, and checks
 * that destroying the host empties the cache. The second fills the cache itself with a PNG as wide
 * as the display and checks that the viewer's bitmap is not recycled. Each test ends with the
 * cache cleared so the other sees no leftover bytes. ContextUtils is initialised with the
 * application before any app code runs.
 */
package com.huawei.hiskytone.ui.invoice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import com.huawei.hiskytone.cache.BitmapCache;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.invoice.viewmodel.InvoiceModelEventHandler;
import com.huawei.hiskytone.widget.DragImageView;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;

/**
 * The invoice sample: a click on the sample image of the invoice model screen hands the image to
 * the full-screen viewer through the bitmap cache and opens it at the clicked view's bounds; the
 * viewer shows the image, and leaving the model screen clears the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageDisplayPageActivityTest {
    /**
     * The screen hosting the invoice sample (the invoice model screen itself leaves for the
     * entrance before the privacy statement is agreed).
     */
    public static class Host extends BaseActivity {
    }

    @Test
    public void sampleClickOpensViewerWithImage() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // setup() takes the host through create, start and resume, so it can start activities now
        // and be paused, stopped and destroyed further down.
        ActivityController<Host> model = Robolectric.buildActivity(Host.class).setup();
        Host host = model.get();
        ImageView sample = new ImageView(host);
        host.setContentView(sample);

        // The handler gets the host, not the application, so the intent it starts is recorded on
        // the host's shadow, where the next line reads it.
        new InvoiceModelEventHandler(host).onInvoiceImgClicked(sample);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageDisplayPageActivity.class.getName(), started.getComponent().getClassName());
        // Only the presence of the width extra is checked, not its value.
        assertTrue(started.hasExtra("width"));
        assertTrue(BitmapCache.getInstance().getBitmapBytes().length > 0);

        ImageDisplayPageActivity viewer = Robolectric.buildActivity(ImageDisplayPageActivity.class, started)
            .setup().get();
        // Runs whatever the viewer posted to the main thread during setup before its drawable is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        DragImageView image = viewer.findViewById(R.id.div_main);
        assertNotNull(image.getDrawable());
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        // The host is torn down, not the viewer, and the final assertion ties that teardown to the
        // cache being emptied.
        model.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, BitmapCache.getInstance().getBitmapBytes().length);
    }

    @Test
    public void imageAsWideAsScreenStaysUsable() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The width equals the display's default width, which is the case of an image exactly as
        // wide as the screen.
        Bitmap source = Bitmap.createBitmap(wm.getDefaultDisplay().getWidth(), 100, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument of 100.
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        BitmapCache.getInstance().setBitmapBytes(png.toByteArray());

        // The intent carries no extras, so the viewer has only the cached bytes to work from,
        // without the width extra the click path adds.
        ImageDisplayPageActivity viewer = Robolectric.buildActivity(ImageDisplayPageActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ImageDisplayPageActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DragImageView image = viewer.findViewById(R.id.div_main);
        // A recycled bitmap can no longer be drawn, so this shows the viewer kept the bitmap it
        // shows usable.
        assertFalse(((BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());
        // Clears the singleton so later tests in the same process don't see these bytes.
        BitmapCache.getInstance().setBitmapBytes(null);
    }
}
