package com.zenmefen.network;

import com.zenmefen.common.event.BaseEvent;
import com.zenmefen.common.event.EventSerializer;
import com.mopub.volley.DefaultRetryPolicy;
import com.mopub.volley.NetworkResponse;
import com.mopub.volley.Request;
import com.mopub.volley.Response;
import com.mopub.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Volley POST that uploads a batch of events. The response body is ignored, so the callback only
 * learns whether the upload succeeded or failed.
 */
public final class EventLogRequest extends Request<Void> {
    private final ScribeCallback callback;
    private final EventSerializer eventSerializer;
    private final List<BaseEvent> events;

    public EventLogRequest(final String endpoint, final List<BaseEvent> events,
            final EventSerializer serializer, final ScribeCallback callback) {
        super(Method.POST, endpoint, callback);
        this.events = events;
        this.eventSerializer = serializer;
        this.callback = callback;
        // Caching is off, so each batch goes to the network instead of being answered from a
        // stored response.
        this.setShouldCache(false);
        this.setRetryPolicy(new DefaultRetryPolicy());
    }

    @Override
    protected final Response<Void> parseNetworkResponse(final NetworkResponse response) {
        // Success carries a null body. Only cache headers are read from the response.
        return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected final Map<String, String> getParams() {
        // The whole batch is sent as one JSON array string under the "log" parameter.
        final JSONArray jsonArray = EventSerializer.toJsonArray(this.events);
        final Map<String, String> params = new HashMap<>();
        params.put("log", jsonArray.toString());
        return params;
    }

    @Override
    protected final void deliverResponse(final Void response) {
        this.callback.onScribeSuccess();
    }
}
