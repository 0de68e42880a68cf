/*
 * Receives callback messages over Binder and turns each one into a reflective call on a local
 * listener object. The listener is chosen by the message's callback index, from the listeners map.
 * Before the first call, the owner must register listeners into the map returned by getListeners
 * and set the service class. The service class is used to look up a ServiceDesc and then the
 * CallbackDesc that holds the argument types. The payload is decoded from the response Bundle into
 * a HiveRspBean and then a HiveCallbackEntity. Its parameters are cast to the declared types and
 * passed to the first public method whose name matches. Every failed check logs and returns
 * without notifying the caller.
 */
package com.huawei.hive.core.aidl;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.core.Hive;
import com.huawei.hive.core.Logger;
import com.huawei.hive.core.aidl.bean.HiveCallbackEntity;
import com.huawei.hive.core.aidl.bean.HiveResponse;
import com.huawei.hive.core.aidl.bean.HiveRspBean;
import com.huawei.hive.core.codec.MessageCodec;
import com.huawei.hive.schema.CallbackDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.service.IBaseHiveService;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 回调类
 *
 */
public class HiveCallback<TCallback> extends IHiveCallback.Stub {
    /**
     * TAG
     */
    private static final String TAG = "HiveCallback";

    /**
     * 反射所需接口列表
     */
    private transient Map<Integer, TCallback> listeners = new HashMap<>();

    /**
     * 服务接口类
     */
    private transient Class<? extends IBaseHiveService> serviceClass;

    /**
     * 回调请求消息分发
     *
     * @param bundle msg
     */
    @Override
    public void call(HiveResponse bundle) throws RemoteException {
        // 校验对象
        if (listeners.isEmpty()) {
            Logger.e(TAG, "onResult failed! listener is empty!");
            return;
        }
        if (serviceClass == null) {
            Logger.e(TAG, "onResult failed! serviceClass is null!");
            return;
        }
        // The descriptor is resolved on every call from Hive's shared holder, not cached here.
        ServiceDesc desc = Hive.INST.getHolder().getDesc(serviceClass);
        if (desc == null) {
            Logger.e(TAG, String.format(Locale.ENGLISH, "ServiceDesc for %s not fouond!", serviceClass.getSimpleName()));
            return;
        }
        // A callback descriptor is found by both the service method name and the callback's
        // position index.
        CallbackDesc callbackDesc = desc.getCallbackDesc(bundle.getMethod(), bundle.getCallbackIndex());
        if (callbackDesc == null) {
            Logger.e(TAG, String.format(Locale.ENGLISH, "CallbackDesc for %s.%s(%d) not found!",
                    serviceClass.getSimpleName(), bundle.getMethod(), bundle.getCallbackIndex()));
            return;
        }
        // Listeners are keyed by the same index as the CallbackDesc, so registration must use the
        // matching index.
        TCallback callback = listeners.get(bundle.getCallbackIndex());
        if (callback == null) {
            Logger.e(TAG,
                    String.format(Locale.ENGLISH, "No listener for %s.%s(%d)", serviceClass.getSimpleName(),
                            bundle.getMethod(), bundle.getCallbackIndex()));
            return;
        }

        // 反序列化
        Bundle ret = bundle.getRet();
        // The Bundle is decoded into a fresh HiveRspBean; a null result ends the call.
        HiveRspBean bean = new MessageCodec().decode(ret, new HiveRspBean());
        if (bean == null) {
            Logger.e(TAG, "onResult HiveRspBean is null!");
            return;
        }

        // 锁定调用参数列表
        List<TypeToken> argTypes = callbackDesc.getArgsType().get(bundle.getCallbackMethod());
        // Argument types are looked up by the response's callback method name, while the target
        // method below is found by the name inside the decoded entity.
        if (argTypes == null) {
            Logger.e(TAG, String.format(Locale.ENGLISH, "onResult argTypes for %s.%s not found!",
                    serviceClass.getSimpleName(), bundle.getCallbackMethod()));
            return;
        }
        HiveCallbackEntity cbEntity = (HiveCallbackEntity) bean.getCallbackEntity().cast(new TypeToken<HiveCallbackEntity>() {
        }.getType());
        if (cbEntity == null) {
            Logger.e(TAG, String.format(Locale.ENGLISH, "onResult cast HiveCallbackEntity is null!"));
            return;
        }

        // 锁定调用方法
        Method[] methods = callback.getClass().getMethods();
        Method targetMethod = null;
        // Only the name is compared, so among overloads the one used is whichever getMethods
        // returns first, in no specified order.
        for (Method m : methods) {
            if (m.getName().equals(cbEntity.getCallbackMethod())) {
                targetMethod = m;
                break;
            }
        }
        if (targetMethod == null) {
            Logger.e(TAG, String.format(Locale.ENGLISH, "No method found for %s.%s", callback.getClass().getSimpleName(),
                    cbEntity.getCallbackMethod()));
            return;
        }

        // 建立实例对象，调用回调方法
        Type[] paramTypes = targetMethod.getGenericParameterTypes();
        // The array is sized by the received parameter count, which must equal the count the
        // target method declares; each entry is cast to the type declared in the CallbackDesc.
        if (paramTypes.length != cbEntity.getParam().size() || argTypes.size() < paramTypes.length) {
            Logger.e(TAG, String.format(Locale.ENGLISH, "Parameter count mismatch for %s.%s",
                    callback.getClass().getSimpleName(), cbEntity.getCallbackMethod()));
            return;
        }
        // The array is sized from the received parameters. The check above has already made this
        // equal to the method's declared count.
        Object[] realParam = new Object[cbEntity.getParam().size()];
        if (paramTypes.length > 0) {
            for (int i = 0; i < paramTypes.length; i++) {
                // 对每个调用参数进行实例化处理
                realParam[i] = cbEntity.getParam().get(i).cast(argTypes.get(i).getType());
            }
        }
        // Any exception, including one thrown inside the listener (wrapped by invoke), is logged
        // only and not returned to the Binder caller.
        try {
            // 执行方法调用
            targetMethod.invoke(callback, realParam);
        } catch (Exception e) {
            Logger.e(TAG, String.format(Locale.ENGLISH, "Exception occurred while calling %s.%s(%s)",
                    callback.getClass().getSimpleName(), cbEntity.getMethod(), cbEntity.getCallbackMethod()));
            Logger.d(TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * Returns the live map itself, so callers register listeners by putting entries into it.
     */
    public Map<Integer, TCallback> getListeners() {
        return listeners;
    }

    public Class<? extends IBaseHiveService> getServiceClass() {
        return serviceClass;
    }

    /**
     * Must be set before the first call arrives; otherwise every call logs and returns.
     */
    public void setServiceClass(Class<? extends IBaseHiveService> serviceClass) {
        this.serviceClass = serviceClass;
    }
}
