/*
 * Forms a Glide cache key from the application version signature plus the night-mode bits of the
 * current configuration, so images cached in light and dark mode get separate keys. Both parts
 * feed the disk cache digest, and both take part in equals and hashCode.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements Key {

    private final int uiMode;
    
    private final Key signature;

    private UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    @NonNull
    public static Key create(@NonNull Context context) {
        Key signature = com.bumptech.glide.signature.ApplicationVersionSignature.obtain(context);
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK, so only the night setting survives and the UI
        // mode type bits are dropped.
        int uiMode = (context.getResources().getConfiguration()).uiMode & 0x30;
        return new UiModeSignature(uiMode, signature);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);

        // Appends the mode as four big-endian bytes after the bytes of the version key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            equal = (uiMode == other.uiMode) && signature.equals(other.signature);
        }

        return equal;
    }

    @Override
    public int hashCode() {
        return com.bumptech.glide.util.Util.hashCode(signature, uiMode);
    }
}
