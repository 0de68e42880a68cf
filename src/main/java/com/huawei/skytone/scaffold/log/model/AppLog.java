/*
 * Base for application log models. Each instance carries its own header, plus the version, group
 * and type read from the LogModel annotation on its concrete class. LogNote orders put the header
 * first.
 */
package com.huawei.skytone.scaffold.log.model;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.common.ModelGroup;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@EqualsAndHashCode(callSuper = false)
public abstract class AppLog extends BaseLog {

    private static final long serialVersionUID = 6752994687208147516L;

    @LogNote(order = 1, value = "头域信息")
    private final AppLogHeader header = new AppLogHeader();

    @LogNote(order = 2, value = "模块版本", translateType = TranslateType.NONE)
    private final String modelVersion = getClass().getAnnotation(LogModel.class).version();

    @LogNote(order = 3, value = "模块分类", translateType = TranslateType.MAPPING)
    private final ModelGroup modelGroup = ModelGroup.valueOf(getClass().getAnnotation(LogModel.class).group());

    @LogNote(order = 4, value = "OverseaId")
    @Setter
    private String overseaId;

    @Setter
    private String modelType = getClass().getAnnotation(LogModel.class).type();

    @Override
    public String getModelGroup() {
        return modelGroup.getName();
    }
}
