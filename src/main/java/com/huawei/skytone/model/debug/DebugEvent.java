/*
 * Holds debug-event constants. Its nested Type interface declares no members.
 */
package com.huawei.skytone.model.debug;

/**
 * Debug事件
 */
public class DebugEvent {
    public interface Type {
    }
}
