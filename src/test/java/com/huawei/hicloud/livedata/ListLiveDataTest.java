/*
 * Checks that ListLiveData.set keeps its items when it is handed the list it currently holds.
 */
package com.huawei.hicloud.livedata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A list live data keeps its items when the list it shows is set on it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ListLiveDataTest {
    @Test
    public void settingTheShownListAgainKeepsItsItems() {
        ListLiveData<String> data = new ListLiveData<>();
        data.set("a", "b");
        // getValue returns the list being held, so set receives its own current value here; both
        // items must survive.
        data.set(data.getValue());
        assertEquals(Arrays.asList("a", "b"), data.getValue());
    }
}
