/*
 * This file is auto-generated.  DO NOT MODIFY.
 * Source: com/huawei/android/vsim/service/IVSimCallback.aidl
 */
package com.huawei.android.vsim.service;

/**
 * Callback the VSim service calls with an event name and its JSON value.
 */
public interface IVSimCallback extends android.os.IInterface {
    /**
     * Default implementation for IVSimCallback.
     */
    public static class Default implements com.huawei.android.vsim.service.IVSimCallback {
        /**
         * Does nothing, so events sent to a Default instance are lost without error.
         */
        @Override
        public void onResult(java.lang.String event, java.lang.String value) throws android.os.RemoteException {
        }

        /**
         * No binder: if a Default instance is passed as a callback, the proxy code writes null,
         * and the other side receives no callback.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.huawei.android.vsim.service.IVSimCallback {
        /**
         * Written as the interface token by the proxy and checked by enforceInterface in
         * onTransact, so both processes must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.huawei.android.vsim.service.IVSimCallback";

        /**
         * The only call code; the proxy and onTransact must agree on it, or calls land in the
         * default branch.
         */
        static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under the descriptor, so asInterface in the same process finds
            // it and skips the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.huawei.android.vsim.service.IVSimCallback interface,
         * generating a proxy if needed.
         */
        public static com.huawei.android.vsim.service.IVSimCallback asInterface(android.os.IBinder obj) {
            // A null binder gives a null interface rather than a proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // An in-process binder returns the local object, so calls run directly without
            // parcels; any other binder gets a new Proxy on every call, so two proxies of one
            // binder are different objects.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.huawei.android.vsim.service.IVSimCallback))) {
                return ((com.huawei.android.vsim.service.IVSimCallback) iin);
            }
            return new com.huawei.android.vsim.service.IVSimCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // INTERFACE_TRANSACTION answers the descriptor query; unknown codes go to the default
            // Binder handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // Strings are read in the order the proxy writes them, event first and then
                    // value; changing one side alone swaps them.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onResult(_arg0, _arg1);
                    // Written after onResult returns, so the proxy's readException sees success;
                    // nothing else goes into the reply.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.huawei.android.vsim.service.IVSimCallback {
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
            public void onResult(java.lang.String event, java.lang.String value) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must come first, since the stub checks it before reading any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(event);
                    _data.writeString(value);
                    // Flags 0 make this a two-way call, so the caller waits until the other side's
                    // onResult has returned.
                    mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycled in finally so the pooled parcels go back even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Reports a result or an event of the VSim service.
     *
     * @param event event or method name
     * @param value JSON value
     */
    public void onResult(java.lang.String event, java.lang.String value) throws android.os.RemoteException;
}
