/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.huawei.skytone.scaffold.annotation.log;

public class RepeatRule {
}
