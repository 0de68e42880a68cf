/*
 * Abstract serializable root of the log models. It holds no state of its own; each concrete model
 * must supply the group, type and version strings.
 */
package com.huawei.skytone.scaffold.log.model;

import java.io.Serializable;

/**
 * 日志模型基类
 *
 * <p>
 * Every log model (application logs, server logs and their headers) extends this type; the
 * serializers read a model's fields through reflection and ask it for its group, type and version.
 */
public abstract class BaseLog implements Serializable {

    /**
     * Keep this value unchanged: instances serialized under another serialVersionUID fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5195357404925932207L;

    /**
     * 获取模型组名称
     *
     * @return 模型组名称
     */
    public abstract String getModelGroup();

    /**
     * 获取模型的具体类型
     *
     * @return 模型类型
     */
    public abstract String getModelType();

    /**
     * 获取模型版本
     *
     * @return 模型版本，为空时序列化全部字段
     */
    public abstract String getModelVersion();
}
