/*
 * Carries one encoded call across a Parcel. The constructor that takes a HiveReqBean gives the
 * request a fresh random UUID and encodes the bean into a Bundle with MessageCodec. HiveResponse
 * copies this UUID so that replies can be matched to requests.
 */
package com.huawei.hive.core.aidl.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hive.core.codec.MessageCodec;

import java.util.UUID;

public class HiveRequest implements Parcelable {
    public static final Parcelable.Creator<HiveRequest> CREATOR = new Parcelable.Creator<HiveRequest>() {
        @Override
        public HiveRequest createFromParcel(Parcel source) {
            return new HiveRequest(source);
        }

        @Override
        public HiveRequest[] newArray(int size) {
            return new HiveRequest[size];
        }
    };

    private String uuid;

    private Bundle body;

    private static ClassLoader getClassLoader(Class clazz) {
        // Falls back to the system class loader when no class is given.
        if (clazz == null) {
            return ClassLoader.getSystemClassLoader();
        } else {
            return clazz.getClassLoader();
        }
    }

    public Bundle getBody() {
        return body;
    }

    public int getBodySize() {
        // Counts bundles, not bytes: 0 when there is no body and 1 otherwise.
        return body == null ? 0 : 1;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBody(Bundle body) {
        this.body = body;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads uuid and then body, so this order must stay in step with
        // it.
        dest.writeString(this.uuid);
        dest.writeBundle(body);
    }

    protected HiveRequest(Parcel in) {
        this.uuid = in.readString();
        // getClass() is never null here, so the body's classes are resolved with the loader of
        // this class.
        this.body = in.readBundle(getClassLoader(getClass()));
    }

    public HiveRequest(HiveReqBean body) {
        this.uuid = UUID.randomUUID().toString();
        final MessageCodec codec = new MessageCodec();
        this.body = codec.encode(body, new Bundle());
    }
}
