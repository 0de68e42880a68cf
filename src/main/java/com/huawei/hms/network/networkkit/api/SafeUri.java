package com.huawei.hms.network.networkkit.api;

import android.net.Uri;

import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;
import java.util.Set;

/**
 * 安全的 Uri 运算类
 */
public final class SafeUri {

    private static final String TAG = "SafeUri";

    /**
     * 使用编码后的 Uri 初始化当前类, 目前没有对 Uri 做任何处理
     */
    private final Uri uri;

    /**
     * 私有构造函数，无法在外部进行构造
     * @param uri Uri 对象
     */
    private SafeUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * 获取当前类实例的唯一入口
     *
     * @param uriString UriString
     * @return SafeUri
     */
    public static SafeUri parse(String uriString) {
        // Uri.parse does not validate the string; bad input shows up later as exceptions from the
        // query methods, which are caught below.
        return new SafeUri(Uri.parse(uriString));
    }

    /**
     * 构建当前 Uri 对应的 Builder
     *
     * @return Builder example Uri.Builder builder = uri.buildUpon()
     */
    public Uri.Builder getBuilder() {
        return this.uri.buildUpon();
    }

    /**
     * <p>
     * 获取uri格式为：[scheme:][//authority][path][?query][#fragment]
     * </p>
     * 其中authority 格式为 [userInfo@][host][:port]<br/>
     * 返回：返回Uri中的authority<br/>
     * 执行描述：<br/>
     * 没有authority返回null
     *
     * @return authority或null
     */
    public String getAuthority() {
        return UriUtils.getAuthority(this.uri);
    }

    /**
     * 查询指定key值对应的Boolean类型value
     *
     * @param key 查询key值
     * @param defaultValue 默认返回值
     * @return 成功：true或false，失败：返回默认值defaultValue
     */
    public boolean getBooleanQueryParameter2(String key, boolean defaultValue) {
        // Any exception is logged and defaultValue is returned instead.
        try {
            return this.uri.getBooleanQueryParameter(key, defaultValue);
        } catch (Exception e) {
            Logger2.debug(TAG, "getBooleanQueryParameter(" + key + ")  catch Exception:" + e.getMessage());
            Logger2.error(TAG, "getBooleanQueryParameter catch Exception");
        }
        return defaultValue;
    }

    /**
     * 返回Uri中的授权信息
     *
     * @param uri 已编码的URI字符串
     * @return 经过编码后的授权信息或null
     */
    public String getEncodedAuthority(Uri uri) {
        return UriUtils.getEncodedAuthority(uri);
    }

    /**
     * 返回Uri信息中的已编码的碎片（fragment）
     *
     * @return 返回Uri中的 fragment
     */
    public String getEncodedFragment() {
        return UriUtils.getEncodedFragment(this.uri);
    }

    /**
     * 获取路径
     *
     * @param uri 已编码的URI字符串
     * @return 路径（允许为空字符串）或null
     */
    public String getEncodedPath(Uri uri) {
        return UriUtils.getEncodedPath(uri);
    }

    /**
     * 获取查询字符串
     *
     * @param uri 已编码的URI字符串
     * @return 查询字符串或 null
     */
    public String getEncodedQuery(Uri uri) {
        return UriUtils.getEncodedQuery(uri);
    }

    /**
     * 获取已编码的scheme-specific-part.
     *
     * @param uri 已编码的URI字符串
     * @return scheme-specific-part 或 null
     */
    public String getEncodedSchemeSpecificPart(Uri uri) {
        return UriUtils.getEncodedSchemeSpecificPart(uri);
    }

    /**
     * 获取已编码的UserInfo
     *
     * @param uri 已编码的URI字符串
     * @return 已编码的用户信息或null
     */
    public String getEncodedUserInfo(Uri uri) {
        return UriUtils.getEncodedUserInfo(uri);
    }

    /**
     * 返回Uri中未编码的片段（fragment）
     *
     * @param uri 未编码的URI字符串
     * @return fragment或null
     */
    public String getFragment(Uri uri) {
        return UriUtils.getFragment(uri);
    }

    /**
     * 返回最后一段路径
     *
     * @return path的最后一段，如果为空或null返回null
     */
    public String getLastPathSegment() {
        return UriUtils.getLastPathSegment(this.uri);
    }

    /**
     * 获取路径
     *
     * @param uri 未编码的URI字符串
     * @return 路径（可以为空字符串）或null
     */
    public String getPath(Uri uri) {
        return UriUtils.getPath(uri);
    }

