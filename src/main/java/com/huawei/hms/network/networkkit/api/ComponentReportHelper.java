/*
 * Writes click-tracking data into the behaviors of a server-returned block, mutating it in place.
 * attachBehaviorReports is the entry point: it builds the title label once with joinItemNames,
 * then walks the block-level behaviors, items, loop play, top, mix, bottom, hotel link and loop-ad
 * entries, and type-specific sub-items. For each behavior it attaches a BehaviorExtra from
 * buildReportEntry holding block type, group index, label, position, tier code and hint. Some
 * steps create behaviors where none exist. Later steps can replace the block-level behavior or its
 * extra, so the call order in attachBehaviorReports decides which result remains.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.AutoPayAfterUseProduct;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior.BehaviorExtra;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBottom;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockContentFocus;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockLoopBig;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockLoopPlay;
import com.huawei.hiskytone.model.http.skytone.response.block.DestList;
import com.huawei.hiskytone.model.http.skytone.response.block.HotelBottomTextLinkItem;
import com.huawei.hiskytone.model.http.skytone.response.block.HotelTopTitleItem;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockMixItem;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockPayAfterUse;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTitle;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTop;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopicItem;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopics;
import com.huawei.hiskytone.model.http.skytone.response.block.LoopAdItem;
import com.huawei.hiskytone.model.http.skytone.response.block.LoopBigItem;
import com.huawei.hiskytone.model.http.skytone.response.block.PayAfterUseItem;
import com.huawei.hiskytone.model.http.skytone.response.block.StaticItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;
import java.util.Optional;

/**
 * 组件报表帮助类
 */
public class ComponentReportHelper {
    /**
     * Log tag for the error and info messages written when a loop ad, product or pay-after-use
     * item is missing.
     */
    private static final String TAG = "ComponentReportHelper";

    /**
     * Tier codes stored in the extra's icon field: primary for most block and item clicks,
     * secondary for top items, and tertiary for bottoms, tag bottoms and the hotel bottom text
     * link.
     */
    private static final String TYPE_PRIMARY = "0";
    private static final String TYPE_SECONDARY = "1";
    private static final String TYPE_TERTIARY = "2";

    /** 为组件的点击行为行为添加点击跟踪信息。
     *
     */
    public static void attachBehaviorReports(int groupIndex, Block blk) {
        // The block must be non-null. blkType becomes the code field and groupIndex the value
        // field of every extra built in this method and its helpers.
        int blkType = blk.getType();

        // 获取自组件title拼接：[组件名1]_[组件描述1]#[组件名2]_[组件描述2]
        String labelStr = joinItemNames(blk.getTitles());

        // icon1 is the primary tier shared by most sections below; top items overwrite it
        // afterwards, and bottoms and the hotel text link pass the tertiary tier instead.
        String icon1 = TYPE_PRIMARY;

        // 1. 向Block/Behavior.Extra内写入信息。
        // 行为区域（组件级别的）
        BlockBehavior behavior = blk.getBehavior();
        // The block-level extra uses position 0 and no hint. For content-focus blocks and types 34
        // and 44 it is later replaced, because ensureGroupBehavior, ensureType34Behavior and
        // ensureType44Behavior run after this step.
        if (behavior != null) {
            BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, 0, behavior, icon1, null);
            behavior.setExtra(extra);
        }

