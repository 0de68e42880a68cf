/*
 * Stand-in for UriMapper of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.impl.ui.compose), outside code that no Maven registry
 * serves: written from its one caller. Gives each picked file without a uri the media-store
 * content uri of its row (images or video table by the file's type).
 */
package com.huawei.phoneservice.feedback.media.impl.ui.compose;

import android.content.ContentUris;
import android.provider.MediaStore;

import com.huawei.hms.network.networkkit.api.MediaFile;
import com.huawei.hms.network.networkkit.api.VideoMedia;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public class UriMapper implements Function<List<MediaFile>, List<MediaFile>> {
    @Override
    public List<MediaFile> apply(List<MediaFile> files) {
        for (MediaFile file : files) {
            if (file != null && file.getUri() == null) {
                file.setUri(ContentUris.withAppendedId(file instanceof VideoMedia
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file.getId()).toString());
            }
        }
        return files;
    }
}
