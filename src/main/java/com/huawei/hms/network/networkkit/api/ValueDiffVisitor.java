package com.huawei.hms.network.networkkit.api;

/**
 * Edit command that passes its object to the visitor's keep callback.
 *
 * @param <V> object type
 */
public class ValueDiffVisitor<V> extends org.apache.commons.text.diff.EditCommand<V> {
    public ValueDiffVisitor(V v) {
        super(v);
    }

    @Override
    public void accept(org.apache.commons.text.diff.CommandVisitor<V> visitor) {
        visitor.visitKeepCommand(getObject());
    }

    public void accept(ResultCallback6<V> visitor) {
        // The wrapped object is always sent to onCancel on the visitor.
        visitor.onCancel(getObject());
    }
}
