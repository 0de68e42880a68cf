package com.huawei.skytone.service.predication;

import com.huawei.hive.schema.HiveEvent;
import com.huawei.skytone.framework.secure.SafeRandom;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 事件
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class Event extends HiveEvent implements Cloneable, Serializable {

    /**
     * uid
     */
    private static final long serialVersionUID = 7256582451951170277L;

    /**
     * 事件ID
     */
    protected String id = generateId();

    /**
     * 事件类型
     */
    protected int type;

    /**
     * 动作类型
     */
    protected int actionType = 1;

    /**
     * 生效时间
     */
    protected long effectiveTime;

    /**
     * 失效时间
     */
    protected long expireTime;

    /**
     * 构造函数
     */
    public Event() {

    }

    /**
     * 构造
     * @param eventType 事件类型
     */
    public Event(int eventType) {
        this.type = eventType;
    }

    // current time followed by the digits of a random value
    private String generateId() {
        // nextDouble plus 1 times 1000000 gives a value from 1000000 up to 2000000, so the cast
        // yields a seven-digit number starting with 1; substring(1) drops that leading 1 and
        // keeps six random digits after the current millisecond time.
        long value = (long) ((SafeRandom.nextDouble() + 1.0d) * 1.0E6d);
        return System.currentTimeMillis() + String.valueOf(value).substring(1);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Only the shallow copy from Object.clone is needed for these primitive and String fields;
        // the explicit assignments repeat what it already copied.
        Event event = (Event) super.clone();
        event.id = this.id;
        event.type = this.type;
        event.actionType = this.actionType;
        event.effectiveTime = this.effectiveTime;
        event.expireTime = this.expireTime;
        return event;
    }

    /**
     * 动作类型
     */
    public interface ActionType {
    }

    /**
     * 事件类型
     */
    public interface EventType {
    }

}
