/*
 * Supplies the destination-selection tab content list. loadTabContent picks items from
 * CountryCityDestSelectService by tab code and publishes them into contentItems. The item binder
 * sends each item to one of three layouts through selectors, and the grid layout gives each layout
 * a column count based on screen width and font size. The decoration then spaces those layouts.
 * Tapping a city item appends a launcher response built from it and goes back.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.item.GridMultiSpanItemLayout;
import com.huawei.hicloud.databinding.item.Item;
import com.huawei.hicloud.databinding.item.ItemSelector;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.countrycity.datatransform.CountryCityDestSelectTransformer;
import com.huawei.hiskytone.service.countrycity.CountryCityDestSelectService;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.ui.destselect.DestSelectContentCityItem;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.skytone.ui.destselect.DestSelectTabItem;

import java.util.List;

public class DestSelectContentListViewModel extends BaseViewModelEx {
    private static final String TAG = "DestSelectContentListViewModel";

    /**
     * Replaced as a whole by loadTabContent; its content is exactly what the service returned for
     * the last loaded tab.
     */
    private final ListLiveData<DestSelectContentItem> contentItems = new ListLiveData<>();
    /**
     * The number passed per layout depends on the case: wide screen gives title 1, city 4, hot 4;
     * extra-large font gives 1, 2, 2; otherwise 1, 3, 2. The title is always 1 in every case.
     */
    private final GridMultiSpanItemLayout gridLayout = new GridMultiSpanItemLayout(
        new GridMultiSpanItemLayout.ItemSpanCreateAction() {
            @Override
            public void onItemSpanCreated(@NonNull GridMultiSpanItemLayout.ItemColumn itemColumn) {
                // 横
                if (ScreenUtils.isWideScreenBySize()) {
                    itemColumn.addColumn(R.layout.destselect_tabcontainter_title_item_activity_layout, 1)
                        .addColumn(R.layout.destselect_tabcontainter_city_item_activity_layout, 4)
                        .addColumn(R.layout.destselect_tabcontainter_hot_item_activity_layout, 4);
                    return;
                }
                // 竖
                boolean isFontSizeExtraLarge = DensityUtils.isFontSizeExtraLarge(ContextUtils.getApplicationContext());
                Logger.buildHeader(TAG, "onItemSpanCreated: isFontSizeExtraLarge=" + isFontSizeExtraLarge);
                if (isFontSizeExtraLarge) {
                    itemColumn.addColumn(R.layout.destselect_tabcontainter_title_item_activity_layout, 1)
                        .addColumn(R.layout.destselect_tabcontainter_city_item_activity_layout, 2)
                        .addColumn(R.layout.destselect_tabcontainter_hot_item_activity_layout, 2);
                } else {
                    itemColumn.addColumn(R.layout.destselect_tabcontainter_title_item_activity_layout, 1)
                        .addColumn(R.layout.destselect_tabcontainter_city_item_activity_layout, 3)
                        .addColumn(R.layout.destselect_tabcontainter_hot_item_activity_layout, 2);
                }
            }
        }
    );
    private final DestSelectContentListDecoration decoration = new DestSelectContentListDecoration();

    /**
     * The selectors split items without overlap. Any item that is not a city item goes to the
     * title layout. A city item goes to the city layout when isShowDivider is false and to the hot
     * layout when it is true.
     */
    private final RecyclerItemBinder<DestSelectContentItem> itemBinder
        = new RecyclerItemBinder<DestSelectContentItem>(gridLayout)
        .addItem(Item.ofPending(R.layout.destselect_tabcontainter_title_item_activity_layout)
            .bind(DestSelectContentItem.class, 162).with(this, 130)
            .select(new ItemSelector() {
                @Override
                public boolean canBind(Object item) {
                    DestSelectContentItem data = (DestSelectContentItem) item;
                    return !(data instanceof DestSelectContentCityItem);
                }
            }))
        .addItem(Item.ofPending(R.layout.destselect_tabcontainter_city_item_activity_layout)
            .bind(DestSelectContentItem.class, 162).with(this, 130)
            .select(new ItemSelector() {
                @Override
                public boolean canBind(Object item) {
                    // A null cast result means the item is not a city item, so this layout rejects
                    // it.
                    DestSelectContentCityItem cityItem = ClassCastUtils.cast(item, DestSelectContentCityItem.class);
                    if (cityItem == null) {
                        return false;
                    }
                    return !cityItem.isShowDivider();
                }
            }))
        .addItem(Item.ofPending(R.layout.destselect_tabcontainter_hot_item_activity_layout)
            .bind(DestSelectContentItem.class, 162).with(this, 130)
            .select(new ItemSelector() {
                @Override
                public boolean canBind(Object item) {
                    DestSelectContentCityItem cityItem = ClassCastUtils.cast(item, DestSelectContentCityItem.class);
                    if (cityItem == null) {
                        return false;
                    }
                    return cityItem.isShowDivider();
                }
            }));

    private final ClickAction<DestSelectContentCityItem> itemClickAction
        = new ClickActionWrapper<>(
        new ClickAction<DestSelectContentCityItem>() {
            @Override
            public void action(DestSelectContentCityItem cityItem) {
                // Converts the tapped city into a launcher response, appends it and navigates
                // back, returning the choice to the previous page.
                launcher().append(CountryCityDestSelectTransformer.toCityLauncherRsp(cityItem)).back();
            }
        }
    );

    public ListLiveData<DestSelectContentItem> getContentItems() {
        return contentItems;
    }

    public DestSelectContentListDecoration getDecoration() {
        return decoration;
    }

    public RecyclerItemBinder<DestSelectContentItem> getItemBinder() {
        return itemBinder;
    }

    public ClickAction<DestSelectContentCityItem> getItemClickAction() {
        return itemClickAction;
    }

    /**
     * 加载对应的Tab 内容
     *
     * @param tabItem 对应的Tab
     */
    public void loadTabContent(DestSelectTabItem tabItem) {
        String currentTabCode = tabItem.getNameCode();
        // A tab without a name code loads nothing, so contentItems keeps whatever list it held
        // before.
        if (StringUtils.isEmpty(currentTabCode)) {
            return;
        }
        List<DestSelectContentItem> items;
        // "tab_home" loads home-area items and "tab_recommend" loads hot-area items. Any other
        // code is passed as-is to getNoHomeAreaContentItems.
        switch (currentTabCode) {
            case "tab_home":
                items = Hive.INST.route(CountryCityDestSelectService.class).getHomeAreaContentItems();
                break;
            case "tab_recommend":
                items = Hive.INST.route(CountryCityDestSelectService.class).getHotAreaContentItems();
                break;
            default:
                items = Hive.INST.route(CountryCityDestSelectService.class).getNoHomeAreaContentItems(currentTabCode);
                break;
        }
        // Publishing replaces the list as a whole, so observers see only the new tab's items.
        contentItems.set(items);
    }
}
