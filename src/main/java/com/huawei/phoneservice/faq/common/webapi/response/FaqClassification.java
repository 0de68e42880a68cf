/*
 * Gson response wrapper whose "rList" key fills a list of Classification entries, each holding a
 * category code, a category name, a sub-class string and an icon string. Classification is also
 * Parcelable, so entries can travel through Android Parcels. The Parcel constructor and
 * writeToParcel move the same four strings in the same order, and the isError flag takes no part
 * in that round trip.
 */
package com.huawei.phoneservice.faq.common.webapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FaqClassification {
    @SerializedName(value = "rList")
    private ArrayList<Classification> rList;

    public ArrayList<Classification> getrList() {
        return rList;
    }

    public void setrList(ArrayList<Classification> rList) {
        this.rList = rList;
    }

    public static class Classification implements Parcelable {
        @SerializedName(value = "productCategoryCode")
        private String productCategoryCode;

        @SerializedName(value = "productCategoryName")
        private String productCategoryName;

        /**
         * The JSON key "subClass" lands in isSub, which is kept as a string rather than a boolean.
         */
        @SerializedName(value = "subClass")
        private String isSub;

        /**
         * The JSON key "icon" is stored in the field named url.
         */
        @SerializedName(value = "icon")
        private String url;

        /**
         * Not written to or read from the Parcel, so a copy made through CREATOR starts as false
         * whatever the source held.
         */
        private boolean isError = false;

        /**
         * Reads the four strings in the exact order writeToParcel writes them. Swapping two reads
         * would silently put, for example, the category name into the code field.
         */
        protected Classification(Parcel in) {
            productCategoryCode = in.readString();
            productCategoryName = in.readString();
            isSub = in.readString();
            url = in.readString();
        }

        public static final Creator<Classification> CREATOR = new Creator<Classification>() {
            @Override
            public Classification createFromParcel(Parcel in) {
                return new Classification(in);
            }

            @Override
            public Classification[] newArray(int size) {
                return new Classification[size];
            }
        };

        public String getIsSub() {
            return isSub;
        }

        public String getProductCategoryCode() {
            return productCategoryCode;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }

        public String getUrl() {
            return url;
        }

        public boolean isError() {
            return isError;
        }

        public void setError(boolean error) {
            isError = error;
        }

        public void setIsSub(String isSub) {
            this.isSub = isSub;
        }

        public void setProductCategoryCode(String productCategoryCode) {
            this.productCategoryCode = productCategoryCode;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.productCategoryCode);
            dest.writeString(this.productCategoryName);
            dest.writeString(this.isSub);
            dest.writeString(this.url);
        }
    }


}
