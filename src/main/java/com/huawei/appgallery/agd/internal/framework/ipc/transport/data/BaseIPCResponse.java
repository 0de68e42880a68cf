package com.huawei.appgallery.agd.internal.framework.ipc.transport.data;

import com.huawei.appgallery.agd.internal.support.parcelable.AutoParcelable;

/**
 * Base of the answers the market app sends back over IPC; like BaseIPCRequest, its subclasses'
 * marked fields travel through AutoParcelable.
 */
public abstract class BaseIPCResponse extends AutoParcelable {
}