        // Each non-null entry in the block's behavior list gets its own extra with the same fields
        // as the single behavior; null entries are skipped instead of failing.
        List<BlockBehavior> geBehaviorList = blk.getBehaviors();
        if (!CollectionUtils.isCollectionEmpty(geBehaviorList)) {
            for (BlockBehavior geBehavior : geBehaviorList) {
                if (geBehavior == null) {
                    continue;
                }

                BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, 0, geBehavior, icon1, null);
                geBehavior.setExtra(extra);
            }
        }

        // 2. 向Item/Behavior.Extra内写入信息
        List<BlockItem> items = blk.getItems();
        // The item list is sized directly, so getItems must return a non-null list. The item's
        // position becomes the label (the third item gets "2"), and its icon text becomes the
        // hint.
        for (int i = 0; i < items.size(); i++) {
            BlockItem item = items.get(i);
            BlockBehavior itemBehavior = item.getBehavior();
            String hint = item.getIconText();
            if (itemBehavior != null) {
                BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, i, itemBehavior, icon1, hint);
                itemBehavior.setExtra(extra);
            }

            List<BlockBehavior> behaviorList = item.getBehaviors();
            if (!CollectionUtils.isCollectionEmpty(behaviorList)) {
                for (BlockBehavior behavior2 : behaviorList) {
                    if (behavior2 == null) {
                        continue;
                    }

                    BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, i, behavior2, icon1, hint);
                    behavior2.setExtra(extra);
                }
            }

            // This has an effect only for blocks of type 30003, where the item's tag bottom is
            // tagged with the same position i.
            attachTagBottomReport(groupIndex, blk, labelStr, item, i);
        }

        // 处理Item内部二行为跟踪
        attachItemBehaviorReports(groupIndex, blk, labelStr);

        // 处理带Title组件内部Item的点击跟踪
        attachTitleBehaviors(groupIndex, blk, labelStr);

        // 内容聚焦组件需要在组件级别添加点击跟踪
        ensureGroupBehavior(groupIndex, blk);

        // 如果是 类型为 34的组件，需要自己生成跳转逻辑
        ensureType34Behavior(groupIndex, blk);

        // 填充穿插组件的内容
        attachInlineReports(groupIndex, blk);

        // 类型为44组件，需要自己生成跳转逻辑
        ensureType44Behavior(groupIndex, blk);

        // 按需开通业务点击上报
        attachPayAfterUseReports(groupIndex, blk, labelStr);

        // 立即开通业务点击上报
        attachUseProductReports(groupIndex, blk, labelStr);

        // 走马灯动画点击跟踪。
        BlockLoopPlay loopPlay = blk.getLoopPlay();
        // Loop-play entries use their position as label and their text as hint; the loop-play item
        // list is read without a null check.
        if (loopPlay != null) {
            List<BlockLoopPlay.LoopPlayItem> playItems = loopPlay.getItems();
            for (int i = 0; i < playItems.size(); i++) {
                BlockLoopPlay.LoopPlayItem item = playItems.get(i);
                BlockBehavior behavior2 = item.getBehavior();
                if (behavior2 != null) {
                    BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, i, behavior2, icon1, item.getText());
                    behavior2.setExtra(extra);
                }

                List<BlockBehavior> behaviors = item.getBehaviors();
                if (!CollectionUtils.isCollectionEmpty(behaviors)) {
                    for (BlockBehavior behavior3 : behaviors) {
                        if (behavior3 == null) {
                            continue;
                        }

                        BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, i, behavior3, icon1, item.getText());
                        behavior3.setExtra(extra);
                    }
                }
            }
        }

        // 顶部Item的点击跟踪。
        List<BlockTop> topItems = blk.getTopItems();
        // The shared builder first sets the primary tier. The code then overwrites it with the
        // secondary tier and stores the top's name in the color field, so for top items the name
        // travels in color, not in hint.
        for (int i = 0; i < topItems.size(); i++) {
            BlockTop top = topItems.get(i);
            BlockBehavior behavior2 = top.getBehavior();
            if (behavior2 != null) {
                BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, i, behavior2, icon1, null);
                extra.setIcon(TYPE_SECONDARY);
                extra.setColor(top.getName());
                behavior2.setExtra(extra);
            }

            List<BlockBehavior> behaviors = top.getBehaviors();
            if (!CollectionUtils.isCollectionEmpty(behaviors)) {
                for (BlockBehavior behavior3 : behaviors) {
                    if (behavior3 == null) {
                        continue;
                    }

                    BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, i, behavior3, icon1, null);
                    extra.setIcon(TYPE_SECONDARY);
                    extra.setColor(top.getName());
                    behavior3.setExtra(extra);
                }
            }
        }

        // 组合Item点击跟踪。
        List<BlockMixItem> mixItems = blk.getMixItems();
        // The label comes from the inner icon index j, not the mix-item index i. Icons at the same
        // position in different mix items therefore get the same label; i only drives the outer
        // iteration.
        for (int i = 0; i < mixItems.size(); i++) {
            BlockMixItem mixItem = mixItems.get(i);

            List<BlockMixItem.MixItemIcons> iconsList = mixItem.getIcons();
            for (int j = 0; j < iconsList.size(); j++) {
                BlockMixItem.MixItemIcons icons = iconsList.get(j);
                String hint = icons.getIconText();
                BlockBehavior behavior2 = icons.getBehavior();
                if (behavior2 != null) {
                    BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, j, behavior2, icon1, hint);
                    behavior2.setExtra(extra);
                }

                List<BlockBehavior> geBehaviorList2 = icons.getBehaviors();
                if (!CollectionUtils.isCollectionEmpty(geBehaviorList2)) {
                    for (BlockBehavior geBehavior2 : geBehaviorList2) {
                        if (geBehavior2 == null) {
                            continue;
                        }

                        BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, j, geBehavior2, icon1, hint);
                        geBehavior2.setExtra(extra);
                    }
                }
            }
        }

        // 底部Item点击跟踪。
        BlockBottom bottom = blk.getBottom();
        // Bottom entries always get position 0 and the tertiary tier, with the bottom's name in
        // the color field.
        if (bottom != null) {
            BlockBehavior behavior2 = bottom.getBehavior();
            if (behavior2 != null) {
                BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, 0, behavior2, TYPE_TERTIARY, null);
                extra.setColor(bottom.getName());
                behavior2.setExtra(extra);
            }

            List<BlockBehavior> behaviors = bottom.getBehaviors();
            if (!CollectionUtils.isCollectionEmpty(behaviors)) {
                for (BlockBehavior behavior3 : behaviors) {
                    if (behavior3 == null) {
                        continue;
                    }

                    BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, 0, behavior3, TYPE_TERTIARY, null);
                    extra.setColor(bottom.getName());
                    behavior3.setExtra(extra);
                }
            }
        }

        // The hotel bottom text link follows the bottom pattern, storing the link text in color.
        HotelBottomTextLinkItem bottomTextLink = blk.getBottomTextLink();
        if (bottomTextLink != null) {
            BlockBehavior behavior2 = bottomTextLink.getBehavior();
            if (behavior2 != null) {
                BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, 0, behavior2, TYPE_TERTIARY, null);
                extra.setColor(bottomTextLink.getText());
                behavior2.setExtra(extra);
            }

            List<BlockBehavior> behaviors = bottomTextLink.getBehaviors();
            if (!CollectionUtils.isCollectionEmpty(behaviors)) {
                for (BlockBehavior behavior3 : behaviors) {
                    if (behavior3 == null) {
                        continue;
                    }

                    BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, 0, behavior3, TYPE_TERTIARY, null);
                    extra.setColor(bottomTextLink.getText());
                    behavior3.setExtra(extra);
                }
            }
        }

        // The hotel top title keeps the primary tier and position 0, and stores its right-hand
        // text in color.
        HotelTopTitleItem topTitle = blk.getTopTitle();
        if (topTitle != null) {
            BlockBehavior behavior2 = topTitle.getBehavior();
            if (behavior2 != null) {
                BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, 0, behavior2, icon1, null);
                extra.setColor(topTitle.getRightText());
                behavior2.setExtra(extra);
            }

            List<BlockBehavior> behaviors = topTitle.getBehaviors();
            if (!CollectionUtils.isCollectionEmpty(behaviors)) {
                for (BlockBehavior behavior3 : behaviors) {
                    if (behavior3 == null) {
                        continue;
                    }

                    BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, 0, behavior3, icon1, null);
                    extra.setColor(topTitle.getRightText());
                    behavior3.setExtra(extra);
                }
            }
        }

        // Loop ads are handled last by the public helper, which reuses the block type and label
        // already computed here.
        attachLoopAdReports(blk, groupIndex, blkType, labelStr);
    }

    /**
     * A fresh extra is created on every call, so no two behaviors share one. Example: groupIndex
     * 3, blkType 12, j 1 gives code "12", value "3", label "1". The link and tag fields are copied
     * from the behavior's act and param only when a behavior is passed.
     */
    @NonNull
    private static BlockBehavior.BehaviorExtra buildReportEntry(int groupIndex, int blkType, String labelStr, int j, BlockBehavior behavior,
        String icon2, String hint) {
        BlockBehavior.BehaviorExtra extra = new BlockBehavior.BehaviorExtra();
        extra.setCode(String.valueOf(blkType));
        extra.setKey(labelStr);
        extra.setValue(String.valueOf(groupIndex));
        extra.setLabel(String.valueOf(j));
        extra.setIcon(icon2);
        extra.setHint(hint);
        // The null check lets attachInlineReports and attachTitleBehaviors build an extra before
        // any behavior exists; in that case link and tag stay unset.
        if (behavior != null) {
            extra.setLink(String.valueOf(behavior.getAct()));
            extra.setTag(behavior.getParam());
        }
        return extra;
    }

    /**
     * Being public, this can tag loop ads on their own, but the caller must supply the block type
     * and label. The ad list must be non-null. Null entries are logged as errors and skipped. The
     * tier is always primary and the hint is always null.
     */
    public static void attachLoopAdReports(Block blk, int groupIndex, int blkType, String labelStr) {
        // 顶部走马灯的点击跟踪。
        List<LoopAdItem> loopAds = blk.getLoopAds();
        for (int i = 0; i < loopAds.size(); i++) {
            LoopAdItem loopAdItem = loopAds.get(i);
            if (loopAdItem == null) {
                Logger2.error(TAG, "loopAdItem is null");
                continue;
            }
            BlockBehavior behavior2 = loopAdItem.getBehavior();
            if (behavior2 != null) {
                BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, i, behavior2, TYPE_PRIMARY, null);
                behavior2.setExtra(extra);
            }

            List<BlockBehavior> behaviors = loopAdItem.getBehaviors();
            if (!CollectionUtils.isCollectionEmpty(behaviors)) {
                for (BlockBehavior behavior3 : behaviors) {
                    if (behavior3 == null) {
                        continue;
                    }

                    BehaviorExtra extra = buildReportEntry(groupIndex, blkType, labelStr, i, behavior3, TYPE_PRIMARY, null);
                    behavior3.setExtra(extra);
                }
            }
        }
    }

    /**
     * Example: titles (name "A", desc "x"), (name empty, desc "y"), (name "B", desc empty) give
     * "A_x#y#B". A null or empty list gives "", never null.
     */
    private static String joinItemNames(List<BlockTitle> titles) {
        StringBuilder labelStrBuilder = new StringBuilder();

        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                BlockTitle title = CollectionUtils.getListItemOrDefault(titles, i, null);
                if (title == null) {
                    continue;
                }

                String name = title.getName();
                String desc = title.getDesc();
                // A title with both parts empty adds nothing, not even a separator, so "##" never
                // appears in the label.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(desc)) {
                    continue;
                }

                // "#" goes only between entries that added text, and "_" only when both name and
                // description are present.
                if (labelStrBuilder.length() > 0) {
                    labelStrBuilder.append("#");
                }

                if (!TextUtils.isEmpty(name)) {
                    labelStrBuilder.append(name);
                }
                if (!TextUtils.isEmpty(desc)) {
                    if (!TextUtils.isEmpty(name)) {
                        labelStrBuilder.append("_");
                    }
                    labelStrBuilder.append(desc);
                }
            }
        }

        return labelStrBuilder.toString();
    }

    /**
     * bottom must be non-null; the Optional in attachTagBottomReport guarantees this. Unlike the
     * block bottom, the name goes into hint rather than color, with the tertiary tier and the
     * owning item's position as label.
     */
    private static void attachTagBottomReports(int groupIndex, Block blk, String label, int j, BlockBottom bottom) {
        BlockBehavior behavior2 = bottom.getBehavior();
        if (behavior2 != null) {
            BehaviorExtra extra = buildReportEntry(groupIndex, blk.getType(), label, j, behavior2, TYPE_TERTIARY, bottom.getName());
            behavior2.setExtra(extra);
        }

        List<BlockBehavior> behaviors = bottom.getBehaviors();
        if (!CollectionUtils.isCollectionEmpty(behaviors)) {
            for (BlockBehavior behavior3 : behaviors) {
                if (behavior3 == null) {
                    continue;
                }

                BehaviorExtra extra = buildReportEntry(groupIndex, blk.getType(), label, j, behavior3, TYPE_TERTIARY, bottom.getName());
                behavior3.setExtra(extra);
            }
        }
    }

    /**
     * For content-focus blocks this keeps an existing behavior or creates one, then replaces its
     * extra with one holding only value and code. That drops the key, label, icon, link and tag
     * written earlier in attachBehaviorReports.
     */
    private static void ensureGroupBehavior(int i, Block blk) {
        if (blk instanceof BlockContentFocus) {
            BlockBehavior blkBehavior = blk.getBehavior();
            if (blkBehavior == null) {
                // 添加的组件级的，确保点击能跳转。
                blkBehavior = new BlockBehavior();
            }

            BehaviorExtra extra = new BehaviorExtra();
            extra.setValue(String.valueOf(i));
            extra.setCode(String.valueOf(blk.getType()));
            blkBehavior.setExtra(extra);

            // Setting the behavior back on the block is needed so that a newly created behavior is
            // attached; for an existing one it is the same object.
            blk.setBehavior(blkBehavior);
        }
    }

    /**
     * A type-34 block always gets a brand-new behavior, replacing any behavior from the response
     * together with the extra attached in the first step; the new extra holds only value and code.
     */
    private static void ensureType34Behavior(int i, Block blk) {
        if (blk.getType() == 34) {
            // 添加的组件级的，确保点击能跳转。
            BlockBehavior blkBehavior = new BlockBehavior();

            BehaviorExtra extra = new BehaviorExtra();
            extra.setValue(String.valueOf(i));
            extra.setCode(String.valueOf(blk.getType()));
            blkBehavior.setExtra(extra);

            blk.setBehavior(blkBehavior);
        }
    }

    /**
     * This acts only on destination traffic recommend blocks. The dynamic item receives a new
     * behavior through setBlockData whose extra holds just value and code.
     */
    private static void attachInlineReports(int i, Block blk) {
        if (!(blk instanceof BlockDestTrafficRecommend)) {
            return;
        }
        BlockDestTrafficRecommend recommend = (BlockDestTrafficRecommend) blk;
        DynamicItem dynamicItem = recommend.getDynamicItem();
        if (dynamicItem != null) {
            BlockBehavior blkBehavior = new BlockBehavior();
            BehaviorExtra extra = new BehaviorExtra();
            extra.setValue(String.valueOf(i));
            extra.setCode(String.valueOf(blk.getType()));
            blkBehavior.setExtra(extra);
            dynamicItem.setBlockData(blkBehavior);
        }

        List<StaticItem> staticItemList = recommend.getStaticItems();
        // The static item list, each destination list and each behavior list are read without null
        // checks, so each must be non-null. The label is the static item index j, not the
        // destination index k, and the key stays null because no label is passed.
        for (int j = 0; j < staticItemList.size(); j++) {
            StaticItem item = staticItemList.get(j);
            if (item == null) {
                continue;
            }
            List<DestList> destiList = item.getDestinations();
            for (int k = 0; k < destiList.size(); k++) {
                DestList destList = destiList.get(k);
                if (destList == null) {
                    continue;
                }

                // The extra is built with no behavior, so link and tag stay unset. The destination
                // text becomes the hint, and this extra goes to the destination's single behavior.
                BehaviorExtra extra = buildReportEntry(i, blk.getType(), null, j, null, TYPE_PRIMARY, destList.getDestination());
                BlockBehavior behavior = destList.getBehavior();
                if (behavior != null) {
                    behavior.setExtra(extra);
                }
                // This writes back the same behavior that was read, including null.
                destList.setBehavior(behavior);

                List<BlockBehavior> behaviors = destList.getBehaviors();
                for (BlockBehavior behavior1 : behaviors) {
                    if (behavior1 == null) {
                        continue;
                    }
                    extra = buildReportEntry(i, blk.getType(), null, j, behavior1, TYPE_PRIMARY, destList.getDestination());
                    behavior1.setExtra(extra);
                    // Each non-null list entry is set as the destination's single behavior in
                    // turn, so after the loop that behavior is the last non-null entry, if the
                    // list has any.
                    destList.setBehavior(behavior1);
                }
            }
        }
    }

    /**
     * For big loop blocks, each second-list entry is handled as a BlockItem with primary tier, its
     * position as label and no hint; the entries are dereferenced without null checks.
     */
    private static void attachItemBehaviorReports(int groupIndex, Block blk, String labelStr) {
        if (blk instanceof BlockLoopBig) {
            List<LoopBigItem> items2 = ((BlockLoopBig) blk).getItems2();
            for (int i = 0; i < items2.size(); i++) {
                BlockItem itemBto = items2.get(i);
                BlockBehavior itemBehavior = itemBto.getBehavior();
                if (itemBehavior != null) {
                    BehaviorExtra extra = buildReportEntry(groupIndex, blk.getType(), labelStr, i, itemBehavior, TYPE_PRIMARY, null);
                    itemBehavior.setExtra(extra);
                }

                List<BlockBehavior> behaviorList = itemBto.getBehaviors();
                if (!CollectionUtils.isCollectionEmpty(behaviorList)) {
                    for (BlockBehavior behavior2 : behaviorList) {
                        if (behavior2 == null) {
                            continue;
                        }

                        BehaviorExtra extra = buildReportEntry(groupIndex, blk.getType(), labelStr, i, behavior2, TYPE_PRIMARY, null);
                        behavior2.setExtra(extra);
                    }
                }
            }
        }
    }

    /**
     * Every topic item gets a new behavior with act 2, replacing any existing one. The link is set
     * to "2" by hand because the builder received no behavior to copy it from, and the topic title
     * becomes the hint.
     */
    private static void attachTitleBehaviors(int groupIndex, Block blk, String labelStr) {
        if (blk instanceof BlockTopics) {
            List<BlockTopicItem> items3 = ((BlockTopics) blk).getItems3();
            for (int i = 0; i < items3.size(); i++) {
                BlockTopicItem itemBto = items3.get(i);
                BehaviorExtra extra = buildReportEntry(groupIndex, blk.getType(), labelStr, i, null, TYPE_PRIMARY, itemBto.getTitle());
                extra.setLink(String.valueOf(2));
                BlockBehavior behavior2 = new BlockBehavior();
                behavior2.setAct(2);
                behavior2.setExtra(extra);
                itemBto.setBehavior(behavior2);
            }
        }
    }

    /**
     * A missing product is logged and ends only this helper; the rest of attachBehaviorReports
     * still runs. A missing behavior is created and set back, so the product always ends up with a
     * tagged behavior at position 0.
     */
    private static void attachUseProductReports(int groupIndex, Block blk, String labelStr) {
        if (blk instanceof BlockPayAfterUse) {
            AutoPayAfterUseProduct useProduct = ((BlockPayAfterUse) blk).getAutoPayProduct();
            if (useProduct == null) {
                Logger2.info(TAG, "useProduct null");
                return;
            }
            BlockBehavior blockBehavior = useProduct.getBehavior();
            if (blockBehavior == null) {
                blockBehavior = new BlockBehavior();
            }
            BehaviorExtra extra = buildReportEntry(groupIndex, blk.getType(), labelStr, 0, blockBehavior, TYPE_PRIMARY, null);
            blockBehavior.setExtra(extra);
            useProduct.setBehavior(blockBehavior);

            List<BlockBehavior> behaviors = useProduct.getBehaviors();
            if (!CollectionUtils.isCollectionEmpty(behaviors)) {
                for (BlockBehavior behavior : behaviors) {
                    if (behavior == null) {
                        continue;
                    }
                    extra = buildReportEntry(groupIndex, blk.getType(), labelStr, 0, behavior, TYPE_PRIMARY, null);
                    behavior.setExtra(extra);
                }
            }
        }
    }

    /**
     * This handles the pay-after-use item of destination traffic recommend blocks in the same way
     * as attachUseProductReports. Returning on a missing item skips only this part; that block's
     * static and dynamic items are covered by attachInlineReports.
     */
    private static void attachPayAfterUseReports(int groupIndex, Block blk, String labelStr) {
        if (blk instanceof BlockDestTrafficRecommend) {
            PayAfterUseItem payAfterUseItem = ((BlockDestTrafficRecommend) blk).getUseAsYouLikeItem();
            if (payAfterUseItem == null) {
                Logger2.info(TAG, "payAfterUseItem null");
                return;
            }
            BlockBehavior blockBehavior = payAfterUseItem.getBehavior();
            if (blockBehavior == null) {
                blockBehavior = new BlockBehavior();
            }
            BehaviorExtra extra = buildReportEntry(groupIndex, blk.getType(), labelStr, 0, blockBehavior, TYPE_PRIMARY, null);
            blockBehavior.setExtra(extra);
            payAfterUseItem.setBehavior(blockBehavior);

            List<BlockBehavior> behaviors = payAfterUseItem.getBehaviors();
            if (!CollectionUtils.isCollectionEmpty(behaviors)) {
                for (BlockBehavior behavior : behaviors) {
                    if (behavior == null) {
                        continue;
                    }
                    extra = buildReportEntry(groupIndex, blk.getType(), labelStr, 0, behavior, TYPE_PRIMARY, null);
                    behavior.setExtra(extra);
                }
            }
        }
    }

    /**
     * This applies only to type 30003. The Optional skips a null item or a null tag bottom. The
     * lambda parameter i is the tag bottom, not an index.
     */
    private static void attachTagBottomReport(int groupIndex, Block blk, String labelStr, BlockItem item, int j) {
        if (blk.getType() == 30003) {
            Optional.ofNullable(item)
                .map(BlockItem::getTagBottom)
                .ifPresent(i -> attachTagBottomReports(groupIndex, blk, labelStr, j, i));
        }
    }

    /**
     * A type-44 block is handled like type 34: its behavior is replaced outright. The new extra
     * also carries icon "0", the same code as TYPE_PRIMARY, and link "3", set directly because the
     * new behavior has no act to copy.
     */
    private static void ensureType44Behavior(int i, Block blk) {
        if (blk.getType() == 44) {
            // 添加的组件级的，确保点击能跳转。
            BlockBehavior blkBehavior = new BlockBehavior();

            BehaviorExtra extra = new BehaviorExtra();
            extra.setValue(String.valueOf(i));
            extra.setCode(String.valueOf(blk.getType()));
            extra.setIcon("0");
            extra.setLink(String.valueOf(3));
            blkBehavior.setExtra(extra);

            blk.setBehavior(blkBehavior);
        }
    }
}
