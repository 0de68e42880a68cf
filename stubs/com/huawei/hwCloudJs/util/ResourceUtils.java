/*
 * Stand-in for ResourceUtils of HwCloudJs (com.huawei.hwCloudJs.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.util;

public class ResourceUtils {
    /** The app's color of that name, 0 when it has none. */
    public static int getColor(android.content.Context a0, java.lang.String a1) {
        int id = identifier(a0, a1, "color");
        return id == 0 ? 0 : a0.getResources().getColor(id, null);
    }

    /** The app's view id of that name, 0 when it has none. */
    public static int getId(android.content.Context a0, java.lang.String a1) {
        return identifier(a0, a1, "id");
    }

    /** The app's layout of that name, 0 when it has none. */
    public static int getLayout(android.content.Context a0, java.lang.String a1) {
        return identifier(a0, a1, "layout");
    }

    private static int identifier(android.content.Context context, String name, String type) {
        return context == null || name == null ? 0
            : context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
