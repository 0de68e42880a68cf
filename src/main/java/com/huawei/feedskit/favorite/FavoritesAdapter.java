/*
 * Backs the favourites RecyclerView. It keeps a copy of the rows given to setFavorites, the mode
 * and the checked luids, and after each change it rebinds rows and calls updateMenu to sync the
 * activity's options menu. Clicks, long presses and handle touches come back through listeners
 * attached once per holder. In normal mode a click opens the article, and in edit mode it toggles
 * the check. deleteSelected passes the checked luids to FavoriteManager on TaskExecutor, while
 * swapItems changes only the in-memory order.
 */
package com.huawei.feedskit.favorite;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites list of {@link FavoritesActivity}: one {@link FavoriteRow} a favourite; in edit
 * mode rows show a check box and a drag handle, and the checked ones can be deleted.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.RowHolder> {
    /**
     * View type of an ordinary favourite row; folders get TYPE_FOLDER.
     */
    private static final int TYPE_FAVORITE = 1;

    /** Reads the article details stored with a favourite (its exposed fields). */
    private static final Gson DETAIL_GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /** Folders keep their place: the drag callback refuses them as drop targets. */
    private static final int TYPE_FOLDER = 2;

    public enum Mode {
        MODE_NORMAL,
        MODE_EDIT
    }

    public interface RowClickListener {
        void onRowClickListener(View view, int position);
    }

    public interface RowLongClickListener {
        void onRowLongClickListener(View view, int position);
    }

    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder holder);
    }

    private final FavoritesActivity activity;

    /**
     * The adapter's own copy, so later changes to the list passed to setFavorites do not affect
     * it.
     */
    private final List<NewsfeedFavorite> favorites = new ArrayList<>();

    /**
     * Checks are kept by luid rather than by position, so they survive swaps and reloads while the
     * row is still present.
     */
    private final Set<String> checkedLuids = new HashSet<>();

    private Mode mode = Mode.MODE_NORMAL;

    /**
     * While true, the edit entry stays hidden; setFavorites resets it.
     */
    private boolean loading;

    /**
     * In landscape, rows get side padding from feedskit_favorite_land_padding.
     */
    private boolean portrait = true;

    private OnStartDragListener onStartDragListener;

    public FavoritesAdapter(FavoritesActivity activity) {
        this.activity = activity;
    }

    public void setOnStartDragListener(OnStartDragListener listener) {
        onStartDragListener = listener;
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
        updateMenu();
    }

    public void setPortrait(boolean isPortrait) {
        if (portrait != isPortrait) {
            portrait = isPortrait;
            // All rows are rebound only when the orientation really changes, so their padding is
            // recomputed.
            notifyDataSetChanged();
        }
    }

    public void setFavorites(List<NewsfeedFavorite> items) {
        favorites.clear();
        favorites.addAll(items);
        Set<String> present = new HashSet<>();
        for (NewsfeedFavorite item : items) {
            present.add(item.getLuid());
        }
        // Checks of rows that are gone are dropped, so the delete entry and the all-checked test
        // count only present rows. An empty list also leaves edit mode.
        checkedLuids.retainAll(present);
        loading = false;
        if (favorites.isEmpty()) {
            mode = Mode.MODE_NORMAL;
        }
        notifyDataSetChanged();
        updateMenu();
    }

    public NewsfeedFavorite getItem(int position) {
        return position >= 0 && position < favorites.size() ? favorites.get(position) : null;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * @param checkedItem in edit mode, the favourite to check first (the row long-pressed), or null
     */
    public void switchMode(Mode newMode, NewsfeedFavorite checkedItem) {
        mode = newMode;
        // Every switch clears the checks, so edit mode starts with at most the long-pressed row
        // checked.
        checkedLuids.clear();
        if (newMode == Mode.MODE_EDIT && checkedItem != null) {
            checkedLuids.add(checkedItem.getLuid());
        }
        notifyDataSetChanged();
        updateMenu();
    }

    public void selectAll(boolean isSelected) {
        checkedLuids.clear();
        // Select all walks every row, folders included.
        if (isSelected) {
            for (NewsfeedFavorite item : favorites) {
                checkedLuids.add(item.getLuid());
            }
        }
        notifyDataSetChanged();
        updateMenu();
    }

    /** Deletes the checked favourites off the UI thread; the activity reloads when told of it. */
    public void deleteSelected() {
        // The luids are copied first because switchMode clears checkedLuids; with nothing checked,
        // the call only returns to normal mode.
        final List<String> luids = new ArrayList<>(checkedLuids);
        switchMode(Mode.MODE_NORMAL, null);
        if (!luids.isEmpty()) {
            TaskExecutor.getInstance().submit(() -> FavoriteManager.getInstance().deleteFavorites(luids));
        }
    }

    public void swapItems(int from, int to) {
        // Only the in-memory order changes, and both indices must lie inside the list or
        // Collections.swap throws.
        Collections.swap(favorites, from, to);
    }

    /** Shows the menu entries that fit the mode: edit in normal mode, delete and (un)select all in edit mode. */
    public void updateMenu() {
        Menu menu = activity.getOptionsMenu();
        // Before the options menu exists there is nothing to update.
        if (menu == null) {
            return;
        }
        boolean isEdit = mode == Mode.MODE_EDIT;
        // With three rows and three checked, select all hides and unselect all shows; an empty
        // list never counts as all checked.
        boolean isAllChecked = !favorites.isEmpty() && checkedLuids.size() == favorites.size();
        // Edit appears only in normal mode, after loading has ended and when there is at least one
        // row; delete stays disabled until a row is checked.
        setVisible(menu.findItem(R.id.favorites_edit), !isEdit && !loading && !favorites.isEmpty());
        setVisible(menu.findItem(R.id.favorites_delete), isEdit);
        menu.findItem(R.id.favorites_delete).setEnabled(!checkedLuids.isEmpty());
        setVisible(menu.findItem(R.id.select_all_favorites), isEdit && !isAllChecked);
        setVisible(menu.findItem(R.id.unselect_all_favorites), isEdit && isAllChecked);
    }

    private static void setVisible(MenuItem item, boolean isVisible) {
        if (item != null) {
            item.setVisible(isVisible);
        }
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows whose directory flag is IS_FOLDER get TYPE_FOLDER, and all others get
        // TYPE_FAVORITE.
        return favorites.get(position).getIsDirectory() == NewsfeedFavorite.IS_FOLDER ? TYPE_FOLDER : TYPE_FAVORITE;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FavoriteRow row = (FavoriteRow) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedskit_favorite_row, parent, false);
        RowHolder holder = new RowHolder(row);
        // Listeners are set once per holder and receive the position the row was last bound with.
        row.setRowClickListener(this::onRowClick);
        row.setRowLongClickListener(this::onRowLongClick);
        row.editImage.setOnTouchListener((view, event) -> {
            // A drag starts on the handle's first touch, only in edit mode and never for folders.
            // The view type is read at touch time because the holder may have been rebound since
            // creation.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onStartDragListener != null
                    && mode == Mode.MODE_EDIT && holder.getItemViewType() != TYPE_FOLDER) {
                onStartDragListener.onStartDrag(holder);
            }
            // Returning false leaves the touch to the handle's other handling.
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        NewsfeedFavorite item = favorites.get(position);
        FavoriteRow row = (FavoriteRow) holder.itemView;
        // The row keeps its bind position and reports it in its click callbacks, and onRowClick
        // resolves it through getItem, which gives null for an out-of-range position.
        row.setPosition(position);
        row.setBookmarkId(item, mode == Mode.MODE_EDIT, checkedLuids.contains(item.getLuid()));
        // Side padding is 0 in portrait and the landscape dimension otherwise, applied to both
        // start and end.
        int sidePadding = portrait ? 0 : row.getResources().getDimensionPixelSize(R.dimen.feedskit_favorite_land_padding);
        row.setPaddingRelative(sidePadding, row.getPaddingTop(), sidePadding, row.getPaddingBottom());
    }

    /**
     * In edit mode a click (on the row or its check box) toggles the row's check; otherwise a
     * favourite's click opens its article (with the details stored beside it).
     */
    private void onRowClick(View view, int position) {
        NewsfeedFavorite item = getItem(position);
        if (item != null && mode == Mode.MODE_NORMAL && item.getIsDirectory() != NewsfeedFavorite.IS_FOLDER
            && view.getContext() instanceof Activity) {
            // The stored extra is parsed with DETAIL_GSON. When that yields nothing, a
            // NewsFeedInfo built from the url alone is used, and the favourite's url always
            // replaces orgUrl.
            NewsFeedInfo info = GsonUtils.instance().fromJson(item.getExtra(), NewsFeedInfo.class, DETAIL_GSON);
            info = info == null ? new NewsFeedInfo(item.getUrl()) : info;
            info.setOrgUrl(item.getUrl());
            info.setIsFromFavorite(true);
            DefaultNewsFeedDetailActivity.startDefaultNewsFeedDetailActivity((Activity) view.getContext(), info);
            return;
        }
        // Folder rows in normal mode and clicks on an out-of-range position end here without
        // effect.
        if (item == null || mode != Mode.MODE_EDIT) {
            return;
        }
        // remove returns false for an unchecked row, which is then added, so each click flips the
        // check.
        if (!checkedLuids.remove(item.getLuid())) {
            checkedLuids.add(item.getLuid());
        }
        notifyItemChanged(position);
        updateMenu();
    }

    /** A long press in normal mode enters edit mode with that row checked. */
    private void onRowLongClick(View view, int position) {
        NewsfeedFavorite item = getItem(position);
        if (item != null && mode == Mode.MODE_NORMAL) {
            switchMode(Mode.MODE_EDIT, item);
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
