package com.syridor.ragajetdriver.infrastructure;

public class Constants {
    public static final String SESSION_KEY = "session_key";
    public static final String PREF_KEY="settings_key";
    public static final String ACTIVATED_KEY="activated_key";
    /**
     * The system property syridor.api_url, where set, points the app at another server (such as
     * the stand-in in stubs/api-server).
     */
    public static final String API_URL = System.getProperty("syridor.api_url", "https://dapi.driverapp.example/api/");
}
