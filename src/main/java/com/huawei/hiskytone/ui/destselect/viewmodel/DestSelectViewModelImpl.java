/*
 * Drives the main picker screen: a tab column, a page for the selected tab, and a search result
 * list. The constructor wires the binders and click actions, then registers a language listener
 * and loads the tabs on a background executor. Tab clicks restyle the whole tab list so the
 * selected tab and its two neighbours get special text styles. Query text goes through one lazily
 * created QueueTask, which chooses between the initial tabs, a no-result state and the search
 * results. Cleanup hooks unregister the listener and stop the task when the view model is cleared,
 * and clear the repository data on destroy.
 */
package com.huawei.hiskytone.ui.destselect.viewmodel;

import android.graphics.Typeface;
import android.os.Bundle;

import com.huawei.hicloud.databinding.action.ClickItemAction;
import com.huawei.hicloud.databinding.action.ClickItemActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.databinding.item.PendingItem;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.destselect.DestSelectHelper;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.DestSelectViewModel;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CountryCityRepository;
import com.huawei.hms.network.networkkit.api.DestSelectSearchItem;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCodes9;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.QueueTask;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@Flavors({
        @HiSkyToneFlavor(region = Region.CHINA),
        @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
})
@ViewModel(api = DestSelectViewModel.class)
public class DestSelectViewModelImpl extends DestSelectViewModel {
    private static final String TAG = "DestSelectViewModel";

    // Created on the first query and set back to null when the view model is cleared. Until then
    // the getter returns null.
    private QueueTask<String> searchTask;

    public DestSelectViewModelImpl() {
        // tab点击事件监听
        destBinder.addItem(PendingItem.of(R.layout.destselect_tabtitle_item_activity_layout, DestSelectTabItem.class,
                        ResultCodes9.CODE_116))
                .onItemClick(new ClickItemActionWrapper<>(
                        new ClickItemAction<DestSelectTabItem>() {
                            @Override
                            public void action(int position, DestSelectTabItem item) {
                                // An unset page index unboxes to -1, so the first click always
                                // applies. Clicking the tab that is already selected changes
                                // nothing.
                                final int pos = BoxingUtils.unboxIntOrDefault(pageIndex.getValue(), -1);
                                if (position == pos) {
                                    return;
                                }
                                // The page index is updated before the tab list is rebuilt, so the
                                // visible page and the highlighted tab stay in step.
                                pageIndex.setValue(position);
                                // 刷新列表
                                destList.set(applyTabSelection(destList.get(), position));
                            }

                            @Override
                            public boolean isEnable(int position, DestSelectTabItem item) {
                                // The last entry is the placeholder appended in loadTabItems. With
                                // 4 tags the list holds 5 items, and position 4 cannot be clicked.
                                return item != null
                                        && position != CollectionUtils.sizeOfCollection(destList.get()) - 1;
                            }
                        }));

        // 页面
        pageBinder.addItem(
                PendingItem.of(R.layout.destselect_tabcontainter_activity_layout, DestSelectTabItem.class,
                        ResultCodes9.CODE_116));

        // 搜索结果
        searchBinder.addItem(PendingItem.of(R.layout.destselect_search_item_activity_layout,
                        DestSelectSearchItem.class, ResultCodes9.CODE_137))
                .onItemClick(new ClickItemActionWrapper<DestSelectSearchItem>(this::onSearchItemClick));

        // 搜索文字变化
        queryAction = this::onQueryTextChange;

        // Must run after the binders are set up, because it starts loading tabs into destList.
        registerListeners();
    }

    // Restyles the given items in place and returns them in a new list, so setting destList sees a
    // different list object. With 5 items and position 2: item 2 is selected, item 1 gets the "up"
    // colour, item 3 the "down" colour, and items 0 and 4 are unselected. At position 0 no item
    // gets the "up" colour.
    private List<DestSelectTabItem> applyTabSelection(List<DestSelectTabItem> tabItemList, int position) {
        List<DestSelectTabItem> subList = new ArrayList<>();
        for (int pos = 0; pos < tabItemList.size(); pos++) {
            DestSelectTabItem item = tabItemList.get(pos);
            if (pos == position) {
                // 选中
                item.setTxtBg(R.color.emui_color_theme);
                item.setTxtColor(R.drawable.destselect_tab_select);
                item.setTypeface(Typeface.create(ResourceUtils.getString(R.string.h_textFontFamilyMedium), Typeface.NORMAL));
            } else {
                // 反选
                item.setTxtBg(R.color.h_colorPrimary);
                item.setTxtColor(R.drawable.destselect_tab_unselect);
                item.setTypeface(Typeface.create(ResourceUtils.getString(R.string.h_textFontFamilyRegular), Typeface.NORMAL));
            }
            // These checks come after the selected/unselected branch, so the neighbours' text
            // colour overrides the unselected one while keeping the unselected background and
            // font.
            if (pos == position + 1) { // 点击项下方的项目
                item.setTxtColor(R.drawable.destselect_tab_select_down);
            }
            if (pos == position - 1) { // 点击项上方的项目
                item.setTxtColor(R.drawable.destselect_tab_select_up);
            }
            subList.add(item);
        }
        return subList;
    }

    // Same interception rule as the city click. Otherwise the country detail for the tapped result
    // is handed to the launcher and the screen goes back.
    private void onSearchItemClick(int pos, DestSelectSearchItem searchItem) {
        Logger2.debug(TAG, "searchItemClick pos =" + pos + " searchItem =" + searchItem);
        DestSelectHelper destSelectHelper = new DestSelectHelper();
        if (destSelectHelper.checkAndShow(this)) {
            Logger2.info(TAG, "interceptor");
            return;
        }
        launcher().with(CountryCityRepository.get().getCountryDetail(searchItem)).back();
    }

