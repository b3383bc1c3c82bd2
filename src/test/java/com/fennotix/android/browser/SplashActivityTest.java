/*
 * Drives SplashActivity on the paused main looper, moving the clock forward to see when and where
 * it moves on. With no ad pending it opens MainActivity within 1.5 seconds and finishes, unless
 * back is pressed first. With an ad slot pending it waits until a minute has passed, then opens
 * the target intent it was launched with.
 */
package com.fennotix.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hello.ads.external.common.AdCleaner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the splash's System.currentTimeMillis follows the test clock.
@Config(instrumentedPackages = "com.fennotix.android.browser")
public class SplashActivityTest {

    @After
    public void clearPending() {
        // pendingSlots is static, so a slot left by one test would keep the splash waiting in the
        // next.
        AdCleaner.pendingSlots.clear();
    }

    @Test
    public void opensMainActivityWhenNoAdIsPendingOrCached() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back pressed before the delay runs out stops the later start of MainActivity.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void waitsWhileAnAdIsPendingAndGivesUpAfterAMinute() {
        // An entry in the shared pending set makes the splash wait, as the assertions below check.
        AdCleaner.pendingSlots.add(-1);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("key_target_intent", new Intent("target"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // After 59 s nothing has started; at 61 s the target has started; two more seconds show
        // that it is started only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("target", shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
