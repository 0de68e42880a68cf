/*
 * Backs a list widget with a list of Material entries, with one DynamicSizePickCard layout per
 * position. addData appends to the list. replaceData empties the list at once and posts the new
 * list, which is set on a later turn of the calling thread's message loop. Each change calls
 * notifyDataSetChanged. getView inflates a card or reuses one, sets the shared image loader, jump
 * interceptor and jump callback on it, and binds the material with a bundle built from the page,
 * tab and card values passed to the constructor.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.huawei.aps.ui.view.DynamicSizePickCard;
import com.huawei.hiskytone.aps.ImageLoader;
import com.huawei.hiskytone.aps.JumpHandler;
import com.huawei.hiskytone.aps.VSimDefaultInterceptor;
import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicSizePickCardAdapter extends BaseAdapter {
    private static final String TAG = "DynamicSizePickCardAdapter";

    private final String currentFragment;
    private final String localActivity;
    private final ArrayList<Material> materials = new ArrayList<>();
    private final int tabIndex; // 标签页的下标
    private final String tabTitle; // 标签页的名称
    private final String cardId; // 卡片id

    public DynamicSizePickCardAdapter(String localActivity, String currentFragment, int tabIndex,
        String tabTitle, String cardId) {
        this.localActivity = localActivity;
        this.currentFragment = currentFragment;
        this.tabIndex = tabIndex;
        this.tabTitle = tabTitle;
        this.cardId = cardId;
        materials.clear();
    }

    /**
     * Only ItemIndex varies between items, and every other value comes from constructor fields.
     * For example, position 2 on tab 1 gives ItemIndex 2 and tabIndex 1, along with the same
     * title, card id and page names as every other item. currentFragment is written twice, under
     * currentFragment and under currentPageChild, and type is the same fixed code for every item.
     */
    private BundleRequest buildParams(int position) {
        BundleRequest params = new BundleRequest();
        params.putInt("ItemIndex", position);
        params.putInt("tabIndex", tabIndex);
        params.putString("tabTitle", tabTitle);
        params.putString("cardID", cardId);
        params.putString("currentFragment", currentFragment);
        params.putString("localActivity", localActivity);
        params.putInt("type", 30004);
        params.putString("currentPageChild", currentFragment);
        return params;
    }

    /**
     * The list is cleared again before the items are added, so only the latest posted data remains.
     */
    private void setData(List<Material> materials) {
        this.materials.clear();
        this.materials.addAll(materials);
        Logger2.debug(TAG, "setData is: " + this.materials.size() + " items");
        notifyDataSetChanged();
    }

    /**
     * 新增数据
     *
     * @param materials 要新增的数据
     */
    public void addData(List<Material> materials) {
        // Nothing is cleared first, so repeated calls accumulate items, and a null list throws
        // from addAll.
        this.materials.addAll(materials);
        Logger2.debug(TAG, "addData is: " + this.materials.size() + " items");
        notifyDataSetChanged();
    }

    public void replaceData(List<Material> materials) {
        // The empty list is shown first. The new list appears only when the posted task runs, so
        // getCount returns 0 in between. new Handler() binds to the calling thread's Looper, so
        // this has to be called on a thread that has one, normally the main thread.
        this.materials.clear();
        this.notifyDataSetChanged();
        new Handler().post(() -> DynamicSizePickCardAdapter.this.setData(materials));
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public Object getItem(int position) {
        return CollectionUtils.getListItemOrDefault(materials, position, null);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are added or the
        // list is replaced.
        return position;
    }

    /**
     * 获取view
     *
     * @param position 适配器的位置
     * @param convertView 指定位置的视图
     * @param parent 父视图
     * @return 卡片视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An out-of-range position throws here. A null element returns convertView, or a new
        // empty card view when there is none.
        Material materialData = materials.get(position);
        if (materialData == null) {
            Logger2.info(TAG, "materials is null");
            return convertView != null ? convertView
                : ViewUtils2.inflateView(R.layout.dynamicsize_pick_card_layout);
        }

        if (convertView == null) {
            convertView = ViewUtils2.inflateView(R.layout.dynamicsize_pick_card_layout);
        }

        DynamicSizePickCard dynamicSize = ViewUtils2.findViewOfType(convertView, R.id.container,
            DynamicSizePickCard.class);
        dynamicSize.setImageLoaderHandler(ImageLoader.getInstance())
            .setJumpInterceptor(VSimDefaultInterceptor.getInstance())
            .setJumpCallback(JumpHandler.getInstance());

        dynamicSize.bindData(materialData, buildParams(position), currentFragment);

        return convertView;
    }
}
