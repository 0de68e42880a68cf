/*
 * Tests BaseServiceInterface.sendRequest through FakeService, which replaces the network call with
 * a queue of prepared responses and counts the calls. A request class without the VSimRequestType
 * annotation is refused before any call. Typed requests are tried up to their retry count while
 * the answers carry a network exception, stopping at the first answer without one.
 */
package com.huawei.hiskytone.base.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * sendRequest rejects a request class without a request type before sending it, and retries
 * network failures until an attempt gives a final answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseServiceInterfaceTest {
    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void requestWithoutTypeIsRejectedWith1005() {
        FakeService service = new FakeService();
        // UntypedReq has no request type, so sendRequest answers with code 1005 and doRequest is
        // never reached.
        Rsp rsp = service.send(new UntypedReq());
        assertEquals(1005, rsp.getCode());
        assertEquals(0, service.calls);
    }

    @Test
    public void networkFailureIsRetriedUntilFinal() {
        FakeService service = new FakeService();
        Rsp failed = new Rsp();
        failed.setException(new SkytoneNetworkException("down"));
        Rsp ok = new Rsp();
        ok.setCode(0);
        service.answers.add(failed);
        service.answers.add(ok);
        TypedReq req = new TypedReq();
        // Three tries are allowed, but the second answer has no exception, so only two calls
        // happen.
        req.setRetryTimes(3);
        assertEquals(ok, service.send(req));
        assertEquals(2, service.calls);
        // getServerUrl here returns the key given to the constructor unchanged.
        assertEquals("url-key", service.lastUrl);
    }

    @Test
    public void onlyFailuresGiveLastFailureAfterAllTries() {
        FakeService service = new FakeService();
        for (int i = 0; i < 2; i++) {
            Rsp failed = new Rsp();
            failed.setException(new SkytoneNetworkException("down"));
            service.answers.add(failed);
        }
        TypedReq req = new TypedReq();
        // Two tries and two failures: both tries are used, and the last failed response is
        // returned with its exception.
        req.setRetryTimes(2);
        Rsp rsp = service.send(req);
        assertEquals(2, service.calls);
        assertEquals("down", rsp.getException().getMessage());
        // With zero tries sendRequest gives null; the queue is already empty, so any doRequest
        // call would also yield null.
        req.setRetryTimes(0);
        assertNull(service.send(req));
    }

    /**
     * Stands in for the network: doRequest pops the next prepared answer, or null once the queue
     * is empty, and records the call count and the server URL.
     */
    private static final class FakeService extends BaseServiceInterface {
        final Deque<Rsp> answers = new ArrayDeque<>();
        int calls;
        String lastUrl;

        FakeService() {
            super("url-key");
        }

        Rsp send(BaseRequest req) {
            return sendRequest(req, Rsp.class);
        }

        @Override
        protected String getServerUrl(String key) {
            return key;
        }

        @Override
        protected <T extends SkytoneResponse> T handleException(SkytoneException exception, Class<T> clazz) {
            return null;
        }

        @Override
        protected <T extends SkytoneResponse> T doRequest(BaseRequest req, Class<T> clazz, String serverUrl) {
            calls++;
            lastUrl = serverUrl;
            return clazz.cast(answers.poll());
        }
    }

    /**
     * Minimal response type whose decode and encode return null, since no body is ever parsed or
     * written.
     */
    public static class Rsp extends SkytoneResponse {
        @Override
        public JSONObject decode(String body) {
            return null;
        }

        @Override
        public String encode() {
            return null;
        }
    }

    private static class UntypedReq extends BaseRequest {
        @Override
        public JSONObject decode(String body) {
            return null;
        }

        @Override
        public String encode() {
            return "{}";
        }
    }

    /**
     * The annotation with reqType 1 is the only thing that sets this class apart from UntypedReq.
     */
    @VSimRequestType(reqType = 1)
    private static class TypedReq extends UntypedReq {
    }
}
