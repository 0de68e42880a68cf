/*
 * Stand-in for ResourceLoader of Huawei ID SDK (com.huawei.hwid.core.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwid.core.util;

public class ResourceLoader {
    public static int getDrawableId(android.content.Context a0, java.lang.String a1) {
        return getId(a0, a1, "drawable");
    }
    public static int getLayoutId(android.content.Context a0, java.lang.String a1) {
        return getId(a0, a1, "layout");
    }
    public static int getStringId(android.content.Context a0, java.lang.String a1) {
        return getId(a0, a1, "string");
    }
    public static int getViewId(android.content.Context a0, java.lang.String a1) {
        return getId(a0, a1, "id");
    }
    /** The SDK looks its resources up by name in the host app's package; 0 when the app has none. */
    private static int getId(android.content.Context context, java.lang.String name, java.lang.String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
