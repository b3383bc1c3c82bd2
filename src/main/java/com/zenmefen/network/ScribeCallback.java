package com.zenmefen.network;

import com.mopub.volley.Response;

/**
 * Errors arrive through Volley's ErrorListener. Success carries no payload.
 */
public interface ScribeCallback extends Response.ErrorListener {
    void onScribeSuccess();
}
