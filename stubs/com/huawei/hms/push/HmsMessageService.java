/*
 * Stand-in for HmsMessageService of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.push), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.push;

public class HmsMessageService extends android.app.Service {
    public android.os.IBinder onBind(android.content.Intent a0) {
        return null;
    }
    public void onMessageReceived(com.huawei.hms.push.RemoteMessage a0) {
    }
    public void onNewToken(java.lang.String a0) {
    }
}
