/*
 * Stand-in for ListSanitizer of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.impl.ui.compose), outside code that no Maven registry
 * serves: written from its one caller. Drops empty entries, entries with neither path nor uri,
 * and repeats of the same media-store row, keeping the pick order.
 */
package com.huawei.phoneservice.feedback.media.impl.ui.compose;

import com.huawei.hms.network.networkkit.api.MediaFile;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListSanitizer implements Function<List<MediaFile>, List<MediaFile>> {
    @Override
    public List<MediaFile> apply(List<MediaFile> files) {
        List<MediaFile> result = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (MediaFile file : files) {
            if (file != null && (file.getPath() != null || file.getUri() != null) && seen.add(file.getId())) {
                result.add(file);
            }
        }
        return result;
    }
}
