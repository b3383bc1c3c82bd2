package com.zenmefen.network;

import android.os.Handler;
import android.os.Looper;

import com.mopub.volley.Request;
import com.mopub.volley.RequestQueue;

/**
 * Sends the request its subclass creates through a Volley queue. The outcome tasks run on the
 * handler of the given Looper and read the policy to know when to try again.
 */
public abstract class RequestSender<T extends RequestPolicy> {
    final Handler handler;
    T policy;
    private RequestQueue queue;

    RequestSender(final Looper looper) {
        this.handler = new Handler(looper);
    }

    abstract Request<?> createRequest();

    public final void send(final RequestQueue queue, final T policy) {
        this.queue = queue;
        this.policy = policy;
        sendRequest();
    }

    final void sendRequest() {
        this.queue.add(createRequest());
    }
}
