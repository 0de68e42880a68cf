/*
 * Stand-in for d of HMF tasks (com.huawei.hmf.tasks.a.b), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hmf.tasks.a.b;

public class d {
}
