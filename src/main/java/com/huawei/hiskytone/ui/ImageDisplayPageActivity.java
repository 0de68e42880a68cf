/*
 * Shows one image full-screen in a draggable view that animates from a source position on screen.
 * The image bytes come from the shared BitmapCache, while the intent carries the source location
 * and size. onCreate reads these first and then builds the view, so the decoded bitmap and
 * coordinates are ready when they are needed. The bitmap is scaled to the screen width and given
 * to DragImageView with the original geometry, and the activity finishes without animation once
 * the view reports state 2. The status bar height is measured on global layout to give the view
 * its usable screen size, and the displayed bitmap is recycled in onDestroy.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.cache.BitmapCache;
import com.huawei.hiskytone.callback.TransformStateListener;
import com.huawei.hiskytone.widget.DragImageView;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.BitmapUtils;

/**
 * 功能描述. 图片显示页
 */
public class ImageDisplayPageActivity extends UiBaseActivity {

    private static final String TAG = "ImageDisplayPageActivity";
    /**
     * Intent extra keys for the source image's position and size on screen.
     */
    private static final String NAME_LOCATIONX = "locationX";
    private static final String NAME_LOCATIONY = "locationY";
    private static final String NAME_WIDTH = "width";
    private static final String NAME_HEIGHT = "height";

    private DragImageView dragImageView;

    /**
     * Source position and size from the intent; all four stay 0 when the cache holds no bytes, and
     * width and height also stay 0 unless a bitmap was decoded.
     */
    private int locationX;
    private int locationY;
    private int imageWidth;
    private int imageHeight;
    private int screenWidth;
    private int screenHeight;
    private ViewTreeObserver treeObserver;
    /**
     * Decoded from the cached bytes; it is recycled once a separate scaled copy is shown.
     */
    private Bitmap bitmap;
    /**
     * Top of the visible window frame, measured after layout; 0 means it has not been measured
     * yet.
     */
    private int statusBarTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_display_page);
        // readIntent must run before initViews, which uses bitmap and the location and size
        // fields.
        readIntent();
        initViews();
    }

    private void initViews() {

        WindowManager windowManager = getWindowManager();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        dragImageView = findView(R.id.div_main, DragImageView.class);
        dragImageView.setmActivity(this);

        // If decoding failed, scaleBitmap returns null and no image is set, but the geometry below
        // is still applied.
        Bitmap scaleBitmap = scaleBitmap(bitmap, screenWidth, screenHeight);
        if (scaleBitmap != null) {
            dragImageView.setImageBitmap(scaleBitmap);
            // createBitmap may hand back the source itself when no scaling is needed
            if (scaleBitmap != bitmap) {
                BitmapUtils.recycle(bitmap);
            }
        }

        dragImageView.setOriginalInfo(imageWidth, imageHeight, locationX, locationY);
        dragImageView.prepareAnimation();
        dragImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT));
        dragImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        dragImageView.setOnTransformListener(new TransformStateListener() {


            @Override
            public void onStateChanged(int state) {
                // State 2 from the listener ends the activity without an exit animation.
                if (state == 2) {
                    BaseActivity.finishWithOutAnimation(ImageDisplayPageActivity.this);
                }
            }
        });

        treeObserver = dragImageView.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


            @Override
            public void onGlobalLayout() {
                if (!BaseActivity.isActivityValid(ImageDisplayPageActivity.this)) {
                    Logger.debug(TAG, "onGlobalLayout activtiy finished");
                    return;
                }
                Logger.debug(TAG, "onGlobalLayout");
                // Measurement is repeated on every layout pass while the frame top reads 0. For
                // example, a screen height of 2340 with a frame top of 80 gives the view a height
                // of 2260.
                if (statusBarTop == 0) {
                    /* 获取状态栏高度 */
                    Rect frame = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    statusBarTop = frame.top;
                    dragImageView.setScreenHight(screenHeight - statusBarTop);
                    dragImageView.setScreenWidth(screenWidth);
                }
            }
        });
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.info(TAG, (Object) "intentImage is null");
            return;
        }

        byte[] bytes = BitmapCache.getInstance().getBitmapBytes();
        // Missing or empty bytes skip decoding, so bitmap stays null.
        if (!ArrayUtils.isEmpty(bytes)) {
            try {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                locationX = intent.getIntExtra(NAME_LOCATIONX, 0);
                locationY = intent.getIntExtra(NAME_LOCATIONY, 0);
                if (null != bitmap) {
                    // Width and height fall back to the decoded bitmap's own size when the extras
                    // are absent.
                    imageWidth = intent.getIntExtra(NAME_WIDTH, bitmap.getWidth());
                    imageHeight = intent.getIntExtra(NAME_HEIGHT, bitmap.getHeight());
                }
            } catch (IllegalArgumentException ex) {
                // The exception is only logged; the fields keep whatever values were set before it
                // was thrown.
                Logger.debug(TAG, "IllegalArgumentException");
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The menu and search keys are consumed so they have no effect here; every other key
        // follows normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            Logger.debug(TAG, "dispatchKeyEvent KEYCODE_MENU");
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            Logger.debug(TAG, "dispatchKeyEvent KEYCODE_SEARCH");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            Logger.error(TAG, "bitmap is null.");
            return null;
        }
        int nowWidth = bitmap.getWidth();
        int nowHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // The width ratio is used for both axes, so the aspect ratio is kept: a 540x300 bitmap on
        // a 1080-wide screen gets a factor of 2.0 and becomes 1080x600.
        float scaleWidth = newWidth / (float)nowWidth;
        matrix.postScale(scaleWidth, scaleWidth);
        // The true flag asks for filtering while scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, nowWidth, nowHeight, matrix, true);
    }

    @Override
    public void onBackPressed() {
        // The view's animation and resources are finished before super.onBackPressed ends the
        // activity.
        dragImageView.finishAnimation();
        dragImageView.releaseResources();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only when the activity is finishing does overridePendingTransition(0, 0) remove the exit
        // transition.
        if (!isFinishing()) {
            return;
        }
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dragImageView == null) {
            Logger.debug(TAG, "dragImageView is null");
            return;
        }

        // Recycles the bitmap the view shows at destroy time, which is the scaled copy from
        // initViews if one was set; when the cast yields null, nothing is recycled.
        BitmapDrawable cast = ClassCastUtils.cast(dragImageView.getDrawable(), BitmapDrawable.class);
        if (cast != null) {
            Bitmap bitmapTemp = cast.getBitmap();
            BitmapUtils.recycle(bitmapTemp);
        }
    }
}
