package com.huawei.hiskytone.components.bus;

import android.util.SparseArray;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 总线管理器，按ID注册、调用服务与监听器。
 *
 */
public final class UiServiceBus {
    private static final String TAG = "UIServiceBus";
    private static final UiServiceBus INSTANCE = new UiServiceBus();
    private final SparseArray<ServiceHandler> serviceById = new SparseArray<>(8);
    private final SparseArray<SparseArray<ServiceHandler>> observersById = new SparseArray<>(8);

    private UiServiceBus() {
    }

    public static UiServiceBus getInstance() {
        return INSTANCE;
    }

    /**
     * 根据ID，调用服务实例
     *
     * @param id   服务ID
     * @param args 参数
     * @return 服务不存在则返回Boolean.FALSE
     */
    public Object callService(int id, Object... args) {
        final ServiceHandler handler;
        synchronized (this.serviceById) {
            handler = this.serviceById.get(id, null);
        }
        if (handler == null) {
            Logger2.warn(TAG, "call failed, service is null. id:" + id);
            return Boolean.FALSE;
        }
        // The handler is called outside the lock, so it may register or unregister services
        // without deadlocking.
        return handler.call(args);
    }

    /**
     * 通知监听者 如果没有注册监听者 则回调注册的服务
     *
     * @param id   监听器ID
     * @param args 参数
     * @return 通知了监听者则返回Boolean.TRUE，否则返回服务调用结果
     */
    public Object notifyObservers(int id, Object... args) {
        synchronized (this.observersById) {
            final SparseArray<ServiceHandler> observers = this.observersById.get(id);
            if (observers == null || observers.size() == 0) {
                // With no observers for the id, the call falls back to the service registered
                // under the same id. A missing service gives Boolean.FALSE.
                return callService(id, args);
            }
            // Observers are called while observersById is held. A handler that calls register or
            // unregister on this bus re-enters the lock on the same thread, but other threads
            // block until it finishes.
            for (int i = 0; i < observers.size(); i++) {
                final ServiceHandler handler = observers.valueAt(i);
                handler.call(args);
            }
            return Boolean.TRUE;
        }
    }

    /**
     * 注册服务
     *
     * @param id      服务ID
     * @param handler 服务实例
     */
    public void registerService(int id, ServiceHandler handler) {
        synchronized (this.serviceById) {
            this.serviceById.put(id, handler);
        }
    }

    /**
     * 注册监听器
     *
     * @param id       监听器ID
     * @param observer 监听器全局标识
     * @param handler  监听器执行器
     */
    public void registerObserver(int id, Object observer, ServiceHandler handler) {
        synchronized (this.observersById) {
            SparseArray<ServiceHandler> observers = this.observersById.get(id);
            if (observers == null) {
                observers = new SparseArray<>();
                this.observersById.put(id, observers);
            }
            // Observers are keyed by the class name hash of the observer. Two instances of one
            // class replace each other, and classes with colliding hashes also overwrite.
            observers.put(observer.getClass().getName().hashCode(), handler);
        }
    }

    /**
     * 取消注册
     *
     * @param id      服务ID
     * @param handler 服务实例，非空时须与已注册的实例一致
     */
    public void unregisterService(int id, ServiceHandler handler) {
        synchronized (this.serviceById) {
            final ServiceHandler real = this.serviceById.get(id, null);
            // A null handler removes whatever is registered; a non-null handler removes only if it
            // is the same instance.
            if ((handler != null) && real != handler) {
                Logger2.warn(TAG, "unregister failed, service is changed. id:" + id);
                return;
            }
            this.serviceById.remove(id);
        }
    }

    /**
     * 取消监听
     *
     * @param id       监听器ID
     * @param observer 监听器全局标识
     * @param handler  监听器执行器
     */
    public void unregisterObserver(int id, Object observer, ServiceHandler handler) {
        synchronized (this.observersById) {
            final SparseArray<ServiceHandler> observers = this.observersById.get(id);
            if (observers == null) {
                // With no observers for the id, this falls through to removing the service with
                // the handler check.
                this.unregisterService(id, handler);
                return;
            }
            final int perId = observer.getClass().getName().hashCode();
            observers.remove(perId);
            if (observers.size() == 0) {
                this.observersById.remove(id);
            }
        }
    }

    /**
     * 根据ID，调用服务实例，同 {@link #callService(int, Object...)}
     *
     * @param id   服务ID
     * @param args 参数
     * @return 服务不存在则返回Boolean.FALSE
     */
    public Object call(int id, Object... args) {
        return callService(id, args);
    }

    /**
     * 通知监听者，同 {@link #notifyObservers(int, Object...)}
     *
     * @param id   监听器ID
     * @param args 参数
     * @return 通知了监听者则返回Boolean.TRUE，否则返回服务调用结果
     */
    public Object dispatch(int id, Object... args) {
        return notifyObservers(id, args);
    }

    /**
     * 注册服务，同 {@link #registerService(int, ServiceHandler)}
     *
     * @param id      服务ID
     * @param handler 服务实例
     */
    public void register(int id, ServiceHandler handler) {
        registerService(id, handler);
    }

    /**
     * 注册监听器，同 {@link #registerObserver(int, Object, ServiceHandler)}
     *
     * @param id       监听器ID
     * @param observer 监听器全局标识
     * @param handler  监听器执行器
     */
    public void register(int id, Object observer, ServiceHandler handler) {
        registerObserver(id, observer, handler);
    }

    /**
     * 取消注册，同 {@link #unregisterService(int, ServiceHandler)}
     *
     * @param id      服务ID
     * @param handler 服务实例
     */
    public void unregister(int id, ServiceHandler handler) {
        unregisterService(id, handler);
    }

    /**
     * 取消监听，同 {@link #unregisterObserver(int, Object, ServiceHandler)}
     *
     * @param id       监听器ID
     * @param observer 监听器全局标识
     * @param handler  监听器执行器
     */
    public void unregister(int id, Object observer, ServiceHandler handler) {
        unregisterObserver(id, observer, handler);
    }

    /**
     * 服务处理接口
     */
    public interface ServiceHandler {
        /**
         * 处理服务
         *
         * @param objects 可变参数
         * @return 处理结果
         */
        Object call(Object... objects);
    }

    /**
     * 服务实现基类，老代码以execute或handle实现服务
     */
    public abstract static class Service implements ServiceHandler {
        @Override
        public Object call(Object... objects) {
            return execute(objects);
        }

        /**
         * 处理服务
         *
         * @param objects 可变参数
         * @return 处理结果
         */
        public Object execute(Object... objects) {
            return handle(objects);
        }

        /**
         * 处理服务
         *
         * @param objects 可变参数
         * @return 处理结果
         */
        public Object handle(Object... objects) {
            return null;
        }
    }
}
