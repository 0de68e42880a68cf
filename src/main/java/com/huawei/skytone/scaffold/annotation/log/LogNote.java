package com.huawei.skytone.scaffold.annotation.log;

import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field annotation that names a log attribute and places it in the log text by order; it also
 * selects how the value is translated and encoded.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LogNote {

    /**
     * 日志属性描述
     */
    String value();

    /**
     * 在日志文本中的顺序
     */
    int order();

    /**
     * 版本信息
     */
    String version() default "";

    /**
     * 超时时间，默认-1
     */
    long overTime() default -1L;

    /**
     * <p>
     * 把值转换为可以备案或者被阅读的值<br>
     *
     * @return 字段类型，具体分类见{@link com.huawei.skytone.scaffold.annotation.log.translate.TranslateType}
     */
    TranslateType translateType() default TranslateType.STRING;

    /**
     * <p>
     * 指定编码器编码（加密）类型<br>
     *
     * @return 加密方式，默认是NONE，不加密
     */
    EncodeType encodeType() default EncodeType.NONE;

    /**
     * <p>
     * 指定编码器的参数<br>
     *
     * @return 编码入参列表索引
     */
    int[] encodeArgsOrder() default {};

    /**
     * <p>
     * 是否作为子日志的 key action 事件子类型名称
     *
     * @return 是否满足条件
     */
    boolean isKeyActionSubName() default false;

    /**
     * <p>
     * 是否作为子日志的 key action 事件子类型描述
     *
     * @return 是否满足条件
     */
    boolean isKeyActionSubDes() default false;

    /**
     * <p>
     * 转换规则
     *
     * @return 规则列表
     */
    int[] ruleType() default {};

    /**
     * 忽略空值
     */
    boolean ignoreIfNull() default false;
}
