/*
 * Word-level text plate that stores only the shared fields handled by MLTextBase; getContents
 * always returns null, so code walking nested contents must stop at a word.
 */
package com.huawei.hms.mlsdk.text.entity.textplate.impl;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.text.TextLanguage;
import com.huawei.hms.mlsdk.text.entity.textplate.IText;

import java.util.List;

public class MLTextWord extends MLTextBase {
    public MLTextWord(String stringValue, Rect rect, List<TextLanguage> languageList, Point[] vertexes,
            float confidence) {
        super(stringValue, rect, languageList, vertexes, confidence);
    }

    @Override
    public List<? extends IText> getContents() {
        return null;
    }
}
