/*
 * Handles taps on the invoice sample image by opening ImageDisplayPageActivity with a copy of that
 * image. The drawable is decoded, compressed to JPEG bytes and stored in the BitmapCache
 * singleton. The tapped view's screen position and size go along as intent extras. A destroy
 * listener on the host activity clears the cached bytes.
 */
package com.huawei.hiskytone.ui.invoice.viewmodel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.huawei.hiskytone.cache.BitmapCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.invoice.view.ImageDisplayPageActivity;
import com.huawei.hms.network.networkkit.api.BaseEventHandler;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;

import java.io.ByteArrayOutputStream;

/**
 *  InvoiceModel Event Handler.
 *
 */

public class InvoiceModelEventHandler extends BaseEventHandler {
    private static final String TAG = "InvoiceModelEventHandler";
    /**
     * JPEG quality passed to Bitmap.compress, which accepts 0 to 100; 100 is the highest quality.
     */
    public static final int COMPRESS_QUALITY = 100;
    private final BaseActivity activity;

    /**
     * construction.
     *
     * @param activity   host activity.
     */
    public InvoiceModelEventHandler(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Clears the shared bytes when the host is destroyed, so the cache does not keep the image
        // after the page ends.
        activity.addStatusListener(new BaseActivity.ActivityStatusListener() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                Logger2.debug(TAG, "onDestroy");
                BitmapCache.getInstance().setBitmapBytes(null);
            }
        });
    }

    /**
     * onInvoiceImgClicked method.
     *
     * @param view   View.
     */
    public void onInvoiceImgClicked(View view) {
        // When the host is no longer alive, a warning is logged and no bitmap is decoded.
        if (ActivityUtils2.isActivityAlive(activity)) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_invoice);
            ByteArrayOutputStream spectator = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, spectator);
            byte[] bytes = spectator.toByteArray();
            Intent intent = new Intent();
            intent.setClass(activity, ImageDisplayPageActivity.class);
            // Filled with the x and y of the tapped view's top-left corner on screen.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);
            intent.putExtra("width", view.getWidth());
            intent.putExtra("height", view.getHeight());
            // The image is passed through the cache rather than the intent. It is stored before
            // startActivity so the new page can read it.
            BitmapCache.getInstance().setBitmapBytes(bytes);
            activity.startActivity(intent);
            // Zero for both animations turns off the default transition.
            activity.overridePendingTransition(0, 0);
        } else {
            Logger2.warn(TAG, "OnInvoiceImgClicked activity is null");
        }
    }

}
