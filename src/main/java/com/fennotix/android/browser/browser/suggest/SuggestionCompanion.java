package com.fennotix.android.browser.browser.suggest;

public final class SuggestionCompanion {
    /**
     * Private, so only the byte overload creates instances; its value is ignored.
     */
    private SuggestionCompanion() {
    }

    // Marker-argument constructor used by the owning class
    public SuggestionCompanion(byte marker) {
        this();
    }
}
