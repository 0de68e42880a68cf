/*
 * Adapts the framework android.app.ActionBar to the package's ActionBar interface, forwarding each
 * method to the framework bar's method of the same name. setCustomView is the only method that
 * first wraps width, height and gravity in platform ActionBar.LayoutParams.
 */
package com.huawei.hicloud.framework.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public class BaseActionBar implements ActionBar {
	/**
	 * Framework bar given to the constructor; every call goes straight to it without a null check.
	 */
	android.app.ActionBar mActionBar;

	public BaseActionBar(android.app.ActionBar bar) {
		mActionBar = bar;
	}

	public View getCustomView() {
		return mActionBar.getCustomView();
	}

	public int getHeight() {
		return mActionBar.getHeight();
	}

	public void setBackgroundDrawable(Drawable d) {
		mActionBar.setBackgroundDrawable(d);
	}

	/**
	 * The three ints become platform LayoutParams, e.g. (MATCH_PARENT, WRAP_CONTENT,
	 * Gravity.CENTER) for a full-width custom view centred vertically.
	 */
	public void setCustomView(View view, int width, int height, int gravity) {
		android.app.ActionBar.LayoutParams layoutParam = new android.app.ActionBar.LayoutParams(width, height, gravity);
		mActionBar.setCustomView(view, layoutParam);
	}

	public void setDisplayHomeAsUpEnabled(boolean enable) {
		mActionBar.setDisplayHomeAsUpEnabled(enable);
	}

	/**
	 * The flag bits pass through unchanged; e.g. DISPLAY_HOME_AS_UP | DISPLAY_SHOW_HOME is 4 + 2 =
	 * 6.
	 */
	public void setDisplayOptions(int ops) {
		mActionBar.setDisplayOptions(ops);
	}

	public void setDisplayShowCustomEnabled(boolean enable) {
		mActionBar.setDisplayShowCustomEnabled(enable);
	}

	public void setDisplayShowTitleEnabled(boolean enable) {
		mActionBar.setDisplayShowTitleEnabled(enable);
	}

	public void setHomeActionContentDescription(int resId) {
		mActionBar.setHomeActionContentDescription(resId);
	}

	public void setHomeAsUpIndicator(int homeAsUpIndicator) {
		mActionBar.setHomeAsUpIndicator(homeAsUpIndicator);
	}

	public void setSplitBackgroundDrawable(Drawable d) {
		mActionBar.setSplitBackgroundDrawable(d);
	}

	public void setStackedBackgroundDrawable(Drawable d) {
		mActionBar.setStackedBackgroundDrawable(d);
	}

	public void setTitle(int titleId) {
		mActionBar.setTitle(titleId);
	}

	@Override
	public void setHomeActionContentDescription(CharSequence desId) {
		mActionBar.setHomeActionContentDescription(desId);
	}

	@Override
	public void setTitle(CharSequence title) {
		mActionBar.setTitle(title);
	}

}