    //搜索文字变化
    private boolean onQueryTextChange(String newText) {
        Logger2.debug(TAG, "onQueryTextChange: newText =" + newText);
        // 更新数据 刷新data
        searchData(newText);
        // Returning true reports the text change as handled. The search itself runs asynchronously
        // on the queue task.
        return true;
    }

    /** 语言修改时刷新 */
    private void onLanguageChanged(int eventType, Bundle bundle) {
        Logger2.debug(TAG, "updateData(), handleEvent: language changed");
        // The tabs are reloaded so their names follow the new language, and the current page index
        // is kept if it is still in range.
        refreshTabs();
    }

    /** 清空语言改变事件监听 */
    private static void clearLanguageListener(EventDispatcher.EventListener languageListener) {
        Logger2.debug(TAG, "updateData(),  Clear");
        // Uses the same event type, 3, as the registration in registerListeners, so the same
        // listener is removed.
        EventDispatcher.getInstance().unregisterHandlers(languageListener, 3);
    }

    /** 清空数据 */
    private static void clearData() {
        Logger2.debug(TAG, "updateData(),  onDestroy");
        // Runs from the destroy hook and clears the repository's cached country and city data.
        CountryCityRepository.get().clearData();
    }

    /** 加载数据 */
    private void loadTabItems() {
        // Runs on a GlobalExecutor thread. An empty or null tag list leaves the current tabs
        // untouched and does not set destData.
        final List<DestSelectTabItem> tabItemList = CountryCityRepository.get().getAllTags();
        Logger2.debug(TAG, "tabItemList: " + tabItemList);
        if (CollectionUtils.isCollectionEmpty(tabItemList)) {
            Logger2.warn(TAG, "tabItemList is null ");
            return;
        }
        // 尾部加一个占位项
        tabItemList.add(new DestSelectTabItem());
        // The size includes the placeholder, so the range check below allows selecting it.
        final int size = CollectionUtils.sizeOfCollection(tabItemList);
        int selectedPos = BoxingUtils.unboxInt(pageIndex.getValue());
        Logger2.debug(TAG, "updateDataImpl: size = " + size + ",selectPos =" + selectedPos);
        // An index left over from a longer tab list is reset. For example, index 5 with a new size
        // of 5 falls back to 0.
        if (selectedPos >= size || selectedPos < 0) {
            // 越界时回到第一项
            selectedPos = 0;
        }
        // The styled tabs are published before destData is set, so the tab view has its list when
        // it switches to the initial content.
        destList.set(applyTabSelection(tabItemList, selectedPos));
        destData.setTrue();
    }

    /** 取消搜索任务 */
    private void cancelSearchTask() {
        Logger2.debug(TAG, "onCleared updateSearchDataTask terminate ");
        // Stops the queue task and drops the reference. A later query would then build a new task.
        searchTask.stop();
        searchTask = null;
    }

    /** 事件注册 */
    private void registerListeners() {
        // 注册语言切换监听
        EventDispatcher.EventListener languageListener = this::onLanguageChanged;
        // Registration and removal must use the same listener instance, so that instance is
        // captured here for the cleared hook.
        EventDispatcher.getInstance().registerHandlers(languageListener, 3);

        onCleared(() -> clearLanguageListener(languageListener));
        onDestroy(() -> clearData());
        // 调用刷新
        refreshTabs();
    }

    private void refreshTabs() {
        // Loading runs off the calling thread, both at construction and on language change.
        GlobalExecutor.getInstance().submit(this::loadTabItems);
    }

    /** 搜索文字 */
    private void searchData(String searchWords) {
        // The task is built only once. Later queries reuse it, so each word is handled in posting
        // order by process.
        if (null == searchTask) {// 构造搜索任务
            searchTask = new QueueTask<String>("updateSearchData") {
                @Override
                protected void process(long lTask, String words) {
                    Logger2.debug(TAG, "updateSearchData run , searchWords: " + words);
                    // An empty query returns to the initial tab content instead of searching.
                    if (StringUtils3.isEmpty(words)) { // 如果关键字为空，则显示初始化数据
                        destData.setTrue();
                        return;
                    }

                    final List<DestSelectSearchItem> searchItemList = CountryCityRepository.get()
                            .getCitiesByCountry(words);
                    Logger2.debug(TAG, "updateSearchData : searchItemList="
                            + CollectionUtils.sizeOfCollection(searchItemList));
                    // An empty result shows the no-data state, and searchList keeps its previous
                    // contents. Non-empty results turn off the divider on the last item only.
                    if (CollectionUtils.isCollectionEmpty(searchItemList)) { // 搜索结果为空
                        noSearchData.setTrue();
                    } else {
                        // 搜索结果
                        searchData.setTrue();

                        // 最后一条数据不展示分割线
                        DestSelectSearchItem lastItem = CollectionUtils.getListItemOrDefault(searchItemList,
                                CollectionUtils.sizeOfCollection(searchItemList) - 1, null);
                        if (null != lastItem) {
                            lastItem.setShowDivider(false);
                        }
                        searchList.set(searchItemList);
                    }
                }
            };
            // Registered only when a task is created, so the stop hook is added once per task
            // instance.
            onCleared(this::cancelSearchTask); // 退出时取消任务
        }
        // Each text change is queued, and every posted word is processed by the task in turn.
        searchTask.post(searchWords);
    }

    public com.huawei.skytone.framework.task.QueueTask<String> getSearchTask() {
        return searchTask;
    }
}
