/*
 * Holds a recognition result as a list of plates and offers views over it. getBlocks takes the
 * first text plate and rebuilds its block, line and word hierarchy into the nested Block, TextLine
 * and Word classes; each constructor converts its own children, so one call copies the whole tree.
 * getPlatesByType filters by plate type. getTextPlate supplies an empty text plate when none
 * exists, so getBlocks and getStringValue still work on a result with no text plate.
 */
package com.huawei.hms.mlsdk.text;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.mlsdk.text.entity.MLPlateType;
import com.huawei.hms.mlsdk.text.entity.imageplate.MLImagePlate;
import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBase;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBlock;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextLine;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MLText {
    private final List<MLPlate> plates = new ArrayList<MLPlate>();

    /**
     * The plate references are copied into the internal list, so later changes to the caller's
     * list are not seen here.
     */
    public MLText(List<MLPlate> plates) {
        this.plates.addAll(plates);
    }

    public MLText() {
    }

    public List<Block> getBlocks() {
        // getTextPlate never returns null, so this call needs no null check.
        List<MLTextBlock> list = getTextPlate().getBlockList();
        ArrayList<Block> arrayList = new ArrayList();
        for (MLTextBlock textBlock : list) {
            // floatValue is called on each block's confidence, so every block needs a non-null
            // confidence.
            Block block = new Block(textBlock.getStringValue(), textBlock.getBorder(), textBlock.getLanguageList(), textBlock.getContents(), textBlock.getVertexes(), textBlock.getConfidence().floatValue());
            arrayList.add(block);
        }
        return arrayList;
    }

    public List<MLPlate> getPlates() {
        // A read-only view; any attempt to modify it throws UnsupportedOperationException.
        return Collections.unmodifiableList(this.plates);
    }

    public List<? extends MLPlate> getPlatesByType(MLPlateType type) {
        // Each branch casts every matching plate to its concrete class; any other type, including
        // null, yields a new empty list.
        if (type == MLPlateType.TEXT) {
            ArrayList<MLTextPlate> arrayList = new ArrayList();
            for (MLPlate plate : this.plates) {
                if (plate.getMLPlateType() == type) {
                    arrayList.add((MLTextPlate) plate);
                }
            }
            return arrayList;
        }
        if (type == MLPlateType.IMAGE) {
            ArrayList<MLImagePlate> arrayList = new ArrayList();
            for (MLPlate plate : this.plates) {
                if (plate.getMLPlateType() == type) {
                    arrayList.add((MLImagePlate) plate);
                }
            }
            return arrayList;
        }
        return new ArrayList();
    }

    public String getStringValue() {
        return getTextPlate().getStringValue();
    }

    /**
     * Returns the first plate typed TEXT; when there are several, the later ones are ignored.
     */
    public MLTextPlate getTextPlate() {
        for (MLPlate plate : this.plates) {
            if (plate.getMLPlateType() == MLPlateType.TEXT) {
                return (MLTextPlate) plate;
            }
        }
        // A new empty plate is built on each call and is never stored in plates.
        return new MLTextPlate(new ArrayList());
    }

    public static class Base extends MLTextBase {
        public Base(String value, Rect border, List<TextLanguage> languages, Point[] vertexes, float confidence) {
            super(value, border, languages, vertexes, confidence);
        }

        /**
         * The default for leaf nodes is no children, returned as null rather than an empty list;
         * Block and TextLine override this.
         */
        public List<? extends Base> getContents() {
            return null;
        }


        /**
         * Returns the same value as getConfidence.
         */
        public Float getPossibility() {
            return getConfidence();
        }
    }

    public static class Block extends Base {
        private List<MLText.TextLine> textLineList = new ArrayList<MLText.TextLine>();

        public Block(String value, Rect border, List<TextLanguage> languages, List<MLTextLine> lines, Point[] vertexes, float confidence) {
            super(value, border, languages, vertexes, confidence);
            initMLTextLine(lines);
        }

        /**
         * Lines are converted in order, and each one brings its words along through TextLine's
         * constructor.
         */
        private void initMLTextLine(List<MLTextLine> lines) {
            for (MLTextLine line : lines) {
                TextLine textLine = new TextLine(line.getStringValue(), line.getBorder(), line.getLanguageList(), line.getContents(), line.getVertexes(), line.getConfidence().floatValue());
                this.textLineList.add(textLine);
            }
        }

        public List<MLText.TextLine> getContents() {
            return this.textLineList;
        }
    }

    public static class TextLine extends Base {
        private List<MLText.Word> wordList = new ArrayList<MLText.Word>();

        public TextLine(String value, Rect border, List<TextLanguage> languages, List<MLTextWord> words, Point[] vertexes, float confidence) {
            super(value, border, languages, vertexes, confidence);
            initMLTextWords(words);
        }

        private void initMLTextWords(List<MLTextWord> words) {
            for (MLTextWord textWord : words) {
                MLText.Word word = new MLText.Word(textWord.getStringValue(), textWord.getBorder(), textWord.getLanguageList(), textWord.getVertexes(), textWord.getConfidence().floatValue());
                this.wordList.add(word);
            }
        }

        public List<MLText.Word> getContents() {
            return this.wordList;
        }

        /**
         * The angle in degrees of the edge from vertex 0 to vertex 1, computed with atan2 and
         * lying between -180 and 180. For example, (0,0) to (10,10) gives 45. A null vertex array
         * or one with fewer than two points gives 0.
         */
        public float getRotatingDegree() {
            float f = 0.0F;
            Point[] vertexes = getVertexes();
            if (vertexes != null && vertexes.length >= 2) {
                f = (float) (Math.atan2((vertexes[1]).y - (vertexes[0]).y, (vertexes[1]).x - (vertexes[0]).x) * 180.0D / Math.PI);
            }
            SmartLog.d("MLText-Angle:", String.valueOf(f));
            return f;
        }

        /**
         * Always false, whatever the vertexes are.
         */
        public boolean isVertical() {
            return false;
        }
    }

    public static class Word extends Base {
        public Word(String value, Rect border, List<TextLanguage> languages, Point[] vertexes, float confidence) {
            super(value, border, languages, vertexes, confidence);
        }

        /**
         * Words have no children, so this returns null.
         */
        public List<? extends MLText.Base> getContents() {
            return null;
        }
    }
}
