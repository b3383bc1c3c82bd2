/*
 * Checks the app's background start-up under Robolectric, with umeng calls captured by
 * ShadowMobclickAgent: that the app start is reported, that app start and boot each queue
 * MainService, and what MainService starts and observes under different settings. Tests read the
 * started-service queue in order through nextStartedService, so every assertion consumes one
 * queued start.
 */
package com.fennotix.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.hello.ads.external.common.AdConfig;
import com.hello.ads.internal.service.AdCacheService;
import com.hello.ads.internal.weather.WeatherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class)
public class MainServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Creates each service the app has asked for, once per class as Android does, and hands it each
    // start; the services that these start are created in turn.
    public static void createStartedServices(Application app) throws Exception {
        // Keyed by class name, so a second start of the same class reuses its controller and only
        // delivers another startCommand.
        Map<String, ServiceController<? extends Service>> created = new HashMap<>();
        // The queue is read again on every pass, so services started during an onStartCommand are
        // handled in the same loop; it ends once the queue is empty.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (!created.containsKey(name)) {
                created.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            }
            // Every start is delivered with flags 0 and start id 1.
            created.get(name).withIntent(intent).startCommand(0, 1);
        }
    }

    /**
     * Returns the class name of the next queued service start, or null when none is left; each
     * call removes one entry.
     */
    private String nextStartedService() {
        Intent next = shadowOf(app).getNextStartedService();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void appStartIsReportedInTheBackground() throws Exception {
        // Polls up to 100 times at 20 ms, about two seconds in all, so a report sent from another
        // thread has time to arrive.
        for (int i = 0; i < 100 && !ShadowMobclickAgent.events.contains("app_start:BrowserApp"); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowMobclickAgent.events.contains("app_start:BrowserApp"));
    }

    @Test
    public void appStartAndBootStartMainServiceWhichStartsTheAdCacheAndWatchesScreenshots() throws Exception {
        // The application's own start has already queued MainService before the test body runs.
        assertEquals(MainService.class.getName(), nextStartedService());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the boot broadcast to its receiver, which queues
        // MainService again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainService.class.getName(), nextStartedService());

        // With default settings, creating MainService queues exactly one further start,
        // AdCacheService.
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        assertEquals(AdCacheService.class.getName(), nextStartedService());
        assertNull(nextStartedService());
        assertTrue(ShadowMobclickAgent.events.contains("create_main_service_count"));
        // One observer on external images is registered when the service is created and removed
        // when it is destroyed.
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        service.destroy();
        assertEquals(0, shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
    }

    @Test
    public void weatherServiceStartsOnlyWhenWeatherIsOnAndAdCacheOnlyInMode1() throws Exception {
        // The settings are changed before the queue is cleared, so only starts caused by this
        // create are seen: weather on adds WeatherService, and cache_mode 2 adds no
        // AdCacheService.
        AdConfig.getSettings(app).put("weather", true).put("cache_mode", 2);
        shadowOf(app).clearStartedServices();
        try {
            Robolectric.buildService(MainService.class).create();
            assertEquals(WeatherService.class.getName(), nextStartedService());
            assertNull(nextStartedService());
        } finally {
            // Puts back the values the other tests run with, even when an assertion above fails.
            AdConfig.getSettings(app).put("weather", false).put("cache_mode", 1);
        }
    }
}
