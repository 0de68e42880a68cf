/*
 * Turns ICUPOnlinePayService calls into Binder transactions on a remote IBinder. Each call writes
 * the interface token and its arguments, then transacts with code 1 for check or 2 for
 * registerCallback. It rethrows any remote exception through readException and recycles both
 * Parcels in finally.
 */
package com.huawei.nfc.sdk.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.network.networkkit.api.ICUPOnlinePayCallBackService;
import com.huawei.hms.network.networkkit.api.ICUPOnlinePayService;

class OnlinePayServiceProxy implements ICUPOnlinePayService
{
  private IBinder remote;

  OnlinePayServiceProxy(IBinder binder)
  {
    this.remote = binder;
  }

  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public boolean check(String value)
    throws RemoteException
  {
    boolean result = true;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
      data.writeString(value);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      // Only 0 makes the result false. Any other int, such as the stub's 1, leaves it true.
      int i = reply.readInt();
      if (i == 0)
        result = false;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String getInterfaceDescriptor()
  {
    return "com.huawei.nfc.sdk.service.ICUPOnlinePayService";
  }

  @Override
  public void registerCallback(ICUPOnlinePayCallBackService callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
      // A null callback is sent as a null binder, which the receiving stub's asInterface turns
      // back into null.
      IBinder binder = callback != null ? callback.asBinder() : null;
      data.writeStrongBinder(binder);
      this.remote.transact(2, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
