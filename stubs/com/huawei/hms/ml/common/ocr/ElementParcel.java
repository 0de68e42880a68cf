/*
 * Stand-in for ElementParcel of the HMS ML Kit SDK (com.huawei.hms.ml.common.ocr), outside code that no
 * Maven registry serves: one recognized word: its text, box, corners, language and confidence, written from its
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

public class ElementParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ElementParcel> CREATOR = new Parcelable.Creator<ElementParcel>() {
        @Override
        public ElementParcel createFromParcel(Parcel in) {
            return new ElementParcel(in);
        }

        @Override
        public ElementParcel[] newArray(int size) {
            return new ElementParcel[size];
        }
    };

    private String text;

    private float confidence;

    private Rect elementRect;

    private List<Point> cornerPoints;

    private String language;

    public ElementParcel(String text, float confidence, Rect elementRect, List<Point> cornerPoints, String language) {
        this.text = text;
        this.confidence = confidence;
        this.elementRect = elementRect;
        this.cornerPoints = cornerPoints;
        this.language = language;
    }

    public ElementParcel(Parcel in) {
        ParcelReader parcelRead = new ParcelReader(in);
        text = parcelRead.createString(2, null);
        confidence = parcelRead.readFloat(3, 0.0f);
        elementRect = parcelRead.readParcelable(4, Rect.CREATOR, null);
        cornerPoints = parcelRead.createTypedList(5, Point.CREATOR, null);
        language = parcelRead.createString(6, null);
        parcelRead.finish();
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public Rect getElementRect() {
        return elementRect;
    }

    public List<Point> getCornerPoints() {
        return cornerPoints;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter parcelWrite = new ParcelWriter(dest);
        int header = parcelWrite.beginObjectHeader();
        parcelWrite.writeString(2, text, false);
        parcelWrite.writeFloat(3, confidence);
        parcelWrite.writeParcelable(4, elementRect, flags, false);
        parcelWrite.writeTypedList(5, cornerPoints, false);
        parcelWrite.writeString(6, language, false);
        parcelWrite.finishObjectHeader(header);
    }
}
