/*
 * A language-tagged text value whose equality and hash depend only on lang and value, so titles
 * compare and act as map keys by content.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class TravelTitle implements Serializable {


    private static final long serialVersionUID = 9005447352609105222L;

    @SerializedName(value = "lang")
    private String lang;

    @SerializedName(value = "value")
    private String value;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TravelTitle)) {
            return false;
        }
        TravelTitle other = (TravelTitle)obj;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality in
        // both directions, keeping equals symmetric.
        if(!other.canEqual(this)) {
            return false;
        }

        String thisLang = this.getLang();
        String otherLang = other.getLang();
        // Two null langs count as equal; null against non-null does not.
        if(thisLang == null ? otherLang != null : !thisLang.equals(otherLang)) {
            return false;
        }
        String thisValue = this.getValue();
        String otherValue = other.getValue();
        if(thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
            return false;
        }

        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TravelTitle;
    }

    public String getLang() {
        return lang;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, with 43 used for null, in the order
        // equals compares them. Example: both fields null gives (1*59+43)*59+43 = 6061.
        int PRIME = 59;
        int result = 1;

        String $lang = this.getLang();
        result = result * PRIME + ($lang == null ? 43 : $lang.hashCode());

        String $value = this.getValue();
        result = result * PRIME + ($value == null ? 43 : $value.hashCode());

        return result;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
