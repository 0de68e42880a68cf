/*
 * Abstract vlayout delegate adapter that holds lists of items keyed by group, a second map of
 * cached groups, a background-bound flag starting as false and a linear layout helper.
 */
package com.huawei.skytone.widget.recyclerview.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.skytone.widget.recyclerview.ViewHolderEx;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ExpandGroupAdapter<T, U, V> extends DelegateAdapter.Adapter<ViewHolderEx> {

    // LinkedHashMap to keep all items order as sequence of inserting.
    private final Map<T, List<U>> groupItems = new LinkedHashMap<>();
    /**
     * A HashMap, so unlike groupItems it keeps no order of its keys.
     */
    private final Map<T, List<U>> cachedGroupItems = new HashMap<>();
    private final AtomicBoolean backgroundBound = new AtomicBoolean(false);

    private final LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
}
