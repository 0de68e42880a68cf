package com.huawei.hiskytone.base.service.serverinterface.been;

/**
 * Key/value store used for Wi-Fi information.
 */
public interface WifiInfoSaveInterface
{
	/**
	 * 保存一组kv信息
	 * @param paramPairs k1,v1,k2,v2 样式数据
	 */
	void save(String... paramPairs);
	
	/**
	 * 根据键值加载保存的信息
	 * @param key 键值
	 * @return 保存的字符串
	 */
	String load(String key);
	
	/**
	 * 保存一个k,v 组合数据
	 * @param key 键值
	 * @param value 值
	 */
	void put(String key, String value);
	
	/**
	 * 根据key，删除保存的信息
	 * @param key 键值
	 */
	void delete(String key);
}
