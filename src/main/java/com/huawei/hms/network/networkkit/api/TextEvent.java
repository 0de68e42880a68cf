/*
 * A serializable HiveEvent that carries one text string. The text is set only by the one-argument
 * constructor; the no-argument constructor leaves it null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.schema.HiveEvent;

import java.io.Serializable;

public class TextEvent extends HiveEvent implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized events readable as long as the class stays
     * compatible.
     */
    private static final long serialVersionUID = -3980740394108929472L;

    /**
     * 事件文本内容
     */
    private String text;

    public TextEvent() {
    }

    /**
     * get text
     *
     * @return text
     */
    public String getText() {
        return text;
    }

    /**
     * 构造带文本内容的事件
     *
     * @param text 文本内容
     */
    public TextEvent(final String text) {
        this.text = text;
    }
}
