package com.fennotix.android.browser.browser;

public final class BrowserHelper {

    private BrowserHelper() {
    }

    /**
     * The byte argument is ignored. It only exposes the private constructor.
     */
    public BrowserHelper(byte marker) {
        this();
    }
}
