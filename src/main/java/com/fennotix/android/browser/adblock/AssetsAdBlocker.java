/*
 * Decides whether a URL is blocked by checking its host against a set. HostsLoader fills that set
 * from the bundled assets on an io thread that the constructor starts, so a lookup made before
 * then sees only what the set holds so far.
 */
package com.fennotix.android.browser.adblock;

import android.app.Application;
import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Blocks the hosts listed in the bundled assets/hosts.txt, loaded off the main thread on creation.
 */
public final class AssetsAdBlocker implements AdBlocker {
    private final Application application;
    /**
     * Synchronized because the loader writes the set on an io thread while shouldBlock reads it
     * from elsewhere.
     */
    private final Set<String> hosts = Collections.synchronizedSet(new HashSet<String>());

    public AssetsAdBlocker(Application application) {
        this.application = application;
        Completable.fromAction(new HostsLoader(this)).subscribeOn(Schedulers.io()).subscribe();
    }

    static Application getApplication(AssetsAdBlocker blocker) {
        return blocker.application;
    }

    static Set<String> getHosts(AssetsAdBlocker blocker) {
        return blocker.hosts;
    }

    @Override
    public boolean shouldBlock(String url) {
        String host = Uri.parse(url).getHost();
        // A URL with no host part, such as one without a scheme, is never blocked. Matching is
        // exact, so a subdomain of a listed host is not blocked.
        return host != null && hosts.contains(host);
    }
}
