/*
 * Binder interface in the standard Android AIDL pattern with three operations. call is synchronous
 * and returns a HiveResponse. asyncCall is one-way and carries a callback binder for later
 * replies. send is one-way with no reply. On the serving side, Stub decodes incoming transactions
 * and dispatches them to the implementation. In another process, Proxy writes the matching Parcel
 * layout and calls transact. Each nullable Parcelable is preceded by an int flag, 1 for present
 * and 0 for null. Both sides must use the same descriptor, transaction codes and field order.
 */
package com.huawei.hive.core.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hive.core.aidl.bean.HiveRequest;
import com.huawei.hive.core.aidl.bean.HiveResponse;

public interface IHive extends IInterface
{
  /** Default implementation for IHive. */
  public static class Default implements IHive
  {
    /**
     * Fallback that answers null and ignores the one-way calls.
     */
    @Override public HiveResponse call(HiveRequest request) throws RemoteException
    {
      return null;
    }

    @Override public void asyncCall(HiveRequest request, IHiveCallback callback) throws RemoteException
    {
    }

    @Override public void send(HiveRequest request) throws RemoteException
    {
    }

    @Override public IBinder asBinder()
    {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends Binder implements IHive
  {
    private static final String DESCRIPTOR = "com.huawei.hive.core.aidl.IHive";

    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under the descriptor, so queryLocalInterface finds it when the
      // caller is in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.huawei.hive.core.aidl.IHive interface,
     * generating a proxy if needed.
     */
    public static IHive asInterface(IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A local object is returned directly and its methods run without any Parcel. A remote
      // binder gets a Proxy.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IHive))) {
        return ((IHive)iin);
      }
      return new IHive.Stub.Proxy(obj);
    }

    @Override public IBinder asBinder()
    {
      return this;
    }

    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      switch (code)
      {
        // Answers the platform's descriptor query with this interface's descriptor.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_call:
        {
          data.enforceInterface(DESCRIPTOR);
          HiveRequest _arg0;
          // Reads the presence flag that Proxy writes before the request; 0 gives a null request.
          if ((0!=data.readInt())) {
            _arg0 = HiveRequest.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          HiveResponse _result = this.call(_arg0);
          // Must come before the result, since Proxy calls readException before reading the flag
          // and the response.
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_asyncCall:
        {
          data.enforceInterface(DESCRIPTOR);
          HiveRequest _arg0;
          if ((0!=data.readInt())) {
            _arg0 = HiveRequest.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          IHiveCallback _arg1;
          _arg1 = IHiveCallback.Stub.asInterface(data.readStrongBinder());
          this.asyncCall(_arg0, _arg1);
          // One-way transaction, so nothing is written to the reply.
          return true;
        }
        case TRANSACTION_send:
        {
          data.enforceInterface(DESCRIPTOR);
          HiveRequest _arg0;
          if ((0!=data.readInt())) {
            _arg0 = HiveRequest.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.send(_arg0);
          return true;
        }
      }
      // Codes not handled here go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IHive
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        mRemote = remote;
      }

      @Override public IBinder asBinder()
      {
        return mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      @Override public HiveResponse call(HiveRequest request) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        HiveResponse _result;
        try {
          // The token must come first; the Stub's enforceInterface checks it before reading
          // anything else.
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((request!=null)) {
            _data.writeInt(1);
            request.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // transact returns false when the remote side did not handle the code; then the static
          // default implementation, if one is set, serves the call locally.
          boolean _status = mRemote.transact(Stub.TRANSACTION_call, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().call(request);
          }
          // Rethrows an exception that the remote side wrote into the reply.
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = HiveResponse.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          // Parcels come from a shared pool, so both are returned in finally, even when transact
          // throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override public void asyncCall(HiveRequest request, IHiveCallback callback) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((request!=null)) {
            _data.writeInt(1);
            request.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // A null callback is sent as a null binder; the Stub's asInterface turns it back into
          // null.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // FLAG_ONEWAY returns without waiting for the remote method, and no reply Parcel is
          // used.
          boolean _status = mRemote.transact(Stub.TRANSACTION_asyncCall, _data, null, IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().asyncCall(request, callback);
          }
        }
        finally {
          _data.recycle();
        }
      }

      @Override public void send(HiveRequest request) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((request!=null)) {
            _data.writeInt(1);
            request.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_send, _data, null, IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().send(request);
          }
        }
        finally {
          _data.recycle();
        }
      }

      /**
       * One static fallback shared by every Proxy of this interface.
       */
      public static IHive sDefaultImpl;
    }

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION. Proxy and Stub must agree on them.
     */
    static final int TRANSACTION_call = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_asyncCall = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 2);

    /**
     * Can succeed only once per process; a second non-null setting throws. A null argument returns
     * false and leaves it unset.
     */
    public static boolean setDefaultImpl(IHive impl) {
      if (IHive.Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        IHive.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IHive getDefaultImpl() {
      return IHive.Stub.Proxy.sDefaultImpl;
    }
  }

  public HiveResponse call(HiveRequest request) throws RemoteException;

  public void asyncCall(HiveRequest request, IHiveCallback callback) throws RemoteException;

  public void send(HiveRequest request) throws RemoteException;
}
