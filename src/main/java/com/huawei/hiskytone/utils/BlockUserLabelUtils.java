/*
 * Decides whether a page block should be hidden because its only label is 17 while the conditions
 * for showing such blocks fail. onlySupportHuaWeiUser combines two checks: blockHasHuaWeiUserLabel
 * parses the block's comma-separated label text, and showHuaWeiLabelCondition reads the virtual
 * SIM support flag, an app-installed flag and cached service parameters. All methods are static
 * and hold no state.
 */
package com.huawei.hiskytone.utils;

import android.text.TextUtils;

import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.android.vsim.interfaces.message.SystemParameters;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 用户标签版块工具类
 *
 */

public class BlockUserLabelUtils {

    /**
     * 是否为只有华为用户显示的模块
     *
     * @param block 版块
     * @return true-代表需屏蔽此模块，false-代表不需屏蔽
     */
    public static boolean onlySupportHuaWeiUser(Block block) {
        // A null block is never hidden. The label test runs first, so the show conditions are
        // checked only for blocks whose sole label is 17.
        if (block == null) {
            Logger.e("BlockUserLabelUtils", "onlySupportHuaWeiUser, block is null!");
            return false;
        }

        // 判断版块的label是否为华为用户标签，并判断显示是否满足条件
        return blockHasHuaWeiUserLabel(block) && !showHuaWeiLabelCondition();
    }

    /**
     * 判断此版块是否有华为用户标签
     *
     * @param block 版块
     * @return true-有华为用户标签，false-没有华为用户标签
     */
    private static boolean blockHasHuaWeiUserLabel(Block block) {
        String label = block.getLabels();
        if (TextUtils.isEmpty(label)) {
            Logger.e("BlockUserLabelUtils", "blockHasHuaWeiUserLabel, block data label is null!");
            // 版块无标签，不需要屏蔽
            return false;
        }

        Logger.i("BlockUserLabelUtils", "blockHasHuaWeiUserLabel, label is: " + label);

        if (TextUtils.isEmpty(label)) {
            Logger.e("BlockUserLabelUtils", "blockHasHuaWeiUserLabel, block data label is null!");
            // 版块无标签，不需要屏蔽
            return false;
        }

        // 是否包含逗号，决定是数组还是字符串
        if (label.contains(",")) {
            // 数组标签
            Logger.i("BlockUserLabelUtils", "blockHasHuaWeiUserLabel, label is string array!");
            // String.split drops trailing empty parts, so "17," becomes ["17"] and "," becomes an
            // empty array, which the next check rejects.
            String[] arrLabel = label.split(",");
            if (arrLabel.length == 0) {
                Logger.e("BlockUserLabelUtils", "blockHasHuaWeiUserLabel,arrLabel is null!");
                // 版块无标签，不需要屏蔽
                return false;
            }

            // The set removes duplicates, so "17,17" counts as a single label and passes, while
            // "17,5" has size 2 and fails.
            Set<String> arrLabelList = new HashSet<>(Arrays.asList(arrLabel));
            if (ArrayUtils.isEmpty(arrLabelList)) {
                Logger.e("BlockUserLabelUtils","blockHasHuaWeiUserLabel,arrLabelList is null!");
                return false;
            }

            // 数组符合条件：华为用户标签17，存在且仅只有华为用户标签
            int labelListSize = arrLabelList.size();
            if (arrLabelList.contains(String.valueOf(17)) && labelListSize == 1) {
                // 此模块包含有且仅只有华为用户标签，大小为1
                return true;
            }
        }

        // 字符串标签
        if (label.equals(String.valueOf(17))) {
            // This point is reached for text without commas, or for a multi-label string that
            // failed above. Only the exact text "17" matches, so " 17" or "017" do not.
            return true;
        }

        return false;
    }

    /**
     * 显示华为用户标签的条件：小币开生效，且welink存在，且服务参数的showComponentWithHwEmployerLabel=1
     *
     * @return true-华为用户标签满足要求显示，false-不满足要求不显示
     */
    private static boolean showHuaWeiLabelCondition() {
        Logger.i("BlockUserLabelUtils", "showHuaWeiLabelCondition");
        // The checks run in order, and the first one that fails hides the block: virtual SIM
        // support first, then isWorksAppInstalled.
        if (!VSimContext.getInstance().isSupportVSim()) {
            Logger.i("BlockUserLabelUtils","showHuaWeiLabelCondition, not support vsim");
            // 小币未开生效，不显示
            return false;
        }

        if (!SystemParameters.isWorksAppInstalled()) {
            Logger.i("BlockUserLabelUtils", "showHuaWeiLabelCondition, no welink");
            // welink未安装，不显示
            return false;
        }

        // When no service parameters are cached at all, the block is shown, so a missing cache
        // does not hide it.
        final ServiceParams serviceParams = ServiceParamsCache.restoreFromPreference().getStale();
        if (serviceParams == null) {
            Logger.i("BlockUserLabelUtils", "showHuaWeiLabelCondition, serviceParamsCache null");
            // 服务参数无，显示
            return true;
        }

        final int hwEmployerLabel = serviceParams.getShowComponentWithHwEmployerLabel();
        Logger.i("BlockUserLabelUtils",
                "showHuaWeiLabelCondition, serviceParamsCache valid, hwEmployerLabel: "
                        + hwEmployerLabel);
        // Only the value 1 shows the block; 0 or any other value hides it.
        if (hwEmployerLabel == 1) {
            // 开启华为用户开关，显示
            Logger.i("BlockUserLabelUtils", "showHuaWeiLabelCondition, open huawei user switch");
            return true;
        }
        // 不显示
        return false;
    }
}
