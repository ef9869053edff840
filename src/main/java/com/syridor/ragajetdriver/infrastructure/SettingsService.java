package com.syridor.ragajetdriver.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syridor.ragajetdriver.Models.RagaLatLng;

/**
 * The app's settings, kept in the shared preferences named Constants.PREF_KEY.
 */
public class SettingsService {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Constants.PREF_KEY, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * An unset key reads "", since the value goes into request headers, which take no null.
     */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void setOnlineStatus(Context context, boolean online) {
        setBoolean(context, "online_status", online);
    }

    /**
     * Null until a location was stored.
     */
    public static RagaLatLng getCurrentLocation(Context context) {
        return new Gson().fromJson(getString(context, "current_location"), RagaLatLng.class);
    }

    public static void setCurrentLocation(Context context, RagaLatLng location) {
        setString(context, "current_location", new Gson().toJson(location));
    }
}
