package com.zenmefen.network;

import android.os.Looper;

import com.zenmefen.common.logging.Logger;
import com.mopub.volley.Request;
import com.mopub.volley.VolleyError;

/**
 * Both outcomes are reposted as tasks on the inherited handler, not handled on the thread that
 * delivered the response.
 */
public final class ScribeHandler extends RequestSender<RequestPolicy> implements ScribeCallback {

    public ScribeHandler(final Looper looper) {
        super(looper);
    }

    @Override
    final Request<?> createRequest() {
        return ScribeRequestFactory.create(this);
    }

    @Override
    public final void onScribeSuccess() {
        Logger.log("Successfully scribed events");
        this.handler.post(new ScribeSuccessTask(this));
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        this.handler.post(new ScribeErrorTask(this, error));
    }
}
