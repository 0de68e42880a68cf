/*
 * Base for display items that may carry child entries, with Gson key names on its fields and
 * Lombok generating accessors, equals and hashCode. notifyId is -1 until set.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 基础展示表项
 *
 */
@Keep
@Data
public class BaseExpandItem<U> implements Serializable
{
    private static final long serialVersionUID = -1078101210816649707L;

    /**
     * <br>
     * 可变：是<br>
     * 描述：通知ID，默认为-1<br>
     */
    @SerializedName("notifyId")
    private int notifyId = -1;

    /**
     * <br>
     * 可变：是<br>
     * 描述：创建时间毫秒值<br>
     */
    @SerializedName("createTime")
    private long createTime;

    /**
     * <br>
     * 可变：是<br>
     * 描述：当前所属Activity<br>
     */
    @SerializedName("currentPageSecond")
    private String currentPageSecond;

    /**
     * 获取子项列表
     *
     * @return 返回子项列表，默认为空列表
     */
    public List<U> getChildList()
    {
        // Builds a new empty list on each call, so anything a caller adds is lost; subclasses
        // override this to expose their own children.
        return new ArrayList<>();
    }
}
