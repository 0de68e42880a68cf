package com.huawei.hiskytone.repositories.transtormer;

import com.huawei.hiskytone.repositories.room.city.po.CurrencyEntity;
import com.huawei.hms.network.networkkit.api.np;
import com.huawei.hms.network.networkkit.api.qv;

import java.util.List;

/**
 * 货币信息接口返回实例和表实体转换
 */
public class RegionTransformer implements DataTransformer<qv, CurrencyEntity> {

    @Override
    public List<CurrencyEntity> toEntities(final List<qv> dataList) {
        // Null elements in the input map to null entities.
        return np.b(dataList).I(this::toEntity);
    }

    @Override
    public List<qv> toDataList(final List<CurrencyEntity> entityList) {
        return np.b(entityList).I(this::toData);
    }

    @Override
    public CurrencyEntity toEntity(final qv param) {
        // A null input gives null, not an empty entity.
        if (param == null) {
            return null;
        }
        CurrencyEntity entity = new CurrencyEntity();

        entity.setCurrency(param.a());
        entity.setCurrencyNamePy(param.b());
        entity.setSign(param.f());
        entity.setZhCountry(param.g());
        entity.setEnCountry(param.c());
        entity.setZhCurrencyName(param.h());
        entity.setEnCurrencyName(param.d());

        return entity;
    }

    @Override
    public qv toData(final CurrencyEntity entity) {
        if (entity == null) {
            return null;
        }
        qv param = new qv();

        // The setters on qv do not share letters with the getters used in toEntity. For example,
        // sign is read with f() and written with n(), so each pair must be checked on its own.
        param.i(entity.getCurrency());
        param.j(entity.getCurrencyNamePy());
        param.n(entity.getSign());
        param.o(entity.getZhCountry());
        param.k(entity.getEnCountry());
        param.p(entity.getZhCurrencyName());
        param.l(entity.getEnCurrencyName());

        return param;
    }
}
