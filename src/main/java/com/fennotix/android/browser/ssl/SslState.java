package com.fennotix.android.browser.ssl;

/**
 * The connection state of a tab's page.
 */
public enum SslState {
    NONE,
    VALID
}
