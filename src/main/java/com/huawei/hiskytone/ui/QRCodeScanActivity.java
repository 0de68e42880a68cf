/*
 * Runs a camera preview that scans QR codes, with an option to pick an image from the gallery
 * instead; any decoded text is passed to WebQRCodeCampaignActivity and the scanner then finishes.
 * Each onResume calls openCamera, which either starts initCamera at once when a preview surface
 * exists or registers the activity as the SurfaceHolder callback so that surfaceCreated starts it
 * later. initCamera runs a permission check; when allowed, it opens the CameraManager driver and
 * creates the CaptureActivityHandler, whose results come back through handleDecode and
 * drawViewfinder. setViewEnableState decides which tip and controls are shown, and it runs after
 * permission results, layout updates and connectivity broadcasts. onPause releases the handler,
 * the flash and the driver.
 */
package com.huawei.hiskytone.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.permission.Module;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.utils.QrcodeUtils;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.widget.ViewfinderView;
import com.huawei.hiskytone.zxing.callback.CaptureCallback;
import com.huawei.hiskytone.zxing.camera.CameraManager;
import com.huawei.hiskytone.zxing.decoding.CaptureActivityHandler;
import com.huawei.hiskytone.zxing.decoding.InactivityTimer;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

import java.io.IOException;

