package com.huawei.phoneservice.faq.base.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the FAQ recycler adapters: rows are FaqCITViewHolder; subclasses create and bind them.
 */
public abstract class FaqCITListAdapter extends RecyclerView.Adapter<FaqCITViewHolder> {
}
