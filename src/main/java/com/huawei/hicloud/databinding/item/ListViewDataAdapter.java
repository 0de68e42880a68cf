/*
 * Adapts a List to a ListView by inflating, for each item, the data-binding layout that the binder
 * picks and filling it through the binder. A recycled view is reused only when its root's tag
 * equals that layout id, so items with different layouts never share a view. A null list counts as
 * empty, and an out-of-range position yields a null item. setData swaps the list reference and
 * asks the view to redraw.
 */
package com.huawei.hicloud.databinding.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;
import java.util.Optional;

/*package*/ class ListViewDataAdapter<T> extends BaseAdapter {
    private static final String TAG = "ListViewDataAdapter";
    private final ListItemBinder<T> binder;
    private List<T> data;

    private LayoutInflater layoutInflater;

    public ListViewDataAdapter(ListItemBinder<T> binder) {
        this.binder = binder;
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOfCollection(data);
    }

    @Override
    public T getItem(int position) {
        return CollectionUtils.getListItemOrDefault(data, position, null);
    }

    @Override
    public long getItemId(int position) {
        return binder.getItemId(CollectionUtils.getListItemOrDefault(data, position, null), position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = CollectionUtils.getListItemOrDefault(data, position, null);
        Context ctx = parent.getContext();
        final ViewDataBinding binding;
        int layoutId = binder.getLayoutId(item);
        // Example: a recycled view tagged with layout A is reused for an item that needs layout A,
        // but for an item that needs layout B a new binding is inflated. The tag set below is what
        // this check reads.
        if (convertView == null || !Integer.valueOf(layoutId).equals(convertView.getTag())) {
            Logger2.debug(TAG, "getView: convertView create pos=" + position);
            // The inflater is created lazily from the first parent's context and then kept for
            // later calls.
            layoutInflater = Optional.ofNullable(layoutInflater).orElseGet(() -> LayoutInflater.from(ctx));

            binding = DataBindingExUtils.inflate(layoutInflater, layoutId, parent, false);
            if (null != binding) {
                binding.getRoot().setTag(layoutId);
            }

            // With a LifecycleOwner context, LiveData used in the layout follows the host.
            // Otherwise the bindings run without an owner.
            if (null != binding && ctx instanceof LifecycleOwner) {
                binding.setLifecycleOwner((LifecycleOwner) ctx);

            } else {
                Logger2.debug(TAG, "getView no LifecycleOwner: " + parent.getContext());
            }

        } else {
            Logger2.debug(TAG, "getView: convertView recreate pos=" + position);
            binding = DataBindingExUtils.getBinding(convertView);
        }

        // A failed bind is only logged, and the view is still returned.
        if (!binder.executeBindings(binding, item)) {
            Logger2.warn(TAG, "getView: executeBindings fail");
        }

        return binding.getRoot();
    }

    @Override
    public boolean isEnabled(int position) {
        T item = CollectionUtils.getListItemOrDefault(data, position, null);
        // without a click action every item stays enabled, as in BaseAdapter
        return binder.getClickAction() == null || binder.getClickAction().isEnable(position, item);
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
