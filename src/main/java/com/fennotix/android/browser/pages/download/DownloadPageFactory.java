package com.fennotix.android.browser.pages.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import com.fennotix.android.browser.BrowserApp;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.database.Bookmark;
import com.fennotix.android.browser.pages.HtmlPage;
import com.fennotix.android.browser.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * The downloads the system DownloadManager holds, by title and address.
 */
public final class DownloadPageFactory {

    public Single<String> createPage() {
        return Single.fromCallable(() -> {
            DownloadManager manager = (DownloadManager) BrowserApp.instance.getSystemService(Context.DOWNLOAD_SERVICE);
            List<Bookmark> rows = new ArrayList<>();
            // The Query has no filter set, so every row the manager returns becomes a link.
            try (Cursor c = manager.query(new DownloadManager.Query())) {
                while (c.moveToNext()) {
                    // The download's URI goes in the url slot and its title in the title slot.
                    // HtmlPage.links therefore links to the URI and shows the URI when the title
                    // is empty.
                    rows.add(new Bookmark(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)),
                            c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE)), ""));
                }
            }
            return HtmlPage.write(BrowserApp.instance, UrlUtils.DOWNLOAD_PAGE, BrowserApp.instance.getString(R.string.downloads), HtmlPage.links(rows));
        });
    }
}
