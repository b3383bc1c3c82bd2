package com.fennotix.android.browser;

public final class BuildFlags {

    /**
     * Parsing this literal always yields true.
     */
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
