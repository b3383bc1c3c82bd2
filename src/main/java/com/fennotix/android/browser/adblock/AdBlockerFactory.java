package com.fennotix.android.browser.adblock;

import android.app.Application;

public final class AdBlockerFactory implements a.a.b_2 {
    private final javax.a.a_2<Application> applicationProvider;

    public AdBlockerFactory(javax.a.a_2<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object a() {
        // Each call builds a new AssetsAdBlocker from the Application supplied by the provider.
        return new AssetsAdBlocker(applicationProvider.a());
    }
}
