/*
 * Supplies the scenic-spot list for one province. onBind loads history records off the main
 * thread, then fills the item list on the main thread, with the visible and enabled flags marking
 * the loading state in between. The binder shows non-EntityRecord items as tab titles and
 * EntityRecord items as scenic names, and a tap on a name goes through onContentItemClick. That
 * handler checks ScenicSelectHelper first, then either returns the saved entity to the caller or
 * launches a new target, depending on the launch source.
 */
package com.huawei.hiskytone.ui.scenicselect.viewmodel;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.databinding.item.RecyclerItem;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.ItemListViewModel;
import com.huawei.hms.network.networkkit.api.ResultCodes9;
import com.huawei.hms.network.networkkit.api.KeyValueItem;
import com.huawei.hms.network.networkkit.api.DataRepository2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.HistoryRecord;
import com.huawei.hms.network.networkkit.api.EntityRecord;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hiskytone.scenicselect.ScenicSelectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已开通景点内容区域
 *
 */
@HiSkyToneFlavor(region = Region.CHINA)
@ViewModel(api = ItemListViewModel.class)
public class ScenicSelectContentViewModel extends ItemListViewModel {
    private static final String TAG = "ScenicSelectContentViewModelImpl";

    public ScenicSelectContentViewModel() {
        // Two row types share one binder. The selectors route non-EntityRecord items to the
        // tab-title layout and EntityRecord items to the scenic-name layout, and the name rows are
        // additionally bound to this view model.
        itemBinder = new RecyclerItemBinder<HistoryRecord>()
            .addItem(RecyclerItem.of(
                R.layout.scenic_select_content_tab_title_item_layout,
                HistoryRecord.class,
                ResultCodes9.CODE_48)
                .select(ScenicSelectContentViewModel::isTabTitleItem))
            .addItem(RecyclerItem.of(
                R.layout.scenic_select_content_scenic_name_item_layout,
                HistoryRecord.class,
                ResultCodes9.CODE_68)
                .bind(this, ResultCodes9.CODE_123)
                .select(ScenicSelectContentViewModel::isEntityRecord));

        itemClickAction = this::onContentItemClick;
    }

    /**
     * Any item that is not a EntityRecord is shown as a title, so the two selectors always cover
     * every item.
     */
    private static boolean isTabTitleItem(HistoryRecord item) {
        return !(item instanceof EntityRecord);
    }

    private static boolean isEntityRecord(HistoryRecord item) {
        return item instanceof EntityRecord;
    }

    /**
     * A true result from ScenicSelectHelper.checkScenic stops the click before any navigation.
     * Otherwise the launch source decides the outcome: FROM_SCENIC_AREA returns the saved entity
     * to the caller via back. Any other source, including none, launches a KeyValueItem target
     * keyed by the record's first info and carrying the source, and finishes this screen.
     */
    private void onContentItemClick(EntityRecord scenicItem) {
        if (new ScenicSelectHelper().checkScenic(this)) {
            Logger2.info(TAG, "onContentItemClickAction: interceptor");
            return;
        }
        KeyValueItem targetReceiver = launcher().getTargetReceiver(KeyValueItem.class);
        String source = targetReceiver != null ? targetReceiver.getValue() : null;
        if (scenicItem != null) {
            if ("FROM_SCENIC_AREA".equals(source)) {
                launcher().with(DataRepository2.get().saveEntity(scenicItem)).back();
            } else {
                launcher()
                    .target(new KeyValueItem().setKey(scenicItem.getFirstInfo()).setValue(source))
                    .autoFinish()
                    .launch();
            }
        }
    }

    /**
     * Runs on the GlobalExecutor; a province with an empty Chinese name yields null instead of
     * querying the repository.
     */
    private static List<HistoryRecord> loadContentItems(ProvinceTabItem province) throws Exception {
        String zhProvinceName = province.getZhProvinceName();
        if (StringUtils3.isEmpty(zhProvinceName)) {
            return null;
        }
        return DataRepository2.get().queryHistory(zhProvinceName);
    }

    @Override
    public void onBind(ProvinceTabItem province) {
        // Items that are already present mean this province was loaded earlier, so a rebind does
        // nothing. The first bind shows the loading state (visible on, enabled off) until the
        // callback reverses it.
        if (!getItems().isEmpty()) {
            Logger2.info(TAG, "setData is not empty, " + "setData province = " + province
                .getZhProvinceName());
            return;
        }
        visible.set(true);
        enabled.set(false);
        Logger2.info(TAG, "set loading start: " + province);
        AsyncTasks.callAsync(() -> loadContentItems(province), GlobalExecutor.getInstance())
            .addCallback(new MainThreadCallback<List<HistoryRecord>>() {
                @Override
                public void onResult2(AsyncTasks.TaskResult<List<HistoryRecord>> taskResult) {
                    // Runs on the main thread, with an empty list passed as the fallback to
                    // getResult2. Clearing before addAll keeps an earlier list from being
                    // duplicated.
                    List data = CallResults.getResult2(taskResult, new ArrayList<>());
                    Logger2.info(TAG, "set loading end:" + province + ",data size=" +
                        CollectionUtils.sizeOfCollection(data));
                    getItems().clear();
                    getItems().addAll(data);
                    visible.set(false);
                    enabled.set(true);
                }
            });
    }
}
