/*
 * Stand-in for IObjectWrapper of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.feature.dynamic), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.feature.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder handle of an object handed to a dynamically loaded module.
 */
public interface IObjectWrapper extends IInterface {
    /**
     * Local side of the handle; within one process the binder is the wrapper itself.
     */
    abstract class Stub extends Binder implements IObjectWrapper {
        /**
         * A remote binder gives null here; an AIDL-generated stub would wrap it in a proxy.
         */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return binder instanceof IObjectWrapper ? (IObjectWrapper) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
