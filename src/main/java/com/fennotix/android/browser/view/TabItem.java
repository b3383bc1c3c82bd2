/*
 * Wraps one WebView as a tab that the activity drives through BrowserTabView. The constructor
 * wires it all up: the WebViewClient asks the ad blocker about each request, marks https pages and
 * records finished network pages in history outside incognito. The WebChromeClient tracks progress
 * and passes icons to the toolbar only while the tab is in the foreground, and there are handlers
 * for link long presses and downloads. After onDestroy, webView is null: the guarded methods do
 * nothing, getUrl and getTitle return null, and canGoBack returns false.
 */
package com.fennotix.android.browser.view;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennotix.android.browser.adblock.AdBlocker;
import com.fennotix.android.browser.browser.BrowserTabView;
import com.fennotix.android.browser.browser.activity.BrowserActivity;
import com.fennotix.android.browser.database.BrowserDatabase;
import com.fennotix.android.browser.dialog.LightningDialogBuilder;
import com.fennotix.android.browser.ssl.SslState;
import com.fennotix.android.browser.utils.UrlUtils;

import java.io.ByteArrayInputStream;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One tab: a WebView that asks the ad blocker about each request, records history outside
 * incognito, reports its icon and offers the link long-press menu.
 */
public class TabItem implements BrowserTabView {
    /**
     * Sent in place of the WebView's own agent while desktop mode is on.
     */
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";
    private final BrowserActivity activity;
    private final boolean incognito;
    private final AdBlocker adBlocker;
    private WebView webView;
    private View tabView;
    /**
     * The last progress reported by the chrome client, from 0 to 100.
     */
    private int progress;
    /**
     * Set from the URL scheme when a page starts; it stays NONE until the first page.
     */
    private SslState sslState = SslState.NONE;
    /**
     * Set by the activity; it gates the toolbar colour change in onReceivedIcon.
     */
    private boolean foreground;

    public TabItem(BrowserActivity activity, boolean incognito, AdBlocker adBlocker) {
        this.activity = activity;
        this.incognito = incognito;
        this.adBlocker = adBlocker;
        this.webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // File access lets the WebView open the generated pages that HtmlPage writes to the app's
        // files folder.
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new TabClient());
        webView.setWebChromeClient(new TabChromeClient());
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            // Only a link with a known URL opens the menu; returning false leaves any other long
            // press to the WebView.
            if (result == null || result.getType() != WebView.HitTestResult.SRC_ANCHOR_TYPE || result.getExtra() == null) {
                return false;
            }
            LightningDialogBuilder.showLongPressLinkDialog(activity, result.getExtra());
            return true;
        });
        // Hands each download to the system DownloadManager, named from the URL,
        // Content-Disposition and MIME type; these downloads then show on the downloads page.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, length) -> {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        });
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        // Returns null once the tab is destroyed.
        return webView == null ? null : webView.getUrl();
    }

    /**
     * The page title, or the URL while there is none.
     */
    public String getTitle() {
        String title = webView == null ? null : webView.getTitle();
        // A title of "" counts as none, so a page with an empty title shows its URL.
        return title == null || title.isEmpty() ? getUrl() : title;
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, boolean focus) {
        loadUrl(url);
        // Focus is requested only when asked for, and only after the load has started.
        if (focus && webView != null) {
            webView.requestFocus();
        }
    }

    @Override
    public void setTabView(View tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    @Override
    public void onDestroy() {
        // Stops loading before destroy and drops the reference so later calls do nothing; a second
        // onDestroy is harmless.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void stopLoading() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void goForward() {
        if (webView != null) {
            webView.goForward();
        }
    }

    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * 1 is the dark theme.
     */
    @Override
    public void setTheme(int theme) {
        if (webView != null) {
            // Any value other than 1 gives the white background.
            webView.setBackgroundColor(theme == 1 ? Color.BLACK : Color.WHITE);
        }
    }

    @Override
    public void setDesktopMode(boolean enabled) {
        if (webView != null) {
            // null restores the WebView's own (mobile) agent.
            webView.getSettings().setUserAgentString(enabled ? DESKTOP_USER_AGENT : null);
            // The wide viewport is turned on together with the desktop agent and off again with
            // the mobile one.
            webView.getSettings().setUseWideViewPort(enabled);
        }
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void setForeground(boolean isForeground) {
        this.foreground = isForeground;
    }

    @Override
    public void runWhenReady(Function0<Unit> action) {
        if (webView != null) {
            // Posting defers the action to the WebView's message queue; on a destroyed tab the
            // action is dropped without running.
            webView.post(action::invoke);
        }
    }

    @Override
    public void setSslState(SslState sslState) {
        this.sslState = sslState;
    }

    private final class TabClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Called off the main thread for each resource the page requests. A blocked URL gets
            // an empty text/plain body instead of a network load, and returning null lets the
            // WebView fetch the resource itself.
            if (adBlocker.shouldBlock(url)) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
            return null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setSslState(URLUtil.isHttpsUrl(url) ? SslState.VALID : SslState.NONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // History skips incognito tabs, the generated pages and anything that is not http or
            // https.
            if (!incognito && !UrlUtils.isSpecialUrl(url) && URLUtil.isNetworkUrl(url)) {
                // The title is read here on the calling thread, before the database work moves to
                // the io scheduler.
                String title = view.getTitle();
                // Written on the io scheduler so the page-finished callback does not wait on the
                // database; a revisit replaces the earlier row.
                Completable.fromAction(() -> BrowserDatabase.get(activity).visitHistory(url, title)).subscribeOn(Schedulers.io()).subscribe();
            }
            // Every finished page, recorded in history or not, tells the activity this tab
            // changed.
            activity.onTabChanged(TabItem.this);
        }
    }

    private final class TabChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setProgress(newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // Icons from background tabs are dropped, so only the tab on display colours the
            // toolbar.
            if (foreground) {
                activity.changeToolbarBackground(icon);
            }
        }
    }
}
