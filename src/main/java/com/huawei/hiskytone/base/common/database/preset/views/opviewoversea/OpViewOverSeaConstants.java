package com.huawei.hiskytone.base.common.database.preset.views.opviewoversea;

import android.net.Uri;

import com.huawei.hiskytone.base.service.util.FusionField;

/**
 * 视图常量定义
 *
 *
 */
public class OpViewOverSeaConstants {
    /**
     * OpViews 表 Uri
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + FusionField.AUTHORITY + "/opview");
}
