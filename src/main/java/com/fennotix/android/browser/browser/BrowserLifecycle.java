package com.fennotix.android.browser.browser;

/**
 * Only start, pause, stop and destroy are covered. There is no resume hook.
 */
public interface BrowserLifecycle {
    void onStart();

    void onPause();

    void onStop();

    void onDestroy();
}
