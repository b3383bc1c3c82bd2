package com.fennotix.android.browser.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.utils.UrlUtils;
import com.fennotix.android.browser.view.TabItem;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void startsWithOneStartPageTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabItem tab = BrowserActivity.getTabsManager(activity).getCurrentTab();
        assertEquals(1, BrowserActivity.getTabsManager(activity).getAllTabs().size());
        assertTrue(shadowOf(tab.getWebView()).getLastLoadedUrl(), UrlUtils.isStartPageUrl(shadowOf(tab.getWebView()).getLastLoadedUrl()));
    }
}
