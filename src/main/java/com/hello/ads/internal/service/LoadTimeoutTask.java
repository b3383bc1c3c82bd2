package com.hello.ads.internal.service;

import com.hello.ads.internal.mediation.base.BaseAdLoader;

/**
 * Ends the pending state of a load that has not reported within its timeout.
 */
final class LoadTimeoutTask implements Runnable {
    final AdCacheService service;
    final BaseAdLoader loader;

    LoadTimeoutTask(AdCacheService service, BaseAdLoader loader) {
        this.service = service;
        this.loader = loader;
    }

    @Override
    public void run() {
        service.finishLoad(loader);
    }
}
