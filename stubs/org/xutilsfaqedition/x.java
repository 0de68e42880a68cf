/*
 * Stand-in for x of xutils (org.xutilsfaqedition) (org.xutilsfaqedition), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition;

public class x {
    private static android.app.Application app;

    /**
     * The application given to Ext.init, else the process's current application.
     */
    public static android.content.Context app() {
        if (app == null) {
            try {
                app = (android.app.Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return app;
    }
    public static org.xutilsfaqedition.DbManager getDb(org.xutilsfaqedition.DbManager.DaoConfig a0)
        throws org.xutilsfaqedition.ex.DbException {
        return org.xutilsfaqedition.DbManager.open(a0);
    }
    public static class Ext {
        public static void init(android.app.Application application) {
            app = application;
        }
    }
    private static final org.xutilsfaqedition.image.ImageManager IMAGE = new org.xutilsfaqedition.image.ImageManager();

    public static org.xutilsfaqedition.image.ImageManager image() {
        return IMAGE;
    }
    /**
     * Returns null in this stub, unlike xUtils, whose x.task() returns its task controller.
     */
    public static Object task() {
        return null;
    }
}
