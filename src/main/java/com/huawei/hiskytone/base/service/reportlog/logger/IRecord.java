package com.huawei.hiskytone.base.service.reportlog.logger;

/**
 * 记录点接口,所有的记录点接口都要实现这个接口.<br/>
 **/
public interface IRecord {
    /**
     * 返回记录点的名称(ID)
     *
     * @return id
     */
    String getOperName();

    /**
     * 返回记录点顺序(index)
     *
     * @return int
     */
    int getIndex();

    /**
     * 重置record,与默认值相同.
     */
    void reset();

    /**
     * 设置record的值.
     *
     * @param value 要保存的值
     */
    void setValue(String value);

    /**
     * 获取record的值.
     *
     * @return string
     *
     * @see #setValue(String)
     * @see #reset()
     */
    String getValue();
}
