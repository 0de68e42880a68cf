/*
 * Runs one method through SdkFaqManager init, the key-value store that SdkFaqManager and
 * SdkProblemManager both read, the SdkProblemManager limits, the ProblemSuggestPhotoAdapter item
 * count and MediaEntity. The steps stay in one method because the later ones read static state the
 * earlier ones set. Values saved through SdkFaqManager are read back through SdkProblemManager,
 * and the adapter counts are checked after setMaxFileCount(4).
 */
package com.huawei.phoneservice.feedback;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;
import com.huawei.phoneservice.feedback.entity.MediaEntity;
import com.huawei.phoneservice.feedback.photolibrary.internal.entity.MediaItem;
import com.huawei.phoneservice.feedback.utils.SdkProblemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Help and feedback set up as the app does it: the FAQ/feedback SDK is initialised with the
 * app's parameters, the listener hears the result, the feedback limits are set (four attachments),
 * and the feedback form's photo grid offers an add tile until the fourth photo is picked; a picked
 * photo is recorded for upload with its type, path and uri. No FAQ server is contacted.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSetupTest {
    @Test
    public void sdkInitThenPhotoGridFollowsTheFileLimit() {
        // A one-element array lets the anonymous listener write back the code it receives; -1
        // marks that onSdkInit was never called.
        int[] initCode = {-1};
        SdkListener listener = new SdkListener() {
            @Override
            public boolean haveSdkErr(String processName) {
                return false;
            }

            @Override
            public void onSdkInit(int what, int code, String errorMsg) {
                initCode[0] = code;
            }

            @Override
            public void onSdkErr(String what, String msg) {
            }
        };
        Builder builder = new Builder().set("channel", "1015").set("country", "CN").set("language", "zh-cn");
        SdkFaqManager.getSdk().init(RuntimeEnvironment.getApplication(), builder, listener);
        // The code is already 0 when init returns, so the listener is called before init returns;
        // otherwise the check would still see -1.
        assertEquals(0, initCode[0]);
        // A value set on the builder given to SdkFaqManager is readable through SdkProblemManager,
        // so both managers read one store.
        assertEquals("1015", SdkProblemManager.getSdk().getSdk("channel"));
        SdkFaqManager.getSdk().saveSdk("accessToken", "token-1");
        // The same holds for a value saved after init.
        assertEquals("token-1", SdkProblemManager.getSdk().getSdk("accessToken"));

        SdkProblemManager.setFileProvierAuthorities("com.huawei.hiskytone.invoiceprovider");
        SdkProblemManager.setMaxFileCount(4);

        ProblemSuggestPhotoAdapter adapter = new ProblemSuggestPhotoAdapter(RuntimeEnvironment.getApplication());
        // With no photos the grid holds only the add tile.
        assertEquals(1, adapter.getItemCount());
        List<MediaItem> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The first argument is the type, the second the path and the last the uri string, as
            // the MediaEntity checks below show.
            photos.add(new MediaItem("jpg", "/sdcard/p" + i + ".jpg", 100, 0, null, "content://media/p" + i));
        }
        adapter.setPhotos(photos);
        // Three photos plus the add tile: 3 + 1 = 4.
        assertEquals(4, adapter.getItemCount());
        photos.add(new MediaItem("jpg", "/sdcard/p3.jpg", 100, 0, null, null));
        adapter.setPhotos(photos);
        // Four photos reach the limit of four set above, so the add tile is gone and the count
        // stays 4.
        assertEquals(4, adapter.getItemCount());
        adapter.setPhotos(null);
        // A null list counts as no photos, which leaves just the add tile.
        assertEquals(1, adapter.getItemCount());

        // The entity keeps the item's type and uri but takes its path from the second argument,
        // not from the item.
        MediaEntity entity = new MediaEntity(photos.get(0), "/cache/p0.jpg");
        assertEquals("jpg", entity.type);
        assertEquals("/cache/p0.jpg", entity.path);
        // strUri holds the item's uri in string form.
        assertEquals(Uri.parse("content://media/p0").toString(), entity.strUri);
    }
}
