/*
 * Serializable notice setting made of a type code and whether to show it, mapped to the JSON keys
 * "type" and "needShow", with Lombok generating accessors, equals, hashCode, toString and both
 * constructors.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Keep
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NoticeInfo implements Serializable {
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1;
	/**
	 * 提示类型
	 */
	@SerializedName("type")
	private int type;
	/**
	 * 是否需要提示
	 */
	@SerializedName("needShow")
	private boolean needShow;
}
