package com.hello.ads.internal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.hello.ads.external.common.AdCleaner;
import com.hello.ads.external.common.AdConfig;
import com.hello.ads.internal.mediation.base.AdSlot;
import com.hello.ads.internal.mediation.tracking.AdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCacheServiceTest {

    // The cache is static: slots left loaded would reach the next test class.
    @After
    public void releaseAllSlots() {
        for (AdSlot slot : AdConfig.getAdSlots(RuntimeEnvironment.getApplication())) {
            AdCacheService.releaseAd(slot.getSlotId());
        }
    }

    @Test
    public void loadsEverySlotThenShowsPassesEventsAndReleases() {
        Application app = RuntimeEnvironment.getApplication();
        // Started as MainService starts it, with no slot: every slot of the settings file.
        Robolectric.buildService(AdCacheService.class).create().get().onStartCommand(null, 0, 1);
        assertTrue(AdCleaner.isAdPending(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdCleaner.isAdPending(app));

        // Slot 11 is a Facebook banner: shown as its AdView; a click reaches the slot's listener.
        FrameLayout container = new FrameLayout(app);
        assertTrue(AdCacheService.showAdInto(11, container));
        int[] events = {0};
        AdManager.requestAd(11, () -> events[0]++);
        ((AdView) container.getChildAt(0)).performClick();
        assertEquals(1, events[0]);
        AdCacheService.releaseAd(11);
        assertEquals(0, container.getChildCount());
        assertFalse(AdCacheService.showAdInto(11, container));

        // Slot 12 is a Facebook interstitial: its dismissal completes the callback; shown once.
        boolean[] completed = {false};
        assertTrue(AdCacheService.showAd(12, app, () -> completed[0] = true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(completed[0]);
        assertFalse(AdCacheService.showAd(12, app, () -> { }));
        // Slot 13 (Facebook native) is loaded but fits neither a container nor showAd.
        assertFalse(AdCacheService.showAdInto(13, container));
    }
}
