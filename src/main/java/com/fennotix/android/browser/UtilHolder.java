package com.fennotix.android.browser;

public final class UtilHolder {

    private UtilHolder() {
    }

    /**
     * The byte argument is ignored. It only exposes the private constructor.
     */
    public UtilHolder(byte marker) {
        this();
    }
}
