/*
 * Empty public class with no fields or methods, so it carries no request data.
 */
package com.huawei.hiskytone.base.service.util.gaftask;

public class GafReqCommonField {
}
