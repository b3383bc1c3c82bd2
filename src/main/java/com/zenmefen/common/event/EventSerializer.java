/*
 * Turns a list of events into a JSON array holding each event's name-and-time object, in list
 * order.
 */
package com.zenmefen.common.event;

import java.util.List;

import org.json.JSONArray;

public class EventSerializer {

    public static JSONArray toJsonArray(final List<BaseEvent> events) {
        final JSONArray array = new JSONArray();
        for (final BaseEvent event : events) {
            array.put(event.toJson());
        }
        return array;
    }
}
