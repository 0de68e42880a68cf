/*
 * Holds an inflated list row and caches its child views by id, so once a view is found, later
 * lookups skip findViewById. Three more sparse arrays of indexed, tag and item views are exposed
 * for callers to fill. getIndexedView and getViewFrom read them by the sum of index and count,
 * with a type check. Click helpers bind a callback to its argument and fall back to a listener
 * that only logs when either is missing; text helpers go through ViewUtils2.
 */
package com.huawei.hiskytone.widget.component.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

public class BaseTravelViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "BaseTravelViewHolder";
    private final View rootView;
    /**
     * Filled lazily by getView3; an id that is not found is stored as null, so it is looked up
     * again on every later call.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Keyed by index + count: index 2 with count 3 and index 3 with count 2 both read key 5. Only
     * callers fill it, through getIndexedViews.
     */
    private final SparseArray<View> indexedViews = new SparseArray<>();
    private final SparseArray<View> tagViews = new SparseArray<>();
    private final SparseArray<View> itemViews = new SparseArray<>();

    public BaseTravelViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * 创建BaseTravelViewHolder并传入资源
     *
     * @param parent     父容器
     * @param layoutId   布局资源Id
     * @return BaseTravelViewHolder
     */
    @Nullable
    public static BaseTravelViewHolder create(ViewGroup parent, @LayoutRes int layoutId) {
        // Returns null when there is no parent or context, so callers must check the result.
        if (parent == null) {
            return null;
        }

        Context context = parent.getContext();
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View convertView = inflater.inflate(layoutId, parent, false);
        return new BaseTravelViewHolder(convertView);
    }

    private static void setDefaultClickListener(View view) {
        // This fallback listener only logs an error when clicked.
        ViewUtils2.setOnClickListenerSafe(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.error(TAG, "setDefaultClickListener");
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    public SparseArray<View> getTagViews() {
        return tagViews;
    }

    public SparseArray<View> getItemViews() {
        return itemViews;
    }

    @Nullable
    public <T extends View> T getIndexedView(int index, int count, @NonNull Class<T> clazz) {
        int key = index + count;
        View view = indexedViews.get(key);
        if (view == null) {
            return null;
        }

        // A view of the wrong type gives null and an error log rather than a ClassCastException.
        if (clazz.isInstance(view)) {
            return (T) view;
        } else {
            Logger2.error(TAG, "getView(), view is not match " + clazz.getName());
            return null;
        }
    }

    @Nullable
    public <T extends View> T getViewFrom(SparseArray<View> sparseArray, int index, int count, @NonNull Class<T> clazz) {
        // Same key rule as getIndexedView, applied to any array the caller supplies; a null array
        // gives null.
        if (sparseArray == null) {
            return null;
        }

        View view = sparseArray.get(count + index);
        if (view == null) {
            return null;
        }

        if (clazz.isInstance(view)) {
            return (T) view;
        } else {
            Logger2.error(TAG, "getView(), view is not match " + clazz.getName());
            return null;
        }
    }

    public SparseArray<View> getIndexedViews() {
        return indexedViews;
    }

    /**
     * 根据viewId获取对应的View
     *
     * @param viewId 控件Id
     * @param tClass T的class
     * @return 找到的View
     */
    @Nullable
    public <T extends View> T getView3(@IdRes int viewId, @NonNull Class<T> tClass) {
        View view = viewCache.get(viewId);
        if (view == null) {
            if (rootView == null) {
                Logger2.error(TAG, "getView(), view is null. " + tClass.getName());
                return null;
            }
            view = rootView.findViewById(viewId);
            // A null from findViewById is cached too, and the lookup above treats it as a miss.
            viewCache.put(viewId, view);
        }

        // isInstance is false for null, so a missing id also ends in the 'not match' log and a
        // null result.
        if (tClass.isInstance(view)) {
            return (T) view;
        } else {
            Logger2.error(TAG, "getView(), view is not match " + tClass.getName());
            return null;
        }
    }

    public SparseArray<View> getViewCache() {
        return viewCache;
    }

    /**
     * 设置文本信息
     *
     * @param viewId 控件Id
     * @param text   文本
     */
    public void setText(@IdRes int viewId, @NonNull String text) {
        // Text goes through setHtmlText; setRichText below uses setTextSequence instead.
        ViewUtils2.setHtmlText(getView3(viewId, TextView.class), text);
    }

    /**
     * 设置控件点击监听
     *
     * @param viewId 控件Id
     * @param t      目标数据
     * @param action 回调
     */
    public <T> void setOnClickListener(@IdRes int viewId, @Nullable ResultCallback10<T> action, @Nullable T t) {
        // With no action or no argument the view still gets a listener, one that only logs.
        if (action == null) {
            setDefaultClickListener(getView3(viewId, View.class));
            Logger2.error(TAG, "setOnClickListener action is null");
            return;
        }
        if (t == null) {
            setDefaultClickListener(getView3(viewId, View.class));
            Logger2.error(TAG, "setOnClickListener t is null");
            return;
        }

        ViewUtils2.setOnClickListenerSafe(getView3(viewId, View.class), createClickListener(action, t));
    }

    @NonNull
    private static <T> View.OnClickListener createClickListener(@NonNull ResultCallback10<T> action, T t) {
        // The listener captures action and t as they are at set time; later changes need a new
        // call.
        return new View.OnClickListener() {
            public void onClick(View view) {
                action.call(t);
            }
        };
    }

    /**
     * 设置控件点击监听
     *
     * @param view   控件对象
     * @param t      目标数据
     * @param action 回调
     */
    public <T> void setOnViewClickListener(@NonNull TextView view, @Nullable ResultCallback10<T> action, @Nullable T t) {
        // Same null handling as setOnClickListener, applied to a view the caller already holds.
        if (action == null) {
            setDefaultClickListener(view);
            Logger2.error(TAG, "setOnViewClickListener action is null");
            return;
        }
        if (t == null) {
            setDefaultClickListener(view);
            Logger2.error(TAG, "setOnViewClickListener t is null");
            return;
        }

        ViewUtils2.setOnClickListenerSafe(view, createClickListener(action, t));
    }

    /**
     * 设置文本信息
     *
     * @param viewId 控件Id
     * @param text   文本
     */
    public void setRichText(@IdRes int viewId, @NonNull String text) {
        ViewUtils2.setTextSequence(getView3(viewId, TextView.class), text);
    }
}
