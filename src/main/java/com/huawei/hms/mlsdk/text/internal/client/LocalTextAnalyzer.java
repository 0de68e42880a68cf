/*
 * Gives callers one text recognizer object per application key and forwards all its work to the
 * shared TextAnalyzer singleton. getInstance registers or reuses the analyzer, stores the latest
 * setting, prepares the recognizer module and tries an eager model load. detect and processImage
 * then run recognition on a worker thread through recognizerImage and wrap the result as an
 * MLText. release hands teardown to TextAnalyzer, and that teardown is shared by every analyzer in
 * the process.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.network.networkkit.api.TaskUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class LocalTextAnalyzer {
    private static String TAG = "LocalTextAnalyzer";

    /**
     * Keyed by MLApplication.getUniqueKey(). Entries are added in getInstance and are not removed
     * anywhere in this class.
     */
    private static Map<String, LocalTextAnalyzer> analyzerMap;

    /**
     * Bundle key under which recognizerImage stores 1 for detect and 0 for processImage.
     */
    private String detectKey;

    private MLApplication hmsMLApp;

    private MLLocalTextSetting setting;

    static {
        analyzerMap = new HashMap<>();
    }

    /**
     * A null setting is replaced by the factory defaults.
     */
    public LocalTextAnalyzer(MLApplication hmsMLApp, MLLocalTextSetting setting) {
        this.detectKey = "isDetect";
        this.hmsMLApp = hmsMLApp;
        if (setting == null) {
            this.setting = new MLLocalTextSetting.Factory().create();
        } else {
            this.setting = setting;
        }
    }

    /**
     * A null application or a null unique key raises NullPointerException. A second call with the
     * same key reuses the stored analyzer but replaces its setting, so the last caller's setting
     * applies to all holders of that key. The setting must be non-null here because the options
     * parcel reads it directly. A failed initial load is only logged; recognizeWithBitmap retries
     * the load on first use.
     */
    public static synchronized LocalTextAnalyzer getInstance(MLApplication application, MLLocalTextSetting setting) {
        LocalTextAnalyzer localTextAnalyzer;
        if (application != null) {
            if (application.getUniqueKey() != null) {
                LocalTextAnalyzer existingAnalyzer = analyzerMap.get(application.getUniqueKey());
                if (existingAnalyzer == null) {
                    localTextAnalyzer = new LocalTextAnalyzer(application, setting);
                    analyzerMap.put(application.getUniqueKey(), localTextAnalyzer);
                } else {
                    localTextAnalyzer = existingAnalyzer;
                }
                localTextAnalyzer.setSetting(setting);
                localTextAnalyzer.prepare(application.getAppContext());
                // The eager load uses the plain application bundle, without the detect flag.
                TextDetectorOptionsParcel textDetectorOptionsParcel = new TextDetectorOptionsParcel(setting.getLanguage(), setting.getOCRMode(), setting.getPlateEnable(), application.toBundle());
                try {
                    TextAnalyzer.getInstance().initial(application.getAppContext(), textDetectorOptionsParcel);
                } catch (Exception unused) {
                    SmartLog.e(TAG, "Initial failed.");
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
        return localTextAnalyzer;
    }

    private void prepare(Context context) {
        TextAnalyzer.getInstance().prepare(context);
    }

    /**
     * An unavailable module, or a null parcel or null or empty block list, yields an empty MLText
     * rather than an error. The setting is read when the task runs, not when it is queued, so a
     * later getInstance with the same key can change the options of a pending task.
     */
    private Task<MLText> recognizerImage(final MLFrame frame, final boolean isDetect) {
        return TaskUtils.callOnWorkerThread(new Callable<MLText>() {
            @Override
            public MLText call() throws Exception {
                if (!LocalTextAnalyzer.this.isAvailable()) {
                    return new MLText();
                }
                Bundle bundle = LocalTextAnalyzer.this.hmsMLApp.toBundle();
                // The same flagged bundle is passed both as the call bundle and inside the options
                // parcel.
                bundle.putInt(LocalTextAnalyzer.this.detectKey, isDetect ? 1 : 0);
                TextDetectorOptionsParcel optionsParcel = new TextDetectorOptionsParcel(LocalTextAnalyzer.this.setting.getLanguage(), LocalTextAnalyzer.this.setting.getOCRMode(), LocalTextAnalyzer.this.setting.getPlateEnable(), bundle);
                TextParcel textParcel = TextAnalyzer.getInstance().recognizeWithBitmap(LocalTextAnalyzer.this.hmsMLApp.getAppContext(), bundle, TextUtils.convert(frame), optionsParcel);
                if (textParcel != null && textParcel.getBlocks() != null && textParcel.getBlocks().size() != 0) {
                    return new MLText(TextUtils.textParcelToMLPlate(textParcel));
                }
                return new MLText();
            }
        });
    }

    private void setSetting(MLLocalTextSetting setting) {
        this.setting = setting;
    }

    public Task<MLText> detect(MLFrame frame) {
        return recognizerImage(frame, true);
    }

    public boolean isAvailable() {
        return TextAnalyzer.getInstance().isAvailable(this.hmsMLApp.getAppContext());
    }

    public Task<MLText> processImage(MLFrame frame) {
        return recognizerImage(frame, false);
    }

    public void release() {
        TextAnalyzer.getInstance().release(this.hmsMLApp.getAppContext());
    }
}
