package com.fennotix.android.browser.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.browser.activity.BrowserActivity;
import com.fennotix.android.browser.database.BrowserDatabase;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBlockTest {
    private static final String BUNDLED = "https://ad.doubleclick.net/banner.js";
    private static final String STORED = "https://tracker.example.com/pixel.gif";
    private static final String PLAIN = "https://example.com/";

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void eachSourceAnswersTheTabsRequests() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        BrowserDatabase.get(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO hosts (name) VALUES (?)", new Object[] {"tracker.example.com"});
        // source: off, bundled list, hosts table; the requests that each blocks
        String[][] blocked = {{}, {BUNDLED}, {STORED}};
        for (int source = 0; source < 3; source++) {
            RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putInt("ad_block_source", source).commit();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = BrowserActivity.getTabsManager(activity).getCurrentTab().getWebView();
            for (String url : new String[] {BUNDLED, STORED, PLAIN}) {
                WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, url);
                if (Arrays.asList(blocked[source]).contains(url)) {
                    assertNotNull(url, response);
                    assertEquals(-1, response.getData().read());
                } else {
                    assertNull(source + " " + url, response);
                }
            }
            activity.finish();
        }
    }

    @Test
    public void hostsLineParser() {
        List<String> hosts = new ArrayList<>();
        AssetsAdBlocker$loadHostsFile$1$$special$$inlined$use$lambda$1 parser =
                new AssetsAdBlocker$loadHostsFile$1$$special$$inlined$use$lambda$1(new StringBuilder(), hosts);
        for (String line : new String[] {"127.0.0.1 a.example", "127.0.0.1\tb.example  # note", "# 127.0.0.1 c.example", "",
                "   ", "127.0.0.1", "::1 d.example", "127.0.0.1 e.example f.example", "g.example"}) {
            parser.invoke(line);
        }
        assertEquals(Arrays.asList("a.example", "b.example"), hosts);
    }
}
