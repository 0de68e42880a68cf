/*
 * Parcelable value that carries a name, a binder and an int id across a Parcel. writeToParcel
 * writes them in the order string, strong binder, int, and the creator's createService reads them
 * back in that same order. Changing the order on one side without the other corrupts every field
 * read after it.
 */
package com.huawei.hsf.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * PPSHsfService
 *
 */
public class PPSHsfService implements Parcelable {
    /**
     * name
     *
     */
    private final String name;

    /**
     * binder
     *
     */
    private final IBinder binder;

    /**
     * id
     */
    private final int id;

    /**
     * Android requires this public static CREATOR field to rebuild PPSHsfService instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<PPSHsfService> CREATOR =  new PPSHsfServiceCreator();

    /**
     * PPSHsfServiceCreator
     *
     */
    static class PPSHsfServiceCreator implements Parcelable.Creator {

        /**
         * Constructor
         *
         */
        private PPSHsfServiceCreator() {
        }

        public PPSHsfService[] createArray(int size) {
            return new PPSHsfService[size];
        }

        /**
         * create PPSHsfService from Parcel
         *
         * @return PPSHsfService
         */
        public PPSHsfService createService(Parcel parcel) {
            // The reads must follow the order used by writeToParcel. The id is read last, as the
            // constructor argument evaluated after the name and the binder.
            String readString = parcel.readString();
            IBinder readStrongBinder = parcel.readStrongBinder();
            return new PPSHsfService(readString, readStrongBinder, parcel.readInt());
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createService(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    }

    /**
     * Constructor
     */
    public PPSHsfService(String name, IBinder binder, int id) {
        this.name = name;
        this.binder = binder;
        this.id = id;
    }

    /**
     * describe CONTENTS
     *
     * @return int
     */
    @Override
    public int describeContents() {
        // Returns 0 because the object declares no file descriptors in its contents; the binder is
        // written as a strong binder.
        return 0;
    }

    /**
     * write name,binder,id value to Parcel
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeStrongBinder(binder);
        parcel.writeInt(id);
    }

    /**
     * get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * get binder
     *
     * @return binder
     */
    public IBinder getBinder() {
        return binder;
    }
}
