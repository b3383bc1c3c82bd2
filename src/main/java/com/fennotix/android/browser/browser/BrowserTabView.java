package com.fennotix.android.browser.browser;

import android.view.View;

import com.fennotix.android.browser.ssl.SslState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls that need a ready view can be queued through runWhenReady.
 */
public interface BrowserTabView {
    void setTabView(View tabView);

    void onResume();

    void onPause();

    void clearHistory();

    void onDestroy();

    void stopLoading();

    void reload();

    void goForward();

    void goBack();

    void setTheme(int theme);

    void setDesktopMode(boolean enabled);

    void setProgress(int progress);

    void setForeground(boolean isForeground);

    void runWhenReady(Function0<Unit> action);

    void setSslState(SslState sslState);

    void loadUrl(String url, boolean focus);
}
