package com.fennotix.android.browser.adblock.filter;

import com.fennotix.android.browser.database.hosts.HostsRepository;

import io.reactivex.q;

public final class HostsAdBlockerFactory implements a.a.b_2 {
    private final javax.a.a_2<HostsRepository> hostsProvider;
    private final javax.a.a_2<q> schedulerProvider;

    public HostsAdBlockerFactory(javax.a.a_2<HostsRepository> hostsProvider, javax.a.a_2<q> schedulerProvider) {
        this.hostsProvider = hostsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object a() {
        // Each call builds a new HostsAdBlocker, taking the repository and the scheduler from
        // their providers at that moment.
        return new HostsAdBlocker(hostsProvider.a(), schedulerProvider.a());
    }
}
