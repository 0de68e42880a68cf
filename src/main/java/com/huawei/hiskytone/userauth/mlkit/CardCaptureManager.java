/*
 * Starts ML Kit general card recognition in one of three modes (live camera preview, a given
 * bitmap or a single photo) and returns an AsyncTasks at once. The engine's callback finishes that
 * AsyncTasks later; the calling method does not. Each scan builds its own CaptureCallback. For
 * every recognized frame, the callback picks a CardProcessor for the credential type, turns the
 * frame's text lines into a CredentialInfo, and merges it with what earlier frames already found.
 * It finishes with status 0 and the merged info once the info is complete, 20 seconds have passed
 * or the input was a local image; status 3 follows a cancel, and status 1 follows a permission
 * denial or an unreadable local image.
 */
package com.huawei.hiskytone.userauth.mlkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.mlkit.process.CardProcessor;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCapture;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCaptureConfig;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCaptureFactory;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCaptureResult;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCaptureUIConfig;
import com.huawei.hms.network.networkkit.api.CredentialInfo;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;

import lombok.NonNull;

/**
 * ML Kit证件识别管理类
 * 1、创建和配置ML Kit通用卡证识别实例。
 * 2、调用引擎的预览扫描、图片识别和拍照接口。
 * 3、识别结果成功回调，按证件类型对结果进行处理，并返回给上层。
 * 4、结果异常回调。主要分为三部分：1、取消操作，2、权限拒绝，3、识别失败。
 */
public class CardCaptureManager {
    /**
     * 超过20秒不再继续识别并返回
     */
    private static final long TIMEOUT_MILLIS = 20000L;

    private static final String LOG_TAG = "MLKitManager";

    /**
     * 扫描Preview图片，并在取消/拒绝或者识别结果后回调给上层
     *
     * @param context      context
     * @param credentialType 证件类型
     * @return AsyncTasks 扫描识别结果，在拍照窗口退出或者信息扫描完整时返回
     */
    public AsyncTasks<CredentialInfo> scanFromPreview(@NonNull Context context, CredentialType credentialType) {
        // Returned to the caller at once; nothing is delivered until CaptureCallback calls finish
        // on it from the engine callbacks.
        AsyncTasks<CredentialInfo> callback = new AsyncTasks<CredentialInfo>();
        // Recognition language is fixed to Chinese in all three modes.
        MLGcrCaptureConfig mlGcrCaptureConfig = new MLGcrCaptureConfig.Factory().setLanguage("zh").create();
        MLGcrCaptureUIConfig uiConfig = new MLGcrCaptureUIConfig.Factory()
                .setScanBoxCornerColor(Color.RED)
                .setTipText(ResourceUtils.getString(R.string.userauth_dialog_scan_tip))
                .setTipTextColor(ResourceUtils.getColor(R.color.userauth_scan_frame_color))
                .setScanBoxCornerColor(ResourceUtils.getColor(R.color.userauth_scan_frame_color))
                .setBackButtonResId(R.drawable.ic_sweep_back)
                .setTorchResId(R.drawable.ic_sweep_flashlight_off, R.drawable.ic_sweep_flashlight_on)
                .setOrientation(0)
                .create();
        // localImage is false, so a null or incomplete frame lets preview scanning go on until the
        // info is complete or the timeout has passed.
        MLGcrCaptureFactory.getInstance()
                .getGcrCapture(mlGcrCaptureConfig, uiConfig)
                .capturePreview(context, null,
                        new CaptureCallback(callback, credentialType, false));
        return callback;
    }

    /**
     * 扫描Bitmap图片，并在取消/拒绝或者识别结果后回调给上层
     *
     * @param bitmap     bitmap
     * @param credentialType 证件类型
     * @return AsyncTasks 扫描识别结果
     */
    public AsyncTasks<CredentialInfo> scanBitmap(@NonNull Bitmap bitmap, CredentialType credentialType) {
        AsyncTasks<CredentialInfo> callback = new AsyncTasks<CredentialInfo>();
        MLGcrCaptureConfig mlGcrCaptureConfig = new MLGcrCaptureConfig.Factory().setLanguage("zh").create();
        // No UI config here because no camera screen is shown; localImage is true, so the first
        // result ends the scan even if incomplete, and a null result finishes with status 1.
        MLGcrCaptureFactory.getInstance()
                .getGcrCapture(mlGcrCaptureConfig)
                .captureImage(bitmap, null, new CaptureCallback(callback, credentialType, true));
        return callback;
    }

    /**
     * 拍照识别证件，并在取消/拒绝或者识别结果后回调给上层
     *
     * @param context      context
     * @param credentialType 证件类型
     * @return 扫描识别结果
     */
    public AsyncTasks<CredentialInfo> scanPhoto(@NonNull Context context, CredentialType credentialType) {
        AsyncTasks<CredentialInfo> callback = new AsyncTasks<CredentialInfo>();
        MLGcrCaptureConfig mlGcrCaptureConfig = new MLGcrCaptureConfig.Factory().setLanguage(/* language */"zh").create();
        MLGcrCaptureUIConfig uiConfig = new MLGcrCaptureUIConfig.Factory()
                .setOrientation(0)
                .setScanBoxCornerColor(Color.BLUE)
                .create();
        // Photo mode follows the same callback rules as preview, with localImage false.
        MLGcrCaptureFactory.getInstance()
                .getGcrCapture(mlGcrCaptureConfig, uiConfig)
                .capturePhoto(context, null, new CaptureCallback(callback, credentialType, false));
        return callback;
    }

