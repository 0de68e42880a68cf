/*
 * Converts scenic-area records between the ScenicAreaInfo network model and the ScenicEntity Room
 * row by copying the star rating, name, pinyin name and city code in each direction; list
 * conversion applies toEntity or toData to each element through ListChain.mapNonNull.
 */
package com.huawei.hiskytone.repositories.transtormer;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.repositories.room.city.po.ScenicEntity;
import com.huawei.hms.network.networkkit.api.ListChain;
import com.huawei.hms.network.networkkit.api.ScenicAreaInfo;

import java.util.List;

/**
 * Scenic接口返回实例和表实体的转换
 */
public class ScenicTransformer implements DataTransformer<ScenicAreaInfo, ScenicEntity> {


    @Override
    @NonNull
    public List<ScenicEntity> toEntities(final List<ScenicAreaInfo> dataList) {
        return ListChain.of(dataList).mapNonNull(this::toEntity);
    }

    @Override
    public List<ScenicAreaInfo> toDataList(final List<ScenicEntity> entityList) {
        return ListChain.of(entityList).mapNonNull(this::toData);
    }

    @Override
    public ScenicEntity toEntity(final ScenicAreaInfo param) {
        if (param == null) {
            return null;
        }
        ScenicEntity entity = new ScenicEntity();
        entity.setStarRating(param.getStarRating());
        entity.setScenicAreaName(param.getScenicAreaName());
        entity.setCityCode(param.getCityCode());
        entity.setPyScenicAreaName(param.getPyScenicAreaName());
        return entity;
    }

    @Override
    public ScenicAreaInfo toData(final ScenicEntity entity) {
        // ScenicAreaInfo setters chain, so the reverse copy is one expression; the setters run in
        // a different order than in toEntity, but the same four fields are covered.
        return entity == null ? null : new ScenicAreaInfo()
                .setCityCode(entity.getCityCode())
                .setPyScenicAreaName(entity.getPyScenicAreaName())
                .setScenicAreaName(entity.getScenicAreaName())
                .setStarRating(entity.getStarRating());
    }
}
