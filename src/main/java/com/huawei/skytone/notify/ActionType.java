/*
 * Groups two empty nested classes, Notification and Dialog, under one outer class.
 */
package com.huawei.skytone.notify;

public class ActionType
{
    public static class Notification
    {
    }

    public static class Dialog
    {
    }
}