    /**
     * Field by field, a non-empty value in originItem wins and newItem only fills gaps, so a field
     * read once is kept on later frames. HasBackSide stays set once any frame has shown it.
     */
    private static CredentialInfo mergeResults(CredentialInfo newItem, CredentialInfo originItem) {
        // Credential type and photo are not merged here; onResult sets them on the merged copy
        // afterwards. Example: origin name "ZHANG" with an empty phone and new name "LI" with
        // phone "123" give name "ZHANG" and phone "123".
        CredentialInfo credentialInfo = new CredentialInfo();
        credentialInfo.setName(StringUtils3.isEmpty(originItem.getName()) ? newItem.getName() : originItem.getName());
        credentialInfo.setCardNumber(
            StringUtils3.isEmpty(originItem.getCardNumber()) ? newItem.getCardNumber() : originItem.getCardNumber());
        credentialInfo.setPhone(StringUtils3.isEmpty(originItem.getPhone()) ? newItem.getPhone() : originItem.getPhone());
        credentialInfo.setAddress(
            StringUtils3.isEmpty(originItem.getAddress()) ? newItem.getAddress() : originItem.getAddress());
        credentialInfo.setExpiryDate(
            StringUtils3.isEmpty(originItem.getExpiryDate()) ? newItem.getExpiryDate() : originItem.getExpiryDate());
        credentialInfo.setHasBackSide(originItem.isHasBackSide() || newItem.isHasBackSide());
        return credentialInfo;
    }

    /**
     * 拍照及相册选择，返回的回调
     */
    private static class CaptureCallback implements MLGcrCapture.Callback {
        // 回调返回值：-1 结束识别，0 继续识别
        private static final int REJECT = -1;

        private static final int CONTINUE = 0;

        /**
         * The same AsyncTasks the starting method returned; every terminal path of this callback
         * calls finish on it.
         */
        private final AsyncTasks<CredentialInfo> resultCallback;
        private final CredentialType credentialType;
        /**
         * Taken when the callback is built, that is when the scan starts; the timeout in onResult
         * is measured from here.
         */
        private final long startTimeMillis;
        private final boolean localImage;
        /**
         * resultInfo is what gets delivered, while originInfo holds the merge of all earlier
         * frames so a new frame only fills fields still empty. Both belong to one scan, since each
         * start method builds a new callback.
         */
        private final CredentialInfo resultInfo;
        private final CredentialInfo originInfo;

        public CaptureCallback(AsyncTasks<CredentialInfo> callback, CredentialType credentialType, boolean localImage) {
            this.resultCallback = callback;
            this.credentialType = credentialType;
            this.startTimeMillis = System.currentTimeMillis();
            this.localImage = localImage;
            this.resultInfo = new CredentialInfo();
            this.originInfo = new CredentialInfo();
        }

        @Override
        public void onCanceled() {
            // 取消识别返回的状态码
            resultCallback.finish(3, new CredentialInfo());
        }

        @Override
        public void onDenied() {
            // 拒绝相关权限返回的状态码
            resultCallback.finish(1, new CredentialInfo());
        }

        @Override
        public int onResult(MLGcrCaptureResult mlGcrCaptureResult, Object openVisionCaptureProcess) {
            // A preview or photo frame without a result is skipped so scanning continues; a bitmap
            // has no next frame, so it fails at once.
            if (mlGcrCaptureResult == null) {
                Logger2.info(LOG_TAG, "mlGcrCaptureResult is null");
                if (localImage) {
                    // 本地图片读取失败的情况，可直接报失败
                    resultCallback.finish(1, new CredentialInfo());
                    return REJECT;
                }
                // Returning here skips the timeout check, so the timeout is only noticed on a
                // frame that has a result.
                return CONTINUE;
            }
            // 不同证件类型走不同的处理方式
            CardProcessor processor = new ProcessorFactory().createProcessor(credentialType);
            // 获取图片中文本内容行
            ArrayList<String> cardResult = processor.extractLines(mlGcrCaptureResult);
            // 将内容行转为对应的证件信息
            CredentialInfo newItem = processor.convert(cardResult);
            // 两次扫描结果融合
            resultInfo.copyFrom(mergeResults(newItem, originInfo));
            // mergeResults builds a fresh CredentialInfo without type or photo, so both are set
            // again on every frame; the photo is the latest frame's card bitmap.
            resultInfo.setCredentialType(credentialType);
            resultInfo.setPhoto(mlGcrCaptureResult.cardBitmap);

            // 信息完整、超时或者本地图片时，返回结果
            boolean isTimeOut = (System.currentTimeMillis() - startTimeMillis) > TIMEOUT_MILLIS;
            boolean isValid = resultInfo.isComplete();
            boolean isLocalImage = localImage;

            Logger2.info(LOG_TAG, "isValid: " + isValid + ";isTimeOut: " + isTimeOut + ";isLocalImage: "
                    + isLocalImage);
            // Saved before deciding so that, on CONTINUE, the next frame merges against everything
            // read so far.
            originInfo.copyFrom(resultInfo);
            // REJECT tells the engine to stop delivering frames. Example: a frame arriving 20,001
            // ms after start with the name still missing gives isTimeOut true and ends the scan
            // with the partial info.
            int result = (isValid || isTimeOut || isLocalImage) ? REJECT : CONTINUE;
            // 返回信息
            if (result == REJECT) {
                // Status 0 is sent alike for complete info and for partial info after a timeout or
                // from a local image.
                resultCallback.finish(0, resultInfo);
            }
            return result;
        }

        @Override
        public void onFailure(int retCode, Bitmap bitmap) {
            // Engine failures are reported with status 0, the same code as a result, carrying only
            // the engine's bitmap and the credential type, with no text fields.
            CredentialInfo credentialInfo = new CredentialInfo();
            credentialInfo.setPhoto(bitmap);
            credentialInfo.setCredentialType(credentialType);
            resultCallback.finish(0, credentialInfo);
        }
    }
}
