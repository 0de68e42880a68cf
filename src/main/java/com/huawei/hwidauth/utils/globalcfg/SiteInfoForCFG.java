/*
 * Holds a site's id, domain, URL and name as strings and makes them Parcelable. Values arrive
 * through setters or through CREATOR, which rebuilds an object from a Parcel with the protected
 * constructor. Only the id and name have getters.
 */
package com.huawei.hwidauth.utils.globalcfg;

import android.os.Parcel;
import android.os.Parcelable;

public class SiteInfoForCFG implements Parcelable {

    private String siteId;

    private String siteUrl;

    private String siteDomain;

    private String siteName;

    public SiteInfoForCFG() {
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String s) {
        siteId = s;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteDomain(String s) {
        siteDomain = s;
    }

    public void setSiteUrl(String s) {
        siteUrl = s;
    }

    public void setSiteName(String s) {
        siteName = s;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order (id, domain, URL, name) must match the read order in the Parcel
        // constructor. Swapping two writes here would, for example, put the domain into siteUrl on
        // the receiving side.
        parcel.writeString(siteId);
        parcel.writeString(siteDomain);
        parcel.writeString(siteUrl);
        parcel.writeString(siteName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel and newArray each forward to a helper, so unmarshalling always ends in the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<SiteInfoForCFG> CREATOR = new Creator<SiteInfoForCFG>() {
        public SiteInfoForCFG parseParcel(Parcel parcel) {
            return new SiteInfoForCFG(parcel);
        }

        public SiteInfoForCFG[] allocateArray(int size) {
            return new SiteInfoForCFG[size];
        }

        @Override
        public SiteInfoForCFG createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public SiteInfoForCFG[] newArray(int size) {
            return allocateArray(size);
        }
    };

    protected SiteInfoForCFG(Parcel parcel) {

        siteId = parcel.readString();
        siteDomain = parcel.readString();
        siteUrl = parcel.readString();
        siteName = parcel.readString();
    }
}
