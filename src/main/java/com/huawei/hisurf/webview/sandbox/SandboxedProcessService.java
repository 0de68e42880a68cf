/*
 * Hosts a service whose working implementation is loaded at run time from a dex file. onBind only
 * stores the intent and returns the preSetup stub. When a client then calls preSetup,
 * loadChildService reads the dex, optimized-directory and library paths from that intent's extras,
 * builds a DexFileClassLoader, creates the child service by reflection, hands it this service's
 * framework state and returns the binder from the child's own onBind. Any reflection failure goes
 * to processFatalError, which throws an Error, and onDestroy reaches the child only once that
 * binder exists.
 */
package com.huawei.hisurf.webview.sandbox;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SandboxedProcessService extends Service {

    private static boolean DEBUG_FLAG = false;

    private IBinder childBinder;

    private Intent serviceIntent;

    private Object childService;
    
    private Method onBindMethod;
    
    private Method onDestroyMethod;
    
    private Method pendingMethod;

    /**
     * preSetup needs onBind to have run first, because loadChildService reads serviceIntent. Each
     * call loads the child again and replaces the stored child service and binder.
     */
    private final IChildProcessPreSetup.Stub preSetupStub = new IChildProcessPreSetup.Stub() {
        @Override
        public IBinder preSetup(Bundle bundle) {
            loadChildService(bundle);
            return childBinder;
        }
    };
    
    private void loadChildService(Bundle bundle) {
        Bundle extras = serviceIntent.getExtras();
        String dexPath = extras.getString("dex_path", "");
        String odexPath = extras.getString("odex_path", "");
        String soPath = extras.getString("lib_path", "");

        if (DEBUG_FLAG) {
            Log.i("sandbox", "service:[dexpath]" + dexPath + "[odexpath]" + odexPath + "[libpath]" + soPath);
        }
        File optimizedDirectory = new File(odexPath);
        if (isIsolated() || !optimizedDirectory.exists()) {
            optimizedDirectory = null;
        }

        // This service's own class loader is the parent, so classes outside the child-first
        // prefixes, such as framework classes, resolve through it.
        ClassLoader cl = new DexFileClassLoader(dexPath, optimizedDirectory, soPath, getClassLoader());
        try {
            Class<?> clazz = Class.forName("org.chromium.content.app.SandboxedProcessService", true, cl);
            childService = clazz.getDeclaredConstructor().newInstance();

            onBindMethod = childService.getClass().getMethod("onBind", Intent.class);
            onDestroyMethod = clazz.getMethod("onDestroy");
            pendingMethod = null;

            // attach has to run before the child's onBind is invoked, so the child already holds a
            // base context, thread and application when its onBind executes.
            attachToBaseContext();
            childBinder = (IBinder) onBindMethod.invoke(childService, serviceIntent);
        } catch (ClassNotFoundException e) {
            processFatalError(e);
        } catch (NoSuchMethodException e) {
            processFatalError(e);
        } catch (IllegalAccessException e) {
            processFatalError(e);
        } catch (InstantiationException e) {
            processFatalError(e);
        } catch (InvocationTargetException e) {
            processFatalError(e);
        }
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        serviceIntent = intent;
        return preSetupStub;
    }

    // Copies this service's framework state onto the loaded child service through Service.attach.
    private void attachToBaseContext() {
        try {
            Field mBaseField = ContextWrapper.class.getDeclaredField("mBase");
            mBaseField.setAccessible(true);

            Field mThreadField = Service.class.getDeclaredField("mThread");
            mThreadField.setAccessible(true);

            Field mClassNameField = Service.class.getDeclaredField("mClassName");
            mClassNameField.setAccessible(true);

            Field mTokenField = Service.class.getDeclaredField("mToken");
            mTokenField.setAccessible(true);

            Field mApplicationField = Service.class.getDeclaredField("mApplication");
            mApplicationField.setAccessible(true);

            Field mActivityManagerField = Service.class.getDeclaredField("mActivityManager");
            mActivityManagerField.setAccessible(true);

            // The six values are read from this service and passed to attach in the order of its
            // parameters. A renamed field or a changed attach signature on the running platform
            // throws here and ends in processFatalError.
            Object mBase = mBaseField.get(this);
            Object mThread = mThreadField.get(this);
            Object mClassName = mClassNameField.get(this);
            Object mToken = mTokenField.get(this);
            Object mApplication = mApplicationField.get(this);
            Object mActivityManager = mActivityManagerField.get(this);

            Method attachMethod = Service.class.getDeclaredMethod("attach", Context.class,
                    Class.forName("android.app.ActivityThread"), String.class, IBinder.class,
                    Application.class, Object.class);

            attachMethod.invoke(childService, mBase, mThread, mClassName, mToken, mApplication, mActivityManager);
        } catch (Exception e) {
            processFatalError(e);
        }
    }
    
    @Override
    public void onDestroy() {
        // childBinder is set only after loadChildService gets through onBind, so a service that
        // never completed preSetup skips the child's onDestroy.
        if (childBinder != null) {
            if (onDestroyMethod != null) {
                try {
                    onDestroyMethod.invoke(childService);
                } catch (Throwable t) {
                    processFatalError(t);
                }
            }
            childService = null;
            childBinder = null;
        }
    }
    
    public void processFatalError(Throwable t) {
        String error = t == null ? "" : t.toString();
        if (DEBUG_FLAG) {
            Log.e("sandbox", "sandbox fatal error:" + error);
        }
        // Error is not an Exception, so catch (Exception) blocks such as the one in
        // attachToBaseContext do not stop it.
        throw new Error("sandbox faltal error" + error);
    }
    
    public static final boolean isIsolated() {
        // Platform uids are userId * 100000 + appId, so the remainder is the per-user appId, and
        // 99000 to 99999 is the isolated-process range. For example, uid 1099005 gives 99005 and
        // counts as isolated.
        int uid = android.os.Process.myUid() % 100000;
        return (uid >= 99000) && (uid <= 99999);
    }
}
