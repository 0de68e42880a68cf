/*
 * PagerAdapter that inflates one data-bound page per list item. The layout is chosen through
 * ItemBinder, and a shared night-mode flag is bound into every page. When the list is an
 * ObservableList, a callback that holds the adapter weakly turns each list change into
 * notifyDataSetChanged. getItemPosition returns POSITION_NONE, so the pager recreates all pages on
 * each change. Pages receive the lifecycle owner when created and lose it when destroyed.
 */
package com.huawei.hicloud.widget.databinding.viewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.widget.databinding.DataBindingManager;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.PageTitleHandler;
import com.huawei.hicloud.widget.databinding.utils.BindingUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class BindingViewPagerAdapter<T> extends PagerAdapter {
    private static final String TAG = "BindingViewPagerAdapter";

    private List<T> items;
    private ItemBinder<T> itemBinder;
    @Nullable
    private PageTitleHandler<T> pageTitleHandler;
    @Nullable
    private LifecycleOwner lifecycleOwner;
    private LayoutInflater inflater;
    private WeakReferenceOnListChangedCallback<T> callback;
    /**
     * One observable is shared by all pages, so toggling it updates every bound page without
     * inflating again.
     */
    private ObservableBoolean inNightMode = new ObservableBoolean();

    BindingViewPagerAdapter(@Nullable LifecycleOwner lifecycleOwner, @NonNull List<T> items,
        @NonNull ItemBinder<T> itemBinder, @Nullable PageTitleHandler<T> pageTitleHandler) {
        this.lifecycleOwner = lifecycleOwner;
        // Items are set before the binder is assigned. setItems only registers the list callback
        // and notifies; the binder is first read in instantiateItem.
        setItems(items);
        this.itemBinder = itemBinder;
        this.pageTitleHandler = pageTitleHandler;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        ViewDataBinding viewDataBinding = DataBindingUtil.getBinding(view);
        if (null != viewDataBinding) {
            Logger.d(TAG, "destroyItem and reset lifecycle owner: " + position);
            // Clearing the owner detaches the removed page's binding from the lifecycle it was
            // observing.
            viewDataBinding.setLifecycleOwner(null);
        }
        container.removeView(view);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        if (pageTitleHandler == null) {
            return null;
        }
        return pageTitleHandler.getPageTitle(position, items.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger.d(TAG, "instantiateItem: " + position);
        // The inflater is created lazily from the first container's context and reused for later
        // pages.
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        T item = items.get(position);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, itemBinder.getLayoutRes(item), container, false);
        binding.setLifecycleOwner(lifecycleOwner);
        // The night-mode variable is bound before itemBinder.bind. If the id is ID_NULL,
        // bindVariable returns false and nothing is set.
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        // Pending bindings are flushed at once only when bind reports success.
        if (itemBinder.bind(binding, item)) {
            binding.executePendingBindings();
        }
        View view = binding.getRoot();
        container.addView(view);
        view.setTag(item);
        // The page object is the root view itself, which is what isViewFromObject compares by
        // identity.
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        super.getItemPosition(object);

        // Every page counts as gone on each notifyDataSetChanged, so all pages are destroyed and
        // inflated again.
        return POSITION_NONE;
    }

    void setItemBinding(@NonNull ItemBinder<T> itemBinding) {
        this.itemBinder = itemBinding;
    }

    void setPageTitleHandler(@Nullable PageTitleHandler<T> pageTitleHandler) {
        this.pageTitleHandler = pageTitleHandler;
    }

    public final void setItems(@Nullable List<T> items) {
        // Same instance: there is nothing to re-register and no notification is sent.
        if (this.items == items) {
            return;
        }
        // The old list's callback is detached first so that list stops notifying this adapter.
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
            callback = null;
        }
        if (items instanceof ObservableList) {
            callback = new WeakReferenceOnListChangedCallback<>(this);
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void setNightMode(boolean inNightMode) {
        this.inNightMode.set(inNightMode);
    }

    static class WeakReferenceOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        /**
         * The weak reference lets the adapter be collected while the list still holds the
         * callback. Once it is cleared, callbacks do nothing.
         */
        final WeakReference<BindingViewPagerAdapter<T>> adapterReference;

        WeakReferenceOnListChangedCallback(BindingViewPagerAdapter<T> adapter) {
            adapterReference = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList observableList) {
            BindingViewPagerAdapter adapter = adapterReference.get();
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList observableList, int positionStart, int itemCount) {
            // Every range event falls back to a full refresh through onChanged.
            onChanged(observableList);
        }

        @Override
        public void onItemRangeInserted(ObservableList observableList, int positionStart, int itemCount) {
            onChanged(observableList);
        }

        @Override
        public void onItemRangeMoved(ObservableList observableList, int fromPosition, int toPosition, int itemCount) {
            onChanged(observableList);
        }

        @Override
        public void onItemRangeRemoved(ObservableList observableList, int positionStart, int itemCount) {
            onChanged(observableList);
        }
    }
}
