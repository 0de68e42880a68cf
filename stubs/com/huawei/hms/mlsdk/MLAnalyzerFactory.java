/*
 * Stand-in for MLAnalyzerFactory of the HMS ML Kit SDK (com.huawei.hms.mlsdk), outside code that
 * no Maven registry serves: only the members this app calls. The local text analyzer comes from
 * MLTextAnalyzer.create on the process-wide MLApplication, as the SDK's factory does.
 */
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;

public final class MLAnalyzerFactory {
    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();

    private MLAnalyzerFactory() {
    }

    public static MLAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLTextAnalyzer getLocalTextAnalyzer(MLLocalTextSetting setting) {
        return MLTextAnalyzer.create(MLApplication.getInstance(), setting, null, true);
    }
}
