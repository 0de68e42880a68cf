/*
 * Stand-in for a_2 of AGConnect (com.huawei.agconnect.core), outside code that no
 * Maven registry serves: the component entry a component provider lists
 * (networkkit.api.ComponentProvider); no member of it is called.
 */
package com.huawei.agconnect.core;

public class a_2 {
}
