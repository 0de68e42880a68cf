package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;

/**
 * 类型化的Factory，用于匹配{@link DeepLink}
 *
 * @param <T> 创建对象的类型
 */
public interface TypedFactory<T> {

    /**
     * 检测输入{@link DeepLink}类型是否匹配
     *
     *
     * @param name  匹配类型名称
     * @param result 待匹配对象
     * @return 匹配成功返回true
     */
    boolean matches(final String name, final DeepLink result);

    /**
     * 模糊匹配兜底
     * 默认为false，此方法不是必须要实现
     * @param name 匹配类型名称
     * @param result 待匹配对象
     * @return 匹配成功返回true
     */
    default boolean matchesFallback(final String name, final DeepLink result) {
        return false;
    }

    /**
     * 创建对象
     *
     * @param result 匹配器
     * @param eventKey 键值
     * @param viewModels 对应的viewModelEx
     * @return 创建的对象
     */
    T create(final DeepLink result, final String eventKey, final ViewModelEx viewModels);
}
