package com.huawei.hiskytone.base.common.http.convert;

/**
 * convert interface.
 * 
 */
public interface IConvert<I, O> {
    /**
     * convert
     * 
     * @param o the value to convert
     * @return the converted value
     * @throws CovertException if the conversion fails
     */
    O convert(I o) throws CovertException;
}
