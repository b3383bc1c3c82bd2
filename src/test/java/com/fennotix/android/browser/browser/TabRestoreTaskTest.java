/*
 * Exercises TabRestoreTask's edge branches by building it inside Completable.create, so the test
 * can feed saved-tab bundles and completion by hand and watch the result through a TestObserver.
 * The one-element array carries the task out of the lambda, which cannot assign a local variable.
 */
package com.fennotix.android.browser.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.browser.activity.BrowserActivity;
import com.fennotix.android.browser.utils.UrlUtils;

import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabRestoreTaskTest {

    @Test
    public void restoreBranches() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabsManager tabs = BrowserActivity.getTabsManager(activity);
        TabRestoreTask[] task = new TabRestoreTask[1];
        // test() subscribes at once, which runs the lambda and fills task[0] before it is used
        // below.
        var restore = Completable.create(e -> task[0] = new TabRestoreTask(tabs, activity, null, e)).test();

        // an unknown special page leaves its tab empty
        Bundle saved = new Bundle();
        // A file URL that names no known generated page.
        saved.putString("URL_KEY", "file:///data/other.html");
        task[0].onNext(saved);
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 1 is the tab just made for this bundle; tab 0 is the tab the activity opened at
        // start.
        assertNull(shadowOf(tabs.getTabAt(1).getWebView()).getLastLoadedUrl());

        // a null bundle or page fails (the bundle's tab is made first)
        assertThrows(IllegalArgumentException.class, () -> task[0].onNext(null));
        // Three tabs: the start tab, the unknown-page tab, and the tab made before the null bundle
        // threw.
        assertEquals(3, tabs.getAllTabs().size());
        assertThrows(IllegalArgumentException.class, () -> new SearchResultConsumer(tabs.getTabAt(0)).accept(null));

        // no tabs left: the restore still ends with one
        tabs.closeAllTabs();
        // Completing with no tabs open still leaves one start-page tab, and the restore completes.
        task[0].onComplete();
        shadowOf(Looper.getMainLooper()).idle();
        restore.assertComplete();
        assertEquals(1, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(shadowOf(tabs.getTabAt(0).getWebView()).getLastLoadedUrl()));
        RxJavaPlugins.reset();
    }
}
