/*
 * No-argument callback signalling that a bound data set has changed.
 */
package com.huawei.hicloud.widget.databinding.handler;

public interface DataSetChangedHandler {

    void onDataSetChanged();
}
