package com.zenmefen.network;

import com.zenmefen.common.event.EventSerializer;

final class ScribeRequestFactory {

    static EventLogRequest create(final ScribeCallback callback) {
        // The batch is a copy of the pending events, so events recorded while it is in flight
        // wait for the next one.
        return new EventLogRequest(ScribeEvents.getEndpoint(), ScribeEvents.takeBatch(),
                new EventSerializer(), callback);
    }
}
