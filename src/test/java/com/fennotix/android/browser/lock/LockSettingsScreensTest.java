/*
 * Covers the activities that switch the lock on and off: the tips screen reached from the browser
 * menu, the start screen with its delayed permission popup, and the exit screen. Each screen is
 * built through setup, one button is clicked, and the test checks that the activity finished, what
 * it launched next and the lock setting stored in AdConfig. The overlay permission is toggled
 * through ShadowSettings, and one test swaps in an app-ops shadow that denies every op.
 */
package com.fennotix.android.browser.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fennotix.android.browser.MainActivity;
import com.fennotix.android.browser.MainServiceTest;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.browser.activity.LockOpenTipsActivity;
import com.hello.ads.external.common.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockSettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh activity, clicks the view with the given id and requires that the click
     * finished it; the activity is returned so its result code can be read.
     */
    private static <T extends Activity> T click(Class<T> type, int id) {
        T activity = Robolectric.buildActivity(type).setup().get();
        activity.findViewById(id).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    /**
     * Pops the oldest activity the application started, or null when none is left, so each call
     * consumes one launch.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lockTurnedOnFromTheBrowserMenuAfterTheAppStartShowsOnScreenOff() throws Exception {
        // The running flag checked below can then only come from this test's screen-off.
        LockScreenTest.resetLock();
        MainServiceTest.createStartedServices(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While the lock is off, this menu item opens LockOpenTipsActivity; once the lock is on,
        // the same item opens LockExitActivity for a result, with start_from set to browser.
        main.onMenuItemClick(new RoboMenuItem(R.id.action_lock));
        Intent tips = next();
        assertEquals(LockOpenTipsActivity.class.getName(), tips.getComponent().getClassName());
        // Permission is granted only after the tips intent is taken, so the open button enables
        // the lock directly.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(LockOpenTipsActivity.class, tips).setup().get().findViewById(R.id.open_button).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockScreen.running);

        main.onMenuItemClick(new RoboMenuItem(R.id.action_lock));
        Intent exit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LockExitActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("browser", exit.getStringExtra("start_from"));
    }

    @Test
    public void tipsScreenEnablesLockWithPermissionElseAsksForIt() {
        // Without overlay permission, the open button leaves the lock off and launches
        // LockStartActivity as a new task; with permission, it enables the lock.
        ShadowSettings.setCanDrawOverlays(false);
        click(LockOpenTipsActivity.class, R.id.open_button);
        assertFalse(AdConfig.isLockEnabled(app));
        Intent start = next();
        assertEquals(LockStartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        click(LockOpenTipsActivity.class, R.id.close_button);
        ShadowSettings.setCanDrawOverlays(true);
        click(LockOpenTipsActivity.class, R.id.open_button);
        assertTrue(AdConfig.isLockEnabled(app));
        // Null here also shows that neither the close button nor the permitted open button started
        // anything.
        assertNull(next());
    }

    // Robolectric's app-ops service allows every op; a device without the overlay permission does not.
    @Implements(AppOpsManager.class)
    public static class DeniedOps extends ShadowAppOpsManager {
        @Implementation
        protected int checkOp(int op, int uid, String packageName) {
            return AppOpsManager.MODE_IGNORED;
        }
    }

    @Test
    @Config(shadows = DeniedOps.class)
    public void startScreenEnablesLockAndOpensPopupSecondLater() {
        // The lock is enabled at once; a settings screen in the package asserted below opens, then
        // PopPermissionActivity exactly 1000 ms later: 999 ms shows nothing, and the next
        // millisecond does.
        click(LockStartActivity.class, R.id.open_tv);
        assertTrue(AdConfig.isLockEnabled(app));
        assertEquals("com.miui.securitycenter", next().getComponent().getPackageName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(PopPermissionActivity.class.getName(), next().getComponent().getClassName());
        click(PopPermissionActivity.class, R.id.permission_ok_tv);

        AdConfig.setLockEnabled(app, false);
        // With another device model, the same click still enables the lock, but nothing is
        // launched within two seconds.
        ShadowBuild.setModel("SM-G900F");
        click(LockStartActivity.class, R.id.open_tv);
        assertTrue(AdConfig.isLockEnabled(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next());
        click(LockStartActivity.class, R.id.back_fl);
    }

    @Test
    public void exitScreenDisablesWithResultTwoCancelReturnsNone() {
        AdConfig.setLockEnabled(app, true);
        // Cancel finishes with RESULT_CANCELED and keeps the lock on; disable_tv finishes with
        // result code 2 and turns the lock off.
        Activity cancelled = click(LockExitActivity.class, R.id.cancel_layout);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(AdConfig.isLockEnabled(app));

        Activity exit = click(LockExitActivity.class, R.id.disable_tv);
        assertEquals(2, shadowOf(exit).getResultCode());
        assertFalse(AdConfig.isLockEnabled(app));
    }
}
