/*
 * Stand-in for PathMapper of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.impl.ui.compose), outside code that no Maven registry
 * serves: written from its one caller. Gives each picked file its absolute, normalised path.
 */
package com.huawei.phoneservice.feedback.media.impl.ui.compose;

import com.huawei.hms.network.networkkit.api.MediaFile;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.List;

public class PathMapper implements Function<List<MediaFile>, List<MediaFile>> {
    @Override
    public List<MediaFile> apply(List<MediaFile> files) {
        for (MediaFile file : files) {
            if (file != null && file.getPath() != null && !file.getPath().isEmpty()) {
                file.setPath(new File(file.getPath()).getAbsoluteFile().toPath().normalize().toString());
            }
        }
        return files;
    }
}
