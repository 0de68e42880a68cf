/*
 * Reaches a system face-recognition manager through reflection and exposes its operations as plain
 * int and long calls. The constructor finds the manager class and its inner callback interface
 * through ReflectSdkClass, creates the manager with a dynamic proxy that passes events on to a
 * FaceRecognizeCallback, and caches the Method handles in static fields. The manager lives in the
 * static sInstance, shared by every FaceRecognizer object. While sInstance is null, because a
 * class was not found or creation failed, each operation returns 0 or an empty array without
 * calling anything. Reflection errors in the constructor are logged, not thrown.
 */
package com.huawei.hicloud.framework.recognize;

import android.content.Context;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class FaceRecognizer {
    private static final String TAG = "FaceRecognizer";
    @Nullable
    private static volatile Object sInstance;
    /**
     * Set only on the object whose constructor created the shared manager; it is used only inside
     * that constructor.
     */
    @Nullable
    private Constructor mConstructor = null;
    /**
     * This and the other static Method handles are resolved once, by the first successful
     * construction, and are shared by all instances.
     */
    @Nullable
    private static Method mAuthenticate = null;
    @Nullable
    private static Method mCancelAuthenticate = null;
    @Nullable
    private static Method mInit = null;
    @Nullable
    private static Method mRelease = null;
    @Nullable
    private static Method mGetEnrolledFaceIDs = null;
    @Nullable
    private static Method mGetHardwareSupportType = null;
    @Nullable
    private static Method mGetRemainingNum = null;
    @Nullable
    private static Method mGetRemainingTime = null;
    @Nullable
    private static Method mGetTotalAuthFailedTimes = null;

    /**
     * Receives each manager event as four ints exactly as the manager delivers them; no meaning is
     * assigned to them here.
     */
    public interface FaceRecognizeCallback {
        void onCallbackEvent(int event, int arg1, int arg2, int arg3);
    }

    /**
     * Only the first construction that succeeds creates the shared manager and resolves its
     * methods. Any later instance uses the same manager and methods; the manager keeps the first
     * instance's callback.
     */
    public FaceRecognizer(Context context, FaceRecognizeCallback callback) {
        try {
            if (sInstance == null) {
                Class clazz = FaceRecognizer.class;
                synchronized (clazz) {
                    if (sInstance == null) {
                        // The system face manager is reached through reflection; its callback is bridged by a proxy.
                        Class managerClass = ReflectSdkClass.getInterface().getFaceRecognizeManager();
                        // Returning here leaves sInstance null, so the next construction tries the
                        // lookup again.
                        if (managerClass == null) {
                            return;
                        }
                        Class callbackClass = ReflectSdkClass.getInterface().getFaceRecognizeManagerInnerFaceRecognizeCallback();
                        if (callbackClass == null) {
                            return;
                        }
                        // getConstructor finds only a public constructor with exactly these
                        // parameters; otherwise it throws NoSuchMethodException, which the catch
                        // below logs.
                        mConstructor = managerClass.getConstructor(new Class[]{Context.class, callbackClass});
                        FaceInvoker faceInvoker = new FaceInvoker(callback);
                        // The proxy implements only the manager's callback interface and uses this
                        // class's loader; calls the manager makes on it go to FaceInvoker.
                        instance(mConstructor, context, Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{callbackClass}, faceInvoker));
                        // Integer.TYPE is the primitive int class, so the lookups match methods
                        // declared with int parameters rather than Integer.
                        Class intType = Integer.TYPE;
                        // getDeclaredMethod matches methods declared on the manager class itself,
                        // including non-public ones, but not inherited ones.
                        mAuthenticate = managerClass.getDeclaredMethod("authenticate", new Class[]{intType, intType, Surface.class});
                        mCancelAuthenticate = managerClass.getDeclaredMethod("cancelAuthenticate", new Class[]{intType});
                        mInit = managerClass.getDeclaredMethod("init", new Class[0]);
                        mRelease = managerClass.getDeclaredMethod("release", new Class[0]);
                        mGetEnrolledFaceIDs = managerClass.getDeclaredMethod("getEnrolledFaceIDs", new Class[0]);
                        mGetHardwareSupportType = managerClass.getDeclaredMethod("getHardwareSupportType", new Class[0]);
                        mGetRemainingNum = managerClass.getDeclaredMethod("getRemainingNum", new Class[0]);
                        mGetRemainingTime = managerClass.getDeclaredMethod("getRemainingTime", new Class[0]);
                        mGetTotalAuthFailedTimes = managerClass.getDeclaredMethod("getTotalAuthFailedTimes", new Class[0]);
                    }
                }
            }
        } catch (Throwable e) {
            // Throwable also covers linkage errors raised by reflective lookups; all are only
            // logged.
            Logger.e(TAG, "FaceRecognizeManager err: " + e.toString());
        }
    }

    private static void instance(Constructor constructor, Context context, Object callbackProxy) throws Exception {
        sInstance = constructor.newInstance(new Object[]{context, callbackProxy});
    }

    public int authenticate(int reqId, int flags, Surface surface) {
        if (sInstance == null) {
            return 0;
        }
        // The arguments are boxed for the reflective call, and Integer.valueOf(0) is the default
        // value handed to Reflect.invoke along with the expected Integer result type.
        return SafeUnbox.unbox(Reflect.invoke(sInstance, Integer.valueOf(0), Integer.class, mAuthenticate, Integer.valueOf(reqId), Integer.valueOf(flags), surface));
    }

    public int cancelAuthenticate(int reqId) {
        if (sInstance == null) {
            return 0;
        }
        return SafeUnbox.unbox(Reflect.invoke(sInstance, Integer.valueOf(0), Integer.class, mCancelAuthenticate, Integer.valueOf(reqId)));
    }

    @NonNull
    public int[] getEnrolledFaceIDs() {
        if (sInstance == null) {
            return new int[0];
        }
        int[] faceIds = Reflect.invoke(sInstance, new int[0], int[].class, mGetEnrolledFaceIDs);
        // Guards against a null result so that callers always get an array, at worst an empty one.
        if (faceIds == null) {
            return new int[0];
        }
        return faceIds;
    }

    public int getHardwareSupportType() {
        if (sInstance == null) {
            return 0;
        }
        return SafeUnbox.unbox(Reflect.invoke(sInstance, Integer.valueOf(0), Integer.class, mGetHardwareSupportType));
    }

    public int getRemainingNum() {
        if (sInstance == null) {
            return 0;
        }
        return SafeUnbox.unbox(Reflect.invoke(sInstance, Integer.valueOf(0), Integer.class, mGetRemainingNum));
    }

    public long getRemainingTime() {
        if (sInstance == null) {
            return 0;
        }
        // The remaining time is a long, so both the default value and the expected type are Long
        // here.
        return SafeUnbox.unbox(Reflect.invoke(sInstance, Long.valueOf(0), Long.class, mGetRemainingTime));
    }

    public int getTotalAuthFailedTimes() {
        if (sInstance == null) {
            return 0;
        }
        return SafeUnbox.unbox(Reflect.invoke(sInstance, Integer.valueOf(0), Integer.class, mGetTotalAuthFailedTimes));
    }

    public int init() {
        if (sInstance == null) {
            return 0;
        }
        return SafeUnbox.unbox(Reflect.invoke(sInstance, Integer.valueOf(0), Integer.class, mInit));
    }

    public int release() {
        if (sInstance == null) {
            return 0;
        }
        return SafeUnbox.unbox(Reflect.invoke(sInstance, Integer.valueOf(0), Integer.class, mRelease));
    }

    /**
     * Proxy handler for the system manager's callback interface: each onCallbackEvent call with
     * four int arguments is passed on to the FaceRecognizeCallback.
     */
    private static class FaceInvoker implements InvocationHandler {
        @Nullable
        private final FaceRecognizeCallback callback;

        FaceInvoker(@Nullable FaceRecognizeCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Only onCallbackEvent with exactly four arguments is passed on; any other call
            // through the proxy is ignored and gets null back.
            if (callback != null && "onCallbackEvent".equals(method.getName()) && args != null && args.length == 4) {
                // The casts to Integer are needed because reflection delivers primitive int
                // arguments boxed.
                callback.onCallbackEvent(SafeUnbox.unbox((Integer) args[0]), SafeUnbox.unbox((Integer) args[1]),
                    SafeUnbox.unbox((Integer) args[2]), SafeUnbox.unbox((Integer) args[3]));
            }
            return null;
        }
    }
}
