package com.fennotix.android.browser.adblock.filter;

import com.fennotix.android.browser.database.hosts.HostEntry;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class HostsConsumer implements Consumer<List<HostEntry>> {
    final HostsAdBlocker blocker;

    HostsConsumer(HostsAdBlocker blocker) {
        this.blocker = blocker;
    }

    @Override
    public final void accept(List<HostEntry> entries) {
        Collection<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator<HostEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            names.add(iterator.next().getName());
        }
        // Only the host names reach the blocker. All other fields of each entry are dropped.
        HostsAdBlocker.updateHosts(this.blocker, CollectionsKt.toSet(names));
    }
}
