/*
 * Checks ad blocking in the browser's WebView client and the hosts-file line parser. The first
 * test writes one host into the database, then for each ad_block_source value builds a fresh
 * MainActivity and asks the current tab's client about three URLs; a blocked request gets a
 * non-null empty response and an allowed one gets null. The second feeds sample lines to
 * HostsLineParser and checks which hosts it keeps.
 */
package com.fennotix.android.browser.adblock;

import static org.junit.Assert.*;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBlockTest {

    @Test
    public void eachSourceAnswersTheTabsRequests() throws Exception {
        // Trampoline runs io-scheduled work on the calling thread, so the block lists are loaded
        // before the requests are checked.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        BrowserDatabase.get(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO hosts (name) VALUES (?)", new Object[] {"tracker.example.com"});
        // source 0 off, 1 the bundled list, 2 the hosts table: each blocks only urls[source]
        String[] urls = {"https://example.com/", "https://ad.doubleclick.net/a.js", "https://tracker.example.com/p.gif"};
        for (int source = 0; source < 3; source++) {
            // commit writes at once, so the activity built next reads the new source.
            RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putInt("ad_block_source", source).commit();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = BrowserActivity.getTabsManager(activity).getCurrentTab().getWebView();
            for (int u = 0; u < 3; u++) {
                WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, urls[u]);
                // The message is the source followed by the URL. A block is expected only where u
                // equals source and never for source 0; for example, source 2 blocks the tracker
                // URL but lets the doubleclick one through.
                assertEquals(source + urls[u], u == source && u > 0, response != null);
                if (response != null) {
                    // A blocked response carries an empty body, so the first read already returns
                    // end of stream.
                    assertEquals(-1, response.getData().read());
                }
            }
        }
        RxJavaPlugins.reset();
    }

    @Test
    public void hostsLineParser() {
        List<String> hosts = new ArrayList<>();
        var parser = new HostsLineParser(new StringBuilder(), hosts);
        for (String line : new String[] {"127.0.0.1 a.example", "127.0.0.1\tb.example  # note", "# 127.0.0.1 c.example", "",
                "127.0.0.1", "::1 d.example", "127.0.0.1 e.example f.example", "g.example"}) {
            parser.invoke(line);
        }
        // Of the eight lines only a and b are kept, so a tab separator and a trailing # comment
        // are accepted. A commented line, an empty line, an address with no host, a ::1 entry, a
        // line with two hosts and a bare host all add nothing.
        assertEquals(Arrays.asList("a.example", "b.example"), hosts);
    }
}
