/*
 * After a batch is accepted, removes it from the pending events and clears the retry delay back to
 * zero.
 */
package com.zenmefen.network;

final class ScribeSuccessTask implements Runnable {
    final ScribeHandler sender;

    ScribeSuccessTask(final ScribeHandler sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        ScribeEvents.dropSent();
        this.sender.policy.onSuccess();
    }
}
