package com.fennotix.android.browser.adblock;

/**
 * Ad blocker that never blocks a URL.
 */
public final class NoOpAdBlocker implements AdBlocker {

    @Override
    public final boolean shouldBlock(String url) {
        // Always false, so no request is ever blocked.
        return false;
    }
}
