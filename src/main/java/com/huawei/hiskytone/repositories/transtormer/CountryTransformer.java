/*
 * Converts country records between the Country model and the CountryEntity Room row, copying
 * twelve fields in each direction. On the way in, it also derives mainMcc from the mcc list. The
 * list methods run toEntity or toData on each element through ListChain.mapNonNull.
 */
package com.huawei.hiskytone.repositories.transtormer;

import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.model.countrycity.Country;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ListChain;

/**
 * 国家信息接口返回实例和表实例转换
 */
public class CountryTransformer implements DataTransformer<Country, CountryEntity> {


    /**
     * 多个mcc以英文逗号分隔时，取第一个mcc
     */
    private static String normalizeMccList(final String mccList) {
        // A missing mccList is kept as it is, so the main mcc stays null.
        if (mccList == null || !mccList.contains(",")) {
            // A value without a comma, such as "454", is already a single mcc and is used
            // unchanged; an empty string also passes through as it is.
            return mccList;
        }
        // getArrayItemOrDefault returns the item at index 0, or null when the split yields no
        // items; for "454,455" the result is the first mcc, "454".
        String[] mccArray = StringUtils3.splitKeepTrailing(mccList, ",", ",");
        return CollectionUtils.getArrayItemOrDefault(mccArray, 0, null);
    }

    @Override
    public List<CountryEntity> toEntities(final List<Country> dataList) {
        return ListChain.of(dataList).mapNonNull(this::toEntity);
    }

    @Override
    public List<Country> toDataList(final List<CountryEntity> entityList) {
        return ListChain.of(entityList).mapNonNull(this::toData);
    }

    @Override
    public CountryEntity toEntity(final Country param) {
        if (param == null) {
            return null;
        }
        CountryEntity entity = new CountryEntity();

        entity.setCountryCode(param.getCountryCode());
        entity.setCountryNamePy(param.getCountryNamePy());
        // Country and CountryEntity order the words in their accessor names differently
        // (getCountryNameEn against setEnCountryName, and likewise for the region and Chinese
        // names), so pairs must be matched by meaning, not by name.
        entity.setEnCountryName(param.getCountryNameEn());
        entity.setEnRegionName(param.getRegionNameEn());
        entity.setHomeMcc(param.getHomeMcc());
        entity.setHot(param.getHot());
        entity.setIconUrl(param.getIconUrl());
        entity.setMccList(param.getMccList());
        entity.setRegionCode(param.getRegionCode());
        entity.setZhCountryName(param.getCountryNameZh());
        entity.setZhRegionName(param.getRegionNameZh());
        entity.setOnlyOneCity(param.getOnlyOneCity());

        // mainMcc is set only here and toData does not read it, so converting an entity to Country
        // and back recomputes it from mccList.
        entity.setMainMcc(normalizeMccList(param.getMccList()));

        return entity;
    }

    @Override
    public Country toData(final CountryEntity entity) {
        if (entity == null) {
            return null;
        }
        return new Country()
                .setCountryCode(entity.getCountryCode())
                .setCountryNamePy(entity.getCountryNamePy())
                .setCountryNameEn(entity.getEnCountryName())
                .setRegionNameEn(entity.getEnRegionName())
                .setHomeMcc(entity.getHomeMcc())
                .setHot(entity.getHot())
                .setIconUrl(entity.getIconUrl())
                .setMccList(entity.getMccList())
                .setRegionCode(entity.getRegionCode())
                .setCountryNameZh(entity.getZhCountryName())
                .setRegionNameZh(entity.getZhRegionName())
                .setOnlyOneCity(entity.getOnlyOneCity());
    }
}
