package com.fennotix.android.browser.browser.suggest;

public final class PageCompanion {
    /**
     * Private, so only the byte overload creates instances; its value is ignored.
     */
    private PageCompanion() {
    }

    // Marker-argument constructor used by the owning class
    public PageCompanion(byte marker) {
        this();
    }
}
