/*
 * Front end for text recognition that wraps one backend out of three: a native analyzer for the
 * synchronous SparseArray calls, or a local or cloud analyzer for the task-based calls. The static
 * create caches one wrapper per backend in two maps, so repeated calls that yield an equal backend
 * get the same MLTextAnalyzer. Factory.create instead builds a fresh, uncached native-only wrapper
 * each time. Every frame-taking method initializes the frame and converts it with getFrame(false,
 * true) before passing it on. release tears down and nulls the native and local backends but
 * leaves the cloud backend in place.
 */
package com.huawei.hms.mlsdk.text;

import android.content.Context;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.internal.client.CloudTextAnalyzer;
import com.huawei.hms.mlsdk.text.internal.client.LocalTextAnalyzer;
import com.huawei.hms.mlsdk.text.internal.client.NativeTextAnalyzer;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.network.networkkit.api.TaskUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class MLTextAnalyzer extends MLAnalyzer<MLText.Block> implements Closeable {
    public static final int OCR_LOCAL_TYPE = 0;

    public static final int OCR_REMOTE_TYPE = 1;
    private final CloudTextAnalyzer cloudTextAnalyzer;
    private final int analyseType;
    private LocalTextAnalyzer localTextAnalyzer;
    private NativeTextAnalyzer nativeTextAnalyzer;

    /**
     * synchronized guards the two static maps. A missing setting is replaced with its Factory
     * defaults, but only on the side that was chosen.
     */
    public static synchronized MLTextAnalyzer create(MLApplication application, MLLocalTextSetting localSetting, MLRemoteTextSetting remoteSetting, boolean local) {
        if (!local && remoteSetting == null) {
            remoteSetting = (new MLRemoteTextSetting.Factory()).create();
        }
        if (local && localSetting == null) {
            localSetting = (new MLLocalTextSetting.Factory()).create();
        }
        if (local) {
            LocalTextAnalyzer instance = LocalTextAnalyzer.getInstance(application, localSetting);
            MLTextAnalyzer textRecognizer = localTextRecognizer.get(instance);
            if (textRecognizer == null) {
                textRecognizer = new MLTextAnalyzer(instance, null, 0);
                localTextRecognizer.put(instance, textRecognizer);
            }
            // A cached wrapper whose local backend was cleared by release gets the backend
            // reattached, so a new create call makes it usable again.
            if (textRecognizer.localTextAnalyzer == null) {
                textRecognizer.localTextAnalyzer = instance;
            }
            return textRecognizer;
        }
        // On the cloud path the wrapper is built with type 1; there is nothing to reattach,
        // because release never clears the final cloud field.
        CloudTextAnalyzer cloudTextAnalyzer = CloudTextAnalyzer.create(application, remoteSetting);
        MLTextAnalyzer textRecognizer = cloudTextRecognizer.get(cloudTextAnalyzer);
        if (textRecognizer == null) {
            textRecognizer = new MLTextAnalyzer(null, cloudTextAnalyzer, 1);
            cloudTextRecognizer.put(cloudTextAnalyzer, textRecognizer);
        }
        return textRecognizer;
    }

    private MLTextAnalyzer(LocalTextAnalyzer localTextAnalyzer, CloudTextAnalyzer cloudTextAnalyzer, int analyseType) {
        this.analyseType = analyseType;
        this.localTextAnalyzer = localTextAnalyzer;
        this.cloudTextAnalyzer = cloudTextAnalyzer;
        this.nativeTextAnalyzer = null;
    }


    /**
     * Entries are added by create and are not removed anywhere in this class, so a wrapper stays
     * cached after release.
     */
    private static Map<LocalTextAnalyzer, MLTextAnalyzer> localTextRecognizer = new HashMap<LocalTextAnalyzer, MLTextAnalyzer>();


    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        // The frame is initialized before conversion, the same order every frame-taking method
        // follows.
        frame.initialize();
        MLFrame convertedFrame = frame.getFrame(false, true);
        // The result comes from the native backend, which only Factory.create sets.
        return this.nativeTextAnalyzer.analyse(convertedFrame);
    }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        // With neither a local nor a cloud backend, for example on a Factory-built wrapper or a
        // released local one, a background task resolves to an empty MLText and the frame is never
        // touched.
        if (this.localTextAnalyzer == null && this.cloudTextAnalyzer == null) {
            return TaskUtils.callInBackground(new HmsMLVisionTextTask());
        }
        frame.initialize();
        MLFrame convertedFrame = frame.getFrame(false, true);
        // The local backend takes priority over the cloud one, although create never sets both.
        if (this.localTextAnalyzer != null) {
            return this.localTextAnalyzer.processImage(convertedFrame);
        }
        return this.cloudTextAnalyzer.processImage(convertedFrame);
    }

    public Task<MLText> asyncDetectFrame(MLFrame frame) {
        // Cloud and native-only wrappers get a failed task here rather than an exception.
        if (this.localTextAnalyzer == null) {
            return TaskUtils.failedTask(new Exception("The asyncDetectFrame function can be called only by the LocalTextAnalyzer object."));
        }
        frame.initialize();
        MLFrame convertedFrame = frame.getFrame(false, true);
        return this.localTextAnalyzer.detect(convertedFrame);
    }

    /**
     * Closing does the same as release.
     */
    public void close() throws IOException {
        release();
    }

    public SparseArray<MLText.Block> detectFrame(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        frame.initialize();
        MLFrame convertedFrame = frame.getFrame(false, true);
        return this.nativeTextAnalyzer.detect(convertedFrame);
    }

    public static class Factory {
        private MLLocalTextSetting.Factory localTextSettingFactory = new MLLocalTextSetting.Factory();

        private Context mContext;

        public Factory(Context context) {
            this.mContext = context;
        }


        public MLTextAnalyzer create() {
            // Each call builds a new native backend and wrapper from the current local settings;
            // plate recognition is not exposed here, so it stays off.
            NativeTextAnalyzer nativeTextAnalyzer = new NativeTextAnalyzer(this.mContext, this.localTextSettingFactory.create());
            return new MLTextAnalyzer(nativeTextAnalyzer);
        }

        public Factory setLanguage(String language) {
            this.localTextSettingFactory.setLanguage(language);
            return this;
        }


        /**
         * Invalid modes fall back to 1 through MLLocalTextSetting.Factory.setOCRMode.
         */
        public Factory setLocalOCRMode(int ocrMode) {
            this.localTextSettingFactory.setOCRMode(ocrMode);
            return this;
        }
    }


    /**
     * Returns 0 for local and native wrappers and 1 for cloud wrappers; Factory-built wrappers
     * report 0.
     */
    public int getAnalyseType() {
        return this.analyseType;
    }


    /**
     * Checks the native backend first, then the local one; a cloud-only wrapper reports false.
     */
    public boolean isAvailable() {
        if (this.nativeTextAnalyzer != null) {
            return this.nativeTextAnalyzer.isAvailable();
        }
        if (this.localTextAnalyzer != null) {
            return this.localTextAnalyzer.isAvailable();
        }
        return false;
    }


    public void release() {
        // The base class is destroyed first, then each backend; each backend is nulled, so a
        // second release skips it.
        super.destroy();
        if (this.nativeTextAnalyzer != null) {
            this.nativeTextAnalyzer.release();
            this.nativeTextAnalyzer = null;
        }
        if (this.localTextAnalyzer != null) {
            this.localTextAnalyzer.release();
            this.localTextAnalyzer = null;
        }
    }


    /**
     * Stopping does the same as release.
     */
    public void stop() throws IOException {
        release();
    }

    private MLTextAnalyzer(NativeTextAnalyzer nativeTextAnalyzer) {
        this.nativeTextAnalyzer = nativeTextAnalyzer;
        this.localTextAnalyzer = null;
        this.cloudTextAnalyzer = null;
        this.analyseType = 0;
    }

    /**
     * Produces an empty MLText for the case where no backend is present.
     */
    private static class HmsMLVisionTextTask implements Callable<MLText> {
        public HmsMLVisionTextTask() {
        }

        public MLText call() throws Exception {
            return new MLText();
        }
    }

    private static Map<CloudTextAnalyzer, MLTextAnalyzer> cloudTextRecognizer = new HashMap<CloudTextAnalyzer, MLTextAnalyzer>();
}
