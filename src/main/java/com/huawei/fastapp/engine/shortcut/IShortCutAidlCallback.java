/*
 * Binder type with no methods of its own. Stub registers itself under DESCRIPTOR, and asInterface
 * returns the local object in-process, or else an anonymous wrapper that only exposes the remote
 * binder.
 */
package com.huawei.fastapp.engine.shortcut;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback handed to IShortCutAidlInterface.createShortCut; the interface side only turns the
 * received binder back into this type (no file calls a member of it).
 */
public interface IShortCutAidlCallback extends IInterface {
    String DESCRIPTOR = "com.huawei.fastapp.engine.shortcut.IShortCutAidlCallback";

    /**
     * Stub does not override onTransact, so every incoming call falls through to Binder's default
     * handling.
     */
    abstract class Stub extends Binder implements IShortCutAidlCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IShortCutAidlCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IShortCutAidlCallback) {
                return (IShortCutAidlCallback) iin;
            }
            // The wrapper keeps the binder only so that asBinder can hand it back.
            final IBinder remote = obj;
            return new IShortCutAidlCallback() {
                @Override
                public IBinder asBinder() {
                    return remote;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
