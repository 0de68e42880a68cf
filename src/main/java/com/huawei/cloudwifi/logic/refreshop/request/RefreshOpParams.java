/*
 * Holds the parameters of an operation-data refresh request: category, query type, version and a
 * condition list, plus the account ID, sign, token type and the Base header. type, queryType and
 * ver are boxed, so any that are never set stay null rather than zero. toRequestString turns the
 * fields into the request string, and paramsIsOk is the check to run before that.
 */
package com.huawei.cloudwifi.logic.refreshop.request;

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
public class RefreshOpParams implements IFStr, INonObfuscateable {

	/** 信息分类 */
	private Integer type;
	/** 查询类型 */
	private Integer queryType;
	/** 版本 */
	private Long ver;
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

	
	public String toRequestString() {
        return CommonUtils.toParamString(this);
    }
	/**
	 * Sets nothing itself; base comes from its field initialiser, and every other field stays null
	 * or zero until its setter runs.
	 */
	public RefreshOpParams() {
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

	public Integer getQueryType() {
		return queryType;
	}

	public String getSign() {
		return sign;
	}

	public int getTokenType() {
		return tokenType;
	}

	public Integer getType() {
		return type;
	}

	public Long getVer() {
		return ver;
	}

	/**
	 * 参数是否有效
	 * 
	 * @return true 有效，false无效
	 */
	public boolean paramsIsOk() {
		// Only base's mandatory fields and a non-empty aID are checked; type, queryType, ver and
		// condition may still be null and the result is true.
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

	public void setQueryType(Integer queryType) {
		this.queryType = queryType;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTokenType(int tokenType) {
		this.tokenType = tokenType;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setVer(Long ver) {
		this.ver = ver;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" base:" + base);
		sb.append(" type:" + type);
		sb.append(" queryType:" + queryType);
		sb.append(" ver:" + ver);

		// Adds one labelled entry per element; for example, a condition of [3, 5] adds "
		// codition:3 codition:5". A null list adds nothing at all, not even the label.
		if (condition != null) {
			Iterator<Integer> iter = condition.iterator();
			while (iter.hasNext()) {
				sb.append(" codition:" + iter.next());
			}
		}

		return sb.toString();
	}
}
