/*
 * Stand-in for EnableAutoParcel of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.parcelable), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.parcelable;

public @interface EnableAutoParcel {
    java.lang.String ˊ() default "";
}
