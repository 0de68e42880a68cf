/*
 * Finds the destination shown on a tab. A fragment class name maps to a numeric tab type. A
 * per-type record (mcc and city id) is read from the stored DestTabInfoConfig, and
 * CountryCityRepository turns that record into display info. getDestText goes through
 * resolveDestTabInfo, which calls getFragmentType and then getDestTabInfo, and falls back to the
 * caller's frame info when any lookup misses. updateDestTabInfo writes records into the same
 * type-keyed config map that getDestTabInfo reads.
 */
package com.huawei.hiskytone.logic.countrycity;

import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.model.po.config.DestTabInfoConfig;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.DiscoveryFragment;
import com.huawei.hiskytone.ui.RecommendFragment;
import com.huawei.hms.network.networkkit.api.CountryCityRepository;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Dest Tab 管理类
 *
 */
public class DestTabInfoMgr {
    private static final String DEST_TAB_TAG = "DestTabInfoMgr";

    /**
     * 获取 Fragment Type
     *
     * @param fragmentName Fragment Name
     * @return Fragment Type
     */
    public static int getFragmentType(String fragmentName) {
        int fragmentType;
        Logger2.debug(DEST_TAB_TAG, "buildType fragment" +  fragmentName);
        // The map is rebuilt on every call. RecommendFragment gives 1, DiscoveryFragment gives 2
        // and DestinationFragment gives 7. For example, passing DiscoveryFragment.class.getName()
        // returns 2, while a name not in the map returns 0.
        Map<String, Integer> maps = new HashMap<>(3);
        maps.put(RecommendFragment.class.getName(), 1);
        maps.put(DestinationFragment.class.getName(), 7);
        maps.put(DiscoveryFragment.class.getName(), 2);
        Logger2.debug(DEST_TAB_TAG, "buildType maps" + maps);
        Integer fragmentTypeInteger = maps.get(fragmentName);
        // Unboxing a missing Integer would throw, so an unknown fragment is mapped to 0 explicitly
        // instead.
        fragmentType = fragmentTypeInteger != null ? fragmentTypeInteger : 0;
        return fragmentType;
    }

    /**
     * 从新的位置获取目的地Mcc及城市
     *
     * @param fragmentName Fragment Name
     * @param frameInfo FrameInfo
     * @return DestTabInfo
     */
    public static DestTabInfo resolveDestTabInfo(String fragmentName, DestTabInfo frameInfo) {
        if (frameInfo == null) {
            Logger2.warn(DEST_TAB_TAG, "getText destTabInfo is null");
            return null;
        }

        // Frames flagged 0 are returned as given, without reading the config or the repository.
        if (frameInfo.getIsDestTab() == 0) { // 不是需要显示目的地的页签
            return frameInfo;
        }

        // When the type has no stored record or the repository gives nothing, the caller's
        // frameInfo is used. The result is therefore null only when frameInfo itself was null.
        DestTabInfo info = getDestTabInfo(getFragmentType(fragmentName));
        return info == null ? frameInfo : info;
    }

    /**
     * 获取页签上Dest的信息
     *
     * @param type 页签Type
     * @return DestTabInfo
     */
    public static DestTabInfo getDestTabInfo(int type) {
        // This reads the type-keyed map that updateDestTabInfo fills.
        Map<Integer, DestTabInfo> tabMap =
                ConfigurableFactory.getInstance().getConfig(DestTabInfoConfig.class).getPageDest();
        if (tabMap == null) {
            Logger2.warn(DEST_TAB_TAG, "getDestTabInfo tabMap is null");
            return null;
        }

        DestTabInfo destInfo = tabMap.get(type);
        if (destInfo == null) {
            Logger2.warn(DEST_TAB_TAG, "getDestTabInfo destInfo is null");
            return null;
        }
        String mcc = destInfo.getMcc();
        String cityCode = destInfo.getCityId();
        Logger2.debug(DEST_TAB_TAG, "getDestTabInfo mcc: " + mcc + " ,cityCode: " + cityCode);
        // The text held in the stored record is not returned. The repository builds a new
        // DestTabInfo from the city code and mcc, and a null from it counts as a miss in
        // resolveDestTabInfo.
        return CountryCityRepository.get().getDestTabInfo(cityCode, mcc);
    }

    /**
     * 获取页签上Dest的文本信息
     *
     * @param fragmentName Fragment Name
     * @param frameInfo FrameInfo
     * @return Dest Text
     */
    public static String getDestText(String fragmentName, DestTabInfo frameInfo) {
        DestTabInfo destTabInfo = resolveDestTabInfo(fragmentName, frameInfo);
        if (destTabInfo == null) {
            Logger2.warn(DEST_TAB_TAG, "getText destTabInfo is null");
            return null;
        }
        // The text comes from whichever info resolveDestTabInfo chose: the repository result or
        // the caller's frame.
        return destTabInfo.getText();
    }

    /**
     * 更新 DestTabInfo
     *
     * @param type Tab Type
     * @param mcc Mcc
     * @param cityCode City Code
     * @param strDes Display Destination
     */
    public static void updateDestTabInfo(final int type, final String mcc, final String cityCode,
                                         final String strDes) {
        Logger2.warn(DEST_TAB_TAG, "updateDestTabInfo page： " + type);
        ConfigurableFactory.getInstance().updateConfig(
            DestTabInfoConfig.class, new SaveAction<DestTabInfoConfig>() {
                @Override
                public void onSave(DestTabInfoConfig cfg) {
                    // The map is read from the factory's current config rather than from cfg, then
                    // stored into cfg. An existing entry for the same type is replaced, and
                    // entries for other types are kept.
                    Map<Integer, DestTabInfo> tabMap =
                            ConfigurableFactory.getInstance().getConfig(DestTabInfoConfig.class).getPageDest();
                    if (tabMap == null) {
                        tabMap = new HashMap<>();
                    }
                    DestTabInfo info = new DestTabInfo();
                    info.setCityId(cityCode);
                    info.setMcc(mcc);
                    info.setText(strDes);
                    // Every record written here is flagged as a destination tab, whatever it held
                    // before.
                    info.setIsDestTab(1);
                    tabMap.put(type, info);
                    cfg.setPageDest(tabMap);
                }
            });
    }
}
