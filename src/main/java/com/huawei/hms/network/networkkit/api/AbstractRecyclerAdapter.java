/*
 * Abstract base for RecyclerView adapters whose view holders are ClickableViewHolder instances.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerAdapter extends RecyclerView.Adapter<ClickableViewHolder> {}
