/*
 * Reports credential capability events. It supplies a fixed capability name and service key.
 * onEvent lazily creates one handler shared by all instances, prepares it and forwards the event
 * to it.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.report.ReportOption;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

public class CredentialService extends HaReporterBase implements HACapability {
    /**
     * Shared by every instance and read or written only inside the class-level lock in onEvent. If
     * createHandler returns null it stays null, so creation is tried again on the next event.
     */
    public static com.huawei.wisesecurity.kfs.ha.b credentialHandler;

    public CredentialService(CredentialHolder holder, ReportOption reportOption) {
        super(holder.getReportParam(), reportOption);
    }

    @Override
    public String getCapabilityName() {
        return "Credential";
    }

    @Override
    public String getServiceKey() {
        return "UCS_CREDENTIAL";
    }

    @Override
    public void onEvent(Context context, String str, ReportEvent event) {
        synchronized (CredentialService.class) {
            // The handler is created lazily once and shared by all instances.
            if (credentialHandler == null) {
                credentialHandler = createHandler(context, "UCS_CREDENTIAL", "Credential");
            }
            // If creation failed, the event is dropped without any error.
            if (credentialHandler != null) {
                prepareHandler(credentialHandler);
                credentialHandler.b(context, event);
            }
        }
    }
}
