/*
 * Flattens an ordered map of groups and their children into one list for a vlayout
 * DelegateAdapter, with each group row followed by its child rows. setGroupData fills the map
 * through the subclass's collectGroups and expands the groups it names. Expanding moves a group's
 * pinned children into a separate map and leaves only the rest in the rendered list; collapsing
 * reloads the full list. getItemCount, getItemPair, getItemViewType and onBindViewHolder all walk
 * that same map in insertion order, and the expand listener hears each change.
 */
package com.huawei.skytone.widget.recyclerview.adapter;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.recyclerview.ViewHolderEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ExpandableGroupAdapter<T, U, V> extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<ViewHolderEx> {

    private static final String TAG = "ExpandGroupAdapter";

    /**
     * Rendered rows in insertion order; every position lookup walks this map, so its order is the
     * on-screen order.
     */
    private final Map<T, List<U>> groupChildren = new LinkedHashMap<>();

    /**
     * Holds the pinned children split off when a group expands; isExpanded tests only whether a
     * key is present, even if its list is empty.
     */
    private final Map<T, List<U>> expandedChildren = new HashMap<>();

    /**
     * Only read and written through enable, disable and isEnabled; starts false.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    private final LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

    private Drawable background;

    private ResultCallback10<Boolean> expandListener;

    private V groupData;

    /**
     * Feeds getStableId, where it is multiplied by 100 and used as the first pairing key.
     */
    private int groupOffset;

    private void notifyExpandChanged(boolean isExpand) {
        if (expandListener != null) {
            expandListener.call(isExpand);
        }
    }

    public void setExpandListener(ResultCallback10<Boolean> listener) {
        this.expandListener = listener;
    }

    public void setGroupOffset(int groupOffset) {
        this.groupOffset = groupOffset;
    }

    private void bindBackground(com.alibaba.android.vlayout.LayoutHelper layoutHelper, final Drawable drawable) {
        // Each call installs a fresh pair of listeners sharing this flag. onBind sets the drawable
        // only on the first bind, and onUnbind clears the flag so the next bind sets it again.
        final AtomicBoolean bound = new AtomicBoolean(false);
        com.alibaba.android.vlayout.layout.BaseLayoutHelper.LayoutViewBindListener onBind =
            new com.alibaba.android.vlayout.layout.BaseLayoutHelper.LayoutViewBindListener() {
            @Override
            public void onBind(View layoutView, com.alibaba.android.vlayout.layout.BaseLayoutHelper helper) {
                Logger2.debug(TAG, " onBind layoutView:" + layoutView);

                if (bound.compareAndSet(false, true)) {
                    ImageView bgView = ClassCastUtils.cast(layoutView, ImageView.class);
                    // This checks the cast result, so a non-ImageView layout view never reaches
                    // setImageDrawable.
                    if (bgView != null) {
                        Logger2.debug(TAG, " setBackground");
                        bgView.setImageDrawable(drawable);
                    } else {
                        Logger2.warn(TAG, "setBgDrawable fail, layoutView is null");
                    }
                }
            }
        };
        this.layoutHelper.setLayoutViewBindListener(onBind);

        com.alibaba.android.vlayout.layout.BaseLayoutHelper.LayoutViewUnBindListener onUnbind =
            new com.alibaba.android.vlayout.layout.BaseLayoutHelper.LayoutViewUnBindListener() {
            @Override
            public void onUnbind(View layoutView, com.alibaba.android.vlayout.layout.BaseLayoutHelper helper) {
                Logger2.debug(TAG, " onUnbind layoutView:" + layoutView);

                bound.set(false);
            }
        };
        this.layoutHelper.setLayoutViewUnBindListener(onUnbind);
    }

    /**
     * Returns false, with no state change, for a null group or when loadChildren yields nothing.
     * Otherwise children for which isChildPinned is true go to expandedChildren, and the rest, in
     * their loaded order, replace the group's rendered list.
     */
    private boolean expandGroup(T groupItem) {
        if (groupItem == null) {
            Logger2.warn(TAG, "doExpand fail, groupItem is null");
            return false;
        }

        List<U> children = loadChildren(groupItem);

        if (ArrayUtils.isEmpty(children)) {
            return false;
        }

        final List<U> pinnedChildren = new ArrayList<>();
        final List<U> leftChildren = new ArrayList<>();
        for (U u : children) {
            if (isChildPinned(groupItem, u)) {
                pinnedChildren.add(u);
            } else {
                leftChildren.add(u);
            }
        }

        expandedChildren.put(groupItem, pinnedChildren);
        groupChildren.put(groupItem, leftChildren);

        // Fires on every successful expand, including the ones triggered from setGroupData.
        notifyExpandChanged(true);
        return true;
    }

    /**
     * Cantor pairing, (k1+k2)(k1+k2+1)/2 + k2: for example, k1=100 and k2=3 give 103*104/2+3 =
     * 5359. The arithmetic is plain int, so large inputs wrap around.
     */
    private int cantorPair(int k1, int k2) {
        return (k1 + k2) * (k1 + k2 + 1) / 2 + k2;
    }

    /**
     * Returns the first list that contains the child by equals; groups with a null list are
     * skipped, and null means no group holds the child.
     */
    private List<U> findGroupContaining(U child, Map<T, List<U>> groupMap) {
        Iterator<Map.Entry<T, List<U>>> iterator = groupMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<T, List<U>> entry = iterator.next();

            List<U> list = entry.getValue();
            if (list == null) {
                continue;
            }

            if (list.contains(child)) {
                return list;
            }
        }

        return null;
    }

    // Maps a flat adapter position to either a group (first) or a child (second).
    private Pair<T, U> getItemPair(int position) {
        // pos counts rows visited, one for the group and then one per child. With A=[a1,a2] and
        // B=[], positions 0 to 3 are A, a1, a2, B; position 4 or beyond yields (null, null).
        int pos = 0;
        Iterator<Map.Entry<T, List<U>>> iterator = groupChildren.entrySet().iterator();
        while (iterator.hasNext()) {
            // The check runs before next() so the group row itself is matched before its children
            // are counted.
            if (pos == position) {
                return new Pair<>(iterator.next().getKey(), null);
            }
            pos++;
            Map.Entry<T, List<U>> entry = iterator.next();
            List<U> list = entry.getValue();
            // A group with a null list still takes its own row but adds no child rows.
            if (list == null) {
                continue;
            }
            for (U child : list) {
                if (pos == position) {
                    return new Pair<>(null, child);
                }
                pos++;
            }
        }

        return new Pair<>(null, null);
    }

    protected abstract void collectGroups(@NonNull V groups, @NonNull Map<T, List<U>> map,
        @NonNull List<T> expandList);

    protected abstract int getChildViewType(U child, int position);

    protected abstract int getGroupViewType(T group);

    protected abstract boolean isChildPinned(T group, U child);

    protected abstract boolean isGroupViewType(int viewType);

    protected abstract List<U> loadChildren(T group);

    protected abstract void onBindChild(ViewHolderEx holder, U child);

    protected abstract void onBindGroup(ViewHolderEx holder, T group);

    protected abstract ViewHolderEx onCreateGroupViewHolder(ViewGroup parent,
        int viewType);

    protected abstract ViewHolderEx onCreateChildViewHolder(ViewGroup parent,
        int viewType);

    public final boolean isExpanded(T group) {
        return expandedChildren.containsKey(group);
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    @Override
    public void onBindViewHolder(ViewHolderEx holder, int position) {
        Logger2.debug(TAG, "onBindViewHolder(), position" + position);
        Pair<T, U> pair = getItemPair(position);
        T groupItem = pair.first;
        Logger2.debug(TAG, "onBindViewHolder(), Group:" + groupItem + " Child:" + pair.second
            + " position:" + position);
        // Group rows take precedence; if the position matches nothing, neither bind method is
        // called.
        if (groupItem != null) {
            onBindGroup(holder, groupItem);
        } else {
            U child = pair.second;
            if (child != null) {
                onBindChild(holder, child);
            }
        }
    }

    @Override
    public ViewHolderEx onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger2.debug(TAG, "onCreateViewHolder(), viewType" + viewType);
        // Any view type the subclass claims as a group type goes to the group factory, even if a
        // child row produced it.
        if (isGroupViewType(viewType)) {
            return onCreateGroupViewHolder(parent, viewType);
        } else {
            return onCreateChildViewHolder(parent, viewType);
        }
    }

    public void disable() {
        enabled.set(false);
    }

    public void enable() {
        enabled.set(true);
    }

    @Override
    public int getItemCount() {
        Iterator<Map.Entry<T, List<U>>> iterator = groupChildren.entrySet().iterator();
        int totalSize = 0;
        while (iterator.hasNext()) {
            Map.Entry<T, List<U>> entry = iterator.next();
            if (entry == null) {
                continue;
            }
            // Each group counts as one row plus its children; for example, A=[a1,a2] and B=[] give
            // 1+2+1+0 = 4, matching the positions getItemPair walks.
            totalSize = totalSize + 1 + ArrayUtils.size(entry.getValue());
        }

        Logger2.debug(TAG, "getItemCount():" + totalSize);

        return totalSize;
    }

    @Override
    public int getItemViewType(int position) {
        Pair<T, U> pair = getItemPair(position);
        T groupItem = pair.first;
        Logger2.debug(TAG, "getItemViewType(), Group:" + groupItem + " Child:" + pair.second
            + " position:" + position);
        if (groupItem != null) {
            return getGroupViewType(groupItem);
        } else {
            U child = pair.second;
            if (child != null) {
                return getChildViewType(child, position);
            }
        }
        // Reached only when the position is outside the flattened rows, so the base class's type
        // is used.
        return super.getItemViewType(position);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // The background listeners are attached only if setBackground was called before vlayout
        // asks for the helper; the same helper instance is returned each time.
        if (background != null) {
            bindBackground(layoutHelper, background);
        }

        return layoutHelper;
    }

    public final void setBackground(Drawable bgDrawable) {
        this.background = bgDrawable;
    }

    /**
     * @param groupData group data
     * @throws IllegalDataException data is null or yields no groups
     */
    public void setGroupData(V groupData) throws IllegalDataException {
        if (groupData == null) {
            throw new IllegalDataException("Src GroupData is null");
        }

        // Groups and expandedChildren are both cleared, so old expanded entries do not survive a
        // new data set.
        groupChildren.clear();
        expandedChildren.clear();
        List<T> expandGroups = new ArrayList<>();

        // collectGroups fills groupChildren directly and lists the groups to expand initially.
        collectGroups(groupData, groupChildren, expandGroups);

        // If it adds nothing, the maps stay cleared and groupData keeps its previous value when
        // the exception is thrown.
        if (groupChildren.isEmpty()) {
            throw new IllegalDataException("Decs GroupMap is null");
        }

        this.groupData = groupData;

        // Each named group goes through expandGroup, so the expand listener may fire here, but no
        // adapter notify is issued.
        for (T group : expandGroups) {
            expandGroup(group);
        }
    }

    public final void expand(T groupItem) {
        // Nothing is redrawn when the group is null or has no children to load.
        if (!expandGroup(groupItem)) {
            return;
        }
        notifyDataSetChanged();
    }

    public final void collapse(T groupItem) {
        if (groupItem == null) {
            return;
        }

        // The full child list is reloaded rather than merged back from the pinned list. This also
        // runs for a group that was not expanded, and the listener hears false after the data
        // change notice.
        expandedChildren.remove(groupItem);
        groupChildren.put(groupItem, loadChildren(groupItem));
        notifyDataSetChanged();
        notifyExpandChanged(false);
    }

    public final void toggleGroup(T groupItem) {
        // true here means the group is currently expanded, so the toggle collapses it.
        boolean isCollapse = isExpanded(groupItem);
        Logger2.debug(TAG, "doExpandOrCollapse isCollapse:" + isCollapse);
        if (isCollapse) {
            collapse(groupItem);
        } else {
            expand(groupItem);
        }
    }

    public final List<U> findGroupOf(U child) {
        // Pinned lists are searched first, in HashMap order, then rendered lists in group order;
        // an empty pinned hit is ignored.
        List<U> result = findGroupContaining(child, expandedChildren);
        if (!ArrayUtils.isEmpty(result)) {
            return result;
        }

        return findGroupContaining(child, groupChildren);
    }

    public final List<U> getChildren(T group) {
        // An empty or missing pinned list falls through to the rendered list, which is null for an
        // unknown group.
        List<U> result = expandedChildren.get(group);
        if (!ArrayUtils.isEmpty(result)) {
            return result;
        }

        return groupChildren.get(group);
    }

    protected int getStableId(int position) {
        // For example, offset 0 and position 3 give 3*4/2+3 = 9, and offset 1 and position 3 give
        // 5359.
        return cantorPair(getGroupOffset() * 100, position);
    }

    public V getGroupData() {
        return groupData;
    }

    public int getGroupOffset() {
        return groupOffset;
    }
}
