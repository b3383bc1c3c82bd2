package com.hello.ads.external.common;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Slots whose load AdCacheService has started and not yet finished.
 */
public final class AdCleaner {
    public static final Set<Integer> pendingSlots = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());

    public static boolean isAdPending(Context context) {
        return !pendingSlots.isEmpty();
    }
}
