/*
 * Stand-in for DbManager of xutils (org.xutilsfaqedition) (org.xutilsfaqedition), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition;

public class DbManager {
    public void addColumn(java.lang.Class a0, java.lang.String a1) {
    }
    public void delete(Object a0) {
    }
    public java.util.List findAll(java.lang.Class a0) {
        return null;
    }
    public Object getDatabase() {
        return null;
    }
    public void saveOrUpdate(java.util.List a0) {
    }
    public void save(Object a0) {
    }
    public Object selector(java.lang.Class a0) {
        return null;
    }
    public static class DaoConfig {
        public void onDbOpened(org.xutilsfaqedition.DbManager a0) {
        }
        public static Object setDbName(java.lang.String a0) {
            return null;
        }
    }

    public static class DbOpenListener {
    }

    public static class DbUpgradeListener {
        public void onUpgrade(org.xutilsfaqedition.DbManager a0, int a1, int a2) {
        }
    }

}
