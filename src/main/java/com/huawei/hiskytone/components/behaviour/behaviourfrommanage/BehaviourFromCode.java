/*
 * Source type codes. BehaviourFromManager keys its stored entries by them, so each code keeps only
 * its newest entry.
 */
package com.huawei.hiskytone.components.behaviour.behaviourfrommanage;

public interface BehaviourFromCode {
    // 设置banner
    static final int SETTING_BANNER = 22;
    // push
    static final int PUSH = 24;
    // 打开弹窗
    static final int OPEN_POP = 27;

    // 默认入口
    static final int DEFAULT = 0;

    // 其他URL
    static final int OTHER_URL = 10;
}
