/*
 * Dispatches a HiveEvent to every service subscribed to its type, letting each subscriber's
 * acceptor filter the event first. For each subscribed service, every acceptor class registered
 * for the event type is instantiated fresh and given the event's restore() result. If the acceptor
 * accepts, the event is sent through Hive to the service's declared class. The total dispatch time
 * is logged at the end.
 */
package com.huawei.hiskytone.hive.service;

import com.huawei.hive.anno.HiveService;
import com.huawei.hive.core.Hive;
import com.huawei.hive.extend.api.event.EventService;
import com.huawei.hive.schema.HiveEvent;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.service.EventAcceptor;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;
import java.util.Locale;

/**
 * 事件分发
 *
 */
@HiveService(
        authority = "com.huawei.skytone.main",
        from = EventService.class,
        name = "EventService"
)
public class EventServiceImpl implements EventService {
    private static final String TAG = "EventService";

    @Override
    public void send(HiveEvent event) {
        if (event == null) {
            Logger2.info(TAG, "Event is null!");
            return;
        }

        List<ServiceDesc> services = Hive.INST.getHolder().getAllSubscribeService(event);
        if (services.isEmpty()) {
            return;
        }

        // 记录开始时间
        long now = System.currentTimeMillis();
        // A return inside the inner lambda skips only the current acceptor; later acceptors and
        // services still run. Each accepting acceptor triggers its own send, so two accepting
        // acceptors in one service send the event twice.
        services.forEach(desc -> desc.getSubscribeInfo()
                .getSubscribersByClass(event.getEventType())
                .forEach(acceptorPair -> {
                    try {
                        // newInstance needs an accessible no-argument constructor. Its failures,
                        // like a failed Class.forName, are caught below and logged per service
                        // without stopping the loop. Hive.send receives the original event, not
                        // the restore() result.
                        if (!((EventAcceptor) acceptorPair.getFirst().newInstance()).accept(event.restore())) {
                            return;
                        }
                        Logger2.debug(TAG, String.format(
                                Locale.ENGLISH,
                                "Send %s to %s",
                                event.getEventType().getSimpleName(), desc.getName()));
                        // 发送
                        Class clazz = Class.forName(desc.getFrom());
                        Hive.INST.send(clazz, event);
                    } catch (IllegalAccessException e) {
                        Logger2.error(TAG, String.format(
                                Locale.ENGLISH,
                                "IllegalAccessException occurred while creating EventAcceptor for service %s",
                                desc.getName()));
                    } catch (InstantiationException e) {
                        Logger2.error(TAG, String.format(
                                Locale.ENGLISH,
                                "InstantiationException occurred while creating EventAcceptor for service %s",
                                desc.getName()));
                    } catch (ClassNotFoundException e) {
                        Logger2.error(TAG, String.format(
                                Locale.ENGLISH,
                                "ClassNotFoundException occurred while creating EventAcceptor for service %s",
                                desc.getName()));
                    }
                }));

        // 记录结束时间
        long after = System.currentTimeMillis();
        // Not reached when no service subscribes, so only dispatches that found at least one
        // service are timed.
        Logger2.info(TAG, String.format(Locale.ENGLISH, "Event %s cost %d ms to send", event.getEventType().getSimpleName(), after - now));
    }
}
