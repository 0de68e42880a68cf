/*
 * Stand-in for EnableAutoParcel of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.parcelable), outside code that no
 * Maven registry serves: marks a field that AutoParcelable writes; the value is the field's place in the parcel.
 */
package com.huawei.appgallery.agd.internal.support.parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EnableAutoParcel {
    int ˊ();
}
