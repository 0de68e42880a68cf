/*
 * Stand-in for DecouplingUtil of Huawei EMUI widgets huawei.* (huawei.android.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package huawei.android.widget;

public class DecouplingUtil {
    public static class ReflectUtil {
        public static Object callMethod(android.graphics.drawable.Drawable a0, java.lang.String a1, Object a2, Object a3, java.lang.Class a4) {
            return null;
        }
        public static Object getObject(Object a0, java.lang.String a1, java.lang.Class a2) {
            return null;
        }
    }

}
