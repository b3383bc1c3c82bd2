package com.fennotix.android.browser.adblock.filter;

import com.fennotix.android.browser.database.hosts.HostsRepository;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class HostsAdBlockerFactory implements Factory {
    private final Provider<HostsRepository> hostsProvider;
    private final Provider<Scheduler> schedulerProvider;

    public HostsAdBlockerFactory(Provider<HostsRepository> hostsProvider, Provider<Scheduler> schedulerProvider) {
        this.hostsProvider = hostsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new HostsAdBlocker, taking the repository and the scheduler from
        // their providers at that moment.
        return new HostsAdBlocker(hostsProvider.get(), schedulerProvider.get());
    }
}
