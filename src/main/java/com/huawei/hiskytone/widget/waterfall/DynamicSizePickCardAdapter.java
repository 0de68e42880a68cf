/*
 * Feeds a list of Material items into cells that each host a DynamicSizePickCard. setData replaces
 * the backing list and addData appends to it, and each then notifies the view so that getCount and
 * getView are called again. For every position, getView reuses or inflates the cell layout and
 * wires the card with shared image-loader, interceptor and jump-helper instances. It then passes
 * the item together with a bundle that holds its index and the tab, card and fragment values fixed
 * at construction.
 */
package com.huawei.hiskytone.widget.waterfall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.aps.ui.view.DynamicSizePickCard;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.aps.VSimDefaultImageLoaderHandler;
import com.huawei.hiskytone.ui.aps.VSimDefaultInterceptor;
import com.huawei.hiskytone.ui.aps.VSimDefaultJumpHelper;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态海报位 adapter
 *
 */
public class DynamicSizePickCardAdapter extends BaseAdapter {
    private String currentFragment;
    private int tabIndex;
    private String tabTitle;
    private String cardId;

    /**
     * Owned by the adapter: setData and addData copy the callers' elements in, so later changes to
     * the callers' lists do not show until the next call.
     */
    private ArrayList<Material> materials = new ArrayList<>();

    public DynamicSizePickCardAdapter(String currentFragment, int tabIndex,
        String tabTitle, String cardId) {
        this.currentFragment = currentFragment;
        this.tabIndex = tabIndex;
        this.tabTitle = tabTitle;
        this.cardId = cardId;
        materials.clear();
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public Object getItem(int i) {
        // Passes null as the fallback value to ArrayUtils.get.
        return ArrayUtils.get(materials, i, null);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Material material = materials.get(position);
        // A null entry still gets a cell, reused or freshly inflated, so the list keeps one row
        // per item while that row stays unbound.
        if (material == null) {
            Logger.debug("DynamicSizePickCardAdapter", (Object) "materials is null");
            return convertView != null ? convertView
                : ViewUtils.inflateViewById(R.layout.dynamicsize_pick_card_layout);
        }
        if (convertView == null) {
            convertView = ViewUtils.inflateViewById(R.layout.dynamicsize_pick_card_layout);
        }
        DynamicSizePickCard cardView = ViewUtils.findViewOfType(convertView,
            R.id.container, DynamicSizePickCard.class);
        // Handlers are set on every bind, whether the cell was just inflated or recycled from
        // another position.
        cardView.setImageLoaderHandler(VSimDefaultImageLoaderHandler.getInstance())
            .setInterceptor(VSimDefaultInterceptor.getInstance())
            .setJumpHelper(VSimDefaultJumpHelper.getInstance());
        SafeBundle itemBundle = createItemBundle(position);
        cardView.setData(material, itemBundle);
        // The card's top margin is set from the row position.
        cardView.setMarginTop(position);
        return convertView;
    }

    public void setData(List<Material> itemList) {
        materials.clear();
        materials.addAll(itemList);
        Logger.buildHeader("DynamicSizePickCardAdapter", "setData is: " + materials.size() + " items");
        notifyDataSetChanged();
    }

    public void addData(List<Material> itemList) {
        // Appends to the current items, and the log shows the new total: 10 existing items plus 5
        // added logs 15.
        materials.addAll(itemList);
        Logger.buildHeader("DynamicSizePickCardAdapter", "addData is: " + materials.size() + " items");
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh bundle for each bind. ItemIndex is the row position, for example 3 for the
     * fourth cell. tabIndex, tabTitle, cardID and currentFragment repeat the constructor values
     * for every row, and type is always 30004.
     */
    private SafeBundle createItemBundle(int listItemDataIndex) {
        SafeBundle safeBundle = new SafeBundle();
        safeBundle.putInt("ItemIndex", listItemDataIndex);
        safeBundle.putInt("tabIndex", tabIndex);
        safeBundle.putString("tabTitle", tabTitle);
        safeBundle.putString("cardID", cardId);
        safeBundle.putString("currentFragment", currentFragment);
        safeBundle.putInt("type", 30004);
        return safeBundle;
    }
}
