/*
 * Attaches a freshly built ComponentReport to the behaviors found in a block returned by the
 * central control interface, changing the block in place. reportBlock visits the block's own
 * behaviors, then items, loop big items, topic items, loop play items, tops, mix item icons, the
 * bottom, the hotel bottom link and the hotel title, and ends with the loop ad items through
 * reportLoopAdItems. buildComponentReport creates each report, packing block type, joined title
 * text, service type, position index, a label and a status text into its fields. joinTitles
 * flattens the block's titles into the one name string that all reports of the block share.
 */
package com.huawei.hiskytone.components.hianalytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.interfaces.message.BlockBehavior;
import com.huawei.android.vsim.interfaces.message.BlockBehavior.ComponentReport;
import com.huawei.android.vsim.interfaces.message.BlockBottom;
import com.huawei.android.vsim.interfaces.message.BlockItem;
import com.huawei.android.vsim.interfaces.message.BlockLoopPlay;
import com.huawei.android.vsim.interfaces.message.BlockMixItem;
import com.huawei.android.vsim.interfaces.message.BlockTitle;
import com.huawei.android.vsim.interfaces.message.BlockTop;
import com.huawei.android.vsim.interfaces.message.BlockTopicItem;
import com.huawei.android.vsim.interfaces.message.HotelBottomTextLinkItem;
import com.huawei.android.vsim.interfaces.message.HotelTopTitleItem;
import com.huawei.android.vsim.interfaces.message.LoopAdItem;
import com.huawei.android.vsim.interfaces.message.LoopBigItem;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 此类用于为区块中的各行为设置组件上报数据
 */

