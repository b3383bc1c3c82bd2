package com.zenmefen.network;

/**
 * How long to wait before the next try: nothing until a failure, then a delay that doubles with
 * each failure up to a ceiling. A success starts over.
 */
public class RequestPolicy {
    private static final long FIRST_DELAY_MS = 10000L;
    private static final long MAX_DELAY_MS = 600000L;

    private long delayMs;

    final void onFailure() {
        this.delayMs = this.delayMs == 0 ? FIRST_DELAY_MS : Math.min(this.delayMs * 2, MAX_DELAY_MS);
    }

    final void onSuccess() {
        this.delayMs = 0;
    }

    final long getDelayMs() {
        return this.delayMs;
    }
}
