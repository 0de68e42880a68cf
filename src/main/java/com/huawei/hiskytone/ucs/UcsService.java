/*
 * Supplies UCS credentials for request signing, the credential's access key and a SafetyDetect
 * risk token, for the China region. getCredential is the shared path: it reuses a credential
 * serialized in CredentialPreference unless told to regenerate. applyCredentialFromSdk writes each
 * newly applied credential back to that preference, or null on failure, so later calls parse that
 * cached string. init and updateCredential move their work to GlobalExecutor when called on the
 * main thread, and init also starts anti-fraud detection, which getRiskTokenSync releases after
 * requesting a token. signData and getAccessKey return null rather than throwing when the SDK
 * fails.
 */
package com.huawei.hiskytone.ucs;

import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.CredentialPreference;
import com.huawei.hms.network.networkkit.api.bz2;
import com.huawei.hms.network.networkkit.api.ez2;
import com.huawei.hms.network.networkkit.api.gw0;
import com.huawei.hms.network.networkkit.api.UcsCredentialService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.support.api.safetydetect.SafetyDetect;
import com.huawei.hms.support.api.safetydetect.SafetyDetectClient;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.wisesecurity.ucs.common.report.ReportOption;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSignAlg;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSigner;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

@HubService(group = UcsCredentialService.class)
@HiSkyToneFlavor(region = Region.CHINA)
public class UcsService implements UcsCredentialService {
    private static final String TAG = "UcsServiceImpl";

    /**
     * Returns a credential, or null when none can be had. With reGen true it always applies for a
     * new one. Otherwise it parses the cached string, and falls back to a fresh apply when the
     * cache is empty or parsing throws ez2. A null client also takes the apply path, which then
     * returns null.
     */
    private Credential getCredential(boolean reGen) {
        CredentialPreference credentialPreference = new CredentialPreference();
        CredentialClient credentialClient = createCredentialClient();

        Credential credential;
        if (reGen) {
            credential = applyCredentialFromSdk(credentialClient);
        } else {
            String credentialSp = credentialPreference.getCredential();
            if (credentialClient == null || StringUtils3.isEmpty(credentialSp)) {
                credential = applyCredentialFromSdk(credentialClient);
            } else {
                try {
                    Logger2.warn(TAG, "parse credentialClient from cache");
                    credential = credentialClient.genCredentialFromString(credentialSp);
                } catch (ez2 e) {
                    Logger2.warn(TAG, "parse credentialClient from sp error.");
                    credential = applyCredentialFromSdk(credentialClient);
                }
            }
        }
        return credential;
    }

    /**
     * Builds a new client on every call; a builder failure is logged and yields null, which
     * callers must handle.
     */
    private static CredentialClient createCredentialClient() {
        CredentialClient credentialClient = null;
        try {
            credentialClient = new CredentialClient.Builder()
                .context(ApplicationContextHolder.getContext())
                .serCountry("CN")
                .logInstance(new LogAdapter())
                .appId("YOUR_APP_ID")
                .reportOption(ReportOption.REPORT_NORMAL)
                .build();
        } catch (ez2 e) {
            Logger2.warn(TAG, "getCredentialClient error.");
        }
        return credentialClient;
    }

    /**
     * On success the credential is persisted so that the next non-regenerating getCredential can
     * parse it; on ez2, null is written to the preference and null is returned.
     */
    private static Credential applyCredentialFromSdk(CredentialClient credentialClient) {
        if (credentialClient == null) {
            return null;
        }

        try {
            Logger2.warn(TAG, "getCredentialFromSdk");
            Credential credential = credentialClient.applyCredential("skytone");
            new CredentialPreference().setCredential(credential);
            return credential;
        } catch (ez2 e) {
            Logger2.warn(TAG, "ucs applyCredential error," + e.a());
            new CredentialPreference().setCredential(null);
            return null;
        }
    }

    /**
     * Initialization is asynchronous: this returns before either listener runs, and both outcomes
     * are only logged.
     */
    private void initSafetyDetect() {
        Logger2.info(TAG, "initSafetyDetectSdk");
        SafetyDetectClient safetyDetectClient =
            SafetyDetect.getClient(ApplicationContextHolder.getContext());
        safetyDetectClient
            .initAntiFraud("YOUR_APP_ID")
            .addOnSuccessListener(
                aVoid -> {
                    Logger2.debug(TAG, "initAntiFraud OnSuccess");
                    // The anti-fraud session stays open once init succeeds; getRiskTokenSync
                    // releases it after requesting a token.
                })
            .addOnFailureListener(e -> Logger2.info(TAG, "initAntiFraud onFailure"));
    }

