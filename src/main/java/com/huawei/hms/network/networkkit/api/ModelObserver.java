/*
 * Base for picker model observers: subclasses handle success themselves, while onError is fixed to
 * log the failure's code under the model_medias tag and do nothing else.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.feedback.media.api.observe.BaseMediaObserver;

/**
 * An observer of a picker model update that only acts on success; a failure is logged.
 */
public abstract class ModelObserver<T> extends BaseMediaObserver<T> {
    @Override
    public void onError(MediaException e) {
        FaqLogger.e("model_medias", "model update failed " + e.getCode());
    }
}
