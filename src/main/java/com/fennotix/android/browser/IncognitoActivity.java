/*
 * Runs the shared browser screen in incognito mode. Its cookie update runs IncognitoCookieAction
 * on an io-scheduler thread and passes any error to NoOpConsumer.INSTANCE.
 */
package com.fennotix.android.browser;

import com.fennotix.android.browser.browser.activity.BrowserActivity;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The incognito browser: no restore, no history, its own cookie preference.
 */
public class IncognitoActivity extends BrowserActivity {

    @Override
    public boolean isIncognito() {
        return true;
    }

    @Override
    protected void updateCookiePreference() {
        Completable.fromAction(new IncognitoCookieAction(this)).subscribeOn(Schedulers.io()).subscribe(() -> { }, NoOpConsumer.INSTANCE);
    }
}
