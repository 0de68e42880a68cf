/*
 * Drives the province tabs, the per-province content pages and the search results of the
 * scenic-spot selection screen. On create, provinces are loaded on the GlobalExecutor, a blank
 * footer is appended, and applyTabStyles marks the selected tab in scenicList; tapping another tab
 * updates selectedIndex and restyles the tabs. Each change to the query text is posted to a lazily
 * built QueueTask, whose processing switches among showScenicData, showNoSearchData and
 * showSearchData and fills regionList. Clicking a search result either returns the entity to the
 * caller or launches a new target, depending on the launch source read at construction.
 */
package com.huawei.hiskytone.ui.scenicselect.viewmodel;

import android.graphics.Typeface;

import com.huawei.hicloud.databinding.action.ClickItemAction;
import com.huawei.hicloud.databinding.action.ClickItemActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.databinding.item.PendingItem;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.ScenicSelectViewModel;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.DataRepository2;
import com.huawei.hms.network.networkkit.api.DisplaySettings;
import com.huawei.hms.network.networkkit.api.KeyValueItem;
import com.huawei.hms.network.networkkit.api.ResultCodes9;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.QueueTask;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hiskytone.scenicselect.ScenicSelectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点归属的省份的以及景点的视图模型
 *
 */
@HiSkyToneFlavor(region = Region.CHINA)
@ViewModel(api = ScenicSelectViewModel.class)
public class ScenicSelectViewModelImpl extends ScenicSelectViewModel {
    private static final String TAG = "ScenicSelectViewModelImpl";
    /**
     * Created on the first query and stopped and nulled when the view model is cleared; it stays
     * null until the user types.
     */
    private QueueTask<String> updateSearchTask;

    /**
     * 构造方法
     */
    public ScenicSelectViewModelImpl() {
        // Province tabs: tapping a tab records its index in selectedIndex and restyles the whole
        // list so the new tab is highlighted.
        scenicItemBinder
            .addItem(PendingItem.of(
                R.layout.scenic_select_province_tab_item_layout,
                ProvinceTabItem.class,
                ResultCodes9.CODE_66))
            .onItemClick(new ClickItemAction<ProvinceTabItem>() {
                @Override
                public void action(int position, ProvinceTabItem tabItem) {
                    // A missing selectedIndex unboxes to -1, which matches no position, so the
                    // first tap always proceeds.
                    if (position == BoxingUtils
                        .unboxIntOrDefault(selectedIndex.getValue(), -1)) {
                        // 避免用户重复点击某一个Tab，就可以跳转过去
                        return;
                    }

                    selectedIndex.setValue(position);
                    Logger2.debug(TAG, " tab select:" + tabItem);
                    // 切换图标
                    scenicList.set(applyTabStyles(scenicList.get(), position));
                }

                @Override
                public boolean isEnable(int position, ProvinceTabItem tabItem) {
                    // The last tab is the blank footer appended in loadTabItems. With 5 entries,
                    // position 4 is disabled and positions 0 to 3 stay clickable.
                    if (tabItem == null) {
                        return false;
                    }
                    // 景点List需要去掉最后一个省份列表-所以要减一
                    return position != CollectionUtils.sizeOfCollection(scenicList.get()) - 1;
                }
            });

        scenicPageBinder.addItem(
            PendingItem.of(
                R.layout.scenic_select_content_layout,
                ProvinceTabItem.class,
                ResultCodes9.CODE_116));

        // The launch source is read once here and captured by the search-click lambda, so every
        // later search click uses the value from construction time.
        KeyValueItem targetReceiver = launcher().getTargetReceiver(KeyValueItem.class);
        final String source = targetReceiver != null ? targetReceiver.getValue() : null;

        regionItemBinder
            .addItem(PendingItem.of(
                R.layout.scenic_select_search_item_layout,
                DisplaySettings.class,
                ResultCodes9.CODE_69))
            .onItemClick(new ClickItemActionWrapper<DisplaySettings>(
                (pos, searchItem) -> onSearchItemClick(source, pos, searchItem)));

        queryTextAction = this::onQueryTextChange;

        // Tab loading is registered for onCreate and then runs on the GlobalExecutor rather than
        // on the calling thread.
        onCreate(this::loadTabItemsAsync);
    }

