package com.huawei.hiskytone.repositories.transtormer;

import java.util.List;

/**
 * 数据转换器
 */
public interface DataTransformer<DATA, ENTITY> {

    /**
     * Data集合转 Entity集合
     *
     * @param dataList Data集合
     * @return Entity集合
     */
    List<ENTITY> toEntities(List<DATA> dataList);

    /**
     * Data 转 Entity
     *
     * @param param Data
     * @return Entity
     */
    ENTITY toEntity(DATA param);


    /**
     * Entity集合转Data集合
     *
     * @param entityList Entity集合
     * @return Data集合
     */
    List<DATA> toDataList(List<ENTITY> entityList);

    /**
     * Entity 转 Data
     *
     * @param entity Entity
     * @return Data
     */
    DATA toData(ENTITY entity);
}
