/*
 * One-method Binder callback interface in the standard Android AIDL pattern, used to deliver a
 * HiveResponse back to the caller. Stub decodes incoming transactions on the receiving side, and
 * HiveCallback extends it. Proxy sends from the other process as a one-way call, so the sender
 * never waits for the callback to finish. The response is preceded by a 1 or 0 presence flag.
 */
package com.huawei.hive.core.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hive.core.aidl.bean.HiveResponse;

public interface IHiveCallback extends IInterface
{
  /** Default implementation for IHiveCallback. */
  public static class Default implements IHiveCallback
  {
    @Override public void call(HiveResponse response) throws RemoteException
    {
    }

    @Override public IBinder asBinder()
    {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends Binder implements IHiveCallback
  {
    /**
     * Must be the same on the sending and receiving sides, since each transaction is checked
     * against it.
     */
    private static final String DESCRIPTOR = "com.huawei.hive.core.aidl.IHiveCallback";

    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.huawei.hive.core.aidl.IHiveCallback interface,
     * generating a proxy if needed.
     */
    public static IHiveCallback asInterface(IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // In the same process, the callback object itself is returned and called directly. Otherwise
      // a Proxy wraps the binder.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IHiveCallback))) {
        return ((IHiveCallback)iin);
      }
      return new IHiveCallback.Stub.Proxy(obj);
    }

    @Override public IBinder asBinder()
    {
      return this;
    }

    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_call:
        {
          data.enforceInterface(DESCRIPTOR);
          HiveResponse _arg0;
          // A 0 flag from the sender means a null response; HiveCallback does not check for null
          // before reading it.
          if ((0!=data.readInt())) {
            _arg0 = HiveResponse.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          // No reply is written, matching the sender's one-way transaction.
          this.call(_arg0);
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IHiveCallback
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

      @Override public void call(HiveResponse response) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((response!=null)) {
            _data.writeInt(1);
            response.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // One-way, so an exception inside the receiver's call never reaches the sender.
          boolean _status = mRemote.transact(Stub.TRANSACTION_call, _data, null, IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().call(response);
          }
        }
        finally {
          _data.recycle();
        }
      }

      /**
       * One static fallback shared by every Proxy of this interface.
       */
      public static IHiveCallback sDefaultImpl;
    }

    static final int TRANSACTION_call = (IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * Can succeed only once per process; a second non-null setting throws. A null argument returns
     * false.
     */
    public static boolean setDefaultImpl(IHiveCallback impl) {
      if (IHiveCallback.Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        IHiveCallback.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IHiveCallback getDefaultImpl() {
      return IHiveCallback.Stub.Proxy.sDefaultImpl;
    }
  }

  public void call(HiveResponse response) throws RemoteException;
}
