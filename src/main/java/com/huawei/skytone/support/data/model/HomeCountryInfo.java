package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 常驻国家信息类
 */
@Keep
public class HomeCountryInfo implements Serializable {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 988588183980827702L;
	/**
	 * 定制序列号
	 */

	private String customSerNum;

	/**
	 * 本地国家ISO
	 */
	private String homeIso;

	/**
	 * 本地国家MCC
	 */
	private String homeMcc;

	/**
	 * 本地邮箱地址
	 */
	private String homeMailAddress;

	/**
	 * 获取定制序列号
	 *
	 * @return 定制序列号
	 */
	public String getCustomSerNum() {
		return customSerNum;
	}

	/**
	 * 获取本地国家ISO
	 *
	 * @return 本地国家ISO
	 */
	public String getHomeIso() {
		return homeIso;
	}

	/**
	 * 获取本地邮箱地址
	 *
	 * @return 本地邮箱地址
	 */
	public String getHomeMailAddress() {
		return homeMailAddress;
	}

	/**
	 * 获取本地国家MCC
	 *
	 * @return 本地国家MCC
	 */
	public String getHomeMcc() {
		return homeMcc;
	}

	/**
	 * 设置定制序列号
	 *
	 * @param customSerNum 定制序列号
	 */
	public void setCustomSerNum(String customSerNum) {
		this.customSerNum = customSerNum;
	}

	/**
	 * 设置本地国家ISO
	 *
	 * @param homeIso 本地国家ISO
	 */
	public void setHomeIso(String homeIso) {
		this.homeIso = homeIso;
	}

	/**
	 * 设置本地邮箱地址
	 *
	 * @param homeMailAddress 本地邮箱地址
	 */
	public void setHomeMailAddress(String homeMailAddress) {
		this.homeMailAddress = homeMailAddress;
	}

	/**
	 * 设置本地国家MCC
	 *
	 * @param homeMcc 本地国家MCC
	 */
	public void setHomeMcc(String homeMcc) {
		this.homeMcc = homeMcc;
	}

	/**
	 * 创建<code>HomeCountryInfo</code>实例时指定其公有变量
	 *
	 * @param homeIso         本地国家ISO
	 * @param homeMcc         本地国家MCC
	 * @param customSerNum    定制序列号
	 * @param homeMailAddress 本地邮箱地址
	 */
	public HomeCountryInfo(String homeIso, String homeMcc, String customSerNum, String homeMailAddress) {
		// Argument order differs from field declaration order: ISO, MCC, serial number, then mail
		// address. Swapping strings here compiles silently.
		this.homeIso = homeIso;
		this.homeMcc = homeMcc;
		this.customSerNum = customSerNum;
		this.homeMailAddress = homeMailAddress;
	}

	/**
	 * 创建<code>HomeCountryInfo</code>实例
	 */
	public HomeCountryInfo() {
	}
}
