/*
 * Data holder for one uncaught exception. create fills it from the thread, the throwable, the
 * current process and the log settings, and flattens the stack trace into a single string. Only
 * exceptionClass has a getter; the other fields are set through setters alone.
 */
package com.huawei.skytone.framework.ability.log.crash;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

/**
 * 崩溃信息
 */
@SuppressWarnings("unused")
public class CrashMessage {
    /**
     * 异常产生的时间
     */
    private long timestamp;

    /**
     * App的应用包
     */
    private String appPackage;

    /**
     * App的应用名
     */
    private String appId;

    /**
     * App的版本
     */
    private String appVersion;

    /**
     * App的进程号
     */
    private int processId;

    /**
     * 产生异常的线程名
     */
    private String threadName;

    /**
     * 产生异常的线程ID
     */
    private int threadId;

    /**
     * 异常类型
     */
    private String exceptionClass;

    /**
     * 异常信息
     */
    private String exceptionMessage;

    /**
     * 异常的调用栈
     */
    private String stackTrace;

    public String getExceptionClass() {
        return exceptionClass;
    }

    /**
     * 设置调用栈
     */
    public void setStackTrace(String value) {
        this.stackTrace = value;
    }

    /**
     * 设置异常信息
     */
    public void setExceptionMessage(String value) {
        this.exceptionMessage = value;
    }


    /**
     * 设置进程ID
     */
    public void setProcessId(int value) {
        this.processId = value;
    }

    /**
     * 设置应用标识
     */
    public void setAppId(String value) {
        this.appId = value;
    }

    /**
     * 设置线程ID
     */
    public void setThreadId(int value) {
        this.threadId = value;
    }

    /**
     * 设置异常类型
     */
    public void setExceptionClass(String value) {
        this.exceptionClass = value;
    }

    /**
     * 设置应用版本
     */
    public void setAppVersion(String value) {
        this.appVersion = value;
    }

    /**
     * 设置异常产生的时间
     */
    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    /**
     * 设置应用包名
     */
    public void setAppPackage(String value) {
        this.appPackage = value;
    }

    /**
     * 设置线程名
     */
    public void setThreadName(String value) {
        this.threadName = value;
    }

    /**
     * Several fields are filled from settings: appVersion from getFileName, appPackage from
     * getProcessTag, and appId from getSuffix. threadName comes from the passed thread, but
     * threadId comes from Process.myTid, which is the thread running create.
     */
    public static CrashMessage create(Thread thread, Throwable throwable, LogSettings settings) {
        CrashMessage crash = new CrashMessage();

        crash.setTimestamp(System.currentTimeMillis());

        String fileName = settings.getFileName();
        crash.setAppVersion(fileName);
        crash.setAppPackage(settings.getProcessTag());

        // getCanonicalName returns null for anonymous and local exception classes.
        crash.setExceptionClass(throwable.getClass().getCanonicalName());
        crash.setExceptionMessage(throwable.getMessage());
        crash.setProcessId(android.os.Process.myPid());
        crash.setAppId(settings.getSuffix());
        crash.setThreadName(thread.getName());
        crash.setThreadId(android.os.Process.myTid());

        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // With no stack frames, stackTrace is left null and the other fields are already set.
        if (ArrayUtils.isEmpty(stackTrace)) {
            return crash;
        }

        // 1024 is only the starting capacity; the builder grows as needed.
        StringBuilder stackTraceBuilder = new StringBuilder(1024);

        // Each frame becomes "at <frame>;" followed by a newline, for example "at
        // a.B.run(B.java:10);".
        for (int i = 0; i < stackTrace.length; i++) {
            StackTraceElement element = stackTrace[i];

            stackTraceBuilder.append("at ");
            stackTraceBuilder.append(element.toString());
            stackTraceBuilder.append(";");
            stackTraceBuilder.append('\n');
        }

        crash.setStackTrace(stackTraceBuilder.toString());

        return crash;
    }
}
