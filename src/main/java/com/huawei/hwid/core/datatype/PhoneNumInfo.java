/*
 * Holds a phone number with its country name and the calling-code prefix found at its start. The
 * three-argument constructor stores the values and calls parsePrefix, which asks matchPrefix for
 * the longest calling code from CountryInfoUtil's SMS country list that the normalized number
 * begins with. writeToParcel writes prefix, number and countryName in that order, and context is
 * not written.
 */
package com.huawei.hwid.core.datatype;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.core.util.CountryInfoUtil;
import com.huawei.hwid.core.util.PhoneUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhoneNumInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PhoneNumInfoCreator();
    String prefix;
    String number;
    String countryName;
    /**
     * matchPrefix needs this to load the country list. The no-argument constructor leaves it null.
     */
    private Context context;

    public PhoneNumInfo() {
    }

    public PhoneNumInfo(Context context, String number, String countryName) {
        this.context = context;
        this.number = number;
        this.countryName = countryName;

        // Must run after context and number are assigned, because matchPrefix reads both.
        parsePrefix();
    }

    // if s is null or blank return true
    private static boolean isBlank(String s) {
        // Null, "" and whitespace-only strings such as "  " all count as blank.
        return !(s != null && s.trim().length() >= 1);
    }

    private void parsePrefix() {
        String prefix = matchPrefix(this.number);
        // matchPrefix returns "" when nothing matches, so prefix then stays null instead of
        // becoming empty.
        if (!isBlank(prefix)) {
            this.prefix = prefix;
        }
    }

    /**
     * get the phone prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * if the subject is a phone number with prefix, our parser can parse its
     * prefix correctly; the longest matching prefix is returned.
     */
    public String matchPrefix(String rawPhone) {
        List<SMSCountryInfo> listPrefixs = CountryInfoUtil.getSMSCountryList(context);
        // The normalized codes go into a set, so a calling code that several countries share is
        // tested only once.
        Set<String> prefixsSet = new HashSet<String>();
        for (SMSCountryInfo item : listPrefixs) {
            String itemCallCode = item.getCallingCode();
            prefixsSet.add(PhoneUtil.normalize(itemCallCode));
        }
        // if not match any prefix,return empty string
        String returnPrefix = "";
        List<String> matchedPrefix = new ArrayList<String>();
        String phone = PhoneUtil.normalize(rawPhone);
        if (isBlank(phone)) {
            return returnPrefix;
        }
        for (String prefix : prefixsSet) {
            if (phone.startsWith(prefix)) {
                matchedPrefix.add(prefix);
            }
        }
        // Keeps the longest match: for example, matches "1" and "12" give "12". Only a strictly
        // longer item replaces the current one, so among equal lengths the first in the set's
        // iteration order wins.
        for (String item : matchedPrefix) {
            returnPrefix = item.length() > returnPrefix.length() ? item
                    : returnPrefix;
        }
        return returnPrefix;
    }

    /**
     * return the phone number
     */
    public String getNumber() {
        return this.number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // An unset prefix prints as null.
        return "[" + this.prefix + ", " + this.number + ", " + this.countryName
                + "]";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(prefix);
        out.writeString(number);
        out.writeString(countryName);
    }

}
