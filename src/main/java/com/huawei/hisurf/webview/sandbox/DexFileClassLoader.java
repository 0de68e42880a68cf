/*
 * Loads classes and native libraries from a given dex path, child-first for classes under the two
 * package prefixes tested in loadClass and parent-first for all others. A class under those
 * prefixes is first looked up in this loader's own dex files and only then through the parent, so
 * copies in the dex path take precedence over ones the parent can see.
 */
package com.huawei.hisurf.webview.sandbox;

import android.annotation.SuppressLint;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

public class DexFileClassLoader extends BaseDexClassLoader {

    public DexFileClassLoader(final String pDexPath, final File pOptimizedDirectory,
            final String pLibrarySearchPath, final ClassLoader pParent) {
        super(pDexPath, pOptimizedDirectory, pLibrarySearchPath, pParent);
    }

    /**
     * Tries this loader's dex files, then a class this loader has already defined, then the
     * parent; when all three miss, the parent's ClassNotFoundException is what the caller gets.
     */
    @Override
    @SuppressLint("NewApi")
    protected Class<?> findClass(final String pName) throws ClassNotFoundException {
        Class<?> clazz = null;
        try {
            clazz = super.findClass(pName);
        } catch (ClassNotFoundException e) {

        }
        if (clazz == null) {
            clazz = this.findLoadedClass(pName);
        }
        if (clazz == null) {
            clazz = super.getParent().loadClass(pName);
        }
        return clazz;
    }

    /**
     * Falls back to the parent's library path only when the parent is itself a dex class loader;
     * otherwise null means the library was not found.
     */
    @Override
    public String findLibrary(final String pName) {
        String clazz = super.findLibrary(pName);
        if (clazz == null && super.getParent() instanceof BaseDexClassLoader) {
            clazz = ((BaseDexClassLoader) super.getParent()).findLibrary(pName);
        }
        return clazz;
    }

    @Override
    protected Class<?> loadClass(final String pClassName, final boolean pResolve) throws ClassNotFoundException {
        Class<?> clazz = null;
        if (pClassName.startsWith("com.huawei.") || pClassName.startsWith("org.chromium.")) {
            clazz = this.findLoadedClass(pClassName);
            if (clazz == null) {
                clazz = this.findClass(pClassName);
            }
        } else {
            clazz = super.loadClass(pClassName, pResolve);
        }
        return clazz;
    }
}
