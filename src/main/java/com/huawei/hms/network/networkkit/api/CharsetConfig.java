/*
 * Holds a Charset, an int of flags and an enabled switch, all final and set once in the
 * constructor. No argument is checked, so a null charset is stored as given.
 */
package com.huawei.hms.network.networkkit.api;

import java.nio.charset.Charset;

public class CharsetConfig {
    private final Charset charset;
    private final boolean enabled;
    private final int flags;

    public CharsetConfig(Charset charset, int flags, boolean enabled) {
        this.charset = charset;
        this.flags = flags;
        this.enabled = enabled;
    }

    public int getFlags() {
        return this.flags;
    }

    public Charset getCharset() {
        return this.charset;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
