/*
 * Carries one plate result as an element of a TextParcel's plate list: a possibility score, a
 * bounding rectangle, a type code, outline points and the read content. writeToParcel stores the
 * fields under ids 2 to 6, and the parcel constructor, reached through CREATOR, reads them back
 * under the same ids.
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

public class TextPlateParcel extends AbstractSafeParcelable {
    /**
     * Starts at 0 and is overwritten by either constructor.
     */
    private float possibility = 0.0f;
    private Rect rect;
    private int type;
    private List<Point> points;
    private String content;

    /**
     * Used when a TextParcel reads its plate list, so each element is rebuilt through the parcel
     * constructor.
     */
    public static final Parcelable.Creator<TextPlateParcel> CREATOR = new Parcelable.Creator<TextPlateParcel>() {
        @Override
        public TextPlateParcel createFromParcel(Parcel in) {
            return new TextPlateParcel(in);
        }

        @Override
        public TextPlateParcel[] newArray(int size) {
            return new TextPlateParcel[size];
        }
    };

    /**
     * Stores the rect and the point list by reference. With no no-argument constructor, instances
     * come either from this constructor or from a parcel.
     */
    public TextPlateParcel(float possibility, Rect rect, int type, List<Point> points,String content) {
        super();
        this.possibility = possibility;
        this.rect = rect;
        this.type = type;
        this.points = points;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public List<Point> getPoints() {
        return points;
    }

    public float getPossibility() {
        return possibility;
    }

    public Rect getRect() {
        return rect;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter parcelWrite = new ParcelWriter(dest);
        // Ids must stay paired with the reads in the parcel constructor, and the object header is
        // closed after the last field.
        int header = parcelWrite.beginObjectHeader();
        parcelWrite.writeFloat(2, possibility);
        parcelWrite.writeParcelable(3, rect, flags, false);
        parcelWrite.writeInt(4, type);
        parcelWrite.writeTypedList(5, points, false);
        parcelWrite.writeString(6, content, false);
        parcelWrite.finishObjectHeader(header);
    }

    public TextPlateParcel(Parcel in) {
        ParcelReader parcelRead = new ParcelReader(in);
        possibility = parcelRead.readFloat(2,0.0f);
        rect = parcelRead.readParcelable(3, Rect.CREATOR,null);
        // type is read with -1 as its second argument, whereas every other int read in this
        // package passes 0.
        type = parcelRead.readInt(4,-1);
        points = parcelRead.createTypedList(5, Point.CREATOR,null);
        content = parcelRead.createString(6,null);
        parcelRead.finish();
    }
}
