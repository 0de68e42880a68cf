/*
 * Reaches one of two GRS client libraries through reflection, picking the Huawei one whenever its
 * GrsClient class loads and the Honor one otherwise. A caller builds a base info with getBaseInfo,
 * passes it to getClient, then asks for URLs with either invoke overload. The asynchronous
 * overload wraps a GrsInterface in a dynamic proxy that implements the library's callback
 * interface. Reflection failures are logged and turn into a null result or no callback.
 */
package com.huawei.phoneservice.faq.base;

import android.content.Context;

import com.huawei.phoneservice.faq.base.util.FaqLogger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Use Grs
 */
public class GrsInvoker {
    private static final String TAG = "GrsInvoker";

    /**
     * Each of these helpers loads a library class by name and throws ClassNotFoundException when
     * that library is not on the classpath.
     */
    private static Class<?> grsHonorClient() throws ClassNotFoundException {
        return Class.forName("com.hihonor.common.grs.HihonorGrsClient");
    }

    private static Class<?> grsHonorBaseInfo() throws ClassNotFoundException {
        return Class.forName("com.hihonor.common.grs.HihonorGrsBaseInfo");
    }

    private static Class<?> grsClient() throws ClassNotFoundException {
        return Class.forName("com.huawei.hms.framework.network.grs.GrsClient");
    }

    private static Class<?> grsBaseInfo() throws ClassNotFoundException {
        return Class.forName("com.huawei.hms.framework.network.grs.GrsBaseInfo");
    }

    private static Class<?> grsHonorCallback() throws ClassNotFoundException {
        return Class.forName("com.hihonor.common.grs.IHihonorQueryUrlsCallBack");
    }

    private static Class<?> grsCallback() throws ClassNotFoundException {
        return Class.forName("com.huawei.hms.framework.network.grs.IQueryUrlsCallBack");
    }

    /**
     * The callback type must come from the same library family as the client, or the
     * ayncGetGrsUrls lookup in invoke will not match.
     */
    private static Class<?> getCallback() throws ClassNotFoundException {
        return isHuawei() ? grsCallback()
                : grsHonorCallback();
    }

    /**
     * The constructor is looked up by baseInfo's runtime class, so baseInfo should come from
     * getBaseInfo; a null baseInfo throws inside the try, and the Throwable branch then returns
     * null.
     */
    public static Object getClient(Context context, Object baseInfo) {
        try {
            return isHuawei()
                    ? grsClient().getConstructor(Context.class, baseInfo.getClass()).newInstance(context, baseInfo)
                    : grsHonorClient().getConstructor(Context.class, baseInfo.getClass()).newInstance(context, baseInfo);
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException
                | ClassNotFoundException | InstantiationException e) {
            FaqLogger.e(TAG, e.getMessage());
        } catch (Throwable throwable) {
            // any other failure also yields no client
        }
        return null;
    }

    /**
     * Sets the same country code as both service and registration country. If construction
     * succeeds but a setter fails, the partly set instance is returned rather than null.
     */
    public static Object getBaseInfo(String countryCode) {
        Object result = null;
        try {
            Class<?> baseInfoClass = isHuawei()
                    ? grsBaseInfo()
                    : grsHonorBaseInfo();
            result = baseInfoClass.getConstructor().newInstance();
            baseInfoClass.getMethod("setSerCountry", String.class).invoke(result, countryCode);
            baseInfoClass.getMethod("setRegCountry", String.class).invoke(result, countryCode);
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException
                | ClassNotFoundException | InstantiationException e) {
            FaqLogger.e(TAG, e.getMessage());
        } catch (Throwable throwable) {
            // any other failure returns whatever was built so far
        }
        return result;
    }

    /**
     * When any of the caught exceptions occurs, it is only logged and grsInterface receives
     * neither callback.
     */
    public static void invoke(Context context, Object client, String serviceName, GrsInterface grsInterface) {
        try {
            //创建接口回调
            Class<?> callbackClass = getCallback();
            InvocationHandler handler = new QueryUrlsCallBackHandle(grsInterface);
            // The proxy is defined in the context's class loader and routes every call the library
            // makes on the callback to QueryUrlsCallBackHandle.
            Object callback = Proxy.newProxyInstance(context.getClassLoader(), new Class[]{callbackClass}, handler);
            //调用
            client.getClass().getMethod("ayncGetGrsUrls", String.class, callbackClass)
                    .invoke(client, serviceName, callback);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            FaqLogger.e(TAG, e.getMessage());
        }
    }

    /**
     * Calls the blocking synGetGrsUrl and returns its URL string, or null after logging if the
     * method cannot be found or invoked.
     */
    public static String invoke(Object client, String serviceName, String countryCode) {
        try {
            Object object = client.getClass().getMethod("synGetGrsUrl", String.class, String.class)
                    .invoke(client, serviceName, countryCode);
            return (String) object;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            FaqLogger.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Checked again on every call, with no caching. When the Huawei class is missing, an error is
     * logged each time, even though the Honor path is then expected.
     */
    public static boolean isHuawei() {
        try {
            grsClient();
            return true;
        } catch (ClassNotFoundException e) {
            FaqLogger.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Translates calls on the proxied library callback into calls on GrsInterface, matching only
     * by method name.
     */
    static class QueryUrlsCallBackHandle implements InvocationHandler {
        private GrsInterface interfacce;

        QueryUrlsCallBackHandle(GrsInterface grsInterface) {
            this.interfacce = grsInterface;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodName = method.getName();
            if ("onCallBackSuccess".equals(methodName)) {
                interfacce.onCallBackSuccess((Map<String, String>) args[0]);
            } else if ("onCallBackFail".equals(methodName)) {
                // The library passes the error code boxed as an Integer, which is unboxed before
                // forwarding.
                interfacce.onCallBackFail(((Integer) args[0]).intValue());
            }

            // Both forwarded callbacks return void, so null is the return value for them.
            return null;
        }
    }
}
