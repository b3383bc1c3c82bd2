package com.fennotix.android.browser.adblock;

public final class AdBlockHelper {

    private AdBlockHelper() {
    }

    /**
     * The byte argument is ignored. It only exposes the private constructor.
     */
    public AdBlockHelper(byte marker) {
        this();
    }
}
