/*
 * Shows the materials of one fill content as cards in a tab page's grid. The constructor drops
 * materials that cannot be shown. Binding then gives each remaining material to a SquaresPicCard,
 * together with a SafeBundle of its position, tab index, tab title and card id and the shared
 * image loader, interceptor and jump helper instances. The item count is the size of the filtered
 * material list.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.message.BlockItem;
import com.huawei.aps.model.Action;
import com.huawei.aps.model.FillContent;
import com.huawei.aps.model.Material;
import com.huawei.aps.ui.view.SquaresPicCard;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.aps.VSimDefaultImageLoaderHandler;
import com.huawei.hiskytone.ui.aps.VSimDefaultInterceptor;
import com.huawei.hiskytone.ui.aps.VSimDefaultJumpHelper;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

public class TabListApsContentAdapter extends RecyclerView.Adapter {
    /**
     * Already filtered by filterValidMaterials, so every material bound here has an action with a
     * link, a title and main photo URLs.
     */
    private final FillContent content;
    private final boolean isRankMark;
    /**
     * May be null. Binding then sends an empty tab title and card id.
     */
    private BlockItem mBlockItem;

    private int mTabIndex;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createContentViewHolder(parent, viewType);
    }

    /**
     * Filtering runs once here. Materials changed in the list after construction are not checked
     * again.
     */
    public TabListApsContentAdapter(@NonNull FillContent data, boolean isRankMark, BlockItem blockItem, int tabIndex) {
        this.content = filterValidMaterials(data);
        this.isRankMark = isRankMark;
        this.mBlockItem = blockItem;
        this.mTabIndex = tabIndex;
    }

    @NonNull
    public BaseViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_tab_list_item);
    }

    /**
     * Looks up the card view in the row, then fills it only when a material exists at this
     * position.
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (content == null) {
            return;
        }
        SquaresPicCard cardView = ViewUtils.findViewOfType(holder.getItemView(), R.id.aps_card_container, SquaresPicCard.class);
        Material material = ArrayUtils.getOrDefault(content.getMaterials(), position, null);
        Logger.debug("TabListApsContentAdapter", "material:" + material+" position:"+position);
        if (material != null) {
            String title = "";
            String cardId = "";
            if (mBlockItem != null) {
                title = mBlockItem.getTitle();
                cardId = mBlockItem.getTabsCardId();
            }
            // Describes where the card sits: its position inside the tab, the tab's index, the
            // tab's title and the card id. This bundle is passed to the card along with the
            // material.
            SafeBundle safeBundle = new SafeBundle();
            safeBundle.putInt("ItemIndex", position);
            safeBundle.putInt("tabIndex", mTabIndex);
            safeBundle.putString("tabTitle",title);
            safeBundle.putString("cardID", cardId);
            safeBundle.putString("currentFragment", "");
            safeBundle.putInt("type",30003);
            cardView.setImageLoaderHandler(VSimDefaultImageLoaderHandler.getInstance())
                    .setInterceptor(VSimDefaultInterceptor.getInstance())
                    .setJumpHelper(VSimDefaultJumpHelper.getInstance());
            cardView.setData(material,safeBundle);
            // Passes the position and the rank flag, so the card can show its number only for
            // ranked tabs.
            cardView.setIconNumber(position, isRankMark);
        }
    }


    @Override
    public int getItemCount() {
        // A null content counts as zero rows.
        if (null == content) {
            return 0;
        }
        return ArrayUtils.size3(content.getMaterials());
    }

    /**
     * Removes materials that are null, have no action or link, have an empty title or no main
     * photo URLs, or have an empty price. An empty price is allowed only when srvId equals the
     * literal checked below. The list is read from getMaterials and stored back with setMaterials.
     */
    private static FillContent filterValidMaterials(FillContent data) {
        List<Material> materials = data.getMaterials();
        if (ArrayUtils.isEmpty4(materials)) {
            return data;
        }
        // The index advances only when a material is kept, because each remove shifts later
        // entries down one place. For example, with [null, A], the entry at index 0 is removed, A
        // moves to index 0, and A is checked next instead of being skipped.
        for (int i = 0; i < materials.size();) {
            Material material = materials.get(i);
            if (material == null) {
                Logger.error("TabListApsContentAdapter", "material is null");
                materials.remove(i);
                continue;
            }

            Action action = material.getAction();
            if (action == null) {
                Logger.error("TabListApsContentAdapter", "action is null");
                materials.remove(i);
                continue;
            }

            if (action.getLink() == null) {
                Logger.error("TabListApsContentAdapter", "info is null");
                materials.remove(i);
                continue;
            }

            if (StringUtils.isEmpty7(material.getTitle()) || ArrayUtils.isEmpty6(material.getMainPhotoUrls())) {
                Logger.error("TabListApsContentAdapter", "titleDes or imageUrl is null");
                materials.remove(i);
                continue;
            }
            // An empty price removes the material unless its srvId equals this exact literal.
            if (StringUtils.isEmpty7(material.getPrice()) && !StringUtils.isEqual(material.getSrvId(),
                    "AWkquMR6NECewpk")) {
                Logger.error("TabListApsContentAdapter", "getPrice is null");
                materials.remove(i);
                continue;
            }
            i++;
        }
        data.setMaterials(materials);
        return data;
    }

}
