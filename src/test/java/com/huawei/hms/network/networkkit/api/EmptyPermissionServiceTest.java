/*
 * Checks that EmptyPermissionService.requestPermission hands back a task whose value can be read
 * right away.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The default-region permission stub: a permission request gives a task that is already done
 * with "not granted", so callers can chain on it.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyPermissionServiceTest {
    @Test
    public void requestPermissionGivesCompletedNotGrantedTask() {
        EmptyPermissionService service = new EmptyPermissionService();

        // A null first argument is accepted. get() must give Boolean.FALSE, not null or TRUE.
        assertEquals(Boolean.FALSE, service.requestPermission(null, true).get());
    }
}
