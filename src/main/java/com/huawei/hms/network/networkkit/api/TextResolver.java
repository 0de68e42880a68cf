package com.huawei.hms.network.networkkit.api;

/**
 * 文字解析器
 */
public interface TextResolver {

    /**
     * 获取实例
     * @return 实例
     */
    static TextResolver get() {
        // Looked up through ServiceLocator on every call.
        return ServiceLocator.getService(TextResolver.class);
    }

    /**
     * 解析文字
     * @param text 待解析的文字
     * @return 解析后的文字
     */
    String resolve(String text);
}
