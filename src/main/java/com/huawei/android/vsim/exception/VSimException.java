/*
 * Base vsim service exception; its protected constructor passes a null message.
 */
package com.huawei.android.vsim.exception;

import com.huawei.hiskytone.base.common.http.exception.SkytoneException;

/**
 * 云卡服务异常父类
 *
 */
public class VSimException extends SkytoneException {
    private static final long serialVersionUID = 1L;
    
    protected VSimException() {
        super(null);
    }
}
