/*
 * Carries a cell location made of a PLMN string, a LAC and a CID. Callers assemble it through the
 * nested Builder, and CellInfo has no setters, so its values stay as build copied them.
 */
package com.huawei.android.vsim.model;

/**
 * 基站位置信息.
 */
public class CellInfo {
    private String plmn;
    private int lac;
    private int cid;

    public String getPlmn() {
        return plmn;
    }

    public int getLac() {
        return lac;
    }

    public int getCid() {
        return cid;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Any setter not called keeps its default: plmn null, lac -1 and cid 0, so an unset LAC reads
     * as -1 while an unset CID reads the same as a real 0.
     */
    public static class Builder {
        private String plmn = null;
        private int lac = -1;
        private int cid = 0;

        public void setLac(int lac) {
            this.lac = lac;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setPlmn(String plmn) {
            this.plmn = plmn;
        }

        /**
         * Each call creates a new CellInfo, so one builder can produce several instances.
         */
        public CellInfo build() {
            CellInfo cellInfo = new CellInfo();
            cellInfo.plmn = plmn;
            cellInfo.lac = lac;
            cellInfo.cid = cid;
            return cellInfo;
        }
    }
}
