/*
 * Base for sub-log models. Each instance records the version and type from the LogModel annotation
 * on its concrete class, ordered first and second and left untranslated.
 */
package com.huawei.skytone.scaffold.log.model;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = false)
public abstract class BaseSubLog extends BaseLog {

    @LogNote(value = "子日志模块版本", order = 1, translateType = TranslateType.NONE)
    private final String modelVersion = getClass().getAnnotation(LogModel.class).version();

    @LogNote(value = "子日志模块类型", order = 2, translateType = TranslateType.NONE)
    private final String modelType = getClass().getAnnotation(LogModel.class).type();

}
