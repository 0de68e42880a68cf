/*
 * An ordered list that pairs a receiver class with the Activity class it opens. Subclasses add
 * pairs in their constructors through put, and duplicates are kept.
 */
package com.huawei.hicloud.easy.launcher;

import android.app.Activity;
import android.util.Pair;

import java.util.ArrayList;

/**
 * TargetReceiver信息描述对象
 *
 */
class TargetReceiverInfo extends ArrayList<Pair<Class<?>, Class<? extends Activity>>> {
	private static final long serialVersionUID = 3669555290433343107L;

	protected void put(Class<?> classRecevier, Class<? extends Activity> targetClass) {
		add(new Pair<> (classRecevier, targetClass));
	}
}
