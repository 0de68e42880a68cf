/*
 * Shows device media in a paged grid, lets the user tick items up to a total file limit and a
 * separate video limit, and hands the chosen files to a shared result callback. onCreate restores
 * an earlier selection, first from the launching intent and then from saved state, before calling
 * the base onCreate. initData loads the album list, counts already selected items per album, then
 * loads the current album's first page. onPreload appends later pages; both loads end in
 * MediaListObserver and addPageItems. displayedItems feeds the adapter, while selectedItems and
 * the per-page counts in selectorModel record the choice, and toggleSelection keeps the two in
 * step.
 */
package com.huawei.phoneservice.feedback.media.impl.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hms.network.networkkit.api.BundleReader;
import com.huawei.hms.network.networkkit.api.GridSpacingDecoration;
import com.huawei.hms.network.networkkit.api.MediaAdapter;
import com.huawei.hms.network.networkkit.api.MediaException;
import com.huawei.hms.network.networkkit.api.MediaFile;
import com.huawei.hms.network.networkkit.api.MediaItem;
import com.huawei.hms.network.networkkit.api.MediaLoader;
import com.huawei.hms.network.networkkit.api.MediaPage;
import com.huawei.hms.network.networkkit.api.MediaResultCallback;
import com.huawei.hms.network.networkkit.api.ModelObserver;
import com.huawei.hms.network.networkkit.api.PageInfo;
import com.huawei.hms.network.networkkit.api.ScrollHandler;
import com.huawei.hms.network.networkkit.api.SelectedItemList;
import com.huawei.hms.network.networkkit.api.SelectorModel;
import com.huawei.hms.network.networkkit.api.SelectorModelImpl;
import com.huawei.hms.network.networkkit.api.VideoMedia;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqToastUtils;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.media.api.observe.BaseMediaObserver;
import com.huawei.phoneservice.feedback.media.impl.MediaFeatureHolder;
import com.huawei.phoneservice.feedback.media.impl.MediaSelectionManager;
import com.huawei.phoneservice.feedback.media.impl.adapter.MediaItemListener;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.ListSanitizer;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.PathMapper;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.ResultTransformer;
import com.huawei.phoneservice.feedback.media.impl.ui.compose.UriMapper;
import com.huawei.phoneservice.feedback.media.impl.utils.ClickUtils;
import com.huawei.phoneservice.feedback.media.impl.utils.MediaUtils;
import com.huawei.phoneservice.feedback.media.impl.wiget.LoadMoreRecyclerView;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaSelectorActivity extends BaseActivity implements View.OnClickListener,
        LoadMoreRecyclerView.OnPreloadListener, MediaItemListener.OnItemClickListener {

    protected LoadMoreRecyclerView recyclerView;

    private ImageView selectIcon; // 选中图标

    private TextView titleView; // title

    private ScrollHandler scrollHandler; // 滚动回调

    private MediaLoader mediaLoader; // 数据拉取

    private MediaAdapter adapter; // 适配器

    private SelectorModel selectorModel; // 相册页与选中数量

    /**
     * The adapter is built on this very list in setupRecyclerView, so it is only ever cleared or
     * appended in place and then followed by an adapter notification.
     */
    private final List<MediaItem> displayedItems = new ArrayList<>(); // 显示的数据

    /**
     * Held as a SelectedItemList so the casts below can read and restore the video count and check
     * the video limit alongside the plain item list.
     */
    private final ArrayList<MediaItem> selectedItems = new SelectedItemList(); // 用户选择的数据

    @Override
    protected int getLayoutResId() {
        return R.layout.feedback_sdk_selector_activity;
    }

    @Override
    protected void initViews() {
        // adapter is only created in setupRecyclerView, called from initPager, so initPager must
        // run before this method or this line fails on a null adapter.
        adapter.setOnItemClickListener(this);
        findViewById(R.id.ivw_back).setOnClickListener(this);
        selectIcon.setOnClickListener(this);
    }

    @Override
    protected void initPager() {
        recyclerView = findViewById(R.id.container);
        selectIcon = findViewById(R.id.ivw_select);
        titleView = findViewById(R.id.tvw_title);
        MediaUtils.applyTitleStyle(this, new int[]{R.id.ftw_title});
        // 默认禁用，至少有一个图片才能点击
        selectIcon.setEnabled(false);
        setupRecyclerView();
        titleView.setText(R.string.feedback_sdk_upload_attachment);
    }

    @Override
    protected void updateViewSize() {
        super.updateViewSize();
        // All existing decorations are removed before the new one is added; otherwise spacing from
        // the old column count would stack with the new one after a size change.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        final int columnCount = computeColumnCount();
        recyclerView.addItemDecoration(new GridSpacingDecoration(columnCount,
                MediaUtils.dpToPx(this, 1.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));
    }

    // 列表滚动到底部时加载更多数据
    @Override
    public void onPreload() {
        final MediaPage currentPage = selectorModel.getCurrentPage();
        // Paging is skipped for the album whose id is -2.
        if (currentPage.getAlbumId() == -2L) {
            return;
        }
        FaqLogger.e("model_medias", "MediaSelectorActivity : begin load more data");
        // The page is fetched and turned into items on an io thread, then appended on the main
        // thread; MediaListObserver reads the current page again when the result arrives.
        mediaLoader.loadPage(getApplication(), currentPage.getAlbumId(), currentPage.getInfo())
                .map(results -> buildItemsFromResult(currentPage, results))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaListObserver());
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.ll_check_host) {
            // 点击勾选区域切换选中状态
            toggleSelection(position);
        } else {
            // The fast-click guard only covers opening the preview; taps on the check area always
            // toggle.
            if (ClickUtils.isFastClick(view)) {
                return;
            }
            MediaPage currentAlbum = selectorModel.getCurrentPage();
            FaqLogger.e("model_medias", "MediaSelectorActivity" + selectorModel.getCurrentPage().getInfo().getPage());
            // The cast holds because displayedItems is created as an ArrayList.
            MediaExtendPreviewActivity.launchPreview(this, (ArrayList<MediaItem>) displayedItems, position, currentAlbum);
        }
    }

    @Override
    protected void initData() {
        // switchMap turns the album list into a load of the current album's first page, so only
        // that page's items reach MediaListObserver.
        mediaLoader.loadInitialPage(getApplication())
                .switchMap(this::onAlbumsLoaded)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaListObserver());
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.ivw_back) {
            MediaSelectionManager.getInstance().clearSelection();
            finish();
        } else if (v.getId() == R.id.ivw_select) {
            onSelectConfirm();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mediaLoader = MediaFeatureHolder.instance.mediaLoader;
        scrollHandler = MediaFeatureHolder.instance.scrollHandler;
        selectorModel = new SelectorModelImpl();
        try {
            // A bad extra type throws a ClassCastException here, which is caught and only logged,
            // leaving the selection empty.
            ArrayList<MediaItem> optionMediaSelect = (ArrayList<MediaItem>) new SafeIntent(getIntent()).getSerializableExtra("key_selector");
            if (optionMediaSelect == null) {
                optionMediaSelect = new ArrayList<>();
            }
            // An empty list keeps whatever selectedItems already holds instead of clearing it.
            if (!optionMediaSelect.isEmpty()) {
                selectedItems.clear();
                selectedItems.addAll(optionMediaSelect);
            }
        } catch (Exception e) {
            FaqLogger.e("model_medias", "get SelectorFiles fail");
        }

        // Saved state wins over the intent extra when it holds items; the video count is restored
        // either way and falls back to 0.
        if (savedInstanceState != null) {
            BundleReader bundleReader = new BundleReader(savedInstanceState);
            ArrayList<MediaItem> optionMediaSelect = (ArrayList<MediaItem>) bundleReader.getSerializable("key_selector");
            if (optionMediaSelect == null) {
                optionMediaSelect = new ArrayList<>();
            }
            if (!optionMediaSelect.isEmpty()) {
                selectedItems.clear();
                selectedItems.addAll(optionMediaSelect);
            }
            final int videoCount = bundleReader.getInt("video_num", 0);
            ((SelectedItemList) selectedItems).setVideoCount(videoCount);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the intent extra, and the video count alongside it, so
        // onCreate reads both back on recreation.
        outState.putSerializable("key_selector", selectedItems);
        outState.putInt("video_num", ((SelectedItemList) selectedItems).getVideoCount());
        FaqLogger.e("model_medias", "MediaSelectorActivity : onSaveInstanceState " + outState);
    }

    private class MediaListObserver extends BaseMediaObserver<List<MediaItem>> {
        @Override
        public void onError(MediaException e) {
            FaqLogger.e("model_medias", "MediaSelectException" + e.getMessage());
        }

        @Override
        public void onSuccess(List<MediaItem> items) {
            MediaPage selectedAlbumItem = selectorModel.getCurrentPage();
            // Items go to whichever page is current on delivery, not the page the request was made
            // for.
            addPageItems(selectedAlbumItem, items);
        }
    }

    // 相册列表加载完成后，统计各相册已选数量并加载当前相册的第一页
    private ObservableSource<List<MediaItem>> onAlbumsLoaded(List<MediaPage> pages) {
        // An empty album list becomes error 1003, which MediaListObserver.onError only logs, so
        // the grid stays empty.
        if (pages.size() == 0) {
            return Observable.error(new MediaException(1003));
        }
        selectorModel.setPages(pages);
        if (!selectedItems.isEmpty()) {
            // Counts are added on top of any existing per-page count; for example, three selected
            // items, two from album 5, raise album 5's count by 2.
            for (MediaPage page : selectorModel.getPages()) {
                for (MediaItem item : selectedItems) {
                    if (page.getAlbumId() == item.getAlbumId()) {
                        page.setSelectedCount(page.getSelectedCount() + 1);
                    }
                }
            }
            // This runs inside switchMap on the io thread, so title and list updates are posted to
            // the UI thread instead of touching views directly.
            postUpdateTitle();
        }
        postRefreshItems();
        final MediaPage currentPage = selectorModel.getCurrentPage();
        return mediaLoader.loadPage(getApplication(), currentPage.getAlbumId(), currentPage.getInfo())
                .map(files -> buildItemsFromFiles(currentPage, files));
    }

    // 取出选中项对应的媒体文件
    private static List extractMediaItemsSafely(ArrayList list) {
        List mediaList = new ArrayList<>();
        for (MediaItem item : (ArrayList<MediaItem>) list) {
            mediaList.add(item.getMedia());
        }
        return mediaList;
    }

    /**
     * Replaces the shown list with the page's cached items; if the page reports more data, the
     * next page is requested at once through onPreload.
     */
    private void showPage(MediaPage page) {
        displayedItems.clear();
        displayedItems.addAll(page.getItems());
        adapter.refreshAll();
        recyclerView.setEnabledLoadMore(page.getInfo().hasMore());
        if (page.getInfo().hasMore()) {
            onPreload();
        }

    }

    // 设置高亮状态，响应用户触摸
    private void toggleSelection(int position) {

        MediaItem item;
        try {
            // A position past the end of the list, for example after a refresh, is ignored rather
            // than thrown.
            item = displayedItems.get(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        if (item == null) {
            return; // 无效项目
        } else if (!item.isEnabled()) {
            return; // 禁用项目
        }
        // 首先，检查视频数量上限
        if (item.getMedia() instanceof VideoMedia && ((SelectedItemList) selectedItems).isVideoLimitReached() && !item.isSelected()) {
            FaqToastUtils.makeText(MediaSelectorActivity.this,
                    getString(R.string.feedback_sdk_upload_video_count_remind));
            return;
        }

        // 其次，检查文件数量上限
        final boolean isMaxLimit = selectorModel.getSelectedCount() >= SdkProblemManager.getMaxFileCount();
        if (isMaxLimit
                && !item.isSelected()) {
            return; // 超过最大文件数量
        }
        item.setSelected(!item.isSelected()); // 选择或取消选择状态
        final MediaPage currentPage = selectorModel.getCurrentPage();
        if (item.isSelected()) {
            selectedItems.add(item);
            currentPage.setSelectedCount(currentPage.getSelectedCount() + 1);
        } else {
            selectedItems.remove(item);
            currentPage.setSelectedCount(currentPage.getSelectedCount() - 1);
        }
        // 刷新当前被点击的view
        adapter.notifyItemChanged(position);
        // 刷新所有已选中的项
        for (int i = 0; i < selectedItems.size(); i++) {
            MediaItem pageItem = selectedItems.get(i);
            adapter.notifyItemChanged(pageItem.getPosition());
        }
        postUpdateTitle();
        // 按上限状态刷新各项的可选状态
        refreshSelectionState(isMaxLimit);
    }

    // 在后台更新各项的可选状态
    private void refreshSelectionState(boolean wasMaxLimit) {
        // With a limit of 9, selecting the 9th item gives wasMaxLimit false and isMaxLimit true,
        // so unselected items are disabled; deselecting from 9 to 8 gives wasMaxLimit true, so
        // every item is enabled again. Below the limit on both sides nothing is recomputed.
        final boolean isMaxLimit = selectorModel.getSelectedCount() >= SdkProblemManager.getMaxFileCount();
        if (isMaxLimit || wasMaxLimit) {
            // The enabled flags are rewritten on an io thread, and the whole grid is redrawn on
            // the main thread afterwards.
            Observable.just(selectorModel)
                    .map(model -> updateItemEnabled(wasMaxLimit, model))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelObserver<SelectorModel>() {
                        @Override
                        public void onSuccess(SelectorModel items) {
                            adapter.refreshAll();
                        }
                    });
        }
    }

    // enableAll 为 true 时全部可选，否则只有已选中的项可选
    private static SelectorModel updateItemEnabled(boolean enableAll, SelectorModel model) {
        // Walks every loaded page of every album, not only the displayed one, so switching pages
        // shows consistent enabled states.
        final List<MediaPage> pages = model.getPages();
        for (MediaPage page : pages) {
            final List<MediaItem> items = page.getItems();
            for (MediaItem item : items) {
                item.setEnabled(item.isSelected() || enableAll);
            }
        }
        return model;
    }

    private void addPageItems(MediaPage mediaPage, List<MediaItem> items) {
        final PageInfo selectorInfo = mediaPage.getInfo();
        final int itemCount = items.size();
        // A first page replaces both the shown list and the page cache; an empty first page
        // returns early, before load-more and markLoaded are updated.
        if (selectorInfo.isFirstPage()) {
            displayedItems.clear();
            mediaPage.getItems().clear();
            if (itemCount == 0) {
                return;
            }
            displayedItems.addAll(items);
            mediaPage.getItems().addAll(items);
            adapter.refreshAll();
        } else {
            final int beforeSize = displayedItems.size();
            displayedItems.addAll(items);
            mediaPage.getItems().addAll(items);
            // Appended items get an insert notification over the new range that starts at the old
            // size; for example, 20 existing items and 20 new ones notify positions 20 to 39.
            adapter.notifyItemRangeInserted(beforeSize, itemCount);
        }

        recyclerView.setEnabledLoadMore(selectorInfo.hasMore());
        // The page info is marked loaded only after its items are stored in both lists.
        selectorInfo.markLoaded();
    }

    // 将加载更多得到的文件转换为列表项
    private List<MediaItem> buildItemsFromResult(MediaPage page, List<MediaFile> results) {
        return buildItems(page, results);
    }

    // 将首次加载得到的文件转换为列表项
    private List<MediaItem> buildItemsFromFiles(MediaPage page, List<MediaFile> files) {
        return buildItems(page, files);
    }

    /**
     * Converts files to items, reusing selected objects and setting each item's grid position and
     * enabled flag.
     */
    private List<MediaItem> buildItems(MediaPage page, List<MediaFile> files) {
        final List<MediaItem> mediaItems = new ArrayList<>();
        final PageInfo pageInfo = page.getInfo();
        for (int i = 0; i < files.size(); i++) {
            // 从文件到项目制作项
            MediaItem mediaItem = MediaItem.fromFile(files.get(i));
            // 已选中的项复用原对象，保留选中状态
            if (selectedItems.contains(mediaItem)) {
                Iterator<MediaItem> selectedI = selectedItems.iterator();
                while (selectedI.hasNext()) {
                    MediaItem selectedItem = selectedI.next();
                    if (selectedItem.equals(mediaItem)) {
                        mediaItem = selectedItem;
                        break;
                    }
                }
            }
            // Position is the page's start offset plus the index; for page 2 with page size 20,
            // the file at i = 3 gets 20 + 3 = 23.
            final int index = (pageInfo.getPage() - 1) * pageInfo.getPageSize();
            mediaItem.setPosition(index + i);
            // An item stays enabled if it is selected or the selected count is still below the
            // maximum file count.
            mediaItem.setEnabled(mediaItem.isSelected() || selectorModel.getSelectedCount() < SdkProblemManager.getMaxFileCount());

            mediaItems.add(mediaItem);
        }
        return mediaItems;
    }

    /**
     * Both outcomes report to the callback, close the progress dialog, clear the shared selection
     * and finish the activity.
     */
    private class SelectedMediaObserver extends BaseMediaObserver<List<MediaFile>> {
        private final MediaResultCallback callback;

        SelectedMediaObserver(MediaResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(MediaException e) {
            callback.onError(e);
            dismissProgressDialog();
            MediaSelectionManager.getInstance().clearSelection();
            MediaSelectorActivity.this.finish();
        }

        @Override
        public void onSuccess(List<MediaFile> result) {
            callback.onResult(result);
            dismissProgressDialog();
            MediaSelectionManager.getInstance().clearSelection();
            MediaSelectorActivity.this.finish();
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }
    }

    // 确认选择，回调选中的媒体文件
    private void onSelectConfirm() {
        final MediaSelectionManager instance = MediaSelectionManager.getInstance();
        final MediaResultCallback callback = instance.getResultCallback();

        // With no callback registered the activity just finishes, without clearing the shared
        // selection.
        if (callback != null) {
            // The selected media pass through the result, path, URI and sanitizing steps on an io
            // thread, and the result is delivered on the main thread.
            final Observable upstream = Observable.just(selectedItems)
                    .map(items -> extractMediaItemsSafely(items))
                    .compose(new ResultTransformer<>())
                    .map(new PathMapper())
                    .map(new UriMapper())
                    .map(new ListSanitizer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            upstream.subscribe(new SelectedMediaObserver(callback));
        } else {
            FaqLogger.e("model_medias", "MediaSelectorActivity : SelectMediaResult is null");
            finish();
        }
    }

    // 在主线程刷新标题
    private void postUpdateTitle() {
        // runOnUiThread runs the update at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(this::updateSelectionUi);
    }

    // 计算本模块要使用的列数
    private int computeColumnCount() {
        // Starts from the column system's total count and clamps it. On a tablet, 4 or fewer
        // becomes 6, portrait with 8 or more becomes 6, and landscape with 12 or more becomes 10.
        // On a phone, anything under 4 becomes 4.
        HwColumnSystem hwColumnSystem = new HwColumnSystem(this);
        int columnWidthDp = hwColumnSystem.getTotalColumnCount();
        if (MediaUtils.isTabletLayout()) {
            if (columnWidthDp <= 4) {
                columnWidthDp = 6;
            }
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT && columnWidthDp >= 8) {
                columnWidthDp = 6;
            }
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && columnWidthDp >= 12) {
                columnWidthDp = 10;
            }
        } else {
            if (columnWidthDp < 4) {
                columnWidthDp = 4;
            }
        }
        return columnWidthDp;
    }

    private void postRefreshItems() {
        runOnUiThread(this::refreshPageIfLoaded);
    }

    private void setupRecyclerView() {
        int columnCount = computeColumnCount();
        // 设置间隔
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new GridSpacingDecoration(columnCount, MediaUtils.dpToPx(this, 1.0F), false));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));
        // 关闭改变动画，避免刷新项目时闪烁
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
        }
        // 设置触发预加载的底部行数
        recyclerView.setReachBottomRow(2);
        // 设置拉取
        recyclerView.setOnRecyclerViewPreloadListener(this);
        // 设置适配
        adapter = new MediaAdapter(displayedItems);
        recyclerView.setAdapter(adapter);
        // 设置滚动
        recyclerView.setOnRecyclerViewScrollStateListener(new LoadMoreRecyclerView.OnScrollStateListener() {
            @Override
            public void onScrollUp() {
                scrollHandler.onScrollUp(MediaSelectorActivity.this);
            }

            @Override
            public void onScrollDown() {
                scrollHandler.onScrollDown(MediaSelectorActivity.this);
            }
        });
        // Load-more starts enabled; addPageItems and showPage later set it from whether the page
        // has more data.
        recyclerView.setEnabledLoadMore(true);
    }

    // 设置标题
    private void updateSelectionUi() {

        // Both views are null-checked because this can run from a posted task before initPager has
        // bound them.
        if (null != selectIcon) {
            selectIcon.setEnabled(selectedItems.size() > 0);
        }
        if (null != titleView) {
            // The enabled state and title switch use the size of selectedItems, while the plural
            // count shown comes from selectorModel's selected count.
            titleView.setText(selectedItems.size() > 0
                    ? getResources().getQuantityString(R.plurals.feedback_sdk_already_select, selectorModel.getSelectedCount(), selectorModel.getSelectedCount())
                    : getString(R.string.feedback_sdk_upload_attachment));
        }
    }

    // 重新显示当前选中的页面
    private void refreshPageIfLoaded() {
        final MediaPage selectedAlbumItem = selectorModel.getCurrentPage();
        // Nothing is shown until the model reports loaded, so an early call leaves the grid
        // unchanged.
        if (selectorModel.isLoaded()) {
            showPage(selectedAlbumItem);
        }
    }
}
