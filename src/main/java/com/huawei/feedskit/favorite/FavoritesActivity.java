/*
 * Screen listing the saved favorites. onCreate builds the views, the adapter and the drag helper,
 * then loads the favorites on a background executor and shows them. On failure it shows an error
 * view, and tapping that view retries. It registers an observer so favorites added or deleted
 * elsewhere reload the whole list, and it unregisters in onDestroy. Menu items and the back key
 * switch the adapter between normal and edit mode. A drag reorders the adapter in place, then a
 * background task persists the move through FavoriteManager.
 */
package com.huawei.feedskit.favorite;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.feedlist.screen.ScreenConfigManager;
import com.huawei.feedskit.nightmode.NightModeUtils;
import com.huawei.feedskit.uibase.NoRepeatClickListener;
import com.huawei.feedskit.utils.NotchManager;
import com.huawei.feedskit.utils.OrientationUtil;
import com.huawei.feedskit.utils.StatusBarUtil;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hiskytone.widget.WrapContentLinearLayoutManager;

import huawei.support.v7.widget.HwRecyclerView;

import java.util.List;

public class FavoritesActivity extends BaseActivity {
    private static final String TAG = "FavoritesActivity";
    private ConstraintLayout rootLayout;
    private LinearLayout loadingView;
    private HwRecyclerView itemsList;
    private LinearLayout errorView;
    private FavoritesAdapter favoritesAdapter;
    private Menu optionsMenu;
    /**
     * Captured when a drag begins and read when it ends, so clearView and moveFavorite know which
     * item moved and where it started.
     */
    private NewsfeedFavorite movingFavorite;
    private int fromPosition;
    /**
     * Both callbacks simply reload the full list, not just the changed entries.
     */
    private FavoritesObserver observer = new FavoritesObserver() {
        @Override
        public void favoritesAdded() {
            initData();
        }

        @Override
        public void favoritesDeleted() {
            initData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an application context the activity finishes before any layout or observer is
        // set up.
        if (ContextUtils.getApplicationContext() == null) {
            FeedsLogger.info(TAG, "onCreate: finish because UiSDK not initialized");
            finish();
            return;
        }

        setContentView(R.layout.feedskit_favorites_activity);

        ActionBar actionBar = getActionBar();
        // Without an action bar, onCreate stops here, before the views, adapter, data load and
        // observer registration.
        if (actionBar == null) {
            FeedsLogger.e(TAG, "actionBar error");
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The order matters. initAdapter attaches to itemsList found by initView, and
        // updateStatusBar calls favoritesAdapter.setPortrait, so the adapter must exist first.
        initView();
        initAdapter();
        initNightMode();
        updateStatusBar();
        NotchManager.notchWithActionbar(this, rootLayout);
        initData();

        FavoritesObserverManager.getInstance().addObserver(observer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu == null) {
            FeedsLogger.e(TAG, "menu is null.");
            return false;
        }
        getMenuInflater().inflate(R.menu.feedskit_favorites_menu, menu);
        // Stored before updateMenu runs, so getOptionsMenu returns this menu from that point on.
        optionsMenu = menu;
        favoritesAdapter.updateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            FeedsLogger.e(TAG, "menu item error");
            return false;
        }
        int menuId = item.getItemId();
        if (menuId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (menuId == R.id.favorites_edit) {
            favoritesAdapter.switchMode(FavoritesAdapter.Mode.MODE_EDIT, null);
            return true;
        } else if (menuId == R.id.favorites_delete) {
            favoritesAdapter.deleteSelected();
            return true;
        } else if (menuId == R.id.select_all_favorites) {
            favoritesAdapter.selectAll(true);
            return true;
        } else if (menuId == R.id.unselect_all_favorites) {
            favoritesAdapter.selectAll(false);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only returns the list to normal mode and keeps the screen open.
        if (favoritesAdapter.getMode() == FavoritesAdapter.Mode.MODE_EDIT) {
            favoritesAdapter.switchMode(FavoritesAdapter.Mode.MODE_NORMAL, null);
        } else {
            // Night mode is cleared only on the path that actually leaves the screen.
            if (NightModeUtils.isNightMode(this)) {
                NightModeUtils.clearNightMode(this);
            }
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field makes a second onDestroy call skip the removal.
        if (observer != null) {
            FavoritesObserverManager.getInstance().removeObserver(observer);
            observer = null;
        }
    }

    private void initView() {
        FeedsLogger.info(TAG, "initView");

        rootLayout = findViewById(R.id.favorites_main);
        loadingView = findViewById(R.id.loading_view);
        itemsList = findViewById(R.id.favorites_items_list);
        errorView = findViewById(R.id.error_view);

        errorView.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                FeedsLogger.info(TAG, "retry initData");
                // Retries the same asynchronous load that onCreate started.
                initData();
            }
        });
    }

    private void initAdapter() {
        FeedsLogger.info(TAG, "initAdapter");

        favoritesAdapter = new FavoritesAdapter(this);

        ItemTouchHelper dragEventHelper = new ItemTouchHelper(new FavoriteDragCallback());
        dragEventHelper.attachToRecyclerView(itemsList);
        // Dragging starts only when the adapter calls startDrag, because FavoriteDragCallback
        // disables long-press dragging.
        favoritesAdapter.setOnStartDragListener(dragEventHelper::startDrag);

        itemsList.setAdapter(favoritesAdapter);
        itemsList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The list stays in its loading state until setFavorites delivers data.
        favoritesAdapter.setLoading(true);
    }

    private void initData() {
        FeedsLogger.info(TAG, "initData");
        // The database read runs on TaskExecutor, and onFavoritesLoaded receives the outcome.
        Promise.supplyAsync(FavoritesActivity::loadFavorites, TaskExecutor.getInstance())
                .thenAcceptAsync(this::onFavoritesLoaded);
    }

    private static List<NewsfeedFavorite> loadFavorites() throws Exception {
        return FavoriteManager.getInstance().getAllFavoriteItems();
    }

    private void onFavoritesLoaded(Promise.Result<List<NewsfeedFavorite>> result) {
        // A null Promise result or a null list counts as a failure. An empty list is shown
        // normally.
        if (result == null || result.getResult() == null) {
            FeedsLogger.e(TAG, "find getAllFavoriteItems error");
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            return;
        }

        // Posted to the UI thread because setFavorites changes the adapter, and views must be
        // touched there.
        ThreadUtils.runOnUiThread(() -> showFavorites(result));
    }

    private void showFavorites(Promise.Result<List<NewsfeedFavorite>> result) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        favoritesAdapter.setFavorites(result.getResult());
    }

