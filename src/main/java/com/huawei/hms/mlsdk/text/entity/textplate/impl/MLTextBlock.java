/*
 * Text block that keeps its lines next to the shared fields passed to MLTextBase; getContents
 * returns the stored MLTextLine list itself, so walking contents goes from block to lines.
 */
package com.huawei.hms.mlsdk.text.entity.textplate.impl;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.text.TextLanguage;

import java.util.List;

public class MLTextBlock extends MLTextBase {
    private List<MLTextLine> textLineList;

    public MLTextBlock(String stringValue, Rect rect, List<TextLanguage> languageList, List<MLTextLine> textLineList,
            Point[] vertexes, float confidence) {
        super(stringValue, rect, languageList, vertexes, confidence);
        this.textLineList = textLineList;
    }

    @Override
    public List<MLTextLine> getContents() {
        return this.textLineList;
    }
}
