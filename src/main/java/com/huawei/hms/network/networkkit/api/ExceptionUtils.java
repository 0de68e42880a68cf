package com.huawei.hms.network.networkkit.api;

/**
 * 异常消息处理
 */
public final class ExceptionUtils {

    /**
     * 附加异常消息
     *
     * @param networkException 网络异常
     * @param sb 追加消息的构建器
     * @return 异常消息
     */
    public static String appendExceptionMessage(NetworkException networkException, StringBuilder sb) {
        // The message is appended to the caller's builder, so the builder is changed and its whole
        // content is returned.
        sb.append(networkException.getMessage());
        return sb.toString();
    }
}
