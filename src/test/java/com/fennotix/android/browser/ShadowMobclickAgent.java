/*
 * Replaces MobclickAgent's three onEvent overloads in tests that register it, appending every call
 * as one string to a static list that tests search with contains.
 */
package com.fennotix.android.browser;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records the umeng events the app reports, as "id" or "id:label".
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    public static final List<String> events = new ArrayList<>();

    @Implementation
    protected static void onEvent(Context context, String id) {
        events.add(id);
    }

    @Implementation
    protected static void onEvent(Context context, String id, String label) {
        events.add(id + ":" + label);
    }

    @Implementation
    protected static void onEvent(Context context, String id, Map<String, String> values) {
        // The map is written with its toString, so entry order follows the map that was passed in.
        events.add(id + ":" + values);
    }
}
