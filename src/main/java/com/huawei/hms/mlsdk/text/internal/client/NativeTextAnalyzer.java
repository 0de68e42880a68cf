/*
 * Runs text recognition on frames through the shared TextAnalyzer singleton and returns the found
 * blocks keyed by index. The constructor initializes MLApplication, uses a default
 * MLLocalTextSetting when given null, and calls prepare; analyse and detect share analyseImage,
 * differing only in one bundle flag, and release frees the singleton's resources for the app
 * context.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBlock;

import java.util.List;

public class NativeTextAnalyzer {
    private final Context mContext;

    private final MLApplication hmsMLApp;

    private final MLLocalTextSetting settings;

    private final String detectKey = "isDetect";

    public NativeTextAnalyzer(Context context, MLLocalTextSetting setting) {
        this.mContext = context;
        this.hmsMLApp = MLApplication.initialize(context);
        if (setting == null) {
            this.settings = new MLLocalTextSetting.Factory().create();
        } else {
            this.settings = setting;
        }
        prepare(context);
    }

    private SparseArray<MLText.Block> analyseImage(MLFrame frame, boolean detectMode) {
        // When the analyzer is unavailable an empty array comes back before the frame is checked,
        // so a null frame throws only when the analyzer is available.
        if (!this.isAvailable()) {
            return new SparseArray<MLText.Block>();
        }
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        Bundle bundle = hmsMLApp.toBundle();
        // The isDetect flag is 1 for detect and 0 for analyse, written into the bundle that goes
        // to both the options parcel and the recognize call.
        bundle.putInt(this.detectKey, detectMode ? 1 : 0);
        TextDetectorOptionsParcel textDetectorOptionsParcel = new TextDetectorOptionsParcel(settings.getLanguage(),
                this.settings.getOCRMode(), this.settings.getPlateEnable(), bundle);

        try {
            List<MLTextBlock> list = TextUtils
                    .textParcelToBlockList(TextAnalyzer.getInstance().recognizeWithBitmap(this.mContext, bundle,
                            TextUtils.convert(frame), textDetectorOptionsParcel));
            SparseArray<MLText.Block> ret = new SparseArray<MLText.Block>(list.size());
            for (int i = 0; i < list.size(); i++) {
                MLTextBlock item = list.get(i);
                // Keys are the list positions 0 to n-1 appended in order; each MLTextBlock is
                // copied field by field into an MLText.Block.
                ret.append(i, new MLText.Block(item.getStringValue(), item.getBorder(), item.getLanguageList(),
                        item.getContents(), item.getVertexes(), item.getConfidence()));
            }
            return ret;
        } catch (Exception e) {
            return new SparseArray<MLText.Block>();
        }
    }

    public SparseArray<MLText.Block> analyse(MLFrame frame) {
        return analyseImage(frame, false);
    }

    public SparseArray<MLText.Block> detect(MLFrame frame) {
        return analyseImage(frame, true);
    }

    public boolean isAvailable() {
        return TextAnalyzer.getInstance().isAvailable(this.hmsMLApp.getAppContext());
    }

    public void prepare(Context context) {
        TextAnalyzer.getInstance().prepare(context);
    }

    public void release() {
        TextAnalyzer.getInstance().release(this.hmsMLApp.getAppContext());
    }
}
