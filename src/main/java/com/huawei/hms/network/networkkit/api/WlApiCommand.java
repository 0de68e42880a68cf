/*
 * Base for commands sent as Bundles: subclasses supply a type code and a validity check,
 * fillBundle writes the type under _wlapi_command_type, and handleResponse does nothing unless a
 * subclass overrides it.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class WlApiCommand {
    public abstract int getCommandType();

    public abstract boolean isValid();

    public String name;

    public void handleResponse(Bundle bundle) {
    }

    public void fillBundle(@NonNull Bundle bundle) {
        // Checked despite @NonNull, so a null bundle is skipped without error.
        if (bundle != null) {
            bundle.putInt("_wlapi_command_type", getCommandType());
        }
    }
}
