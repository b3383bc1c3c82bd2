package com.fennotix.android.browser.adblock;

public interface AdBlocker {

    /**
     * True means the request for this URL is blocked.
     */
    boolean shouldBlock(String url);
}
