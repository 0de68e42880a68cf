/*
 * This file is auto-generated.  DO NOT MODIFY.
 * Source: com/huawei/android/vsim/service/IVSimService.aidl
 */
package com.huawei.android.vsim.service;

/**
 * Interface of the VSim service of the system app (action com.huawei.android.vsim.service): calls
 * an API by name with a JSON argument and returns its JSON answer.
 */
public interface IVSimService extends android.os.IInterface {
    /**
     * Default implementation for IVSimService.
     */
    public static class Default implements com.huawei.android.vsim.service.IVSimService {
        /**
         * Gives a null answer, so a caller handed Default gets null from both call methods and no
         * exception.
         */
        @Override
        public java.lang.String callApi(java.lang.String method, int api, int appid, java.lang.String params)
                throws android.os.RemoteException {
            return null;
        }

        @Override
        public java.lang.String callApiWithCallback(java.lang.String method, int api, int appid,
                java.lang.String params, com.huawei.android.vsim.service.IVSimCallback callback)
                throws android.os.RemoteException {
            return null;
        }

        /**
         * Registering and unregistering on Default do nothing, so no events ever arrive.
         */
        @Override
        public void registerListener(com.huawei.android.vsim.service.IVSimCallback listener, java.lang.String action)
                throws android.os.RemoteException {
        }

        @Override
        public void unregisterListener(com.huawei.android.vsim.service.IVSimCallback listener)
                throws android.os.RemoteException {
        }

        /**
         * No binder, so a Default instance cannot be reached from another process.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.huawei.android.vsim.service.IVSimService {
        /**
         * Sent as the interface token by the proxy and checked in onTransact; both processes must
         * use exactly this string.
         */
        private static final java.lang.String DESCRIPTOR = "com.huawei.android.vsim.service.IVSimService";

        /**
         * Call codes run upward from FIRST_CALL_TRANSACTION in declaration order; inserting or
         * reordering a method changes the numbers and breaks a peer built with the old order.
         */
        static final int TRANSACTION_callApi = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_callApiWithCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_unregisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under the descriptor, so asInterface in the same process
            // returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.huawei.android.vsim.service.IVSimService interface,
         * generating a proxy if needed.
         */
        public static com.huawei.android.vsim.service.IVSimService asInterface(android.os.IBinder obj) {
            // A null binder gives a null service, so callers must check the result before calling.
            if ((obj == null)) {
                return null;
            }
            // A local match is returned as is and called directly; otherwise a new Proxy is made
            // on every call, wrapping the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.huawei.android.vsim.service.IVSimService))) {
                return ((com.huawei.android.vsim.service.IVSimService) iin);
            }
            return new com.huawei.android.vsim.service.IVSimService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the interface descriptor query that the Binder framework sends; it needs
                // no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_callApi: {
                    // Rejects the call when the token written by the proxy does not match this
                    // descriptor.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // Arguments are read in the proxy's write order, method, api, appid and then
                    // params; changing the order on one side alone shifts every later value.
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    java.lang.String _result = this.callApi(_arg0, _arg1, _arg2, _arg3);
                    // The no-exception marker must come before the result, because the proxy reads
                    // the exception status first and then the string.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_callApiWithCallback: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    com.huawei.android.vsim.service.IVSimCallback _arg4;
                    // The callback arrives as a binder and is turned back into an interface; a
                    // null binder from the sender gives a null callback.
                    _arg4 = com.huawei.android.vsim.service.IVSimCallback.Stub.asInterface(data.readStrongBinder());
                    java.lang.String _result = this.callApiWithCallback(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    // The immediate answer string is written here; later results reach the sender
                    // through the callback.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(descriptor);
                    com.huawei.android.vsim.service.IVSimCallback _arg0;
                    // Listener first and then action, matching the proxy's write order.
                    _arg0 = com.huawei.android.vsim.service.IVSimCallback.Stub.asInterface(data.readStrongBinder());
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.registerListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(descriptor);
                    com.huawei.android.vsim.service.IVSimCallback _arg0;
                    // A remote listener becomes a new Proxy on each call, so it cannot be matched
                    // to the one given to registerListener by object identity; matching needs the
                    // asBinder values.
                    _arg0 = com.huawei.android.vsim.service.IVSimCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to the default Binder handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.huawei.android.vsim.service.IVSimService {
            /**
             * The remote binder every call is sent through.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.lang.String callApi(java.lang.String method, int api, int appid, java.lang.String params)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeInt(api);
                    _data.writeInt(appid);
                    _data.writeString(params);
                    // Flags 0 make this a synchronous two-way call: the thread waits until the
                    // service's callApi returns.
                    mRemote.transact(Stub.TRANSACTION_callApi, _data, _reply, 0);
                    // Rethrows an exception the service side wrote into the reply; after
                    // writeNoException it passes and the answer string follows.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycled in finally so the parcels go back to the pool even when the call
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.lang.String callApiWithCallback(java.lang.String method, int api, int appid,
                    java.lang.String params, com.huawei.android.vsim.service.IVSimCallback callback)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeInt(api);
                    _data.writeInt(appid);
                    _data.writeString(params);
                    // A null callback is sent as a null binder, which the stub turns back into a
                    // null callback.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Also synchronous; only the immediate answer comes back here, and later
                    // results go to the callback.
                    mRemote.transact(Stub.TRANSACTION_callApiWithCallback, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerListener(com.huawei.android.vsim.service.IVSimCallback listener,
                    java.lang.String action) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same null rule as the callback above; action follows the listener in the
                    // order the stub reads.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    _data.writeString(action);
                    mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(com.huawei.android.vsim.service.IVSimCallback listener)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the listener's binder is sent; the service side has to find the
                    // matching registration by it.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Calls a VSim API.
     *
     * @param method API name
     * @param api API level of the caller
     * @param appid caller type
     * @param params JSON argument, may be null
     * @return JSON answer {"code":..,"value":{..}}
     */
    public java.lang.String callApi(java.lang.String method, int api, int appid, java.lang.String params)
            throws android.os.RemoteException;

    /**
     * Calls a VSim API that answers later through the callback.
     */
    public java.lang.String callApiWithCallback(java.lang.String method, int api, int appid, java.lang.String params,
            com.huawei.android.vsim.service.IVSimCallback callback) throws android.os.RemoteException;

    /**
     * Registers a listener for the service's events.
     */
    public void registerListener(com.huawei.android.vsim.service.IVSimCallback listener, java.lang.String action)
            throws android.os.RemoteException;

    /**
     * Unregisters a listener.
     */
    public void unregisterListener(com.huawei.android.vsim.service.IVSimCallback listener)
            throws android.os.RemoteException;
}
