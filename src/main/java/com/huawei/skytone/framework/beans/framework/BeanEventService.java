package com.huawei.skytone.framework.beans.framework;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.beans.annotation.OnEvent;
import com.huawei.skytone.framework.beans.utils.MethodUtils;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 事件服务
 *
 */
public class BeanEventService {
    private static final String EVENT_SERVICE_TAG = "Bean-BeanEventService";
    /**
     * Guarded by its own lock during writes. Each per-event set is copy-on-write, so publish can
     * iterate it while another thread subscribes.
     */
    private final Map<Integer, Set<Method>> subscribersByEvent = new HashMap<>();
    private final BeanManager beanManager;

    public BeanEventService(BeanManager beanManager) {
        this.beanManager = beanManager;
        // Registers with the library's default EventBus so that dispatchEventBusEvent receives
        // every posted object.
        EventBus.getDefault().register(this);
    }

    /**
     * A method listed under several event IDs is added to each of those sets. Adding the same
     * method twice to one set has no effect.
     */
    private void registerEventMethod(Method method) {
        OnEvent annotation = method.getAnnotation(OnEvent.class);
        if (annotation != null && annotation.value().length != 0) {
            synchronized (subscribersByEvent) {
                for (int event : annotation.value()) {
                    Set<Method> subscribers = subscribersByEvent.get(event);
                    if (subscribers == null) {
                        subscribers = new CopyOnWriteArraySet<>();
                        subscribersByEvent.put(event, subscribers);
                    }
                    subscribers.add(method);
                }
            }
        }
    }

    private void invokeEventMethod(Method method, Object... params) {
        // Static handlers are called without a target. Instance handlers resolve their bean
        // through getBean, which may create it or revive it.
        if (MethodUtils.isStatic(method)) {
            MethodUtils.invoke(method, null, params);
        } else {
            Object target = this.beanManager.getBean(method.getDeclaringClass());
            MethodUtils.invoke(method, target, params);
        }
    }

    /**
     * 发布Event
     *
     * @param eventId 要发布的事件
     * @param params  事件涉及的可变参数
     */
    public void publish(int eventId, Object... params) {
        // Publishing with no subscribers only logs the event. Handlers run one after another on
        // the caller's thread.
        Set<Method> subscribers = subscribersByEvent.get(eventId);
        int count = subscribers == null ? 0 : subscribers.size();
        Logger2.info(EVENT_SERVICE_TAG,
                MessageFormat.format("Publish a new event: {0}. [paramsCount={1}, subscribers={2}]", eventId, params.length, count));
        if (count == 0) {
            return;
        }
        for (Method method : subscribers) {
            invokeEventMethod(method, params);
        }
    }

    /**
     * 添加一个自定义的事件消息订阅实例，该实例方法必须适用注解{@link OnEvent}描述
     *
     * @param clazz 事件订阅实例
     */
    public <T> void subscribe(Class<T> clazz) {
        Logger2.info(EVENT_SERVICE_TAG, "Subscribe a new event class= [" + clazz.toString() + "]");
        // Resolves and caches the definition even when the class has no @OnEvent methods.
        List<Method> methods = this.beanManager.getDefinition(clazz).getMethodsOnEvent();
        if (methods != null && !methods.isEmpty()) {
            for (Method method : methods) {
                this.registerEventMethod(method);
            }
        } else {
            Logger2.warn(EVENT_SERVICE_TAG, "Failed to register class " + clazz.getSimpleName() + "! Method with annotation @OnEvent not found.");
        }
    }

    @Subscribe
    public void dispatchEventBusEvent(Object event) {
        Map<?, BeanDefinition<?>> map = this.beanManager.getBeanDefinitions();
        if (map != null && map.size() != 0) {
            for (Map.Entry<?, BeanDefinition<?>> entry : map.entrySet()) {
                if (entry == null) {
                    continue;
                }
                BeanDefinition<?> definition = entry.getValue();
                if (definition == null) {
                    continue;
                }
                for (Method method : definition.getMethodsOnSubscribe()) {
                    if (!MethodUtils.hasMatchingParams(method, new Object[]{event})) {
                        continue;
                    }
                    this.invokeEventMethod(method, event);
                }
            }
        } else {
            Logger2.warn(EVENT_SERVICE_TAG, "No instance registered this event type");
        }
    }
}
