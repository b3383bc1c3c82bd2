package com.zenmefen.network;

/**
 * Posted with the policy's delay to send the request again.
 */
final class SendTask implements Runnable {
    final RequestSender<?> sender;

    SendTask(final RequestSender<?> sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        this.sender.sendRequest();
    }
}