    /**
     * Builds a new list over the same item objects and restyles every one of them. The selected
     * index gets the theme colour, the selected background and the medium font; the rest get the
     * primary colour, the unselected background and the regular font. Neighbours then get their
     * own backgrounds: for position 2, item 1 takes select_up, item 3 takes select_down, and items
     * 0 and 4 stay unselected. For position 0, no item has index -1, so only item 1 changes.
     */
    private List<ProvinceTabItem> applyTabStyles(List<ProvinceTabItem> list, int position) {
        List<ProvinceTabItem> targetList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ProvinceTabItem tabItem = list.get(i);
            if (i == position) {
                tabItem.withTxtColor(R.color.emui_color_theme);
                tabItem.withTxtBg(R.drawable.scenicselect_tab_select);
                tabItem.withTypeface(Typeface
                    .create(ResourceUtils.getString(R.string.h_textFontFamilyMedium),
                        Typeface.NORMAL));
            } else {
                tabItem.withTxtColor(R.color.h_colorPrimary);
                tabItem.withTxtBg(R.drawable.scenicselect_tab_unselect);
                tabItem.withTypeface(Typeface
                    .create(ResourceUtils.getString(R.string.h_textFontFamilyRegular),
                        Typeface.NORMAL));
            }
            if (i == position + 1) {
                tabItem.withTxtBg(R.drawable.scenicselect_tab_select_down);
            }
            if (i == position - 1) {
                tabItem.withTxtBg(R.drawable.scenicselect_tab_select_up);
            }
            targetList.add(tabItem);

        }
        return targetList;
    }

    /**
     * Mirrors the content click: a true checkScenic result blocks it, FROM_SCENIC_AREA returns the
     * updated entity via back, and any other source launches a KeyValueItem target keyed by the
     * item's URL and finishes this screen.
     */
    private void onSearchItemClick(String source, int pos2, DisplaySettings searchItem) {
        Logger2.debug(TAG, "searchItemClick pos =" + pos2 + " searchItem =" + searchItem);
        if (new ScenicSelectHelper().checkScenic(this)) {
            Logger2.info(TAG, "interceptor");
            return;
        }
        if (searchItem != null) {
            if ("FROM_SCENIC_AREA".equals(source)) {
                launcher().with(DataRepository2.get().updateEntity(searchItem)).back();
            } else {
                launcher()
                    .target(new KeyValueItem().setKey(searchItem.getUrl()).setValue(source))
                    .autoFinish()
                    .launch();
            }
        }
    }

    /**
     * Every text change is forwarded to the search queue; returning true reports the change as
     * handled.
     */
    private boolean onQueryTextChange(String newText) {
        Logger2.debug(TAG, "onQueryTextChange: newText =" + newText);
        submitSearch(newText);
        return true;
    }

    /**
     * Runs on a worker thread; an empty repository result leaves scenicList unset and
     * showScenicData untouched.
     */
    private void loadTabItems() {
        List<ProvinceTabItem> tabItems = DataRepository2.get().listAll();
        Logger2.debug(TAG, "tabItemList size: " + tabItems.size());
        if (CollectionUtils.isCollectionEmpty(tabItems)) {
            Logger2.warn(TAG, "tabItemList is null ");
            return;
        }
        // This blank footer is why isEnable subtracts one from the size.
        ProvinceTabItem footerItem = new ProvinceTabItem();
        tabItems.add(footerItem);

        int size = CollectionUtils.sizeOfCollection(tabItems);
        int selectPos = BoxingUtils.unboxInt(selectedIndex.getValue());
        Logger2.debug(TAG, "updateDataImpl: size = " + size + ",selectPos =" + selectPos);
        // An index outside the list falls back to the first tab: with 4 provinces plus the footer
        // the size is 5, so a stored index of 7 becomes 0.
        if (selectPos >= size || selectPos < 0) {
            selectPos = 0;
        }
        scenicList.set(applyTabStyles(tabItems, selectPos));
        showScenicData.setTrue();
    }

    private void cancelSearchTask() {
        Logger2.debug(TAG, "onCleared updateSearchDataTask terminate ");
        // Nulling the field lets a later submitSearch build a fresh task.
        updateSearchTask.stop();
        updateSearchTask = null;
    }

    private void loadTabItemsAsync() {
        GlobalExecutor.getInstance().submit(this::loadTabItems);
    }

    private void submitSearch(String searchWords) {
        // The cancel hook is registered together with each newly built task, so every task created
        // here is stopped on clear.
        if (updateSearchTask == null) {
            updateSearchTask = new QueueTask<String>("updateSearchData") {
                @Override
                protected void process(long key, String value) {
                    Logger2.debug(TAG, "updateSearchData run , searchWords: " + value);
                    // An empty query restores the province view instead of searching.
                    if (StringUtils3.isEmpty(value)) {
                        // 如果editText为空
                        showScenicData.setTrue();
                        return;
                    }
                    // 通过searchWords拿到覆盖景点的结果
                    List<DisplaySettings> searchItemList = DataRepository2.get().findEntitiesByName(value);
                    Logger2.debug(TAG,"updateSearchData : searchItemList=" + CollectionUtils
                        .sizeOfCollection(searchItemList));
                    if (CollectionUtils.isCollectionEmpty(searchItemList)) {
                        // 如果没有找到，则显示无搜索结果的状态
                        showNoSearchData.setTrue();
                    } else {
                        // recycleView显示数据模式
                        showSearchData.setTrue();
                        // The last result, for example index 2 of 3, is set invisible before the
                        // list is published.
                        DisplaySettings searchItem = CollectionUtils.getListItemOrDefault(searchItemList,
                            CollectionUtils.sizeOfCollection(searchItemList) - 1, null);

                        if (searchItem != null) {
                            searchItem.setVisible(false);
                        }

                        regionList.set(searchItemList);
                    }
                }
            };
            onCleared(this::cancelSearchTask);
        }
        // Every query, including an empty one, is queued, and process handles it on the task.
        updateSearchTask.post(searchWords);
    }

    /**
     * getUpdateSearchTask
     *
     * @return data
     */
    public QueueTask<String> getUpdateSearchTask() {
        // Returns null until the first query, and again after the view model has been cleared.
        return updateSearchTask;
    }
}
