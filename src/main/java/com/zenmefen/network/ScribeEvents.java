package com.zenmefen.network;

import com.zenmefen.common.event.BaseEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The events waiting to be scribed and the endpoint they go to. The endpoint starts as the
 * "endpoint" setting of scribe.properties beside this class.
 */
public final class ScribeEvents {
    private static final List<BaseEvent> pending = new ArrayList<>();
    private static int sentCount;
    private static String endpoint = readEndpoint();

    public static synchronized void record(final BaseEvent event) {
        pending.add(event);
    }

    public static synchronized List<BaseEvent> getPending() {
        return new ArrayList<>(pending);
    }

    public static synchronized void setEndpoint(final String url) {
        endpoint = url;
    }

    static synchronized String getEndpoint() {
        return endpoint;
    }

    static synchronized List<BaseEvent> takeBatch() {
        sentCount = pending.size();
        return new ArrayList<>(pending);
    }

    // Events are only added at the end, so the batch last taken is still the head of the list.
    static synchronized void dropSent() {
        pending.subList(0, sentCount).clear();
    }

    private static String readEndpoint() {
        final Properties settings = new Properties();
        try (InputStream in = ScribeEvents.class.getResourceAsStream("scribe.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return settings.getProperty("endpoint");
    }
}
