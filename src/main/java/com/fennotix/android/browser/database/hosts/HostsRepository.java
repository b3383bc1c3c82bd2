/*
 * Reads every host name from the hosts table of BrowserDatabase as HostEntry objects, in no stated
 * order.
 */
package com.fennotix.android.browser.database.hosts;

import android.database.Cursor;

import com.fennotix.android.browser.database.BrowserDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * The hosts table of the app's database.
 */
public final class HostsRepository {
    private final BrowserDatabase database;

    public HostsRepository(BrowserDatabase database) {
        this.database = database;
    }

    /**
     * Reads the table when subscribed.
     */
    public Single<List<HostEntry>> allHosts() {
        // fromCallable defers the query until subscription, so it runs on whatever thread the
        // subscriber chooses. Each subscription reads the table again.
        return Single.fromCallable(() -> {
            List<HostEntry> hosts = new ArrayList<>();
            try (Cursor c = database.getReadableDatabase().rawQuery("SELECT name FROM hosts", null)) {
                while (c.moveToNext()) {
                    hosts.add(new HostEntry(c.getString(0)));
                }
            }
            return hosts;
        });
    }
}
