/*
 * Wraps a RecyclerView item view, caches child view lookups by id in a SparseArray, and offers
 * helpers that set text and click handlers on those children. The create factory inflates a layout
 * into a new holder. getView does the lookup, caching and type check, and setText, setTextValue
 * and setOnClickListener all rely on it. When the callback or its argument is null, the click
 * helpers install a listener that only logs an error.
 */
package com.huawei.skytone.widget.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

public class ViewHolderEx extends RecyclerView.ViewHolder {

    private static final String TAG = "ViewHolderEx";

    private final View itemView;

    /**
     * Cache of child views keyed by view id, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolderEx(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public static ViewHolderEx create(ViewGroup parent, int layoutId) {
        // Returns null instead of throwing when there is no parent or context, so callers must
        // check the result.
        if (parent == null) {
            return null;
        }

        Context context = parent.getContext();
        if (context == null) {
            return null;
        }
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the root's layout params resolve against it.
        View itemRoot = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return new ViewHolderEx(itemRoot);
    }

    @NonNull
    private static <T> View.OnClickListener createClickListener(final ResultCallback10<T> action,
        final T t) {
        // The listener keeps the action and argument references given when it is created and
        // passes that same argument on every click.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.call(t);
            }
        };
    }

    /**
     * Used when no usable callback is given: clicking the view then only logs an error.
     */
    private static void setDefaultClickListener(View view) {
        ViewUtils2.setOnClickListenerSafe(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.error(TAG, "setDefaultClickListener");
            }
        });
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T getView(int viewId, Class<T> viewClass) {
        // Lookups are cached per id. A null from findViewById is stored too, but SparseArray.get
        // returns null either way, so the next call searches again.
        View view = views.get(viewId);
        if (view == null) {

            if (itemView == null) {
                Logger2.error(TAG, "getView(), view is null. " + viewClass.getName());
                return (T) null;
            }
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        // isInstance is false for null, so a missing view and a view of the wrong class both log a
        // mismatch and return null; for example, asking for TextView.class on an ImageView id
        // returns null.
        if (viewClass.isInstance(view)) {
            return (T) view;
        } else {
            Logger2.error(TAG, "getView(), view is not match " + viewClass.getName());
        }
        return null;
    }

    /**
     * Returns the live cache, not a copy, so edits to it affect later getView calls.
     */
    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * A missing id or a non-TextView id passes null on to ViewUtils2.
     */
    public void setText(int viewId, String text) {
        ViewUtils2.setHtmlText(getView(viewId, TextView.class), text);
    }

    public <T> void setOnClickListener(int viewId, ResultCallback10<T> action, T t) {
        // A null action or a null argument each installs the logging default listener instead of
        // the callback.
        if (action == null) {
            setDefaultClickListener(getView(viewId, View.class));

            Logger2.error(TAG, "setOnClickListener action is null");
            return;
        }

        if (t == null) {
            setDefaultClickListener(getView(viewId, View.class));

            Logger2.error(TAG, "setOnClickListener t is null");
            return;
        }

        ViewUtils2.setOnClickListenerSafe(getView(viewId, View.class),
            createClickListener(action, t));
    }

    public <T> void setOnViewClickListener(View view, ResultCallback10<T> action, T t) {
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

    public void setTextValue(int viewId, String text) {
        ViewUtils2.setTextSequence(getView(viewId, TextView.class), text);
    }
}
