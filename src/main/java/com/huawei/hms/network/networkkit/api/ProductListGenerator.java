/*
 * TypedFactory that turns deep links with activity type 4 or 7 into MainPageParams for booking.
 * matches accepts only those two types. For type 4, create takes the link's own MCC when no
 * country code is given, or resolves one from the country code through resolveMcc, and builds
 * params only if that MCC is usable. Type 7 builds params with no MCC and the link's tag id as an
 * int. Every other case returns null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Arrays;
import java.util.List;

@HubService(group = TypedFactory.class)
public class ProductListGenerator implements TypedFactory<MainPageParams> {
    private static final String TAG = "ProductListGenerator";

    /**
     * The first string goes into both mcc and importMcc and the int goes into tagId. The DeepLink
     * only chooses fromWhere: 102 when StatusCheckUtils.isStatusFour accepts it, and 101
     * otherwise.
     */
    private MainPageParams createProduct(String mainPageParams, int activityType, DeepLink tagId) {
        return new MainPageParams()
            .setMcc(mainPageParams)
            .setTagId(activityType)
            .setImportMcc(mainPageParams)
            .setOrderType(OrderType.BOOK)
            .setFromWhere(StatusCheckUtils.isStatusFour(tagId) ? 102 : 101);
    }

    /**
     * 根据国家获取对应的mcc
     * @param mainPageParams 国家
     * @return mcc，获取不到时为空字符串
     */
    private static String resolveMcc(String mainPageParams) {
        Logger2.debug(TAG, "getMcc:  ");
        List<String> mccList = ClientInfoProvider.get().getModelsForBrand(mainPageParams);
        if (mccList == null || mccList.size() == 0) {
            Logger2.info(TAG, "getMcc: mccList is empty");
            return "";
        }

        // A single candidate is returned without any coverage check. Only lists of two or more are
        // filtered by coverage.
        if (mccList.size() == 1) {
            Logger2.info(TAG, "getMcc: mccList's size is 1");
            return mccList.get(0);
        }

        // 在所有覆盖区域中找到第一个被覆盖的mcc
        Coverage[] coverages = CoverageManager.get().getCoverages();
        // List order decides. For candidates [A, B, C] where only B and C are covered, B is
        // returned.
        for (String mcc : mccList) {
            if (Coverage.isMccInCoverage(mcc, coverages)) {
                return mcc;
            }
        }
        Logger2.info(TAG, "getMcc: can't get mcc");
        return "";
    }

    @Override
    public boolean matches(String activityType, DeepLink tagName) {
        // activityType must equal "4" or "7" exactly, and the DeepLink argument is not consulted.
        List<String> asList = Arrays.asList("4", "7");
        return asList.contains(activityType);
    }

    @Override
    public MainPageParams create(DeepLink tagName, String tagId, ViewModelEx link) {
        // The switch uses the link's own activity type, not a value passed in. A null activity
        // type makes the string switch throw a NullPointerException.
        String tagId1 = tagName.getActivityType();
        switch (tagId1) {
            case "4": {
                String mcc = tagName.getCountryCode();
                if(StringUtils3.isEmpty(mcc)) {
                    // 国家码不存在，直接走mcc的道路
                    Coverage[] coverages = CoverageManager.get().getCoverages();
                    // Without a country code, the link's MCC is used only if it lies inside a
                    // current coverage. Otherwise control falls through to break and null is
                    // returned.
                    if (Coverage.isMccInCoverage(tagName.getMcc(), coverages)) {
                        return createProduct(tagName.getMcc(), 0, tagName);
                    }
                } else {
                    // 根据国家码解析mcc
                    String result = resolveMcc(mcc);
                    if (!StringUtils3.isEmpty(result)) {
                        return createProduct(result, 0, tagName);
                    }
                }
                break;
            }
            case "7": {
                // The tagId parameter is replaced by the link's tag id, so the caller's value has
                // no effect.
                tagId = tagName.getTagId();
                Logger2.debug(TAG, "tagId:  " + tagId);
                return createProduct(null, StringUtils3.toIntOrZero(tagId), tagName);
            }
            default:
                break;
        }
        return null;
    }
}
