/*
 * Creates and caches one implementation object per IRoutable interface, taking the class name from
 * the interface's Routable annotation. getRoutable returns the cached object when there is one;
 * otherwise it picks the class name, instantiates it through its no-argument constructor, checks
 * that it implements the interface, then caches and returns it. Every failure is raised as
 * SkytoneFwkException. The single manager is reached through getInstance.
 */
package com.huawei.skytone.framework.router.factory;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.SkytoneFwkException;
import com.huawei.skytone.framework.router.anno.Routable;
import com.huawei.skytone.framework.router.interf.IRoutable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 可路由接口管理类
 *
 */
@Deprecated
public final class RoutableManager {

    private final ConcurrentHashMap<Class<? extends IRoutable>, IRoutable> routables = new ConcurrentHashMap<>();

    private RoutableManager() {

    }

    public static RoutableManager getInstance() {
        return RoutableManager.Holder.INSTANCE;
    }

    /**
     * To obtain IRoutable
     *
     * @param clazz IRoutable clazz
     * @return IRoutable
     */
    @SuppressWarnings("unchecked")
    public <T extends IRoutable> T getRoutable(@NonNull Class<T> clazz) {
        // Locking on the requested Class object stops two threads from creating the same interface
        // twice. Requests for different interfaces do not block each other.
        synchronized (clazz) {
            if (routables.containsKey(clazz)) {
                return (T) routables.get(clazz);
            }
            if (!clazz.isAnnotationPresent(Routable.class)) {
                throw new SkytoneFwkException("Input class is not Routable!");
            }
            Routable routable0 = clazz.getAnnotation(Routable.class);
            // value() wins over impl(). For example, value "" and impl "a.B" give "a.B".
            String className = TextUtils.isEmpty(routable0.value()) ? routable0.impl() : routable0.value();
            if (TextUtils.isEmpty(className)) {
                throw new SkytoneFwkException("RoutableImpl of class: " + clazz.getSimpleName() + " is empty!");
            }
            try {
                // 根据类名反射生成真正的路由实例
                Object obj = Class.forName(className).newInstance();
                // Stops the object from being cached under an interface it does not implement;
                // without this check, clazz.cast would throw ClassCastException.
                if (!clazz.isInstance(obj)) {
                    throw new SkytoneFwkException("RoutableImpl class: " + className + " is not a "
                            + clazz.getSimpleName() + "!");
                }
                IRoutable routable = (IRoutable) obj;
                // The object goes into the cache only after the type check, so later calls return
                // it through the fast path at the top.
                routables.put(clazz, routable);
                return clazz.cast(routable);
            } catch (InstantiationException e) {
                // Checked reflection exceptions become SkytoneFwkException carrying the interface
                // name.
                throw new SkytoneFwkException("InstantiationException occurred while creating Class "
                        + clazz.getSimpleName());
            } catch (IllegalAccessException e) {
                throw new SkytoneFwkException("IllegalAccessException occurred while creating Class "
                        + clazz.getSimpleName());
            } catch (ClassNotFoundException e) {
                throw new SkytoneFwkException("RoutableImpl class: " + className + " does not exist!");
            }
        }
    }

    /**
     * Holder is loaded, and INSTANCE built, on the first getInstance call.
     */
    static class Holder {

        private static final RoutableManager INSTANCE = new RoutableManager();

        private Holder() {
        }
    }
}
