/*
 * Defines a three-method logging contract with two implementations. One calls android.util.Log by
 * reflection when that class can be loaded; the other writes through java.util.logging. The
 * Android implementation resolves its reflective Method handles once in a static initializer and
 * shares them across all instances, while each instance carries its own tag. The availability flag
 * set in that initializer is what a caller checks before choosing the Android implementation.
 */
package com.huawei.skytone.scaffold.logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;

public interface Logger {

    void info(String info);

    void warning(String warning);

    void error(String error, Throwable throwable);

    class AndroidLogger implements Logger {

        private static final Method printlnMethod;
        private static final Method stackTraceMethod;

        /**
         * True only when android.util.Log loaded during class initialization; Class.forName throws
         * instead of returning null, so a missing class leaves this false.
         */
        private static final boolean available;

        public static boolean isAvailable() {
            return available;
        }

        static {
            Method print = null;
            Method getStackTraceString = null;
            boolean hasAndroidLog = false;
            try {
                hasAndroidLog = Class.forName("android.util.Log") != null;
                if (hasAndroidLog) {
                    // Both target methods are static, so the later invoke calls pass null as the
                    // receiver.
                    print = Class.forName("android.util.Log").getMethod("println", int.class, String.class, String.class);
                    getStackTraceString = Class.forName("android.util.Log").getMethod("getStackTraceString", Throwable.class);
                }
            } catch (ClassNotFoundException e) {
                // ignore
            } catch (NoSuchMethodException e) {
                // ignore
            }

            available = hasAndroidLog;
            printlnMethod = print;
            stackTraceMethod = getStackTraceString;
        }

        private final String tag;

        public AndroidLogger(String tag) {
            this.tag = tag;
        }

        /**
         * Reflection failures are swallowed, so a failed call drops the message without any
         * report.
         */
        private void print(int priority, String message) {
            try {
                printlnMethod.invoke(null, priority, tag, message);
            } catch (IllegalAccessException e) {
                // ignore
            } catch (InvocationTargetException e) {
                // ignore
            }
        }

        private void printWithThrowable(int priority, String message, Throwable throwable) {
            try {
                // The text from Log.getStackTraceString is appended on a new line after the
                // message.
                printlnMethod.invoke(null, priority, tag, message + "\n" + stackTraceMethod.invoke(null, throwable));
            } catch (IllegalAccessException e) {
                // ignore
            } catch (InvocationTargetException e) {
                // ignore
            }
        }

        @Override
        public void info(String info) {
            // Priority 3 is android.util.Log's DEBUG level; warning uses 5 (WARN) and error uses 6
            // (ERROR).
            print(3, info);
        }

        @Override
        public void warning(String warning) {
            print(5, warning);
        }

        @Override
        public void error(String error, Throwable throwable) {
            printWithThrowable(6, error, throwable);
        }
    }

    class SystemOutLogger implements Logger {

        private static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(SystemOutLogger.class.getName());

        @Override
        public void info(String info) {
            logger.log(Level.INFO, info);
        }

        @Override
        public void warning(String warning) {
            logger.log(Level.WARNING, warning);
        }

        @Override
        public void error(String error, Throwable throwable) {
            // Errors are logged at WARNING level with the throwable attached to the record.
            logger.log(Level.WARNING, error, throwable);
        }
    }
}
