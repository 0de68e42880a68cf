/*
 * Stand-in for TextBlockParcel of the HMS ML Kit SDK (com.huawei.hms.ml.common.ocr), outside code that no
 * Maven registry serves: one recognized block of lines: its text, box, corners and
 * confidence, written from its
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

public class TextBlockParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextBlockParcel> CREATOR = new Parcelable.Creator<TextBlockParcel>() {
        @Override
        public TextBlockParcel createFromParcel(Parcel in) {
            return new TextBlockParcel(in);
        }

        @Override
        public TextBlockParcel[] newArray(int size) {
            return new TextBlockParcel[size];
        }
    };

    public String text;

    private float confidence;

    private Rect blockRect;

    private List<Point> cornerPoints;

    private List<LineParcel> lines;

    public TextBlockParcel(String text, float confidence, Rect blockRect, List<Point> cornerPoints, List<LineParcel> lines) {
        this.text = text;
        this.confidence = confidence;
        this.blockRect = blockRect;
        this.cornerPoints = cornerPoints;
        this.lines = lines;
    }

    public TextBlockParcel(Parcel in) {
        ParcelReader parcelRead = new ParcelReader(in);
        text = parcelRead.createString(2, null);
        confidence = parcelRead.readFloat(3, 0.0f);
        blockRect = parcelRead.readParcelable(4, Rect.CREATOR, null);
        cornerPoints = parcelRead.createTypedList(5, Point.CREATOR, null);
        lines = parcelRead.createTypedList(6, LineParcel.CREATOR, null);
        parcelRead.finish();
    }

    public float getConfidence() {
        return confidence;
    }

    public Rect getBlockRect() {
        return blockRect;
    }

    public List<Point> getCornerPoints() {
        return cornerPoints;
    }

    public List<LineParcel> getLines() {
        return lines;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter parcelWrite = new ParcelWriter(dest);
        int header = parcelWrite.beginObjectHeader();
        parcelWrite.writeString(2, text, false);
        parcelWrite.writeFloat(3, confidence);
        parcelWrite.writeParcelable(4, blockRect, flags, false);
        parcelWrite.writeTypedList(5, cornerPoints, false);
        parcelWrite.writeTypedList(6, lines, false);
        parcelWrite.finishObjectHeader(header);
    }
}
