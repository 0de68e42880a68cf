/*
 * A path table for the user-auth module that holds no pairs.
 */
package com.huawei.hicloud.easy.launcher;

/**
 * APP组件中Target Path 名称与目标Activity的对应关系 - 外部组件，请勿添加功能实现等代码
 *
 */
@SuppressWarnings("serial")
class TargetPathInfoComHuaweiHiskytoneServiceUserauth extends TargetPathInfo {
	/**
	 * Adds nothing, so any lookup against this table finds no match.
	 */
	protected TargetPathInfoComHuaweiHiskytoneServiceUserauth() {
	}
}
