/*
 * A started service whose onBind returns null, so binding to it yields no interface.
 */
package com.hello.ads.internal.weather;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started, not bound.
 */
public class WeatherService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
