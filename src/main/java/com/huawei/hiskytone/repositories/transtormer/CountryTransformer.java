package com.huawei.hiskytone.repositories.transtormer;

import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.pt;
import com.huawei.skytone.framework.utils.CollectionUtils;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ListChain;

/**
 * 国家信息接口返回实例和表实例转换
 */
public class CountryTransformer implements DataTransformer<pt, CountryEntity> {


    /**
     * 多个mcc以英文逗号分隔时，取第一个mcc
     */
    private static String normalizeMccList(final String mccList) {
        // A null mccList throws here. This runs after setMccList, so the error surfaces while the
        // entity is half built.
        if (!mccList.contains(",")) {
            return mccList;
        }
        // Only the first element is kept, so "460,461" gives a main mcc of "460". If the split
        // produces nothing, the main mcc becomes null.
        String[] mccArray = StringUtils3.splitKeepTrailing(mccList, ",", ",");
        return CollectionUtils.getArrayItemOrDefault(mccArray, 0, null);
    }

    @Override
    public List<CountryEntity> toEntities(final List<pt> dataList) {
        return ListChain.of(dataList).I(this::toEntity);
    }

    @Override
    public List<pt> toDataList(final List<CountryEntity> entityList) {
        return ListChain.of(entityList).I(this::toData);
    }

    @Override
    public CountryEntity toEntity(final pt param) {
        if (param == null) {
            return null;
        }
        CountryEntity entity = new CountryEntity();

        entity.setCountryCode(param.a());
        entity.setCountryNamePy(param.b());
        entity.setEnCountryName(param.c());
        entity.setEnRegionName(param.d());
        entity.setHomeMcc(param.e());
        entity.setHot(param.f());
        entity.setIconUrl(param.g());
        entity.setMccList(param.h());
        entity.setRegionCode(param.j());
        entity.setZhCountryName(param.l());
        entity.setZhRegionName(param.m());
        entity.setOnlyOneCity(param.i());

        // The main mcc is derived from the full mcc list, which is stored unchanged alongside it.
        // toData does not send the main mcc back.
        entity.setMainMcc(normalizeMccList(param.h()));

        return entity;
    }

    @Override
    public pt toData(final CountryEntity entity) {
        if (entity == null) {
            return null;
        }
        // The main mcc is left out because it can be rebuilt from the mcc list in toEntity.
        return new pt()
                .n(entity.getCountryCode())
                .o(entity.getCountryNamePy())
                .p(entity.getEnCountryName())
                .q(entity.getEnRegionName())
                .r(entity.getHomeMcc())
                .s(entity.getHot())
                .t(entity.getIconUrl())
                .u(entity.getMccList())
                .w(entity.getRegionCode())
                .y(entity.getZhCountryName())
                .z(entity.getZhRegionName())
                .v(entity.getOnlyOneCity());
    }
}
