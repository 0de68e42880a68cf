/*
 * Builds the payload that a HiveRequest encodes, in one of two forms. A method call names the
 * service class and method and wraps each argument in a Variant. An event delivery names the
 * service class and the event's runtime class. The two factories fill separate fields, so a call
 * bean has no event, and an event bean has an empty param list and no method.
 */
package com.huawei.hive.core.aidl.bean;

import com.huawei.hive.core.codec.Variant;
import com.huawei.hive.schema.HiveEvent;
import com.huawei.hive.service.IBaseHiveService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HiveReqBean {
    private String clazz;

    private Variant event;

    private String eventClass;

    private String method;

    private List<Variant> param = new ArrayList<>();

    public static HiveReqBean create(Class<? extends IBaseHiveService> clazz, Method method, Object[] args) {
        HiveReqBean req = new HiveReqBean();
        req.setClazz(clazz.getCanonicalName());
        req.setMethod(method.getName());
        // A null argument array gives an empty param list. Otherwise each element, null included,
        // becomes one Variant in call order, so args {5, "a"} yields two entries.
        if (args != null) {
            for (Object object : args) {
                Variant<?> p = new Variant<>(object);
                req.getParam().add(p);
            }
        }
        return req;
    }

    public static HiveReqBean createEventBean(Class<? extends IBaseHiveService> clazz, HiveEvent event) {
        HiveReqBean req = new HiveReqBean();
        req.setClazz(clazz.getCanonicalName());
        final Class<?> clz = event.getClass();
        req.setEventClass(clz.getCanonicalName());
        Variant<HiveEvent> e = new Variant<>(event);
        req.setEvent(e);
        return req;
    }

    public String getClazz() {
        return clazz;
    }

    public Variant getEvent() {
        return event;
    }

    public String getEventClass() {
        return eventClass;
    }

    public String getMethod() {
        return method;
    }

    public List<Variant> getParam() {
        return param;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public void setEvent(Variant event) {
        this.event = event;
    }

    public void setEventClass(String eventClass) {
        this.eventClass = eventClass;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(List<Variant> param) {
        this.param = param;
    }
}