public class ComponentReportHelper {
    /**
     * 为区块中的各行为设置组件上报数据
     *
     * @param serviceType 服务类型
     * @param block 中控接口返回的区块信息
     */
    public static void reportBlock(int serviceType, Block block) {
        // The block type and the joined title string are worked out once here and reused in every
        // report built for this block.
        int blockType = block.getType();
        String name = joinTitles(block.getTitles());
        BlockBehavior behavior = block.getBehavior();
        if (behavior != null) {
            // Block-level behaviors report position 0, label "0" and no status text.
            behavior.setComponentReport(buildComponentReport(serviceType, blockType, name, 0, behavior, "0",
                    null));
        }

        // The list form of block behaviors is handled the same way, with null entries skipped and
        // an empty or missing list adding nothing.
        List<BlockBehavior> behaviors = block.getBehaviors();
        if (!ArrayUtils.isEmpty(behaviors)) {
            for (BlockBehavior behaviorInfo : behaviors) {
                if (behaviorInfo != null) {
                    behaviorInfo.setComponentReport(
                            buildComponentReport(serviceType, blockType, name, 0, behaviorInfo, "0", null));
                }
            }
        }

        // The items list is read without a null check. Each item's index becomes its report
        // position and its icon text the status, so the third item reports url "2".
        List<BlockItem> blockItems = block.getItems();
        for (int i = 0; i < blockItems.size(); i++) {
            BlockItem item = blockItems.get(i);
            BlockBehavior behaviorInfo = item.getBehavior();
            String iconName = item.getIconText();
            if (behaviorInfo != null) {
                behaviorInfo.setComponentReport(
                        buildComponentReport(serviceType, blockType, name, i, behaviorInfo, "0", iconName));
            }
            // An item's single behavior and each entry of its behaviors list get separate report
            // objects that carry the same index and icon text.
            List<BlockBehavior> itemBehaviors = item.getBehaviors();
            if (!ArrayUtils.isEmpty(itemBehaviors)) {
                for (BlockBehavior itemBehavior : itemBehaviors) {
                    if (itemBehavior != null) {
                        itemBehavior.setComponentReport(
                                buildComponentReport(serviceType, blockType, name, i, itemBehavior, "0", iconName));
                    }
                }
            }

        }

        // Loop big items report their index as position and carry no status text.
        List<LoopBigItem> loopBigItems = block.getLoopBigItems();
        for (int i = 0; i < loopBigItems.size(); i++) {
            LoopBigItem loopBigItem = loopBigItems.get(i);
            BlockBehavior behaviorInfo = loopBigItem.getBehavior();
            if (behaviorInfo != null) {
                behaviorInfo.setComponentReport(
                        buildComponentReport(serviceType, blockType, name, i, behaviorInfo, "0", null));
            }
            List<BlockBehavior> itemBehaviors = loopBigItem.getBehaviors();
            if (!ArrayUtils.isEmpty(itemBehaviors)) {
                for (BlockBehavior itemBehavior : itemBehaviors) {
                    if (itemBehavior != null) {
                        itemBehavior.setComponentReport(
                                buildComponentReport(serviceType, blockType, name, i, itemBehavior, "0", null));
                    }
                }
            }
        }

        // A topic item's report is built with no behavior, so no act or param is copied, and the
        // topic title becomes the status.
        List<BlockTopicItem> topicItems = block.getTopicItems();
        for (int i = 0; i < topicItems.size(); i++) {
            BlockTopicItem topicItem = topicItems.get(i);
            ComponentReport componentReport =
                    buildComponentReport(serviceType, blockType, name, i, null, "0", topicItem.getTitle());

            // Extra is set by hand to "2" because no behavior was passed; it matches the act of 2
            // given to the new behavior below.
            componentReport.setExtra(String.valueOf(2));
            // 为话题区新建一个行为并设置上报信息
            BlockBehavior behaviorInfo = new BlockBehavior();
            behaviorInfo.setAct(2);
            behaviorInfo.setComponentReport(componentReport);
            // Any behavior the topic item already held is replaced by this new one.
            topicItem.setBehavior(behaviorInfo);
        }

        // The loop play section is optional. When present, each play item's text becomes the
        // status of both its single and its listed behavior reports.
        BlockLoopPlay loopPlay = block.getLoopPlay();
        if (loopPlay != null) {
            List<BlockLoopPlay.LoopPlayItem> items = loopPlay.getItems();
            for (int i = 0; i < items.size(); i++) {
                BlockLoopPlay.LoopPlayItem item = items.get(i);
                BlockBehavior behaviorInfo = item.getBehavior();
                if (behaviorInfo != null) {
                    behaviorInfo.setComponentReport(
                            buildComponentReport(serviceType, blockType, name, i, behaviorInfo, "0", item.getText()));
                }
                List<BlockBehavior> itemBehaviors = item.getBehaviors();
                if (!ArrayUtils.isEmpty(itemBehaviors)) {
                    for (BlockBehavior itemBehavior : itemBehaviors) {
                        if (itemBehavior != null) {
                            itemBehavior.setComponentReport(
                                    buildComponentReport(serviceType, blockType, name, i, itemBehavior, "0",
                                            item.getText()));
                        }
                    }
                }
            }
        }

        // Top reports replace the default label with "1" and put the top's name into the iconUrl
        // field.
        List<BlockTop> blockTops = block.getTops();
        for (int i = 0; i < blockTops.size(); i++) {
            BlockTop blockTop = blockTops.get(i);
            BlockBehavior behaviorInfo = blockTop.getBehavior();
            if (behaviorInfo != null) {
                ComponentReport componentReport = buildComponentReport(serviceType, blockType, name, i, behaviorInfo, "0", null);
                componentReport.setLabel("1");
                componentReport.setIconUrl(blockTop.getName());
                behaviorInfo.setComponentReport(componentReport);
            }
            List<BlockBehavior> itemBehaviors = blockTop.getBehaviors();
            if (!ArrayUtils.isEmpty(itemBehaviors)) {
                for (BlockBehavior itemBehavior : itemBehaviors) {
                    if (itemBehavior != null) {
                        ComponentReport componentReport = buildComponentReport(serviceType, blockType, name, i, itemBehavior,
                                "0", null);
                        componentReport.setLabel("1");
                        componentReport.setIconUrl(blockTop.getName());
                        itemBehavior.setComponentReport(componentReport);
                    }
                }
            }
        }

        // Mix items are nested, and their reports use the icon index j within its item rather than
        // the item index i, so icons at the same position in different mix items report the same
        // url.
        List<BlockMixItem> blockMixItems = block.getMixItems();
        for (int i = 0; i < blockMixItems.size(); i++) {
            BlockMixItem item = blockMixItems.get(i);
            List<BlockMixItem.MixItemIcons> icons = item.getIcons();

            for (int j = 0; j < icons.size(); j++) {
                BlockMixItem.MixItemIcons iconsItem = icons.get(j);
                String iconText = iconsItem.getIconText();

                BlockBehavior behaviorInfo = iconsItem.getBehavior();
                if (behaviorInfo != null) {
                    behaviorInfo.setComponentReport(
                            buildComponentReport(serviceType, blockType, name, j, behaviorInfo, "0", iconText));
                }
                List<BlockBehavior> itemBehaviors = iconsItem.getBehaviors();
                if (!ArrayUtils.isEmpty(itemBehaviors)) {
                    for (BlockBehavior itemBehavior : itemBehaviors) {
                        if (itemBehavior != null) {
                            itemBehavior.setComponentReport(
                                    buildComponentReport(serviceType, blockType, name, j, itemBehavior, "0", iconText));
                        }
                    }
                }
            }
        }

        // The bottom is optional. Its reports use position 0, label "2" and the bottom's name as
        // iconUrl.
        BlockBottom blockBottom = block.getBottom();
        if (blockBottom != null) {
            BlockBehavior behaviorInfo = blockBottom.getBehavior();
            if (behaviorInfo != null) {
                ComponentReport componentReport = buildComponentReport(serviceType, blockType, name, 0, behaviorInfo, "2",
                        null);
                componentReport.setIconUrl(blockBottom.getName());
                behaviorInfo.setComponentReport(componentReport);
            }
            List<BlockBehavior> itemBehaviors = blockBottom.getBehaviors();
            if (!ArrayUtils.isEmpty(itemBehaviors)) {
                for (BlockBehavior itemBehavior : itemBehaviors) {
                    if (itemBehavior != null) {
                        ComponentReport componentReport = buildComponentReport(serviceType, blockType, name, 0, itemBehavior,
                                "2", null);
                        componentReport.setIconUrl(blockBottom.getName());
                        itemBehavior.setComponentReport(componentReport);
                    }
                }
            }

        }

        // hotel bottomLink
        HotelBottomTextLinkItem hotelBottomLink = block.getHotelBottomLink();
        // The hotel bottom link is reported like the bottom: position 0, label "2", and its text
        // as iconUrl.
        if (hotelBottomLink != null) {
            BlockBehavior behaviorInfo = hotelBottomLink.getBehavior();
            if (behaviorInfo != null) {
                ComponentReport componentReport = buildComponentReport(serviceType, blockType, name, 0, behaviorInfo, "2",
                        null);
                componentReport.setIconUrl(hotelBottomLink.getText());
                behaviorInfo.setComponentReport(componentReport);
            }
            List<BlockBehavior> itemBehaviors = hotelBottomLink.getBehaviors();
            if (!ArrayUtils.isEmpty(itemBehaviors)) {
                for (BlockBehavior itemBehavior : itemBehaviors) {
                    if (itemBehavior != null) {
                        ComponentReport componentReport = buildComponentReport(serviceType, blockType, name, 0, itemBehavior,
                                "2", null);
                        componentReport.setIconUrl(hotelBottomLink.getText());
                        itemBehavior.setComponentReport(componentReport);
                    }
                }
            }
        }

        // HOTEL TITLE
        HotelTopTitleItem topTitle = block.getHotelTopTitle();
        // The hotel title keeps label "0" but stores its right-hand text in iconUrl.
        if (topTitle != null) {
            BlockBehavior behaviorInfo = topTitle.getBehavior();
            if (behaviorInfo != null) {
                ComponentReport componentReport = buildComponentReport(serviceType, blockType, name, 0, behaviorInfo, "0",
                        null);
                componentReport.setIconUrl(topTitle.getRightText());
                behaviorInfo.setComponentReport(componentReport);
            }
            List<BlockBehavior> itemBehaviors = topTitle.getBehaviors();
            if (!ArrayUtils.isEmpty(itemBehaviors)) {
                for (BlockBehavior itemBehavior : itemBehaviors) {
                    if (itemBehavior != null) {
                        ComponentReport componentReport = buildComponentReport(serviceType, blockType, name, 0, itemBehavior,
                                "0", null);
                        componentReport.setIconUrl(topTitle.getRightText());
                        itemBehavior.setComponentReport(componentReport);
                    }
                }
            }
        }

        // PostLoop
        reportLoopAdItems(block, serviceType, blockType, name);

    }

