package com.hello.ads.internal.loader.callback;

public interface AdListener {

    /**
     * A click on, or a dismissal of, the ad of the slot this listener asked for.
     */
    void onAdEvent();
}
