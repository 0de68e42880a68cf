/*
 * Holds the parameters of a language-resource request: the list of resources wanted, account ID,
 * sign, token type and the Base header. paramsIsOk checks that base's mandatory fields pass, the
 * list is non-empty and the account ID is set before the request is built. toRequestString turns
 * the fields into the request string.
 */
package com.huawei.cloudwifi.logic.langres.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.been.LangRes;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.List;

/**
 * 获取语言资源请求参数的javabean
 */
public class GetLangResParams implements IFStr, INonObfuscateable {

	/*
	 * 本地需要获取的资源列表
	 */
	private List<LangRes> langReses;
	private String aID;
	private String sign;
	/**
	 * 账号类型
	 */
	private int tokenType;
	// 请求公共报文参数
	private Base base = new Base();
	
	
	public GetLangResParams() {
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

	public List<LangRes> getLangReses() {
		return langReses;
	}

	public String getSign() {
		return sign;
	}

	public int getTokenType() {
		return tokenType;
	}

	/**
	 * 参数是否有效
	 * 
	 * @return true 有效，false无效
	 */
	public boolean paramsIsOk() {
		// Both a null list and an empty list give false. base is not null-checked, so calling this
		// after setBase(null) throws a NullPointerException.
		boolean result = false;
		if (base.allMustFieldIsOK() && langReses != null
				&& !langReses.isEmpty() && !TextUtils.isEmpty(aID)) {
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

	public void setLangReses(List<LangRes> langReses) {
		this.langReses = langReses;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTokenType(int tokenType) {
		this.tokenType = tokenType;
	}

	/**
	 * Prints only base and langReses; the account ID, sign and token type are left out.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" base:" + base);
		sb.append(" langReses:" + langReses);

		return sb.toString();
	}
}
