/*
 * Resolves service interfaces to implementations: either the in-process object from ImplHolder, or
 * a dynamic proxy that forwards each call over a binder to the process hosting the service. On
 * first use the enum loads the registry by reflection and records each service desc against its
 * interface. It also starts the keep-alive handler thread and fills the default-return table.
 * route and send make the same local-or-remote choice. They go local when Utils.isOOrLater() is
 * false, when remote service is disabled in config, when the desc type is LOCAL, or when the
 * current process is the service's process. Remote binders come from a content provider cursor and
 * are cached per interface until they die; each fetch registers the provider authority for
 * keep-alive calls.
 */
package com.huawei.hive.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.hive.anno.Callback;
import com.huawei.hive.anno.Duplex;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.core.aidl.HiveCallback;
import com.huawei.hive.core.aidl.IHive;
import com.huawei.hive.core.aidl.IHiveImpl;
import com.huawei.hive.core.aidl.bean.HiveReqBean;
import com.huawei.hive.core.aidl.bean.HiveRequest;
import com.huawei.hive.core.aidl.bean.HiveResponse;
import com.huawei.hive.core.aidl.bean.HiveRspBean;
import com.huawei.hive.core.codec.MessageCodec;
import com.huawei.hive.core.codec.Variant;
import com.huawei.hive.core.config.HiveConfig;
import com.huawei.hive.core.implholder.ImplHolder;
import com.huawei.hive.core.linklayer.HiveCursor;
import com.huawei.hive.core.linklayer.HiveProvider;
import com.huawei.hive.core.util.ContextHolder;
import com.huawei.hive.core.util.Utils;
import com.huawei.hive.schema.HiveEvent;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.Pair;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.service.EventAcceptor;
import com.huawei.hive.service.EventHandler;
import com.huawei.hive.service.EventHandlerEmptyImpl;
import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hive.exp.HiveRuntimeException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * HIVE route center.
 *
 */
public enum Hive {
    INST;

    private static final String TAG = "Hive";

    private static final String DESC_LIST_FIELD = "descList";

    /**
     * These three names are looked up through reflection, so renaming HiveRegistry, its public
     * descList field or its register method breaks initialization of the enum.
     */
    private static final String REGISTRY_CLASS = "com.huawei.hive.core.HiveRegistry";

    private static final String REGISTER_METHOD = "register";

    /**
     * Maps each service interface to its ServiceDesc and local implementation; the constructor
     * adds one desc per registry entry, and route, send and exist read it.
     */
    private final ImplHolder holder = new ImplHolder();

    /**
     * For remote access.
     */
    private final IHiveImpl hiveImpl = new IHiveImpl();

    /**
     * Cache binders of services.
     */
    private final Map<Class<? extends IBaseHiveService>, IBinder> binderCache = new ConcurrentHashMap<>();

    /**
     * This is the shared HiveConfig.DEFAULT object, so refreshConfig hands new values to its
     * update method instead of replacing the field.
     */
    private final HiveConfig config = HiveConfig.DEFAULT;

    /**
     * Handler on its own HandlerThread, built in the constructor; getHiveInst adds the authority
     * of every service it reaches.
     */
    private final KeepAliveService keepAliveService;

    /**
     * Return values used when a remote call yields no result, keyed by boxed class; it is written
     * only from the constructor, so a plain HashMap is read without locking.
     */
    private final Map<Class<?>, Object> defaultMap = new HashMap<>();

