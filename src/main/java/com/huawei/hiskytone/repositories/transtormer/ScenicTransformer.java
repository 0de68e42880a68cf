package com.huawei.hiskytone.repositories.transtormer;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.repositories.room.city.po.ScenicEntity;
import com.huawei.hms.network.networkkit.api.ListChain;
import com.huawei.hms.network.networkkit.api.ha2;

import java.util.List;

/**
 * Scenic接口返回实例和表实体的转换
 */
public class ScenicTransformer implements DataTransformer<ha2, ScenicEntity> {


    @Override
    @NonNull
    public List<ScenicEntity> toEntities(final List<ha2> dataList) {
        return ListChain.of(dataList).I(this::toEntity);
    }

    @Override
    public List<ha2> toDataList(final List<ScenicEntity> entityList) {
        return ListChain.of(entityList).I(this::toData);
    }

    @Override
    public ScenicEntity toEntity(final ha2 param) {
        // A null input gives null, not an empty entity.
        if (param == null) {
            return null;
        }
        ScenicEntity entity = new ScenicEntity();
        entity.setStarRating(param.d());
        entity.setScenicAreaName(param.c());
        entity.setCityCode(param.a());
        entity.setPyScenicAreaName(param.b());
        return entity;
    }

    @Override
    public ha2 toData(final ScenicEntity entity) {
        // The getters a() to d() and the setters e() to h() map in different orders: a() is city
        // code and pairs with e(); c() is area name and pairs with g().
        return entity == null ? null : new ha2()
                .e(entity.getCityCode())
                .f(entity.getPyScenicAreaName())
                .g(entity.getScenicAreaName())
                .h(entity.getStarRating());
    }
}
