package com.fennotix.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class)
public class MainServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartIsReportedInTheBackground() throws Exception {
        for (int i = 0; i < 100 && !ShadowMobclickAgent.events.contains("app_start:BrowserApp"); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowMobclickAgent.events.contains("app_start:BrowserApp"));
    }

    @Test
    public void bootStartsMainServiceWhichStartsTheAdCacheAndWatchesScreenshots() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        assertEquals(AdCacheService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(ShadowMobclickAgent.events.contains("create_main_service_count"));
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        service.destroy();
        assertEquals(0, shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
    }

    @Test
    public void weatherServiceStartsOnlyWhenWeatherIsOnAndAdCacheOnlyInMode1() throws Exception {
        AdConfig.getSettings(app).put("weather", true).put("cache_mode", 2);
        try {
            Robolectric.buildService(MainService.class).create();
            assertEquals(WeatherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            AdConfig.getSettings(app).put("weather", false).put("cache_mode", 1);
        }
    }
}
