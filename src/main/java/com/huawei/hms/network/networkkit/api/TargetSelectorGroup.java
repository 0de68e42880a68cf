package com.huawei.hms.network.networkkit.api;

/**
 * Names the group of launch target selectors (written from its users: the selectors in
 * com.huawei.hiskytone.entrance.launcher.action and EntranceDataParser import it beside
 * {@link TargetSelector}, under which the selectors register on the service hub; nothing calls a
 * member of it).
 */
public interface TargetSelectorGroup {
}
