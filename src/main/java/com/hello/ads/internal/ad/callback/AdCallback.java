package com.hello.ads.internal.ad.callback;

public interface AdCallback {

    /**
     * Called once the shown ad has been dismissed.
     */
    void onComplete();
}
