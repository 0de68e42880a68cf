/*
 * Shows an image full-screen, taking its bytes from the shared BitmapCache singleton and its
 * starting size and position from intent extras. onCreate needs loadIntentData to fill the bitmap
 * and bounds fields before initView reads them. initView scales the bitmap to the screen width,
 * hands it to a DragImageView, and plays its enter animation. It closes the page when the view
 * reports transform value 2, and on a layout pass it tells the view the usable screen height.
 * Leaving via back plays an exit animation, and onDestroy recycles the bitmap shown on the view.
 */
package com.huawei.hiskytone.ui.invoice.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.cache.BitmapCache;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.widget.DragImageView;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.BitmapUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

@StatisticPage("com.huawei.hiskytone.ui.ImageDisplayPageActivity")
public class ImageDisplayPageActivity extends UiBaseActivity {
    private static final String TAG = "ImageDisplayPageActivity";

    private Bitmap bitmap;

    private int statusBarHeight;

    private int screenHeight;

    private int screenWidth;

    private DragImageView dragImageView;

    private ViewTreeObserver viewTreeObserver;

    private int imageWidth;

    private int imageHeight;

    private int imageLocationX;

    private int imageLocationY;

    /**
     * Scales both axes by the same factor, screenWidth / bmWidth, so the aspect ratio is kept and
     * the result exactly fills the screen width; e.g. a 540x300 bitmap on a 1080-wide screen gets
     * factor 2.0 and becomes 1080x600.
     */
    private Bitmap scaleBitmap(final Bitmap bitmap, final int screenWidth,
        final int screenHeight) {
        if (bitmap == null) {
            Logger2.error(TAG, "bitmap is null.");
            return null;
        }

        final int bmWidth = bitmap.getWidth();
        final int bmHeight = bitmap.getHeight();

        // 计算缩放比例
        final float scaleWidth = (float) screenWidth / bmWidth;

        // 取得想要缩放的matrix参数
        final Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);

        // 得到新的图片
        final Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, bmWidth, bmHeight, matrix, true);
        return newBm;
    }

    /**
     * Depends on bitmap and the image bounds fields already being set by loadIntentData; if
     * decoding failed, bitmap is null, nothing is set on the view, and the bounds stay at 0.
     */
    private void initView() {
        final WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        dragImageView = findViewById(R.id.div_main, DragImageView.class);
        dragImageView.setmActivity(this);
        final Bitmap newBitmap = scaleBitmap(bitmap, screenWidth, screenHeight);
        if (newBitmap != null) {
            dragImageView.setImageBitmap(newBitmap);
            // Applied to the source bitmap only after the scaled copy is on the view, and only
            // when the copy is a separate object. The view then holds the only bitmap in use.
            if (newBitmap != bitmap) {
                BitmapUtils.recycle(bitmap);
            }
        }

        dragImageView.initImageBounds(imageWidth, imageHeight, imageLocationX, imageLocationY);
        dragImageView.playEnterAnimation();

        dragImageView.
            setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        // 设置主图片显示的类型
        dragImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        dragImageView.setOnTransformListener(new ResultCallback10<Integer>() {
            @Override
            public void call(Integer arg) {
                // Only the value 2 from the view finishes the page; any other value is ignored.
                if (arg == 2) {
                    BaseActivity.finishSafely(ImageDisplayPageActivity.this);
                }
            }
        });

        viewTreeObserver = dragImageView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!ActivityUtils2.isActivityAlive(ImageDisplayPageActivity.this)) {
                    Logger2.debug(TAG, "onGlobalLayout activtiy finished");
                    return;
                }
                Logger2.debug(TAG, "onGlobalLayout");
                // A zero statusBarHeight means not yet measured; the top of the visible frame is
                // taken as the status bar height. For example, a 2340-high screen with frame.top
                // 80 gives the view a height of 2260. If frame.top reads 0, the measurement
                // repeats on the next layout pass.
                if (statusBarHeight == 0) {
                    final Rect frame = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    statusBarHeight = frame.top;
                    dragImageView.setScreenHight(screenHeight - statusBarHeight);
                    dragImageView.setScreenWidth(screenWidth);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Menu and search keys are consumed here and do nothing on this page; every other key
        // takes the default dispatch.
        final int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Logger2.debug(TAG, "dispatchKeyEvent KEYCODE_MENU");
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            Logger2.debug(TAG, "dispatchKeyEvent KEYCODE_SEARCH");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void loadIntentData() {
        final Intent intentImage = getIntent();
        if (intentImage == null) {
            Logger2.info(TAG, "intentImage is null");
            return;
        }

        // The image comes from the shared cache rather than the intent; null or empty bytes leave
        // bitmap null.
        final byte[] image = BitmapCache.getInstance().getBitmapBytes();
        if (CollectionUtils.isEmptyBytes(image)) {
            return;
        }

        try {
            bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            // Location defaults to 0. Width and height fall back to the decoded bitmap's own size,
            // and are read only when decoding produced a bitmap.
            imageLocationX = intentImage.getIntExtra("locationX", 0);
            imageLocationY = intentImage.getIntExtra("locationY", 0);
            if (bitmap != null) {
                imageWidth = intentImage.getIntExtra("width", bitmap.getWidth());
                imageHeight = intentImage.getIntExtra("height", bitmap.getHeight());
            }
        } catch (IllegalArgumentException exception) {
            // Decoding errors are only logged, leaving bitmap and the bounds as they were, so
            // initView still runs.
            Logger2.debug(TAG, "IllegalArgumentException");
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation is started before super.onBackPressed finishes the activity.
        dragImageView.prepareExit();
        dragImageView.playExitAnimation();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display_page);
        // Must run before initView, which reads the fields set here.
        loadIntentData();
        initView();
    }

    @Override
    @SuppressWarnings("PMD.NullAssignment")
    protected void onDestroy() {
        super.onDestroy();
        if (dragImageView == null) {
            Logger2.debug(TAG, "dragImageView is null");
            return;
        }
        // The drawable here holds the scaled bitmap set in initView; it is recycled only when a
        // BitmapDrawable is obtained.
        final BitmapDrawable bitmapDrawable =
            ClassCastUtils.cast(dragImageView.getDrawable(), BitmapDrawable.class);
        final Bitmap bitmap;
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
            BitmapUtils.recycle(bitmap);
        }
    }

    /**
     * 页面结束时取消退出动画
     */
    @SuppressWarnings("PMD")
    @Override
    protected void onPause() {
        super.onPause();
        // The window transition is turned off only when the page is finishing, so pausing for
        // other reasons keeps the normal animation.
        if (isFinishing()) {
            this.overridePendingTransition(0, 0);
        }
    }
}