    private void initNightMode() {
        FeedsLogger.info(TAG, "initNightMode");
        if (NightModeUtils.isNightMode(this)) {
            NightModeUtils.setNightTheme(this);
            NightModeUtils.applyNightMode(this);
        }
    }

    public Menu getOptionsMenu() {
        return optionsMenu;
    }

    private void updateStatusBar() {
        ScreenConfigManager.getInstance().updateConfig(this);
        if (NotchManager.shouldShowStatusBar(this)) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }

        // The portrait flag comes from OrientationUtil and takes multi-window mode into account.
        favoritesAdapter.setPortrait(OrientationUtil.isPortraitWithMultiWindow(this));
        NotchManager.notchAdaptedonConfigurationChanged(this, rootLayout);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The status bar, the notch layout and the adapter's orientation are all reapplied when
        // the configuration changes.
        updateStatusBar();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        updateStatusBar();
    }

    /**
     * Allows vertical dragging only, with no swiping and no long-press start. It reorders the
     * adapter during the drag and saves the result when the row is dropped.
     */
    public class FavoriteDragCallback extends ItemTouchHelper.Callback {
        private int dragStart;
        private int dragEnd;

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            int holderType = target.getItemViewType();
            // items of view type 2 cannot be a drop target
            if (holderType == 2) {
                return false;
            }

            // Repeated neighbour swaps move one item and shift the rest. For example, from 1 to 4
            // the swaps are (1,2), (2,3), (3,4): item 1 ends at 4 and items 2 to 4 move up one
            // place. The else branch does the mirror image for upward drags.
            dragStart = viewHolder.getAdapterPosition();
            dragEnd = target.getAdapterPosition();
            if (dragStart < dragEnd) {
                for (int i = dragStart; i < dragEnd; i++) {
                    favoritesAdapter.swapItems(i, i + 1);
                }
            } else {
                for (int i = dragStart; i > dragEnd; i--) {
                    favoritesAdapter.swapItems(i, i - 1);
                }
            }
            // A single move notification animates the row, even though several swaps happened
            // underneath.
            favoritesAdapter.notifyItemMoved(dragStart, dragEnd);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder == null) {
                FeedsLogger.e(TAG, "onSelectedChanged: viewHolder invalid");
                return;
            }

            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // Lifts the dragged row visually. clearView resets the elevation to 0 when the
                // drag ends.
                ViewCompat.setTranslationZ(viewHolder.itemView, 15f);
            }

            // Records the start position and the item so the drop can be compared and persisted.
            // The null check above skips calls that come with no holder.
            fromPosition = viewHolder.getAdapterPosition();
            FeedsLogger.info(TAG, "onSelectedChanged: fromPosition: " +  fromPosition);
            movingFavorite = favoritesAdapter.getItem(fromPosition);
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            ViewCompat.setTranslationZ(viewHolder.itemView, 0f);

            int toPosition = viewHolder.getAdapterPosition();
            FeedsLogger.info(TAG, "clearView: toPosition: " + toPosition);
            // Dropping a row back at its start position leaves storage untouched.
            if (fromPosition == toPosition) {
                FeedsLogger.info(TAG, "clearView: invalid move");
                return;
            }

            if (movingFavorite == null) {
                FeedsLogger.e(TAG, "clearView: invalid item");
                return;
            }

            // After the drop the whole list is rebound, so every row refreshes its state.
            favoritesAdapter.notifyDataSetChanged();
            // The save runs off the UI thread. moveFavorite reads movingFavorite and fromPosition
            // when the task executes, not when it is submitted.
            TaskExecutor.getInstance().submit(() -> moveFavorite(toPosition));
        }

        private void moveFavorite(int toPosition) {
            // The last argument tells FavoriteManager the direction. A move from 1 to 4 passes
            // true (downward), and a move from 4 to 1 passes false.
            FavoriteManager.getInstance().moveFavorite(movingFavorite.getLuid(), toPosition, toPosition > fromPosition);
        }
    }
}
