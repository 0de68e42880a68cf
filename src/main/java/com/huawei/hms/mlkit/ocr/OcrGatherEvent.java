/*
 * Builds the usage report for one OCR call on top of BaseInfoGatherEvent. The constructor records
 * the start time, the caller then sets endTime and textResult, and getCustomizedData turns these
 * into string fields. When the options enable plate recognition, the reported API name becomes the
 * plate name. Language counts are tallied per line and serialized as JSON with Gson, and the
 * elapsed time is reported as endTime minus startTime.
 */
package com.huawei.hms.mlkit.ocr;

import android.os.Build;
import android.os.Bundle;
import com.huawei.hms.ml.common.ocr.LineParcel;
import com.huawei.hms.ml.common.ocr.TextBlockParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.mlkit.common.ha.event.BaseInfoGatherEvent;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import com.google.gson.JsonArray;

public class OcrGatherEvent extends BaseInfoGatherEvent {
    public long startTime;
    /**
     * The caller sets this when recognition finishes. It must be assigned before getCustomizedData
     * runs, because costTime is derived from it.
     */
    public long endTime;
    public Bundle appInfo;
    public TextDetectorOptionsParcel detectorOptions;
    /**
     * Recognition output to summarize. When it is null or has no blocks, the report carries no
     * languages field.
     */
    public TextParcel textResult;

    public OcrGatherEvent(Bundle bundle, TextDetectorOptionsParcel textDetectorOptions) {
        appInfo = bundle;
        detectorOptions = textDetectorOptions;
        // Start timestamp in epoch milliseconds; it is reported as callTime and is the base of
        // costTime.
        startTime = System.currentTimeMillis();
    }

    @Override
    public String getEventId() {
        return "60001";
    }

    @Override
    public String getModuleName() {
        return "MLKitOCR";
    }

    @Override
    public Bundle getAppInfo() {
        return appInfo;
    }

    @Override
    public String getApiName() {
        // Only plateEnable == 1 selects the plate name; a null options object counts as plain OCR.
        if (detectorOptions == null || detectorOptions.plateEnable != 1) {
            return "MLKitOCR";
        }
        return "MLKitPlate";
    }

    @Override
    public String getExtension(String str) {
        return null;
    }

    @Override
    public String getModuleVersion() {
        return "3.11.0.301";
    }

    @Override
    public String getModelApkVersion() {
        return "3.11.0.301";
    }

    @Override
    public LinkedHashMap<String, String> getCustomizedData() {
        LinkedHashMap<String, String> customizedData;
        // A null result, a null block list or zero blocks all skip the language tally but still
        // get the common fields added below.
        if (textResult == null || textResult.getBlocks() == null || textResult.getBlocks().size() == 0) {
            customizedData = new LinkedHashMap<>();
        } else {
            JsonObject languageJson = new JsonObject();
            JsonArray languageArray = new JsonArray();
            Map<String, Integer> languageMap = new HashMap<>();
            Iterator<TextBlockParcel> blockIterator = textResult.getBlocks().iterator();
            while (blockIterator.hasNext()) {
                // Each line counts once toward its language, whatever the length of its text.
                for (LineParcel lineParcel : blockIterator.next().getLines()) {
                    String language = lineParcel.getLanguage();
                    if (languageMap.containsKey(language)) {
                        languageMap.put(language, languageMap.get(language) + 1);
                    } else {
                        languageMap.put(language, 1);
                    }
                }
            }
            // Example: lines tagged en, en, zh give the entries {languageCode en, counts 2} and
            // {languageCode zh, counts 1}; their order follows HashMap iteration, not first
            // appearance.
            for (Map.Entry<String, Integer> next : languageMap.entrySet()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("languageCode", next.getKey());
                jsonObject.addProperty("counts", next.getValue());
                languageArray.add(jsonObject);
            }
            languageJson.add("languages", languageArray);
            languageMap.clear();
            customizedData = new LinkedHashMap<>();
            // Stored as the JSON text of an object whose single languages property holds the
            // array.
            customizedData.put("languages", languageJson.toString());
        }
        customizedData.put("androidVersion", Build.VERSION.RELEASE);
        // Example: startTime 1000 and endTime 1250 give costTime 250.
        customizedData.put("costTime", String.valueOf(endTime - startTime));
        customizedData.put("callTime", String.valueOf(startTime));
        // Reads the same isDetect key the detector uses to choose detection-only mode, defaulting
        // to 0; appInfo must be non-null here.
        customizedData.put("detect", String.valueOf(appInfo.getInt("isDetect", 0)));
        return customizedData;
    }
}
