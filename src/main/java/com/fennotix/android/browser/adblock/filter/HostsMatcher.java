package com.fennotix.android.browser.adblock.filter;

public interface HostsMatcher {

    /**
     * Takes the full URL string and gives a plain yes or no.
     */
    boolean matches(String url);
}
