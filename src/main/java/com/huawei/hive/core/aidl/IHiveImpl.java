/*
 * Server side of the IHive binder interface: it decodes each HiveRequest body with MessageCodec
 * into a HiveReqBean, loads the named service class, picks the one public method with the
 * requested name, converts the arguments with the types recorded in that service's ServiceDesc,
 * and invokes the method on the instance kept by Hive.INST's holder. call returns the result or an
 * error code in a HiveResponse, asyncCall replaces @Callback parameters with proxies that push
 * each callback back through the IHiveCallback, and send turns the request into a HiveEvent and
 * hands it to every subscribed EventHandler. Every entry point first runs prepareLooper, so
 * service code runs on a thread that has a Looper.
 */
package com.huawei.hive.core.aidl;

import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.huawei.hive.anno.Callback;
import com.huawei.hive.anno.Duplex;
import com.huawei.hive.core.Hive;
import com.huawei.hive.core.Logger;
import com.huawei.hive.core.aidl.bean.HiveCallbackEntity;
import com.huawei.hive.core.aidl.bean.HiveReqBean;
import com.huawei.hive.core.aidl.bean.HiveRequest;
import com.huawei.hive.core.aidl.bean.HiveResponse;
import com.huawei.hive.core.codec.MessageCodec;
import com.huawei.hive.core.codec.Variant;
import com.huawei.hive.core.util.Utils;
import com.huawei.hive.schema.CallbackDesc;
import com.huawei.hive.schema.HiveEvent;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.Pair;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.service.EventHandler;
import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hive.exp.HiveRuntimeException;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: The Hive server side implementation
 *
 */
public class IHiveImpl extends IHive.Stub {
    private static final String TAG = "IHiveImpl";

