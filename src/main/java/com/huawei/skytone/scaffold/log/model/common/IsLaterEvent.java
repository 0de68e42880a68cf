/*
 * Flag for whether the "later" option was clicked, stored as code 0 for no click and 1 for a
 * click.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 是否点击稍后再说<br>
 */
public class IsLaterEvent extends NameValueSimplePair{
    private static final long serialVersionUID = -3070676949772888450L;

    public static final IsLaterEvent NO_CLICKED = new IsLaterEvent(0, "没有点击稍后再说");

    public static final IsLaterEvent CLICKED = new IsLaterEvent(1, "点击稍后再说");

    public IsLaterEvent(int value, String name) {
        super(value, name);
    }
}
