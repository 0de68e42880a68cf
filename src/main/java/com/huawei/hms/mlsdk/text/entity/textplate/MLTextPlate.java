/*
 * Groups the text blocks of one recognition result into a text plate that has no border, vertices
 * or confidence of its own; callers read its blocks or the joined text of all blocks.
 */
package com.huawei.hms.mlsdk.text.entity.textplate;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.text.MLPlate;
import com.huawei.hms.mlsdk.text.entity.MLPlateType;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Text entity.
 */
public class MLTextPlate extends MLPlate {
    private List<MLTextBlock> blockList;

    public MLTextPlate(List<MLTextBlock> blockList) {
        this.blockList = blockList;
    }

    public List<MLTextBlock> getBlockList() {
        if (blockList == null) {
            // A null block list is reported as a new empty list, so callers can iterate without a
            // null check.
            return new ArrayList<>(0);
        }
        return blockList;
    }

    @Override
    public MLPlateType getMLPlateType() {
        return MLPlateType.TEXT;
    }

    public String getStringValue() {
        StringBuilder builder = new StringBuilder();
        for (MLTextBlock textElement : blockList) {
            builder.append(textElement.getStringValue());
            builder.append(System.lineSeparator());
        }

        if (builder.length() == 0) {
            return "";
        }

        // Each block is followed by a line separator, so the last one is cut off: blocks "ab" and
        // "cd" give "ab", a separator, then "cd".
        return builder.substring(0, builder.length() - System.lineSeparator().length());
    }

    @Override
    public Point[] getVertexes() {
        return new Point[0];
    }

    @Override
    public Rect getBorder() {
        return null;
    }

    @Override
    public <T extends MLPlate> T getMLPlate() {
        return (T) this;
    }

    @Override
    public Float getConfidence() {
        return null;
    }
}
