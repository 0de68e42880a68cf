/*
 * Carries a recognition result across a parcel: the full text, its confidence, bounding rectangle,
 * corner points and language, plus lists of text blocks and plate results. It is the reply of the
 * delegate's detect call. The serving side builds it with the seven-argument constructor, and the
 * calling side rebuilds it through CREATOR. Fields are written under ids 2 to 8 inside one object
 * header and read back under the same ids, so the writer and the parcel constructor must change
 * together.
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

/**
 * Solution model for module-to-hmssdk transmitting
 */
public class TextParcel extends AbstractSafeParcelable {
    /**
     * Used by the delegate Proxy to rebuild the result from the reply parcel.
     */
    public static final Parcelable.Creator<TextParcel> CREATOR = new Parcelable.Creator<TextParcel>() {
        @Override
        public TextParcel createFromParcel(Parcel in) {
            return new TextParcel(in);
        }

        @Override
        public TextParcel[] newArray(int size) {
            return new TextParcel[size];
        }
    };

    /**
     * Blocks
     */
    private List<TextBlockParcel> blocks;
    /**
     * Confidence
     */
    private float confidence;
    /**
     * Corner
     */
    private List<Point> cornerPoints;
    /**
     * Language
     */
    private String language;
    /**
     * Text
     */
    private String text;
    /**
     * textRect
     */
    private Rect textRect;
    /**
     * Plate parcels
     */
    private List<TextPlateParcel> plateParcels;

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object; the
     * other list getters behave the same way.
     */
    public List<TextBlockParcel> getBlocks() {
        return blocks;
    }

    public float getConfidence() {
        return confidence;
    }

    public List<Point> getCornerPoints() {
        return cornerPoints;
    }

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    public Rect getTextRect() {
        return textRect;
    }

    public List<TextPlateParcel> getPlateParcels() {
        return plateParcels;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter parcelWrite = new ParcelWriter(dest);
        // The ids run text, confidence, rect, corners, language, blocks, plates, which differs
        // from the field declaration order; the parcel constructor reads them in this same id
        // order.
        int header = parcelWrite.beginObjectHeader();
        parcelWrite.writeString(2, text, false);
        parcelWrite.writeFloat(3, confidence);
        parcelWrite.writeParcelable(4, textRect, flags, false);
        parcelWrite.writeTypedList(5, cornerPoints, false);
        parcelWrite.writeString(6, language, false);
        parcelWrite.writeTypedList(7, blocks, false);
        parcelWrite.writeTypedList(8, plateParcels, false);
        parcelWrite.finishObjectHeader(header);
    }

    /**
     * Stores each argument by reference; the lists are not copied.
     */
    public TextParcel(String text, float confidence, Rect textRect, List<Point> cornerPoints, String language,
                      List<TextBlockParcel> blocks,List<TextPlateParcel> plateParcels) {
        super();
        this.text = text;
        this.confidence = confidence;
        this.textRect = textRect;
        this.cornerPoints = cornerPoints;
        this.language = language;
        this.blocks = blocks;
        this.plateParcels = plateParcels;
    }

    /**
     * Leaves every field null except confidence, which stays 0.
     */
    public TextParcel() {

    }

    public TextParcel(Parcel in) {
        // Each list is rebuilt with its element type's CREATOR: Point for the corners,
        // TextBlockParcel for the blocks and TextPlateParcel for the plates.
        ParcelReader parcelRead = new ParcelReader(in);
        text = parcelRead.createString(2,null);
        confidence = parcelRead.readFloat(3,0.0f);
        textRect = parcelRead.readParcelable(4,Rect.CREATOR,null);
        cornerPoints = parcelRead.createTypedList(5, Point.CREATOR,null);
        language = parcelRead.createString(6,null);
        blocks = parcelRead.createTypedList(7, TextBlockParcel.CREATOR,null);
        plateParcels = parcelRead.createTypedList(8, TextPlateParcel.CREATOR,null);
        parcelRead.finish();
    }
}