    /**
     * 是返回将每个路径段解码后的列表，如果path为null或空字符串，返回空列表
     *
     * @return 解码后的路径段列表
     */
    public List<String> getPathSegments() {
        return UriUtils.getPathSegments(this.uri);
    }

    /**
     * 返回Uri中的端口号
     *
     * @param uri 未编码的URI字符串
     * @return 端口号（没有时返回 -1）
     */
    public int getPort(Uri uri) {
        return UriUtils.getPort(uri);
    }

    /**
     * 返回Uri中的查询字符串
     *
     * @param uri 未编码的URI字符串
     * @return 查询字符串或 null
     */
    public String getQuery(Uri uri) {
        return UriUtils.getQuery(uri);
    }

    /**
     * 返回在Uri中的第一个指定了key的值
     *
     * @param key 要在URL请求字符串中查找的key值
     * @return 对应的值，未找到或出现异常时返回 null
     */
    public String getQueryParameter2(String key) {
        // Uses null as the fallback, so "key not found" and "exception" both give null.
        return getQueryParameterOrDefault(key, null);
    }

    /**
     * The form other callers use: the same as {@link #getQueryParameter2(String)}.
     *
     * @param key 要在URL请求字符串中查找的key值
     * @return 对应的值，未找到或出现异常时返回 null
     */
    public String getQueryParameter(String key) {
        return getQueryParameter2(key);
    }

    /**
     * 返回在Uri中的第一个指定了key的值，出现异常时返回 defaultValue
     *
     * @param key 要在URL请求字符串中查找的key值
     * @param defaultValue 出现异常时返回的默认值
     * @return
     *         <ul>
     *           <li>对应的值，未找到时为 null</li>
     *           <li>defaultValue 出现异常时</li>
     *         </ul>
     */
    public String getQueryParameterOrDefault(String key, String defaultValue) {
        try {
            // defaultValue is used only when an exception is thrown; a missing key still gives
            // null.
            return this.uri.getQueryParameter(key);
        } catch (Exception e) {
            Logger2.debug(TAG, "getQueryParameter(" + key + ") catch Exception:" + e.getMessage());
            Logger2.error(TAG, "getQueryParameter catch Exception");
        }
        return defaultValue;
    }

    /**
     * 返回在Uri匹配的参数名称的set
     *
     * @return
     *         <ul>
     *           <li>set 如果Uri是一个分层Uri，返回匹配的参数名称的set</li>
     *           <li>null 出现异常时</li>
     *         </ul>
     */
    public Set<String> getQueryParameterNames() {
        try {
            // Uri throws for a non-hierarchical (opaque) uri; in that case this returns null, not
            // an empty set.
            return this.uri.getQueryParameterNames();
        } catch (Exception e) {
            Logger2.debug(TAG, "getQueryParameterNames catch Exception:" + e.getMessage());
            Logger2.error(TAG, "getQueryParameterNames catch Exception");
        }
        return null;
    }

    /**
     * 返回一个请求关键字的所有查询字符串参数集合
     *
     * @param key 要在URL请求字符串中查找的关键字
     * @return
     *         <ul>
     *           <li>list 参数值列表</li>
     *           <li>null 出现异常时</li>
     *         </ul>
     */
    public List<String> getQueryParameters2(String key) {
        try {
            // Returns null on an exception, as opposed to an empty list when the key is simply
            // absent.
            return this.uri.getQueryParameters(key);
        } catch (Exception e) {
            Logger2.debug(TAG, "getQueryParameters(" + key + ") catch Exception:" + e.getMessage());
            Logger2.error(TAG, "getQueryParameters catch Exception");
        }
        return null;
    }

    /**
     * 获取此Uri的已编码scheme部分。scheme指Uri最前部分
     *
     * @return 此Uri的已编码scheme部分
     */
    public String getScheme() {
        return UriUtils.getScheme(this.uri);
    }

    /**
     * 获取已编码的部分scheme指定部分内容
     *
     * @param uri 已编码的URI字符串
     * @return scheme部分 或 null
     */
    public String getSchemeSpecificPart(Uri uri) {
        return UriUtils.getSchemeSpecificPart(uri);
    }

    /**
     * 获取未编码的UserInfo
     *
     * @param uri 未编码的URI字符串
     * @return 用户信息 或 null
     */
    public String getUserInfo(Uri uri) {
        return UriUtils.getUserInfo(uri);
    }

}
