/*
 * Binder-side factory whose newRemoteTextRecognizerDelegate hands back the one shared
 * RemoteTextRecognizer instance on every call and also keeps it in a public field.
 */
package com.huawei.hms.mlkit.ocr;

import com.huawei.hms.ml.common.ocr.IRemoteTextCreator;
import com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate;

/**
 * remote object creator
 */
public class Creator extends IRemoteTextCreator.Stub {
    public IRemoteTextRecognizerDelegate remoteTextRecognizerDelegate = null;

    @Override
    public IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() {
        remoteTextRecognizerDelegate = RemoteTextRecognizer.INSTANCE;
        return remoteTextRecognizerDelegate;
    }
}