    /**
     * Any failure while loading the registry or checking a service desc is rethrown as HiveRuntimeException, so the
     * enum constant fails to initialize and every later use of Hive fails too.
     */
    Hive() {
        try {
            Class<?> registryClass = Class.forName(REGISTRY_CLASS);
            // Needs a public no-arg constructor; descList starts empty and is filled only by the
            // register call that follows, so the order invoke-then-getField matters.
            Object registry = registryClass.newInstance();
            Method method = registryClass.getDeclaredMethod(REGISTER_METHOD);
            method.invoke(registry);
            Field declaredField = registryClass.getField(DESC_LIST_FIELD);
            HiveRegistryList registryList = (HiveRegistryList) declaredField.get(registry);
            // Each desc class must carry FromType whose from names a subtype of IBaseHiveService;
            // the desc is then stored in the holder under that interface class.
            for (Class<? extends ServiceDesc> serviceDesc : registryList) {
                FromType annotation = serviceDesc.getAnnotation(FromType.class);
                if (annotation == null) {
                    throw new HiveRuntimeException("fromType is null !");
                }
                Class<IBaseHiveService> ibaseType = IBaseHiveService.class;
                // The from value is a class name resolved at runtime, so a misspelled name fails
                // here with ClassNotFoundException, wrapped as HiveRuntimeException.
                Class<?> type = Class.forName(annotation.from());
                if (ibaseType.isAssignableFrom(type)) {
                    holder.addServiceDesc(type, serviceDesc);
                } else {
                    throw new HiveRuntimeException("from in service desc is not a IBaseHiveService!");
                }
            }
            // The thread is started before getLooper is called, because getLooper returns null for
            // a thread that has not been started.
            HandlerThread thread = new HandlerThread("HiveKeepAliveService");
            thread.start();
            keepAliveService = new KeepAliveService(thread.getLooper());
            keepAliveService.start();
            initDefaultMap();
        } catch (Exception e) {
            throw new HiveRuntimeException(e.getMessage());
        }
    }

    /**
     * Before a remote call, checks that the desc exists, that it has a MethodDesc for the called
     * method's name, and that this MethodDesc declares as many argument types as the method has
     * parameters. The lookup passes only the method name.
     */
    private void ensureServiceDesc(@NonNull Class<? extends IBaseHiveService> service, @NonNull Method method,
        ServiceDesc serviceDesc, @NonNull Type[] parameters) {
        if (serviceDesc == null) {
            throw new HiveRuntimeException(String.format(Locale.ENGLISH, "ServiceDesc for %s.%s is null!",
                service.getCanonicalName(), method.getName()));
        }
        MethodDesc methodDesc = serviceDesc.get(method.getName());
        if (methodDesc == null) {
            throw new HiveRuntimeException(String.format(Locale.ENGLISH, "MethodDesc for %s.%s not found!",
                service.getCanonicalName(), method.getName()));
        }
        if (methodDesc.getArgsType().size() != parameters.length) {
            throw new HiveRuntimeException(String.format(Locale.ENGLISH, "Param list size for %s.%s not match type list!",
                service.getCanonicalName(), method.getName()));
        }
    }