    /**
     * 设置轮播广告项的上报信息
     *
     * @param block 区块信息
     * @param serviceType 服务类型
     * @param blockType 模板号
     * @param name 模板名
     */
    public static void reportLoopAdItems(Block block, int serviceType, int blockType, String name) {
        // Null loop ad items are logged and skipped here. Non-null ones report their index as
        // position and carry no status text. The method reads only its arguments, so it also works
        // when called apart from reportBlock.
        List<LoopAdItem> loopAdItems = block.getLoopAdItems();
        for (int i = 0; i < loopAdItems.size(); i++) {
            LoopAdItem loopAdItem = loopAdItems.get(i);
            if (loopAdItem == null) {
                Logger.error("ComponentReportHelper", "loopAdItem is null");
                continue;
            }
            BlockBehavior behaviorInfo = loopAdItem.getBehavior();
            if (behaviorInfo != null) {
                behaviorInfo.setComponentReport(
                        buildComponentReport(serviceType, blockType, name, i, behaviorInfo, "0", null));
            }
            List<BlockBehavior> itemBehaviors = loopAdItem.getBehaviors();
            if (!ArrayUtils.isEmpty(itemBehaviors)) {
                for (BlockBehavior itemBehavior : itemBehaviors) {
                    if (itemBehavior != null) {
                        itemBehavior.setComponentReport(
                                buildComponentReport(serviceType, blockType, name, i, itemBehavior, "0", null));
                    }
                }
            }
        }
    }

