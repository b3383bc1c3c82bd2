/*
 * Reads the ad settings from a JSON asset, which is parsed on first use and kept for the life of
 * the process. Lock and timing state live in a private preferences file. Every settings getter
 * goes through getSettings, so the first call to any of them loads the file. The opt lookups give
 * 0, false or an empty string when a key is missing. The slot lookups turn entries of the "slots"
 * object into AdSlot values.
 */
package com.hello.ads.external.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.hello.ads.internal.mediation.base.AdSlot;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * Values come from the bundled ad settings file (assets/ad_settings.json); state is kept in
 * SharedPreferences.
 */
public final class AdConfig {
    private static final String SETTINGS_FILE = "ad_settings.json";
    /**
     * Null until the first successful read, and guarded by the class lock in getSettings.
     */
    private static JSONObject settings;

    public static synchronized JSONObject getSettings(Context context) {
        if (settings == null) {
            try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
                // With the \A delimiter, next() returns the whole stream as one token. An empty,
                // unreadable or malformed file throws IllegalStateException and leaves settings
                // null, so the next call tries to read again.
                settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + SETTINGS_FILE, e);
            }
        }
        return settings;
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so the same preferences file is opened whatever context
        // the caller passes.
        return context.getApplicationContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static String getFacebookAppId(Context context) {
        return getSettings(context).optString("facebook_app_id");
    }

    public static int getAdCacheMode(Context context) {
        return getSettings(context).optInt("cache_mode");
    }

    public static boolean isWeatherEnabled(Context context) {
        return getSettings(context).optBoolean("weather");
    }

    public static int getAdPolicy(Context context) {
        return getSettings(context).optInt("ad_policy");
    }

    public static int getIntervalSeconds(Context context) {
        return getSettings(context).optInt("interval_seconds");
    }

    public static long getConfigLong(Context context, int key) {
        JSONObject config = getSettings(context).optJSONObject("config");
        // For key 7 this reads config["7"]. If there is no "config" object, or no such key, the
        // result is 0.
        return config == null ? 0 : config.optLong(String.valueOf(key));
    }

    // The slot table: "slots" maps each slot id to its network, placement id and test mode.
    public static AdSlot getAdSlot(Context context, int slotId) {
        // Slot ids are stored as string keys of "slots". A slot id that is not present gives null.
        JSONObject slot = getSettings(context).optJSONObject("slots").optJSONObject(String.valueOf(slotId));
        if (slot == null) {
            return null;
        }
        return new AdSlot(slotId, slot.optString("network"), slot.optString("placement_id"),
                slot.optBoolean("test_mode"));
    }

    public static List<AdSlot> getAdSlots(Context context) {
        List<AdSlot> result = new ArrayList<>();
        JSONObject slots = getSettings(context).optJSONObject("slots");
        for (Iterator<String> ids = slots.keys(); ids.hasNext(); ) {
            // Each key is parsed back to an int and looked up again through getAdSlot. The list
            // follows the key order of the JSON object.
            result.add(getAdSlot(context, Integer.parseInt(ids.next())));
        }
        return result;
    }

    public static boolean isLockEnabled(Context context) {
        // False until setLockEnabled has stored a value.
        return prefs(context).getBoolean("lock_enabled", false);
    }

    public static void setLockEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("lock_enabled", enabled).apply();
    }

    public static long getLastShownTime(Context context) {
        // 0 means no show has been recorded yet.
        return prefs(context).getLong("last_shown_time", 0);
    }

    public static void setLastShownTime(Context context, long time) {
        prefs(context).edit().putLong("last_shown_time", time).apply();
    }

    public static void setLastRefreshTime(Context context, long time) {
        prefs(context).edit().putLong("last_refresh_time", time).apply();
    }
}
