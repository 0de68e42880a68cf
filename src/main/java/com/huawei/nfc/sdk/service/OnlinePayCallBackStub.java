/*
 * Receives the onResult and onError payment callbacks over Binder and passes them to a subclass's
 * implementation. The constructor attaches this object under the callback descriptor, so
 * asInterface returns it directly in-process and a proxy otherwise. onTransact checks the
 * interface token, unpacks the arguments, calls the abstract method and writes a no-exception
 * reply.
 */
package com.huawei.nfc.sdk.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.network.networkkit.api.ICUPOnlinePayCallBackService;

public abstract class OnlinePayCallBackStub extends Binder implements ICUPOnlinePayCallBackService
{
  private static final String DESCRIPTOR = "com.huawei.nfc.sdk.service.ICUPOnlinePayCallBackService";
  static final int TRANSACTION_onError = 2;
  static final int TRANSACTION_onResult = 1;

  public OnlinePayCallBackStub()
  {
    attachInterface(this, "com.huawei.nfc.sdk.service.ICUPOnlinePayCallBackService");
  }

  // Uses the local implementation when in the same process, otherwise wraps the binder in a proxy.
  public static ICUPOnlinePayCallBackService asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iInterface = binder.queryLocalInterface("com.huawei.nfc.sdk.service.ICUPOnlinePayCallBackService");
    if (iInterface != null && (iInterface instanceof ICUPOnlinePayCallBackService))
    {
      ICUPOnlinePayCallBackService callback = (ICUPOnlinePayCallBackService)iInterface;
      return callback;
    }
    return new OnlinePayCallBackProxy(binder);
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
    // Default, the descriptor query and case 1 all return inside the switch. Case 2 has no body
    // and falls out of the switch, so only code 2 reaches the onError handling below it.
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    // INTERFACE_TRANSACTION
    case 1598968902:
      reply.writeString("com.huawei.nfc.sdk.service.ICUPOnlinePayCallBackService");
      return true;
    case 1:
      data.enforceInterface("com.huawei.nfc.sdk.service.ICUPOnlinePayCallBackService");
      // A leading int says whether a Bundle follows. A value of 0 means the sender passed null,
      // and any other value means the Bundle's contents come next.
      Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
      onResult(bundle);
      reply.writeNoException();
      return true;
    case 2:
    }
    data.enforceInterface("com.huawei.nfc.sdk.service.ICUPOnlinePayCallBackService");
    // Java evaluates the arguments left to right, so the first string read becomes onError's first
    // argument. The sender must write the two strings in that same order.
    onError(data.readString(), data.readString());
    reply.writeNoException();
    return true;
  }
}
