/*
 * Dictionary item holding a code, a name and an extension string. Gson fills it from "itemCode",
 * "itemName" and "extendField1", and it passes through Android Parcels by writing and reading
 * those three strings in one fixed order.
 */
package com.huawei.phoneservice.faq.common.webapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaqDictItem implements Parcelable {
    @SerializedName(value = "itemCode")
    private String itemCode;
    @SerializedName(value = "itemName")
    private String itemName;
    /**
     * The field name drops the trailing digit of its JSON key "extendField1", so a search for the
     * key will not find the field.
     */
    @SerializedName(value = "extendField1")
    private String extendField;

    public FaqDictItem() {

    }

    /**
     * The read order must match writeToParcel: code, then name, then extension.
     */
    protected FaqDictItem(Parcel in) {
        itemCode = in.readString();
        itemName = in.readString();
        extendField = in.readString();
    }

    public static final Creator<FaqDictItem> CREATOR = new Creator<FaqDictItem>() {
        @Override
        public FaqDictItem createFromParcel(Parcel in) {
            return new FaqDictItem(in);
        }

        @Override
        public FaqDictItem[] newArray(int size) {
            return new FaqDictItem[size];
        }
    };

    /**
     * getCode and setCode read and write itemCode; getName and setName do the same for itemName.
     */
    public String getCode() {
        return itemCode;
    }

    public String getName() {
        return itemName;
    }

    public void setCode(String code) {
        this.itemCode = code;
    }

    public void setName(String name) {
        this.itemName = name;
    }

    public String getExtendField() {
        return extendField;
    }

    public void setExtendField(String extendField) {
        this.extendField = extendField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemCode);
        dest.writeString(this.itemName);
        dest.writeString(this.extendField);
    }
}
