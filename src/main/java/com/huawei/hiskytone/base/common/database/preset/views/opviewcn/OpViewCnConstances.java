/*
 * Content URI for the opviewcn path under the app authority, the path that OpViewCnImp's matcher
 * registers.
 */
package com.huawei.hiskytone.base.common.database.preset.views.opviewcn;

import android.net.Uri;

import com.huawei.hiskytone.base.service.util.FusionField;

public class OpViewCnConstances {
    /**
     * OpViews cn表 uri
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + FusionField.AUTHORITY + "/opviewcn");
}
