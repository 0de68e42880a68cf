package com.huawei.hisurf.webview;

import android.annotation.TargetApi;
import android.util.Log;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

import java.lang.reflect.Method;

/**
 * Utils class for api version and core version.
 */
@Api
public class VersionUtils {
    private static final String TAG = "VersionUtils";
    public static final int coreVersion;

    @Api
    public static class API_VERSION {
    }

    static {
        HiSurfWebEngineInitializer.getHelper().recordPreInitUsage(TAG);
        coreVersion = HiSurfWebEngineInitializer.getHelper().getCoreVersionCode();
    }

    public static boolean checkApiSupported(Class cls, String methodName, int paramCount) {
        if (coreVersion < getApiVersion(cls, methodName, paramCount)) {
            Log.w(TAG, "Fail to match core version for api " + methodName + " with " + paramCount
                + " parameters has not supported by browser core. Browser core need to upgrade to the latest.");
            return false;
        }
        return true;
    }

    @TargetApi(26)
    public static int getApiVersion(Class cls, String methodName, int paramCount) {
        Method[] methods = cls.getMethods();
        for (Method method : methods) {
            if (methodName.equals(method.getName()) && method.isAnnotationPresent(ApiVersion.class)) {
                if (method.getParameterTypes().length == paramCount) {
                    return method.getAnnotation(ApiVersion.class).value();
                }
            }
        }
        Log.e(TAG, "method " + methodName + " with " + paramCount + " parameters is not found");
        return 0;
    }
}