public class QRCodeScanActivity extends UiBaseActivity implements View.OnClickListener, SurfaceHolder.Callback,
        CaptureCallback {
    private static final String TAG = "QrCodeScanActivity";
    /**
     * Static, so the last permission result carries over to a new instance of this activity until
     * the next check; it is written only in initCamera's permission callback and read by
     * setViewEnableState.
     */
    private static boolean hasCameraPermission;
    /**
     * True from surfaceCreated until surfaceDestroyed; openCamera uses it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;

    /**
     * Created once the camera driver opens and set to null in onPause, so the next initCamera
     * builds a new one; the connectivity receiver reaches it through getCaptureHandler.
     */
    private CaptureActivityHandler captureActivityHandler;

    private View scanTipLayout;

    private View scanTip;

    private View netErrorTip;

    private View noCameraPermissionTip;

    private View exceptionBgView;

    private View allowButton;

    private View flashLightButton;

    private View flashlightPic;

    /**
     * Mirrors the torch state for the toggle button; setLightByFlash reloads it from CameraManager
     * after the driver opens, and onPause resets it to false.
     */
    private boolean flashLightOn;

    private SurfaceView previewView;

    private View galleryText;

    private ViewfinderView viewfinderView;

    /**
     * Restarted on each decode that has network access and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, (Object) "onCreate");
        // Android requires window features to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is made to draw behind the status bar, so adjustAppBarMargin below pushes the
        // app bar down by the status bar height to keep it visible.
        setSystemUiTransparent();
        setContentView(R.layout.product_coupontaker_qrcodescan);
        adjustAppBarMargin();
        RingScreenUtils.getInstance().adaptRingScreen(findView(R.id.app_bar_layout, LinearLayout.class),
                RingScreenUtils.getInstance().getRingMargin());
        initTitleAndBack();
        galleryText = findViewById(R.id.text_scan_gallery);
        galleryText.setOnClickListener(this);
        scanTipLayout = findView(R.id.scan_tip, View.class);
        netErrorTip = findView(R.id.tv_neterrortip, View.class);
        scanTip = findView(R.id.tv_scantip, View.class);
        noCameraPermissionTip = findView(R.id.tv_no_camera_permission, View.class);
        allowButton = findView(R.id.tv_allow, View.class);
        // If a permission request was left pending, the flag is cleared and, when the permission
        // is already granted, the camera opens without a dialog. Otherwise PermissionCheckUtils
        // decides between sending the user to the system settings page and asking again through
        // openCamera(true). With no surface yet, that true value is dropped, because
        // surfaceCreated calls initCamera with false.
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SkytoneSpManager.isCameraPermissionPending()) {
                    SkytoneSpManager.setCameraPermissionPending(false);
                    if (PermissionCheckUtils.hasPermission(Module.CAMERA)) {
                        Logger.debug(TAG, "Vsim has camera permission");
                        openCamera(false);
                        return;
                    }
                }
                boolean returnCode = PermissionCheckUtils.shouldOpenPermissionSettings(QRCodeScanActivity.this,
                        Module.CAMERA);
                Logger.info(TAG, (Object) ("returnCode: " + returnCode));
                if (returnCode) {
                    openAppPermissionSettings();
                } else {
                    openCamera(true);
                }
            }
        });
        flashlightPic = findViewById(R.id.scan_flashlight_pic);
        flashLightButton = findView(R.id.scan_flashLight, View.class);
        TextView flashlightTip = findView(R.id.scan_flashlight_tip, TextView.class);
        // The tip text describes the next action (close after turning the light on), and with a
        // screen reader active a toast announces the new state, because the icon change alone is
        // not spoken.
        flashLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashLightOn) {
                    CameraManager.getInstance().turnOffFlash();
                    flashlightPic.setSelected(false);
                    flashlightTip.setText(R.string.product_scancode_flashlight_tip);
                    if (AccessibilityUtils.isScreenReaderEnabled(ContextUtils.getContext())) {
                        ToastUtils.show(R.string.talkback_light_close);
                    }
                    flashLightOn = false;
                } else {
                    CameraManager.getInstance().turnOnFlash();
                    flashlightPic.setSelected(true);
                    flashlightTip.setText(R.string.product_scancode_flashlight_close);
                    if (AccessibilityUtils.isScreenReaderEnabled(ContextUtils.getContext())) {
                        ToastUtils.show(R.string.talkback_light_open);
                    }
                    flashLightOn = true;
                }
            }
        });
        exceptionBgView = findView(R.id.exception_bg_view, View.class);
        viewfinderView = findView(R.id.viewfinder_view, ViewfinderView.class);
        // Starting false makes the first openCamera register the surface callback instead of
        // opening the camera before a surface exists.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        previewView = findView(R.id.preview_view, SurfaceView.class);
        // Registered here and unregistered only in onDestroy, so broadcasts still arrive while the
        // activity is paused.
        BroadcastUtils.register(connectivityReceiver, ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * Sets the top margin to the status bar height and keeps the other three margins; it returns
     * without change if the view or its params are missing. The cast assumes the app bar's parent
     * is a RelativeLayout.
     */
    private void adjustAppBarMargin() {
        View appBar = findView(R.id.app_bar_layout, View.class);
        if (appBar == null) {
            return;
        }

        RelativeLayout.LayoutParams appBarParams = (RelativeLayout.LayoutParams) appBar
                .getLayoutParams();
        if (appBarParams == null) {
            return;
        }
        appBarParams.setMargins(appBarParams.leftMargin,
                UiUtils.getStatusBarHeight(),
                appBarParams.rightMargin,
                appBarParams.bottomMargin);

        appBar.setLayoutParams(appBarParams);
    }

    /**
     * Opens the system app details page for the app package, where the user can grant the camera
     * permission by hand; if no activity handles that intent, a toast reports the failure instead
     * of crashing.
     */
    private void openAppPermissionSettings() {
        Logger.info(TAG, (Object) "start open manage app permissions");
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        mIntent.setData(Uri.fromParts("package", "com.huawei.hiskytone", null));
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "sendManageAppPermission Exception", e);
            ToastUtils.show(R.string.oiis_open_fail_other);
        }
    }

    private void initTitleAndBack() {
        View title = findView(R.id.title, View.class);
        ViewUtils.setText(title, (CharSequence) ResUtils.getString(R.string.product_scancode_coupon_title));
        ImageView back = findView(R.id.navigation_back, ImageView.class);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info(TAG, (Object) "onStart");
    }

    /**
     * When hasSurface is false, this only adds the callback, and the camera actually opens later
     * in surfaceCreated.
     */
    private void openCamera(boolean showPermissionDialog) {
        SurfaceHolder holder = previewView.getHolder();
        if (hasSurface) {
            Logger.debug(TAG, "onResume initCamera");
            initCamera(holder, showPermissionDialog);
        } else {
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * onPause always closes the driver, so the camera is reopened on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, (Object) "onResume");
        openCamera(false);
    }

    /**
     * Reads the real torch state after openDriver so the icon matches the hardware, not the value
     * left in the field.
     */
    private void setLightByFlash() {
        flashLightOn = CameraManager.getInstance().isFlashOn();
        Logger.info(TAG, (Object) ("setLightByFlash isFLashLightOn:" + flashLightOn));
        flashlightPic.setSelected(flashLightOn);
    }

    /**
     * The capture handler is stopped and cleared before closeDriver so the next initCamera creates
     * a new one. The torch is switched off and its icon reset, so a resumed session starts with
     * the light off.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.info(TAG, (Object) "onPause");
        if (captureActivityHandler != null) {
            captureActivityHandler.quitSynchronously();
            captureActivityHandler = null;
        }

        if (flashLightOn) {
            CameraManager.getInstance().turnOffFlash();
            flashlightPic.setSelected(false);
            flashLightOn = false;
        }
        CameraManager.getInstance().closeDriver();
    }

    /**
     * With no surface, the callback added by openCamera is still registered, so it is removed here
     * before the holder outlives the activity.
     */
    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = previewView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        BroadcastUtils.unregister(connectivityReceiver);
    }

    /**
     * A result is used only while the network is available; otherwise it is dropped, and scanning
     * can resume later when the connectivity receiver sees the network return.
     */
    @Override
    public void handleDecode(String result) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            inactivityTimer.restartTimer(this);
            launchWebAndFinish(result);
        } else {
            Logger.debug(TAG, "handleDecode net is e");
        }
    }

    /**
     * A null result becomes an empty string so the launched page always gets a string. finish
     * removes the scanner from the back stack.
     */
    private void launchWebAndFinish(String result) {
        if (result == null) {
            result = "";
        }
        WebQRCodeCampaignActivity.launch(this, result);
        finish();
    }

    /**
     * Request code 100 matches the gallery pick started in onClick. The chosen image is decoded by
     * QrcodeUtils, and, unlike a camera decode, the result is passed on without a network check.
     * The super call runs for every result.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        if (resultCode == RESULT_OK) {
            if (100 == requestCode) {
                Uri mUri = data.getData();
                String mainCode = QrcodeUtils.decodeQrCode(this, mUri);
                launchWebAndFinish(mainCode);
            }
        }
        super.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The pending-permission check is made after setViewEnableState, so in that case the
     * permission tip is shown and the driver is never opened. An IOException or RuntimeException
     * from opening is only logged and leaves captureActivityHandler null, so nothing decodes until
     * a later initCamera succeeds. A denial stores false and shows the permission tip.
     */
    private void initCamera(final SurfaceHolder surfaceHolder, final boolean showPermissionDialog) {
        new PermissionCheckUtils().startCheckPermission2(this, Module.CAMERA,
                new PermissionCheckUtils.PermissionCheckListener() {
                    @Override
                    public void onPermissionResult(boolean allow) {
                        if (allow) {
                            hasCameraPermission = true;
                            setViewEnableState();
                            try {
                                Logger.debug(TAG, "initCamera openDriver...");
                                if (SkytoneSpManager.isCameraPermissionPending()) {
                                    Logger.debug(TAG, "initCamera openDriver fail");
                                    return;
                                }
                                CameraManager.getInstance().openDriver(surfaceHolder);
                                setLightByFlash();
                                Logger.debug(TAG, "initCamera openDriver success");
                                Logger.debug(TAG, "initCamera openDriver.");
                                if (captureActivityHandler == null) {
                                    captureActivityHandler = new CaptureActivityHandler(QRCodeScanActivity.this,
                                            QRCodeScanActivity.this);
                                }
                            } catch (IOException ioe) {
                                Logger.error(TAG, "initCamera ioe:" + ioe.getMessage());
                            } catch (RuntimeException e) {
                                Logger.error(TAG, "initCamera e:" + e.getMessage());
                            }
                        } else {
                            hasCameraPermission = false;
                            setViewEnableState();
                            Logger.info(TAG, (Object) "initCamera Permission failed.");
                        }
                    }
                },
                showPermissionDialog
        );
    }

    /**
     * Places the tips around the camera framing rect. For example, with rect.top 600, spacing 40
     * and a tip height of 60, the tip's top margin becomes 500, so its bottom ends 40 px above the
     * frame. The flash button and the permission tip both start 40 px below rect.bottom. The
     * gallery text is placed from the bottom of the screen: with a height of 2340, a text height
     * of 50 and a margin of 100, its top margin is 2190. getHeight() is 0 for views that have not
     * been laid out yet.
     */
    private void updateViewfinderLayout() {
        // update tip layout
        Rect mRect = CameraManager.getInstance().getFramingRect();
        RelativeLayout.LayoutParams scanTipParams = (RelativeLayout.LayoutParams) scanTipLayout.getLayoutParams();
        scanTipParams.topMargin = mRect.top
                - ResUtils.getDimensionPixelSize(R.dimen.product_qrcodescan_tip_frame_space)
                - scanTipLayout.getHeight();
        scanTipLayout.setLayoutParams(scanTipParams);

        // update light button layout
        RelativeLayout.LayoutParams flashLightButtonParams =
                (RelativeLayout.LayoutParams) flashLightButton.getLayoutParams();
        flashLightButtonParams.topMargin = mRect.bottom
                + ResUtils.getDimensionPixelSize(R.dimen.product_qrcodescan_tip_frame_space);
        flashLightButton.setLayoutParams(flashLightButtonParams);

        // update permission layout
        RelativeLayout.LayoutParams permissionParams =
                (RelativeLayout.LayoutParams) noCameraPermissionTip.getLayoutParams();
        permissionParams.topMargin = mRect.bottom
                + ResUtils.getDimensionPixelSize(R.dimen.product_qrcodescan_tip_frame_space);
        noCameraPermissionTip.setLayoutParams(permissionParams);

        // update gallery layout
        RelativeLayout.LayoutParams galleryParams = (RelativeLayout.LayoutParams) galleryText.getLayoutParams();
        galleryParams.topMargin = getScreenHeight(ContextUtils.getContext())
                - galleryText.getHeight()
                - ResUtils.getDimensionPixelSize(R.dimen.product_codescan_gallery_margin_bottom);
        galleryText.setLayoutParams(galleryParams);
        setViewEnableState();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug(TAG, "surfaceChanged");
    }

    /**
     * The layout is recomputed on every surface creation, but the camera starts only on the first
     * one after hasSurface was cleared.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        updateViewfinderLayout();
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder, false);
            Logger.debug(TAG, "surfaceCreated");
        }
    }

    /**
     * Clearing the flag makes the next openCamera wait for a new surface instead of using a
     * destroyed holder.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        Logger.debug(TAG, "surfaceDestroyed");
    }

    public Handler getCaptureHandler() {
        return captureActivityHandler;
    }

    /**
     * Checks are made in priority order: a pending request or a missing permission shows the
     * permission tip; then no network shows the network error and disables the viewfinder; then a
     * device below EMUI 9 scans without the flash button; every other case shows the full set of
     * controls. INVISIBLE is used for scanTip and galleryText so they keep their space, while the
     * other views use GONE.
     */
    private void setViewEnableState() {
        Logger.info(TAG, (Object) ("setViewEnableState hasCameraPermession:" + hasCameraPermission));
        if (SkytoneSpManager.isCameraPermissionPending()) {
            showCameraPermissionTip();
            return;
        }
        if (!hasCameraPermission) {
            showCameraPermissionTip();
            return;
        }
        boolean isNetWorkEnable = NetworkUtils.isNetworkAvailable(getApplicationContext());
        Logger.info(TAG, (Object) ("setViewEnableState isNetWorkEnable:" + isNetWorkEnable));
        if (!isNetWorkEnable) {
            viewfinderView.setEnable(false);
            ViewUtils.setVisibility(netErrorTip, View.VISIBLE);
            ViewUtils.setVisibility(noCameraPermissionTip, View.GONE);
            ViewUtils.setVisibility(scanTip, View.INVISIBLE);
            ViewUtils.setVisibility(flashLightButton, View.GONE);
            ViewUtils.setVisibility(galleryText, View.INVISIBLE);
            ViewUtils.setVisibility(exceptionBgView, View.GONE);
            return;
        }
        boolean isEMUI9 = EmuiBuildVersion.isEmui9OrLater();
        Logger.info(TAG, (Object) ("is EMUI>=9.0 :" + isEMUI9));
        if (!isEMUI9) {
            viewfinderView.setEnable(true);
            ViewUtils.setVisibility(netErrorTip, View.GONE);
            ViewUtils.setVisibility(noCameraPermissionTip, View.GONE);
            ViewUtils.setVisibility(scanTip, View.VISIBLE);
            ViewUtils.setVisibility(flashLightButton, View.GONE);
            ViewUtils.setVisibility(galleryText, View.VISIBLE);
            ViewUtils.setVisibility(exceptionBgView, View.GONE);
            return;
        }
        viewfinderView.setEnable(true);
        ViewUtils.setVisibility(netErrorTip, View.GONE);
        ViewUtils.setVisibility(noCameraPermissionTip, View.GONE);
        ViewUtils.setVisibility(scanTip, View.VISIBLE);
        ViewUtils.setVisibility(flashLightButton, View.VISIBLE);
        ViewUtils.setVisibility(galleryText, View.VISIBLE);
        ViewUtils.setVisibility(exceptionBgView, View.GONE);
    }

    /**
     * Covers the preview with the exception background and disables the viewfinder, so no scan
     * frame is drawn behind the permission message.
     */
    private void showCameraPermissionTip() {
        Logger.info(TAG, (Object) "need to show camera tip");
        ViewUtils.setVisibility(noCameraPermissionTip, View.VISIBLE);
        ViewUtils.setVisibility(scanTip, View.INVISIBLE);
        ViewUtils.setVisibility(netErrorTip, View.GONE);
        ViewUtils.setVisibility(flashLightButton, View.GONE);
        ViewUtils.setVisibility(galleryText, View.INVISIBLE);
        ViewUtils.setVisibility(exceptionBgView, View.VISIBLE);
        viewfinderView.setEnable(false);
    }

    /**
     * The surface_parent container is made visible here, when the viewfinder is first asked to
     * draw.
     */
    @Override
    public void drawViewfinder() {
        viewfinderView.refreshFrame();
        Logger.debug(TAG, "drawViewfinder");
        View parentView = findViewById(R.id.surface_parent);
        ViewUtils.setVisibility(parentView, View.VISIBLE);
    }

    /**
     * Returns the default display's heightPixels, or 0 when the display is null, which would give
     * the gallery text a negative top margin.
     */
    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int height = 0;
        Display display = wm.getDefaultDisplay();
        if (display != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            height = outMetrics.heightPixels;
        }
        return height;
    }

    /**
     * Only galleryText is registered with this listener, so every click here opens the image
     * picker; request code 100 is matched in handleActivityResult.
     */
    @Override
    public void onClick(View v) {
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
        } catch (ActivityNotFoundException e) {
            Logger.info(TAG, (Object) ("can not find pick Exception." + e.getMessage()));
            ToastUtils.show(R.string.oiis_open_fail_other);
        }
    }

    /**
     * Runs only on API 21 and above: content is laid out full screen behind the system bars, and
     * both bars are made transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
     * setStatusBarColor to take effect. On older versions the window stays unchanged.
     */
    @Override
    public void setSystemUiTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            window.setNavigationBarColor(ResUtils.getColor(R.color.transparent));
            window.setStatusBarColor(ResUtils.getColor(R.color.transparent));
            window.setAttributes(localLayoutParams);
        }
    }

    /**
     * On each connectivity change, if the network is up and a capture handler exists, a
     * decode_failed message is sent to it, which the log line ties to restarting the scan. The
     * views are refreshed in every case, so losing the network switches the screen to the network
     * error tip.
     */
    private final SuperSafeBroadcastReceiver connectivityReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public String getTag() {
            return "QrCodeScanActivity";
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                @NonNull String action) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext()) && getCaptureHandler() != null) {
                    Message.obtain(getCaptureHandler(), R.id.decode_failed).sendToTarget();
                    Logger.info(TAG, (Object) "net ok restart scan.");
                }
                setViewEnableState();
            }
        }
    };

    /**
     * A change in screen size can move the framing rect, so the viewfinder gets the current rect
     * from CameraManager.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.info(TAG, (Object) ("onConfigurationChanged:Screen size is changed "));
        viewfinderView.setmFrame(CameraManager.getInstance().getFramingRect());
    }
}
