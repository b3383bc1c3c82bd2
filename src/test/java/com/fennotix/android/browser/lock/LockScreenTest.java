/*
 * Drives the overlay lock screen end to end: a screen-off broadcast is sent, the main looper is
 * idled, and the newest view in the shadow window manager is taken as the lock's root. Each test
 * first clears the static singletons of LockScreen and LockManager. The tests then check the clock
 * and date text, the ads in the ad container, and each way out of the lock: swiping, paging, the
 * get_it button and the disable panel. They also check the cases where the lock must not appear.
 */
package com.fennotix.android.browser.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.MainServiceTest;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.SplashActivity;
import com.hello.ads.external.common.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        resetLock();
    }

    // The lock's statics outlive each test's Application.
    static void resetLock() {
        // Package-private and static so LockSettingsScreensTest can call it before its own
        // screen-off check.
        LockScreen.instance = null;
        LockScreen.running = false;
        LockManager.instance = null;
    }

    /**
     * Lists the views attached through the app's window manager; whether the lock root is still in
     * this list is how the tests tell if it is shown.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private View screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The last window added is returned, or null when no window exists; the final screen-offs
        // of the first test ignore the result for that reason.
        return windows().isEmpty() ? null : windows().get(windows().size() - 1);
    }

    /**
     * Down at x=10, a move to toX and an up, all with one timestamp, so the distance is toX minus
     * 10: 60 gives 50 pixels, and 700 gives 690.
     */
    private static void drag(View view, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    // The slot-7 ads in the lock's container once the services asked for have loaded.
    private int adsShown(View root) throws Exception {
        MainServiceTest.createStartedServices(app);
        // Three seconds of looper time are allowed for the loads before the container's children
        // are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return ((ViewGroup) root.findViewById(R.id.ad_container)).getChildCount();
    }

    @Test
    public void screenOffShowsLockAndEachWayOutHidesIt() throws Exception {
        // Both the lock setting and the overlay permission are needed; the last two screen-offs
        // drop each one in turn and expect no lock.
        AdConfig.setLockEnabled(app, true);
        ShadowSettings.setCanDrawOverlays(true);
        MainServiceTest.createStartedServices(app);

        View root = screenOff();
        assertEquals(1, adsShown(root));
        assertTrue(LockScreen.running);
        // Time must be two-digit hours and minutes such as 09:05; the date is a label, a space,
        // then two digit pairs such as 03/14.
        assertTrue(((TextView) root.findViewById(R.id.time_msg)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) root.findViewById(R.id.date_msg)).getText().toString().matches(".+ \\d\\d/\\d\\d"));
        View sliding = root.findViewById(R.id.sliding_layout);
        drag(sliding, 60);
        assertTrue(LockScreen.running);
        // A 50-pixel drag does not unlock: the layout scrolls to -50 and, within one second of
        // looper time, springs back to 0.
        assertEquals(-50, sliding.getScrollX());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, sliding.getScrollX());
        // A 690-pixel drag unlocks and takes the root out of the window list.
        drag(sliding, 700);
        assertFalse(LockScreen.running);
        assertFalse(windows().contains(root));

        // Paging is the second way out: moving to item 0 unlocks, and the pager ends on item 1.
        ViewPager pager = screenOff().findViewById(R.id.full_mv);
        assertTrue(LockScreen.running);
        assertEquals(1, adsShown(pager));
        pager.setCurrentItem(0);
        assertFalse(LockScreen.running);
        assertEquals(1, pager.getCurrentItem());

        // The get_it button closes the lock and starts SplashActivity carrying a MainActivity
        // intent under key_target_intent.
        screenOff().findViewById(R.id.get_it).performClick();
        assertFalse(LockScreen.running);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Intent target = splash.getParcelableExtra("key_target_intent");
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());

        // turn_off then close shows the turnoff_helper panel; cancel hides it and keeps the lock,
        // while disable_tv closes the lock and switches the setting off.
        root = screenOff();
        root.findViewById(R.id.turn_off).performClick();
        root.findViewById(R.id.close).performClick();
        View panel = root.findViewById(R.id.turnoff_helper);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.cancel_layout).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(LockScreen.running);
        root.findViewById(R.id.turn_off).performClick();
        root.findViewById(R.id.close).performClick();
        panel.findViewById(R.id.disable_tv).performClick();
        assertFalse(LockScreen.running);
        assertFalse(AdConfig.isLockEnabled(app));

        screenOff();
        assertFalse(LockScreen.running);
        AdConfig.setLockEnabled(app, true);
        ShadowSettings.setCanDrawOverlays(false);
        screenOff();
        assertFalse(LockScreen.running);
    }

    @Test
    public void refreshAdFallingDueWhileLockShowsKeepsItRunning() throws Exception {
        AdConfig.setLockEnabled(app, true);
        ShadowSettings.setCanDrawOverlays(true);
        // A fresh last-shown time means no refresh is due when the lock first appears; backdating
        // it to 0 afterwards makes one due while the lock is up.
        AdConfig.setLastShownTime(app, System.currentTimeMillis());
        MainServiceTest.createStartedServices(app);
        assertEquals(1, adsShown(screenOff()));
        AdConfig.setLastShownTime(app, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(LockScreen.running);
    }
}
