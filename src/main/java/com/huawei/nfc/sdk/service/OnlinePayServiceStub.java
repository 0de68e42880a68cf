package com.huawei.nfc.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.network.networkkit.api.ICUPOnlinePayService;

public abstract class OnlinePayServiceStub extends Binder
  implements ICUPOnlinePayService
{
  private static final String DESCRIPTOR = "com.huawei.nfc.sdk.service.ICUPOnlinePayService";
  static final int TRANSACTION_check = 1;
  static final int TRANSACTION_registerCallback = 2;

  public OnlinePayServiceStub()
  {
    attachInterface(this, "com.huawei.nfc.sdk.service.ICUPOnlinePayService");
  }

  // Uses the local implementation when in the same process, otherwise wraps the binder in a proxy.
  public static ICUPOnlinePayService asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iInterface = binder.queryLocalInterface("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
    if (iInterface != null && (iInterface instanceof ICUPOnlinePayService))
    {
      ICUPOnlinePayService service = (ICUPOnlinePayService)iInterface;
      return service;
    }
    return new OnlinePayServiceProxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    // INTERFACE_TRANSACTION
    case 1598968902:
      reply.writeString("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
      return true;
    case 1:
      data.enforceInterface("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
      String value = data.readString();
      boolean result = check(value);
      reply.writeNoException();
      // The result is written after writeNoException, because the proxy calls readException before
      // readInt.
      reply.writeInt(result ? 1 : 0);
      return true;
    // Case 2 falls through to the registerCallback handling after the switch.
    case 2:
    }
    data.enforceInterface("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
    // The incoming binder is turned back into an ICUPOnlinePayCallBackService. It becomes the local
    // object if it lives in this process, a proxy otherwise, and null if the sender passed null.
    registerCallback(OnlinePayCallBackStub.asInterface(data.readStrongBinder()));
    reply.writeNoException();
    return true;
  }
}
