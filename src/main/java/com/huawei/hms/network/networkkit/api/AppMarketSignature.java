/*
 * Supplies the app market's package name and its accepted tag strings by overriding the two
 * ItemMeta accessors. getTags builds a fresh list on each call, so a caller that changes the
 * returned list does not affect later calls.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用市场的包名及签名指纹
 *
 */
public class AppMarketSignature extends ItemMeta {
    @Override
    public String getName() {
        return "com.huawei.appmarket"; // appmarket包名
    }

    @Override
    public List<String> getTags() {
        List<String> v = new ArrayList<>();
        v.add("3BAF59A2E5331C30675FAB35FF5FFF0D116142D3D4664F1C3CB804068B40614F");
        v.add("FFE391E0EA186D0734ED601E4E70E3224B7309D48E2075BAC46D8C667EAE7212");

        return v;
    }
}
