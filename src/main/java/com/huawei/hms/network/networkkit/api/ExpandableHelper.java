/*
 * Keeps an expanded flag and an expanded-component id hint for a view that implements StateSwitch,
 * and round-trips both through a Bundle so they survive instance-state saving. When the flag
 * changes, or a restored state comes back expanded, a CoordinatorLayout parent is told that the
 * views depending on this one must be updated. Restoring expects a Bundle written by
 * onSaveInstanceState.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper {
    private boolean expanded = false;

    @IdRes
    private int expandedComponentId = 0;

    @NonNull
    private final View view;

    /**
     * The argument must also be a View; any other StateSwitch implementation fails here with
     * ClassCastException.
     */
    public ExpandableHelper(@NonNull StateSwitch stateSwitch) {
        this.view = (View) stateSwitch;
    }

    /**
     * Only a direct CoordinatorLayout parent is notified; under any other parent, or none, nothing
     * happens.
     */
    private void dispatchDependentViews() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    @IdRes
    public int getExpandedComponentId() {
        return this.expandedComponentId;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * The defaults leave a Bundle without these keys collapsed with id 0. A restored collapsed
     * state sends no notification. The keys must match those written in onSaveInstanceState.
     */
    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentId = bundle.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            dispatchDependentViews();
        }
    }

    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentId);
        return bundle;
    }

    /**
     * Returns whether the flag changed; setting the current value again returns false and skips
     * the notification.
     */
    public boolean setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return false;
        }
        this.expanded = expanded;
        dispatchDependentViews();
        return true;
    }

    /**
     * Only stores the id; unlike setExpanded it notifies nobody.
     */
    public void setExpandedComponentId(@IdRes int id) {
        this.expandedComponentId = id;
    }
}
