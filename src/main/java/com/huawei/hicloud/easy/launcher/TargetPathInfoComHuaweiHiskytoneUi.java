/*
 * Fills the path table for the UI module with thirteen path-name to Activity pairs, added in the
 * order of the constructor. Names mix two styles: some are the Activity's simple class name and
 * others are lower-case words with underscores.
 */
package com.huawei.hicloud.easy.launcher;

import com.huawei.hiskytone.ui.AboutActivity;
import com.huawei.hiskytone.ui.AuthManagerActivity;
import com.huawei.hiskytone.ui.CouponTabActivtiy;
import com.huawei.hiskytone.ui.LocalCustomServicesActivity;
import com.huawei.hiskytone.ui.OrderRecordActivity;
import com.huawei.hiskytone.ui.PayAfterUseActivity;
import com.huawei.hiskytone.ui.ProductDisplayListActivity;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hiskytone.ui.SettingActivity;
import com.huawei.hiskytone.ui.SettingAdvancedActivity;
import com.huawei.hiskytone.ui.account.view.AccountWindowActivity;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hiskytone.ui.privacystatement.view.PrivacyStatementActivity;

/**
 * APP组件中Target Path 名称与目标Activity的对应关系 - UI组件，请勿添加功能实现等代码
 *
 */
@SuppressWarnings("serial")
class TargetPathInfoComHuaweiHiskytoneUi extends TargetPathInfo {
	protected TargetPathInfoComHuaweiHiskytoneUi() {
		put("AccountWindowActivity", AccountWindowActivity.class);
		// Lower-case names such as this one and "order_record", "product_list", "entrance",
		// "search_country" and "coupon_tab" must be matched exactly; they do not follow the class
		// names.
		put("Privacy_Statement", PrivacyStatementActivity.class);
		put("order_record", OrderRecordActivity.class);
		put("SettingActivity", SettingActivity.class);
		put("PayAfterUseActivity", PayAfterUseActivity.class);
		put("product_list", ProductDisplayListActivity.class);
		put("AboutActivity", AboutActivity.class);
		put("LocalCustomServicesActivity", LocalCustomServicesActivity.class);
		// EntranceActivity, OrderRecordActivity, ProductDisplayListActivity,
		// SearchCountryActivity, AccountWindowActivity, PayAfterUseActivity and CouponTabActivtiy
		// also appear in this module's receiver table under receiver classes.
		put("entrance", EntranceActivity.class);
		put("search_country", SearchCountryActivity.class);
		put("AuthManagerActivity", AuthManagerActivity.class);
		put("coupon_tab", CouponTabActivtiy.class);
		put("SettingAdvancedActivity", SettingAdvancedActivity.class);
	}
}
