/*
 * Abstract vlayout delegate adapter with ViewHolderEx holders, holding a private bound flag that
 * starts as false.
 */
package com.huawei.skytone.widget.recyclerview.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.skytone.widget.recyclerview.ViewHolderEx;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAdapter<T, U> extends DelegateAdapter.Adapter<ViewHolderEx> {

    private final AtomicBoolean bound = new AtomicBoolean(false);

}
