package com.fennotix.android.browser.adblock.filter;

public final class UtilHolder {

    private UtilHolder() {
    }

    public UtilHolder(byte marker) {
        this();
    }
}
