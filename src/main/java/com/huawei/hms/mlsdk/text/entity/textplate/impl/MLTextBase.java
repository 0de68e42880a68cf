/*
 * Base for recognized text elements that stores the string, rectangle, vertex polygon, confidence
 * and per-element language list. It also derives one dominant language from that list, and
 * subclasses only supply their child elements through getContents.
 */
package com.huawei.hms.mlsdk.text.entity.textplate.impl;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.text.TextLanguage;
import com.huawei.hms.mlsdk.text.entity.textplate.IText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A basic text entity.
 */
public abstract class MLTextBase implements IText {
    private Rect rect;

    private Point[] points;

    private String value;

    private List<TextLanguage> languageList;

    private float confidence;

    public MLTextBase(String value, Rect rect, List<TextLanguage> languageList, Point[] points, float confidence) {
        this.value = value;
        this.rect = rect;
        this.points = points;
        this.confidence = confidence;
        this.languageList = languageList;
    }

    @Override
    public Rect getBorder() {
        return rect;
    }

    @Override
    public Float getConfidence() {
        return confidence;
    }

    @Override
    public abstract List<? extends IText> getContents();

    @Override
    public String getLanguage() {
        // The code "und" is returned when the language list is null or empty, or when no language
        // can be chosen.
        String detectLanguage = "und";
        if (languageList == null || languageList.isEmpty()) {
            return detectLanguage;
        }
        // Counts occurrences per language code, so duplicates add weight: en, zh, en gives en 2
        // and zh 1, and en is chosen.
        Map<String, Integer> languageCount = new HashMap<>();
        for (TextLanguage lang : languageList) {
            String key = lang.getLanguage();
            int value = 0;
            if (languageCount.containsKey(key)) {
                value = languageCount.get(key);
            }
            languageCount.put(key, value + 1);
        }

        String tmpLanguage = "";
        int tmpValue = 0;
        // Keeps the first entry with a strictly higher count, so on a tie the winner depends on
        // HashMap iteration order.
        for (Map.Entry<String, Integer> entry : languageCount.entrySet()) {
            if (tmpValue < entry.getValue()) {
                tmpLanguage = entry.getKey();
                tmpValue = entry.getValue();
            }
        }
        if (tmpLanguage != null && !tmpLanguage.isEmpty()) {
            detectLanguage = tmpLanguage;
        }
        return detectLanguage;
    }

    @Override
    public List<TextLanguage> getLanguageList() {
        // Null becomes a fresh empty list; otherwise the stored list itself is returned, not a
        // copy.
        return languageList == null ? new ArrayList<>() : languageList;
    }

    @Override
    public String getStringValue() {
        return value;
    }

    @Override
    public Point[] getVertexes() {
        // The array is copied but the Points in it are shared.
        return points == null ? null : points.clone();
    }
}
