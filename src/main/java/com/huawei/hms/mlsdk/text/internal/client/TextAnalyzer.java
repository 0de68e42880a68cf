/*
 * Acts as the process-wide gate to the dynamically loaded text recognizer delegate, shared by
 * every LocalTextAnalyzer. prepare loads the module and may trigger a download, and initial loads
 * the model and records success in initialed. recognizeWithBitmap initialises lazily before
 * detecting, and release unloads the model and frees the module. All methods except isAvailable
 * are synchronized on the one instance, so loading, recognition and teardown run one at a time.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate;
import com.huawei.hms.ml.common.ocr.TextDetectorFrameParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;
import com.huawei.hms.mlsdk.mlvision.TextRecognizerInitializer;

public class TextAnalyzer {
    private static final String TAG = "TextAnalyzer";

    /**
     * Set by a successful model load; release clears it so the next recognition loads the model
     * again.
     */
    private boolean initialed = false;

    /**
     * Initialization-on-demand holder: the instance is built when getInstance first touches this
     * class, and class initialisation ensures it is built only once.
     */
    private static final class Holder {

        static final TextAnalyzer INSTANCE = new TextAnalyzer();
    }

    private TextAnalyzer() {
    }

    public static TextAnalyzer getInstance() {
        return Holder.INSTANCE;
    }

    private void notifyDownloadIfNeeded(Context context) {
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, TextRecognizerInitializer.getInstance());
    }

    /**
     * Returns -1 when no delegate is loaded or unloading throws; otherwise it returns the
     * delegate's own result code.
     */
    public synchronized int destroy() {
        IInitializer initializer = TextRecognizerInitializer.getInstance();
        IInterface dynamicDelegate = initializer.getDynamicDelegate();
        if (dynamicDelegate == null) {
            return -1;
        }
        try {
            return ((IRemoteTextRecognizerDelegate) dynamicDelegate).unloadModel();
        } catch (Exception e) {
            SmartLog.e(TAG, "destroy Exception e: " + e);
            return -1;
        }
    }

    /**
     * Returns -1 when no delegate is loaded or the call throws; otherwise it returns the
     * delegate's code. Only a code of 0 sets initialed. The model is given the module's own
     * context, wrapped for the remote call.
     */
    public synchronized int initial(Context context, TextDetectorOptionsParcel textDetectorOptionsParcel) throws Exception {
        IInitializer initializer = TextRecognizerInitializer.getInstance();
        IInterface dynamicDelegate = initializer.getDynamicDelegate();
        if (dynamicDelegate == null) {
            return -1;
        }
        try {
            Context dynamicContext = initializer.getDynamicContext();
            int initial = ((IRemoteTextRecognizerDelegate) dynamicDelegate).initial(ObjectWrapper.wrap(dynamicContext), textDetectorOptionsParcel);
            if (initial == 0) {
                this.initialed = true;
            }
            return initial;
        } catch (Exception e) {
            SmartLog.e(TAG, "initial Exception e: " + e);
            return -1;
        } catch (Throwable th) {
            SmartLog.e(TAG, "initial Throwable e: " + th);
            return -1;
        }
    }

    public boolean isAvailable(Context context) {
        return AvailableAdapterManager.getInstance().isAvailable(context, TextRecognizerInitializer.getInstance());
    }

    public synchronized void prepare(Context context) {
        TextRecognizerInitializer.getInstance().initial(context);
        notifyDownloadIfNeeded(context);
    }

    public synchronized TextParcel recognizeWithBitmap(Context context, Bundle bundle, TextDetectorFrameParcel textDetectorFrameParcel, TextDetectorOptionsParcel textDetectorOptionsParcel) throws Exception {
        // Here any non-negative code counts as success, whereas initial sets the flag only for 0.
        // For example, a code of 2 leaves the flag unset inside initial but sets it here.
        if (!this.initialed && initial(context, textDetectorOptionsParcel) >= 0) {
            this.initialed = true;
        }
        if (!this.initialed) {
            return null;
        }
        IInterface dynamicDelegate = TextRecognizerInitializer.getInstance().getDynamicDelegate();
        // A null result makes LocalTextAnalyzer return an empty MLText.
        if (dynamicDelegate == null) {
            return null;
        }
        try {
            return ((IRemoteTextRecognizerDelegate) dynamicDelegate).detect(bundle, textDetectorFrameParcel, textDetectorOptionsParcel);
        } catch (Exception e) {
            SmartLog.e(TAG, "recognizeWithBitmap Exception e: " + e);
            return null;
        }
    }

    /**
     * Unloads the model only if it was loaded, then releases the availability adapter and the
     * module. This affects every LocalTextAnalyzer, since they all share this instance.
     */
    public synchronized void release(Context context) {
        if (this.initialed) {
            destroy();
            this.initialed = false;
        }
        AvailableAdapterManager.getInstance().release(context);
        TextRecognizerInitializer.getInstance().release();
    }
}
