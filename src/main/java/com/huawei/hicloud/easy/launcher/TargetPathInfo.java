/*
 * An ordered list of path-name to Activity-class pairs; subclasses fill it in their constructors
 * through put. Duplicate names are kept as separate entries.
 */
package com.huawei.hicloud.easy.launcher;

import android.app.Activity;
import android.util.Pair;

import java.util.ArrayList;

/**
 * Target Path 信息
 *
 */
class TargetPathInfo extends ArrayList<Pair<String, Class<? extends Activity>>> {
	private static final long serialVersionUID = 3555416990535991977L;

	protected void put(String path, Class<? extends Activity> targetClass) {
		add(new Pair<>(path, targetClass));
	}
}
