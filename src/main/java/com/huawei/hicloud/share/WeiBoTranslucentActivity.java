/*
 * Activity that adds nothing to BaseActivity and declares no members.
 */
package com.huawei.hicloud.share;

import com.huawei.hicloud.framework.ui.BaseActivity;

public class WeiBoTranslucentActivity extends BaseActivity {
}
