package com.huawei.skytone.service.location;

import android.net.Uri;

/**
 * 围栏Provider的常量
 */
public final class FenceProviderConstants {

    /**
     * URI 集合
     */
    public interface Uris {
        /**
         * Query围栏meta信息的URI
         */
        Uri fenceMetaUri = Uri.parse("content://com.huawei.skytone.fencedataprovider/fencemeta");

        /**
         * Query WifiInfo信息的URI
         */
        Uri wifiInfoUri = Uri.parse("content://com.huawei.skytone.fencedataprovider/wifiinfo");

        /**
         * Query CellInfo信息的URI
         */
        Uri cellInfoUri = Uri.parse("content://com.huawei.skytone.fencedataprovider/cellinfo");

        /**
         * Query 抑制功能WifiInfo 的URI
         */
        Uri wifiInfoRestrainUri = Uri.parse("content://com.huawei.skytone.fencedataprovider/wifiinforestrain");

        /**
         * Query Provider WiFi 特征信息URI
         */
        Uri wifiFeatureUri = Uri.parse("content://com.huawei.skytone.fencedataprovider/wififeature");

        /**
         * Query Provider Cell 特征信息URI
         */
        Uri cellFeatureUri = Uri.parse("content://com.huawei.skytone.fencedataprovider/cellfeature");
    }
}
