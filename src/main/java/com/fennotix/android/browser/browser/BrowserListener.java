package com.fennotix.android.browser.browser;

import com.fennotix.android.browser.database.Bookmark;

public interface BrowserListener {

    void onBrowserReady();

    void setTitle(String title);

    /**
     * The SSL state is passed as a Bookmark here, not as an SslState.
     */
    void setSslState(Bookmark bookmark);
}
