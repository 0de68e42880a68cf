/*
 * Stand-in for LineParcel of the HMS ML Kit SDK (com.huawei.hms.ml.common.ocr), outside code that no
 * Maven registry serves: one recognized line: its words, box, corners, language,
 * confidence, the block it belongs to, its number in the block, whether it runs vertically (a
 * guess at that flag's meaning) and its angle, written from its
 * callers; it travels as a parcel like its neighbour TextParcel.
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.List;

public class LineParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LineParcel> CREATOR = new Parcelable.Creator<LineParcel>() {
        @Override
        public LineParcel createFromParcel(Parcel in) {
            return new LineParcel(in);
        }

        @Override
        public LineParcel[] newArray(int size) {
            return new LineParcel[size];
        }
    };

    private String text;

    private float confidence;

    private Rect lineRect;

    private List<Point> cornerPoints;

    private String language;

    private List<ElementParcel> elements;

    private int blockId;

    private int lineNum;

    private boolean vertical;

    private float angle;

    public LineParcel(String text, float confidence, Rect lineRect, List<Point> cornerPoints, String language, List<ElementParcel> elements, int blockId, int lineNum, boolean vertical, float angle) {
        this.text = text;
        this.confidence = confidence;
        this.lineRect = lineRect;
        this.cornerPoints = cornerPoints;
        this.language = language;
        this.elements = elements;
        this.blockId = blockId;
        this.lineNum = lineNum;
        this.vertical = vertical;
        this.angle = angle;
    }

    public LineParcel(Parcel in) {
        ParcelReader parcelRead = new ParcelReader(in);
        text = parcelRead.createString(2, null);
        confidence = parcelRead.readFloat(3, 0.0f);
        lineRect = parcelRead.readParcelable(4, Rect.CREATOR, null);
        cornerPoints = parcelRead.createTypedList(5, Point.CREATOR, null);
        language = parcelRead.createString(6, null);
        elements = parcelRead.createTypedList(7, ElementParcel.CREATOR, null);
        blockId = parcelRead.readInt(8, 0);
        lineNum = parcelRead.readInt(9, 0);
        vertical = parcelRead.readInt(10, 0) != 0;
        angle = parcelRead.readFloat(11, 0.0f);
        parcelRead.finish();
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public Rect getLineRect() {
        return lineRect;
    }

    public List<Point> getCornerPoints() {
        return cornerPoints;
    }

    public String getLanguage() {
        return language;
    }

    public List<ElementParcel> getElements() {
        return elements;
    }

    public int getBlockId() {
        return blockId;
    }

    public int getLineNum() {
        return lineNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter parcelWrite = new ParcelWriter(dest);
        int header = parcelWrite.beginObjectHeader();
        parcelWrite.writeString(2, text, false);
        parcelWrite.writeFloat(3, confidence);
        parcelWrite.writeParcelable(4, lineRect, flags, false);
        parcelWrite.writeTypedList(5, cornerPoints, false);
        parcelWrite.writeString(6, language, false);
        parcelWrite.writeTypedList(7, elements, false);
        parcelWrite.writeInt(8, blockId);
        parcelWrite.writeInt(9, lineNum);
        parcelWrite.writeInt(10, vertical ? 1 : 0);
        parcelWrite.writeFloat(11, angle);
        parcelWrite.finishObjectHeader(header);
    }
}
