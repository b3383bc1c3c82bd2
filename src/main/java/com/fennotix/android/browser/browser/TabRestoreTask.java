package com.fennotix.android.browser.browser;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.fennotix.android.browser.R;
import com.fennotix.android.browser.dialog.BrowserDialog;
import com.fennotix.android.browser.pages.bookmark.BookmarkPageFactory;
import com.fennotix.android.browser.pages.download.DownloadPageFactory;
import com.fennotix.android.browser.pages.history.HistoryPageFactory;
import com.fennotix.android.browser.pages.start.StartPageFactory;
import com.fennotix.android.browser.utils.UrlUtils;
import com.fennotix.android.browser.view.TabItem;

import io.reactivex.CompletableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * onComplete() finishes the restore and opens any launch URL. onNext(Bundle) restores one saved
 * bundle per call.
 */
public final class TabRestoreTask implements Observer<Bundle> {
    final TabsManager tabsManager;
    final Activity activity;
    final String url;
    final CompletableEmitter callback;

    TabRestoreTask(TabsManager tabsManager, Activity activity, String url, CompletableEmitter callback) {
        this.tabsManager = tabsManager;
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public final void onComplete() {
        if (url != null) {
            // File URLs need confirmation first, so the restore finishes only when the dialog
            // closes.
            if (URLUtil.isFileUrl(url)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
                dialog.setTitle(R.string.title_warning);
                dialog.setMessage(R.string.message_blocked_local);
                dialog.setOnDismissListener(new FileUrlDismissListener(this));
                dialog.setNegativeButton(android.R.string.cancel, null);
                // The positive button opens the file URL. The dismiss listener then finishes the
                // restore.
                dialog.setPositiveButton(R.string.action_open, new FileUrlClickListener(this));
                BrowserDialog.show(dialog);
            } else {
                this.tabsManager.newTab(this.activity, url, false);
                // If there is still no tab, a blank one is added, so the restore never ends with
                // zero tabs.
                if (TabsManager.getTabList(this.tabsManager).isEmpty()) {
                    this.tabsManager.newTab(this.activity, null, false);
                }
                // The restore is marked finished before the callback is notified.
                TabsManager.finishRestore(this.tabsManager);
                callback.onComplete();
            }
            return;
        }
        // The same at-least-one-tab rule applies when there is no launch URL.
        if (TabsManager.getTabList(this.tabsManager).isEmpty()) {
            this.tabsManager.newTab(this.activity, null, false);
        }
        TabsManager.finishRestore(this.tabsManager);
        callback.onComplete();
    }

    /**
     * Restores one saved tab from its bundle.
     */
    @Override
    public final void onNext(Bundle bundle) {
        // The tab is created, with an empty URL, before the bundle is checked for null.
        TabItem tabView = this.tabsManager.newTab(this.activity, "", false);
        if (bundle == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // A bundle without URL_KEY holds saved WebView state and is restored directly.
        String url = bundle.getString("URL_KEY");
        // This branch is also taken when the tab has no WebView, and then nothing is restored.
        if (url == null || tabView.getWebView() == null) {
            WebView webView = tabView.getWebView();
            if (webView != null) {
                webView.restoreState(bundle);
            }
        } else if (UrlUtils.isStartPageUrl(url)) {
            new StartPageFactory(this.activity).createPage().subscribeOn(this.tabsManager.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchResultConsumer(tabView));
        } else if (UrlUtils.isBookmarkUrl(url)) {
            // Bookmark, history and download pages are built on the tabs manager's scheduler. The
            // result is then loaded into the tab.
            new BookmarkPageFactory().createPage().subscribeOn(this.tabsManager.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchResultConsumer(tabView));
        } else if (UrlUtils.isHistoryUrl(url)) {
            new HistoryPageFactory().createPage().subscribeOn(this.tabsManager.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchResultConsumer(tabView));
        } else if (UrlUtils.isDownloadUrl(url)) {
            // A URL that matches none of these pages leaves the tab with its empty URL.
            new DownloadPageFactory().createPage().subscribeOn(this.tabsManager.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchResultConsumer(tabView));
        }
    }
}
