package com.zenmefen.common.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recorded event: its name and the time it was recorded.
 */
public class BaseEvent {
    private final String name;
    private final long time;

    public BaseEvent(final String name) {
        this.name = name;
        this.time = System.currentTimeMillis();
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("name", this.name).put("time", this.time);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
