package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 折扣配置信息
 */
@Data
@Keep
public class DiscountInfo implements Serializable {
	private static final long serialVersionUID = 8536234514288475238L;

	/**
	 * 折扣营销活动ID
	 */
	private String campaignId;

	/**
	 * 价格
	 */
	private int price;

	/**
	 * 折扣价
	 */
	private int discountPrice;

	/**
	 * 优惠文案
	 */
	private String label;

	/**
	 * Create a DiscountInfo instance
	 *
	 * @param campaignId    id of the discount campaign
	 * @param price         price of product
	 * @param discountPrice price of discount
	 * @return new instance of DiscountInfo
	 */
	public static DiscountInfo create(String campaignId, int price, int discountPrice) {
		// The label stays null; use the four-argument overload when promotional text is needed.
		DiscountInfo discountInfo = new DiscountInfo();
		discountInfo.campaignId = campaignId;
		discountInfo.price = price;
		discountInfo.discountPrice = discountPrice;
		return discountInfo;
	}

	/**
	 * Create a  DiscountInfo instance
	 *
	 * @param campaignId    id of the discount campaign
	 * @param price         price of product
	 * @param discountPrice price of discount
	 * @param label         the text of discount
	 * @return new instance of DiscountInfo
	 */
	public static DiscountInfo create(String campaignId, int price, int discountPrice, String label) {
		DiscountInfo discountInfo = new DiscountInfo();
		discountInfo.campaignId = campaignId;
		discountInfo.price = price;
		discountInfo.discountPrice = discountPrice;
		discountInfo.label = label;
		return discountInfo;
	}
}
