/*
 * Declares one action-bar contract for activities. It is implemented once over the platform bar
 * and once over the AndroidX AppCompat bar, so callers can drive either one through the same
 * calls.
 */
package com.huawei.hicloud.framework.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ActionBar {

	/**
	 * Single-bit flags that can be OR-ed together for setDisplayOptions; both implementations pass
	 * the combined int through unchanged, so these values must match the platform's own flag
	 * values.
	 */
	public int DISPLAY_USE_LOGO = 1;
	public int DISPLAY_HOME_AS_UP = 4;
	public int DISPLAY_SHOW_HOME = 2;
	public int DISPLAY_SHOW_TITLE = 8;
	public int DISPLAY_SHOW_CUSTOM = 16;

	View getCustomView();

	int getHeight();

	void setBackgroundDrawable(Drawable drawable);

	void setCustomView(View view, int width, int height, int gravity);

	void setDisplayHomeAsUpEnabled(boolean enable);

	void setDisplayOptions(int ops);

	void setDisplayShowCustomEnabled(boolean enable);

	void setDisplayShowTitleEnabled(boolean enable);

	void setHomeActionContentDescription(int resId);

	void setHomeActionContentDescription(CharSequence desId);

	void setHomeAsUpIndicator(int homeAsUpIndicator);

	void setSplitBackgroundDrawable(Drawable d);

	void setStackedBackgroundDrawable(Drawable d);

	void setTitle(int titleId);

	void setTitle(CharSequence title);

}
