/*
 * A bean for one crash record, with a getter and setter for each field. fromThrowable fills it
 * from the thread, the Throwable and the app info, and flattens the stack into one string with a
 * line of the form "at frame;" for each frame. deviceId is not set by fromThrowable and stays null
 * until setDeviceId is called.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Process;

/**
 * 崩溃信息bean
 *
 */
public class CrashInfo {
    // 1-app版本
    private String appVersion;
    // 2-时间戳
    private long timestamp;
    // 3-异常类型
    private String exceptionName;
    // 4-异常信息
    private String exceptionMessage;
    // 5-进程id
    private int pid;
    // 6-会话ID
    private String sessionId;
    // 7-设备ID
    private String deviceId;
    // 8-包名
    private String packageName;
    // 9-异常堆栈
    private String stackTrace;
    // 10-线程id
    private int tid;
    // 11-线程名称
    private String threadName;

    /**
     * 构建崩溃信息
     *
     * @param thread 线程
     * @param throwable throwable
     * @param info 应用信息
     * @return 崩溃信息bean
     */
    public static CrashInfo fromThrowable(Thread thread, Throwable throwable, AppInfo info) {
        CrashInfo bean = new CrashInfo();

        // The timestamp marks when this record is built, not when the Throwable was thrown.
        long currentTimeMillis = System.currentTimeMillis();
        bean.setTimestamp(currentTimeMillis);
        bean.setPackageName(info.getPackageName());
        bean.setAppVersion(info.getAppVersion());

        // getCanonicalName returns null for anonymous and local classes, so exceptionName can be
        // null for such exceptions; the message can also be null.
        bean.setExceptionName(throwable.getClass().getCanonicalName());
        bean.setExceptionMessage(throwable.getMessage());
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int processId = Process.myPid();

        bean.setPid(processId);
        bean.setSessionId(info.getSessionId());

        // The name comes from the thread argument, but the tid comes from Process.myTid() of the
        // calling thread, so the two describe the same thread only when this runs on the crashing
        // thread.
        bean.setThreadName(thread.getName());
        int threadId = Process.myTid();
        bean.setTid(threadId);

        // With no frames, stackTrace stays null rather than empty.
        if (stackTrace.length == 0) {
            return bean;
        }
        // 1024 is only the starting capacity, and the builder grows as frames are appended.
        StringBuilder builder = new StringBuilder(1024);
        for (int i = 0; i < stackTrace.length; i++) {
            StackTraceElement traceElement = stackTrace[i];
            builder.append("at ");
            builder.append(traceElement.toString());
            builder.append(";");
            // Two frames give "at A.f(A.java:10);", a line separator, "at B.g(B.java:5);", and a
            // final separator. Frames of any cause are not included.
            builder.append(System.lineSeparator());
        }
        bean.setStackTrace(builder.toString());
        return bean;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