    /**
     * Returns a new report on each call. The field names do not match their content: desc holds
     * the block type, type the joined titles, name the service type and url the position index.
     * For example, serviceType 3, blockType 10 and index 2 give name "3", desc "10" and url "2".
     */
    @NonNull
    private static ComponentReport buildComponentReport(
            int serviceType, int blockType, String name, int i, BlockBehavior itemBehavior,
            String label, String status) {
        ComponentReport componentReport = new ComponentReport();
        componentReport.setDesc(String.valueOf(blockType));
        componentReport.setType(name);
        componentReport.setName(String.valueOf(serviceType));
        componentReport.setUrl(String.valueOf(i));
        componentReport.setLabel(label);
        componentReport.setStatus(status);

        // With a behavior, extra takes its act and versionName its param. With null, both stay
        // unset, so callers that pass null, such as topic items, must set extra themselves.
        if (itemBehavior != null) {
            componentReport.setExtra(String.valueOf(itemBehavior.getAct()));
            componentReport.setVersionName(itemBehavior.getParam());
        }
        return componentReport;
    }

    /**
     * Joins titles with "#", writing each one as name_desc. For example, titles (A, B) and (C,
     * empty) give "A_B#C". A null list, null entries and entries whose name and desc are both
     * empty add nothing, so the result may be an empty string.
     */
    private static String joinTitles(List<BlockTitle> blockTitles) {
        StringBuilder sb = new StringBuilder();
        if (blockTitles != null) {
            for (int i = 0; i < blockTitles.size(); i++) {
                BlockTitle value = ArrayUtils.get(blockTitles, i, null);
                if (value == null) {
                    continue;
                }

                String title = value.getName();
                String subTitle = value.getDesc();
                if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(subTitle)) {
                    // The separator is added only before the second and later contributing
                    // entries, so the result has no leading or trailing "#".
                    if (sb.length() > 0) {
                        sb.append("#");
                    }
                    if (!TextUtils.isEmpty(title)) {
                        sb.append(title);
                    }
                    if (!TextUtils.isEmpty(subTitle)) {
                        // The underscore appears only when both name and desc are present. An
                        // entry with only a desc adds just the desc, so (empty, B) gives "B".
                        if (!TextUtils.isEmpty(title)) {
                            sb.append("_");
                        }
                        sb.append(subTitle);
                    }
                }
            }
        }
        return sb.toString();
    }
}
