package com.huawei.hms.network.networkkit.api;

import android.graphics.Typeface;

/**
 * 目的地-搜索一级tab
 */
public class ProvinceTabItem {
    /**
     * 显示文案（中文/英文 跟随手机系统）
     */
    private String provinceName;

    /**
     * 中文省份名称
     */
    private String zhProvinceName;

    /**
     * 文案字体颜色
     */
    private int txtColor;

    /**
     * 文案背景色
     */
    private int txtBg;

    /**
     * typeface
     */
    private Typeface typeface;

    /**
     * 获取显示文案（中文/英文 跟随手机系统）
     * @return String
     */
    public String getProvinceName() {
        // Text that follows the system language; the Chinese name is kept separately in
        // zhProvinceName.
        return provinceName;
    }

    /**
     * 获取文案背景色
     * @return int
     */
    public int getTxtBg() {
        // txtBg and txtColor default to 0 until set.
        return txtBg;
    }

    /**
     * 获取字体颜色
     * @return int
     */
    public int getTxtColor() {
        return txtColor;
    }

    /**
     * Typeface
     * @return Typeface
     */
    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * 获取中文省份名称
     * @return String
     */
    public String getZhProvinceName() {
        return zhProvinceName;
    }

    /**
     * setProvinceName
     * @param provinceName provinceName
     * @return ProvinceTabItem
     */
    public ProvinceTabItem withProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    /**
     * setTxtBg
     * @param txtBg txtBg
     * @return ProvinceTabItem
     */
    public ProvinceTabItem withTxtBg(int txtBg) {
        this.txtBg = txtBg;
        return this;
    }

    /**
     * setTxtColor
     * @param txtColor txtColor
     * @return ProvinceTabItem
     */
    public ProvinceTabItem withTxtColor(int txtColor) {
        this.txtColor = txtColor;
        return this;
    }

    /**
     * setTypeface
     * @param typeface typeface
     * @return ProvinceTabItem
     */
    public ProvinceTabItem withTypeface(Typeface typeface) {
        // The typeface may stay null, which means the item sets no font of its own.
        this.typeface = typeface;
        return this;
    }

    /**
     * setZhProvinceName
     * @param zhProvinceName zhProvinceName
     * @return ProvinceTabItem
     */
    public ProvinceTabItem withZhProvinceName(String zhProvinceName) {
        this.zhProvinceName = zhProvinceName;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field through its getter, so null fields appear as the text null.
        return "ProvinceTabItem(provinceName=" + this.getProvinceName() + ", zhProvinceName=" + this.getZhProvinceName()
            + ", txtColor=" + this.getTxtColor() + ", txtBg=" + this.getTxtBg() + ", typeface=" + this.getTypeface()
            + ")";
    }
}
