/*
 * Stand-in for LocalBroadcastManager of android.support (legacy support lib) (android.support.v4.content), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package android.support.v4.content;

public class LocalBroadcastManager {
    public void registerReceiver(Object a0, android.content.IntentFilter a1) {
    }
    public void unregisterReceiver(Object a0) {
    }
    public static Object getInstance(Object a0) {
        return null;
    }
}
