/*
 * Holds the parameters of a priority operation-data refresh request, with the same field set as
 * RefreshOpParams. Here type, queryType and ver are primitives, so any that are never set default
 * to 0 instead of null. paramsIsOk checks base's mandatory fields and the account ID.
 * toRequestString turns the fields into the request string.
 */
package com.huawei.cloudwifi.logic.refreshopprio.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 更新运营数据请求参数的javabean
 */
public class RefreshOpProParams implements IFStr, INonObfuscateable {

	/** 信息分类 */
	private int type;
	/** 查询类型 */
	private int queryType;
	/** 版本 */
	private long ver;
	/*
	 * 条件值，列表格式
	 */
	private List<Integer> condition;
	private String aID;
	private String sign;
	/**
	 * 账号类型
	 */
	private int tokenType;
	// 请求公共报文参数
	private Base base = new Base();

	/**
	 * base comes from its field initialiser; the numeric fields start at 0 and the references at
	 * null.
	 */
	public RefreshOpProParams() {

	}
	
	public String toRequestString() {
        return CommonUtils.toParamString(this);
    }

	public String getAID() {
		return aID;
	}

	public Base getBase() {
		return base;
	}

	public List<Integer> getCondition() {
		return condition;
	}

	public int getQueryType() {
		return queryType;
	}

	public String getSign() {
		return sign;
	}

	public int getTokenType() {
		return tokenType;
	}

	public int getType() {
		return type;
	}

	public long getVer() {
		return ver;
	}

	/**
	 * 参数是否有效
	 * 
	 * @return true 有效，false无效
	 */
	public boolean paramsIsOk() {
		// Only base's mandatory fields and a non-empty aID decide the result, so a request with an
		// unset condition list still passes.
		boolean result = false;
		if (base.allMustFieldIsOK() && !TextUtils.isEmpty(aID)) {
			result = true;
		}
		return result;
	}

	public void setAID(String aID) {
		this.aID = aID;
	}

	public void setBase(Base base) {
		this.base = base;
	}

	public void setCondition(List<Integer> condition) {
		this.condition = condition;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTokenType(int tokenType) {
		this.tokenType = tokenType;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVer(long ver) {
		this.ver = ver;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" type:" + type);
		sb.append(" queryType:" + queryType);
		sb.append(" ver:" + ver);
		sb.append(" codition:");
		if (condition != null) {
			Iterator<Integer> iter = condition.iterator();
			while (iter.hasNext()) {
				sb.append("[" + iter.next() + "]");
			}
		}

		return sb.toString();
	}
}