    /**
     * Queries the service's provider URI with the projection "main". In async mode the query runs
     * on HiveExecutor and waits at most 5000 ms, returning null after a timeout, an interruption
     * or a failed query. In sync mode it runs on the caller's thread and lets exceptions
     * propagate.
     */
    private Cursor getCursor(@NonNull Context context, boolean isAsyncExec, ServiceDesc serviceDesc) {
        if (isAsyncExec) {
            Cursor result = null;
            try {
                result = HiveExecutor.getInstance()
                    .submit(() -> context.getContentResolver().query(HiveProvider.parse(serviceDesc), new String[]{
                        "main"}, null, null, null))
                    .get(5000L, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                Logger.e(TAG, String.format(Locale.ENGLISH, "Remote exception occurred while getCursor of service-->%s",
                    serviceDesc.getName()));
                Logger.d(TAG, "Details: " + e.getMessage());
            }
            return result;
        } else {
            return context.getContentResolver().query(HiveProvider.parse(serviceDesc), new String[]{"main"},
                null, null, null);
        }
    }

    /**
     * Follows desc, then method desc, then return type, then raw class, then defaultMap, and any
     * missing step yields null. Only the classes put in initDefaultMap get a non-null default: a
     * method returning Integer gets Integer.MIN_VALUE, while one returning String gets null.
     */
    private <T extends IBaseHiveService> Object getDefaultObj(Method method, @NonNull Class<T> service) {
        return Optional.ofNullable(holder.getDesc(service)).map(serviceDesc -> serviceDesc.get(method.getName()))
            .map(MethodDesc::getReturnType).map(TypeToken::getRawType).map(defaultMap::get).orElse(null);
    }

    /**
     * Returns the cached binder while it is alive, otherwise asks the service's provider for a new
     * one and caches it. When doCreateProcess is false and the target process is not running, it
     * returns whatever is cached, possibly null or dead, without querying the provider.
     */
    private IBinder getFromCache(@NonNull Context context, @NonNull Class<? extends IBaseHiveService> service,
        boolean doCreateProcess, boolean isAsyncExec) {
        IBinder result = binderCache.get(service);
        ServiceDesc serviceDesc = holder.getDesc(service);
        if (serviceDesc == null) {
            throw new HiveRuntimeException(String.format(Locale.ENGLISH, "ServiceDesc for %s is null!",
                service.getCanonicalName()));
        }
        if ((!doCreateProcess) && (!Utils.isProcessRunning(getProcessName(serviceDesc)))) {
            Log.i(TAG, "isProcessRunning: " + getProcessName(serviceDesc));
            return result;
        }
        if ((result == null) || (!result.isBinderAlive())) {
            // The cursor is closed in the finally block on every path, including both early null
            // returns.
            Cursor cursor = null;
            try {
                cursor = getCursor(context, isAsyncExec, serviceDesc);
                if (cursor == null) {
                    Logger.e(TAG, String.format(Locale.ENGLISH, "Query cursor for service-->%s is null!",
                        serviceDesc.getName()));
                    return null;
                }
                result = HiveCursor.getBinder(cursor);
                if (result == null) {
                    Logger.e(TAG, String.format(Locale.ENGLISH, "Get binder from service-->%s is null!",
                        serviceDesc.getName()));
                    return null;
                }
                // Only a non-null binder is cached; the failure paths return null and leave the
                // old entry, dead or absent, as it was.
                binderCache.put(service, result);
            } finally {
                Utils.close(cursor);
            }
        }
        return result;
    }

    /**
     * The keep-alive reference is added only after a binder is obtained, and on every such call,
     * so each successful lookup refreshes that authority's entry.
     */
    private <T extends IBaseHiveService> IHive getHiveInst(@NonNull Class<T> service, boolean doCreateProcess,
        String authority, boolean isAsyncExec) {
        IBinder binder = getFromCache(ContextHolder.get(), service, doCreateProcess, isAsyncExec);
        if (binder == null) {
            return null;
        }
        if (authority != null) {
            keepAliveService.addReference(authority);
        }
        return IHive.Stub.asInterface(binder);
    }

    /**
     * Builds the full process name compared against running processes. It is the package name
     * alone when the desc names no process, otherwise package:process; for example, package a.b
     * with process push gives a.b:push. Returns an empty string when ContextHolder holds no
     * Context.
     */
    private String getProcessName(@NonNull ServiceDesc serviceDesc) {
        if (ContextHolder.get() == null) {
            Logger.w(TAG, "Context from ContextHolder is null!");
            return "";
        }
        String processName = serviceDesc.getProcess();
        if (TextUtils.isEmpty(processName)) {
            return ContextHolder.get().getPackageName();
        }
        return String.format(Locale.ENGLISH, "%s:%s", ContextHolder.get().getPackageName(), processName);
    }

    /**
     * Each subscriber class is instantiated anew for every event through its no-arg constructor; a
     * missing or inaccessible one throws HiveRuntimeException.
     */
    private <T extends HiveEvent> void handleEventLocal(@NonNull ServiceDesc serviceDesc, @NonNull T event) {
        try {
            Collection<Pair<Class<? extends EventAcceptor>, Class<? extends EventHandler>>> subscribers =
                serviceDesc.getSubscribeInfo().getSubscribersByClass(event.getEventType());
            for (Pair<Class<? extends EventAcceptor>, Class<? extends EventHandler>> pair : subscribers) {
                // Handlers run synchronously on the caller's thread in the order
                // getSubscribersByClass returns them; an exception thrown by one handler stops the
                // remaining ones.
                pair.getSecond().newInstance().handle(event.restore());
            }
        } catch (IllegalAccessException e) {
            throw new HiveRuntimeException(e.getMessage());
        } catch (InstantiationException e2) {
            throw new HiveRuntimeException(e2.getMessage());
        }
    }

    /**
     * Each default is the type's MIN_VALUE, or false for Boolean; for Float and Double that
     * constant is the smallest positive value, not a negative one.
     */
    private void initDefaultMap() {
        defaultMap.put(Boolean.class, Boolean.FALSE);
        defaultMap.put(Byte.class, Byte.MIN_VALUE);
        defaultMap.put(Character.class, Character.MIN_VALUE);
        defaultMap.put(Short.class, Short.MIN_VALUE);
        defaultMap.put(Integer.class, Integer.MIN_VALUE);
        defaultMap.put(Long.class, Long.MIN_VALUE);
        defaultMap.put(Float.class, Float.MIN_VALUE);
        defaultMap.put(Double.class, Double.MIN_VALUE);
    }

    /**
     * Annotation instances are proxy objects that implement the annotation interface, so
     * isAssignableFrom on their class matches the annotation type.
     */
    private boolean isAnnotationExist(@NonNull Annotation[] annotations, Class<?> type) {
        for (Annotation one : annotations) {
            if (type.isAssignableFrom(one.getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether a HIVE service exists.
     */
    public boolean exist(@NonNull Class<? extends IBaseHiveService> type) {
        // True when the registry supplied a desc for this interface; it does not check whether the
        // service process is running.
        return holder.getDesc(type) != null;
    }

    /**
     * For remote access.
     */
    public IBinder getBinder() {
        // Returns the binder of the in-process IHiveImpl for other processes to call.
        return hiveImpl.asBinder();
    }

    /**
     * Get config for HIVE
     */
    public HiveConfig getConfig() {
        return config;
    }

    /**
     * Get holder for HIVE.
     */
    public ImplHolder getHolder() {
        return holder;
    }

    /**
     * Refresh config for HIVE.
     */
    public void refreshConfig(@NonNull HiveConfig hiveConfig) {
        config.update(hiveConfig);
    }

    /**
     * Route to a HIVE service.
     */
    public <T extends IBaseHiveService> T route(@NonNull Class<T> service) {
        // Allows the target process to be created unless the implementation's HiveService
        // annotation forbids it.
        return route(service, true);
    }

    /**
     * Route to a HIVE service.
     */
    public <T extends IBaseHiveService> T route(@NonNull Class<T> service, boolean doCreateProcess) {
        // When Utils.isOOrLater() is false, the local instance is returned even if no desc is
        // registered.
        if (!Utils.isOOrLater()) {
            return routeLocal(service);
        }
        ServiceDesc serviceDesc = holder.getDesc(service);
        if (serviceDesc == null) {
            throw new HiveRuntimeException(
                String.format(Locale.ENGLISH, "No ServiceDesc for %s found!", service.getSimpleName()));
        }

        // A HiveService annotation on the implementation with isAllowCreate false overrides the
        // caller's flag and forbids starting the process.
        HiveService annotation = serviceDesc.getImpl().getAnnotation(HiveService.class);
        if (annotation != null && !annotation.isAllowCreate()) {
            doCreateProcess = false;
        }
        if (!config.isEnableRemoteService()) {
            return routeLocal(service);
        } else {
            if (serviceDesc.getType() == HiveService.Type.LOCAL) {
                return routeLocal(service);
            }
            if (Utils.isMyProcess(getProcessName(serviceDesc))) {
                Logger.d(TAG, "Route in my process. Return local instance.");
                return routeLocal(service);
            }
            // Copied to a final local because the anonymous handler below captures it.
            boolean finalDoCreateProcess = doCreateProcess;
            // The proxy keeps no binder itself: every invocation goes through getHiveInst, so a
            // proxy held across a service restart uses the new binder once one is fetched. Calls
            // to Object methods such as toString also reach this handler.
            return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    Logger.d(TAG,
                        String.format(Locale.ENGLISH, "Call-->%s.%s", service.getCanonicalName(), method.getName()));
                    IHive hive = getHiveInst(service, finalDoCreateProcess, serviceDesc.getAuthority(),
                        serviceDesc.isRunOnWorkThread());
                    if (hive == null) {
                        Logger.e(TAG, "get IHive instance result is null!");
                        // With no binder the caller gets the type default instead of an exception.
                        return getDefaultObj(method, service);
                    }
                    ServiceDesc desc = holder.getDesc(service);
                    ensureServiceDesc(service, method, desc, method.getGenericParameterTypes());
                    // Collects @Callback arguments keyed by parameter index. Each such argument is
                    // replaced by null in args so the listener object is not encoded into the
                    // request, and a call with any callback goes through asyncCall.
                    HiveCallback hiveCallback = new HiveCallback<>();
                    boolean hasCallback = false;
                    boolean hasDuplex = false;
                    Parameter[] methodParams = method.getParameters();
                    // Both branches mark the same parameters. This one reads
                    // Parameter.isAnnotationPresent, and the other reads getParameterAnnotations
                    // with index i matching args[i].
                    if (Utils.isPOrLater()) {
                        for (int i = 0; i < methodParams.length; ++i) {
                            Parameter param = methodParams[i];
                            if (param.isAnnotationPresent(Callback.class)) {
                                hasCallback = true;
                                hiveCallback.setServiceClass(service);
                                hiveCallback.getListeners().put(i, args[i]);
                                args[i] = null;
                            }
                            if (param.isAnnotationPresent(Duplex.class)) {
                                hasDuplex = true;
                            }
                        }
                    } else {
                        Class<?>[] paramTypes = method.getParameterTypes();
                        Annotation[][] annotations = method.getParameterAnnotations();
                        // Both arrays must line up with getParameters so that index i refers to
                        // the same parameter in args.
                        if (paramTypes.length != methodParams.length || annotations.length != methodParams.length) {
                            throw new HiveRuntimeException("ParameterTypes length or ParameterAnnotations length not valid!");
                        }

                        for (int i = 0; i < methodParams.length; ++i) {
                            if (isAnnotationExist(annotations[i], Callback.class)) {
                                hasCallback = true;
                                hiveCallback.setServiceClass(service);
                                hiveCallback.getListeners().put(i, args[i]);
                                args[i] = null;
                            }
                            if (isAnnotationExist(annotations[i], Duplex.class)) {
                                hasDuplex = true;
                            }
                        }
                    }
                    HiveReqBean reqBean = HiveReqBean.create(service, method, args);
                    HiveRequest hiveRequest = new HiveRequest(reqBean);
                    HiveResponse result = null;
                    // With a callback, the response reaches the caller only through the listeners
                    // held by hiveCallback.
                    if (hasCallback) {
                        // Async call.
                        hive.asyncCall(hiveRequest, hiveCallback);
                        // Async result, always return null.
                        return null;
                    } else {
                        try {
                            result = hive.call(hiveRequest);
                        } catch (DeadObjectException dead) {
                            Logger.e(TAG, String.format(Locale.ENGLISH, "DeadObjectException occurred while calling %s.%s",
                                serviceDesc.getName(), method.getName()));
                            Utils.delay(200L);
                            try {
                                hive = getHiveInst(service, finalDoCreateProcess, serviceDesc.getAuthority(),
                                    serviceDesc.isRunOnWorkThread());
                                if (hive == null) {
                                    Logger.e(TAG, "get IHive instance result for dead object is null!");
                                    return getDefaultObj(method, service);
                                }
                                result = hive.call(hiveRequest);
                            } catch (DeadObjectException e) {
                                Logger.e(TAG,
                                    String.format(Locale.ENGLISH, "DeadObjectException occurred while calling %s.%s",
                                        serviceDesc.getName(), method.getName()));
                            }
                        }
                        if (result == null) {
                            Logger.e(TAG, "Get HiveResponse is null!");
                            return getDefaultObj(method, service);
                        }
                    }
                    // An exception carried in the response is rethrown to the caller unchanged;
                    // otherwise the returned Bundle is decoded into HiveRspBean.
                    if (result.getException() == null) {
                        Bundle bundle = result.getRet();
                        MessageCodec codec = new MessageCodec();
                        HiveRspBean rspBean = codec.decode(bundle, new HiveRspBean());
                        // Duplex write-back copies values returned by the service into the
                        // caller's own argument objects. Lists and maps are cleared and refilled,
                        // for example a caller list [a] becomes [a, b] if the response param is
                        // [a, b]. Other objects are encoded and decoded into the existing
                        // instance. Null arguments, including callback slots nulled above, are
                        // skipped. This runs before the code check, so it applies even when the
                        // call then returns the default.
                        if (hasDuplex) {
                            List<Variant> hiveDataList = rspBean.getParams();
                            Type[] parameters = method.getGenericParameterTypes();
                            if (parameters.length > 0) {
                                for (int i = 0; i < parameters.length; ++i) {
                                    // keep the null param
                                    if (args[i] == null) {
                                        continue;
                                    }
                                    Variant raw = hiveDataList.get(i);
                                    if (raw == null) {
                                        Logger.e(TAG, "variant is null");
                                    } else {
                                        // The target type is the argument type declared in the
                                        // method desc at the same index, not the runtime class of
                                        // args[i].
                                        Object readObj = raw.cast(serviceDesc.get(method.getName()).getArgsType().get(i)
                                            .getType());
                                        if (readObj != null && List.class.isAssignableFrom(args[i].getClass()) && List.class.isAssignableFrom(readObj.getClass())) {
                                            ((List) (args[i])).clear();
                                            ((List) (args[i])).addAll((List) readObj);
                                        } else if (readObj != null && Map.class.isAssignableFrom(args[i].getClass()) && Map.class.isAssignableFrom(readObj.getClass())) {
                                            ((Map) (args[i])).clear();
                                            ((Map) (args[i])).putAll((Map) readObj);
                                        } else {
                                            if (readObj != null) {
                                                MessageCodec deCodec = new MessageCodec();
                                                deCodec.decode(
                                                    deCodec.encode(readObj, new Bundle()), args[i]);
                                            } else {
                                                Logger.e(TAG, String.format(Locale.ENGLISH,
                                                    "Unsupport duplex param type: %s|%s",
                                                    parameters[i].getTypeName(), parameters[i]));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (rspBean.getCode() != HiveCode.SUCCESS) {
                            return getDefaultObj(method, service);
                        }
                        // Uses the generic Type from TypeToken.getType rather than the raw class
                        // used for defaults; a missing desc or a null ret yields null.
                        Type returnType =
                            Optional.ofNullable(holder.getDesc(service))
                                .map(serviceDesc -> serviceDesc.get(method.getName())).map(MethodDesc::getReturnType)
                                .map(TypeToken::getType).orElse(null);
                        return Optional.ofNullable(rspBean.getRet()).map((v) -> v.cast(returnType)).orElse(null);
                    } else {
                        Throwable exception = result.getException();
                        Logger.e(TAG, String.format(Locale.ENGLISH, "Exception %s occurred!",
                            exception.getClass().getSimpleName()));
                        Logger.d(TAG, String.format(Locale.ENGLISH, "Details: %s",
                            exception.getMessage()));
                        throw exception;
                    }
                }
            });
        }
    }

    /**
     * Route to local HIVE service.
     */
    public <T extends IBaseHiveService> T routeLocal(@NonNull Class<T> service) {
        // Returns the implementation held by ImplHolder in this process, with no process, config
        // or desc checks.
        return holder.get(service);
    }

    /**
     * Send event to HIVE services.
     */
    public <T extends IBaseHiveService, R extends HiveEvent> void send(@NonNull Class<T> service, @NonNull R event) {
        // Unlike route, send requires a desc even when Utils.isOOrLater() is false, and its remote
        // path always allows creating the target process.
        ServiceDesc serviceDesc = holder.getDesc(service);
        if (serviceDesc == null) {
            throw new HiveRuntimeException(
                String.format(Locale.ENGLISH, "No ServiceDesc for %s found!", service.getSimpleName()));
        }
        if (!Utils.isOOrLater()) {
            handleEventLocal(serviceDesc, event);
            return;
        }
        if (!config.isEnableRemoteService()) {
            // Event uses local mode if remote service is disabled.
            handleEventLocal(serviceDesc, event);
        } else {
            if (serviceDesc.getType() == HiveService.Type.LOCAL) {
                handleEventLocal(serviceDesc, event);
                return;
            }
            if (Utils.isMyProcess(getProcessName(serviceDesc))) {
                Logger.d(TAG, "Send in my process.");
                // Handle event in local.
                handleEventLocal(serviceDesc, event);
            } else {
                // Handle event in remote.
                EventHandlerEmptyImpl impl = new EventHandlerEmptyImpl();

                // The proxy implements EventHandlerEmptyImpl's interfaces and its handle is
                // invoked right away. The handler ignores its own arguments and sends the captured
                // event as an event request; any other method is only logged.
                EventHandler proxy = (EventHandler) Proxy.newProxyInstance(impl.getClass().getClassLoader(),
                    impl.getClass().getInterfaces(), new InvocationHandler() {
                        @Override
                        public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
                            if (method.getName().equals("handle")) {
                                IHive hive = getHiveInst(service, true, serviceDesc.getAuthority(),
                                    serviceDesc.isRunOnWorkThread());
                                if (hive == null) {
                                    Logger.e(TAG, "get IHive instance result is null!");
                                    return null;
                                }
                                HiveReqBean reqBean = HiveReqBean.createEventBean(service, event);
                                HiveRequest request = new HiveRequest(reqBean);
                                hive.send(request);
                            } else {
                                Logger.e(TAG, String.format(Locale.ENGLISH, "Unsupport handler method-->%s",
                                    method.getName()));
                            }
                            return null;
                        }
                    });

                // This will call proxy.handle ==> InvocationHandler.
                proxy.handle(event);
            }
        }
    }
}
