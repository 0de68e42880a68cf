/*
 * Abstract base that makes each log model report its group, type and version as strings and be
 * Serializable; it has no fields, so subclasses carry all data.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

/**
 * 日志模型基类: 日志的序列化器按模型的分类、类型和版本读写其LogNote字段
 */
public abstract class c0 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 日志模型分类
     *
     * @return 分类名
     */
    public abstract String getModelGroup();

    /**
     * 日志模型类型
     *
     * @return 类型名
     */
    public abstract String getModelType();

    /**
     * 日志模型版本
     *
     * @return 版本号
     */
    public abstract String getModelVersion();
}
