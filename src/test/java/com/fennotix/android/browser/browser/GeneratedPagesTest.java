package com.fennotix.android.browser.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.browser.activity.BrowserActivity;
import com.fennotix.android.browser.database.Bookmark;
import com.fennotix.android.browser.database.BrowserDatabase;
import com.fennotix.android.browser.utils.UrlUtils;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class GeneratedPagesTest {
    private MainActivity activity;
    private TabsManager tabs;

    @Before
    public void startBrowser() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tabs = BrowserActivity.getTabsManager(activity);
    }

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String openPage(int menuItem) throws Exception {
        activity.onMenuItemClick(new RoboMenuItem(menuItem));
        idle();
        String url = shadowOf(tabs.getCurrentTab().getWebView()).getLastLoadedUrl();
        return new String(Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()), "UTF-8");
    }

    @Test
    public void pagesAreWrittenAndLoadedIntoTheTab() throws Exception {
        BrowserDatabase.get(activity).addBookmark(new Bookmark("https://example.com/b", "Bookmarked <b>", ""));
        BrowserDatabase.get(activity).visitHistory("https://example.com/h", "Visited");
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(new DownloadManager.Request(Uri.parse("https://example.com/f.zip")).setTitle("f.zip"));

        assertTrue(openPage(R.id.action_bookmarks).contains("<a href=\"https://example.com/b\">Bookmarked &lt;b&gt;</a>"));
        assertTrue(openPage(R.id.action_history).contains("<a href=\"https://example.com/h\">Visited</a>"));
        assertTrue(openPage(R.id.action_downloads).contains("<a href=\"https://example.com/f.zip\">f.zip</a>"));
    }

    @Test
    public void restoreBranches() {
        TabRestoreTask[] task = new TabRestoreTask[1];
        TestObserver<Void> restore = Completable.create(e -> task[0] = new TabRestoreTask(tabs, activity, null, e)).test();

        // a saved special page is regenerated; an unknown one leaves the tab empty
        Bundle saved = new Bundle();
        saved.putString("URL_KEY", shadowOf(tabs.getTabAt(0).getWebView()).getLastLoadedUrl());
        task[0].onNext(saved);
        saved.putString("URL_KEY", "file:///data/other.html");
        task[0].onNext(saved);
        idle();
        assertEquals(shadowOf(tabs.getTabAt(0).getWebView()).getLastLoadedUrl(), shadowOf(tabs.getTabAt(1).getWebView()).getLastLoadedUrl());
        assertNull(shadowOf(tabs.getTabAt(2).getWebView()).getLastLoadedUrl());

        try {
            task[0].onNext(null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(4, tabs.getAllTabs().size());
        }
        try {
            new SearchResultConsumer(tabs.getTabAt(0)).accept(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // no tabs left: the restore still ends with one
        tabs.closeAllTabs();
        restore.assertNotComplete();
        task[0].onComplete();
        idle();
        restore.assertComplete();
        assertEquals(1, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(shadowOf(tabs.getTabAt(0).getWebView()).getLastLoadedUrl()));
    }
}
