package com.zenmefen.network;

import com.mopub.volley.VolleyError;
import com.zenmefen.common.logging.Logger;

/**
 * The events stay pending; the same batch, with anything recorded since, is sent again once the
 * policy's delay has passed.
 */
final class ScribeErrorTask implements Runnable {
    final ScribeHandler sender;
    final VolleyError error;

    ScribeErrorTask(final ScribeHandler sender, final VolleyError error) {
        this.sender = sender;
        this.error = error;
    }

    @Override
    public final void run() {
        Logger.log("Failed to scribe events: " + this.error);
        this.sender.policy.onFailure();
        this.sender.handler.postDelayed(new SendTask(this.sender), this.sender.policy.getDelayMs());
    }
}
