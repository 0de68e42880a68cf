/*
 * Draws the overlay on top of the camera preview and handles taps on its buttons. On the first
 * draw, onDraw works out the scan box and caches it. Each draw paints a moving scan line, a mask
 * around the box, corner marks, the back, photo and torch buttons, and the tip text. It then
 * schedules a redraw of the box area. Each button's bounds are stored in buttonBounds during
 * drawing, and onTouchEvent uses them. Until the first draw fills that map, touches are consumed
 * and do nothing.
 */
package com.huawei.hms.mlplugin.card.gcr.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.gcr.DisplayUtils;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCapture;
import com.huawei.hms.mlplugin.card.gcr.R;
import com.huawei.hms.mlplugin.card.gcr.ScanBoxUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This view is overlaid on top of the camera preview. It adds darkened region outside the scan box, scanning
 * animation, photo button, torch button and back button.
 *
 */
public class ViewfinderView extends View {
    private static final String TAG = "com.huawei.hms.mlplugin.card.gcr.o0";

    /**
     * Delay in milliseconds between scheduled redraws of the scan box area, which drives the scan
     * line animation.
     */
    private static final long ANIMATION_DELAY = 10L;
    /**
     * The display density is divided by this value. For example, a density of 3.0 gives 2.0, so
     * the photo button is 120 px and the tip text is 48 px.
     */
    private static final float DENSITY = 1.5F;

    /**
     * In landscape, box height = width × this ratio. In portrait, box width = height ÷ this ratio.
     */
    private static final float FIXED_SCANBOX_RATION = 0.63084F;

    // Button ids used as keys of the touchable button bounds
    private static final int NAN_BUTTON = 65536;
    /**
     * These ids are the keys of buttonBounds and the values held in pressedButtonId; NAN_BUTTON
     * means no button is pressed.
     */
    private static final int ALPHA_BACK_BUTTON = 65537;
    private static final int ALPHA_PHOTO_BUTTON = 65538;
    private static final int ALPHA_TORCH_BUTTON = 65539;

    private final int maskColor;

    private final Paint paint;

    private Context context;

    private String tipText;

    private int tipTextColor;

    private float density;

    private final boolean photoButtonHidden;

    private Drawable scanLineDrawable;

    private final Rect scanLineBounds;

    private Rect torchButtonBounds;

    private Rect backButtonBounds;

    private Rect photoButtonBounds;

    private final TorchButton torchButton;

    private final BackButton backButton;

    private final PhotoButton photoButton;

    private CameraManager cameraManager;

    private final int cornerColor;

    private int scanLineOffset = 0;

    // Scan box
    private Rect scanBox;

    private Rect previousScanBox;

    /**
     * Set on ACTION_DOWN over a button, and cleared when the finger leaves it or lifts elsewhere;
     * an action runs only if the finger lifts over the same button.
     */
    private int pressedButtonId = NAN_BUTTON;

    /**
     * Filled during onDraw, so it stays empty until the first frame is drawn.
     */
    private Map<Integer, Rect> buttonBounds;

