package com.fennotix.android.browser.browser;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.anthonycr.a.ae;
import com.anthonycr.a.s;
import com.anthonycr.a.w;
import com.fennotix.android.browser.dialog.BrowserDialog;
import com.fennotix.android.browser.pages.bookmark.BookmarkPageFactory;
import com.fennotix.android.browser.pages.download.DownloadPageFactory;
import com.fennotix.android.browser.pages.history.HistoryPageFactory;
import com.fennotix.android.browser.pages.start.StartPageFactory;
import com.fennotix.android.browser.utils.UrlUtils;
import com.fennotix.android.browser.view.TabItem;

import io.reactivex.functions.Consumer;

/**
 * The no-argument a() finishes the restore and opens any launch URL. a(Object) restores one saved
 * bundle per call.
 */
public final class TabRestoreTask extends ae {
    final TabsManager tabsManager;
    final Activity activity;
    final String url;
    final com.anthonycr.a.d callback;

    TabRestoreTask(TabsManager tabsManager, Activity activity, String url, com.anthonycr.a.d callback) {
        this.tabsManager = tabsManager;
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void a() {
        if (url != null) {
            // File URLs need confirmation first, so the restore finishes only when the dialog
            // closes.
            if (URLUtil.isFileUrl(url)) {
                android.support.v7.app.o dialog = new android.support.v7.app.o(this.activity);
                dialog.a(2131296577);
                dialog.b(2131296457);
                dialog.a(new FileUrlDismissListener(this));
                dialog.b(android.R.string.cancel, null);
                // The positive button opens the file URL. The dismiss listener then finishes the
                // restore.
                dialog.a(2131296321, new FileUrlClickListener(this));
                BrowserDialog.show(dialog);
            } else {
                this.tabsManager.newTab(this.activity, url, false);
                // If there is still no tab, a blank one is added, so the restore never ends with
                // zero tabs.
                if (TabsManager.getTabList(this.tabsManager).isEmpty() == true) {
                    this.tabsManager.newTab(this.activity, null, false);
                }
                // The restore is marked finished before the callback is notified.
                TabsManager.finishRestore(this.tabsManager);
                callback.a();
            }
            return;
        }
        // The same at-least-one-tab rule applies when there is no launch URL.
        if (TabsManager.getTabList(this.tabsManager).isEmpty() == true) {
            this.tabsManager.newTab(this.activity, null, false);
        }
        TabsManager.finishRestore(this.tabsManager);
        callback.a();
    }

    /**
     * Restores one saved tab from its bundle.
     */
    @Override
    public final void a(Object result) {
        Bundle bundle = (Bundle) result;
        // The tab is created, with an empty URL, before the bundle is checked for null.
        TabItem tabView = this.tabsManager.newTab(this.activity, "", false);
        if (bundle == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // A bundle without URL_KEY holds saved WebView state and is restored directly.
        String url = bundle.getString("URL_KEY");
        // This branch is also taken when the tab has no WebView, and then nothing is restored.
        if (url == null || tabView.getWebView() == null) {
            WebView webView = tabView.getWebView();
            if (webView != null) {
                webView.restoreState(bundle);
            }
        } else if (UrlUtils.isStartPageUrl(url) == true) {
            ((w) new StartPageFactory(this.activity).createPage().a(s.e()).b(s.d())).a((com.anthonycr.a.i) new SearchResultConsumer(tabView));
        } else if (UrlUtils.isBookmarkUrl(url) == true) {
            // Bookmark, history and download pages are built on the tabs manager's scheduler. The
            // result is then loaded into the tab.
            new BookmarkPageFactory().createPage().b(this.tabsManager.getScheduler()).a(io.reactivex.a.b.a_2.a())
                    .a((Consumer) new p(new TabsManager$restoreLostTabs$1$onNext$2(tabView)));
        } else if (UrlUtils.isHistoryUrl(url) == true) {
            new HistoryPageFactory().createPage().b(this.tabsManager.getScheduler()).a(io.reactivex.a.b.a_2.a())
                    .a((Consumer) new p(new TabsManager$restoreLostTabs$1$onNext$3(tabView)));
        } else if (UrlUtils.isDownloadUrl(url) == true) {
            // A URL that matches none of these pages leaves the tab with its empty URL.
            new DownloadPageFactory().createPage().b(this.tabsManager.getScheduler()).a(io.reactivex.a.b.a_2.a())
                    .a((Consumer) new p(new TabsManager$restoreLostTabs$1$onNext$4(tabView)));
        }
    }
}
