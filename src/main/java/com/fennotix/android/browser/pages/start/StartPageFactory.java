package com.fennotix.android.browser.pages.start;

import android.content.Context;

import com.fennotix.android.browser.R;
import com.fennotix.android.browser.pages.HtmlPage;
import com.fennotix.android.browser.utils.UrlUtils;

import io.reactivex.Single;

/**
 * The start page: a search box.
 */
public final class StartPageFactory {
    private final Context context;

    public StartPageFactory(Context context) {
        // Holds the application context, so a factory kept past an activity does not keep that
        // activity.
        this.context = context.getApplicationContext();
    }

    public Single<String> createPage() {
        return Single.fromCallable(() -> HtmlPage.write(context, UrlUtils.START_PAGE, context.getString(R.string.start_page),
                "<form action=\"https://www.google.com/search\"><input name=\"q\" type=\"search\"></form>"));
    }
}
