/*
 * Process-wide holder for the Application, created lazily as a singleton. setApplication ignores
 * null, so a stored value is never cleared, and getApplication returns null until the first
 * non-null set.
 */
package com.huawei.dnsbackup.system.context;

import android.app.Application;

/**
 * Class to hold application 
 */
public final class AppContext {
    private Application application = null;

    private static AppContext instance;

    private AppContext() {
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }

        return instance;
    }

    public void setApplication(final Application app) {
        if (app != null) {
            this.application = app;
        }
    }

    public Application getApplication() {
        return this.application;
    }
}
