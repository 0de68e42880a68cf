/*
 * Holds the parsed region-refresh response: the result code, the region entries and the server
 * version.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn.request;

import com.huawei.hiskytone.base.service.serverinterface.been.OverseaRegn;

import java.util.List;

/**
 * 刷新运营关注国家(海外地区)信息请求返回值包装类
 * 
 */
public class RefreshOvsRegnResult
{
    private String resultCode;

    /**
     * Null when the response had no ovsRegns array, which is distinct from an empty list.
     */
    private List<OverseaRegn> regns;

    private long ver;

    public void setResultCode(String resultCode)
    {
        this.resultCode = resultCode;
    }

    public List<OverseaRegn> getRegns()
    {
        return regns;
    }

    public void setRegns(List<OverseaRegn> regns)
    {
        this.regns = regns;
    }

    public long getVer()
    {
        return ver;
    }

    public void setVer(long ver)
    {
        this.ver = ver;
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" resultCode:" + resultCode);
        buffer.append(" ver:" + ver);
        buffer.append(" ovsRegns:");
        if (regns != null)
        {
            for (OverseaRegn regn : regns)
            {
                buffer.append("[" + regn + "]");
            }
        }
        return buffer.toString();
    }

    public boolean isSuccess()
    {
        // Exactly two result codes count as success. Any other code, including null, returns
        // false, and the caller then leaves the stored versions unchanged.
        return "000000".equals(resultCode) || "000006".equals(resultCode);
    }
}
