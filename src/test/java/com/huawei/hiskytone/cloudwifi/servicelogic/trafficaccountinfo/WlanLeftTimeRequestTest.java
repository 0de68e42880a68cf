/*
 * Checks two parts of the Wi-Fi time-left query without any server. The first test calls the logic
 * singleton with no account signed in and records every callback it gets. The second test feeds a
 * canned JSON answer straight into the request's parser, so no network is involved.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo;

import static org.junit.Assert.assertEquals;

import com.huawei.hiskytone.base.service.serverinterface.been.UserLeftTime;
import com.huawei.hiskytone.cloudwifi.servicelogic.CommonCallBack;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.request.GetAccountInfoParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.request.GetAccountInfoRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.request.GetAccountInfoResult;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi hotspots: the Wi-Fi time left. Without a service account id (no account has signed in) the request
 * fails at once with "no aid" and queues nothing, so no caller waits on a query that can't be sent. A
 * domestic answer without a day present still gives the time left.
 */
@RunWith(RobolectricTestRunner.class)
public class WlanLeftTimeRequestTest {
    @Test
    public void withoutAnAccountIdTheRequestFailsAtOnce() {
        // Both context holders are set before the logic singleton is used, since this test runs
        // without the app's harness to set them.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // Records every callback outcome in order: "success" for onSuccess, or the error code for
        // onFailure.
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

        // These checks run right after the call returns, so the single failure must have been
        // delivered synchronously and only once.
        assertEquals(1, answers.size());
        assertEquals("no aid", answers.get(0));
    }

    @Test
    public void aDomesticAnswerWithoutADayPresentStillGivesTheTimeLeft() throws Exception {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // Under domestic the answer holds only dayConsume, with timeLeft 30 and timeUsed 5; no
        // other day field is present.
        JSONObject answer = new JSONObject(
            "{\"resultCode\":\"000000\",\"domestic\":{\"dayConsume\":{\"timeLeft\":30,\"timeUsed\":5}}}");

        // The anonymous subclass exposes parseResult through a parse method the test can call, so
        // the JSON is parsed without sending the request.
        GetAccountInfoResult result = new GetAccountInfoRequest(new GetAccountInfoParams()) {
            GetAccountInfoResult parse(JSONObject json) {
                return parseResult(json);
            }
        }.parse(answer);

        // The 30 from dayConsume must come back through getConsume even though the rest of the day
        // data is absent.
        assertEquals(30, result.getDomestic().getConsume().getTimeLeft());
    }
}
