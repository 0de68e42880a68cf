/*
 * Carries one discount coupon's name, amount, currency, campaign, channel and validity settings,
 * and turns the validity settings into a date range for display. Instances come from create or
 * from the setters. getCouponDate reads validType to choose between the stored begin/end strings
 * and a range counted from the current time, then passes both bounds through isDateTimeEmpty so
 * that a missing bound gives null instead of a half-filled string. isEmpty separately checks
 * whether name, currency and amount make a usable coupon.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DateUtils;

import java.io.Serializable;

/**
 * 优惠券信息
 */
@Keep
public class DiscountCouponInfo implements Serializable {
	/**
	 * 日志标签
	 */
	private static final String TAG = "DiscountCouponInfo";
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 5193908619476674795L;
	/**
	 * 优惠券类型ID
	 */
	private String couponTypeID;
	/**
	 * 优惠券名称
	 */
	private String couponName;
	/**
	 * 优惠券金额
	 */
	private int fee;
	/**
	 * 优惠券所属的币种
	 */
	private String currency;
	/**
	 * 营销活动ID
	 */
	private String campaignId;
	/**
	 * 渠道ID
	 */
	private String channelId;
	/**
	 * 券有效期开始时间
	 */
	private String validBeginTime;
	/**
	 * 券有效期结束时间
	 */
	private String validEndTime;
	/**
	 * 券有效期类型：0-相对时间，1-绝对时间
	 */
	private int validType;
	/**
	 * 相对时间的有效期
	 */
	private int validLastDays;

	/**
	 * Create a DiscountCouponInfo instance
	 *
	 * @param couponName     name of the discount coupon
	 * @param fee            fee of the discount coupon
	 * @param currency       the currency of the discount coupon
	 * @param campaignId     id of the discount coupon campaign
	 * @param couponTypeID   id of discount coupon type
	 * @param channelId      id of the channel
	 * @return new instance of DiscountCouponInfo
	 */
	public static DiscountCouponInfo create(String couponName, int fee,
	                                        String currency, String campaignId,
	                                        String couponTypeID, String channelId) {
		// Only the six descriptive fields are set here. validType and validLastDays keep their int
		// default 0, which equals ValidType.RELATIVE_DAYS, so getCouponDate on such an instance
		// gives today through today plus 0 days.
		Logger2.debug(TAG, "DiscountCouponInfo create");
		DiscountCouponInfo discountCouponInfo = new DiscountCouponInfo();
		discountCouponInfo.couponName = couponName;
		discountCouponInfo.fee = fee;
		discountCouponInfo.currency = currency;
		discountCouponInfo.campaignId = campaignId;
		discountCouponInfo.couponTypeID = couponTypeID;
		discountCouponInfo.channelId = channelId;
		return discountCouponInfo;
	}

	private boolean isDateTimeEmpty(String beginTime, String endTime) {
		// Either bound missing is enough to treat the whole range as empty, so getCouponDate never
		// prints a range with one side absent.
		if (StringUtils3.isEmptyOrBlank(beginTime, true) || StringUtils3.isEmptyOrBlank(endTime, true)) {
			Logger2.debug(TAG, "time is null");
			return true;
		}
		return false;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getCouponCampaignId() {
		return campaignId;
	}

	/**
	 * Builds "start - end". For FIXED_RANGE both stored strings are normalized. For RELATIVE_DAYS
	 * the start is today and the end is validLastDays later, e.g. validLastDays 7 gives today's
	 * date and the date 7 days on. Any other validType leaves both bounds null, so the method
	 * returns null.
	 */
	public String getCouponDate() {
		String startTime = null;
		String endTime = null;
		if (validType == ValidType.FIXED_RANGE) {
			startTime = TimeCalculateUtils.normalizeDateDash(validBeginTime);
			endTime = TimeCalculateUtils.normalizeDateDash(validEndTime);
		}
		if (validType == ValidType.RELATIVE_DAYS) {
			// One timestamp feeds both bounds, so start and end are computed from the same
			// instant.
			long currentMlis = System.currentTimeMillis();
			startTime = DateUtils.formatDate(currentMlis);
			endTime = DateUtils.getDateAfterDays(currentMlis, validLastDays);
		}
		if (isDateTimeEmpty(startTime, endTime)) {
			Logger2.debug(TAG, "time is null");
			return null;
		}
		return startTime +  " - " + endTime;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getCouponTypeID() {
		return couponTypeID;
	}

	public String getCurrency() {
		return currency;
	}

	public int getFee() {
		return fee;
	}

	public String getValidBeginTime() {
		return validBeginTime;
	}

	public String getValidEndTime() {
		return validEndTime;
	}

	public int getValidLastDays() {
		return validLastDays;
	}

	public int getValidType() {
		return validType;
	}

	public boolean isEmpty() {
		// A fee of 0 or below counts as empty, just like a missing name or currency; the validity
		// fields are not checked here.
		if (StringUtils3.isEmpty(couponName) || StringUtils3.isEmpty(currency) || fee <= 0) {
			Logger2.debug(TAG, "discountCouponInfo is empty");
			return true;
		}
		return false;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setCouponCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setCouponTypeID(String couponTypeID) {
		this.couponTypeID = couponTypeID;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public void setValidBeginTime(String validBeginTime) {
		this.validBeginTime = validBeginTime;
	}

	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}

	public void setValidLastDays(int validLastDays) {
		this.validLastDays = validLastDays;
	}

	public void setValidType(int validType) {
		this.validType = validType;
	}

	/**
	 * 券有效期参数类型
	 */
	public interface ValidType {
		/**
		 * 相对时间的有效期
		 */
		int RELATIVE_DAYS = 0;
		/**
		 * 绝对时间的有效期
		 */
		int FIXED_RANGE = 1;
	}
}
