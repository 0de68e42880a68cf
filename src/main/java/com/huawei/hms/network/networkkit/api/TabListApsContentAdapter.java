/*
 * RecyclerView adapter that shows one SquaresPicCard for each material of a tab's content. The
 * constructor filters out unusable materials once, and that filtered list drives both getItemCount
 * and onBindViewHolder. Each bind builds a BundleRequest with the row position, tab index, block
 * title, card id and page name. It then wires image loading and jump handling into the card before
 * giving it the material.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.aps.ui.view.SquaresPicCard;
import com.huawei.hiskytone.aps.ImageLoader;
import com.huawei.hiskytone.aps.JumpHandler;
import com.huawei.hiskytone.aps.VSimDefaultInterceptor;
import com.huawei.hiskytone.model.http.skytone.response.aps.Action;
import com.huawei.hiskytone.model.http.skytone.response.aps.FillContent;
import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

/**
 * tabs 楼层内容适配器
 */
public class TabListApsContentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = "TabListApsContentAdapter";
    /**
     * Materials whose service id equals this value are kept even without a price.
     */
    private static final String SERVICE_ID_SKIP = "AWkquMR6NECewpk";
    // 卡片数据
    private final FillContent content;
    // 是否显示分割线
    private final boolean showDivider;
    // 卡片标题
    private final BlockItem blockItem;

    /**
     * tab下标
     */
    private final int tabIndex;

    /**
     * 页面名称
     */
    private final String pageChild;

    public TabListApsContentAdapter(
            @NonNull FillContent content,
            boolean showDivider,
            BlockItem blockItem,
            int tabIndex,
            String pageChild) {
        // Filtering works on the passed FillContent itself via setMaterials, so the caller's
        // object sees the removals too.
        this.content = filterMaterials(content);
        this.showDivider = showDivider;
        this.blockItem = blockItem;
        this.tabIndex = tabIndex;
        this.pageChild = pageChild;
    }

    private static FillContent filterMaterials(FillContent content) {
        List<Material> materials = content.getMaterials();
        // An empty material list is returned without changes.
        if (CollectionUtils.isCollectionEmpty(materials)) {
            return content;
        }
        // 倒序遍历，删除元素时不影响尚未遍历的下标
        for (int i = materials.size() - 1; i >= 0; i--) {
            Material material = materials.get(i);
            if (material == null) {
                Logger2.error(TAG, "material is null");
                materials.remove(i);
            } else {
                Action action = material.getAction();
                if (action == null) {
                    Logger2.error(TAG, "action is null");
                    materials.remove(i);
                } else if (action.getLink() == null) {
                    Logger2.error(TAG, "info is null");
                    materials.remove(i);
                } else if (!StringUtils3.isEmpty(material.getTitle())
                        && !CollectionUtils.isEmptyStrings(material.getMainPhotoUrls())) {
                    if (StringUtils3.isEmpty(material.getPrice())) {
                        if (!StringUtils3.equalsNullSafe(material.getSrvId(), SERVICE_ID_SKIP)) {
                            Logger2.error(TAG, "getPrice is null");
                            materials.remove(i);
                        }
                    }
                } else {
                    Logger2.error(TAG, "titleDes or imageUrl is null");
                    materials.remove(i);
                }
            }
        }
        content.setMaterials(materials);
        return content;
    }

    /**
     * 获取数据条数
     *
     * @return 数据条数
     */
    @Override
    public int getItemCount() {
        // Counts the materials left after filtering.
        return content == null ? 0 :
                CollectionUtils.sizeOfCollection(content.getMaterials());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (content == null) {
            return;
        }
        // The card view is looked up inside the row by id and type on every bind.
        SquaresPicCard card = ViewUtils2.findViewOfType(holder.getRootView(), R.id.aps_card_container, SquaresPicCard.class);
        // A position past the end of the list yields null, and the row is then left unbound.
        Material material = CollectionUtils.getListItemOrDefault(content.getMaterials(), position, null);
        Logger2.debug(TAG, "material:" + material + " position:" + position);
        if (material != null) {
            String title = "";
            String cardId = "";
            // Without a block item, the tab title and card id are sent as empty strings.
            if (blockItem != null) {
                title = blockItem.getTitle();
                cardId = blockItem.getTabsCardId();
            }
            BundleRequest request = new BundleRequest();
            request.putInt("ItemIndex", position);
            request.putInt("tabIndex", tabIndex);
            request.putString("tabTitle", title);
            request.putString("cardID", cardId);
            request.putString("currentFragment", "");
            request.putString("currentPageChild", pageChild);
            request.putInt("type", 30003);
            // The three shared singletons are set on every bind, before bindData.
            card.setImageLoaderHandler(ImageLoader.getInstance())
                    .setJumpInterceptor(VSimDefaultInterceptor.getInstance())
                    .setJumpCallback(JumpHandler.getInstance());
            card.bindData(material, request, pageChild);
            // Passes the row position and the adapter-wide divider flag to the card.
            card.setRankIcon(position, showDivider);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout.
        return BaseViewHolder.create(parent, R.layout.component_tab_list_item);
    }
}
