package com.fennotix.android.browser.adblock;

public final class NoOpAdBlockerFactory implements a.a.b_2<NoOpAdBlocker> {
    /**
     * One shared factory, but each call returns a new blocker.
     */
    private static final NoOpAdBlockerFactory INSTANCE = new NoOpAdBlockerFactory();

    public static a.a.b_2<NoOpAdBlocker> getInstance() {
        return INSTANCE;
    }

    @Override
    public final NoOpAdBlocker a() {
        return new NoOpAdBlocker();
    }
}
