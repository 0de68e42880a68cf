/*
 * Holds detector options, namely a hinted language, a detect mode, a plate flag and an extra
 * Bundle, for the recognizer delegate's initial and detect calls. They are written and read under
 * field ids 2 to 5, which must stay paired between writeToParcel and the parcel constructor.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Solution model for module-to-hmssdk transmitting
 */
public class TextDetectorOptionsParcel extends AbstractSafeParcelable {
    /**
     * Used by the delegate Stub to rebuild the options from a request parcel.
     */
    public static final Parcelable.Creator<TextDetectorOptionsParcel> CREATOR = new Parcelable.Creator<TextDetectorOptionsParcel>() {
        @Override
        public TextDetectorOptionsParcel createFromParcel(Parcel in) {
            return new TextDetectorOptionsParcel(in);
        }

        @Override
        public TextDetectorOptionsParcel[] newArray(int size) {
            return new TextDetectorOptionsParcel[size];
        }
    };
    public String hintedLanguage;
    public int detectMode;
    public Bundle bundle;
    public int plateEnable;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter parcelWrite = new ParcelWriter(dest);
        int header = parcelWrite.beginObjectHeader();
        parcelWrite.writeString(2, hintedLanguage, false);
        parcelWrite.writeInt(3, detectMode);
        // Unlike the string at id 2, the bundle is written with true as the last argument.
        parcelWrite.writeBundle(4, bundle, true);
        parcelWrite.writeInt(5, plateEnable);
        parcelWrite.finishObjectHeader(header);
    }

    /**
     * Note the argument order: plateEnable comes before bundle here, while on the parcel bundle
     * has id 4 and plateEnable id 5.
     */
    public TextDetectorOptionsParcel(String hintedLanguage, int detectMode, int plateEnable, Bundle bundle) {
        super();

        this.hintedLanguage = hintedLanguage;
        this.detectMode = detectMode;
        this.bundle = bundle;
        this.plateEnable = plateEnable;
    }

    /**
     * Leaves the string and bundle null and both ints at 0.
     */
    public TextDetectorOptionsParcel() {

    }

    public TextDetectorOptionsParcel(Parcel in) {
        // Reads ids 2 to 5 in the order writeToParcel writes them, then calls finish.
        ParcelReader parcelRead = new ParcelReader(in);
        hintedLanguage = parcelRead.createString(2,null);
        detectMode = parcelRead.readInt(3,0);
        bundle = parcelRead.readBundle(4,null);
        plateEnable = parcelRead.readInt(5,0);
        parcelRead.finish();
    }
}