    /**
     * Constructor
     */
    public ViewfinderView(Context context, CameraManager cameraManager, boolean photoButtonHidden) {
        super(context);
        buttonBounds = new HashMap<>();
        this.context = context;
        this.photoButtonHidden = photoButtonHidden;
        this.cameraManager = cameraManager;
        this.density = getResources().getDisplayMetrics().density / DENSITY;
        maskColor = getResources().getColor(R.color.mlkit_gcr_viewfinder_mask);
        tipText = MLGcrCapture.getInstance().getTipText();
        tipTextColor = MLGcrCapture.getInstance().getTipTextColor();
        cornerColor = MLGcrCapture.getInstance().getScanBoxCornerColor();
        int buttonSideLength = context.getResources().getDimensionPixelSize(R.dimen.mlkit_gcr_ele_side_length);
        torchButton = new TorchButton(context, cameraManager, buttonSideLength, buttonSideLength);
        backButton = new BackButton(buttonSideLength, buttonSideLength);
        int photoButtonSize = (int) (60 * density);
        photoButton = new PhotoButton(photoButtonSize, photoButtonSize);
        scanLineBounds = new Rect();
        scanLineDrawable = context.getResources().getDrawable(R.drawable.mlkit_gcr_scan_line_portrait);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Hit test with inclusive edges, with the rect grown on all sides by a margin from
     * DisplayUtils.getPixelMargin. For example, with left 100, right 200 and a margin of 15, x
     * from 85 to 215 is accepted.
     */
    private static boolean isPointNear(Context context, Rect rect, Point point, int fuzzy) {
        int pixelMargin = DisplayUtils.getPixelMargin(context, fuzzy);
        int left = rect.left - pixelMargin;
        int upper = rect.top - pixelMargin;
        int right = rect.right + pixelMargin;
        int bottom = rect.bottom + pixelMargin;
        int xPos = point.x;
        int yPos = point.y;
        return xPos >= left && xPos <= right && yPos >= upper && yPos <= bottom;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no camera manager nothing is drawn, and no redraw is scheduled.
        if (cameraManager == null) {
            return; // not ready yet
        }
        // The box is computed only on a draw where scanBox is null; later draws reuse the cached
        // rect.
        if (scanBox == null) {
            boolean mIsPortrait = DisplayUtils.isPortrait(context);
            Point screenSize = DisplayUtils.getScreenSize(context);

            // DisplayUtils.getScanBox is used only when ScanBoxUtils accepts the screen and the
            // rotation is 90 degrees; otherwise the box is built below.
            if (ScanBoxUtils.isScanBoxValid(mIsPortrait, screenSize.x, screenSize.y, context)
                && ScanBoxUtils.getScreenRotation(context) == Surface.ROTATION_90) {
                scanBox = DisplayUtils.getScanBox(DisplayUtils.getScreenSize(context), FIXED_SCANBOX_RATION,
                    mIsPortrait);
            } else {
                Point screenConfig = DisplayUtils.getScreenSize(context);
                boolean isLegalConfig;
                if (mIsPortrait) {
                    // Portrait check: for 1080×2340, (int)(2340 × 0.8) = 1872, and 1872 / 0.63084
                    // gives 2967, which is more than 1080, so the error is logged. The log is the
                    // only effect; the box below is still built from 0.8 and FIXED_SCANBOX_RATION.
                    isLegalConfig = (((int) ((int) (screenConfig.y * 0.8F) / FIXED_SCANBOX_RATION)) <= screenConfig.x);
                    if (!isLegalConfig) {
                        SmartLog.e(TAG, "AspectRation is illegal, (screenHeight * screenRation / aspectRation) must be "
                            + "less than screenWidth,use default value instead");
                    }
                } else {
                    isLegalConfig = (((int) ((int) (screenConfig.x * 0.8F) / FIXED_SCANBOX_RATION)) <= screenConfig.y);
                    if (!isLegalConfig) {
                        SmartLog.e(TAG, "aspectRation is illegal, (screenWidth * screenRation / aspectRation) must be "
                            + "less than screenHeight,use default value instead");
                    }
                }
                float[] config = (isLegalConfig ? new float[] {
                    0.8F,
                    FIXED_SCANBOX_RATION
                } : new float[] {
                    0.8F,
                    FIXED_SCANBOX_RATION
                });
                float screenRatio = config[0];
                float aspectRatio = config[1];

                int scanBoxWidth;
                int scanBoxHeight;
                Rect scanboxRect;
                if (mIsPortrait) {
                    // Portrait: the height is 80% of the screen height, the width is derived from
                    // it through the ratio, and the box is centred on both axes.
                    scanBoxHeight = (int) (screenConfig.y * screenRatio);
                    scanBoxWidth = (int) (scanBoxHeight / aspectRatio);
                    int scanBoxLeft = (screenConfig.x - scanBoxWidth) / 2;
                    int scanBoxTop = (screenConfig.y - scanBoxHeight) / 2;
                    scanboxRect = new Rect(scanBoxLeft, scanBoxTop, scanBoxLeft + scanBoxWidth,
                        scanBoxTop + scanBoxHeight);
                } else {
                    // Landscape example: on a 1600×1200 screen, width = 1280 and height =
                    // (int)(1280 × 0.63084) = 807. Left = 320 × 6 / 10 = 192 and top = 393 × 2 /
                    // 10 = 78, so the box sits right of centre and near the top.
                    scanBoxWidth = (int) (screenConfig.x * screenRatio);
                    scanBoxHeight = (int) (scanBoxWidth * aspectRatio);
                    int scanBoxLeft = (screenConfig.x - scanBoxWidth) * 6 / 10;
                    int scanBoxTop = (screenConfig.y - scanBoxHeight) * 2 / 10;
                    scanboxRect = new Rect(scanBoxLeft, scanBoxTop, scanBoxLeft + scanBoxWidth,
                        scanBoxTop + scanBoxHeight);
                }
                scanBox = scanboxRect;
            }
        }

        if (previousScanBox != null) {
            previousScanBox.equals(scanBox);
        }
        previousScanBox = scanBox;

        int lineWidth = context.getResources().getDimensionPixelSize(R.dimen.mlkit_gcr_line_width);
        int lineSpeed = context.getResources().getDimensionPixelSize(R.dimen.mlkit_gcr_line_speed);
        // draw animation scanLine
        if (scanLineOffset <= scanBox.right - scanBox.left - lineWidth - lineSpeed) {
            scanLineOffset = scanLineOffset + lineSpeed;
            canvas.save();
            scanLineBounds.set(scanBox.left + scanLineOffset, scanBox.top, scanBox.left + lineWidth + scanLineOffset,
                scanBox.bottom);
            scanLineDrawable.setBounds(scanLineBounds);
            scanLineDrawable.draw(canvas);
            canvas.restore();
        } else {
            scanLineOffset = 0;
        }

        // draw shade
        Rect frame = scanBox;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(maskColor);
        canvas.save();
        // Four bands cover the area around the box. The side and bottom bands start one pixel past
        // frame.right and frame.bottom, so the box's right column and bottom row stay unshaded.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        canvas.restore();

        // draw corner
        Rect scanBox = this.scanBox;
        int lineDrawWidth = context.getResources().getDimensionPixelSize(R.dimen.mlkit_gcr_line_draw_width);
        // Each corner is an L of two bars, a twelfth of the box width long. For example, a 1200 px
        // box gets 100 px bars of lineDrawWidth thickness.
        int sidelineLength = (scanBox.right - scanBox.left) / 12;
        paint.setColor(cornerColor);
        // draw top-left corner
        canvas.save();
        canvas.drawRect(scanBox.left, scanBox.top, scanBox.left + sidelineLength + 1,
            scanBox.top + lineDrawWidth + 1, paint);
        canvas.drawRect(scanBox.left, scanBox.top, scanBox.left + lineDrawWidth + 1,
            scanBox.top + sidelineLength + 1, paint);
        // draw top-right corner
        canvas.drawRect(scanBox.right - sidelineLength, scanBox.top, scanBox.right + 1,
            scanBox.top + lineDrawWidth + 1, paint);
        canvas.drawRect(scanBox.right - lineDrawWidth, scanBox.top, scanBox.right + 1,
            scanBox.top + sidelineLength + 1, paint);
        // draw bottom-left corner
        canvas.drawRect(scanBox.left, scanBox.bottom - lineDrawWidth, scanBox.left + sidelineLength + 1,
            scanBox.bottom + 1, paint);
        canvas.drawRect(scanBox.left, scanBox.bottom - sidelineLength, scanBox.left + lineDrawWidth + 1,
            scanBox.bottom + 1, paint);
        // draw bottom-right corner
        canvas.drawRect(scanBox.right - sidelineLength, scanBox.bottom - lineDrawWidth, scanBox.right + 1,
            scanBox.bottom + 1, paint);
        canvas.drawRect(scanBox.right - lineDrawWidth, scanBox.bottom - sidelineLength, scanBox.right + 1,
            scanBox.bottom + 1, paint);
        canvas.restore();

        Rect frameRect = this.scanBox;

        // draw back arrow
        if (backButton != null) {
            Point point = DisplayUtils.getScreenSize(context);
            int screenHeight = point.y;
            int buttonWidth = backButton.getWidth();
            int buttonHeight = backButton.getHeight();
            point = new Point();
            // All three buttons are centred horizontally in the margin left of the box. The back
            // button is placed vertically by orientation: in portrait at screenHeight − (top +
            // half the button height), mirroring the torch position; in landscape near the box
            // bottom.
            point.x = frameRect.left >> 1;
            point.y = DisplayUtils.isPortrait(context) ? (screenHeight - (frameRect.top + (buttonHeight >> 1)))
                : (frameRect.bottom - (buttonHeight >> 1));
            backButtonBounds = DisplayUtils.getButtonBounds(point, buttonWidth, buttonHeight);
            canvas.save();
            Rect backButtonRect = backButtonBounds;
            int dx = backButtonRect.centerX();
            int dy = backButtonRect.centerY();
            // The canvas is moved to the bounds' centre, and drawBackButton shifts back by half
            // its size, so the image is centred on the bounds' centre.
            canvas.translate(dx, dy);
            backButton.drawBackButton(canvas, context, MLGcrCapture.getInstance().getBackButtonResId());
            canvas.restore();
            // The bounds are stored each frame, so the touch targets follow the latest layout.
            buttonBounds.put(ALPHA_BACK_BUTTON, backButtonBounds);
        }

        // draw photo button
        if (!photoButtonHidden && photoButton != null) {
            Point point = DisplayUtils.getScreenSize(context);
            int screenHeight = point.y;
            int buttonWidth = photoButton.getWidth();
            int buttonHeight = photoButton.getHeight();
            point = new Point();
            point.x = frameRect.left >> 1;
            // In portrait the photo button is at half the screen height; in landscape, at the
            // vertical middle of the box.
            point.y = DisplayUtils.isPortrait(context) ? (screenHeight >> 1)
                : (frameRect.top + (frameRect.height() >> 1));
            photoButtonBounds = DisplayUtils.getButtonBounds(point, buttonWidth, buttonHeight);
            canvas.save();
            Rect photoButtonRect = photoButtonBounds;
            int dx = photoButtonRect.centerX();
            int dy = photoButtonRect.centerY();
            canvas.translate(dx, dy);
            photoButton.drawPhotoButton(canvas, context, MLGcrCapture.getInstance().getPhotoButtonResId());
            canvas.restore();
            buttonBounds.put(ALPHA_PHOTO_BUTTON, photoButtonBounds);
        }

        // draw torch
        if (torchButton != null) {
            int buttonWidth = torchButton.getWidth();
            int buttonHeight = torchButton.getHeight();
            Point point = new Point();
            point.x = frameRect.left >> 1;
            // The torch button's centre is half a button height below the box top.
            point.y = frameRect.top + (buttonHeight >> 1);
            torchButtonBounds = DisplayUtils.getButtonBounds(point, buttonWidth, buttonHeight);
            canvas.save();
            Rect ltorchButtonRect = torchButtonBounds;
            int dx = ltorchButtonRect.centerX();
            int dy = ltorchButtonRect.centerY();
            canvas.translate(dx, dy);
            // Receives both the off and the on image ids.
            torchButton.drawTorchButton(canvas, context, MLGcrCapture.getInstance().getTorchOffResId(),
                MLGcrCapture.getInstance().getTorchOnResId());
            canvas.restore();
            buttonBounds.put(ALPHA_TORCH_BUTTON, torchButtonBounds);
        }

        // draw tip text
        if (tipText != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(tipTextColor);
            // The text is centred horizontally in the box, one third of the way down from its top,
            // and scaled by the adjusted density.
            paint.setTextSize(24 * density);
            canvas.translate(frameRect.left + frameRect.width() / 2, frameRect.top + frameRect.height() / 3);
            canvas.drawText(tipText, 0, 0, paint);
        }

        // keep redrawn in the current scan box area (refresh)
        postInvalidateDelayed(ANIMATION_DELAY, scanBox.left, scanBox.top, scanBox.right, scanBox.bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true here consumes the gesture even though no button is known yet.
        if (buttonBounds == null || buttonBounds.isEmpty()) {
            return true;
        }
        Point point = new Point((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // If the margins of several buttons overlap, the first match in HashMap iteration
            // order wins.
            for (Entry<Integer, Rect> entry : buttonBounds.entrySet()) {
                boolean isPointNear = isPointNear(context, entry.getValue(), point, 10);
                if (isPointNear) {
                    pressedButtonId = entry.getKey();
                    // Returning true on ACTION_DOWN keeps the later MOVE and UP events of this
                    // gesture coming to this view; a miss falls through to return false, and the
                    // rest of the gesture is not delivered.
                    return true;
                }
            }
        }  else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            for (Entry<Integer, Rect> entry : buttonBounds.entrySet()) {
                boolean isPointNear = isPointNear(context, entry.getValue(), point, 10);
                // Moving off the pressed button cancels the press, so lifting the finger
                // afterwards triggers nothing.
                if (!isPointNear && pressedButtonId == entry.getKey()) {
                    pressedButtonId = NAN_BUTTON;
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            for (Entry<Integer, Rect> entry : buttonBounds.entrySet()) {
                boolean isPointNear = isPointNear(context, entry.getValue(), point, 10);
                if (isPointNear && pressedButtonId == entry.getKey()) {
                    if (pressedButtonId == ALPHA_TORCH_BUTTON) {
                        if (cameraManager != null) {
                            // Toggles between "torch" and "off" as read from the camera manager.
                            if (cameraManager.getTorchStatus() == "torch") {
                                cameraManager.setTorchStatus("off");
                            } else {
                                cameraManager.setTorchStatus("torch");
                            }
                        }
                        // Requests a full redraw so the torch icon reflects the new state.
                        postInvalidate();
                    } else if (pressedButtonId == ALPHA_BACK_BUTTON) {
                        // The back action closes the host only when the context is an Activity.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else if (pressedButtonId == ALPHA_PHOTO_BUTTON && !photoButtonHidden) {
                        // The photo action also needs the button to be shown, matching the draw
                        // condition.
                        if (cameraManager != null) {
                            cameraManager.captureImage();
                        }
                    }

                    return true;
                }
            }
            // A lift that is not over the pressed button clears the press.
            pressedButtonId = NAN_BUTTON;
        }
        return false;
    }

    /**
     * set tip text color
     *
     * @param color color
     */
    public void setTipColor(int color) {
        this.tipTextColor = color;
    }

    /**
     * set tip text
     *
     * @param text tip text
     */
    public void setTipText(String text) {
        this.tipText = text;
    }
}
