/*
 * Converts between SDK frames and the recognizer's parcel types. convert packs an MLFrame into a
 * frame parcel for the delegate, and the other methods turn the returned TextParcel into MLText
 * building blocks. textParcelToMLPlate produces one text plate built from the parcel's blocks,
 * followed by image plates of type 1. textParcelToBlock instead regroups all lines by block id and
 * line number. It recomputes each block's text, confidence, rotated corner box and bounding
 * rectangle from those lines, using the two compare helpers to work in the first line's rotated
 * frame.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;

import com.huawei.hms.ml.common.ocr.ElementParcel;
import com.huawei.hms.ml.common.ocr.LineParcel;
import com.huawei.hms.ml.common.ocr.TextBlockParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorFrameParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.ml.common.ocr.TextPlateParcel;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLPlate;
import com.huawei.hms.mlsdk.text.TextLanguage;
import com.huawei.hms.mlsdk.text.entity.imageplate.MLImagePlate;
import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBase;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBlock;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextLine;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextWord;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

final class TextUtils {
    // Rotates a box given in the line's local frame back into image coordinates.
    private static Point[] compare(int left, int top, int right, int bottom, MLTextLine line) {
        // Corners come out as top-left, top-right, bottom-right, bottom-left. Each corner is
        // rotated by the line's angle and then shifted by its first vertex. Example at 90 degrees:
        // local (10,0) becomes (0,10), and an origin of (5,5) moves it to (5,15). The int casts
        // truncate toward zero, so floating error can lose a pixel. The line must have at least
        // one vertex.
        int originX = line.getVertexes()[0].x;
        int originY = line.getVertexes()[0].y;
        double sin = Math.sin(Math.toRadians((double) line.getRotatingDegree()));
        double cos = Math.cos(Math.toRadians((double) line.getRotatingDegree()));
        Point[] points = new Point[]{new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
        for (int index = 0; index < 4; index++) {
            int rotatedX = (int) ((cos * ((double) points[index].x)) - (((double) points[index].y) * sin));
            int rotatedY = (int) ((((double) points[index].x) * sin) + (((double) points[index].y) * cos));
            points[index].x = rotatedX;
            points[index].y = rotatedY;
            points[index].offset(originX, originY);
        }
        return points;
    }

    /**
     * Copies size, format and quadrant. array() exposes the buffer's whole backing array, not only
     * its remaining bytes. The bitmap is read whether or not bytes were set, so the parcel can
     * carry both.
     */
    public static TextDetectorFrameParcel convert(MLFrame frame) {
        TextDetectorFrameParcel textDetectorFrameParcel = new TextDetectorFrameParcel();
        MLFrame.Property property = frame.acquireProperty();
        textDetectorFrameParcel.width = property.getWidth();
        textDetectorFrameParcel.height = property.getHeight();
        textDetectorFrameParcel.format = property.getFormatType();
        textDetectorFrameParcel.rotation = property.getQuadrant();
        ByteBuffer byteBuffer = frame.getByteBuffer();
        if (byteBuffer != null) {
            textDetectorFrameParcel.bytes = byteBuffer.array();
        }
        textDetectorFrameParcel.bitmap = frame.readBitmap();
        return textDetectorFrameParcel;
    }

    static MLTextWord elementParcelToElement(ElementParcel elementParcel) {
        // Each word carries a single language taken from its parcel; missing corner points become
        // an empty array.
        List arrayList = new ArrayList();
        arrayList.add(new TextLanguage(elementParcel.getLanguage()));
        return new MLTextWord(elementParcel.getText(), elementParcel.getElementRect(), arrayList, pointsToArray(elementParcel.getCornerPoints()), elementParcel.getConfidence());
    }

    /**
     * Builds a block's rotated box: every vertex of every line is mapped into the first line's
     * unrotated frame, the min/max box is found there, and the box is rotated back into image
     * coordinates. Example: one line at 0 degrees with vertexes (5,5),(15,5),(15,8),(5,8) maps to
     * (0,0)..(10,3) and comes back as the same four points. An empty list gives no points.
     */
    static Point[] getCornerPoints(List<MLTextLine> list) {
        if (list.size() == 0) {
            return new Point[0];
        }
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            // Bounds are taken in the frame of the first line.
            for (Point point : compare(list.get(i), list.get(0))) {
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
        }
        return compare(minX, minY, maxX, maxY, list.get(0));
    }

    static MLTextLine lineParcelToLine(LineParcel lineParcel) {
        List arrayList = new ArrayList();
        arrayList.add(new TextLanguage(lineParcel.getLanguage()));
        List words = new ArrayList();
        for (ElementParcel elementParcel : lineParcel.getElements()) {
            words.add(elementParcelToElement(elementParcel));
        }
        return new MLTextLine(lineParcel.getText(), lineParcel.getLineRect(), arrayList, words, pointsToArray(lineParcel.getCornerPoints()), lineParcel.getConfidence());
    }

    /**
     * SparseArray iterates keys in ascending order, so lines are joined in line-number order,
     * separated by the platform line separator. Confidence is the mean of the line confidences;
     * for example, 0.8 and 0.6 give 0.7. Languages get one entry per line. A null or empty array
     * gives null.
     */
    static MLTextBlock lineSparseArrayToBlock(SparseArray<LineParcel> sparseArray) {
        if (sparseArray == null || sparseArray.size() == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        float f = 0.0f;
        List languages = new ArrayList();
        List lines = new ArrayList();
        int size = sparseArray.size();
        for (int i = 0; i < size; i++) {
            LineParcel lineParcel = sparseArray.valueAt(i);
            MLTextBase lineParcelToLine = lineParcelToLine(lineParcel);
            lines.add(lineParcelToLine);
            f += lineParcel.getConfidence();
            if (stringBuilder.length() > 0) {
                stringBuilder.append(System.lineSeparator());
            }
            stringBuilder.append(lineParcelToLine.getStringValue());
            languages.add(new TextLanguage(lineParcel.getLanguage()));
        }
        Point[] cornerPoints = getCornerPoints(lines);
        // The rect is the axis-aligned bound of all line vertexes, unlike the rotated
        // cornerPoints.
        Rect pointsToRect = pointsToRect(lines);
        String text = stringBuilder.toString();
        return new MLTextBlock(text, pointsToRect, languages, lines, cornerPoints, f / ((float) size));
    }

    static Point[] pointsToArray(List<Point> list) {
        // A null or empty list gives an empty array, never null.
        if (list == null || list.size() <= 0) {
            return new Point[0];
        }
        Point[] pointArr = new Point[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pointArr[i] = list.get(i);
        }
        return pointArr;
    }

    /**
     * With no vertexes at all, the extremes stay at MAX_VALUE and MIN_VALUE, giving an inverted
     * Rect.
     */
    static Rect pointsToRect(List<MLTextLine> list) {
        int minY = Integer.MAX_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (MLTextLine line : list) {
            for (Point point : line.getVertexes()) {
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    /**
     * Lines are grouped by their own getBlockId rather than by the parcel block that lists them,
     * and ordered by getLineNum. Blocks with a null or empty line list add nothing. Input without
     * blocks gives an empty array.
     */
    static SparseArray<MLTextBlock> textParcelToBlock(TextParcel textParcel) {
        if (textParcel == null || textParcel.getBlocks() == null || textParcel.getBlocks().size() == 0) {
            return new SparseArray<>();
        }
        SparseArray sparseArray = new SparseArray();
        List<TextBlockParcel> blocks = textParcel.getBlocks();
        List allLines = new ArrayList();
        for (TextBlockParcel block : blocks) {
            List lines = block.getLines();
            if (!(lines == null || lines.size() == 0)) {
                allLines.addAll(lines);
            }
        }
        int size = allLines.size();
        for (int i = 0; i < size; i++) {
            LineParcel lineParcel = (LineParcel) allLines.get(i);
            SparseArray blockLines = (SparseArray) sparseArray.get(lineParcel.getBlockId());
            if (blockLines == null) {
                blockLines = new SparseArray();
                sparseArray.append(lineParcel.getBlockId(), blockLines);
            }
            // append with a key that is already present replaces the value, so for a repeated
            // block and line number the later line wins.
            blockLines.append(lineParcel.getLineNum(), lineParcel);
        }
        SparseArray<MLTextBlock> result = new SparseArray(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            // Each group holds at least one line, so lineSparseArrayToBlock returns a block here,
            // never null.
            result.append(sparseArray.keyAt(i), lineSparseArrayToBlock((SparseArray) sparseArray.valueAt(i)));
        }
        return result;
    }

    static List<MLTextBlock> textParcelToBlockList(TextParcel textParcel) {
        // Keeps each parcel block's own text, rect, corner points and confidence. The block list
        // and each block's line list must be non-null. Languages get one entry per line, taken
        // from the converted line.
        List<TextBlockParcel> blocks = textParcel.getBlocks();
        List arrayList = new ArrayList();
        for (TextBlockParcel textBlockParcel : blocks) {
            List<LineParcel> lines = textBlockParcel.getLines();
            List languages = new ArrayList();
            List textLines = new ArrayList();
            for (LineParcel lineParcel : lines) {
                MLTextBase lineParcelToLine = lineParcelToLine(lineParcel);
                textLines.add(lineParcelToLine);
                languages.add(new TextLanguage(lineParcelToLine.getLanguage()));
            }
            arrayList.add(new MLTextBlock(textBlockParcel.text, textBlockParcel.getBlockRect(), languages, textLines, pointsToArray(textBlockParcel.getCornerPoints()), textBlockParcel.getConfidence()));
        }
        return arrayList;
    }

    static List<MLPlate> textParcelToMLPlate(TextParcel textParcel) {
        // The text plate is always first, even when it holds no blocks, and image plates follow
        // it.
        List arrayList = new ArrayList();
        arrayList.add(textParcelToTextPlate(textParcel));
        arrayList.addAll(textParcelToMLPlateList(textParcel.getPlateParcels()));
        return arrayList;
    }

    static List<MLPlate> textParcelToMLPlateList(List<TextPlateParcel> list) {
        // Only type 1 plates become MLImagePlate; others are dropped. A null or empty list gives
        // an empty list.
        if (list == null || list.size() == 0) {
            return new ArrayList();
        }
        List<MLPlate> arrayList = new ArrayList();
        for (TextPlateParcel textPlateParcel : list) {
            if (textPlateParcel.getType() == 1) {
                arrayList.add(new MLImagePlate(textPlateParcel.getRect(), textPlateParcel.getPoints().toArray(new Point[0]), textPlateParcel.getPossibility()));
            }
        }
        return arrayList;
    }

    static MLTextPlate textParcelToTextPlate(TextParcel textParcel) {
        return new MLTextPlate(textParcelToBlockList(textParcel));
    }

    // Maps the vertexes of a line into the unrotated frame of the reference line.
    private static Point[] compare(MLTextLine line, MLTextLine referenceLine) {
        int offsetX = -referenceLine.getVertexes()[0].x;
        int offsetY = -referenceLine.getVertexes()[0].y;
        double sin = Math.sin(Math.toRadians((double) referenceLine.getRotatingDegree()));
        double cos = Math.cos(Math.toRadians((double) referenceLine.getRotatingDegree()));
        Point[] vertexes = line.getVertexes();
        Point[] points = new Point[vertexes.length];
        for (int index = 0; index < vertexes.length; index++) {
            points[index] = new Point(vertexes[index].x, vertexes[index].y);
            points[index].offset(offsetX, offsetY);
            int rotatedX = (int) ((((double) points[index].x) * cos) + (((double) points[index].y) * sin));
            int rotatedY = (int) ((((double) (-points[index].x)) * sin) + (((double) points[index].y) * cos));
            points[index].x = rotatedX;
            points[index].y = rotatedY;
        }
        return points;
    }
}
