/*
 * Exercises how cached native ads render once the splash and the services have loaded every slot.
 * Containers filled by AdCacheService.showAdInto must hold one ad view whose title is the slot's
 * placement id and whose text starts with "Ad for ". A click on that view must reach the callback
 * registered through AdManager.requestAd. Slot 10 shows as a popup hosted by InterstitialActivity.
 * It must survive a rotation in the same activity instance, and dismissing it must finish both the
 * host and the splash after one MainActivity launch.
 */
package com.hello.ads.internal.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.MainServiceTest;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.SplashActivity;
import com.hello.ads.internal.act.InterstitialActivity;
import com.hello.ads.external.common.AdConfig;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.tracking.AdManager;
import com.hello.ads.internal.service.AdCacheService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewsTest {

    // The cache is static: slots left loaded would reach the next test class.
    @After
    public void releaseAllSlots() {
        // getAdSlots yields every configured slot, so each is released whether or not the test
        // loaded it.
        for (AdSlot slot : AdConfig.getAdSlots(RuntimeEnvironment.getApplication())) {
            AdCacheService.releaseAd(slot.getSlotId());
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeAdsBindIntoContainersAndThePopupClosesToTheNextScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's loadAd(10) and MainService's plain start, which loads every slot.
        MainServiceTest.createStartedServices(app);
        // Two seconds of looper time are allowed for every slot, slot 10 included, to finish
        // loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Slot 7 (MoPub) and 2001 (Zenmefen) show title and text; a click reaches the listener.
        int[] events = {0};
        for (int slot : new int[]{7, 2001}) {
            FrameLayout container = new FrameLayout(app);
            // The filled container holds an inflated layout whose ad_native_container carries the
            // ad view.
            assertTrue(AdCacheService.showAdInto(slot, container));
            ViewGroup adContainer = container.findViewById(R.id.ad_native_container);
            assertEquals(1, adContainer.getChildCount());
            assertEquals(AdConfig.getAdSlot(app, slot).getPlacementId(), text(container, R.id.ad_title));
            assertTrue(text(container, R.id.ad_text).startsWith("Ad for "));
            // The callback is registered just before the click, so each pass adds one event, and
            // the two slots give 2.
            AdManager.requestAd(slot, () -> events[0]++);
            adContainer.getChildAt(0).performClick();
        }
        assertEquals(2, events[0]);

        // Slot 10 shows as a popup over InterstitialActivity, kept on a turn. Back, and on a second
        // start the close button, dismisses it, finishes the host and opens the next screen once.
        for (boolean back : new boolean[]{true, false}) {
            if (!back) {
                // A new splash and a fresh load are needed because the first pass has already
                // finished the splash.
                splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                MainServiceTest.createStartedServices(app);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            Intent shown = shadowOf(app).getNextStartedActivity();
            assertEquals(InterstitialActivity.class.getName(), shown.getComponent().getClassName());
            // The started intent is replayed into a real InterstitialActivity so that its popup
            // can be inspected.
            ActivityController<InterstitialActivity> controller = Robolectric.buildActivity(InterstitialActivity.class, shown).setup();
            Activity host = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            Configuration turned = new Configuration(app.getResources().getConfiguration());
            turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
            // Rotating to landscape must hand back the same activity instance, and the popup's
            // title is read only after that turn.
            assertSame(host, controller.configurationChange(turned).get());
            assertEquals("splash_popup", text(popup.getContentView(), R.id.ad_title));
            if (back) {
                View window = popup.getContentView().getRootView();
                // Back goes as a down and up pair to the popup's own root view rather than to the
                // activity.
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                popup.getContentView().findViewById(R.id.ad_popup_close).performClick();
            }
            assertFalse(popup.isShowing());
            assertTrue(host.isFinishing());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // A second call finds nothing, so dismissing opens MainActivity only once per pass.
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertTrue(splash.isFinishing());
        }
        InterstitialActivity.setPopupView(null);
        // With no popup view set, InterstitialActivity finishes right after setup.
        assertTrue(Robolectric.buildActivity(InterstitialActivity.class).setup().get().isFinishing());
    }
}
