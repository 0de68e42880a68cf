/*
 * Fixes the data type to Void and keeps the 500 ms default interval.
 */
package com.huawei.hicloud.databinding.action;

/**
 * 一般Click
 *
 */
public class ClickActionWrapperVoid extends ClickActionWrapper<Void> {

    public ClickActionWrapperVoid(ClickAction<Void> action) {
        super(action);
    }
}
