/*
 * An edit command that carries one object and always reports it as a deletion: a CommandVisitor
 * receives it through visitDeleteCommand, and a ResultCallback6 receives it through onFail.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 携带单个对象的差异命令
 */
public class ObjectDiff<T> extends org.apache.commons.text.diff.EditCommand<T> {


    public ObjectDiff(T value) {
        super(value);
    }

    /**
     * 将持有的对象交给回调处理
     */
    @Override
    public void accept(org.apache.commons.text.diff.CommandVisitor<T> visitor) {
        visitor.visitDeleteCommand(getObject());
    }

    /**
     * 将持有的对象交给回调处理
     */
    public void accept(ResultCallback6<T> resultCallback) {
        resultCallback.onFail(getObject());
    }
}
