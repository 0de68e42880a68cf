package com.huawei.hicloud.download.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 进度单位的注解校验
 */
@IntDef({ProgressUnit.BYTES, ProgressUnit.FILES, ProgressUnit.PERCENTAGE})
@Retention(RetentionPolicy.SOURCE)
public @interface ProgressUnit {
    /** 字节 */
    int BYTES = 0;
    /** 文件数量 */
    int FILES = 1;
    /** 百分比 */
    int PERCENTAGE = 2;
}
