/*
 * Holds a notification period in days, with count, loop and end-time settings, and converts it to
 * and from JSON through org.json. decode builds a fresh instance and is strict about its input.
 * restore fills an existing instance from a string produced by store, and store writes the four
 * fields under the same keys both readers use.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周期时间策略（单位：天）
 */
@Keep
public class NotiPolicyPeriod implements Serializable, StorableItem {
	/**
	 * 日志记录
	 */
	private static final String TAG = "NotiPolicyPeriod";

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -960668837556651394L;

	/**
	 * 通知周期（天）
	 */
	@SerializedName("cycle")
	private int cycle;

	/**
	 * 周期内累计通知次数
	 */
	@SerializedName("times")
	private int times;

	/**
	 * 通知循环
	 */
	@SerializedName("loop")
	private int loop;

	/**
	 * 状态有效的终止时间
	 */
	@SerializedName("validEndTime")
	private String validEndTime;

	/**
	 * 通知策略解析，<code>JSONException</code> 将会被抛出
	 *
	 * @param strJson JSON格式的通知策略
	 * @return 通知策略
	 */
	public static NotiPolicyPeriod decode(String strJson) throws JSONException {
		// Empty input is reported as a JSONException, so callers handle it on the same path as
		// malformed JSON.
		if (TextUtils.isEmpty(strJson)) {
			throw new JSONException("period is null");
		}
		JSONObject policyJson = new JSONObject(strJson);
		NotiPolicyPeriod period = new NotiPolicyPeriod();
		// cycle is required and throws if absent; times and loop fall back to -1, and validEndTime
		// falls back to an empty string.
		period.cycle = policyJson.getInt("cycle");
		period.times = policyJson.optInt("times", -1);
		period.loop = policyJson.optInt("loop", -1);
		period.validEndTime = policyJson.optString("validEndTime");
		return period;
	}

	/**
	 * 获取通知周期（天）
	 *
	 * @return 通知周期（天）
	 */
	public int getCycle() {
		return cycle;
	}


	/**
	 * 获取通知循环
	 *
	 * @return 通知循环
	 */
	public int getLoop() {
		return loop;
	}

	/**
	 * 获取周期内累计通知次数
	 *
	 * @return 周期内累计通知次数
	 */
	public int getTimes() {
		return times;
	}

	/**
	 * 获取状态有效的终止时间
	 *
	 * @return 状态有效的终止时间
	 */
	public String getValidEndTime() {
		return validEndTime;
	}

	@Override
	public void restore(String storedString) {
		if (TextUtils.isEmpty(storedString)) {
			Logger2.error(TAG, "Restore NotiPolicyPeriod failed! For the store string is null or empty!");
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(storedString);
			// cycle is read first, and both the parse and this read run before any field changes,
			// so a JSONException leaves the object as it was.
			cycle = jsonObject.getInt("cycle");
			// Missing times or loop become 0 here, whereas decode uses -1 for the same case.
			times = jsonObject.optInt("times");
			loop = jsonObject.optInt("loop");
			validEndTime = jsonObject.optString("validEndTime");
		} catch (JSONException e) {
			Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException");
			Logger2.debug(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: " + e.getMessage());
		}
	}

	/**
	 * 设置通知周期（天）
	 *
	 * @param cycle 通知周期（天）
	 */
	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	/**
	 * 设置通知循环
	 *
	 * @param loop 通知循环
	 */
	public void setLoop(int loop) {
		this.loop = loop;
	}

	/**
	 * 设置周期内累计通知次数
	 *
	 * @param times 周期内累计通知次数
	 */
	public void setTimes(int times) {
		this.times = times;
	}

	/**
	 * 设置状态有效的终止时间
	 *
	 * @param validEndTime 设置状态有效的终止时间
	 */
	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}

	@Override
	public String store() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cycle", cycle);
			jsonObject.put("times", times);
			jsonObject.put("loop", loop);
			// With org.json put, a null validEndTime removes the key, so restore later reads it
			// back as an empty string.
			jsonObject.put("validEndTime", validEndTime);
		} catch (JSONException e) {
			Logger2.error(TAG, "NotiPolicyPeriod Store to JSONObject failed for JSONException: ");
			return null;
		}
		return jsonObject.toString();
	}
}
