/*
 * Checks the permission rules for partner pages in the web view and the choice of upload result. A
 * helper builds a policy from permission names; each test calls the static helpers with full,
 * partial, empty and null policies, and with different capture intents.
 */
package com.huawei.hiskytone.controller.impl.cp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hiskytone.controller.impl.cp.WebViewPermissionHelper.UploadType;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PolicyPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * What a partner page may do in the app's web view: the partner's policy must list every
 * permission a location request or an upload needs.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPermissionHelperTest {
    /**
     * With no names the policy has an empty permission list, which is not the same as a null
     * policy.
     */
    private static Policy policyOf(String... permissions) {
        List<PolicyPermission> list = new ArrayList<>();
        for (String name : permissions) {
            PolicyPermission permission = new PolicyPermission();
            permission.setPermission(name);
            list.add(permission);
        }
        Policy policy = new Policy();
        policy.setPermissionList(list);
        return policy;
    }

    @Test
    public void locationNeedsCoarseAndFine() {
        // Coarse and fine together pass.
        assertTrue(WebViewPermissionHelper.hasLocationPermission(policyOf(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")));
        // Fine alone fails: both are needed.
        assertFalse(WebViewPermissionHelper.hasLocationPermission(policyOf(
                "android.permission.ACCESS_FINE_LOCATION")));
        assertFalse(WebViewPermissionHelper.hasLocationPermission(policyOf()));
        // A null policy answers false instead of failing.
        assertFalse(WebViewPermissionHelper.hasLocationPermission(null));
    }

    @Test
    public void uploadNeedsEveryPermissionOfItsType() {
        // Reused below to show that one permission is not enough for either upload type.
        Policy cameraOnly = policyOf("android.permission.CAMERA");
        // A camera upload also needs WRITE_EXTERNAL_STORAGE, so CAMERA alone fails.
        assertFalse(WebViewPermissionHelper.hasUploadPermission(UploadType.CAMERA, cameraOnly));
        assertTrue(WebViewPermissionHelper.hasUploadPermission(UploadType.CAMERA, policyOf(
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")));
        assertFalse(WebViewPermissionHelper.hasUploadPermission(UploadType.FILE_MANAGER, cameraOnly));
        // A file-manager upload needs READ_EXTERNAL_STORAGE, which the camera-only policy lacks.
        assertTrue(WebViewPermissionHelper.hasUploadPermission(UploadType.FILE_MANAGER,
                policyOf("android.permission.READ_EXTERNAL_STORAGE")));
        assertFalse(WebViewPermissionHelper.hasUploadPermission(UploadType.FILE_MANAGER, null));
    }

    @Test
    public void captureResultPrefersClipDataThenDataThenTheFallback() {
        Uri fallback = Uri.parse("file:///capture.jpg");
        // A null intent and an intent with no data both give the fallback alone.
        assertArrayEquals(new Uri[] {fallback}, WebViewPermissionHelper.getImageCaptureResult(null, fallback));
        assertArrayEquals(new Uri[] {fallback},
                WebViewPermissionHelper.getImageCaptureResult(new Intent(), fallback));

        Intent picked = new Intent();
        picked.setData(Uri.parse("content://media/1"));
        // An intent's data comes before the fallback.
        assertEquals(Uri.parse("content://media/1"),
                WebViewPermissionHelper.getImageCaptureResult(picked, fallback)[0]);

        ClipData clip = ClipData.newRawUri("a", Uri.parse("content://media/2"));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/3")));
        // Clip data is added to the same intent that still holds media/1.
        picked.setClipData(clip);
        // The result is media/2 and media/3: clip data wins over the intent's data, and every clip
        // item is returned in order.
        assertArrayEquals(new Uri[] {Uri.parse("content://media/2"), Uri.parse("content://media/3")},
                WebViewPermissionHelper.getImageCaptureResult(picked, fallback));
    }
}
