/*
 * Runs the shared browser screen in normal mode. Its cookie update runs MainCookieAction on an
 * io-scheduler thread and passes any error to NoOpConsumer.INSTANCE.
 */
package com.fennotix.android.browser;

import com.fennotix.android.browser.browser.activity.BrowserActivity;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The normal browser: restores its tabs and keeps history.
 */
public class MainActivity extends BrowserActivity {

    @Override
    public boolean isIncognito() {
        return false;
    }

    @Override
    protected void updateCookiePreference() {
        Completable.fromAction(new MainCookieAction(this)).subscribeOn(Schedulers.io()).subscribe(() -> { }, NoOpConsumer.INSTANCE);
    }
}
