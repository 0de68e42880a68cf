/*
 * Holds a price as a local and a foreign amount, each with its currency name, and converts it to
 * and from JSON. decode builds a new instance from an org.json object. store and restore implement
 * StorableItem: store writes the whole object as a JSON string through JsonUtils, and restore
 * later copies the four fields from such a string back into an existing instance.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 价格类
 */
@Keep
public class Fee implements StorableItem, Serializable {
	/**
	 * 日志标识
	 */
	private static final String TAG = "Fee";

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -8670677487440072704L;

	/**
	 * 当地币金额
	 */
	@SerializedName("localFee")
	private int localFee;


	/**
	 * 当地币名称
	 */
	@SerializedName("localCurrency")
	private String localCurrency;


	/**
	 * 外币金额
	 */
	@SerializedName("foreignFee")
	private int foreignFee;


	/**
	 * 外币名称
	 */
	@SerializedName("foreignCurrency")
	private String foreignCurrency;

	/**
	 * 静态初始化方法
	 *
	 * @param content Json对象
	 * @return 初始化好的对象
	 */
	public static Fee decode(JSONObject content) {
		// A null object maps to null rather than to an empty Fee, so callers must check the
		// result.
		if (content == null) {
			return null;
		}
		// The JSONObject is turned back into text so that the same JsonUtils parsing into
		// Fee.class that restore uses applies here, with the SerializedName keys.
		return JsonUtils.fromJson(content.toString(), Fee.class);
	}

	/**
	 * 获取外币名称
	 *
	 * @return 外币名称
	 */
	public String getForeignCurrency() {
		return foreignCurrency;
	}

	/**
	 * 获取外币金额
	 *
	 * @return 外币金额
	 */
	public int getForeignFee() {
		return foreignFee;
	}


	/**
	 * 获取当地币名称
	 *
	 * @return 当地币名称
	 */
	public String getLocalCurrency() {
		return localCurrency;
	}

	/**
	 * 获取当地币金额
	 *
	 * @return 当地币金额
	 */
	public int getLocalFee() {
		return localFee;
	}


	@Override
	public void restore(String storedString) {
		// Empty input and unparseable input both return early and leave every field at its
		// previous value.
		if (StringUtils3.isEmpty(storedString)) {
			Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
			return;
		}
		Fee fee = JsonUtils.fromJson(storedString, Fee.class);
		if (fee == null) {
			Logger2.error(TAG, "Restore Fee failed! parse json exception!");
			return;
		}
		// Fields are copied from a parsed temporary because restore fills this instance in place
		// rather than returning a new one.
		localFee = fee.getLocalFee();
		localCurrency = fee.getLocalCurrency();
		foreignFee = fee.getForeignFee();
		foreignCurrency = fee.getForeignCurrency();
	}

	/**
	 * 设置外币名称
	 *
	 * @param foreignCurrency 外币名称
	 */
	public void setForeignCurrency(String foreignCurrency) {
		this.foreignCurrency = foreignCurrency;
	}

	/**
	 * 设置外币金额
	 *
	 * @param foreignFee 外币金额
	 */
	public void setForeignFee(int foreignFee) {
		this.foreignFee = foreignFee;
	}

	/**
	 * 设置当地币名称
	 *
	 * @param localCurrency 当地币名称
	 */
	public void setLocalCurrency(String localCurrency) {
		this.localCurrency = localCurrency;
	}

	/**
	 * 设置当地币金额
	 *
	 * @param localFee 当地币金额
	 */
	public void setLocalFee(int localFee) {
		this.localFee = localFee;
	}

	@Override
	public String store() {
		return JsonUtils.toJson(this);
	}
}
