/*
 * RecyclerView that shows an optional title above content views, which can be collapsed to one
 * default view or expanded to all of them. Callers set the content views, title, scrollability,
 * default state, default position and whether a default view shows, then call showContent to
 * install the layout manager and the single adapter. After that, expand, collapse and toggleExpand
 * give that adapter a new set of views and notify it. The expanded flag records the state shown
 * and turns repeated expand or collapse calls into no-ops.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.ability.log.Logger2;

@SuppressWarnings("RestrictTo")
public class EmuiExpandView extends RecyclerView {
    private static final String TAG = "EmuiExpandView";
    /**
     * Entries are copied from the caller's array, so later changes to that array don't reach this
     * one; the View objects themselves are shared.
     */
    private final SparseArrayCompat<View> contentViews = new SparseArrayCompat<>();
    private final Context context;
    private final EmuiExpandViewAdapter adapter;
    private boolean scrollable;
    private View titleView;
    private boolean defaultExpand;
    /**
     * Key in contentViews used for the collapsed view; if no entry has that key, the collapsed
     * list holds null, and the adapter logs and leaves that row empty.
     */
    private int defaultPosition = 0;
    private boolean showDefaultView = true;
    private boolean expanded;

    public EmuiExpandView(@NonNull Context context) {
        this(context, null);
    }

    public EmuiExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmuiExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.adapter = new EmuiExpandViewAdapter(context);
    }

    /**
     * Same as {@link #toggleExpand()}.
     */
    public void toggle() {
        toggleExpand();
    }

    public void toggleExpand() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Does not refresh the adapter; the new views appear at the next showContent, expand or
     * collapse.
     */
    public void setContentViews(SparseArrayCompat<View> views) {
        contentViews.clear();
        contentViews.putAll(views);
    }


    public void setTitleView(View titleViews) {
        this.titleView = titleViews;
    }

    /**
     * Hands the adapter a one-entry array with the default view at key 0, or an empty one when
     * showDefaultView is false, so that only the title remains.
     */
    public void collapse() {
        Logger2.debug(TAG, "collapse");
        if (contentViews.size() == 0) {
            Logger2.error(TAG, "No view to collapse");
            return;
        }

        if (!expanded) {
            Logger2.error(TAG, "Redy collapse");
            return;
        }
        expanded = false;
        // 只显示默认view
        SparseArrayCompat<View> views = new SparseArrayCompat<>();
        if (showDefaultView) {
            views.put(0, contentViews.get(defaultPosition));
        }

        adapter.setContentViews(views);
        adapter.notifyDataSetChanged();
    }

    public void expand() {
        Logger2.debug(TAG, "collapse");
        if (contentViews.size() == 0) {
            Logger2.error(TAG, "No view to expand");
            return;
        }
        if (expanded) {
            Logger2.error(TAG, "Redy expand");
            return;
        }
        expanded = true;
        adapter.setContentViews(contentViews);
        adapter.notifyDataSetChanged();
    }

    /**
     * Read only when showContent builds the layout manager, so a change takes effect after the
     * next showContent.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns early when no content views are set, and then no adapter is installed. Otherwise it
     * sets expanded to the default state, so that the first toggle matches what is shown.
     */
    public void showContent() {
        if (contentViews.size() == 0) {
            Logger2.error(TAG, "No view to display");
            return;
        }
        LinearLayoutManager layoutManager = new EmuiExpandLayoutManager(context, scrollable);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        adapter.setTitleView(titleView);
        Logger2.debug(TAG, "isDefaultExpand: " + defaultExpand + ";mDefaultPosition: " + defaultPosition);
        if (defaultExpand) {
            adapter.setContentViews(contentViews);
        } else {
            SparseArrayCompat<View> views = new SparseArrayCompat<>();
            if (showDefaultView) {
                views.put(0, contentViews.get(defaultPosition));
            }
            adapter.setContentViews(views);
        }
        expanded = defaultExpand;
        setAdapter(adapter);
    }

    /**
     * Same as {@link #showContent()}: shows the content in the state set by the setters.
     */
    public void applyExpandState() {
        showContent();
    }

    public void setDefaultExpandState(boolean defaultExpand) {
        this.defaultExpand = defaultExpand;
    }

    public void setDefaultViewPosition(int position) {
        this.defaultPosition = position;
    }

    public void setIsShowDefaultView(boolean showDefaultView) {
        this.showDefaultView = showDefaultView;
    }
}
