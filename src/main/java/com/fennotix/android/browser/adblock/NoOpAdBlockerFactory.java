package com.fennotix.android.browser.adblock;

import dagger.internal.Factory;

public final class NoOpAdBlockerFactory implements Factory<NoOpAdBlocker> {
    /**
     * One shared factory, but each call returns a new blocker.
     */
    private static final NoOpAdBlockerFactory INSTANCE = new NoOpAdBlockerFactory();

    public static Factory<NoOpAdBlocker> getInstance() {
        return INSTANCE;
    }

    @Override
    public final NoOpAdBlocker get() {
        return new NoOpAdBlocker();
    }
}
