/*
 * Carries the reply to a HiveRequest across a Parcel. Each factory builds a HiveRspBean, encodes
 * it into the ret Bundle with MessageCodec, and copies the request's UUID so that the reply can be
 * paired with its request. Plain results, failures and callbacks differ in the code and fields
 * they set. A failure adds a serialized Throwable beside the Bundle. A callback also exposes
 * method, callback method and index as plain fields that can be read without decoding the Bundle.
 */
package com.huawei.hive.core.aidl.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hive.core.codec.MessageCodec;
import com.huawei.hive.core.codec.Variant;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

public class HiveResponse implements Parcelable {

    public static final Parcelable.Creator<HiveResponse> CREATOR = new Parcelable.Creator<HiveResponse>() {
        @Override
        public HiveResponse createFromParcel(Parcel source) {
            return new HiveResponse(source);
        }

        @Override
        public HiveResponse[] newArray(int size) {
            return new HiveResponse[size];
        }
    };

    private int callbackIndex;

    private String callbackMethod;

    private Throwable exception;

    private String method;

    private Bundle ret;

    private String uuid;

    /**
     * Wraps each output parameter and the return value in a Variant. A null params array gives an
     * empty list, while a null return value is still wrapped, so the encoded bean always has a
     * non-null ret.
     */
    public static HiveResponse create(@NonNull HiveRequest request, Object[] params, int code, Object ret) {
        HiveRspBean rspBean = new HiveRspBean();
        rspBean.setCode(code);
        final List<Variant> results = new ArrayList<>();
        if (params != null) {
            for (Object object : params) {
                Variant<?> p = new Variant<>(object);
                results.add(p);
            }
        }
        rspBean.setParams(results);
        Variant<Object> r = new Variant<>(ret);
        rspBean.setRet(r);
        HiveResponse response = new HiveResponse();
        response.setUuid(request.getUuid());
        final MessageCodec codec = new MessageCodec();
        response.setRet(codec.encode(rspBean, new Bundle()));
        return response;
    }

    public static HiveResponse createException(@NonNull HiveRequest request, Throwable exception) {
        HiveRspBean rspBean = new HiveRspBean();
        // Code -1 marks failure. Params stay at the empty default and ret stays null, and the
        // Throwable travels outside the encoded Bundle.
        rspBean.setCode(-1);
        HiveResponse response = new HiveResponse();
        final MessageCodec codec = new MessageCodec();
        response.setRet(codec.encode(rspBean, new Bundle()));
        response.setUuid(request.getUuid());
        response.setException(exception);
        return response;
    }

    public static HiveResponse createForCallback(@NonNull HiveRequest request, HiveCallbackEntity entity) {
        HiveRspBean rspBean = new HiveRspBean();
        rspBean.setCode(0);
        // ret gets an empty Variant whose object is null, so ret itself is never null for a
        // callback.
        rspBean.setRet(new Variant<>());
        Variant<HiveCallbackEntity> e = new Variant<>(entity);
        rspBean.setCallbackEntity(e);
        HiveResponse response = new HiveResponse();
        response.setUuid(request.getUuid());
        final MessageCodec codec = new MessageCodec();
        response.setRet(codec.encode(rspBean, new Bundle()));
        // entity must be non-null. These three values are copied onto plain fields so that they
        // can be read from the Parcel without decoding ret.
        response.setMethod(entity.getMethod());
        response.setCallbackMethod(entity.getCallbackMethod());
        response.setCallbackIndex(entity.getIndex());
        return response;
    }

    private static ClassLoader getClassLoader(Class clazz) {
        // Falls back to the system class loader when no class is given.
        if (clazz == null) {
            return ClassLoader.getSystemClassLoader();
        }
        return clazz.getClassLoader();
    }

    public int getCallbackIndex() {
        return callbackIndex;
    }

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public Throwable getException() {
        return exception;
    }

    public String getMethod() {
        return method;
    }

    public Bundle getRet() {
        return ret;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCallbackIndex(int callbackIndex) {
        this.callbackIndex = callbackIndex;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRet(Bundle ret) {
        this.ret = ret;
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
        // The Parcel constructor reads these six values in exactly this order, so adding or moving
        // a field means changing both sides.
        dest.writeString(this.uuid);
        dest.writeBundle(ret);
        dest.writeString(this.method);
        dest.writeString(this.callbackMethod);
        dest.writeInt(this.callbackIndex);
        dest.writeSerializable(exception);
    }

    protected HiveResponse(Parcel in) {
        this.uuid = in.readString();
        this.ret = in.readBundle(getClassLoader(getClass()));
        this.method = in.readString();
        this.callbackMethod = in.readString();
        this.callbackIndex = in.readInt();
        this.exception = (Throwable) in.readSerializable();
    }

    /**
     * Used by the factories, which fill the fields through setters.
     */
    public HiveResponse() {
    }
}
