/*
 * Carries one image frame across a parcel: a Bitmap, raw bytes, width, height, format and
 * rotation. It travels, for example, as the frame argument of the recognizer delegate's detect
 * call. Fields are written with ParcelWriter under numeric ids 2 to 7 inside an object header and
 * read back by ParcelReader under the same ids, so the writer and the reading constructor must
 * keep each id paired with the same field.
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Solution model for module-to-hmssdk transmitting
 */
public class TextDetectorFrameParcel implements Parcelable {
    /**
     * Used by the delegate Stub to rebuild the frame from a request parcel.
     */
    public static final Parcelable.Creator<TextDetectorFrameParcel> CREATOR = new Parcelable.Creator<TextDetectorFrameParcel>() {
        @Override
        public TextDetectorFrameParcel createFromParcel(Parcel in) {
            return new TextDetectorFrameParcel(in);
        }

        @Override
        public TextDetectorFrameParcel[] newArray(int size) {
            return new TextDetectorFrameParcel[size];
        }
    };

    public int width;
    public int height;
    public Bitmap bitmap;
    public int format;
    public int rotation;
    public byte[] bytes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter parcelWrite = new ParcelWriter(dest);
        // The header opened here is closed by finishObjectHeader after the last field, so any new
        // field must be written between the two calls.
        int header = parcelWrite.beginObjectHeader();
        parcelWrite.writeInt(2, width);
        parcelWrite.writeInt(3, height);
        parcelWrite.writeParcelable(4, bitmap, flags, false);
        parcelWrite.writeInt(5, format);
        parcelWrite.writeInt(6, rotation);
        parcelWrite.writeByteArray(7, bytes, false);
        parcelWrite.finishObjectHeader(header);
    }

    /**
     * Leaves every int at 0 and the bitmap and bytes null until the caller sets the public fields.
     */
    public TextDetectorFrameParcel() {

    }

    protected TextDetectorFrameParcel(Parcel in) {
        // Each read uses the id its matching write used, and finish is called after the last
        // field.
        ParcelReader parcelRead = new ParcelReader(in);
        width = parcelRead.readInt(2, 0);
        height = parcelRead.readInt(3, 0);
        bitmap = parcelRead.readParcelable(4, Bitmap.CREATOR, null);
        format = parcelRead.readInt(5, 0);
        rotation = parcelRead.readInt(6, 0);
        bytes = parcelRead.createByteArray(7, null);
        parcelRead.finish();
    }
}