    @Override
    public String signData(String signKey) {
        // Only the input length is logged, never its content; a null key logs 0.
        Logger2.info(
            TAG,
            "signData length:"
                + String.valueOf(Optional.ofNullable(signKey).map(String::length).orElse(0)));
        if (StringUtils3.isEmpty(signKey)) {
            return null;
        }

        // Uses the cached credential when one parses, so signing normally needs no new SDK apply.
        Credential credential = getCredential(false);
        if (credential == null) {
            return null;
        }

        try {
            // Signs the UTF-8 bytes of signKey with HMAC-SHA256 and returns the signature Base64
            // encoded; the signer gets a freshly built client. Crypto (bz2) and credential (ez2)
            // errors both yield null.
            CredentialSigner signer =
                new CredentialSigner.Builder()
                    .withAlg(CredentialSignAlg.HMAC_SHA256)
                    .withCredential(credential)
                    .withCredentialClient(createCredentialClient())
                    .build();
            CredentialSigner.CredentialSignHandler credentialSignHandler = signer.getSignHandler();
            byte[] input = signKey.getBytes(StandardCharsets.UTF_8);
            credentialSignHandler = credentialSignHandler.from(input);
            return credentialSignHandler.signBase64();
        } catch (bz2 e) {
            Logger2.warn(TAG, "UcsCrypto signData error." + e.a());
            return null;
        } catch (ez2 e) {
            Logger2.warn(TAG, "signData error." + e.a());
            return null;
        }
    }

    @Override
    public String getAccessKey() {
        // Null when no credential could be loaded or applied.
        return Optional.ofNullable(getCredential(false))
            .map(Credential::getAccessKey)
            .orElse(null);
    }

    @Override
    public void updateCredential() {
        Logger2.info(TAG, "updateCredential");
        // On the main thread the forced regeneration runs on GlobalExecutor and its result is
        // dropped; the new credential still reaches the preference through applyCredentialFromSdk.
        if (ThreadUtils.isMainThread()) {
            Promise.supplyAsync(this::getCredentialAsync, GlobalExecutor.getInstance());
        } else {
            getCredential(true);
        }
    }

    @Override
    public String getRiskTokenSync() {
        Logger2.info(TAG, "getRiskTokenSync");
        SafetyDetectClient safetyDetectClient =
            SafetyDetect.getClient(ApplicationContextHolder.getContext());

        // The success listener completes this promise with the token; the cancel and failure
        // listeners complete it with a null value and separate codes.
        final Promise<String> riskTokenSync = new Promise<>();
        safetyDetectClient
            .getRiskToken()
            .addOnSuccessListener(response -> riskTokenSync.complete(0, response.getRiskToken()))
            .addOnCanceledListener(() -> riskTokenSync.complete(3, null))
            .addOnFailureListener(e -> riskTokenSync.complete(-1, null));
        // Ends the anti-fraud session begun by initSafetyDetect; these listeners only log, so the
        // release outcome does not change the returned value.
        safetyDetectClient
            .releaseAntiFraud()
            .addOnSuccessListener(aVoid -> Logger2.debug(TAG, "releaseAntiFraud OnSuccess"))
            .addOnFailureListener(e -> Logger2.info(TAG, "releaseAntiFraud onFailure"));

        // Returns what the listeners put in the promise: the token, or null after cancel or
        // failure.
        return riskTokenSync.getFinalResult();
    }

    @Override
    public void init() {
        Logger2.warn(TAG, "ucs Init ");
        // As in updateCredential, blocking work is moved off the main thread; elsewhere it runs
        // inline, loading the credential before starting safety detection.
        if (ThreadUtils.isMainThread()) {
            Promise.supplyAsync(this::initAsync, GlobalExecutor.getInstance());
        } else {
            getCredential(false);
            initSafetyDetect();
        }
    }

    /**
     * Wraps the forced regeneration so it can run as a Promise supplier.
     */
    private Credential getCredentialAsync() throws Exception {
        return getCredential(true);
    }

    /**
     * Same order as the inline branch of init; returns null only to fit the supplier type.
     */
    private Object initAsync() throws Exception {
        getCredential(false);
        initSafetyDetect();
        return null;
    }

    /**
     * Forwards the credential SDK's debug, error, info and warn logging to Logger2 with the tag
     * unchanged.
     */
    private static class LogAdapter implements gw0 {
        @Override
        public void d(String tag, String errMsg) {
            Logger2.debug(tag, errMsg);
        }

        @Override
        public void e(String tag, String errMsg) {
            Logger2.error(tag, errMsg);
        }

        @Override
        public void i(String tag, String errMsg) {
            Logger2.info(tag, errMsg);
        }

        @Override
        public void w(String tag, String errMsg) {
            Logger2.warn(tag, errMsg);
        }
    }
}
