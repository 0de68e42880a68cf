/*
 * Stand-in for DatagramTransport of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.transport), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.transport;

public interface DatagramTransport {
    void a(com.huawei.hms.support.api.client.ApiClient a0, com.huawei.hms.support.api.transport.DatagramTransport.a_2 a1);
    void b(com.huawei.hms.support.api.client.ApiClient a0, com.huawei.hms.support.api.transport.DatagramTransport.a_2 a1);
    public static class a_2 {
        public void a(int a0, Object a1) {
        }
    }

}
