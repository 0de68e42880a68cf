package com.huawei.hiskytone.cloudwifi.servicelogic.ads.refreshadv;

import com.huawei.hiskytone.base.service.serverinterface.been.AdvDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * refresh advertisement response.
 *
 */
public class RefreshAdvRsp {
    /**
     * Holds the raw server result code; it has no getter, so callers here cannot read it.
     */
    private String resultCode;

    private int capbiliType;

    /**
     * Starts as an empty list so that getAdvList returns a non-null list until setAdvList replaces
     * it; setAdvList may store null.
     */
    private List<AdvDetail> advList = new ArrayList<>(10);

    /**
     * Server-side version of the ad data, paired with the version sent in the request.
     */
    private long ver;

    /**
     * set resultCode.
     *
     * @param resultCode resultCode
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * get capbiliType.
     *
     * @return capbiliType
     */
    public int getCapbiliType() {
        return capbiliType;
    }

    /**
     * set capbiliType.
     *
     * @param capbiliType capbiliType
     */
    public void setCapbiliType(int capbiliType) {
        this.capbiliType = capbiliType;
    }

    /**
     * get advList.
     *
     * @return advList
     */
    public List<AdvDetail> getAdvList() {
        return advList;
    }

    /**
     * set advList.
     *
     * @param advList advList
     */
    public void setAdvList(List<AdvDetail> advList) {
        this.advList = advList;
    }

    /**
     * get ver.
     *
     * @return ver
     */
    public long getVer() {
        return ver;
    }

    /**
     * set ver.
     *
     * @param ver ver
     */
    public void setVer(long ver) {
        this.ver = ver;
    }

}
