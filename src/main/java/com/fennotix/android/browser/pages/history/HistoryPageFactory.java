package com.fennotix.android.browser.pages.history;

import com.fennotix.android.browser.BrowserApp;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.database.BrowserDatabase;
import com.fennotix.android.browser.pages.HtmlPage;
import com.fennotix.android.browser.utils.UrlUtils;

import io.reactivex.Single;

/**
 * The visited pages, latest first.
 */
public final class HistoryPageFactory {

    public Single<String> createPage() {
        // HtmlPage.links keeps the list order, so the page shows the latest visit at the top.
        return Single.fromCallable(() -> HtmlPage.write(BrowserApp.instance, UrlUtils.HISTORY_PAGE, BrowserApp.instance.getString(R.string.history),
                HtmlPage.links(BrowserDatabase.get(BrowserApp.instance).getHistory())));
    }
}
