package com.fennotix.android.browser.database.hosts;

/**
 * One row of the hosts table.
 */
public final class HostEntry {
    private final String name;

    public HostEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
