/*
 * Answers whether the device is now at the user's residence by binding to the awareness service
 * and querying it with one of two judges, picked by EmuiBuildVersion.isEmuiApiAbove23().
 * connectService binds and blocks up to 10 seconds for the connection callback. The isConnected
 * flag then skips binding on later calls until a disconnect callback clears it. A failed
 * connection gives false, while both judges return true when the service gives no result or an
 * unexpected result type, so only an explicit negative answer or a failed bind yields false.
 */
package com.huawei.skytone.awareness;

import android.os.Bundle;

import com.huawei.hiai.awareness.service.AwarenessManager;
import com.huawei.hiai.awareness.service.AwarenessServiceConnection;
import com.huawei.hiai.awareness.service.RequestResult;
import com.huawei.hiskytone.service.awareness.ContextAwarenessService;
import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * 上下文感知服务实现类
 *
 */
@HiveService
public class ContextAwarenessServiceImpl implements ContextAwarenessService {

    private static final String TAG = "ContextAwarenessServiceImpl";

    // 是否连接上Awareness Service服务，默认值为false
    private final AtomicBoolean isConnected = new AtomicBoolean(false);
    // AwarenessManager的实例对象
    private final AwarenessManager manager = new AwarenessManager(ContextUtils.getApplicationContext());
    /**
     * Both judges share the one manager, so they query through whatever connection connectService
     * bound on it.
     */
    private final IResidenceJudge judgeAfterEmui1011 = new ResidenceJudgeAfterEMUI1011Impl(manager);

    private final IResidenceJudge judgeBeforeEmui1010 = new ResidenceJudgeBeforeEMUI1010Impl(manager);


    /**
     * 查询用户当前位置是否为常驻地
     *
     * @param residenceName 常驻地名称
     * @return true，常驻地；false，非常驻地
     */
    @Override
    public boolean isCurLocationStatusDefault(String residenceName) {
        // Binding must succeed before a judge runs; on failure the answer is false, unlike the
        // judges' default of true.
        boolean bSuc = connectService();
        Logger.debug(TAG, "isConnected :: " + bSuc);
        if (!bSuc) {
            return false;
        }

        IResidenceJudge judge;
        if (EmuiBuildVersion.isEmuiApiAbove23()) {
            judge = judgeAfterEmui1011;
        } else {
            judge = judgeBeforeEmui1010;
        }

        return judge.judgeResidence(residenceName);
    }

    private boolean connectService() {
        // While the flag is true, no new binding is made and no wait happens.
        if (isConnected()) {
            return true;
        }

        // The promise carries the asynchronous callback result to the thread blocked in get; each
        // callback completes it with code 0 and a boolean.
        final Promise promise = new Promise<>();
        final AwarenessServiceConnection  mAwarenessServiceConnection = new AwarenessServiceConnection() {
            @Override
            public void onServiceConnected() {
                isConnected.set(true);
                Logger.debug(TAG, "mAwarenessServiceConnection onServiceConnected() Awareness service connected");
                promise.complete(0, true);
            }

            @Override
            public void onServiceDisconnected() {
                isConnected.set(false);
                promise.complete(0, false);
                Logger.debug(TAG, "mAwarenessServiceConnection onServiceDisconnected() Awareness service Disconnected");
            }
        };

        // bindService
        boolean bRet = manager.bindService(mAwarenessServiceConnection);
        Logger.debug(TAG, "ret :: " + bRet);

        // When bindService returns false, no callback is awaited and the call fails at once.
        if (!bRet) {
            this.isConnected.set(bRet);
            return false;
        }

        // wait 10 seconds for bindService ok
        Boolean res = (Boolean) promise.get(10000L);
        Logger.debug(TAG, "res :: " + res);
        // Boolean.TRUE.equals treats a null result the same as false, so the flag is set only for
        // an explicit true.
        this.isConnected.set((Boolean.TRUE.equals(res) && bRet));
        if (Boolean.TRUE.equals(res) && bRet) {
            return true;
        }
        return false;

    }

    private boolean isConnected() {
        return isConnected.get();
    }

    /**
     * Each implementation answers true for at residence and false for away, using the shared
     * manager.
     */
    interface IResidenceJudge {
        boolean judgeResidence(String residenceName);
    }

    abstract static class AbstractResidenceJudge implements IResidenceJudge {
        protected final AwarenessManager manager;

        private AbstractResidenceJudge(AwarenessManager manager) {
            this.manager = manager;
        }
    }

    static class ResidenceJudgeAfterEMUI1011Impl extends AbstractResidenceJudge {
        private ResidenceJudgeAfterEMUI1011Impl(AwarenessManager manager) {
            super(manager);
        }

        @Override
        public boolean judgeResidence(String residenceName) {
            // Location: get the status of current position is the default position or not
            Bundle bundle = new Bundle();
            // The residence name goes to the service in a Bundle under the key "City_name".
            bundle.putString("City_name", residenceName);
            RequestResult requestResult = manager.request(20, true, bundle);
            Logger.debug(TAG, "isCurLocationStatusDefault() requestResult = " + requestResult);

            // A null result counts as at residence, so the caller gets true.
            if (requestResult == null) {
                Logger.info(TAG, "requestResult is null");
                return true;
            }
            RequestResult result = requestResult;
            if (2 != result.getResultType()) {
                Logger.info(TAG, "resultType is not satisfied");
                return true;
            }

            String residenceContent = result.getContent();
            Logger.debug(TAG, "residenceContent :: " + residenceContent);
            // Only content equal to "false" gives false; "true" or any other text gives true.
            return !StringUtils.isEqual(residenceContent, "false");
        }
    }

    static class ResidenceJudgeBeforeEMUI1010Impl extends AbstractResidenceJudge {
        private ResidenceJudgeBeforeEMUI1010Impl(AwarenessManager manager) {
            super(manager);
        }

        @Override
        public boolean judgeResidence(String residenceName) {
            // This variant ignores residenceName and sends a request with no bundle.
            RequestResult requestResult = manager.request(6);
            Logger.debug(TAG, "isCurLocationStatusDefault() requestResult = " + requestResult);

            if (requestResult == null) {
                Logger.info(TAG, "requestResult is null");
                return true;
            }

            if (2 != requestResult.getResultType()) {
                Logger.info(TAG, "resultType is not satisfied");
                return true;
            }

            int status = requestResult.getStatus();
            Logger.debug(TAG, "status :: " + status);
            // Status 2 gives false; for example status 1 gives true.
            return !(2 == status);
        }
    }
}
