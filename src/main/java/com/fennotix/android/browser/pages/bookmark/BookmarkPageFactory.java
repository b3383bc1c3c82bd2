package com.fennotix.android.browser.pages.bookmark;

import com.fennotix.android.browser.BrowserApp;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.database.BrowserDatabase;
import com.fennotix.android.browser.pages.HtmlPage;
import com.fennotix.android.browser.utils.UrlUtils;

import io.reactivex.Single;

/**
 * Every bookmark as a link.
 */
public final class BookmarkPageFactory {

    public Single<String> createPage() {
        // Uses the application instance, so no context has to be passed in.
        return Single.fromCallable(() -> HtmlPage.write(BrowserApp.instance, UrlUtils.BOOKMARK_PAGE, BrowserApp.instance.getString(R.string.bookmarks),
                HtmlPage.links(BrowserDatabase.get(BrowserApp.instance).getBookmarks())));
    }
}