    /**
     * Checks, in order, that a descriptor exists, that it knows the method by name, and that its
     * declared argument count equals the method's real parameter count; for example a descriptor
     * listing 2 args for a method taking 3 throws. Passing here guarantees that the later
     * per-index lookups in serviceDesc.get(name).getArgsType() have an entry for every parameter.
     */
    private void ensureServiceDesc(@NonNull Class<? extends IBaseHiveService> clazz, @NonNull Method method,
        ServiceDesc serviceDesc, @NonNull Type[] genericParams) {
        if (serviceDesc == null) {
            throw new HiveRuntimeException(String.format(Locale.ENGLISH, "ServiceDesc for %s.%s is null!",
                clazz.getCanonicalName(), method.getName()));
        }
        MethodDesc methodDesc = serviceDesc.get(method.getName());
        if (methodDesc == null) {
            throw new HiveRuntimeException(String.format(Locale.ENGLISH, "MethodDesc for %s.%s not found!",
                clazz.getCanonicalName(), method.getName()));
        }
        if (methodDesc.getArgsType().size() != genericParams.length) {
            throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Param list size for %s.%s not match type list!",
                clazz.getCanonicalName(), method.getName()));
        }
    }

    /**
     * Proxy invoke handler for callbacks.
     */
    private static InvocationHandler getInvocationHandler(HiveRequest req, IHiveCallback asyncCallback, Method method,
        ServiceDesc serviceDesc, int index) {
        // Each proxy is bound to one request, one service method and one parameter index, so the
        // client can route every callback invocation back to the right argument of the right call.
        return new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method1, Object[] args) throws Throwable {
                // The descriptor is looked up on every invocation by the service method name and
                // the parameter index, not by the callback interface.
                CallbackDesc callbackDesc = serviceDesc.getCallbackDesc(method.getName(), index);
                // Without a descriptor, or when the invoked method is not a declared callback (for
                // instance Object methods), the call is invoked reflectively on the handler object
                // itself instead of being sent to the client.
                if (callbackDesc == null) {
                    return method1.invoke(this, args);
                }
                if (!callbackDesc.getArgsType().keySet().contains(method1.getName())) {
                    return method1.invoke(this, args);
                }
                HiveCallbackEntity callbackEntity = new HiveCallbackEntity();
                callbackEntity.setIndex(index);
                callbackEntity.setMethod(method.getName());
                callbackEntity.setCallbackMethod(method1.getName());
                // Each callback argument is wrapped in a Variant in call order; a call with no
                // arguments sends an entity with an empty param list.
                if (args != null && args.length > 0) {
                    for (Object obj : args) {
                        callbackEntity.getParam().add(new Variant(obj));
                    }
                }
                HiveResponse res = HiveResponse.createForCallback(req, callbackEntity);
                // The callback result is always null, so callback interface methods effectively
                // behave as void on the server side.
                asyncCallback.call(res);
                return null;
            }
        };
    }

    /**
     * Looks up the service descriptor's subscribers for the event's type and runs each one
     * synchronously on the current thread, in the order the subscribe info returns them.
     */
    private <T extends IBaseHiveService, R extends HiveEvent> void handleEvent(
        @NonNull Class<? extends IBaseHiveService> clazz, @NonNull R event) {
        try {
            ServiceDesc serviceDesc = Hive.INST.getHolder().getDesc(clazz);
            if (serviceDesc == null) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "ServiceDesc for %s is null!",
                    clazz.getCanonicalName()));
            }
            // get implemented instance from clazz.
            Hive.INST.getHolder().get(clazz);

            // dispatch event by clazz from event bus.
            EventHandler eventHandler;
            for (Pair pair : serviceDesc.getSubscribeInfo().getSubscribersByClass(event.getEventType())) {
                Class<?> target = (Class) pair.getSecond();
                // A fresh handler is created for every event and subscriber, so the handler class
                // needs an accessible no-argument constructor; if it lacks one, the resulting
                // IllegalAccessException or InstantiationException is rethrown as
                // HiveRuntimeException with only its message.
                eventHandler = (EventHandler) (target.newInstance());
                // Each handler receives event.restore() rather than the event object itself.
                eventHandler.handle(event.restore());
            }
        } catch (IllegalAccessException e) {
            throw new HiveRuntimeException(e.getMessage());
        } catch (InstantiationException e) {
            throw new HiveRuntimeException(e.getMessage());
        }
    }

    /**
     * On Android P or later the Parameter API answers directly; earlier, the annotation array from
     * getParameterAnnotations is scanned, and isAssignableFrom works because each annotation
     * instance is a generated class implementing its annotation interface.
     */
    private boolean isAnnotationExist(@NonNull Annotation[] annotations,
        Class<? extends Annotation> annotationClazz, Parameter param) {
        if (Utils.isPOrLater()) {
            return param.isAnnotationPresent(annotationClazz);
        }
        for (Annotation annotation : annotations) {
            if (annotationClazz.isAssignableFrom(annotation.getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looper.prepare throws if the thread already has a Looper, hence the myLooper check; in debug
     * configuration no Looper is ever prepared here.
     */
    private void prepareLooper() {
        if (!Hive.INST.getConfig().isDebug() && (Looper.myLooper() == null)) {
            Looper.prepare();
        }
    }

    /**
     * Entrance of client binding-service asynchronous call.
     * @param hiveRequest HiveRequest
     * @param asyncCallback HiveCallback
     * @throws RemoteException if any exception occurred.
     */
    @Override
    public void asyncCall(HiveRequest hiveRequest, IHiveCallback asyncCallback) throws RemoteException {
        // This check is outside the try block, so a null request or callback is thrown back to the
        // binder caller instead of being logged.
        if (hiveRequest == null || asyncCallback == null) {
            throw new HiveRuntimeException("Input HiveRequest/IHiveCallback is null!");
        }
        prepareLooper();

        MessageCodec decoder = new MessageCodec();
        HiveReqBean reqBean = new HiveReqBean();
        // With an empty body the bean keeps its default fields and the class lookup below is
        // expected to fail and be logged.
        if (hiveRequest.getBodySize() > 0) {
            decoder.decode(hiveRequest.getBody(), reqBean);
        }
        Logger.d(TAG, String.format(Locale.ENGLISH, "Call--> Method: %s, req id: %s", reqBean.getMethod(),
            hiveRequest.getUuid()));

        try {
            Class<?> loadedClass = Class.forName(reqBean.getClazz());
            if (!IBaseHiveService.class.isAssignableFrom(loadedClass)) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Input class-->%s is not a IBaseHiveService!",
                    loadedClass.getSimpleName()));
            }
            Class<? extends IBaseHiveService> clazz = loadedClass.asSubclass(IBaseHiveService.class);
            List<Method> methods = new ArrayList<>();
            // getMethods includes inherited public methods, so overloads anywhere in the hierarchy
            // count; a service with foo(int) and foo(String) fails the single-method check below.
            for (Method method : clazz.getMethods()) {
                if (!method.getName().equals(reqBean.getMethod())) {
                    continue;
                }
                methods.add(method);
            }
            // make sure: only one method found.
            if (methods.isEmpty()) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Method-->%s not found!",
                    reqBean.getMethod()));
            }
            if (methods.size() > 1) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Method-->%s found more than one!",
                    reqBean.getMethod()));
            }
            Method method = methods.get(0);
            // Make sure the method description matches the method's parameter list.
            Type[] genericParams = method.getGenericParameterTypes();
            Parameter[] params = method.getParameters();
            Annotation[][] annotations = method.getParameterAnnotations();
            ServiceDesc serviceDesc = Hive.INST.getHolder().getDesc(clazz);
            ensureServiceDesc(clazz, method, serviceDesc, genericParams);
            int length = genericParams.length;
            // The argument array is sized from the decoded parameter list, while the loop fills
            // only as many slots as the method declares.
            Object[] objParams = new Object[reqBean.getParam().size()];
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    if (isAnnotationExist(annotations[i], Callback.class, params[i])) {
                        // A @Callback parameter takes no value from the request; the proxy
                        // implements the parameter's interface using that interface's own class
                        // loader and carries index i.
                        Object proxyObj = Proxy.newProxyInstance(params[i].getType().getClassLoader(), new Class[] {
                            params[i].getType()
                        }, getInvocationHandler(hiveRequest, asyncCallback, method, serviceDesc, i));
                        objParams[i] = proxyObj;
                        continue;
                    }
                    // Plain parameters are converted by casting the i-th Variant to the type the
                    // descriptor records at the same index.
                    objParams[i] = reqBean.getParam().get(i).cast(serviceDesc.get(method.getName()).getArgsType()
                        .get(i).getType());
                }
            }
            // The return value is ignored; results reach the client only through the callback
            // proxies.
            method.invoke(Hive.INST.getHolder().get(clazz), objParams);
        } catch (Exception e) {
            Logger.e(TAG, String.format(Locale.ENGLISH, "Exception occurred while calling %s.%s", reqBean.getClazz(),
                reqBean.getMethod()));
            Logger.d(TAG, "Details: " + e.getMessage());
            if (Hive.INST.getConfig().isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entrance of client binding-service synchronous onCall.
     * @param hiveRequest HiveRequest
     * @return HiveResponse.
     * @throws RemoteException if any exception occurred.
     */
    @Override
    public HiveResponse call(HiveRequest hiveRequest) throws RemoteException {
        if (hiveRequest == null) {
            throw new HiveRuntimeException("Input HiveRequest is null!");
        }
        prepareLooper();

        MessageCodec decoder = new MessageCodec();
        HiveReqBean reqBean = new HiveReqBean();
        if (hiveRequest.getBodySize() > 0) {
            decoder.decode(hiveRequest.getBody(), reqBean);
        }
        Logger.d(TAG, String.format(Locale.ENGLISH, "Call--> Method: %s, req id: %s", reqBean.getMethod(),
            hiveRequest.getUuid()));

        try {
            Class<?> loadedClass = Class.forName(reqBean.getClazz());
            if (!IBaseHiveService.class.isAssignableFrom(loadedClass)) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Input class-->%s is not a IBaseHiveService!",
                    loadedClass.getSimpleName()));
            }
            Class<? extends IBaseHiveService> clazz = loadedClass.asSubclass(IBaseHiveService.class);
            List<Method> methods = new ArrayList<>();
            for (Method method : clazz.getMethods()) {
                if (!method.getName().equals(reqBean.getMethod())) {
                    continue;
                }
                methods.add(method);
            }
            // make sure: only one method found.
            if (methods.isEmpty()) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Method-->%s not found!",
                    reqBean.getMethod()));
            }
            if (methods.size() > 1) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Method-->%s found more than one!",
                    reqBean.getMethod()));
            }
            Method method = methods.get(0);
            // Make sure the method description matches the method's parameter list.
            boolean isDuplex = false;
            Parameter[] params = method.getParameters();
            Type[] genericParams = method.getGenericParameterTypes();
            ServiceDesc serviceDesc = Hive.INST.getHolder().getDesc(clazz);
            ensureServiceDesc(clazz, method, serviceDesc, genericParams);
            int length = genericParams.length;
            Object[] objParams = new Object[reqBean.getParam().size()];
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    // Unlike asyncCall, this reads the annotation through the Parameter API on
                    // every Android version.
                    if (params[i].isAnnotationPresent(Duplex.class)) {
                        isDuplex = true;
                    }
                    objParams[i] = reqBean.getParam().get(i).cast(serviceDesc.get(method.getName()).getArgsType()
                        .get(i).getType());
                }
            }
            IBaseHiveService service = Hive.INST.getHolder().get(clazz);
            try {
                Object result = method.invoke(service, objParams);
                // A successful call always uses status 0; the argument array is returned only for
                // duplex methods.
                return HiveResponse.create(hiveRequest, isDuplex ? objParams : null, 0, result);
            } catch (Exception invokeError) {
                // Exceptions declared by the target method are returned to the caller.
                if ((invokeError instanceof InvocationTargetException)) {
                    InvocationTargetException refException = (InvocationTargetException) invokeError;
                    // The service's own exception is unwrapped from the reflective wrapper before
                    // it is matched against the declared throws list.
                    Throwable causeException = refException.getTargetException();
                    Class<?>[] exceptions = method.getExceptionTypes();
                    if (exceptions.length != 0) {
                        for (Class<?> item : exceptions) {
                            // Only Exception subtypes from the throws clause qualify, and a
                            // superclass match is enough: a method declaring IOException returns a
                            // thrown FileNotFoundException to the caller.
                            if (Exception.class.isAssignableFrom(item)
                                && item.isAssignableFrom(causeException.getClass())) {
                                return HiveResponse.createException(hiveRequest, causeException);
                            }
                        }
                    }
                }
                // Undeclared exceptions and reflection failures fall through to the outer catch
                // and become the generic error response.
                throw invokeError;
            }
        } catch (Exception e) {
            Logger.e(TAG, String.format(Locale.ENGLISH, "Exception occurred while calling %s.%s", reqBean.getClazz(),
                reqBean.getMethod()));
            Logger.d(TAG, "Details: " + e.getMessage());
            if (Hive.INST.getConfig().isDebug()) {
                e.printStackTrace();
            }
            // The invoke response mapping HiveResponse.class
            return HiveResponse.create(hiveRequest, null, -1, "ERROR");
        }
    }

    /**
     * Entrance of client binding-service oneway call, and eventbus publish/subscription.
     * @param hiveRequest HiveRequest
     * @throws RemoteException if any exception occurred.
     */
    @Override
    public void send(HiveRequest hiveRequest) throws RemoteException {
        if (hiveRequest == null) {
            throw new HiveRuntimeException("Input HiveRequest/IHiveCallback is null!");
        }
        prepareLooper();

        MessageCodec decoder = new MessageCodec();
        HiveReqBean reqBean = new HiveReqBean();
        if (hiveRequest.getBodySize() > 0) {
            // get msg from client.
            decoder.decode(hiveRequest.getBody(), reqBean);
        }
        Logger.i(TAG, String.format(Locale.ENGLISH, "Send--> Event: %s to %s, req id: %s", reqBean.getEventClass(),
            reqBean.getClazz(), hiveRequest.getUuid()));

        // class from req must be a BaseHiveService type.
        Class<? extends IBaseHiveService> clazz;
        // Unlike call and asyncCall, send has no outer catch: the checks below throw
        // HiveRuntimeException straight back to the binder caller.
        try {
            Class<?> serviceClass = Class.forName(reqBean.getClazz());
            if (!IBaseHiveService.class.isAssignableFrom(serviceClass)) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Class from req is not a IBaseHiveService! --> %s",
                    serviceClass.getCanonicalName()));
            }
            clazz = serviceClass.asSubclass(IBaseHiveService.class);
        } catch (ClassNotFoundException e) {
            throw new HiveRuntimeException(e.getMessage());
        }

        // event from req must be a subclass of class "HiveEvent".
        Class<? extends HiveEvent> cls;
        try {
            Class<?> eventClass = Class.forName(reqBean.getEventClass());
            if (!HiveEvent.class.isAssignableFrom(eventClass)) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "EventClass from req is not a HiveEvent! --> %s",
                    eventClass.getCanonicalName()));
            }
            cls = eventClass.asSubclass(HiveEvent.class);
        } catch (ClassNotFoundException e) {
            throw new HiveRuntimeException(e.getMessage());
        }

        // get event POJO from msg (HiveReqBean).
        Variant variant = reqBean.getEvent();
        if (variant == null) {
            throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Send-->Input event variant is null! %s-%s",
                reqBean.getClazz(), reqBean.getEventClass()));
        }
        // The Variant is cast to the loaded event class, so a body whose event data does not fit
        // that class fails here rather than inside a handler.
        HiveEvent event = (HiveEvent) variant.cast(cls);
        if (event == null) {
            throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Send-->Input event cast failed! Event class-->%s",
                cls.getCanonicalName()));
        }
        // Dispatch is synchronous, so send returns only after every subscriber's handle call has
        // finished, and an exception from a handler propagates to the caller.
        handleEvent(clazz, event);
    }
}
