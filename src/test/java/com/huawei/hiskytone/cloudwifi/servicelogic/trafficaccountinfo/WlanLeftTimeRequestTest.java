package com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo;

import static org.junit.Assert.assertEquals;

import com.huawei.hiskytone.base.service.serverinterface.been.UserLeftTime;
import com.huawei.hiskytone.cloudwifi.servicelogic.CommonCallBack;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi hotspots: the Wi-Fi time left. Without a service account id (no account has signed in) the request
 * fails at once with "no aid" and queues nothing, so no caller waits on a query that can't be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class WlanLeftTimeRequestTest {
    @Test
    public void withoutAnAccountIdTheRequestFailsAtOnce() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        final List<String> answers = new ArrayList<>();

        TrafficAccountInfoLogic.getInstance().requestUserLeftTime(true, new CommonCallBack<UserLeftTime>() {
            @Override
            public void onSuccess(UserLeftTime result) {
                answers.add("success");
            }

            @Override
            public void onFailure(String errCode) {
                answers.add(errCode);
            }
        });

        assertEquals(1, answers.size());
        assertEquals("no aid", answers.get(0));
    }
}
