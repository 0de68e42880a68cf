/*
 * Two-way conversion between a data-layer type and its database entity, for single objects and for
 * lists.
 */
package com.huawei.hiskytone.logic.countrycity.datatransform;

import java.util.List;

/**
 * 数据层对象 与 数据库存储层对象 转化器定义
 *
 */
public interface IDataEntityTransformer<DATA, ENTITY> {
    ENTITY toEntity(DATA data);

    List<DATA> toDataList(List<ENTITY> entities);

    DATA toData(ENTITY entity);

    List<ENTITY> toEntityList(List<DATA> datas);
}
