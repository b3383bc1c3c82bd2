/*
 * Receiver that LockScreen.show registers. Battery broadcasts go to handleBatteryIntent; each
 * minute tick redraws the clock and date, then updates the tick and last-shown timestamps.
 */
package com.fennotix.android.browser.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Update UI state.
 */
final class ClockReceiver extends BroadcastReceiver {
    final LockScreen host;

    ClockReceiver(LockScreen host) {
    	this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            LockScreen.handleBatteryIntent(intent);
        } else if (action.equals(Intent.ACTION_TIME_TICK)) {
            host.updateTime();
            host.lastTick = System.currentTimeMillis();
            // lastShown moves only when a full interval has passed, the overlay is running and not
            // suppressed; with 120000 ms, ticks 60 s apart advance it on every second tick (60000
            // < 120000, then 120000 >= 120000).
            if ((host.lastTick - host.lastShown) >= host.intervalMillis
                    && LockScreen.running && !host.suppressed) {
            	host.lastShown = host.lastTick;
            }
        }
    }
}
