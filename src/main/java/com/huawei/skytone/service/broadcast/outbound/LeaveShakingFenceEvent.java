/*
 * Empty holder whose only member is an empty nested interface named LeaveType.
 */
package com.huawei.skytone.service.broadcast.outbound;

public class LeaveShakingFenceEvent {
    public interface LeaveType {
    }
}
