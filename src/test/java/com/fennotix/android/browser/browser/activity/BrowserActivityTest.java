package com.fennotix.android.browser.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.fennotix.android.browser.IncognitoActivity;
import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.browser.TabsManager;
import com.fennotix.android.browser.utils.UrlUtils;
import com.fennotix.android.browser.view.TabItem;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Before
    public void runDiskWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String loaded(TabItem tab) {
        return shadowOf(tab.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void browsesInTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        TabsManager tabs = BrowserActivity.getTabsManager(activity);
        assertEquals(1, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(loaded(tabs.getCurrentTab())));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")));
        assertEquals(1, tabs.getCurrentIndex());
        assertEquals("https://example.com/", loaded(tabs.getCurrentTab()));

        RecyclerView quickLinks = activity.findViewById(R.id.quick_links);
        quickLinks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://www.google.com", loaded(tabs.getCurrentTab()));

        // home switches to the start-page tab; with none left it opens one
        activity.findViewById(R.id.home_button).performClick();
        idle();
        assertEquals(0, tabs.getCurrentIndex());
        tabs.getCurrentTab().loadUrl("https://example.net/");
        activity.findViewById(R.id.home_button).performClick();
        idle();
        assertEquals(3, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(loaded(tabs.getCurrentTab())));

        // long-press menu: new, background and incognito tabs
        WebView webView = tabs.getCurrentTab().getWebView();
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/"));
        for (int choice = 0; choice < 3; choice++) {
            shadowOf(webView).getOnLongClickListener().onLongClick(webView);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
            idle();
        }
        assertEquals(5, tabs.getAllTabs().size());
        assertEquals(3, tabs.getCurrentIndex());
        assertEquals("https://example.org/", loaded(tabs.getTabAt(4)));
        Intent incognito = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncognitoActivity.class.getName(), incognito.getComponent().getClassName());
        assertEquals("https://example.org/", incognito.getDataString());

        // close all leaves one fresh start-page tab
        activity.onMenuItemClick(new RoboMenuItem(R.id.action_close_all));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(loaded(tabs.getCurrentTab())));
    }

    @Test
    public void restoresSavedTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")));
        TabsManager tabs = BrowserActivity.getTabsManager(controller.get());
        shadowOf(tabs.getCurrentTab().getWebView()).pushEntryToHistory("https://example.com/");
        controller.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tabs = BrowserActivity.getTabsManager(again);
        assertEquals(2, tabs.getAllTabs().size());
        assertTrue(UrlUtils.isStartPageUrl(loaded(tabs.getTabAt(0))));
        assertEquals("https://example.com/", tabs.getTabAt(1).getUrl());
        assertEquals(1, tabs.getCurrentIndex());
    }

    @Test
    public void fileLaunchUrlOpensOnlyWhenConfirmed() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/page.html"));
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            idle();
            TabsManager tabs = BrowserActivity.getTabsManager(activity);
            assertTrue(tabs.getAllTabs().isEmpty());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle();
            assertEquals(1, tabs.getAllTabs().size());
            String url = loaded(tabs.getCurrentTab());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, "file:///sdcard/page.html".equals(url));
            activity.finish();
        }
    }

    @Test
    public void drawersLockEachOtherAndIconColoursToolbar() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.END, false);
        idle();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        drawer.closeDrawer(GravityCompat.END, false);
        idle();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END));

        int before = BrowserActivity.getUiColor(activity);
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        WebView webView = BrowserActivity.getTabsManager(activity).getCurrentTab().getWebView();
        shadowOf(webView).getWebChromeClient().onReceivedIcon(webView, icon);
        for (int i = 0; i < 50 && BrowserActivity.getUiColor(activity) == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        int color = BrowserActivity.getUiColor(activity);
        assertNotEquals(before, color);
        assertTrue(Color.red(color) > Color.green(color));
    }
}
