/*
 * Extends the day-based notification period with a daily notification time window and a start time
 * for the related benefit. isHitNotificationTime compares the current time of day with that
 * window. store and restore replace the parent's hand-built JSON with JsonUtils serialization of
 * the whole object, so a string written by this class must be read back by this class.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.DateUtils;

import java.util.Locale;

/**
 * 增强的自动续期通知策略，加了通知开始时间和结束时间（单位：时间（秒））
 */
@Keep
public class NotiPolicyEnhancePeriod extends NotiPolicyPeriod {
	/**
	 * 日志记录
	 */
	private static final String TAG = "NotiPolicyEnhancePeriod";

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 7747151203605838603L;

	/**
	 * 通知开始时间
	 */
	@SerializedName("notificationStartTime")
	private String notificationStartTime;

	/**
	 * 通知结束时间
	 */
	@SerializedName("notificationEndTime")
	private String notificationEndTime;

	/**
	 * 权益/功能开始执行时间
	 */
	@SerializedName("validStartTime")
	private String validStartTime;

	/**
	 * 获取通知结束时间
	 *
	 * @return 通知结束时间
	 */
	public String getNotificationEndTime() {
		return notificationEndTime;
	}

	/**
	 * 获取通知开始时间
	 *
	 * @return 通知开始时间
	 */
	public String getNotificationStartTime() {
		return notificationStartTime;
	}

	/**
	 * 权益/功能开始执行时间
	 *
	 * @return 权益/功能开始执行时间
	 */
	public String getValidStartTime() {
		return validStartTime;
	}

	/**
	 * 通知时间是否命中
	 *
	 * @return 通知时间是否命中
	 */
	public boolean isHitNotificationTime() {
		// 单位：秒
		long beginTime = DateUtils.parseTimeToSeconds(notificationStartTime);
		// Both bounds are compared below with currTime, the seconds elapsed since the start of
		// today, so they must be in that unit.
		long endTime = DateUtils.parseTimeToSeconds(notificationEndTime);
		// With neither bound set, the policy has no window and always counts as hit; if only one
		// bound is set, the other still takes part in the comparison.
		if (beginTime <= 0 && endTime <= 0) {
			Logger2.debug(TAG, "Old policy! No notification begin time or end time!");
			return true;
		}
		long currentlocalMillis = System.currentTimeMillis();
		long currTime = (currentlocalMillis - DateUtils.getBeginTimeOfDay(currentlocalMillis)) / 1000L;
		// The range is inclusive at both ends and lies within one day. For example, bounds 28800
		// and 79200 hit at 36000, and with begin above end no time matches.
		boolean isHit = currTime >= beginTime && currTime <= endTime;
		Logger2.debug(TAG, String.format(Locale.ENGLISH, "beginTime->%s, endTime->%s, currTime->%s",
				beginTime, endTime, currTime));
		return isHit;
	}

	@Override
	public void restore(String storedString) {
		NotiPolicyEnhancePeriod policyPeriod = JsonUtils.fromJson(storedString, NotiPolicyEnhancePeriod.class);
		if (policyPeriod == null) {
			return;
		}
		// The inherited fields are private to the parent, so they are copied through its setters;
		// a null parse leaves all fields unchanged.
		setCycle(policyPeriod.getCycle());
		setTimes(policyPeriod.getTimes());
		setLoop(policyPeriod.getLoop());
		setNotificationStartTime(policyPeriod.getNotificationStartTime());
		setNotificationEndTime(policyPeriod.getNotificationEndTime());
		setValidStartTime(policyPeriod.getValidStartTime());
		setValidEndTime(policyPeriod.getValidEndTime());
	}

	/**
	 * 设置通知结束时间
	 *
	 * @param notificationEndTime 通知结束时间
	 */
	public void setNotificationEndTime(String notificationEndTime) {
		this.notificationEndTime = notificationEndTime;
	}

	/**
	 * 设置通知开始时间
	 *
	 * @param notificationStartTime 通知开始时间
	 */
	public void setNotificationStartTime(String notificationStartTime) {
		this.notificationStartTime = notificationStartTime;
	}

	/**
	 * 权益/功能开始执行时间
	 *
	 * @param validStartTime 权益/功能开始执行时间
	 */
	public void setValidStartTime(String validStartTime) {
		this.validStartTime = validStartTime;
	}

	@Override
	public String store() {
		return JsonUtils.toJson(this);
	}
}
