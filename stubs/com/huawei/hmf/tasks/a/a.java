/*
 * Stand-in for a of HMF tasks (com.huawei.hmf.tasks.a), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hmf.tasks.a;

public class a {
}
