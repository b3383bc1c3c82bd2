package com.fennotix.android.browser.adblock;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdBlockerFactory implements Factory {
    private final Provider<Application> applicationProvider;

    public AdBlockerFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new AssetsAdBlocker from the Application supplied by the provider.
        return new AssetsAdBlocker(applicationProvider.get());
    }
}
