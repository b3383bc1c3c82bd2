/*
 * Robolectric tests of the browser activities against the app database, covering tabs, saved-tab
 * restore, file-URL confirmation, drawers, toolbar colour, generated pages, cookies and the
 * bookmarks drawer. Before each test io-scheduler work is routed onto the calling thread, and it
 * is reset afterwards. start runs setup with an optional VIEW intent and then drains the main
 * looper, and loaded reads what a tab last loaded from its shadow WebView. Dialogs are reached as
 * the latest dialog shown, and menu actions through onMenuItemClick with fake menu items.
 */
package com.fennotix.android.browser.browser.activity;

import static com.fennotix.android.browser.browser.activity.BrowserActivity.getTabsManager;
import static com.fennotix.android.browser.browser.activity.BrowserActivity.getUiColor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennotix.android.browser.IncognitoActivity;
import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.browser.TabsManager;
import com.fennotix.android.browser.database.Bookmark;
import com.fennotix.android.browser.database.BrowserDatabase;
import com.fennotix.android.browser.utils.UrlUtils;
import com.fennotix.android.browser.view.TabItem;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * Rows are added here before an activity is started, so it reads them during setup.
     */
    private final BrowserDatabase database = BrowserDatabase.get(RuntimeEnvironment.getApplication());

    @Before
    public void runDiskWorkInline() {
        // Trampoline makes io work run on the calling thread, so saved tabs, bookmarks and history
        // are read before the assertions.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetPlugins() {
        // Restores the default schedulers so the override does not carry into other test classes.
        RxJavaPlugins.reset();
    }

    /**
     * idleFor runs each main-looper task due within millis, moving the fake clock forward; with 0
     * it runs only the tasks already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String loaded(TabItem tab) {
        return shadowOf(tab.getWebView()).getLastLoadedUrl();
    }

    static <T extends BrowserActivity> ActivityController<T> start(Class<T> type, String url) {
        // A null url gives a plain launch; otherwise an ACTION_VIEW intent carrying that URL is
        // used.
        ActivityController<T> controller = Robolectric.buildActivity(type, url == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        idle(0);
        return controller;
    }

    static AlertDialog dialog() {
        // The cast expects an AppCompat AlertDialog; any other dialog type throws
        // ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void browsesInTabs() {
        var controller = start(MainActivity.class, null);
        MainActivity activity = controller.get();
        TabsManager tabs = getTabsManager(activity);
        // A fresh launch with no saved tabs opens a single start-page tab.
        assertEquals(1, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(loaded(tabs.getCurrentTab())));

        // The VIEW intent opens in a new tab, leaving the start-page tab at index 0; the quick
        // link below then loads in that current tab.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")));
        assertEquals("https://example.com/", loaded(tabs.getCurrentTab()));
        ((RecyclerView) activity.findViewById(R.id.quick_links)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://www.google.com", loaded(tabs.getCurrentTab()));

        // home switches to the start-page tab; with none left it opens one
        activity.findViewById(R.id.home_button).performClick();
        idle(0);
        // Home switches to tab 0, which still shows the start page.
        assertEquals(0, tabs.getCurrentIndex());
        // Once tab 0 shows an ordinary page no tab shows the start page, so the next home press
        // opens a third tab.
        tabs.getCurrentTab().loadUrl("https://example.net/");
        activity.findViewById(R.id.home_button).performClick();
        idle(0);
        assertEquals(3, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(loaded(tabs.getCurrentTab())));

        // long-press menu: new, background and incognito tab
        WebView webView = tabs.getCurrentTab().getWebView();
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/"));
        // Trace: from 3 tabs at index 2, choice 0 adds tab 3 and switches to it, choice 1 adds tab
        // 4 without switching, and choice 2 starts IncognitoActivity instead of adding a tab;
        // hence 5 tabs and index 3.
        for (int choice = 0; choice < 3; choice++) {
            shadowOf(webView).getOnLongClickListener().onLongClick(webView);
            dialog().getListView().performItemClick(null, choice, choice);
            idle(0);
        }
        assertEquals(5, tabs.getAllTabs().size());
        assertEquals(3, tabs.getCurrentIndex());
        assertEquals("https://example.org/", loaded(tabs.getTabAt(4)));
        Intent incognito = shadowOf(activity).getNextStartedActivity();
        // Class name and data are joined into one string so a single assertion checks both.
        assertEquals(IncognitoActivity.class.getName() + "https://example.org/", incognito.getComponent().getClassName() + incognito.getDataString());

        activity.onMenuItemClick(new RoboMenuItem(R.id.action_close_all));
        // Close all asks first; only confirming it leaves a single start-page tab.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(loaded(tabs.getCurrentTab())));
    }

    @Test
    public void restoresSavedTabs() {
        var controller = start(MainActivity.class, null);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")));
        // The page is added to the shadow WebView's history before teardown; the restored tab at
        // index 1 reports it through getUrl.
        shadowOf(getTabsManager(controller.get()).getCurrentTab().getWebView()).pushEntryToHistory("https://example.com/");
        controller.pause().stop().destroy();

        TabsManager tabs = getTabsManager(start(MainActivity.class, null).get());
        // The restored activity holds its own start tab at index 0 and the saved page after it.
        assertEquals(2, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(loaded(tabs.getTabAt(0))));
        assertEquals("https://example.com/", tabs.getTabAt(1).getUrl());
    }

    @Test
    public void fileLaunchUrlOpensOnlyWhenConfirmed() {
        // Each pass starts a fresh activity with a file URL, which shows a confirmation dialog; it
        // is answered no, then yes.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            TabsManager tabs = getTabsManager(start(MainActivity.class, "file:///sdcard/page.html").get());
            dialog().getButton(button).performClick();
            idle(0);
            assertEquals(1, tabs.getAllTabs().size());
            // Either answer leaves one tab, and only yes loads the file URL.
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, "file:///sdcard/page.html".equals(loaded(tabs.getCurrentTab())));
        }
    }

    @Test
    public void drawersLockEachOtherAndIconColoursToolbar() throws Exception {
        MainActivity activity = start(MainActivity.class, null).get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening the end drawer without animation locks the start drawer closed, and closing it
        // unlocks the start drawer again.
        drawer.openDrawer(Gravity.END, false);
        idle(0);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        drawer.closeDrawer(Gravity.END, false);
        idle(0);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));

        int before = getUiColor(activity);
        // A solid red 16 by 16 icon is passed as the page icon, from which the toolbar colour is
        // taken.
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        WebView webView = getTabsManager(activity).getCurrentTab().getWebView();
        shadowOf(webView).getWebChromeClient().onReceivedIcon(webView, icon);
        // Up to 50 rounds of a 20 ms sleep plus 100 ms of looper time, stopping as soon as the
        // colour changes.
        for (int i = 0; i < 50 && getUiColor(activity) == before; i++) {
            Thread.sleep(20); // the palette is made off the main thread
            idle(100);
        }
        // Red above green shows that the colour now comes from the red icon.
        assertTrue(Color.red(getUiColor(activity)) > Color.green(getUiColor(activity)));
    }

    @Test
    public void generatedPagesListTheirRows() throws Exception {
        // One bookmark, one history visit and one download are created before start, each to
        // appear as a row on its generated page.
        database.addBookmark(new Bookmark("https://example.com/b", "Bookmarked <b>", ""));
        database.visitHistory("https://example.com/h", "Visited");
        RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class).enqueue(new DownloadManager.Request(Uri.parse("https://example.com/f.zip")).setTitle("f.zip"));
        MainActivity activity = start(MainActivity.class, null).get();
        int[] items = {R.id.action_bookmarks, R.id.action_history, R.id.action_downloads};
        // Each fragment is the end of the link target followed by the title; the bookmark title
        // must appear with < and > escaped as &lt; and &gt;.
        String[] rows = {"/b\">Bookmarked &lt;b&gt;<", "/h\">Visited<", "/f.zip\">f.zip<"};
        for (int i = 0; i < 3; i++) {
            activity.onMenuItemClick(new RoboMenuItem(items[i]));
            idle(0);
            String url = loaded(getTabsManager(activity).getCurrentTab());
            // The current tab must show a special page whose file on disk contains the expected
            // row.
            assertTrue(UrlUtils.isSpecialUrl(url) && new String(Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath())).contains(rows[i]));
        }
    }

    @Test
    public void cookiesFollowEachActivityAndIncognitoKeepsNothing() {
        // Cookies are off for normal browsing and on for incognito browsing.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putBoolean("cookies", false).putBoolean("incognito_cookies", true).commit();
        String[] urls = {"https://example.com/", "https://example.org/"};
        for (int i = 0; i < 2; i++) {
            Class<? extends BrowserActivity> type = i == 0 ? MainActivity.class : IncognitoActivity.class;
            var controller = start(type, urls[i]);
            TabsManager tabs = getTabsManager(controller.get());
            WebView webView = tabs.getCurrentTab().getWebView();
            // A finished page load in the main activity adds one history row; the incognito one
            // adds none, so the count is 1 in both passes.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, urls[i]);
            controller.pause();
            // After pause the cookie manager follows the setting for that activity type: false for
            // main, true for incognito.
            assertEquals(i == 1, CookieManager.getInstance().acceptCookie());
            // incognito restores no tabs and records no history
            assertEquals(1, tabs.getAllTabs().size());
            assertEquals(1, database.getHistory().size());
        }
    }

    /**
     * Waits 500 ms so the list is laid out; a position with no bound view gives null and the cast
     * line throws.
     */
    static TextView row(RecyclerView list, int position) {
        idle(500);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bookmarksDrawer() {
        database.addBookmark(new Bookmark("https://a.example/", "A", ""));
        database.addBookmark(new Bookmark("https://b.example/", "B", "Work"));
        MainActivity activity = start(MainActivity.class, null).get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        RecyclerView list = activity.findViewById(R.id.suggestion_list);
        drawer.openDrawer(Gravity.END, false);

        // At the top level the Work folder comes first, shown as its name followed by " /", with
        // the unfiled bookmark A after it.
        assertEquals("Work /", row(list, 0).getText().toString());
        // Clicking a bookmark row loads its URL in the current tab.
        row(list, 1).performClick();
        assertEquals("https://a.example/", loaded(getTabsManager(activity).getCurrentTab()));

        // the folder narrows the list, the page is added to it; back clears the filter
        row(list, 0).performClick();
        // Inside Work only bookmark B is listed.
        assertEquals("B", row(list, 0).getText().toString());
        activity.onMenuItemClick(new RoboMenuItem(R.id.action_add_bookmark));
        // Adding a bookmark while Work is shown puts the current page into Work, and its new row
        // at position 1 shows the page URL.
        assertEquals("https://a.example/", row(list, 1).getText().toString());

        activity.findViewById(R.id.suggestion_back).performClick();
        // Back returns to the top level, where row 1 is A again, without closing the drawer.
        assertEquals("A", row(list, 1).getText().toString());
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        activity.findViewById(R.id.suggestion_close).performClick();
        // Lets the close request's scheduled main-looper work run before the drawer is settled.
        idle(1000);
        drawer.computeScroll(); // the settling a draw pass would run
        idle(0);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
    }
}
