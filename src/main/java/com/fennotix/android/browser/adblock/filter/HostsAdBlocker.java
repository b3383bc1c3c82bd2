/*
 * Decides whether a URL is blocked by checking its host against a set read from
 * HostsRepository.allHosts on the given scheduler. HostsConsumer swaps the result in through
 * updateHosts. Until then the set is empty and nothing is blocked.
 */
package com.fennotix.android.browser.adblock.filter;

import android.net.Uri;

import com.fennotix.android.browser.adblock.AdBlocker;
import com.fennotix.android.browser.database.hosts.HostsRepository;

import java.util.Collections;
import java.util.Set;

import io.reactivex.Scheduler;

/**
 * Blocks the hosts of the database's hosts table, read on the given scheduler on creation.
 */
public final class HostsAdBlocker implements AdBlocker {
    /**
     * Volatile, so a set written on the scheduler's thread is seen by later shouldBlock calls on
     * other threads.
     */
    private volatile Set<String> hosts = Collections.emptySet();

    public HostsAdBlocker(HostsRepository hostsRepository, Scheduler scheduler) {
        hostsRepository.allHosts().subscribeOn(scheduler).subscribe(new HostsConsumer(this));
    }

    static void updateHosts(HostsAdBlocker blocker, Set<String> hosts) {
        blocker.hosts = hosts;
    }

    @Override
    public boolean shouldBlock(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && hosts.contains(host);
    }
}
